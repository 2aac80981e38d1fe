/*
 * Reads and edits the member ids of chats held in ChatCache. Each method fetches the ChatDto by
 * chat id and returns quietly, or with an empty Vector, when the cache has none. It writes the
 * chat back through saveChat only when its check on the edit passes. The instance is a lazily
 * created singleton, although every method is static.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

/** Helper for removing and reading member ids of cached ChatDto rows. */
public final class ChatMemberHelper {
    private static ChatMemberHelper instance;

    public static synchronized ChatMemberHelper getInstance() {
        if (instance == null) {
            instance = new ChatMemberHelper();
        }
        return instance;
    }

    public static void removeMember(String chatId, String memberId) {
        ChatDto chat = ChatCache.getInstance().getChat(chatId);
        if (chat == null) {
            return;
        }
        if (chat.addMember(memberId) != null) {
            ChatCache.getInstance().saveChat(chat);
        }
    }

    /**
     * Counts the ids actually removed, so that one save follows any number of removals. For
     * example, ids a and b with only a present give removed 1 and one save, and no matches give no
     * save.
     */
    public static void removeMembers(String chatId, Vector memberIds) {
        ChatDto chat = ChatCache.getInstance().getChat(chatId);
        if (chat == null) {
            return;
        }
        int removed = 0;
        for (int i = 0; i < memberIds.size(); ++i) {
            if (chat.removeMember((String) memberIds.elementAt(i))) {
                removed++;
            }
        }
        if (removed > 0) {
            ChatCache.getInstance().saveChat(chat);
        }
    }

    /**
     * An uncached chat gives a new empty Vector; otherwise the chat's getMemberIds result is
     * returned as is.
     */
    public static Vector getMembers(String chatId) {
        ChatDto chat = ChatCache.getInstance().getChat(chatId);
        if (chat == null) {
            return new Vector();
        }
        return chat.getMemberIds();
    }
}
