/*
 * Reads and writes chat message records (ChatHistoryDto) in a per-chat MessageStore, opened
 * through NetworkTransport by chat id. An insert writes through insertDto, refreshes ChatCache and
 * then passes the chat id to the inherited writeOrBuffer, so listeners can be batched with
 * startBuffering and stopBuffering. Status updates reload the record, save it back and call
 * notifyStatusChange, which refreshes the cached last message or chat title. Member event messages
 * keep their member lists as tab-separated text through serializeMembers and parseMembers. The
 * class is a lazily created singleton.
 */
package unnamed;

import com.nhn.lightrms.types.LongValue;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.SortableItem;

/**
 * Data access for the per-chat message history tables.
 */
public final class ChatHistoryDao extends BaseDao {

    private static ChatHistoryDao instance;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ChatHistoryDao getInstance() {
        if (instance == null) {
            instance = new ChatHistoryDao();
        }
        return instance;
    }

    protected ChatHistoryDao() {
        super("ChatHistoryDao");
    }

    /**
     * A null chat id only dumps a stack trace; the table is still opened with null.
     */
    private static MessageStore getTable(String chatId) {
        if (chatId == null) {
            Logger.dumpStackTrace();
        }
        return NetworkTransport.getInstance().openConnection(DbTableNames.chatHistoryTable, chatId);
    }

    /**
     * Builds a new unsaved message stamped with the server time, status NEW, the given read count,
     * zero unread and no author.
     */
    public static ChatHistoryDto createHistory(String chatId, int chatType, int readCount) {
        ChatHistoryDto history = new ChatHistoryDto();
        history.setAuthorMid((String) null);
        history.setCreateTime(new Date(ConnectionInfoManager.getInstance().getServerTime()));
        history.setChatId(chatId);
        history.setStatus(MessageStatus.NEW);
        history.setReadCount(new Integer(readCount));
        history.setUnreadCount(new Integer(0));
        history.setChatType(chatType);
        return history;
    }

    /**
     * Returns the value from mergeRecord or upsertRecord, or -1 when an IoErrorWrapper is caught;
     * a message id of zero or less is assigned first.
     */
    private synchronized int insertDto(ChatHistoryDto history, boolean updateCache) {
        int result = -1;
        try {
            MessageStore table = getTable(history.getChatId());
            // A message id of zero or less is replaced by the record count plus one. For example,
            // a table holding 5 records gives id 6. The method lock keeps this read, the assignment
            // and the write below together.
            synchronized (this) {
                if (history.getMessageId().intValue() <= 0) {
                    history.setMessageId(new Integer(table.recordCount() + 1));
                }
            }
            LongValue serverKey = null;
            // A non-empty server id must be numeric: Long.parseLong throws NumberFormatException,
            // which is not caught here.
            if (history.getServerId() != null && history.getServerId().length() > 0) {
                serverKey = new LongValue(Long.parseLong(history.getServerId()));
                // When the author is missing and removeRecord reports true for the server key,
                // nothing is written; the local key mapped to that server id is returned as an
                // int, or -1 if that key is empty.
                if (history.isAuthorMissing() && table.removeRecord(serverKey)) {
                    String localKey = table.keyOf(serverKey);
                    if (localKey.length() <= 0) {
                        return -1;
                    }
                    return Integer.parseInt(localKey);
                }
            }
            String primaryKey = DbTableNames.toStringOrEmpty(history.getMessageId());
            // mergeRecord gets the create time in milliseconds and the server key only when both
            // exist; otherwise the record is stored by its primary key alone.
            if (history.getCreateTime() != null && serverKey != null) {
                result = table.mergeRecord(primaryKey, history, new LongValue(history.getCreateTime().getTime()), serverKey);
            } else {
                result = table.upsertRecord(primaryKey, history);
            }
            ChatCache.getInstance().cacheHistory(history, updateCache);
            // Listeners receive the chat id, so buffered inserts into one chat collapse into one
            // notification.
            writeOrBuffer(history.getChatId());
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns a Hashtable with "list" (the last item of each source), "minIndex" (the smallest
     * source size, Integer.MAX_VALUE if there were none or an error occurred) and "reachedEnd".
     */
    public final Hashtable getHistoryPage(String chatId, int messageId, int direction) {
        int limitedMessageId = Integer.MAX_VALUE;
        boolean hasMore = false;
        Vector histories = new Vector();
        try {
            MessageStore table = getTable(chatId);
            Vector records = table.listRange(direction, messageId);
            for (int i = 0; i < records.size(); i++) {
                Source source = (Source) records.elementAt(i);
                histories.addElement(source.getLastItem());
                if (limitedMessageId > source.size()) {
                    limitedMessageId = source.size();
                }
                ChatCache cache = ChatCache.getInstance();
                ChatHistoryDto history = (ChatHistoryDto) source.getLastItem();
                // Locks the cache because currentChatId is checked and pendingHistories is changed
                // as one step; an entry for a loaded message of the open chat is dropped.
                synchronized (cache) {
                    if (cache.currentChatId != null && cache.currentChatId.equals(history.getChatId())) {
                        ChatHistoryDto cached = (ChatHistoryDto) cache.pendingHistories.get(history.getMessageId());
                        if (cached != null) {
                            cache.pendingHistories.remove(history.getMessageId());
                        }
                    }
                }
            }
            // For example, with direction 20 and 12 records returned, reachedEnd is true; it is
            // also true whenever some source has size 0.
            hasMore = limitedMessageId == 0 || records.size() < direction;
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        Hashtable result = new Hashtable();
        result.put("list", histories);
        result.put("minIndex", new Integer(limitedMessageId));
        result.put("reachedEnd", new Boolean(hasMore));
        return result;
    }

    /**
     * Walks the cursor from createRecord(false, true) and returns the first non-null server id it
     * meets; null if none is found or on error.
     */
    public final String getLastServerId(String chatId) {
        try {
            MessageStore table = getTable(chatId);
            Loader cursor = table.createRecord(false, true);
            while (cursor.isLoaded()) {
                Source source = cursor.load();
                ChatHistoryDto history = (ChatHistoryDto) source.getLastItem();
                if (history.getServerId() != null) {
                    return history.getServerId();
                }
            }
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        return null;
    }

    public final ChatHistoryDto getHistoryById(String chatId, Integer messageId) {
        ChatHistoryDto result = null;
        try {
            MessageStore table = getTable(chatId);
            result = (ChatHistoryDto) table.loadRecord(DbTableNames.toStringOrEmpty(messageId));
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        return result;
    }

    public final ChatHistoryDto getHistoryByServerId(String chatId, String serverId) {
        // An empty chat id returns null without opening a table; serverId must parse as a long.
        if (CommonUtils.isEmpty(chatId)) {
            return null;
        }
        try {
            MessageStore table = getTable(chatId);
            return (ChatHistoryDto) table.saveRecord(new LongValue(Long.parseLong(serverId)));
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Records with status NEW are never looked up. Others are matched by message id first, then by
     * server id; an IoErrorWrapper yields null.
     */
    private ChatHistoryDto findExistingHistory(ChatHistoryDto history) {
        if (history.getStatus() == MessageStatus.NEW) {
            return null;
        }
        ChatHistoryDto result = null;
        try {
            MessageStore table = getTable(history.getChatId());
            result = (ChatHistoryDto) table.loadRecord(DbTableNames.toStringOrEmpty(history.getMessageId()));
            if (result != null) {
                return result;
            }
            if (history.getServerId() == null) {
                return null;
            }
            result = (ChatHistoryDto) table.saveRecord(new LongValue(Long.parseLong(history.getServerId())));
        } catch (IoErrorWrapper e) {
        }
        return result;
    }

    /**
     * With checkExisting true, an already stored record's id is returned and nothing is written.
     * Otherwise the result of insertDto is returned boxed, -1 on failure.
     */
    public final Integer insertHistory(ChatHistoryDto history, boolean checkExisting, boolean updateCache) {
        if (checkExisting) {
            ChatHistoryDto existing = findExistingHistory(history);
            if (existing != null) {
                return existing.getMessageId();
            }
        }
        int messageId = insertDto(history, updateCache);
        if (Logger.isLevelEnabled(0)) {
            Logger.logTagged("ChatHistoryDao", new StringBuffer().append("insertHistory : ").append(history.getChatId()).append(", ").append(history.getMessageIdString())
                    .append(", ").append(history.getCreateTime()).append("(").append(history.getCreateTime() != null ? history.getCreateTime().getTime() : -1L).append(")").toString());
        }
        return new Integer(messageId);
    }

    /**
     * Does nothing when the record is missing or when a CONFIRMED record would go back to
     * UPLOADING; otherwise it saves the status, caches the record and notifies.
     */
    public final void updateStatus(String chatId, Integer messageId, MessageStatus status) {
        Logger.logTagged("ChatHistoryDao", new StringBuffer().append("updateChatHistoryStatus : ").append(chatId).append(", ").append(messageId).append(", ").append(status)
                .toString());
        ChatHistoryDto history = null;
        try {
            MessageStore table = getTable(chatId);
            String key = DbTableNames.toStringOrEmpty(messageId);
            history = (ChatHistoryDto) table.loadRecord(key);
            if (history == null) {
                return;
            }
            MessageStatus oldStatus = history.getStatus();
            if (oldStatus == MessageStatus.CONFIRMED && status == MessageStatus.UPLOADING) {
                return;
            }
            history.setStatus(status);
            table.upsertRecord(key, history);
            ChatCache.getInstance().cacheHistory(history, true);
            notifyStatusChange(history, oldStatus, status);
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushes the table before reading and closes it in the inner finally, even on an early
     * return. A CONFIRMED to UPLOADING request keeps CONFIRMED but still applies the other fields.
     * The whole update is skipped when the old status is pending and the target is COMPLETED.
     */
    public final void updateStatusAndCreatedTime(String chatId, Integer messageId, String serverId, MessageStatus status, Date createTime, long updateTime) {
        ChatHistoryDto history = null;
        // Tracks how far the update got; written to the log in every case.
        int updateStep = 0;
        // Stays NEW in the log when the record is never loaded.
        MessageStatus oldStatus = MessageStatus.NEW;
        MessageStatus targetStatus = status;
        try {
            MessageStore table = getTable(chatId);
            try {
                table.flush();
                String key = DbTableNames.toStringOrEmpty(messageId);
                history = (ChatHistoryDto) table.loadRecord(key);
                updateStep = 1;
                if (history != null) {
                    updateStep = 2;
                    oldStatus = history.getStatus();
                    if (oldStatus == MessageStatus.CONFIRMED && targetStatus == MessageStatus.UPLOADING) {
                        targetStatus = oldStatus;
                    }
                    updateStep = 3;
                    // For example, an UPLOADING record with target CONFIRMED passes here, unless
                    // UPLOADING counts as pending.
                    if (!oldStatus.isPending() || targetStatus != MessageStatus.COMPLETED) {
                        history.updateSequenceNo(updateTime);
                        history.setStatus(targetStatus);
                        updateStep = 4;
                        // A server id is set only on a record that has none, and the table's
                        // server-key mapping is updated with it.
                        if (!history.hasServerId() && serverId != null) {
                            history.setServerId(serverId);
                            table.replaceRecord(key, new LongValue(Long.parseLong(serverId)));
                        }
                        updateStep = 5;
                        if (createTime != null) {
                            history.setCreateTime(createTime);
                            table.storeRecord(key, new LongValue(createTime.getTime()));
                        }
                        // Example trace: a missing record returns with step 1 logged, a skipped
                        // COMPLETED update with step 3, and a fully successful run with step 9.
                        updateStep = 6;
                        table.upsertRecord(key, history);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } finally {
                table.close();
            }
            ChatCache.getInstance().cacheHistory(history, true);
            // The chat's last message text is refreshed only on the UPLOADING to CONFIRMED
            // transition.
            if (oldStatus == MessageStatus.UPLOADING && targetStatus == MessageStatus.CONFIRMED) {
                ChatManager.getInstance();
                ChatManager.updateLastMessageText(history, false);
            }
            notifyStatusChange(history, oldStatus, targetStatus);
            updateStep = 9;
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        } finally {
            Logger.errorTagged("ChatHistoryDao", new StringBuffer()
                    .append("updateChatHistoryStatusAndCreatedTime called : ").append(chatId).append(", ").append(messageId).append(", ")
                    .append(targetStatus).append("(").append(status).append("/").append(oldStatus).append("), ").append(serverId).append(", ").append(createTime)
                    .append("(").append(createTime != null ? createTime.getTime() : -1L).append("), ").append(updateTime).append(", ").append(updateStep).toString());
        }
    }

    /**
     * Acts only for records whose author is missing and whose status really changed. Leaving a
     * retryable status refreshes the last message; entering one refreshes the chat title.
     */
    private static void notifyStatusChange(ChatHistoryDto history, MessageStatus oldStatus, MessageStatus newStatus) {
        if (history.isAuthorMissing() && oldStatus != newStatus) {
            if (oldStatus.isRetryable() && !newStatus.isRetryable()) {
                ChatCache.getInstance().updateLastMessage(history);
            } else if (newStatus.isRetryable()) {
                ChatCache.getInstance().updateChatTitle(history);
            }
        }
    }

    /**
     * The cached last message is updated from the record before its key is cleared, while the
     * record can still be read.
     */
    public final void deleteHistory(String chatId, Integer messageId) {
        try {
            MessageStore table = getTable(chatId);
            String key = DbTableNames.toStringOrEmpty(messageId);
            ChatHistoryDto history = (ChatHistoryDto) table.loadRecord(key);
            if (history != null) {
                ChatCache.getInstance().updateLastMessage(history);
            }
            table.clearKey(key);
            // A deleted message of the open chat must not come back with its pending messages.
            ChatCache.getInstance().pendingHistories.remove(messageId);
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the history table name and the chat id to sendHeader, then marks the chat read in the
     * cache; errors are only printed.
     */
    public static void deleteByChat(String chatId) {
        try {
            NetworkTransport.getInstance().sendHeader(DbTableNames.chatHistoryTable, chatId);
            ChatCache.getInstance().markChatRead(chatId);
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes only the history table name to sendData, with no chat id; errors are only printed.
     */
    public static void clearAll() {
        try {
            NetworkTransport.getInstance().sendData(DbTableNames.chatHistoryTable);
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores eventType as the author mid and the serialized members as contents, inserting without
     * the existence check. When includeInUnreadCount is true, each member of type 2 is passed by
     * title to ChatMemberHelper.removeMember.
     */
    public final Integer insertMemberEventHistory(String chatId, String eventType, Vector kickedOutMembers, Date createTime, MessageStatus status, boolean includeInUnreadCount) {
        ChatHistoryDto history = new ChatHistoryDto();
        history.setType(ResponseCode.CODE_2);
        history.setChatId(chatId);
        history.setAuthorMid(eventType);
        history.setContents(serializeMembers(kickedOutMembers));
        history.setCreateTime(createTime);
        history.setStatus(status);
        Integer messageId = insertHistory(history, false, true);
        ChatManager.updateLastMessageText(history, false);
        if (includeInUnreadCount) {
            for (int i = 0; i < kickedOutMembers.size(); i++) {
                SortableItem member = (SortableItem) kickedOutMembers.elementAt(i);
                if (member.getType() == 2) {
                    ChatMemberHelper.getInstance();
                    ChatMemberHelper.removeMember(chatId, member.getTitle());
                }
            }
        }
        return messageId;
    }

    /**
     * Inserts the member-list message, then passes the titles of all the given members to
     * ChatMemberHelper.removeMembers in a single call.
     */
    public final Integer insertMemberListHistory(String chatId, Vector newMembers, Date createTime, MessageStatus status) {
        ChatHistoryDto history = new ChatHistoryDto();
        history.setType(ResponseCode.CODE_3);
        history.setChatId(chatId);
        history.setContents(serializeMembers(newMembers));
        history.setCreateTime(createTime);
        history.setStatus(status);
        Integer messageId = insertHistory(history, false, true);
        ChatManager.updateLastMessageText(history, false);
        Vector wipedKnown = new Vector();
        for (int i = 0; i < newMembers.size(); i++) {
            SortableItem member = (SortableItem) newMembers.elementAt(i);
            wipedKnown.addElement(member.getTitle());
        }
        ChatMemberHelper.getInstance();
        ChatMemberHelper.removeMembers(chatId, wipedKnown);
        return messageId;
    }

    /**
     * A null string gives an empty Vector, so parseMembers(null) returns no members.
     */
    private static final Vector splitTabFields(String str) {
        if (str == null) {
            return new Vector();
        }
        String[] tokens = CommonUtils.split(str, "\t");
        Vector result = new Vector();
        for (int i = 0; i < tokens.length; i++) {
            result.addElement(tokens[i]);
        }
        return result;
    }

    // Members are stored as tab separated triples of type code, title and sort key.
    private String serializeMembers(Vector members) {
        // Type codes: getType 0 gives "2", 2 gives "1", 3 gives "0", and any other gives "2". For
        // example, one type-3 member titled a with sort key b becomes "0\ta\tb" once the trailing
        // tab is removed.
        StringBuffer buffer = new StringBuffer();
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                SortableItem member = (SortableItem) members.elementAt(i);
                if (member.getType() == 0) {
                    buffer.append("2\t");
                } else if (member.getType() == 2) {
                    buffer.append("1\t");
                } else if (member.getType() == 3) {
                    buffer.append("0\t");
                } else {
                    buffer.append("2\t");
                }
                buffer.append(member.getTitle()).append("\t").append(member.getSortKey());
                buffer.append("\t");
            }
        }
        if (buffer.length() > 0) {
            buffer.delete(buffer.length() - 1, buffer.length());
        }
        return buffer.toString();
    }

    /**
     * Reads triples of type, title and sort key. It stops once fewer than two tokens remain, and a
     * missing sort key becomes "". Duplicate titles keep the first entry. "0" maps to type 3, "1"
     * to 2 and anything else to 1, so a member stored from type 0 reads back as type 1.
     */
    public static Vector parseMembers(String serialized) {
        ObjectSet seen = new ObjectSet();
        Vector result = new Vector();
        Vector tokens = splitTabFields(serialized);
        for (int i = 0; i < tokens.size(); i += 3) {
            if (tokens.size() <= i + 1) {
                break;
            }
            String typeString = (String) tokens.elementAt(i);
            String title = (String) tokens.elementAt(i + 1);
            String sortKey;
            if (tokens.size() <= i + 2) {
                sortKey = "";
            } else {
                sortKey = (String) tokens.elementAt(i + 2);
            }
            SortableItem member = new SortableItem();
            member.setTitle(title);
            member.setSortKey(sortKey);
            if ("0".equals(typeString)) {
                member.setType(3);
            } else if ("1".equals(typeString)) {
                member.setType(2);
            } else {
                member.setType(1);
            }
            if (!seen.contains(member.getTitle())) {
                seen.add(member.getTitle());
                result.addElement(member);
            }
        }
        return result;
    }

    /**
     * Any content type not listed here, including null, maps to CODE_1.
     */
    public static ResponseCode toHistoryType(ContentType type) {
        if (type == ContentType.VALUE_7) {
            return ResponseCode.CODE_5;
        } else if (type == ContentType.VALUE_1) {
            return ResponseCode.CODE_9;
        } else if (type == ContentType.VALUE_3) {
            return ResponseCode.CODE_8;
        } else if (type == ContentType.VALUE_2) {
            return ResponseCode.CODE_12;
        } else if (type == ContentType.VALUE_6) {
            return ResponseCode.CODE_4;
        } else if (type == ContentType.VALUE_12) {
            return ResponseCode.CODE_10;
        } else if (type == ContentType.VALUE_9) {
            return ResponseCode.CODE_11;
        }
        return ResponseCode.CODE_1;
    }

    /**
     * VALUE_2 counts only when AppSettings.isSpecialDevice is set; null is never displayable.
     */
    public static boolean isDisplayableType(ContentType type) {
        if (type == null) {
            return false;
        }
        boolean result = type == ContentType.VALUE_7 || type == ContentType.VALUE_1 || type == ContentType.VALUE_0 || type == ContentType.VALUE_3 || type == ContentType.VALUE_9 || type == ContentType.VALUE_12;
        if (!result) {
            return AppSettings.isSpecialDevice && type == ContentType.VALUE_2;
        }
        return result;
    }
}
