/*
 * Holds one chat message as a list row model. update copies a ChatHistoryDto's status, type, time,
 * server id, sticker and audio parameters, file path and link into compact fields, with text kept
 * as char arrays, and builds displayText for invite, leave, event and media types. refresh calls
 * update, recomputes the failed flag and calls notifyChanged. Preview and sticker images load
 * lazily: getPreviewImage and getStickerImage queue ErrorContext tasks of type 1 and 2, and handle
 * writes the loaded image back and clears loadingPreview. Pointer and menu input go through
 * onPointer and handle, which forward, remove, open links or start audio through the shared
 * audioListener, whose callbacks change playing and playPosition through the static accessors.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.ContactModel;
import jp.quatenex.line.s40.database.dao.model.GroupMember;

/**
 * Acts as its own ContextHandler, so every ErrorContext task and context-menu choice created here
 * comes back to handle with a type code.
 */
public final class MessageListItem extends BaseListItemModel
    implements ContextHandler
{

    public ChatDto getChat()
    {
        return chat;
    }

    public void setDisplayText(String value)
    {
        // Unlike setExtraText, value must not be null, because toCharArray on null throws
        // NullPointerException.
        displayText = value.toCharArray();
    }

    public String getChatId()
    {
        return chat.getName();
    }

    public void setTime(long timestamp)
    {
        time = timestamp;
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

    /**
     * Resets loadAttempts to 0, so getPreviewImage and getStickerImage may again try up to three
     * loads, then notifies listeners of the change.
     */
    public void setExtraText(String value)
    {
        if(value == null)
            extraText = null;
        else
            extraText = value.toCharArray();
        loadAttempts = 0;
        notifyChanged();
    }

    private String getExtraText()
    {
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

    /**
     * Like the other char-array getters, a null or zero-length array reads back as the empty
     * string, so callers get a String and not null.
     */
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

    /**
     * Checks the raw text field filled from the history reference, not displayText; null and zero
     * length both count as empty.
     */
    public boolean isContentEmpty()
    {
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

    /**
     * Size is shown in whole kilobytes, truncated: a 5000 byte file gives 5000 / 1024 = 4, so
     * "4kb". Index 3 uses the stored filePath, index 1 builds the chat image path from the chat
     * name and label, and any other index or an empty path gives the empty string.
     */
    public String getFileSizeText()
    {
        String sizeText = "";
        String path;
        switch(getIndex())
        {
        case 3:
            path = getFilePath();
            if(path.length() > 0)
                sizeText = (new StringBuffer(String.valueOf(String.valueOf(FileUtil2.getFileSize(path) / 1024L)))).append("kb").toString();
            break;

        case 1:
            path = FileUtil2.getChatImagePath(chat.getName(), getLabel(), false, false);
            if(path.length() > 0)
                sizeText = (new StringBuffer(String.valueOf(String.valueOf(FileUtil2.getFileSize(path) / 1024L)))).append("kb").toString();
            break;

        default:
            break;
        }
        return sizeText;
    }

    /**
     * Types 8 to 11 are excluded; every other value counts as normal, negatives included.
     */
    public static boolean isNormalType(int itemType)
    {
        if(itemType != 8 && itemType != 9 && itemType != 10 && itemType != 11)
            return true;
        return false;
    }

    /**
     * A type is text when it is normal and not one of 1, 2, 3, 5, 6, 7 or 12; so 0 and 4 are text,
     * while 8 is not because it fails isNormalType first.
     */
    public static boolean isTextType(int itemType)
    {
        if(!isNormalType(itemType))
            return false;
        if(itemType != 2 && itemType != 6 && itemType != 1 && itemType != 5 && itemType != 3 && itemType != 7 && itemType != 12)
            return true;
        return false;
    }

    private boolean isMyStatusType()
    {
        if(type != EventType.VALUE_8.getValue() && type != EventType.VALUE_9.getValue())
            return false;
        return true;
    }

    /**
     * Compares the raw text with the logged-in user id. When text is null or empty, as after
     * onRelease clears it in low memory mode, the item counts as mine.
     */
    public boolean isMine()
    {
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

    /**
     * Returns empty when there is no chat, when a VALUE_8 or VALUE_9 type has status VALUE_4, or
     * when the read count is 0. Otherwise chat types VALUE_2 and VALUE_3 format string 130 with
     * the count, so a count of 2 passes "2"; any other chat type gets string 129 with no count.
     */
    public String getUnreadText()
    {
        if(chat == null)
            return "";
        if(status == ConnectionState.VALUE_4.getValue() && isMyStatusType())
            return "";
        ChatDao chatdao = ChatCache.getInstance();
        String chatName = chat.getName();
        long sinceId = serverId;
        ChatDto cachedChat = chatdao.getChat(chatName);
        int readCount = 0;
        // A serverId of 0, which update stores when the history has no server id, leaves readCount
        // at 0 and so gives the empty string.
        if(cachedChat != null && sinceId > 0L)
            readCount = cachedChat.countMembersReadSince(sinceId);
        if(readCount == 0)
            return "";
        if(chat.getType() == NumericType.VALUE_3)
            return StringUtils.formatString(130, new Object[] {
                String.valueOf(readCount)
            });
        if(chat.getType() == NumericType.VALUE_2)
            return StringUtils.formatString(130, new Object[] {
                String.valueOf(readCount)
            });
        else
            return StringUtils.getString(129);
    }

    /**
     * Mine items take the name from the stored profile, others from the contact found by using the
     * raw text as user id; both fall back to LoadingImageHolder.defaultName when the lookup
     * returns null.
     */
    public String getSenderName()
    {
        String name = "";
        if(isMine())
        {
            ChatMember profile = MyProfileDao.drainPending().loadProfile(null);
            if(profile != null)
                name = profile.getName();
            else
                name = LoadingImageHolder.defaultName;
        } else
        {
            ContactModel contact = ContactChangeListener.getInstance().getContact(getText(), null);
            if(contact != null)
                name = contact.getDisplayName();
            else
                name = LoadingImageHolder.defaultName;
        }
        return name;
    }

    /**
     * Checks run in order: index 9 shows a date label whatever the status, a sent status shows a
     * time label, and a VALUE_4 status on a VALUE_8 or VALUE_9 type shows extraText when it is
     * set. Everything else shows nothing.
     */
    public String getTimeText()
    {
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

    /**
     * Forwarding goes ahead for status VALUE_1, VALUE_2 or VALUE_6, or when the item is mine, has
     * index 3 and its file exists. Otherwise VALUE_0 and VALUE_4 show alert 262, VALUE_3 and
     * VALUE_5 show alert 263, and any other status does nothing.
     */
    public void forward()
    {
        if(status != ConnectionState.VALUE_2.getValue() && status != ConnectionState.VALUE_1.getValue() && status != ConnectionState.VALUE_6.getValue() && (!isMine() || getIndex() != 3 || !FileUtil2.fileExists(getFilePath())))
        {
            if(status == ConnectionState.VALUE_0.getValue() || status == ConnectionState.VALUE_4.getValue())
                BaseDialog.showAlert(StringUtils.getString(262));
            else
            if(status == ConnectionState.VALUE_3.getValue() || status == ConnectionState.VALUE_5.getValue())
                BaseDialog.showAlert(StringUtils.getString(263));
        } else
        {
            String serverIdText = String.valueOf(serverId);
            // The type 0 task comes back to handle, which casts its data to MessageListItem and
            // its result to String, stores that as filePath and plays it.
            ErrorContext task = new ErrorContext(0, this);
            task.setHandler(this);
            MediaFileUtil.forwardFile(chat.getName(), getLabel(), serverIdText, getFilePath(), jp.quatenex.line.s40.AppSettings.audioRecordFormat, jp.quatenex.line.s40.AppSettings.allowSharedPhotos, task);
        }
    }

    /**
     * Same status rule as forward, without the file-exists case: removal runs for VALUE_1, VALUE_2
     * or VALUE_6, and other statuses show alert 228 or 229 or nothing.
     */
    private void remove()
    {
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

    public void onPointer(int index, int componentIndex, int focusId)
    {
        Logger.logTagged("Debug", (new StringBuffer("#### MSG CLICKED onComponentClicked : ")).append(index).append(", componentIndex=").append(componentIndex).append(", focusId=").append(focusId).append(", this=").append(this).toString());
        // Without a listener or a chat, every pointer event is ignored.
        if(listener == null || chat == null)
            return;
        // focusId 100 is checked before the index switch, so for any index it opens a menu of the
        // URLs found in displayText.
        if(focusId == 100)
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
            // For index 0 to 3: 101 opens the item, 102 opens it at the given index, 104 removes
            // it and 106 forwards it.
            if(focusId == 101)
                listener.onOpenItem(this);
            else
            if(focusId == 102)
                listener.onOpenItemAt(index, this);
            else
            if(focusId == 104)
                remove();
            else
            if(focusId == 106)
                forward();
            break;

        // For index 4 to 7 and 12, focusId 103 acts only on other people's items. Chat type
        // VALUE_1 refreshes the sender's profile image at once, while other chat types open a
        // context menu whose choices return to handle as types 3 and 4.
        case 4:
        case 5:
        case 6:
        case 7:
        case 12:
            if(focusId == 103)
            {
                if(!isMine())
                {
                    if(chat.getType() == NumericType.VALUE_1)
                    {
                        ProfileImageManager.getInstance().refreshProfileImage(getText(), false);
                    } else
                    {
                        ContextMenu menu = ContextMenu.getInstance();
                        menu.setListener(this);
                        // The type 3 entry is added only when imageSource reports ready, and the
                        // type 4 entry only when the sender id is registered with ContactDao, so
                        // the menu can open with no entries.
                        if(imageSource != null && imageSource.isReady())
                            menu.addItem(StringUtils.getString(227), 3, getText());
                        ContactDao.drainPending();
                        if(ContactDao.isRegistered(getText()))
                            menu.addItem(StringUtils.getString(28), 4, getText());
                        menu.onShowScreen();
                    }
                }
            } else
            if(focusId == 104)
                remove();
            else
            if(focusId == 106)
                forward();
            else
            if(focusId == 107 && !CommonUtils.isEmpty(getLinkUrl()))
                ChatUtil.openUrl(getLinkUrl());
            break;

        default:
            break;
        }
    }

    /**
     * Each URL becomes a type 5 entry that carries the URL as data, so picking one reaches handle
     * case 5 and opens it. A null or empty vector shows no menu.
     */
    private void showLinkMenu(Vector urls)
    {
        if(urls == null || urls.size() <= 0)
        {
            return;
        } else
        {
            ContextMenu menu = ContextMenu.getInstance();
            for(int i = 0; i < urls.size(); i++)
            {
                String url = (String)urls.elementAt(i);
                menu.addItem(url, 5, url);
            }
            menu.setListener(this);
            menu.onShowScreen();
            return;
        }
    }

    public void onItemAt(int index)
    {
        Logger.logTagged("Debug", (new StringBuffer("#### MSG CLICKED : ")).append(index).append(", linkUrl=").append(getLinkUrl()).append(", this=").append(this).toString());
        if(!CommonUtils.isEmpty(getLinkUrl()))
            ChatUtil.openUrl(getLinkUrl());
    }

    /**
     * Resets loadAttempts so images may load again. Calling refresh with null makes update return
     * at once, so only the failed flag and the notification are recomputed from the current
     * fields.
     */
    public void onSelect()
    {
        loadAttempts = 0;
        refresh((ChatHistoryDto)null);
    }

    /**
     * Dispatches on the ErrorContext type: 0 plays audio, 1 and 2 are the tasks queued by
     * getPreviewImage and getStickerImage, 3 and 4 come from the sender menu, and 5 comes from the
     * link menu.
     */
    public void handle(ErrorContext context)
    {
        switch(context.getType())
        {
        case 0:
            MessageListItem playItem = (MessageListItem)context.getData();
            String audioPath = (String)context.getResult();
            // The path is stored so that AudioPlayListener.onFinished can read it through
            // getFilePathChars. Recording is closed before playback starts.
            playItem.filePath = audioPath.toCharArray();
            AudioRecorder.getInstance().closeRecord();
            AudioPlayer.getInstance().play(playItem, audioPath, audioListener);
            return;

        case 1:
            MessageListItem previewItem = (MessageListItem)context.getData();
            try
            {
                String imagePath = FileUtil2.getChatImagePath(previewItem.chat.getName(), previewItem.getLabel(), true, false);
                // Index 12 previews are scaled with size 50 and all others with 80.
                int size = 80;
                if(previewItem.getIndex() == 12)
                    size = 50;
                AppImage image = ChatUtil.loadScaledImage(imagePath, size);
                if(image != null)
                {
                    // The image is written under the item's lock, the same lock getPreviewImage
                    // holds while it checks and replaces previewImage.
                    synchronized(previewItem)
                    {
                        previewItem.previewImage = image;
                    }
                }
                previewItem.notifyChanged();
            }
            catch(ArrayIndexOutOfBoundsException e)
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("setPreviewImage ArrayIndexOutOfBoundsException. ")).append(previewItem).toString());
                return;
            }
            catch(IllegalArgumentException e)
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("setPreviewImage IllegalArgumentException. ")).append(previewItem).toString());
                return;
            }
            catch(OutOfMemoryError e)
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("setPreviewImage OutOfMemoryError. ")).append(previewItem).toString());
                return;
            }
            finally
            {
                // loadingPreview is cleared after success and after each caught failure, so a
                // later getPreviewImage call can queue another load while loadAttempts is below 3.
                synchronized(this)
                {
                    previewItem.loadingPreview = false;
                }
            }
            return;

        case 2:
            MessageListItem stickerItem = (MessageListItem)context.getData();
            try
            {
                byte data[] = StickerManager.getStickerData(stickerItem.stickerPackId, stickerItem.stickerVersion, stickerItem.stickerIndex);
                AppImage sticker;
                // Null or empty data, or a failed decode, leaves stickerImage at the placeholder
                // and sends no notification.
                if(data != null && data.length > 0 && (sticker = AppImage.createFromBytes(data, 0, data.length)) != null)
                {
                    synchronized(stickerItem)
                    {
                        stickerItem.stickerImage = sticker;
                    }
                    stickerItem.notifyChanged();
                }
            }
            catch(OutOfMemoryError e)
            {
                e.printStackTrace();
                Logger.logTagged("MessageListItemModel", (new StringBuffer("sticker load failed : ")).append(e).toString());
            }
            catch(Exception exception)
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("sticker load failed : ")).append(exception.toString()).toString());
                // Only exceptions other than OutOfMemoryError delete the sticker GIF file for
                // stickerIndex; an out-of-memory failure is only logged.
                FileUtil2.deleteFile(StickerManager.getStickerGifPath(stickerItem.stickerIndex));
            }
            finally
            {
                synchronized(stickerItem)
                {
                    stickerItem.loadingPreview = false;
                }
            }
            break;

        case 3:
            ProfileImageManager.getInstance().refreshProfileImage((String)context.getData(), false);
            return;

        case 4:
            ChatScreen.showChatScreen((String)context.getData(), null, false);
            return;

        case 5:
            ChatUtil.openUrl((String)context.getData());
            break;

        default:
            break;
        }
    }

    /**
     * When onRelease has set needsReload in low memory mode, the history row is read again by chat
     * name and by the label parsed as a message id, and refresh restores the cleared text fields.
     * A failed read leaves history null, and needsReload is cleared either way, so no second read
     * happens until the next release.
     */
    public void onRefresh()
    {
        ChatHistoryDto history = null;
        if(needsReload)
            try
            {
                history = ChatHistoryDao.getInstance().getChatHistoryByMessageId(chat.getName(), new Integer(Integer.parseInt(getLabel())));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        needsReload = false;
        refresh(history);
    }

    public void onLongPress(int index)
    {
        // Playback is stopped before the listener handles the long press at the given index.
        Logger.logTagged("MessageListItemModel", (new StringBuffer(">>> onLongPressedItem called : index=")).append(index).toString());
        // Playback is stopped before the listener handles the long press at the given index.
        AudioPlayer.getInstance().requestStop();
        listener.onCount(index);
    }

    public void onRelease()
    {
        // Images go back to the placeholder and the load counters reset, so the next get call
        // starts a fresh load. In low memory mode the text fields are also dropped and needsReload
        // makes onRefresh read them back.
        synchronized(this)
        {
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

    /**
     * Stops playback only when this item is currently marked as playing.
     */
    public void onDetach()
    {
        if(playing)
            AudioPlayer.getInstance().requestStop();
    }

    public void onAttach()
    {
    }

    /**
     * Items with an empty label sort after labelled ones. When both statuses count as sent, items
     * are ordered by time. Otherwise labels are compared as integers, so "12" against "9" gives 3,
     * and a label that cannot be parsed makes the two items compare equal.
     */
    public int compareTo(MessageListItem other)
    {
        if(this == other)
            return 0;
        if(other == null)
            return 1;
        if(CommonUtils.isEmpty(getLabel()) && !CommonUtils.isEmpty(other.getLabel()))
            return 1;
        if(!CommonUtils.isEmpty(getLabel()) && CommonUtils.isEmpty(other.getLabel()))
            return -1;
        if(ChatHistoryDao.isSentStatus(status) && ChatHistoryDao.isSentStatus(other.status))
            if(time > other.time)
                return 1;
            else
            if(time < other.time)
                return -1;
            else
                return 0;
        try
        {
            return Integer.parseInt(getLabel()) - Integer.parseInt(other.getLabel());
        }
        catch(NumberFormatException e) { }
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

    /**
     * The remaining time is audioLength minus playPosition, floored at 0. For example 5000 and
     * position 3000 format 2000, while a position past the end formats 0.
     */
    public String getAudioLength()
    {
        int remaining = audioLength - playPosition;
        if(remaining < 0)
            remaining = 0;
        return ChatUtil.formatDuration(remaining);
    }

    /**
     * failed ends up true only for status VALUE_3 or VALUE_5, unless the item is a VALUE_8 or
     * VALUE_9 type, reserved sending is enabled and the message is still queued in
     * ReservedSendQueue. A sent VALUE_9 item with status VALUE_6 also starts its preview load
     * here.
     */
    public void refresh(ChatHistoryDto history)
    {
        update(history);
        failed = false;
        if(ChatHistoryDao.isSentStatus(status))
        {
            failed = false;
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

    /**
     * Returns the current image at once. While it is still a placeholder and fewer than three
     * attempts were made, it counts an attempt and queues a type 1 task. After three failed loads
     * the placeholder is returned with no new work until onSelect, onRelease or setExtraText reset
     * the count.
     */
    public AppImage getPreviewImage()
    {
        synchronized(this)
        {
            if((previewImage == null || previewImage == INVISIBLE_IMAGE || previewImage == INVISIBLE_LINK_IMAGE) && loadAttempts < 3)
            {
                // Index 12 items use the link placeholder. Because the placeholder is assigned
                // before the check below, that check's image test always passes, and whether a
                // task is queued depends on chat and loadingPreview.
                if(getIndex() == 12)
                    previewImage = INVISIBLE_LINK_IMAGE;
                else
                    previewImage = INVISIBLE_IMAGE;
                loadAttempts++;
                // only one preview load may run at a time
                if(chat != null && (previewImage == null || previewImage == INVISIBLE_IMAGE || previewImage == INVISIBLE_LINK_IMAGE) && !loadingPreview)
                {
                    loadingPreview = true;
                    ErrorContext task = new ErrorContext(1, this);
                    task.setHandler(this);
                    jp.quatenex.line.s40.TaskRunner.execute("MessageListItemModel::setPreviewImage", task);
                }
            }
        }
        return previewImage;
    }

    /**
     * Works like getPreviewImage but uses the sticker placeholder and posts a type 2 task to the
     * shared stickerDownloader queue, and it needs no chat. loadAttempts and loadingPreview are
     * shared with the preview path.
     */
    public AppImage getStickerImage()
    {
        synchronized(this)
        {
            if((stickerImage == null || stickerImage == INVISIBLE_IMAGE) && loadAttempts < 3)
            {
                stickerImage = INVISIBLE_IMAGE;
                loadAttempts++;
                if((stickerImage == null || stickerImage == INVISIBLE_IMAGE) && !loadingPreview)
                {
                    loadingPreview = true;
                    ErrorContext task = new ErrorContext(2, this);
                    task.setHandler(this);
                    stickerDownloader.post(task);
                }
            }
        }
        return stickerImage;
    }

    /**
     * Splits members by state: VALUE_1 members go into string 124 and the rest into string 125.
     * With both groups present the result is two lines, 124 then 125; with no other members only
     * the 124 line is returned, even when that group is empty.
     */
    private static String buildMembersText(Vector members)
    {
        Vector value1Members = new Vector();
        Vector otherMembers = new Vector();
        for(int i = 0; i < members.size(); i++)
        {
            GroupMember groupmember = (GroupMember)members.elementAt(i);
            if(groupmember.getState() == MemberState.VALUE_1)
                value1Members.addElement(groupmember);
            else
                otherMembers.addElement(groupmember);
        }

        if(otherMembers.size() > 0)
        {
            StringBuffer stringbuffer = new StringBuffer();
            if(value1Members.size() > 0)
                stringbuffer.append(StringUtils.formatString(124, new Object[] {
                    joinMemberNames(null, value1Members)
                })).append("\n");
            stringbuffer.append(StringUtils.formatString(125, new Object[] {
                joinMemberNames(null, otherMembers)
            }));
            return stringbuffer.toString();
        } else
        {
            return StringUtils.formatString(124, new Object[] {
                joinMemberNames(null, value1Members)
            });
        }
    }

    /**
     * Returns null as soon as the current user is among the members, and update turns that into
     * string 137. Otherwise all members are formatted into string 126, or the result is the empty
     * string when the vector is empty.
     */
    private static String buildLeaveText(Vector members)
    {
        String userId = AuthManager.getInstance().getUserId();
        Vector others = new Vector();
        for(int i = 0; i < members.size(); i++)
        {
            GroupMember groupmember = (GroupMember)members.elementAt(i);
            if(userId.equals(groupmember.getUserId()))
                return null;
            others.addElement(groupmember);
        }

        if(others.size() > 0)
            return StringUtils.formatString(126, new Object[] {
                joinMemberNames(null, others)
            });
        else
            return "";
    }

    /**
     * Sorts the vector in place, then joins display names with commas and cuts the trailing comma,
     * so three members give "A,B,C". A null member or an empty user id uses the default name. The
     * first parameter is not read.
     */
    private static String joinMemberNames(String unused, Vector members)
    {
        ChatUtil.sortMembers(members);
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < members.size(); i++)
        {
            GroupMember groupmember = (GroupMember)members.elementAt(i);
            String name;
            if(groupmember != null && !CommonUtils.isEmpty(groupmember.getUserId()))
            {
                ContactModel contact = ContactChangeListener.getInstance().getContact(groupmember.getUserId(), null);
                if(contact != null)
                    name = contact.getDisplayName();
                else
                    name = LoadingImageHolder.defaultName;
            } else
            {
                name = LoadingImageHolder.defaultName;
            }
            stringbuffer.append(name).append(",");
        }

        if(stringbuffer.length() > 0)
            return stringbuffer.toString().substring(0, stringbuffer.length() - 1);
        else
            return "";
    }

    /**
     * These static accessors let AudioPlayListener change playback state; they read and write the
     * fields without taking the item's lock.
     */
    static void setPlaying(MessageListItem item, boolean playing)
    {
        item.playing = playing;
    }

    static char[] getFilePathChars(MessageListItem item)
    {
        return item.filePath;
    }

    static void setPlayPosition(MessageListItem item, int position)
    {
        item.playPosition = position;
    }

    static int getPlayPosition(MessageListItem item)
    {
        return item.playPosition;
    }

    /**
     * A null history leaves every field unchanged. Otherwise the whole copy runs under the item's
     * lock, the lock the image getters also use.
     */
    public void update(ChatHistoryDto history)
    {
        synchronized(this)
        {
            if(history == null)
                return;
            // A VALUE_0 or VALUE_4 row that is not waiting in ReservedSendQueue is written back to
            // the database as VALUE_3. This happens before the fields below are copied from
            // history.
            if((history.getStatus().equals(ConnectionState.VALUE_0) || history.getStatus().equals(ConnectionState.VALUE_4)) && !ReservedSendQueue.getInstance().containsReservedMessage(history.getChatId(), history.getLocalId()))
            {
                Logger.logTagged("MessageListItemModel", (new StringBuffer("checkFailMessage FAILED : dto=")).append(history).toString());
                ChatHistoryDao.getInstance().updateChatHistoryStatus(history.getChatId(), history.getLocalId(), ConnectionState.VALUE_3);
            }
            String reference = history.getReference();
            String contents = history.getContents();
            text = reference != null ? reference.toCharArray() : null;
            status = (byte)history.getStatus().getValue();
            type = (byte)history.getType().getValue();
            time = history.getCreateTime().getTime();
            // A missing or empty server id maps to 0, which makes getUnreadText return the empty
            // string.
            if(history.getServerId() != null && history.getServerId().length() > 0)
                serverId = Long.parseLong(history.getServerId());
            else
                serverId = 0L;
            expireTime = history.getSequence();
            ChatHistoryParameters chathistoryparameters = new ChatHistoryParameters(history.getPayload());
            stickerPackId = chathistoryparameters.getStickerPackageId();
            stickerVersion = (int)chathistoryparameters.getStickerPackageVer();
            stickerIndex = chathistoryparameters.getStickerId();
            String lengthText = chathistoryparameters.getAudioLength();
            if(lengthText != null)
            {
                // Only the part before the first dot is parsed, so "12.7" gives 12. A value that
                // cannot be parsed keeps the previous audioLength.
                int dot = lengthText.indexOf('.');
                if(dot > 0)
                    lengthText = lengthText.substring(0, dot);
                try
                {
                    audioLength = Integer.parseInt(lengthText);
                }
                catch(NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
            String path = chathistoryparameters.getFilePath();
            String url = chathistoryparameters.getLinkUrl();
            filePath = path != null ? path.toCharArray() : null;
            linkUrl = url != null ? url.toCharArray() : null;
            if(type == EventType.VALUE_3.getValue() || type == EventType.VALUE_2.getValue())
            {
                String membersText = null;
                // Member text is built only for status VALUE_1 or VALUE_2. Otherwise contents
                // becomes null, and so does displayText unless a tag is set.
                if(status == ConnectionState.VALUE_1.getValue() || status == ConnectionState.VALUE_2.getValue())
                {
                    ChatHistoryDao.getInstance();
                    Vector members = ChatHistoryDao.parseHistoryItems(contents);
                    Logger.logTagged("BUG_FIND", (new StringBuffer("getMsgInviteLeave : ")).append(contents).append(", ").append(members.size()).toString());
                    if(type == EventType.VALUE_2.getValue())
                        membersText = buildMembersText(members);
                    else
                    if((membersText = buildLeaveText(members)) == null)
                        membersText = StringUtils.getString(137);
                }
                contents = membersText;
            } else
            if(type == EventType.VALUE_7.getValue() || type == EventType.VALUE_6.getValue())
            {
                String eventText = "";
                if(status == ConnectionState.VALUE_1.getValue() || status == ConnectionState.VALUE_2.getValue())
                {
                    // Type VALUE_7 needs at least three lines of content, because lines[2] is read.
                    String lines[] = CommonUtils.split(contents, "\n");
                    if(type == EventType.VALUE_7.getValue())
                        eventText = ChatUtil.formatEventMessage(lines[0], lines[2]);
                    else
                        eventText = ChatUtil.formatSingleEventMessage(lines[0]);
                }
                contents = eventText;
            }
            // A non-empty tag blanks the text. Otherwise types VALUE_9, VALUE_5 and VALUE_8
            // replace contents with a description built from the reference.
            if(!CommonUtils.isEmpty(history.getTag()))
            {
                history.getTag();
                contents = "";
            } else
            if(type == EventType.VALUE_9.getValue())
                contents = ChatUtil.describeMediaMessage(reference);
            else
            if(type == EventType.VALUE_5.getValue())
                contents = ChatUtil.describeStickerMessage(reference);
            else
            if(type == EventType.VALUE_8.getValue())
                contents = ChatUtil.describeAttachmentMessage(reference);
            displayText = contents != null ? contents.toCharArray() : null;
        }
    }

    /**
     * Fields start as placeholders and zeros, with expireTime at -1, until update fills them from
     * a history row.
     */
    public MessageListItem(ItemList itemlist, ChatDto chatdto, String label, int index, ImageContext imagecontext, RecordListener2 recordListener)
    {
        super(itemlist, index, label);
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
        listener = recordListener;
    }

    /**
     * The placeholder images are compared by identity in getPreviewImage and getStickerImage,
     * which is how a not-yet-loaded image is told apart from a real one.
     */
    private static AppImage INVISIBLE_IMAGE = ImageCache.load("/img/img_invisible.png");
    private static AppImage INVISIBLE_LINK_IMAGE = ImageCache.load("/img/img_invisible_link.png");
    /**
     * A single sticker queue is shared by every item.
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
    /**
     * Counts preview and sticker load attempts together; both getters stop queueing once it
     * reaches 3.
     */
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
    /**
     * Set while a preview or sticker task is pending. The flag is shared by both kinds of load, so
     * a pending load of one kind blocks queueing the other.
     */
    private boolean loadingPreview;
    private boolean playing;
    /**
     * One listener instance serves every item and receives the item itself as the playback key.
     */
    private static PlaybackListener audioListener = new AudioPlayListener();
}
