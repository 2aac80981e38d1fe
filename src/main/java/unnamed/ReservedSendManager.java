/*
 * Runs the reserved-send queue on two stores. A table holds one record per queued message, keyed
 * by makeKey of chat id and local id. The chat history DAO holds the message content and status.
 * The protected methods answer the queue's questions and perform its steps against these stores:
 * presence checks, payload building, file upload, status and time updates, and pausing or resuming
 * the polling socket around a run. As a TransferListener it forwards upload progress for history
 * items and never cancels. It also keeps per-type send latency statistics, which waitForConnection
 * resets and snapshotListeners formats.
 */
package unnamed;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.ReservedSendMessageDto;

public final class ReservedSendManager extends MessageQueue implements TransferListener {

    /**
     * Per-type latency value indexed by slot (0 TEXT, 1 STICKER, 2 IMAGE, 3 AUDIO). It holds the
     * first sample, then the average of the stored value and each new sample.
     */
    private long[] latencySums = new long[4];
    /**
     * Samples accepted per slot; zero makes snapshotListeners print only "0ms".
     */
    private long[] latencyCounts = new long[4];
    /**
     * Smallest latency per slot, set to 99999999 by waitForConnection so the first sample replaces
     * it.
     */
    private long[] latencyMins = new long[4];

    /**
     * Only ChatHistoryDto items are forwarded, keyed by their chat and message ids; other items
     * are ignored.
     */
    public final void onProgress(Object item, long current, long total) {
        if(item instanceof ChatHistoryDto) {
            ChatHistoryDto history = (ChatHistoryDto)item;
            this.notifyProgress(history.getChatId(), history.getMessageId(), current, total);
        }

    }

    public final void onRange(Object item, long current, long total) {
    }

    /**
     * Always false, so uploads using this listener are never cancelled by it.
     */
    public final boolean accepts(Object item) {
        return false;
    }

    /**
     * Formats one line per slot. For example, count 2, value 150 and minimum 100 give "TEXT :
     * 150ms, 100ms, (2)", while an empty slot gives "IMAGE : 0ms (0)".
     */
    public final String snapshotListeners() {
        StringBuffer buffer;
        (buffer = new StringBuffer()).append("[Message Statistics]");

        for(int i = 0; i < this.latencySums.length; ++i) {
            String label = "";
            switch(i) {
                case 0:
                    label = "TEXT";
                    break;
                case 1:
                    label = "STICKER";
                    break;
                case 2:
                    label = "IMAGE";
                    break;
                case 3:
                    label = "AUDIO";
            }

            buffer.append(new StringBuffer("\n").append(label).append(" : ").toString());
            if(this.latencyCounts[i] > 0L) {
                buffer.append(this.latencySums[i]);
                buffer.append("ms, ");
                buffer.append(this.latencyMins[i]);
                buffer.append("ms, ");
            } else {
                buffer.append("0ms ");
            }

            buffer.append("(");
            buffer.append(this.latencyCounts[i]);
            buffer.append(")");
        }

        return buffer.toString();
    }

    /**
     * Each call reopens the send-queue table, switches its current session's enabled flag on, and
     * writes the session back before the store is used.
     */
    private static MessageStore getReservedSendTable() {
        MessageStore store;
        LightRecordProperty2 session;
        (session = (store = NetworkTransport.getInstance().openConnection(DbTableNames.chatHistoryTable, DbTableNames.chatSendQueueTable)).getCurrentSession()).enabled = true;
        store.setCurrentSession(session);
        return store;
    }

    /**
     * True when a record exists under the message's key; a storage error is logged and reads as
     * false.
     */
    protected final boolean shouldSend(String chatId, Integer localId) {
        String key = this.makeKey(chatId, localId);
        try {
            return getReservedSendTable().hasRecord(key);
        } catch (IoErrorWrapper error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Upserts a record holding only the chat and local ids, so repeating the call for one message
     * replaces its record instead of adding another. Storage errors are logged and swallowed.
     */
    protected final void markSending(String chatId, Integer localId) {
        try {
            MessageStore store = getReservedSendTable();
            String key = this.makeKey(chatId, localId);
            ReservedSendMessageDto reserved;
            (reserved = new ReservedSendMessageDto()).setChatId(chatId);
            reserved.setLocalId(localId);
            store.upsertRecord(key, reserved);
        } catch (IoErrorWrapper error) {
            error.printStackTrace();
        }
    }

    /**
     * Removes the message's record; a storage error is logged and the record may remain.
     */
    protected final void clearRecord(String chatId, Integer localId) {
        try {
            getReservedSendTable().clearKey(this.makeKey(chatId, localId));
        } catch (IoErrorWrapper error) {
            error.printStackTrace();
        }
    }

    /**
     * Puts every queued message whose history reads COMPLETED back to NEW. Records without a
     * history, or with another status, are left alone, and no record is removed. A storage error
     * stops the walk where it is.
     */
    protected final synchronized void flushOutgoing() {
        try {
            Loader loader = getReservedSendTable().createRecord(true, true);

            while(loader.isLoaded()) {
                ReservedSendMessageDto reserved;
                if((reserved = (ReservedSendMessageDto)loader.load().getLastItem()) != null) {
                    ChatHistoryDto history;
                    if((history = ChatHistoryDao.getInstance().getHistoryById(reserved.getChatId(), reserved.getLocalId())) != null
                            && history.getStatus() == MessageStatus.COMPLETED) {
                        ChatHistoryDao.getInstance().updateStatus(reserved.getChatId(), reserved.getLocalId(), MessageStatus.NEW);
                    }
                }
            }
        } catch (IoErrorWrapper error) {
            error.printStackTrace();
        }
    }

    /**
     * The local ids, as text, of chatId's reserved messages. A storage error ends the list early.
     */
    public final Vector listReservedIds(String chatId) {
        Vector ids = new Vector();
        try {
            Loader loader = getReservedSendTable().createRecord(true, true);
            while(loader.isLoaded()) {
                ReservedSendMessageDto reserved = (ReservedSendMessageDto)loader.load().getLastItem();
                // chatId must not be null, because equals is called on it.
                if(reserved != null && chatId.equals(reserved.getChatId())) {
                    ids.addElement(String.valueOf(reserved.getLocalId()));
                }
            }
        } catch (IoErrorWrapper error) {
            error.printStackTrace();
        }
        return ids;
    }

    /**
     * Each call gives a new iterator that starts at the table's first record.
     */
    protected final Cursor openQueueIterator() {
        return new ReservedSendIterator(this, (byte)0);
    }

    /**
     * Online unless onNoUpdate returns -1. Ready below requires exactly 0, so being ready implies
     * being online.
     */
    protected final boolean isOnline() {
        if(ChatSettingScreen.onNoUpdate() != -1) {
            return true;
        } else {
            return false;
        }
    }

    protected final boolean isReady() {
        if(ChatSettingScreen.onNoUpdate() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refreshes the chat's last-message text from the stored history; a message with no history
     * changes nothing.
     */
    protected final void saveMessage(ChatMessageIndex message) {
        ChatHistoryDto history;
        if((history = ChatHistoryDao.getInstance().getHistoryById(message.getChatId(), message.getLocalId())) != null) {
            ChatManager.getInstance();
            ChatManager.updateLastMessageText(history, false);
        }

    }

    /**
     * Copies the message's server id and status, plus the given time and sequence, into its
     * history entry.
     */
    protected final void updateMessage(ChatMessageIndex message, Date createdTime, long sequence) {
        ChatHistoryDao.getInstance().updateStatusAndCreatedTime(message.getChatId(), message.getLocalId(), message.getServerId(),
                                                                 message.getStatus(), createdTime, sequence);
    }

    /**
     * Passing no record makes buildReservedMessage look the record up by key.
     */
    public final ChatMessageIndex findMessage(String chatId, Integer localId) {
        return this.buildReservedMessage(chatId, localId, null);
    }

    /**
     * The queued message whose reserved record has the request sequence index (the record's id,
     * as buildReservedMessage sets it). A negative index, or no record at it (the message is no
     * longer queued), returns null.
     */
    public final ChatMessageIndex findMessageById(int index, String chatId) {
        if(index < 0) {
            return null;
        } else {
            try {
                ReservedSendMessageDto reserved;
                // recordAt reads by position, and the id and local id stored in that record select
                // the history.
                return (reserved = (ReservedSendMessageDto)getReservedSendTable().recordAt(index)) != null?this.buildReservedMessage(reserved.getChatId(), reserved.getLocalId(), reserved):null;
            } catch (IoErrorWrapper error) {
                error.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Gets its result from the history entry: with no history the result is null even if a queue
     * record exists. When a record is at hand, the summary takes the record's sent time as its
     * timestamp and the record's index as its request sequence; otherwise the summary is returned
     * as the history made it. A storage error while loading the record counts as no record.
     */
    private ChatMessageIndex buildReservedMessage(String chatId, Integer localId, ReservedSendMessageDto reserved) {
        if(reserved == null) {
            try {
                reserved = (ReservedSendMessageDto)getReservedSendTable().loadRecord(this.makeKey(chatId, localId));
            } catch (IoErrorWrapper ignored) {
                ;
            }
        }

        ChatHistoryDto history;
        if((history = ChatHistoryDao.getInstance().getHistoryById(chatId, localId)) != null) {
            ChatMessageIndex summary = history.toSummary();
            if(reserved != null) {
                summary.setTimestamp(reserved.getSentTime());
                summary.setReqSeq(reserved.getIndex());
            }

            return summary;
        } else {
            return null;
        }
    }

    /**
     * A message counts as answered exactly when its history entry still exists.
     */
    protected final boolean isResponded(String chatId, Integer localId) {
        if(ChatHistoryDao.getInstance().getHistoryById(chatId, localId) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the outgoing message from the history entry and returns null when the entry is gone.
     * The sender is the author mid, the target is the history's chat id, and the contents and
     * extra parameters are copied over.
     */
    protected final Message buildPayload(ChatMessageIndex message) {
        ChatHistoryDto history;
        if((history = ChatHistoryDao.getInstance().getHistoryById(message.getChatId(), message.getLocalId())) == null) {
            return null;
        } else {
            String chatId = message.getChatId();
            String targetId = history.getChatId();
            String authorMid = history.getAuthorMid();
            String contents = history.getContents();
            int chatType = history.getChatType();
            ChatDto chat;
            RecipientType recipientType;
            // fall back to the chat's own type when the history entry has none
            if(chatType == 0) {
                if((chat = ChatManager.getInstance().openChat(chatId, false)) != null) {
                    chatType = chat.getType();
                } else {
                    chatType = 1;
                }
            }

            // Chat type 1 maps to ZERO, 2 to ONE, 3 to TWO, and anything else to ZERO. For
            // example, type 0 with no open chat becomes 1 and then ZERO.
            recipientType = chatType != 1?(chatType != 2?(chatType == 3?RecipientType.TWO:RecipientType.ZERO):RecipientType.ONE):RecipientType.ZERO;
            Message payload;
            ResponseCode type;
            ContentType contentType;
            // CODE_9 maps to VALUE_1, CODE_5 to VALUE_7, CODE_8 to VALUE_3, and every other type
            // to VALUE_0.
            if((type = history.getType()) == ResponseCode.CODE_9) {
                contentType = ContentType.VALUE_1;
            } else if(type == ResponseCode.CODE_5) {
                contentType = ContentType.VALUE_7;
            } else if(type == ResponseCode.CODE_8) {
                contentType = ContentType.VALUE_3;
            } else {
                contentType = ContentType.VALUE_0;
            }

            payload = new Message(authorMid, targetId, recipientType, null, 0L, 0L, contents,
                                  null, false, contentType, null,
                                  null, null, null);
            payload.setContentMetadata(history.getExtraObject().toHashtable());
            return payload;
        }
    }

    /**
     * Uploads the file behind an image or audio message and throws ErrorResult for a missing
     * history or any other type. Passing this as the listener routes upload progress back through
     * onProgress.
     */
    protected final void sendRemote(ChatMessageIndex message) throws ErrorResult {
        String chatId = message.getChatId();
        Integer localId = message.getLocalId();
        SharedService service = SharedService.getInstance();
        ChatHistoryDto history;
        if((history = ChatHistoryDao.getInstance().getHistoryById(message.getChatId(), message.getLocalId())) == null) {
            throw new ErrorResult("message not found");
        } else {
            String uploadName = "";
            String filePath = "";
            Hashtable metadata = new Hashtable();
            String kind;
            if(history.getType() == ResponseCode.CODE_9) {
                kind = "image";
                // The same full-size cache path that SendImageTask.isSent copies the picked image
                // into; the upload name stays empty for images.
                filePath = CacheManager.getImagePath(chatId, String.valueOf(localId), false, true);
            } else if(history.getType() == ResponseCode.CODE_8) {
                kind = "audio";
                ChatHistoryParameters params;
                if((params = history.getExtraObject()) != null) {
                    filePath = params.getFilePath();
                    // The path and length come from the parameters SendAudioTask stores; without
                    // parameters both the path and the metadata stay empty.
                    metadata.put("audlen", params.getAudioLength());
                }

                // Local id 42 gives the file date text, then "_42.", then the configured voice
                // format.
                uploadName = (new StringBuffer(String.valueOf(CommonUtils.dateForFile()))).append("_").append(localId).append(".")
                        .append(AppSettings.voiceRecordFormat).toString();
            } else {
                throw new ErrorResult("content type not supported");
            }

            service.uploadMessageFile(true, kind, message, metadata, filePath, uploadName, true, history, this);
        }
    }

    /**
     * Resets all slots. The minimum starts at 99999999 so the first real sample becomes the
     * minimum.
     */
    public final void waitForConnection() {
        for(int i = 0; i < this.latencySums.length; ++i) {
            this.latencySums[i] = 0L;
            this.latencyCounts[i] = 0L;
            this.latencyMins[i] = 99999999L;
        }

    }

    /**
     * Records one latency sample. Non-positive samples, messages without history, and types
     * outside the four slots are dropped.
     */
    protected final synchronized void updateTimeout(ChatMessageIndex message, long latency) {
        if(latency <= 0L) {
            return;
        }

        ChatHistoryDto history;
        if((history = ChatHistoryDao.getInstance().getHistoryById(message.getChatId(), message.getLocalId())) == null) {
            return;
        }

        byte slot = -1;
        // The slots follow the labels in snapshotListeners: CODE_1 text, CODE_5 sticker, CODE_9
        // image, CODE_8 audio.
        if(history.getType() == ResponseCode.CODE_1) {
            slot = 0;
        } else if(history.getType() == ResponseCode.CODE_5) {
            slot = 1;
        } else if(history.getType() == ResponseCode.CODE_9) {
            slot = 2;
        } else if(history.getType() == ResponseCode.CODE_8) {
            slot = 3;
        }

        if(slot >= 0 && slot < this.latencySums.length) {
            ++this.latencyCounts[slot];
            // After the first sample, each sample is averaged with the stored value: stored 100
            // and new 200 gives 150, then new 50 gives 100.
            this.latencySums[slot] = this.latencyCounts[slot] == 1L ? latency : (this.latencySums[slot] + latency) / 2L;
            if(this.latencyMins[slot] > latency) {
                this.latencyMins[slot] = latency;
            }
        }

    }

    /**
     * Always flushes pending history writes first. With 3 or more queued and the scanner active,
     * it either starts DAO buffering (auto-sync on) or pauses the polling socket; 2 queued only
     * flushes.
     */
    protected final void onQueueStart(int queued) {
        ChatHistoryDao.getInstance().flushPending();
        if(queued >= 3 && ConnInfoScanner.getInstance().isActive()) {
            if(AppConfig2.autoSyncEnabled) {
                ChatHistoryDao.getInstance().startBuffering();
            } else {
                SocketClient socket;
                if((socket = ConnInfoScanner.getInstance().getPollingClient().getChannel()) != null) {
                    socket.pauseConnection(true);
                }
            }

        }
    }

    /**
     * Undoes both possible effects of onQueueStart, whichever one was applied.
     */
    protected final void onQueueEnd() {
        ChatHistoryDao.getInstance().stopBuffering();
        SocketClient socket;
        if((socket = ConnInfoScanner.getInstance().getPollingClient().getChannel()) != null) {
            socket.pauseConnection(false);
        }

    }

    /**
     * Static bridges the iterator uses; the manager argument of getDatabaseOf is not needed
     * because the table is reopened each time.
     */
    static MessageStore getDatabaseOf(ReservedSendManager manager) {
        return getReservedSendTable();
    }

    static ChatMessageIndex buildMessageFor(ReservedSendManager manager, String chatId, Integer localId,
                                            ReservedSendMessageDto reserved) {
        return manager.buildReservedMessage(chatId, localId, reserved);
    }
}
