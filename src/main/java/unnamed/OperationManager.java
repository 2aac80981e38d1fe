/*
 * Takes each Operation delivered through visit, branches on its OperationType, and for each known
 * type refreshes loaders, updates the local chat, contact and group stores, or writes chat history
 * rows. Many branches end by calling notifyListeners with the operation type, a chat id and the
 * message id produced, so registered StatusReporter objects can react. The reporter list is the
 * only mutable state shared between threads; it is changed and copied under this object's monitor.
 * Callbacks run on a snapshot taken outside that lock. register must be called once before
 * operations start arriving. Any exception from a branch is caught and logged in visit rather than
 * passed back to the poller.
 */
package unnamed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.SortableItem;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

/**
 * Acts as a ResultVisitor, so the operation poller hands each Operation to visit; one lazily
 * created instance holds the reporter list.
 */
public final class OperationManager implements ResultVisitor {
    private static OperationManager instance;
    /**
     * Holds StatusReporter objects; it is read and written only inside synchronized methods of
     * this class.
     */
    private Vector listeners = new Vector();
    
    /**
     * Synchronized so that two threads calling this at the same moment still end up sharing one
     * instance.
     */
    public static synchronized OperationManager getInstance() {
        if(instance == null)
            instance = new OperationManager();
        return instance;
    }
    
    /**
     * For the given mid, refreshes contact data according to its local state: a lookup through
     * ContactRemoteLookup if no contact is stored, one through ContactLookup if it is not a
     * friend, a reload of the official account set if the mid is in the recommend set, and a
     * reload of the friend list if the mid is blocked. Each check is independent, so one mid can
     * trigger several reloads.
     */
    public static void deleteChatData(String mid) {
        ContactDao.drainPending();
        if(!ContactDao.exists(mid)) {
            ContactRemoteLookup.getInstance().findContact(mid);
        }
        
        // The second drain comes after the possible lookup, so the friend check runs against
        // whatever state that lookup left behind.
        ContactDao.drainPending();
        if(!ContactDao.isFriend(mid)) {
            ContactLookup.getInstance().findContact(mid);
        }
        
        if(RecommendContactSetDao.getInstance().readSet().contains(mid)) {
            OfficialAccountSetProvider.getInstance().fetchContactSet();
        }
        
        if(BlockedContactDao.drainPending().getBlockedIds().contains(mid)) {
            FriendListStore.getInstance().fetchContactSet();
        }
    }
    
    /**
     * Must run before any operation reaches visit; until then this object is not attached to the
     * poller.
     */
    public final void register() {
        AppConfig2.getOperationPoller().addListener(this);
    }
    
    /**
     * Removing before adding keeps each reporter in the list at most once, so registering twice
     * does not cause two callbacks per event; a re-registered reporter moves to the end of the
     * order.
     */
    public final synchronized void addListener(StatusReporter reporter) {
        listeners.removeElement(reporter);
        listeners.addElement(reporter);
    }
    
    /**
     * Does nothing when the reporter was never registered.
     */
    public final synchronized void removeListener(StatusReporter reporter) {
        listeners.removeElement(reporter);
    }
    
    /**
     * Copies the list while holding the lock and returns null rather than an empty array when
     * nobody is registered, so callers must check for null.
     */
    private synchronized StatusReporter[] copyListeners() {
        int length = listeners.size();
        if(length <= 0)
            return null;
        StatusReporter[] reporters = new StatusReporter[length];
        int i = 0;
        for(Enumeration e = listeners.elements(); e.hasMoreElements(); i++)
            reporters[i] = (StatusReporter) e.nextElement();
        return reporters;
    }
    
    /**
     * Not synchronized, so callbacks run outside the lock. A reporter may add or remove reporters
     * during its callback without changing the array being walked. Reporters are called in
     * registration order. An exception from one of them skips the rest and ends up in the catch in
     * visit.
     */
    private void notifyListeners(OperationType type, String mid, Integer messageId) {
        StatusReporter[] reporters = copyListeners();
        if(reporters != null) {
            for(int i = 0; i < reporters.length; i++) {
                reporters[i].reportStatus(type, mid, messageId);
            }
        }
    }
    
    /**
     * A chain of type tests in which every matched branch returns; a type with no branch is
     * ignored. targetId is used only by the Type26 and SentMessageSync handlers. A null operation
     * is ignored here.
     */
    private void dispatchOperation(Operation operation, String targetId) {
        if(operation == null) {
            return;
        }
        
        OperationType operationType = operation.getType();
        
        // Type31 only reloads the chat whose id is in param1; Type12, Type18 and Type35 below do
        // the same.
        if (operationType == OperationType.Type31) {
            String groupId = operation.getParam1();
            ContactListLoader.getInstance().loadChat(groupId);
            return;
        } else if (operationType == OperationType.Type9) {
            String groupId = operation.getParam1();
            ContactListLoader.getInstance().loadChat(groupId);
            FavoriteListLoader.getInstance().fetchContactSet();
            return;
        } else if (operationType == OperationType.Type12) {
            String groupId = operation.getParam1();
            ContactListLoader.getInstance().loadChat(groupId);
            return;
        } else if (operationType == OperationType.Type18) {
            String groupId = operation.getParam1();
            ContactListLoader.getInstance().loadChat(groupId);
            return;
        } else if (operationType == OperationType.Type14) {
            String groupId = operation.getParam1();
            FavoriteListLoader.getInstance().fetchContactSet();
            Group group = GroupDao.drainPending().getGroup(groupId, null);
            Vector memberMids = new Vector();
            if(group != null) {
                for(Enumeration e = group.getMembers().elements(); e.hasMoreElements();) {
                    Contact2 member = (Contact2) e.nextElement();
                    memberMids.addElement(member.getMid());
                }
            }
            GroupDao.drainPending().delete(groupId);
            ContactRemoteLookup.getInstance().findContacts(memberMids);
            return;
        } else if (operationType == OperationType.Type32) {
            String groupId = operation.getParam1();
            BlockedListLoader.getInstance().fetchContactSet();
            ContactListLoader.getInstance().loadChat(groupId);
            return;
        } else if (operationType == OperationType.Type13) {
            String groupId = operation.getParam1();
            String invitedMids = operation.getParam3();
            boolean isInvited = CommonUtils.containsIgnoreCase(invitedMids, AuthManager.getInstance().getUserId());
            if(isInvited) {
                InvitationDao.getInstance().addInvitation(groupId);
            }
            ContactListLoader.getInstance().loadChat(groupId);
            BlockedListLoader.getInstance().fetchContactSet();
            if(isInvited)
                SoundPlayer.getInstance().playIfEnabled();
            return;
        } else if (operationType == OperationType.Type19) {
            String groupId = operation.getParam1();
            ContactListLoader.getInstance().loadChat(groupId);
            FavoriteListLoader.getInstance().fetchContactSet();
            String chatId = operation.getParam1();
            String targetMids = operation.getParam3();
            ChatDto chat = ChatCache.getInstance().getChat(groupId);
            if(chat != null && targetMids != null && targetMids.indexOf(AuthManager.getInstance().getUserId()) >= 0) {
                chat.setKickedOut(true);
                ChatCache.getInstance().saveChat(chat);
            }
            
            Date createdTime = new Date();
            createdTime.setTime(operation.getCreatedTime());
            // splitRecords returns null for a null or empty param3, so the member message and the
            // notification are skipped when there are no target records.
            Vector members = splitRecords(targetMids);
            if(members != null && members.size() > 0) {
                ChatManager.getInstance();
                Integer messageId = ChatManager.sendMessageToMembers(chatId, members, createdTime);
                notifyListeners(operation.getType(), chatId, messageId);
            }
            return;
        } else if (operationType == OperationType.Type37) {
            String mid = operation.getParam1();
            ContactStateDao.getInstance().setState(mid, 6);
            RecommendContactSetDao.getInstance().add(mid);
            ContactRemoteLookup.getInstance().findContact(mid);
            return;
        } else if (operationType == OperationType.SettingsUpdate) {
            Settings settings = SettingsDao.drainPending().loadOrDefault(null);
            // The contact named by the text is synced only when stored settings exist and contact sync is on.
            if(settings != null && settings.getPrivacySyncContacts()) {
                String text = operation.getParam3();
                ContactSynchronizer handler = new ContactSynchronizer();
                handler.syncContact(text);
            }
            return;
        } else if (operationType == OperationType.Type33) {
            Date createdTime = new Date();
            createdTime.setTime(operation.getCreatedTime());
            String mid = operation.getParam1();
            RecommendContactSetDao.getInstance().remove(mid);
            notifyMatchingChats(JoinedGroupSetDao.drainPending().readSet(), mid);
            notifyMatchingChats(InvitedGroupSetDao.drainPending().readSet(), mid);
            notifyChatUpdate(operation, mid, createdTime);
            ContactDao.drainPending().removeContact(mid);
            return;
        } else if (operationType == OperationType.Type2) {
            String mid = operation.getParam1();
            ContactRemoteLookup.getInstance().findContact(mid);
            return;
        } else if (operationType == OperationType.Type3) {
            RecentListLoader.getInstance().getRecentList();
            return;
        } else if (operationType == OperationType.Type34) {
            BlockedListLoader.getInstance().fetchContactSet();
            return;
        } else if (operationType == OperationType.Type7) {
            String mid = operation.getParam1();
            Contact2 contact = ContactRemoteLookup.getInstance().findContact(mid);
            if(contact.getStatus() != ErrorCode.VALUE_2 && contact.getStatus() != ErrorCode.VALUE_4)
                BlockedContactDao.drainPending().removeItem(mid);
            
            return;
        } else if (operationType == OperationType.Type49) {
            String mid = operation.getParam1();
            Contact2 contact = ContactRemoteLookup.getInstance().findContact(mid);
            if(contact != null && (contact.getStatus() == ErrorCode.VALUE_5 || contact.getStatus() == ErrorCode.VALUE_6)) {
                RecommendContactSetDao.getInstance().remove(mid);
                if(contact.getStatus() == ErrorCode.VALUE_6)
                    BlockedContactDao.drainPending().removeItem(mid);
            }
            
            return;
        } else if (operationType == OperationType.Type10) {
            String groupId = operation.getParam1();
            ContactListLoader.getInstance().loadChat(groupId);
            FavoriteListLoader.getInstance().fetchContactSet();
            return;
        } else if (operationType == OperationType.Type1) {
            RecentListLoader.getInstance().getRecentList();
            return;
        } else if (operationType == OperationType.Type36) {
            SyncController.getInstance().fetchSettings();
            return;
        } else if (operationType == OperationType.Type4) {
            String mid = operation.getParam1();
            getInstance();
            deleteChatData(mid);
            Contact2 contact = ContactDao.drainPending().loadContact(mid, null);
            if(contact != null && (contact.getStatus() == ErrorCode.VALUE_5 || contact.getStatus() == ErrorCode.VALUE_6 || contact.getStatus() == ErrorCode.VALUE_2 || contact.getStatus() == ErrorCode.VALUE_4)) {
                ContactRemoteLookup.getInstance().findContact(mid);
            }
            return;
        } else if (operationType == OperationType.Type6) {
            String mid = operation.getParam1();
            Contact2 contact = ContactRemoteLookup.getInstance().findContact(mid);
            if(contact.getStatus() == ErrorCode.VALUE_2 || contact.getStatus() == ErrorCode.VALUE_4) {
                BlockedContactDao.drainPending().addItem(mid);
            }
            
            return;
        } else if (operationType == OperationType.Type17) {
            String chatId = operation.getParam1();
            String mid = operation.getParam2();
            ContactListLoader.getInstance().loadChat(chatId);
            Date createdTime = new Date();
            createdTime.setTime(operation.getCreatedTime());
            Vector members = new Vector();
            members.addElement(mid);
            Integer messageId = ChatManager.getInstance().sendMessageWithType(3, chatId, mid, members, createdTime);
            notifyListeners(operation.getType(), chatId, messageId);
            return;
        } else if (operationType == OperationType.Type35) {
            String groupId = operation.getParam1();
            ContactListLoader.getInstance().loadChat(groupId);
            return;
        } else if (operationType == OperationType.Type22) {
            String chatId = operation.getParam1();
            String mid = operation.getParam2();
            String memberRecords = operation.getParam3();
            Date createdTime = new Date();
            createdTime.setTime(operation.getCreatedTime());
            Vector members = splitRecords(memberRecords);
            if(members != null && members.size() > 0) {
                Integer messageId = ChatManager.getInstance().sendMessageWithType(2, chatId, mid, members, createdTime);
                notifyListeners(operation.getType(), chatId, messageId);
            }
            return;
        } else if (operationType == OperationType.Type15 || operationType == OperationType.Type24) {
            String companionId;
            Integer sendingMessageId;
            String text;
            if(operation.getType() == OperationType.Type15) {
                companionId = operation.getParam1();
                ContactListLoader.getInstance().loadChat(companionId);
                FavoriteListLoader.getInstance().fetchContactSet();
            }
            companionId = operation.getParam1();
            text = operation.getParam2();
            Date sendTime = new Date();
            sendTime.setTime(operation.getCreatedTime());
            Vector receivers = new Vector();
            receivers.addElement(text);
            ChatManager.getInstance();
            sendingMessageId = ChatManager.sendMessageToMembers(companionId, receivers, sendTime);
            notifyListeners(operation.getType(), companionId, sendingMessageId);
            return;
        } else if (operationType == OperationType.Type11) {
            String chatMid = operation.getParam1();
            String senderId = operation.getParam2();
            String statusText = operation.getParam3();
            int status;
            try {
                status = Integer.parseInt(statusText);
            }
            catch (Exception e) {
                status = 0;
            }
            
            ContactListLoader.getInstance().loadChat(chatMid);
            
            // Inserts a QUEUED row of type CODE_6 only when the chat is cached. When both flags
            // are set, two rows are inserted, one per flag.
            if(hasFlag(status, Status.TWO)) {
                ChatDto chatDto = ChatCache.getInstance().getChat(chatMid);
                if(chatDto != null) {
                    ChatHistoryDto chatHist = new ChatHistoryDto();
                    chatHist.setChatId(chatMid);
                    // With no group name, the contents are the sender id, a newline, the sender's
                    // display name and a trailing newline.
                    chatHist.setContents(buildDisplayText(senderId, null));
                    chatHist.setCreateTime(new Date(operation.getCreatedTime()));
                    chatHist.setAuthorMid(senderId);
                    chatHist.setType(ResponseCode.CODE_6);
                    chatHist.setStatus(MessageStatus.QUEUED);
                    ChatHistoryDao.getInstance().insertHistory(chatHist, false, true);
                }
            }
            
            if(hasFlag(status, Status.TEST1)) {
                ChatDto chatDto = ChatCache.getInstance().getChat(chatMid);
                if(chatDto != null) {
                    // This row also needs the group to be stored, because the group name becomes
                    // the third line of the contents.
                    Group group = GroupDao.drainPending().getGroup(chatMid, null);
                    if(group != null) {
                        String groupName = GroupDao.drainPending().getGroupName(group);
                        ChatHistoryDto chatHist = new ChatHistoryDto();
                        chatHist.setChatId(chatMid);
                        chatHist.setContents(buildDisplayText(senderId, groupName));
                        chatHist.setCreateTime(new Date(operation.getCreatedTime()));
                        chatHist.setAuthorMid(senderId);
                        chatHist.setType(ResponseCode.CODE_7);
                        chatHist.setStatus(MessageStatus.QUEUED);
                        ChatHistoryDao.getInstance().insertHistory(chatHist, false, true);
                    }
                }
            }
            
            // The favorite list is reloaded whatever the flags are, including when they are 0.
            FavoriteListLoader.getInstance().fetchContactSet();
            return;
        } else if (operationType == OperationType.Type23) {
            String groupId = operation.getParam1();
            ContactListLoader.getInstance().loadChat(groupId);
            FavoriteListLoader.getInstance().fetchContactSet();
            BlockedListLoader.getInstance().fetchContactSet();
            ChatDto chat = ChatCache.getInstance().getChat(groupId);
            if(chat != null) {
                chat.setKickedOut(false);
                ChatCache.getInstance().saveChat(chat);
            }
            
            return;
        } else if (operationType == OperationType.Type25) {
            String roomId = operation.getParam1();
            Room room = SharedManager.ensureInitialized().getRoomManager().getRoom(roomId);
            ChatManager.getInstance();
            ChatManager.createChatFromRoom(room, true);
            return;
        } else if (operationType == OperationType.Type28) {
            handleChatMembers(operation);
            return;
        } else if (operationType == OperationType.Type40) {
            handleChatDelete(operation);
            return;
        } else if (operationType == OperationType.ReadCountUpdate) {
            updateReadCount(operation);
            return;
        } else if (operationType == OperationType.Type26) {
            handleReceivedMessage(operation, targetId);
            return;
        } else if (operationType == OperationType.ChatUpdate) {
            handleChatUpdate(operation);
            return;
        } else if (operationType == OperationType.Type43) {
            removeChat(operation);
            return;
        } else if (operationType == OperationType.SentMessageAdd) {
            handleMessageSent(operation);
            return;
        } else if (operationType == OperationType.SentMessageSync) {
            handleChatHistoryAdd(operation, targetId);
            return;
        } else if (operationType == OperationType.Type0) {
            notifyListeners(operation.getType(), null, null);
            return;
        }
    }
    
    /**
     * param2 lists candidate members. A mid is announced only when it is not already a member and
     * it appears in the friends table, where it is wrapped with its display name. Example:
     * candidates a, b and c, existing member a, friends b only; just b is sent, with the current
     * user as sender.
     */
    private void handleChatMembers(Operation param) {
        String chatId = param.getParam1();
        String membersMid = param.getParam2();
        Vector members = splitRecords(membersMid);
        ChatManager.getInstance();
        Hashtable friends = ChatManager.getFriendsById(members);
        Vector existingMembers = ChatMemberHelper.getInstance().getMembers(chatId);
        Vector addedMembers = new Vector();
        Contact2 friend;
        for(int i = 0; i < members.size(); i++) {
            String id = (String) members.elementAt(i);
            // A null member list for the chat makes every candidate count as new.
            if(existingMembers == null || !existingMembers.contains(id)) {
                if((friend = (Contact2) friends.get(id)) != null) {
                    addedMembers.addElement(new SortableItem(id, friend.getDisplayName(), 2));
                }
            }
        }
        
        // Nothing is sent or notified when no new friend was found.
        if(addedMembers.size() > 0) {
            Date createdTime = new Date();
            createdTime.setTime(param.getCreatedTime());
            String senderId = AuthManager.getInstance().getUserId();
            Integer messageId = ChatManager.getInstance().sendMessage(chatId, senderId, addedMembers, createdTime);
            notifyListeners(param.getType(), chatId, messageId);
        }
    }
    
    /**
     * Deletes the chat and then its cache subdirectory named by the chat id, and notifies with no
     * message id.
     */
    private void handleChatDelete(Operation param) {
        String chatId = param.getParam1();
        ChatManager.getInstance().deleteChat(chatId);
        CacheManager.deleteSubDir(chatId);
        notifyListeners(param.getType(), chatId, null);
    }
    
    /**
     * param1 is the reader, param2 the records of read server ids, and param3 the chat. The
     * largest id becomes the read mark; for example, ids 105, 98 and 110 give 110. A null or empty
     * list leaves the mark at -1. A non-numeric id throws NumberFormatException, which ends the
     * handler and is logged in visit.
     */
    private void updateReadCount(Operation param) {
        String readRecords = param.getParam2();
        Vector readMessageIds = splitRecords(readRecords);
        ChatManager.getInstance();
        String readerMid = param.getParam1();
        String chatId = param.getParam3();
        Vector messageIds = readMessageIds;
        ChatCache chatCache = ChatCache.getInstance();
        long lastMessageId = -1;
        int i;
        for(i = 0; messageIds != null && i < messageIds.size(); ++i) {
            long messageId = Long.parseLong(((String)(messageIds.elementAt(i))));
            if(messageId > lastMessageId) {
                lastMessageId = messageId;
            }
        }
        
        long createdTime = -1;
        ChatHistoryDto history;
        // The creation time of the stored row with that server id goes along with the mark; if no
        // such row exists it stays -1.
        if((history = ChatHistoryDao.getInstance().getHistoryByServerId(chatId, String.valueOf(lastMessageId))) != null) {
            createdTime = history.getCreateTime().getTime();
        }
        
        ChatDto chat;
        // The chat is saved only when it is cached and updateMemberTimes returns true.
        if((chat = chatCache.getChat(chatId)) != null && chat.updateMemberTimes(readerMid, lastMessageId, createdTime)) {
            chatCache.saveChat(chat);
        }
        
        Logger.errorTagged("ChatDao", new StringBuffer("updateReadCount : ").append(chatId).append("=").append(lastMessageId).append("/").append(createdTime).toString());
        notifyListeners(param.getType(), param.getParam3(), null);
        return;
    }
    
    /**
     * Builds a QUEUED history row from the received message. Displayable content without a
     * location keeps its text and mapped type; anything else gets localized string 166 and type
     * CODE_1.
     */
    private void handleReceivedMessage(Operation param, String targetId) {
        Message message = param.getMessage();
        if(message == null) {
            return;
        }
        param.getRevision();
        ContentType contentType;
        ChatHistoryDto chatHistDto = new ChatHistoryDto();
        if(ChatHistoryDao.isDisplayableType(contentType = message.getContentType()) && message.getLocation() == null) {
            chatHistDto.setContents(message.getText());
            chatHistDto.setType(ChatHistoryDao.toHistoryType(contentType));
        }
        else {
             chatHistDto.setContents(LocalizedStrings.getString(166));
             chatHistDto.setType(ResponseCode.CODE_1);
        }
        
        if(chatHistDto.getType() == ResponseCode.CODE_10) {
            // only links that do not point into the app itself keep their contents
            boolean replaceContents = true;
            Hashtable contentMeta = message.getContentMetadata();
            if(contentMeta.containsKey("linkUri")) {
                String appScheme = AppEnvironment.getScheme();
                    String linkUri = (String)contentMeta.get("linkUri");
                    if(linkUri.indexOf(appScheme) == -1) {
                        replaceContents = false;
                    } 
            }
                    
            if(replaceContents) {
                chatHistDto.setType(ResponseCode.CODE_1);
                chatHistDto.setContents(LocalizedStrings.getString(166));
            }
        }
        
        chatHistDto.setStatus(MessageStatus.QUEUED);
        chatHistDto.setServerId(message.getId());
        chatHistDto.setChatId(message.getTo());
        chatHistDto.setAuthorMid(message.getFrom());
        chatHistDto.setCreateTime(new Date(message.getCreatedTime()));
        // A missing sender is stored as an empty string rather than null.
        if(chatHistDto.getAuthorMid() == null) {
            chatHistDto.setAuthorMid("");
        }

        message.getContentType();
        ChatHistoryParameters extra = createChatMetadata(message.getContentMetadata());
        chatHistDto.setExtra(extra);
        ContentType messageType = message.getContentType();
        // For content types VALUE_16 and VALUE_18, the locKey from the metadata picks replacement
        // contents, compared without regard to case. BA and BT pick fixed strings; BD, BO and BB
        // pick formatted strings that include the sender's display name. Any other key, or no key,
        // keeps the contents chosen earlier.
        boolean hasLocKey = messageType != null && (messageType == ContentType.VALUE_16 || messageType == ContentType.VALUE_18);
        if(hasLocKey) {
            String locKey = extra.getLocKey();
            if(locKey != null) {
                if(locKey.equalsIgnoreCase("BA")) {
                        chatHistDto.setContents(LocalizedStrings.getString(284));
                    }
                else {
                    if(locKey.equalsIgnoreCase("BT")) {
                        chatHistDto.setContents(LocalizedStrings.getString(285));
                    }
                    else {
                        String senderName;
                        if(locKey.equalsIgnoreCase("BD")) {
                            String senderContent = chatHistDto.getAuthorMid();
                            senderName = CommonUtils.getDisplayName(senderContent);
                            chatHistDto.setContents(LocalizedStrings.getFormattedString(286, new Object[]{senderName}));
                        }
                        else {
                            if(locKey.equalsIgnoreCase("BO")) {
                                senderName = chatHistDto.getAuthorMid();
                                senderName = CommonUtils.getDisplayName(senderName);
                                chatHistDto.setContents(LocalizedStrings.getFormattedString(287, new Object[]{senderName}));
                            }
                            else {
                               if(locKey.equalsIgnoreCase("BB")) {
                                    senderName = chatHistDto.getAuthorMid();
                                    senderName = CommonUtils.getDisplayName(senderName);
                                    chatHistDto.setContents(LocalizedStrings.getFormattedString(288, new Object[]{senderName}));
                                }
                            }
                        }
                    }
                }
            }
        }

        // For RecipientType.ZERO the chat is keyed by the sender, otherwise by the recipient; this
        // replaces the chat id set from the recipient earlier.
        String chatId = null;
        if(message.getToType() == RecipientType.ZERO) {
            chatId = message.getFrom();
        }
        else {
            chatId = message.getTo();
        }

        chatHistDto.setChatId(chatId);
        Integer sendMsgId = null;
        // The storing call depends on the recipient type: ZERO uses sendHistory, ONE uses
        // sendHistoryToRoom with the chat id, and every other type uses sendHistoryToChat. The
        // returned id is the one reported to listeners.
        if(message.getToType() == RecipientType.ZERO) {
            sendMsgId = ChatManager.getInstance().sendHistory(chatHistDto);
        }
        else if(message.getToType() == RecipientType.ONE) {
            sendMsgId = ChatManager.getInstance().sendHistoryToRoom(chatHistDto, chatId);
        }
        else{
            sendMsgId = ChatManager.getInstance().sendHistoryToChat(chatHistDto);
        }
         
        SoundPlayer.getInstance().handleSequence(message.getId(), chatId, false);
        // Always reported as Type26, with the chat id chosen above.
        notifyListeners(OperationType.Type26, chatId, sendMsgId);
        // A CODE_11 row also asks StickerManager2 to load the sticker package named in its parsed
        // metadata, after the row has been stored.
        if(chatHistDto.getType().equals(ResponseCode.CODE_11)) {
            StickerManager2.getInstance().requestLoadPackage(chatHistDto.getExtraObject().getStickerPackageId());
        }
    }
    
    /**
     * param2 is passed unchanged to the cache's updateChat for the chat in param1.
     */
    private void handleChatUpdate(Operation operation) {
        String chatId = operation.getParam1();
        String value = operation.getParam2();
        ChatCache.getInstance().updateChat(chatId, value);
        notifyListeners(operation.getType(), chatId, null);
    }
    
    /**
     * Removes the chat from the cache, deletes its history rows and its cache subdirectory, and
     * then notifies.
     */
    private void removeChat(Operation operation) {
        String chatId = operation.getParam1();
        ChatCache.getInstance().removeChatForLeaving(chatId);
        ChatHistoryDao.getInstance();
        ChatHistoryDao.deleteByChat(chatId);
        CacheManager.deleteSubDir(chatId);
        notifyListeners(operation.getType(), chatId, null);
    }
    
    /**
     * Looks up an existing row by recipient and server id. If one is found, it is reported without
     * being written again. Otherwise a SENT row with a null author is created, stored, and made
     * the chat's last message text. A null message means no notification at all.
     */
    private void handleMessageSent(Operation operation) {
        Message message = operation.getMessage();
        ChatHistoryDto chatHistDto;
        if(message == null) {
            chatHistDto = null;
        } else {
            ChatHistoryDto history = ChatHistoryDao.getInstance().getHistoryByServerId(message.getTo(), message.getId());
            if(history != null) {
                chatHistDto = history;
            } else {
                String chatId = message.getTo();
                ChatHistoryDto newHistory = new ChatHistoryDto();
                newHistory.setType(ChatHistoryDao.toHistoryType(message.getContentType()));
                newHistory.setServerId(message.getId());
                newHistory.setChatId(chatId);
                newHistory.setAuthorMid((String) null);
                newHistory.setContents(message.getText());
                newHistory.setCreateTime(new Date(message.getCreatedTime()));
                newHistory.setStatus(MessageStatus.SENT);
                message.getContentType();
                newHistory.setExtra(createChatMetadata(message.getContentMetadata()));
                ChatManager.getInstance().sendChatHistory(newHistory, true);
                ChatManager.getInstance();
                ChatManager.updateLastMessageText(newHistory, false);
                chatHistDto = newHistory;
            }
        }
        
        if(chatHistDto != null) {
            notifyListeners(operation.getType(), chatHistDto.getChatId(), chatHistDto.getMessageId());
        }
    }
    
    /**
     * Skips messages of content type VALUE_6. When no row with this server id exists, a SENT row
     * is built, stored and reported. When one already exists, only its creation time is updated
     * from the message, keeping its status, and no reporter is notified.
     */
    private void handleChatHistoryAdd(Operation operation, String targetId) {
        Message message = operation.getMessage();
        if (message == null) {
            return;
        }
        
        if(message.getContentType() == ContentType.VALUE_6) {
            return;
        }
        
        Message sentMessage = operation.getMessage();
        if(sentMessage != null) {
            ChatHistoryDto history = ChatHistoryDao.getInstance().getHistoryByServerId(sentMessage.getTo(), sentMessage.getId());
            if(history == null) {
                Message msg = operation.getMessage();
                // The chat is looked up by recipient and recipient type, with the operation's
                // creation time, before the row is written.
                ChatManager.getInstance().getChatByType(msg.getTo(), msg.getToType(), false, operation.getCreatedTime());
                
                ChatHistoryDto chatHistDto = new ChatHistoryDto();
                if (ChatHistoryDao.isDisplayableType(msg.getContentType())) {
                    chatHistDto.setType(ChatHistoryDao.toHistoryType(msg.getContentType()));
                } else {
                    chatHistDto.setType(ResponseCode.CODE_1);
                }
                
                chatHistDto.setServerId(msg.getId());
                chatHistDto.setChatId(msg.getTo());
                chatHistDto.setAuthorMid((String) null);
                chatHistDto.setContents(msg.getText());
                chatHistDto.setCreateTime(new Date(msg.getCreatedTime()));
                chatHistDto.setStatus(MessageStatus.SENT);
                
                // Non-displayable messages and messages with a location get placeholder string 166
                // as their contents, while the location is still attached to the row below.
                if(!ChatHistoryDao.isDisplayableType(msg.getContentType()) || msg.getLocation() != null) {
                    chatHistDto.setContents(LocalizedStrings.getString(166));
                }
                
                msg.getContentType();
                chatHistDto.setExtra(createChatMetadata(msg.getContentMetadata()));
                Location location = msg.getLocation();
                
                if(location != null) {
                    chatHistDto.setLocation(location);
                }
                
                ChatManager.getInstance().sendChatHistory(chatHistDto, true);
                ChatManager.getInstance();
                ChatManager.updateLastMessageText(chatHistDto, false);
                notifyListeners(operation.getType(), chatHistDto.getChatId(), chatHistDto.getMessageId());
                return;
            }
            ChatHistoryDao.getInstance().updateStatusAndCreatedTime(history.getChatId(), history.getMessageId(), history.getServerId(), history.getStatus(), new Date(sentMessage.getCreatedTime()), -1L);
        }
    }
    
    /**
     * Copies the content metadata into a new ChatHistoryParameters. A non-empty link preview URL
     * is passed back through its setter, while an empty or missing one is left as parsed.
     */
    private static ChatHistoryParameters createChatMetadata(Hashtable contentMetadata) {
        ChatHistoryParameters extra = new ChatHistoryParameters();
        extra.putParameters(contentMetadata);
        String previewUrl = extra.getLinkPreviewUrl();
        if(!CommonUtils.isEmpty(previewUrl)) {
            extra.setLinkPreviewUrl(previewUrl);
        }
        return extra;
    }
    
    /**
     * True only when every bit of the status code is set in flags. For example, flags 6 with code
     * 2 gives true, and flags 5 with code 2 gives false.
     */
    private static boolean hasFlag(int flags, Status type) {
        int code = type.getCode();
        if((flags & code) != code) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Joins three parts with newlines, so ("x", "y", "") gives "x\ny\n"; a null part is appended
     * as the text "null".
     */
    private static String buildText(String first, String second, String third) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(first).append("\n").append(second).append("\n").append(third);
        return buffer.toString();
    }
    
    /**
     * The display name is the title of the extended contact record, or the anonymous name when
     * none is stored. The third line is the group name, or empty when groupName is null.
     */
    private final String buildDisplayText(String mid, String groupName) {
        StatusTextFormatter contactById = ExtendedContactDao.drainPending().getContactById(mid, null);
        String displayName;
        if(contactById != null) {
            displayName = contactById.getTitle();
        } else {
            displayName = UiImages.anonymousName;
        }
        
        String name = displayName;
        String text;
        if(groupName == null) {
            text = buildText(mid, name, "");
        } else {
            text = buildText(mid, name, groupName);
        }
        return text;
    }
    
    // records are separated by the ASCII record separator character
    private static Vector splitRecords(String records) {
        // Both null and empty input return null, not an empty vector, which is why callers check
        // for null before using the size.
        if(records == null)
            return null;
        if(records.length() == 0)
            return null;
        String[] splitStr = CommonUtils.split(records, "\u001e");
        Vector v = new Vector();
        for(int i = 0; i < splitStr.length; i++) {
            String str = splitStr[i];
            v.addElement(str);
        }
        
        return v;
    }
    
    /**
     * For each chat room that has the mid as a member, removes the mid from the room's members,
     * sends a member message naming it, and notifies once per room. If no room list is found,
     * nothing happens.
     */
    private void notifyChatUpdate(Operation operation, String mid, Date createdTime) {
        ChatCache.getInstance();
        Vector roomIds = ChatCache.getRoomIdsForMember(mid);
        if(roomIds == null)
            return;
        
        Vector removedMembers = new Vector();
        removedMembers.addElement(mid);
        for(int i = 0; i < roomIds.size(); i++) {
            String chatId = (String) roomIds.elementAt(i);
            ChatMemberHelper chatMemberHelper = ChatMemberHelper.getInstance();
            Vector members = new Vector();
            members.addElement(mid);
            chatMemberHelper.removeMembers(chatId, members);
            Integer sendMessageToMembers = ChatManager.getInstance().sendMessageToMembers(chatId, removedMembers, createdTime);
            notifyListeners(operation.getType(), chatId, sendMessageToMembers);
        }
    }
    
    /**
     * Reloads each chat in the set whose stored group lists the mid as a member or, failing that,
     * as an invitee. Chats with no stored group are skipped.
     */
    private void notifyMatchingChats(ObjectSet chatIds, String mid) {
        for(Enumeration ids = chatIds.elements(); ids.hasMoreElements();) {
            String chatId = (String) ids.nextElement();
            Group group = GroupDao.drainPending().getGroup(chatId, null);
            if(group != null) {
                Vector members = group.getMembers();
                boolean found = false;
                if(members != null && containsName(members, mid)) {
                    found = true;
                } else {
                    Vector invitees = group.getInvitees();
                    if(invitees != null && containsName(invitees, mid)) {
                        found = true;
                    }
                }
                
                if(found) {
                    ContactListLoader.getInstance().loadChat(chatId);
                }
            }
        }
    }
    
    /**
     * Compares mids with equals, so the match is exact and case-sensitive; the first match ends
     * the loop.
     */
    private static boolean containsName(Vector contacts, String mid) {
        for(Enumeration e = contacts.elements(); e.hasMoreElements();) {
            Contact2 contact = (Contact2) e.nextElement();
            if(contact.getMid().equals(mid))
                return true;
        }
        
        return false;
    }
    
    /**
     * The entry point called by the poller; param1 of the operation is passed as the target id.
     * Exceptions are logged, with a TalkException's reason or any other exception's text, and are
     * not rethrown, so the poller keeps delivering later operations.
     */
    public final void visit(Operation operation) {
        try {
            this.dispatchOperation(operation, operation.getParam1());
        }
        catch (Exception e) {
            ((Throwable)e).printStackTrace();
            if((e instanceof TalkException)) {
                TalkException talkException = (TalkException)e;
                Logger.logTagged("OperationManager", new StringBuffer("TalkException occurred : ").append(talkException.getReason()).toString());
            }
            else {
                Logger.logTagged("OperationManager", new StringBuffer("error occurred : ").append(e.toString()).toString());
            }
        }
    }
}
