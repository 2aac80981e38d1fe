package unnamed;

/**
 * Read state of one chat: the id of its last unread message, the one a read mark is sent for.
 */
public final class ChatCacheEntry {
    private String chatId;
    private String lastMessageId;

    ChatCacheEntry(String chatId, String lastMessageId) {
        this.chatId = chatId;
        this.lastMessageId = lastMessageId;
    }

    public final String getChatId() {
        return this.chatId;
    }

    public final String getLastMessageId() {
        return this.lastMessageId;
    }
}
