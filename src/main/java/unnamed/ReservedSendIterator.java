/*
 * Walks the owner's reserved-send table as a Cursor. The constructor opens a loader over the table
 * and records the store's getVersion value as the position. isValid reports whether records
 * remain. Each current call loads the next record and turns it into a message through the owner. A
 * record whose chat history is gone is deleted from the table on the way.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ReservedSendMessageDto;

final class ReservedSendIterator implements Cursor {

    /**
     * The store's getVersion value, or -1 when opening the store failed; position returns it
     * unchanged.
     */
    private int index;
    /**
     * Stays null after a storage error in the constructor, which makes isValid false and current
     * return null.
     */
    private Loader cursor;
    private ReservedSendManager owner;

    private ReservedSendIterator(ReservedSendManager owner) {
        this.owner = owner;
        this.index = -1;
        this.cursor = null;

        try {
            // A storage error here is swallowed and leaves the defaults set above.
            MessageStore store = ReservedSendManager.getDatabaseOf(owner);
            this.cursor = store.createRecord(true, true);
            this.index = store.getVersion();
        } catch (IoErrorWrapper ignored) {
            ;
        }

    }

    public final boolean isValid() {
        return this.cursor != null?this.cursor.isLoaded():false;
    }

    /**
     * Reads the next record and builds its message through the owner. A null record, a missing
     * history or a storage error each give null.
     */
    public final Object current() {
        if(this.cursor != null) {
            try {
                Source source;
                if((source = this.cursor.load()) == null) {
                    return null;
                }

                ReservedSendMessageDto reserved;
                if((reserved = (ReservedSendMessageDto)source.getLastItem()) == null) {
                    return null;
                }

                ChatMessageIndex message = ReservedSendManager.buildMessageFor(this.owner, reserved.getChatId(), reserved.getLocalId(), reserved);
                // drop reserved entries whose history no longer exists
                if(message == null) {
                    this.owner.clearRecord(reserved.getChatId(), reserved.getLocalId());
                }

                return message;
            } catch (IoErrorWrapper ignored) {
                return null;
            }
        }

        return null;
    }

    public final int position() {
        return this.index;
    }

    /**
     * Package-visible entry used by openQueueIterator; the byte is ignored.
     */
    ReservedSendIterator(ReservedSendManager owner, byte unused) {
        this(owner);
    }
}
