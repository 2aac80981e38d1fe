package unnamed;

import java.util.Date;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.ContactModel;
import jp.quatenex.line.s40.database.dao.model.GroupMember;

/**
 * Model for one row of a chat history list. Text fields are kept as char arrays; in low-memory
 * mode onRelease drops them and sets needsReload, so the next onRefresh reads the row again from
 * ChatHistoryDao. As ContextHandler, handle() dispatches on ErrorContext types 0 to 5.
 */
public final class MessageListItem extends BaseListItemModel
    implements ContextHandler
{

    public ChatDto getChat()
    {
        return chat;
    }

    public void setDisplayText(String s)
    {
        // Unlike setExtraText, s must not be null, because toCharArray on null throws
        // NullPointerException.
        displayText = s.toCharArray();
    }

    public String getChatId()
    {
        return chat.getName();
    }

    public void setTime(long l)
    {
        time = l;
    }

    public long getServerId()
    {
        return serverId;
    }

    public long getTime()
    {
        return time;
    }

    public long getExpireTime()
    {
        return expireTime;
    }

    public byte getStatus()
    {
        return status;
    }

    public byte getType()
    {
        return type;
    }

    public boolean isFailed()
    {
        return failed;
    }

    public void setExtraText(String s)
    {
        if(s == null)
            extraText = null;
        else
            extraText = s.toCharArray();
        // Resetting loadAttempts lets getPreviewImage and getStickerImage try up to three more
        // loads.
        loadAttempts = 0;
        notifyChanged();
    }

    private String getExtraText()
    {
        // The string getters return "" for both a null and an empty array, so callers never
        // receive null.
        if(extraText != null && extraText.length > 0)
            return new String(extraText);
        else
            return "";
    }

    public AppImage getDefaultImage()
    {
        if(imageSource != null)
            return imageSource.getImage();
        else
            return ProfileImageManager.getInstance().getSmallDefaultPersonPhoto();
    }

    private String getLinkUrl()
    {
        if(linkUrl != null && linkUrl.length > 0)
            return new String(linkUrl);
        else
            return "";
    }

    public String getDisplayText()
    {
        if(displayText != null && displayText.length > 0)
            return new String(displayText);
        else
            return "";
    }

    public String getText()
    {
        if(text != null && text.length > 0)
            return new String(text);
        else
            return "";
    }

    public boolean isContentEmpty()
    {
        // This tests the reference text, not displayText.
        if(text == null || text.length <= 0)
            return true;
        else
            return false;
    }

    private String getFilePath()
    {
        if(filePath != null && filePath.length > 0)
            return new String(filePath);
        else
            return "";
    }

    public String getFileSizeText()
    {
        String s = "";
        String s1;
        // The size is whole kilobytes, truncated. For example, 2047 bytes gives "1kb" and anything
        // under 1024 bytes gives "0kb". Kinds other than 3 and 1 return "".
        switch(getIndex())
        {
        case 3:
            s1 = getFilePath();
            if(s1.length() > 0)
                s = (new StringBuffer(String.valueOf(String.valueOf(FileUtil2.getFileSize(s1) / 1024L)))).append("kb").toString();
            break;

        case 1:
            s1 = FileUtil2.getChatImagePath(chat.getName(), getLabel(), false, false);
            if(s1.length() > 0)
                s = (new StringBuffer(String.valueOf(String.valueOf(FileUtil2.getFileSize(s1) / 1024L)))).append("kb").toString();
            break;

        default:
            break;
        }
        return s;
    }

    public static boolean isNormalType(int i)
    {
        // Types 8 to 11 are the only ones that are not normal.
        if(i != 8 && i != 9 && i != 10 && i != 11)
            return true;
        return false;
    }

    public static boolean isTextType(int i)
    {
        if(!isNormalType(i))
            return false;
        // A text type is normal and is none of 1, 2, 3, 5, 6, 7 or 12. For example, 0 and 4
        // qualify and 8 does not.
        if(i != 2 && i != 6 && i != 1 && i != 5 && i != 3 && i != 7 && i != 12)
            return true;
        return false;
    }

    private boolean isMyStatusType()
    {
        if(type != EventType.VALUE_8.getValue() && type != EventType.VALUE_9.getValue())
            return false;
        return true;
    }

    public boolean isMine()
    {
        // The reference is compared with the logged-in user id. A row with no reference counts as
        // mine.
        if(text != null && text.length > 0)
            return getText().equals(AuthManager.getInstance().getUserId());
        else
            return true;
    }

    public boolean isOutgoingLike()
    {
        return ChatHistoryDao.isSentStatus(status);
    }

    public boolean isPlaying()
    {
        return playing;
    }

    public String getUnreadText()
    {
        if(chat == null)
            return "";
        // A VALUE_4 row of my-status type shows no count. That row's getTimeText shows extraText
        // instead.
        if(status == ConnectionState.VALUE_4.getValue() && isMyStatusType())
            return "";
        ChatDao chatdao = ChatCache.getInstance();
        String s = chat.getName();
        long l = serverId;
        ChatDto chatdto = chatdao.getChat(s);
        int i = 0;
        // The chat is fetched again from ChatDao by name. Without a positive serverId the count
        // stays 0 and "" is returned.
        if(chatdto != null && l > 0L)
            i = chatdto.countMembersReadSince(l);
        if(i == 0)
            return "";
        // Chats of type VALUE_3 and VALUE_2 show the count through format 130. Every other chat
        // type shows fixed string 129 without the number.
        if(chat.getType() == NumericType.VALUE_3)
            return StringUtils.formatString(130, new Object[] {
                String.valueOf(i)
            });
        if(chat.getType() == NumericType.VALUE_2)
            return StringUtils.formatString(130, new Object[] {
                String.valueOf(i)
            });
        else
            return StringUtils.getString(129);
    }

    public String getSenderName()
    {
        String s = "";
        if(isMine())
        {
            // A null argument loads the own profile. A missing profile falls back to the default
            // name.
            ChatMember chatmember = MyProfileDao.drainPending().loadProfile(null);
            if(chatmember != null)
                s = chatmember.getName();
            else
                s = LoadingImageHolder.defaultName;
        } else
        {
            ContactModel contactmodel = ContactChangeListener.getInstance().getContact(getText(), null);
            if(contactmodel != null)
                s = contactmodel.getDisplayName();
            else
                s = LoadingImageHolder.defaultName;
        }
        return s;
    }

    public String getTimeText()
    {
        // Index 9 rows show a date. Sent rows show a time. VALUE_4 rows of my-status type show
        // extraText. All other rows show nothing.
        if(getIndex() == 9)
            return ChatUtil.formatDateLabel(new Date(time));
        if(ChatHistoryDao.isSentStatus(status))
            return ChatUtil.formatTimeLabel(new Date(time));
        if(status == ConnectionState.VALUE_4.getValue() && isMyStatusType())
        {
            if(!CommonUtils.isEmpty(getExtraText()))
                return getExtraText();
            else
                return "";
        } else
        {
            return "";
        }
    }

    public void forward()
    {
        // Forwarding goes ahead for status VALUE_2, VALUE_1 or VALUE_6, or for my own index-3 item
        // whose local file exists. Otherwise VALUE_0 and VALUE_4 get alert 262, VALUE_3 and
        // VALUE_5 get alert 263, and other statuses do nothing.
        if(status != ConnectionState.VALUE_2.getValue() && status != ConnectionState.VALUE_1.getValue() && status != ConnectionState.VALUE_6.getValue() && (!isMine() || getIndex() != 3 || !FileUtil2.fileExists(getFilePath())))
        {
            if(status == ConnectionState.VALUE_0.getValue() || status == ConnectionState.VALUE_4.getValue())
                BaseDialog.showAlert(StringUtils.getString(262));
            else
            if(status == ConnectionState.VALUE_3.getValue() || status == ConnectionState.VALUE_5.getValue())
                BaseDialog.showAlert(StringUtils.getString(263));
        } else
        {
            String s = String.valueOf(serverId);
            // Type 0 routes any callback to handle() case 0, which stores the result as filePath
            // and starts audio playback.
            ErrorContext errorcontext = new ErrorContext(0, this);
            errorcontext.setHandler(this);
            MediaFileUtil.forwardFile(chat.getName(), getLabel(), s, getFilePath(), jp.quatenex.line.s40.AppSettings.audioRecordFormat, jp.quatenex.line.s40.AppSettings.allowSharedPhotos, errorcontext);
        }
    }

    private void remove()
    {
        // This uses the same status gate as forward, but with no exception for local files. The
        // alerts are 228 and 229.
        if(status != ConnectionState.VALUE_2.getValue() && status != ConnectionState.VALUE_1.getValue() && status != ConnectionState.VALUE_6.getValue())
        {
            if(status == ConnectionState.VALUE_0.getValue() || status == ConnectionState.VALUE_4.getValue())
                BaseDialog.showAlert(StringUtils.getString(228));
            else
            if(status == ConnectionState.VALUE_3.getValue() || status == ConnectionState.VALUE_5.getValue())
                BaseDialog.showAlert(StringUtils.getString(229));
        } else
        {
            MediaFileUtil.removeMessage(chat.getName(), getLabel(), String.valueOf(serverId));
        }
    }

    public void onPointer(int i, int j, int k)
    {
        Logger.logTagged("Debug", (new StringBuffer("#### MSG CLICKED onComponentClicked : ")).append(i).append(", componentIndex=").append(j).append(", focusId=").append(k).append(", this=").append(this).toString());
        if(listener == null || chat == null)
            return;
        // Focus id 100 is handled for every item kind, before the switch on index.
        if(k == 100)
        {
            if(!CommonUtils.isEmpty(getDisplayText()))
                showLinkMenu(ChatUtil.extractUrls(getDisplayText()));
            return;
        }
        switch(getIndex())
        {
        case 0:
        case 1:
        case 2:
        case 3:
            // For index 0 to 3: 101 opens the item, 102 opens it at pointer value i, 104 removes
            // it and 106 forwards it.
            if(k == 101)
                listener.onOpenItem(this);
            else
            if(k == 102)
                listener.onOpenItemAt(i, this);
            else
            if(k == 104)
                remove();
            else
            if(k == 106)
                forward();
            break;

        case 4:
        case 5:
        case 6:
        case 7:
        case 12:
            if(k == 103)
            {
                if(!isMine())
                {
                    // In chats of type VALUE_1, tapping another sender only refreshes that
                    // sender's profile image. Other chat types get a context menu.
                    if(chat.getType() == NumericType.VALUE_1)
                    {
                        ProfileImageManager.getInstance().refreshProfileImage(getText(), false);
                    } else
                    {
                        ContextMenu contextmenu = ContextMenu.getInstance();
                        contextmenu.setListener(this);
                        // The menu action ids 3, 4 and 5 (5 is in showLinkMenu) match the cases of
                        // handle(). Each item carries the user id or URL as its data.
                        if(imageSource != null && imageSource.isReady())
                            contextmenu.addItem(StringUtils.getString(227), 3, getText());
                        ContactDao.drainPending();
                        if(ContactDao.isRegistered(getText()))
                            contextmenu.addItem(StringUtils.getString(28), 4, getText());
                        contextmenu.onShowScreen();
                    }
                }
            } else
            if(k == 104)
                remove();
            else
            if(k == 106)
                forward();
            else
            if(k == 107 && !CommonUtils.isEmpty(getLinkUrl()))
                ChatUtil.openUrl(getLinkUrl());
            break;

        default:
            break;
        }
    }

    private void showLinkMenu(Vector vector)
    {
        // A null or empty URL list shows no menu at all.
        if(vector == null || vector.size() <= 0)
        {
            return;
        } else
        {
            ContextMenu contextmenu = ContextMenu.getInstance();
            for(int i = 0; i < vector.size(); i++)
            {
                String s = (String)vector.elementAt(i);
                contextmenu.addItem(s, 5, s);
            }
            contextmenu.setListener(this);
            contextmenu.onShowScreen();
            return;
        }
    }

    public void onItemAt(int i)
    {
        Logger.logTagged("Debug", (new StringBuffer("#### MSG CLICKED : ")).append(i).append(", linkUrl=").append(getLinkUrl()).append(", this=").append(this).toString());
        if(!CommonUtils.isEmpty(getLinkUrl()))
            ChatUtil.openUrl(getLinkUrl());
    }

    /**
     * refresh(null) makes update() return at once. Only the failed flag is recomputed from the
     * current fields, followed by a repaint.
     */
    public void onSelect()
    {
        loadAttempts = 0;
        refresh((ChatHistoryDto)null);
    }

    public void handle(ErrorContext errorcontext)
    {
        switch(errorcontext.getType())
        {
        case 0:
            // The data is the item that requested the work, which may differ from this.
            MessageListItem messagelistitem4 = (MessageListItem)errorcontext.getData();
            String s1 = (String)errorcontext.getResult();
            messagelistitem4.filePath = s1.toCharArray();
            // The recorder is closed before playback starts on this path.
            AudioRecorder.getInstance().closeRecord();
            AudioPlayer.getInstance().play(messagelistitem4, s1, audioListener);
            return;

        case 1:
            MessageListItem messagelistitem = (MessageListItem)errorcontext.getData();
            try
            {
                String s = FileUtil2.getChatImagePath(messagelistitem.chat.getName(), messagelistitem.getLabel(), true, false);
                // The preview is scaled to 80, or to 50 for index-12 items.
                int i = 80;
                if(messagelistitem.getIndex() == 12)
                    i = 50;
                AppImage appimage = ChatUtil.loadScaledImage(s, i);
                if(appimage != null)
                {
                    // previewImage is written under the item's lock, the same lock getPreviewImage
                    // uses to read and replace it.
                    synchronized(messagelistitem)
                    {
                        messagelistitem.previewImage = appimage;
                    }
                }
                messagelistitem.notifyChanged();
            }
            catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("setPreviewImage ArrayIndexOutOfBoundsException. ")).append(messagelistitem).toString());
                return;
            }
            catch(IllegalArgumentException illegalargumentexception)
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("setPreviewImage IllegalArgumentException. ")).append(messagelistitem).toString());
                return;
            }
            catch(OutOfMemoryError outofmemoryerror)
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("setPreviewImage OutOfMemoryError. ")).append(messagelistitem).toString());
                return;
            }
            finally
            {
                synchronized(this)
                {
                    messagelistitem.loadingPreview = false;
                }
            }
            return;

        case 2:
            MessageListItem messagelistitem1 = (MessageListItem)errorcontext.getData();
            try
            {
                byte abyte0[] = StickerManager.getStickerData(messagelistitem1.stickerPackId, messagelistitem1.stickerVersion, messagelistitem1.stickerIndex);
                AppImage appimage1;
                if(abyte0 != null && abyte0.length > 0 && (appimage1 = AppImage.createFromBytes(abyte0, 0, abyte0.length)) != null)
                {
                    synchronized(messagelistitem1)
                    {
                        messagelistitem1.stickerImage = appimage1;
                    }
                    messagelistitem1.notifyChanged();
                }
            }
            catch(OutOfMemoryError outofmemoryerror1)
            {
                outofmemoryerror1.printStackTrace();
                Logger.logTagged("MessageListItemModel", (new StringBuffer("sticker load failed : ")).append(outofmemoryerror1).toString());
            }
            catch(Exception exception)
            {
                // A non-memory failure deletes the cached sticker file for stickerIndex. An
                // OutOfMemoryError keeps that file.
                Logger.logTagged("MessageListItemModel", (new StringBuffer("sticker load failed : ")).append(exception.toString()).toString());
                FileUtil2.deleteFile(StickerManager.getStickerGifPath(messagelistitem1.stickerIndex));
            }
            finally
            {
                // Preview and sticker loads share the loadingPreview flag, so at most one of
                // either is in flight per item.
                synchronized(messagelistitem1)
                {
                    messagelistitem1.loadingPreview = false;
                }
            }
            break;

        case 3:
            ProfileImageManager.getInstance().refreshProfileImage((String)errorcontext.getData(), false);
            return;

        case 4:
            ChatScreen.showChatScreen((String)errorcontext.getData(), null, false);
            return;

        case 5:
            ChatUtil.openUrl((String)errorcontext.getData());
            break;

        default:
            break;
        }
    }

    /**
     * needsReload is set by onRelease in low-memory mode. The label must parse as an integer
     * message id. Any failure leaves the DTO null, and refresh(null) keeps the cleared fields.
     */
    public void onRefresh()
    {
        ChatHistoryDto chathistorydto = null;
        if(needsReload)
            try
            {
                chathistorydto = ChatHistoryDao.getInstance().getChatHistoryByMessageId(chat.getName(), new Integer(Integer.parseInt(getLabel())));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        // The flag is cleared even after a failed load, so the reload is tried only once.
        needsReload = false;
        refresh(chathistorydto);
    }

    public void onLongPress(int i)
    {
        Logger.logTagged("MessageListItemModel", (new StringBuffer(">>> onLongPressedItem called : index=")).append(i).toString());
        // Playback is stopped before the listener handles the long press at index i.
        AudioPlayer.getInstance().requestStop();
        listener.onCount(i);
    }

    public void onRelease()
    {
        synchronized(this)
        {
            // Putting the placeholders back, with zero attempts, makes the images load again when
            // the row is next drawn.
            previewImage = INVISIBLE_IMAGE;
            stickerImage = INVISIBLE_IMAGE;
            loadAttempts = 0;
            loadingPreview = false;
            if(AppConfig.lowMemory)
            {
                needsReload = true;
                linkUrl = null;
                text = null;
                displayText = null;
                filePath = null;
                extraText = null;
            }
        }
    }

    public void onDetach()
    {
        // Stopping is requested only when this row is the one playing.
        if(playing)
            AudioPlayer.getInstance().requestStop();
    }

    public void onAttach()
    {
    }

    /**
     * Items without a label sort after labelled ones. Two sent items compare by time. Otherwise
     * items compare by numeric label, for example "12" against "5" gives 7. Non-numeric labels
     * compare as equal.
     */
    public int compareTo(MessageListItem messagelistitem)
    {
        if(this == messagelistitem)
            return 0;
        if(messagelistitem == null)
            return 1;
        if(CommonUtils.isEmpty(getLabel()) && !CommonUtils.isEmpty(messagelistitem.getLabel()))
            return 1;
        if(!CommonUtils.isEmpty(getLabel()) && CommonUtils.isEmpty(messagelistitem.getLabel()))
            return -1;
        if(ChatHistoryDao.isSentStatus(status) && ChatHistoryDao.isSentStatus(messagelistitem.status))
            if(time > messagelistitem.time)
                return 1;
            else
            if(time < messagelistitem.time)
                return -1;
            else
                return 0;
        try
        {
            return Integer.parseInt(getLabel()) - Integer.parseInt(messagelistitem.getLabel());
        }
        catch(NumberFormatException _ex) { }
        return 0;
    }

    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer("[MessageListItemModel : ");
        stringbuffer.append("id=").append(getLabel());
        stringbuffer.append(", itemType=").append(getIndex());
        stringbuffer.append(", index=").append(getPosition());
        stringbuffer.append(", status=").append(status);
        stringbuffer.append(", time=").append(time).append("(").append(new Date(time)).append(")");
        stringbuffer.append(", serverId=").append(serverId);
        stringbuffer.append(", contents=").append(getDisplayText());
        stringbuffer.append(", link=").append(getLinkUrl());
        stringbuffer.append(", sendfail = ").append(failed);
        stringbuffer.append(", audioLength=").append(audioLength);
        stringbuffer.append("]");
        return stringbuffer.toString();
    }

    public String getAudioLength()
    {
        // The remaining time is clamped at 0. For example, an audioLength of 30 with a
        // playPosition of 45 shows 0.
        int i = audioLength - playPosition;
        if(i < 0)
            i = 0;
        return ChatUtil.formatDuration(i);
    }

    public void refresh(ChatHistoryDto chathistorydto)
    {
        update(chathistorydto);
        failed = false;
        // A sent status is never failed. VALUE_3 and VALUE_5 are failed unless a my-status row is
        // waiting in ReservedSendQueue while reserved sending is enabled.
        if(ChatHistoryDao.isSentStatus(status))
        {
            failed = false;
            // A sent VALUE_6 row of type VALUE_9 starts its preview load here.
            if(isMyStatusType() && status == ConnectionState.VALUE_6.getValue())
                if(type == EventType.VALUE_9.getValue())
                    getPreviewImage();
                else
                    EventType.VALUE_8.getValue();
        } else
        if((status == ConnectionState.VALUE_3.getValue() || status == ConnectionState.VALUE_5.getValue()) && (!isMyStatusType() || !jp.quatenex.line.s40.AppSettings.reservedSendEnabled || !ReservedSendQueue.getInstance().containsReservedMessage(chat.getName(), new Integer(Integer.parseInt(getLabel())))))
        {
            failed = true;
        }
        notifyChanged();
    }

    public AppImage getPreviewImage()
    {
        synchronized(this)
        {
            // The load starts only while the image is null or a placeholder, at most three times,
            // until loadAttempts is reset by setExtraText, onSelect or onRelease. The sticker load
            // shares this counter.
            if((previewImage == null || previewImage == INVISIBLE_IMAGE || previewImage == INVISIBLE_LINK_IMAGE) && loadAttempts < 3)
            {
                // Index-12 items wait behind the link placeholder; all others use the plain one.
                if(getIndex() == 12)
                    previewImage = INVISIBLE_LINK_IMAGE;
                else
                    previewImage = INVISIBLE_IMAGE;
                loadAttempts++;
                // only one preview load may run at a time
                if(chat != null && (previewImage == null || previewImage == INVISIBLE_IMAGE || previewImage == INVISIBLE_LINK_IMAGE) && !loadingPreview)
                {
                    // The caller gets the placeholder at once. handle() case 1 swaps in the real
                    // image on the TaskRunner thread and repaints.
                    loadingPreview = true;
                    ErrorContext errorcontext = new ErrorContext(1, this);
                    errorcontext.setHandler(this);
                    jp.quatenex.line.s40.TaskRunner.execute("MessageListItemModel::setPreviewImage", errorcontext);
                }
            }
        }
        return previewImage;
    }

    public AppImage getStickerImage()
    {
        synchronized(this)
        {
            // This follows the same rules as getPreviewImage, but runs on the shared
            // stickerDownloader queue and is handled by handle() case 2.
            if((stickerImage == null || stickerImage == INVISIBLE_IMAGE) && loadAttempts < 3)
            {
                stickerImage = INVISIBLE_IMAGE;
                loadAttempts++;
                if((stickerImage == null || stickerImage == INVISIBLE_IMAGE) && !loadingPreview)
                {
                    loadingPreview = true;
                    ErrorContext errorcontext = new ErrorContext(2, this);
                    errorcontext.setHandler(this);
                    stickerDownloader.post(errorcontext);
                }
            }
        }
        return stickerImage;
    }

    /**
     * Members are split into state VALUE_1 and the rest. If any of the rest exist, the result has
     * two lines, 124 (only when the VALUE_1 group is non-empty) and then 125. Otherwise the result
     * is 124 alone, possibly with an empty name list.
     */
    private static String buildMembersText(Vector vector)
    {
        Vector vector1 = new Vector();
        Vector vector2 = new Vector();
        for(int i = 0; i < vector.size(); i++)
        {
            GroupMember groupmember = (GroupMember)vector.elementAt(i);
            if(groupmember.getState() == MemberState.VALUE_1)
                vector1.addElement(groupmember);
            else
                vector2.addElement(groupmember);
        }

        if(vector2.size() > 0)
        {
            StringBuffer stringbuffer = new StringBuffer();
            if(vector1.size() > 0)
                stringbuffer.append(StringUtils.formatString(124, new Object[] {
                    joinMemberNames(null, vector1)
                })).append("\n");
            stringbuffer.append(StringUtils.formatString(125, new Object[] {
                joinMemberNames(null, vector2)
            }));
            return stringbuffer.toString();
        } else
        {
            return StringUtils.formatString(124, new Object[] {
                joinMemberNames(null, vector1)
            });
        }
    }

    /**
     * Returns null when the current user is among the members; the caller then uses string 137. An
     * empty list gives "".
     */
    private static String buildLeaveText(Vector vector)
    {
        String s = AuthManager.getInstance().getUserId();
        Vector vector1 = new Vector();
        for(int i = 0; i < vector.size(); i++)
        {
            GroupMember groupmember = (GroupMember)vector.elementAt(i);
            if(s.equals(groupmember.getUserId()))
                return null;
            vector1.addElement(groupmember);
        }

        if(vector1.size() > 0)
            return StringUtils.formatString(126, new Object[] {
                joinMemberNames(null, vector1)
            });
        else
            return "";
    }

    private static String joinMemberNames(String s, Vector vector)
    {
        // This sorts the caller's vector in place.
        ChatUtil.sortMembers(vector);
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < vector.size(); i++)
        {
            GroupMember groupmember = (GroupMember)vector.elementAt(i);
            String s1;
            if(groupmember != null && !CommonUtils.isEmpty(groupmember.getUserId()))
            {
                ContactModel contactmodel = ContactChangeListener.getInstance().getContact(groupmember.getUserId(), null);
                if(contactmodel != null)
                    s1 = contactmodel.getDisplayName();
                else
                    s1 = LoadingImageHolder.defaultName;
            } else
            {
                s1 = LoadingImageHolder.defaultName;
            }
            // Each name is followed by a comma, and the last comma is cut below. For example,
            // "A,B," becomes "A,B".
            stringbuffer.append(s1).append(",");
        }

        if(stringbuffer.length() > 0)
            return stringbuffer.toString().substring(0, stringbuffer.length() - 1);
        else
            return "";
    }

    /**
     * These static accessors let AudioPlayListener read and write playback state.
     */
    static void setPlaying(MessageListItem messagelistitem, boolean flag)
    {
        messagelistitem.playing = flag;
    }

    static char[] getFilePathChars(MessageListItem messagelistitem)
    {
        return messagelistitem.filePath;
    }

    static void setPlayPosition(MessageListItem messagelistitem, int i)
    {
        messagelistitem.playPosition = i;
    }

    static int getPlayPosition(MessageListItem messagelistitem)
    {
        return messagelistitem.playPosition;
    }

    public void update(ChatHistoryDto chathistorydto)
    {
        synchronized(this)
        {
            // A null DTO leaves every field unchanged.
            if(chathistorydto == null)
                return;
            // A stored VALUE_0 or VALUE_4 row that is not in ReservedSendQueue is rewritten to
            // VALUE_3 in the database.
            if((chathistorydto.getStatus().equals(ConnectionState.VALUE_0) || chathistorydto.getStatus().equals(ConnectionState.VALUE_4)) && !ReservedSendQueue.getInstance().containsReservedMessage(chathistorydto.getChatId(), chathistorydto.getLocalId()))
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("checkFailMessage FAILED : dto=")).append(chathistorydto).toString());
                ChatHistoryDao.getInstance().updateChatHistoryStatus(chathistorydto.getChatId(), chathistorydto.getLocalId(), ConnectionState.VALUE_3);
            }
            String s = chathistorydto.getReference();
            String s1 = chathistorydto.getContents();
            text = s != null ? s.toCharArray() : null;
            status = (byte)chathistorydto.getStatus().getValue();
            type = (byte)chathistorydto.getType().getValue();
            time = chathistorydto.getCreateTime().getTime();
            // A missing server id becomes 0. A present one must be numeric, because parseLong
            // throws otherwise.
            if(chathistorydto.getServerId() != null && chathistorydto.getServerId().length() > 0)
                serverId = Long.parseLong(chathistorydto.getServerId());
            else
                serverId = 0L;
            expireTime = chathistorydto.getSequence();
            ChatHistoryParameters chathistoryparameters = new ChatHistoryParameters(chathistorydto.getPayload());
            stickerPackId = chathistoryparameters.getStickerPackageId();
            stickerVersion = (int)chathistoryparameters.getStickerPackageVer();
            stickerIndex = chathistoryparameters.getStickerId();
            String s2 = chathistoryparameters.getAudioLength();
            if(s2 != null)
            {
                // The fraction is dropped, so "12.7" becomes 12. ".5" keeps its dot at position 0,
                // fails to parse and leaves audioLength unchanged.
                int i = s2.indexOf('.');
                if(i > 0)
                    s2 = s2.substring(0, i);
                try
                {
                    audioLength = Integer.parseInt(s2);
                }
                catch(NumberFormatException numberformatexception)
                {
                    numberformatexception.printStackTrace();
                }
            }
            String s14 = chathistoryparameters.getFilePath();
            String s15 = chathistoryparameters.getLinkUrl();
            filePath = s14 != null ? s14.toCharArray() : null;
            linkUrl = s15 != null ? s15.toCharArray() : null;
            // Member-list content is decoded only for status VALUE_1 or VALUE_2. Otherwise the
            // display text becomes null.
            if(type == EventType.VALUE_3.getValue() || type == EventType.VALUE_2.getValue())
            {
                String s5 = null;
                if(status == ConnectionState.VALUE_1.getValue() || status == ConnectionState.VALUE_2.getValue())
                {
                    ChatHistoryDao.getInstance();
                    Vector vector = ChatHistoryDao.parseHistoryItems(s1);
                    Logger.logTagged("BUG_FIND", (new StringBuffer("getMsgInviteLeave : ")).append(s1).append(", ").append(vector.size()).toString());
                    if(type == EventType.VALUE_2.getValue())
                        s5 = buildMembersText(vector);
                    else
                    if((s5 = buildLeaveText(vector)) == null)
                        s5 = StringUtils.getString(137);
                }
                s1 = s5;
            } else
            if(type == EventType.VALUE_7.getValue() || type == EventType.VALUE_6.getValue())
            {
                String s6 = "";
                if(status == ConnectionState.VALUE_1.getValue() || status == ConnectionState.VALUE_2.getValue())
                {
                    // Type VALUE_7 needs at least three lines of content, because as[2] is read.
                    String as[] = CommonUtils.split(s1, "\n");
                    if(type == EventType.VALUE_7.getValue())
                        s6 = ChatUtil.formatEventMessage(as[0], as[2]);
                    else
                        s6 = ChatUtil.formatSingleEventMessage(as[0]);
                }
                s1 = s6;
            }
            // A non-empty tag blanks the text and takes precedence over the VALUE_9, VALUE_5 and
            // VALUE_8 descriptions built from the reference.
            if(!CommonUtils.isEmpty(chathistorydto.getTag()))
            {
                chathistorydto.getTag();
                s1 = "";
            } else
            if(type == EventType.VALUE_9.getValue())
                s1 = ChatUtil.describeMediaMessage(s);
            else
            if(type == EventType.VALUE_5.getValue())
                s1 = ChatUtil.describeStickerMessage(s);
            else
            if(type == EventType.VALUE_8.getValue())
                s1 = ChatUtil.describeAttachmentMessage(s);
            displayText = s1 != null ? s1.toCharArray() : null;
        }
    }

    public MessageListItem(ItemList itemlist, ChatDto chatdto, String s, int i, ImageContext imagecontext, RecordListener2 recordlistener2)
    {
        super(itemlist, i, s);
        // Both images start as the placeholder, so the first get call starts a load. expireTime
        // stays -1 until update().
        previewImage = INVISIBLE_IMAGE;
        stickerImage = INVISIBLE_IMAGE;
        imageSource = null;
        needsReload = false;
        failed = false;
        loadAttempts = 0;
        status = 0;
        type = 0;
        time = 0L;
        serverId = 0L;
        expireTime = -1L;
        playPosition = 0;
        stickerIndex = 0;
        stickerPackId = 0;
        stickerVersion = 0;
        audioLength = 0;
        linkUrl = null;
        filePath = null;
        extraText = null;
        loadingPreview = false;
        playing = false;
        chat = chatdto;
        imageSource = imagecontext;
        listener = recordlistener2;
    }

    /**
     * The placeholders are compared by identity, so these exact instances mark "not loaded".
     */
    private static AppImage INVISIBLE_IMAGE = ImageCache.load("/img/img_invisible.png");
    private static AppImage INVISIBLE_LINK_IMAGE = ImageCache.load("/img/img_invisible_link.png");
    /**
     * A single queue serves sticker loads for all items.
     */
    private static MessageQueue stickerDownloader = ImageRequestFactory.getInstance().createQueue("MessageListItemModel Sticker Downloader");
    private RecordListener2 listener;
    private ChatDto chat;
    private AppImage previewImage;
    private AppImage stickerImage;
    private ImageContext imageSource;
    private char text[];
    private char displayText[];
    private boolean needsReload;
    private boolean failed;
    private byte loadAttempts;
    private byte status;
    private byte type;
    private long time;
    private long serverId;
    private long expireTime;
    private int playPosition;
    private int stickerIndex;
    private int stickerPackId;
    private int stickerVersion;
    private int audioLength;
    private char linkUrl[];
    private char filePath[];
    private char extraText[];
    private boolean loadingPreview;
    private boolean playing;
    /**
     * One listener is shared by all items. The playback key passed to AudioPlayer.play is the item
     * itself.
     */
    private static PlaybackListener audioListener = new AudioPlayListener();
}
