/*
 * Static helpers that load a chat from the ChatDao returned by ChatCache, change or read its
 * member list, and save the chat back only when something changed. Each method does nothing (or
 * returns an empty Vector) when no chat exists for the id.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class ChatDao2
{
  private static ChatDao2 instance;

  public static synchronized ChatDao2 getInstance()
  {
    return instance == null ? (instance = new ChatDao2()) : instance;
  }

  public static void updateChatMember(String chatId, String newMemberId)
  {
    ChatDao daoInstance = ChatCache.getInstance();

    ChatDto result = daoInstance.getChat(chatId);
    if (result == null) {
      return;
    }
    // A non-null result from addMember is taken as the change that makes a save worthwhile.
    if (result.addMember(newMemberId) != null)
      daoInstance.saveChat(result);
  }

  public static void updateChatMembers(String chatId, Vector removedMemberIds)
  {
    ChatDao daoInstance = ChatCache.getInstance();
    ChatDto result = daoInstance.getChat(chatId);
    if (result == null) {
      return;
    }
    // Stays false if no id was actually removed, so an empty or unmatched list causes no save.
    boolean changed = false;

    for (int i = 0; i < removedMemberIds.size(); i++) {
      String mid = (String)removedMemberIds.elementAt(i);
      if (result.removeMember(mid)) {
        changed = true;
      }
    }

    if (changed)
      daoInstance.saveChat(result);
  }

  public static Vector getChatMembers(String chatId)
  {
    ChatDao daoInstance = ChatCache.getInstance();
    ChatDto result = daoInstance.getChat(chatId);
    if (result == null) {
      // An empty Vector instead of null lets callers iterate without a null check.
      return new Vector();
    }

    return result.getMemberIds();
  }
}
