/*
 * Finds or builds chat entries in ChatCache and writes history rows through ChatHistoryDao, as a
 * lazily created singleton. A chat is taken from ChatCache when present; otherwise a ChatDto is
 * built, sometimes from a room fetched through the talk service, and registered with
 * refreshMemberStatus. Member-event methods turn recipient mids into SortableItem rows with
 * display names, taken from stored contacts, room participants or ContactFinder, and can pad
 * unresolved mids with empty names. The history-send methods make sure a chat entry exists and
 * then funnel into sendHistoryInternal, which inserts the row, stores the returned id on the dto,
 * and for queued rows updates the chat's last-message preview.
 */
package unnamed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.SortableItem;

public final class ChatManager {
    /**
     * Created on first use by the synchronized getInstance and kept for the life of the class.
     */
    private static ChatManager instance;

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * ZERO and TWO go to openChat with the group flag false and true, and ONE to getOrCreateChat
     * without forcing a refresh. Any other value, null included, returns null.
     */
    public final ChatDto getChatByType(String mid, RecipientType type, boolean refreshMembers, long serverTime) {
        if (type == RecipientType.ZERO) {
            return openChat(mid, false);
        }
        if (type == RecipientType.ONE) {
            return getOrCreateChat(mid, false, serverTime);
        }
        if (type == RecipientType.TWO) {
            return openChat(mid, true);
        }
        return null;
    }

    /**
     * Returns the cached chat unless forceRefresh is set; otherwise it fetches the room, and a
     * failed fetch or a null room returns null even when a cached chat exists. Talk exceptions are
     * swallowed, so callers only see null.
     */
    private static ChatDto getOrCreateChat(String mid, boolean forceRefresh, long serverTime) {
        long timestamp;
        ChatDto known = ChatCache.getInstance().getChat(mid);
        if (!forceRefresh && known != null) {
            return known;
        }
        Room room = null;
        try {
            room = SharedManager.ensureInitialized().getTalkService().getRoom(mid);
        } catch (TalkException e) {
        } catch (BaseTalkException e2) {
        }
        if (room == null) {
            return null;
        }
        // A serverTime of 0 means the time comes from ConnectionInfoManager instead of the caller.
        if (serverTime == 0) {
            timestamp = ConnectionInfoManager.getInstance().getServerTime();
        } else {
            timestamp = serverTime;
        }
        // A room with no contact list is treated as having no participants, so the loops below
        // still run.
        Vector<?> participants = room.getContacts();
        if (participants == null) {
            participants = new Vector<>();
        }
        // Only reached with forceRefresh and a cached chat: room participants whose mid is missing
        // from the stored member list are passed to removeMember, and the cached chat object
        // itself is returned.
        ChatDto chat = known;
        if (chat != null) {
            ObjectSet validMids = new ObjectSet();
            ChatMemberHelper.getInstance();
            Vector<?> storedMembers = ChatMemberHelper.getMembers(mid);
            for (int i = 0; i < storedMembers.size(); i++) {
                validMids.add((String) storedMembers.elementAt(i));
            }
            Date eventDate = new Date(timestamp);
            for (int i = 0; i < participants.size(); i++) {
                Contact2 member = (Contact2) participants.elementAt(i);
                if (!validMids.contains(member.getMid())) {
                    ChatMemberHelper.getInstance();
                    ChatMemberHelper.removeMember(mid, member.getMid());
                }
            }
            return chat;
        }
        // With no cached chat, a type-2 chat titled with the room mid is built listing every
        // participant mid, registered through refreshMemberStatus and returned without writing any
        // history row.
        Vector<String> memberList = new Vector<>();
        for (int i = 0; i < participants.size(); i++) {
            Contact2 member = (Contact2) participants.elementAt(i);
            String memberMid = member.getMid();
            memberList.addElement(memberMid);
        }
        ChatDto newChat = new ChatDto();
        newChat.setTitle(room.getMid());
        newChat.setThumbnailUrl(null);
        newChat.setLastUpdated(null);
        newChat.setLastMessage(null);
        newChat.setMemberMids(memberList);
        newChat.setMemberCount(0);
        newChat.setPictureUrl(null);
        newChat.setUnreadCount(0);
        newChat.setType(2);
        ChatCache chatCache = ChatCache.getInstance();
        new Date(timestamp);
        chatCache.refreshMemberStatus(newChat);
        return newChat;
    }

    /**
     * Returns the cached chat, or registers a new one titled with the mid, typed 3 when isGroup is
     * true and 1 otherwise, with no member list set.
     */
    public final ChatDto openChat(String chatMid, boolean isGroup) {
        ChatDto existing = ChatCache.getInstance().getChat(chatMid);
        if (existing != null) {
            return existing;
        }
        boolean isGroupChat = isGroup;
        ChatDto fresh = new ChatDto();
        fresh.setTitle(chatMid);
        fresh.setThumbnailUrl(null);
        fresh.setLastUpdated(null);
        fresh.setLastMessage(null);
        fresh.setMemberCount(0);
        fresh.setUnreadCount(0);
        fresh.setType(isGroupChat ? 3 : 1);
        ChatCache.getInstance().refreshMemberStatus(fresh);
        return fresh;
    }

    /**
     * Collects each participant mid and one type-2 SortableItem per participant, whose sort key is
     * the stored contact's display name when loadContact finds one and the room's own name
     * otherwise. A room with a null contact list gives empty lists. The chat comes from ChatCache
     * or is built new with the room's creation time; with writeHistory a sent member-event row
     * authored by the current user is inserted with that same time.
     */
    public static ChatDto createChatFromRoom(Room room, boolean writeHistory) {
        ChatDto peer;
        Vector<String> memberMids = new Vector<>();
        Hashtable<String, Contact2> contactMap = new Hashtable<>();
        Vector<SortableItem> memberDtos = new Vector<>();
        if (room.getContacts() != null) {
            for (int i = 0; i < room.getContacts().size(); i++) {
                Contact2 c = (Contact2) room.getContacts().elementAt(i);
                memberMids.addElement(c.getMid());
                // loadContact can return null, in which case the room's own contact name is used
                // in the second loop.
                Contact2 resolved = ContactDao.drainPending().loadContact(c.getMid(), null);
                if (resolved != null) {
                    contactMap.put(resolved.getMid(), resolved);
                }
            }
            for (int i2 = 0; i2 < room.getContacts().size(); i2++) {
                Contact2 c2 = (Contact2) room.getContacts().elementAt(i2);
                Contact2 info = contactMap.get(c2.getMid());
                SortableItem dto = new SortableItem();
                dto.setTitle(c2.getMid());
                dto.setSortKey(info != null ? info.getDisplayName() : c2.getDisplayName());
                dto.setType(2);
                memberDtos.addElement(dto);
            }
        }
        ChatDto existing = ChatCache.getInstance().getChat(room.getMid());
        if (existing != null) {
            peer = existing;
        } else {
            // A new chat starts with the room's creation time as its last update and an empty last
            // message.
            Date heartbeat = new Date(room.getCreatedTime());
            ChatDto fresh = new ChatDto();
            fresh.setTitle(room.getMid());
            fresh.setThumbnailUrl(null);
            fresh.setLastUpdated(heartbeat);
            fresh.setLastMessage("");
            fresh.setMemberCount(0);
            fresh.setUnreadCount(0);
            fresh.setMemberMids(memberMids);
            fresh.setType(2);
            fresh.enable(true);
            // Members not stored yet are fetched into the contact store, as sendHistoryToRoom
            // does for a room it meets first, so their rows and the room title carry their names.
            ContactFinder.getInstance().findContacts(memberMids);
            ChatCache.getInstance().refreshMemberStatus(fresh);
            peer = fresh;
        }
        if (writeHistory) {
            ChatHistoryDao.getInstance().insertMemberEventHistory(peer.getTitle(), AuthManager.getInstance().getUserId(), memberDtos, new Date(room.getCreatedTime()), MessageStatus.SENT, false);
        }
        return peer;
    }

    /**
     * Maps each non-null mid to the contact findContactDefault returns. Mids whose lookup throws
     * or yields null are left out, so the result can hold fewer entries than the input, and a
     * repeated mid ends up as one key.
     */
    public static Hashtable getFriendsById(Vector<String> friendMids) {
        Hashtable<String, Contact2> friendMap = new Hashtable<>();
        Contact2 contact = null;
        for (int i = 0; i < friendMids.size(); i++) {
            String friendMid = friendMids.elementAt(i);
            if (friendMid != null) {
                contact = null;
                try {
                    contact = ContactFinder.getInstance().findContactDefault(friendMid);
                } catch (BaseTalkException e) {
                } catch (TalkException e2) {
                }
                if (contact != null) {
                    friendMap.put(friendMid, contact);
                }
            }
        }
        return friendMap;
    }

    /**
     * Inserts a queued member-event row with the raw recipient mids, without resolving any names.
     */
    public static Integer sendMessage(String chatMid, String authorMid, Vector<String> recipientMids, Date date) {
        return ChatHistoryDao.getInstance().insertMemberEventHistory(chatMid, authorMid, recipientMids, date, MessageStatus.QUEUED, true);
    }

    /**
     * Type 2 names recipients through getFriendsById and resolves the rest from the room's
     * participants, then from findContactDefault, skipping any still unknown. Type 3 only adds
     * recipients who are not yet members of the chat, named from stored contacts. Any other type
     * resolves no names. addMissingEntries then adds an empty-name row for each recipient still
     * absent, and nothing is written, returning null, when the list stays empty.
     */
    private final Integer sendMessageToChat(ChatDto chat, int messageType, String chatMid, String authorMid, Vector<String> recipientMids, Date date) {
        Contact2 resolved;
        Vector<String> unresolvedMids = new Vector<>();
        Vector<SortableItem> memberDtos = new Vector<>();
        if (messageType == 2) {
            Hashtable friendMap = getFriendsById(recipientMids);
            for (int i = 0; i < recipientMids.size(); i++) {
                String friendMid = recipientMids.elementAt(i);
                Contact2 friend = (Contact2) friendMap.get(friendMid);
                if (friend == null) {
                    unresolvedMids.addElement(friendMid);
                } else {
                    memberDtos.addElement(new SortableItem(friendMid, friend.getDisplayName(), 2));
                }
            }
            // The room is fetched only when some recipient is not a known friend; a failed fetch
            // leaves roomMap empty and every such mid goes to findContactDefault.
            if (unresolvedMids.size() > 0) {
                Room room = null;
                try {
                    room = SharedManager.ensureInitialized().getTalkService().getRoom(chatMid);
                } catch (TalkException e) {
                } catch (BaseTalkException e2) {
                }
                Hashtable roomMap = new Hashtable();
                for (int j = 0; room != null && j < room.getContacts().size(); j++) {
                    Contact2 c = (Contact2) room.getContacts().elementAt(j);
                    roomMap.put(c.getMid(), c);
                }
                for (int i2 = 0; i2 < unresolvedMids.size(); i2++) {
                    String rawMid = unresolvedMids.elementAt(i2);
                    Contact2 roomContact = (Contact2) roomMap.get(rawMid);
                    if (roomContact != null) {
                        resolved = roomContact;
                    } else {
                        try {
                            resolved = ContactFinder.getInstance().findContactDefault(rawMid);
                        } catch (BaseTalkException e3) {
                            resolved = null;
                        } catch (TalkException e4) {
                            resolved = null;
                        }
                    }
                    if (resolved != null) {
                        memberDtos.addElement(new SortableItem(rawMid, resolved.getDisplayName(), 2));
                    }
                }
            }
        } else if (messageType == 3) {
            for (int i3 = 0; i3 < recipientMids.size(); i3++) {
                String rawMid2 = recipientMids.elementAt(i3);
                // Recipients already in the chat are skipped here, but addMissingEntries can still
                // add them below with empty names.
                if (chat.getMember(rawMid2) == null) {
                    Contact2 loaded = ContactDao.drainPending().loadContact(rawMid2, null);
                    if (loaded != null) {
                        memberDtos.addElement(new SortableItem(loaded.getMid(), loaded.getDisplayName(), 2));
                    }
                }
            }
        }
        addMissingEntries(recipientMids, memberDtos);
        if (memberDtos.size() > 0) {
            return ChatHistoryDao.getInstance().insertMemberEventHistory(chatMid, authorMid, memberDtos, date, MessageStatus.QUEUED, true);
        }
        return null;
    }

    /**
     * Used when the chat is not cached: a null or failed room fetch returns null without writing
     * anything. Room participants are merged with the recipients not already in the room, and one
     * row is built for each mid except the current user's. Names come from getFriendsById first,
     * then the room's own contact, then a direct lookup, and otherwise are empty. A type-2 ChatDto
     * holding the merged member list is registered before the row is inserted with its final flag
     * false.
     */
    private final Integer sendMessageToRoom(String chatMid, String authorMid, Vector<String> rawMids, Date timestamp) {
        String currentUserMid = AuthManager.getInstance().getUserId();
        Room room = null;
        try {
            room = SharedManager.ensureInitialized().getTalkService().getRoom(chatMid);
        } catch (TalkException e) {
        } catch (BaseTalkException e2) {
        }
        if (room == null) {
            return null;
        }
        Hashtable<String, Contact2> participantsMap = new Hashtable<>();
        Vector<String> roomParticipantMids = new Vector<>();
        for (int i = 0; i < room.getContacts().size(); i++) {
            Contact2 participant = (Contact2) room.getContacts().elementAt(i);
            roomParticipantMids.addElement(participant.getMid());
            participantsMap.put(participant.getMid(), participant);
        }
        for (int j = 0; j < rawMids.size(); j++) {
            String candidate = rawMids.elementAt(j);
            Object mapped = participantsMap.get(candidate);
            if (mapped == null) {
                roomParticipantMids.addElement(candidate);
            }
        }
        Hashtable contactsById = getFriendsById(roomParticipantMids);
        Vector<SortableItem> membersList = new Vector<>();
        for (int i2 = 0; i2 < roomParticipantMids.size(); i2++) {
            String mid = roomParticipantMids.elementAt(i2);
            // The current user is left out of the event rows but stays in the member list given to
            // the new ChatDto.
            if (!currentUserMid.equals(mid)) {
                SortableItem memberEvent;
                if (contactsById.containsKey(mid)) {
                    Contact2 resolved = (Contact2) contactsById.get(mid);
                    memberEvent = new SortableItem(resolved.getMid(), resolved.getDisplayName(), 2);
                } else if (participantsMap.containsKey(mid)) {
                    Contact2 fromRoom = participantsMap.get(mid);
                    memberEvent = new SortableItem(fromRoom.getMid(), fromRoom.getDisplayName(), 2);
                } else {
                    Contact2 looked = null;
                    try {
                        looked = ContactFinder.getInstance().findContactDefault(mid);
                    } catch (BaseTalkException e3) {
                    } catch (TalkException e4) {
                    }
                    memberEvent = looked != null ? new SortableItem(looked.getMid(), looked.getDisplayName(), 2) : new SortableItem(mid, "", 2);
                }
                membersList.addElement(memberEvent);
            }
        }
        ChatDto dto = new ChatDto();
        dto.setTitle(room.getMid());
        dto.setThumbnailUrl(null);
        dto.setLastUpdated(timestamp);
        dto.setLastMessage(null);
        dto.setMemberMids(roomParticipantMids);
        dto.setMemberCount(0);
        dto.setPictureUrl(null);
        dto.setUnreadCount(0);
        dto.setType(2);
        try {
            // Contacts for every merged mid are fetched before the chat is registered; a failure
            // here is ignored and registration goes ahead.
            ContactFinder.getInstance().findContacts(roomParticipantMids);
        } catch (BaseTalkException e5) {
        } catch (TalkException e6) {
        }
        ChatCache.getInstance().refreshMemberStatus(dto);
        return ChatHistoryDao.getInstance().insertMemberEventHistory(chatMid, authorMid, membersList, timestamp, MessageStatus.QUEUED, false);
    }

    /**
     * A cached chat goes to sendMessageToChat. Without one, type 3 writes nothing and returns
     * null, and any other type goes to sendMessageToRoom, which builds and registers the chat from
     * the room.
     */
    public final Integer sendMessageWithType(int messageType, String chatMid, String authorMid, Vector<String> recipientMids, Date date) {
        ChatDto existing = ChatCache.getInstance().getChat(chatMid);
        if (existing == null) {
            if (messageType == 3) {
                return null;
            }
            return sendMessageToRoom(chatMid, authorMid, recipientMids, date);
        }
        return sendMessageToChat(existing, messageType, chatMid, authorMid, recipientMids, date);
    }

    /**
     * Appends an empty-name SortableItem for each recipient mid that no entry has as its title,
     * but only when there are more recipients than entries. With recipients a, b and one entry a,
     * it adds b with an empty name; with recipients a, b and entries a, c, counts are equal and
     * nothing is added. A null mid never matches and is added as a row with a null title.
     */
    private final void addMissingEntries(Vector<String> recipientMids, Vector<SortableItem> existingEntries) {
        if (recipientMids != null && existingEntries != null) {
            if (recipientMids.size() > existingEntries.size()) {
                for (int i = 0; i < recipientMids.size(); i++) {
                    String mid = recipientMids.elementAt(i);
                    SortableItem memberToFind = null;
                    if (existingEntries != null && mid != null) {
                        for (int j = 0; j < existingEntries.size(); j++) {
                            SortableItem element = existingEntries.elementAt(j);
                            if (mid.equals(element.getTitle())) {
                                memberToFind = element;
                                break;
                            }
                        }
                    }
                    SortableItem found = memberToFind;
                    if (found == null) {
                        existingEntries.addElement(new SortableItem(mid, "", 2));
                    }
                }
            }
        }
    }

    /**
     * History rows for the chat are deleted before its ChatCache entry.
     */
    public static void deleteChat(String chatMid) {
        ChatHistoryDao.getInstance();
        ChatHistoryDao.deleteByChat(chatMid);
        ChatCache.getInstance().deleteChat(chatMid);
    }

    /**
     * A null list writes a member-list row with no members. Otherwise the mids are enumerated from
     * the ObjectSet built from the list, and each is named from stored contacts, then
     * findContactDefault, with UiImages.anonymousName as the fallback when both fail.
     */
    public static Integer sendMessageToMembers(String chatMid, Vector<String> memberDtos, Date date) {
        if (memberDtos == null) {
            return ChatHistoryDao.getInstance().insertMemberListHistory(chatMid, new Vector<>(), date, MessageStatus.QUEUED);
        }
        ObjectSet memberDtoSet = CommonUtils.toSetFromVector(memberDtos);
        Vector<SortableItem> participantList = new Vector<>();
        Enumeration items = memberDtoSet.elements();
        while (items.hasMoreElements()) {
            String rawMid = (String) items.nextElement();
            String displayName = UiImages.anonymousName;
            Contact2 contact = ContactDao.drainPending().loadContact(rawMid, null);
            if (contact != null) {
                displayName = contact.getDisplayName();
            } else {
                try {
                    Contact2 friend = ContactFinder.getInstance().findContactDefault(rawMid);
                    if (friend != null) {
                        displayName = friend.getDisplayName();
                    }
                } catch (BaseTalkException e) {
                } catch (TalkException e2) {
                }
            }
            participantList.addElement(new SortableItem(rawMid, displayName, 2));
        }
        return ChatHistoryDao.getInstance().insertMemberListHistory(chatMid, participantList, date, MessageStatus.QUEUED);
    }

    /**
     * Keeps the dto's own chat id and status, and passes queued on as the notifySender flag.
     */
    public final Integer sendChatHistory(ChatHistoryDto historyDto, boolean queued) {
        return sendHistoryInternal(historyDto, historyDto.getChatId(), historyDto.getStatus(), queued);
    }

    /**
     * Uses the author's mid as the chat id. Returns null without writing when findContactDefault
     * yields no contact for the author. A missing chat is registered as type 1 with the author as
     * its only member and as its thumbnail value, then the row is written as queued.
     */
    public final Integer sendHistory(ChatHistoryDto historyDto) {
        historyDto.setChatId(historyDto.getAuthorMid());
        Contact2 author = null;
        try {
            author = ContactFinder.getInstance().findContactDefault(historyDto.getAuthorMid());
        } catch (BaseTalkException e) {
        } catch (TalkException e2) {
        }
        if (author == null) {
            return null;
        }
        ChatDto existingChat = ChatCache.getInstance().getChat(historyDto.getChatId());
        if (existingChat == null) {
            Vector<String> initialMembers = new Vector<>();
            initialMembers.addElement(historyDto.getAuthorMid());
            ChatDto newChat = new ChatDto();
            newChat.setTitle(historyDto.getChatId());
            newChat.setThumbnailUrl(historyDto.getAuthorMid());
            newChat.setLastUpdated(null);
            newChat.setLastMessage(null);
            newChat.setMemberMids(initialMembers);
            newChat.setMemberCount(0);
            newChat.setPictureUrl(null);
            newChat.setUnreadCount(0);
            newChat.setType(1);
            newChat.enable(true);
            ChatCache.getInstance().refreshMemberStatus(newChat);
        }
        return sendHistoryInternal(historyDto, historyDto.getChatId(), MessageStatus.QUEUED, true);
    }

    /**
     * Registers a missing chat as type 3 with no member list before writing the row as queued;
     * unlike sendHistory, no contact lookup can stop the write.
     */
    public final Integer sendHistoryToChat(ChatHistoryDto historyDto) {
        historyDto.setChatId(historyDto.getChatId());
        ChatDto existingChat = ChatCache.getInstance().getChat(historyDto.getChatId());
        if (existingChat == null) {
            ChatDto newChat = new ChatDto();
            newChat.setTitle(historyDto.getChatId());
            newChat.setThumbnailUrl(historyDto.getAuthorMid());
            newChat.setLastUpdated(null);
            newChat.setLastMessage(null);
            newChat.setMemberMids(null);
            newChat.setMemberCount(0);
            newChat.setPictureUrl(null);
            newChat.setUnreadCount(0);
            newChat.setType(3);
            newChat.enable(true);
            ChatCache.getInstance().refreshMemberStatus(newChat);
        }
        return sendHistoryInternal(historyDto, historyDto.getChatId(), MessageStatus.QUEUED, true);
    }

    /**
     * The cache lookup uses the dto's chat id, but the new chat and the written row use chatId,
     * because sendHistoryInternal overwrites the dto's id with it. A missing chat is built from
     * the fetched room, with the room's creation time as its last update and the participant mids,
     * after ContactFinder fetches them. A null room or a talk failure skips registration, but the
     * row is still written.
     */
    public final Integer sendHistoryToRoom(ChatHistoryDto historyDto, String chatId) {
        ChatDto chat = ChatCache.getInstance().getChat(historyDto.getChatId());
        if (chat == null) {
            try {
                Room room = SharedManager.ensureInitialized().getTalkService().getRoom(chatId);
                if (room == null) {
                    // Throwing here jumps to the catch below, so no chat is registered for a null
                    // room while the row is still written afterwards.
                    throw new BaseTalkException("room is null");
                }
                Date createdAt = new Date(room.getCreatedTime());
                ChatDto newChat = new ChatDto();
                newChat.setTitle(chatId);
                newChat.setThumbnailUrl(historyDto.getAuthorMid());
                newChat.setLastUpdated(createdAt);
                newChat.setLastMessage(null);
                newChat.setMemberCount(0);
                newChat.setPictureUrl(null);
                newChat.setUnreadCount(0);
                newChat.setType(2);
                newChat.enable(true);
                Vector<Contact2> participants = null;
                Vector<String> participantMids = new Vector<>();
                if (room.getContacts() != null) {
                    participants = room.getContacts();
                    for (int i = 0; i < participants.size(); i++) {
                        Contact2 participant = participants.elementAt(i);
                        participantMids.addElement(participant.getMid());
                    }
                    ContactFinder.getInstance().findContacts(participantMids);
                }
                newChat.setMemberMids(participantMids);
                ChatCache.getInstance().refreshMemberStatus(newChat);
            } catch (TalkException e) {
            } catch (BaseTalkException e2) {
            }
        }
        return sendHistoryInternal(historyDto, chatId, MessageStatus.QUEUED, true);
    }

    /**
     * Sets the dto's chat id and status, then inserts it, with the queued flag true only for
     * QUEUED, and stores the returned id back on the dto. Queued rows also refresh the chat's
     * preview through updateLastMessageText with updateRecipientOnly true.
     */
    private final Integer sendHistoryInternal(ChatHistoryDto historyDto, String chatId, MessageStatus status, boolean notifySender) {
        historyDto.setChatId(chatId);
        historyDto.setStatus(status);
        boolean queued = false;
        if (historyDto.getStatus() == MessageStatus.QUEUED) {
            queued = true;
        }
        Integer messageId = ChatHistoryDao.getInstance().insertHistory(historyDto, queued, notifySender);
        historyDto.setMessageId(messageId);
        if (status == MessageStatus.QUEUED) {
            updateLastMessageText(historyDto, true);
        }
        return messageId;
    }

    /**
     * Null input does nothing. A location message gets an empty preview. Codes 9, 5, 8 and 12 use
     * localized helpers applied to the author mid, codes 3 and 2 the room's notice of the members who
     * left or came in. Other types use the message contents.
     */
    public static void updateLastMessageText(ChatHistoryDto historyDto, boolean updateRecipientOnly) {
        if (historyDto == null) {
            return;
        }
        String preview = null;
        // The location check runs first, so a location message gets the empty preview whatever its
        // type code.
        if (historyDto.toLocation() != null) {
            historyDto.getAuthorMid();
            historyDto.toLocation().getAddress();
            preview = "";
        } else if (historyDto.getType().equals(ResponseCode.CODE_9)) {
            preview = CommonUtils.localizeSubtitle(historyDto.getAuthorMid());
        } else if (historyDto.getType().equals(ResponseCode.CODE_11)) {
            String authorMid = historyDto.getAuthorMid();
            if (authorMid != null) {
                LineApplication.getInstance();
                if (!LineApplication.isSameAccount(authorMid)) {
                    preview = LocalizedStrings.getString(312);
                } else {
                    preview = LocalizedStrings.getString(353);
                }
            } else {
                preview = LocalizedStrings.getString(353);
            }
        } else if (historyDto.getType().equals(ResponseCode.CODE_5)) {
            ChatHistoryParameters extra = historyDto.getExtraObject();
            if (extra != null) {
                extra.getStickerId();
            }
            preview = CommonUtils.localizeTitle(historyDto.getAuthorMid());
        } else if (historyDto.getType().equals(ResponseCode.CODE_8)) {
            preview = CommonUtils.localizeHint(historyDto.getAuthorMid());
        } else if (historyDto.getType().equals(ResponseCode.CODE_12)) {
            preview = CommonUtils.localizeLabel(historyDto.getAuthorMid());
        } else if (historyDto.getType().equals(ResponseCode.CODE_3) || historyDto.getType().equals(ResponseCode.CODE_2)) {
            // Members who left or came in: the notice the room shows, not the stored member list.
            preview = MessageListItemModel.buildMemberNotice(historyDto.getType().getValue(), ChatHistoryDao.parseMembers(historyDto.getContents()));
        } else {
            preview = historyDto.getContents();
        }
        // ChatCache receives the preview together with the dto, and the flag is passed on
        // unchanged; a null preview is possible when the contents are null.
        ChatCache.getInstance().saveHistory(historyDto, preview, updateRecipientOnly);
    }
}
