/*
 * Keeps one date-divider cell per day in a ChatScreen's message list, adding them as records
 * arrive. entries holds the divider cells inserted so far, and clear forgets them without removing
 * them from the list.
 */
package unnamed;

import java.util.Vector;

final class RecordList {
    private ChatScreen owner;
    private Vector entries;

    RecordList(ChatScreen owner) {
        this.owner = owner;
        entries = new Vector();
    }

    final void clear() {
        entries = new Vector();
    }

    /**
     * For a day already present, an earlier record moves that divider's text and time back, and
     * moves its cell up to the record's position when that position is not below it. A record
     * earlier than some divider but placed after it adds nothing. Otherwise a new divider is
     * inserted at the record's layout index.
     */
    final void addRecord(MessageListItemModel record) {
        if (record == null) return;

        boolean shouldAppend = true;
        for (int i = 0; i < entries.size(); i++) {
            MessageListItemModel existing = (MessageListItemModel) entries.elementAt(i);
            if (CommonUtils.isSameDay(record.getTime(), existing.getTime())) {
                // An entry for this day exists; move it if the new record comes earlier
                shouldAppend = false;
                MessageListItemModel newer = record;
                MessageListItemModel older = existing;
                long tNew = 0;
                long tOld = 0;
                // Times of 0 or less compare as 0.
                if (newer != null && newer.getTime() > 0) {
                    tNew = newer.getTime();
                }
                if (older != null && older.getTime() > 0) {
                    tOld = older.getTime();
                }
                long comparison = tNew - tOld;
                if (comparison == 0 && newer != null && older != null) {
                    // Equal times fall back to comparing the texts as integers, so both must
                    // parse; e.g. 12 against 15 gives -3, making the new record the earlier one.
                    comparison = Integer.parseInt(newer.getText()) - Integer.parseInt(older.getText());
                }
                if (comparison < 0) {
                    existing.setText(record.getText());
                    existing.setTime(record.getTime());
                    if (record.getLayoutIndex() <= existing.getLayoutIndex()) {
                        ChatScreen.getMessages(owner).moveCell(existing, record.getLayoutIndex());
                    }
                }
                break;
            } else if (record.getTime() < existing.getTime() && record.getLayoutIndex() > existing.getLayoutIndex()) {
                shouldAppend = false;
                break;
            }
        }
        if (shouldAppend) {
            int insertIdx = record.getLayoutIndex();
            MessageListItemModel item = new MessageListItemModel(ChatScreen.getMessageList(owner), null, record.getText(), 10, null, null);
            item.setTime(record.getTime());
            ChatScreen.getMessages(owner).insertCell(item, insertIdx);
            entries.addElement(item);
        }
    }
}
