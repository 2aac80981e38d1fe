/*
 * Keeps the items it has inserted into the chat's message list so that later items can be matched
 * against them by time. mergeItem either updates a tracked item or inserts a new one at the new
 * item's order. clear only forgets the tracked items and does not remove them from the list.
 */
package unnamed;

import java.util.Vector;

/**
 * 通知アイテムを一覧に挿入する。同じ時刻のアイテムは新たに挿入せず、既存のアイテムを更新する。
 */
final class ItemMergeList {
    private Vector items;
    private ChatScreen owner;

    ItemMergeList(ChatScreen screen) {
        owner = screen;
        items = new Vector();
    }
    
    final void clear() {
        items = new Vector();
    }
    
    final void mergeItem(MessageListItem newItem) {
        if (newItem == null) {
            return;
        }
        boolean merge = true;
        for (int i = 0; i < items.size(); i++) {
            MessageListItem item = (MessageListItem) items.elementAt(i);
            if (NotificationServiceFactory.isSame(newItem.getTime(), item.getTime())) {                
                merge = false;
                long result = 0L;
                if (newItem != null && newItem.getTime() > 0L) {
                    result += newItem.getTime();
                }
                if (item != null && item.getTime() > 0L) {
                    result -= item.getTime();
                }
                if (result == 0L && newItem != null && item != null) {
                    // Equal times fall back to comparing the content as integers, so content must
                    // be numeric here or parseInt throws; for example, contents "5" and "7" give
                    // -2, so the tracked item takes the new item's sequence and time.
                    result = Integer.parseInt(newItem.getContent()) - Integer.parseInt(item.getContent());
                }
                if (result < 0L) {
                    item.setSequence(newItem.getContent());
                    item.setTime(newItem.getTime());
                    if (newItem.getOrder() <= item.getOrder()) {
                        ChatScreen.getMessageList(owner).updateItem(item, newItem.getOrder());
                    }
                }
                return;
            } else if (newItem.getTime() < item.getTime()) {
                // A new item that is earlier than a tracked one but ordered after it is dropped
                // rather than inserted out of sequence.
                if (newItem.getOrder() > item.getOrder()) {
                    merge = false;
                    break;
                }
            }
        }
        
        if (merge) {
            int modelIndex = newItem.getOrder();
            MessageListItem mitem = new MessageListItem(ChatScreen.getListView(owner), null, newItem.getContent(), 9, null, null);
            mitem.setTime(newItem.getTime());
            ChatScreen.getMessageList(owner).insertItem(mitem, modelIndex);
            items.addElement(mitem);
        }
    }
}
