/*
 * Receives a total count and list items, either alone or with a row index.
 */
package unnamed;

public interface RecordListener2 
{
    void onCount(int totalCount);
    
    void onItem(MessageListItem item);
    
    void onItemAt(int row, MessageListItem item);
}
