/*
 * Callback receiving progress, per-item and completion notices for message list items.
 */
package unnamed;

public interface MessageCallback {

    void onProgress(int progress);

    void onComplete(MessageListItemModel item);

    void onItem(int index, MessageListItemModel item);
}
