package unnamed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

/**
 * The chat list: one ChatDto per chat, kept in the "chatlist" table under the chat id and held in
 * memory once read. Every change is broadcast on the listeners with the chat id. Messages stored
 * for the chat that is open on screen are kept as pending, by message id, until they are read
 * back from the store.
 */
public final class ChatCache {
    private static ChatCache instance = null;

    private Hashtable chats = null;
    /**
     * Guarded by this object; ChatHistoryDao drops from pendingHistories the messages it reads
     * back from the store or deletes.
     */
    String currentChatId = "";
    Hashtable pendingHistories = new Hashtable();
    private EventBus listeners = new EventBus("chatlist");

    public static synchronized ChatCache getInstance() {
        if (instance == null) {
            instance = new ChatCache();
        }
        return instance;
    }

    private ChatCache() {
    }

    private static MessageStore getTable() {
        return NetworkTransport.getInstance().openConnection(DbTableNames.chatListTable, DbTableNames.chatListTable);
    }

    /**
     * Reads every stored chat the first time the list is needed.
     */
    private synchronized Hashtable loaded() {
        if (this.chats == null) {
            Hashtable table = new Hashtable();
            MessageStore store = getTable();
            Vector keys = store.listAll();
            for (int i = 0; i < keys.size(); i++) {
                String chatId = (String) keys.elementAt(i);
                ChatDto chat = (ChatDto) store.loadRecord(chatId);
                if (chat != null) {
                    chat.setChatId(chatId);
                    table.put(chatId, chat);
                }
            }
            this.chats = table;
        }
        return this.chats;
    }

    public final EventBus getListeners() {
        return this.listeners;
    }

    public final EventBus getEvents() {
        return this.listeners;
    }

    /**
     * Newest first, as ChatListPanel.refreshList keeps its rows: each chat goes before the first
     * chat not newer than it. A chat with no time (no message yet) counts as 0, as it is stored.
     */
    public final synchronized Vector getAllChats() {
        Vector result = new Vector();
        Enumeration e = loaded().elements();
        while (e.hasMoreElements()) {
            ChatDto chat = (ChatDto) e.nextElement();
            int index = 0;
            while (index < result.size() && timeOf((ChatDto) result.elementAt(index)) > timeOf(chat)) {
                index++;
            }
            result.insertElementAt(chat, index);
        }
        return result;
    }

    private static long timeOf(ChatDto chat) {
        return chat.getLastUpdated() == null ? 0 : chat.getLastUpdated().getTime();
    }

    public final synchronized ChatDto getChat(String chatId) {
        if (chatId == null) {
            return null;
        }
        return (ChatDto) loaded().get(chatId);
    }

    /**
     * Stores the chat under its id and tells the listeners.
     */
    public final void saveChat(ChatDto chat) {
        synchronized (this) {
            loaded().put(chat.getChatId(), chat);
            getTable().upsertRecord(chat.getChatId(), chat);
        }
        this.listeners.broadcast(chat.getChatId());
    }

    public final void insertChat(ChatDto chat) {
        saveChat(chat);
    }

    public final void updateChat(ChatDto chat) {
        saveChat(chat);
    }

    /**
     * A chat update from the server names the chat and a new title.
     */
    public final void updateChat(String chatId, String value) {
        ChatDto chat = getChat(chatId);
        if (chat != null) {
            chat.setTitle(value);
            saveChat(chat);
        }
    }

    /**
     * The read mark sent for the chat (sendChatChecked) names the last message read: the chat's
     * unread marker at that message is cleared. The chat id stays.
     */
    public final void updateChatAttribute(String chatId, String attribute) {
        updateLastSendChecked(chatId, attribute);
    }

    public final void refreshMemberStatus(ChatDto chat) {
        saveChat(chat);
    }

    public final void deleteChat(String chatId) {
        synchronized (this) {
            loaded().remove(chatId);
            getTable().clearKey(chatId);
        }
        this.listeners.broadcast(chatId);
    }

    public final void removeChatForLeaving(String chatId) {
        deleteChat(chatId);
    }

    /**
     * Empties the chat's unread state and last message, keeping the chat in the list.
     */
    public final void clearChat(String chatId, long sequence) {
        ChatDto chat = getChat(chatId);
        if (chat != null) {
            chat.setLastMessage("");
            chat.setUnreadCount(0);
            chat.clearUnread(chat.getUnreadId());
            saveChat(chat);
        }
    }

    public final void markChatRead(String chatId) {
        ChatDto chat = getChat(chatId);
        if (chat != null && chat.getUnreadCount() > 0) {
            chat.setUnreadCount(0);
            saveChat(chat);
        }
    }

    public final synchronized void clearAll() {
        Enumeration e = loaded().keys();
        MessageStore store = getTable();
        while (e.hasMoreElements()) {
            store.clearKey((String) e.nextElement());
        }
        this.chats.clear();
        this.pendingHistories.clear();
    }

    /**
     * Unread messages of every chat but the one given ("" counts them all).
     */
    public final synchronized int getUnreadCount(String exceptChatId) {
        int count = 0;
        Enumeration e = loaded().elements();
        while (e.hasMoreElements()) {
            ChatDto chat = (ChatDto) e.nextElement();
            if (!chat.getChatId().equals(exceptChatId)) {
                count += chat.getUnreadCount();
            }
        }
        return count;
    }

    public final synchronized void setCurrentChatId(String chatId) {
        this.currentChatId = chatId == null ? "" : chatId;
        this.pendingHistories.clear();
    }

    public final ChatCacheEntry getReadState(String chatId) {
        ChatDto chat = getChat(chatId);
        return chat == null ? null : new ChatCacheEntry(chatId, chat.getUnreadId());
    }

    public final String getServerMessageIdOfUnreadLastMessage(String chatId) {
        ChatDto chat = getChat(chatId);
        return chat == null ? null : chat.getUnreadId();
    }

    /**
     * Records that the partner read the chat up to the message state given.
     */
    public final void updateLastSendChecked(String chatId, String state) {
        ChatDto chat = getChat(chatId);
        if (chat != null) {
            chat.clearUnread(state);
            saveChat(chat);
        }
    }

    /**
     * The messages stored for the open chat that its screen has not read back yet.
     */
    public final synchronized Vector getPendingMessages() {
        Vector result = new Vector();
        Enumeration e = this.pendingHistories.elements();
        while (e.hasMoreElements()) {
            result.addElement(e.nextElement());
        }
        return result;
    }

    /**
     * Called for each stored message: one of the open chat is kept for its screen, and with
     * updateCache the chat's last message follows it.
     */
    public final void cacheHistory(ChatHistoryDto history, boolean updateCache) {
        synchronized (this) {
            if (this.currentChatId.equals(history.getChatId())) {
                this.pendingHistories.put(history.getMessageId(), history);
            }
        }
        if (updateCache) {
            updateLastMessage(history);
        }
    }

    public final void updateLastMessage(ChatHistoryDto history) {
        saveHistory(history, history.getContents(), false);
    }

    public final void updateChatTitle(ChatHistoryDto history) {
        ChatDto chat = getChat(history.getChatId());
        if (chat != null) {
            saveChat(chat);
        }
    }

    /**
     * Puts the message into its chat's row: the preview text and time, and, for a message from
     * someone else, one more unread (once: a message stored again, as its row is written on insert
     * and on its status updates, is no newer than the chat's last); the open chat's room marks it
     * read at the batch's end (ChatScreen.reportStatus). With updateRecipientOnly the row is stored
     * only if the chat already exists.
     */
    public final void saveHistory(ChatHistoryDto history, String preview, boolean updateRecipientOnly) {
        String chatId = history.getChatId();
        ChatDto chat = getChat(chatId);
        if (chat == null) {
            if (updateRecipientOnly) {
                return;
            }
            chat = new ChatDto();
            chat.setChatId(chatId);
        }
        chat.setLastMessage(preview);
        chat.setLastUpdated(history.getCreateTime() != null ? history.getCreateTime() : new Date());
        if (!history.isAuthorMissing() && history.hasServerId()
                && Long.parseLong(history.getServerId()) > chat.getLastSeq()) {
            chat.setUnreadCount(chat.getUnreadCount() + 1);
            chat.updateUnread(Long.parseLong(history.getServerId()), history.getServerId());
        }
        saveChat(chat);
    }

    /**
     * Ids of the group chats (type 3) that have this member.
     */
    public static Vector getRoomIdsForMember(String mid) {
        Vector result = new Vector();
        Vector chats = getInstance().getAllChats();
        for (int i = 0; i < chats.size(); i++) {
            ChatDto chat = (ChatDto) chats.elementAt(i);
            if (chat.getType() == 3 && chat.getMember(mid) != null) {
                result.addElement(chat.getChatId());
            }
        }
        return result;
    }
}
