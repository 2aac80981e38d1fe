/*
 * Adds a long ordering value and a long search key to the base index entry; callers exchange both
 * as LongValue elements. Entries built with a fragment get an order from the current time plus a
 * class-wide counter. Sorting compares by order alone. The serialized form is the base fields,
 * then order, search key and a 20-byte reserved trailer, and reads follow the same sequence.
 */
package unnamed;

import com.nhn.lightrms.types.LongValue;

public class SimpleRecordIndex extends RecordIndex {
    /**
     * Added to the clock under the class monitor, so two entries made in the same millisecond
     * still get different orders.
     */
    private static int instanceCounter = 0;

    private static short TRAILER_SIZE = 20;

    private long order;
    /**
     * -1 marks no search key; clear() restores it.
     */
    private long searchKey = -1;

    // constructor
    public SimpleRecordIndex() {
        super();
    }

    public SimpleRecordIndex(RecordFragment fragment) {
        super(fragment);
        // make mutually unique key
        synchronized (SimpleRecordIndex.class) {
            order = System.currentTimeMillis() + instanceCounter++;
        }
    }

    // public methods
    public final void copyFrom(RecordIndex another) {
        super.copyFrom(another);
        if (another instanceof SimpleRecordIndex) {
            // Order and search key are copied only from another SimpleRecordIndex; from other
            // subclasses they stay unchanged.
            order = ((SimpleRecordIndex) another).order;
            searchKey = ((SimpleRecordIndex) another).searchKey;
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[SimpleRecordIndex : ");
        sb.append(super.toString());

        sb.append(", order={");
        sb.append(order);
        sb.append("}");

        sb.append(", searchKey={");
        sb.append(searchKey);
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns 1 when this order is larger or the argument is null, -1 when smaller and 0 when
     * equal; for example, orders 10 and 7 give 1.
     */
    public final int compareForSort(Object object) {
        SimpleRecordIndex arg = (SimpleRecordIndex) object;

        if (arg == null)
            return 1; // arg>this

        if (this.order == arg.order)
            return 0;
        else if (this.order > arg.order)
            return 1; // arg>this

        return -1;
    }

    public final void clear() {
        super.clear();
        searchKey = -1;
    }

    public final int writeRecord(BinaryCodec b) {
        int w = 0;
        w += super.writeRecord(b);
        w += b.writeLong(order);
        w += b.writeLong(searchKey);

        // reserved space
        b.writeBytes(FileStore.allocate(TRAILER_SIZE));
        // The trailer size is added directly to the count; the return of writeBytes is not used.
        w += TRAILER_SIZE;
        return w;
    }

    public final void readFrom(BinaryCodec b, SeekCursor c) throws IoErrorWrapper {
        super.readFrom(b, c);
        order = b.readLong(c);
        searchKey = b.readLong(c);

        // free spaces
        b.readBytes(TRAILER_SIZE, c);
    }

    // setter & getter 
    public final boolean setSearchKey(Element key) {
        if (!(key instanceof LongValue)) {
            throw new RuntimeException("Search key type must be LongValue object.");
        }
        long longValue = ((LongValue) key).getValue();
        // Returns true only when the stored value actually changes; a LongValue equal to the
        // current key gives false.
        if (searchKey != longValue) {
            searchKey = longValue;
            return true;
        }
        return false;
    }

    public final boolean setOrder(Element key) {
        if (!(key instanceof LongValue)) {
            throw new RuntimeException("Order type must be LongValue object.");
        }

        long longValue = ((LongValue) key).getValue();
        if (order != longValue) {
            order = longValue;
            return true;
        }
        return false;
    }

    public final boolean matchesSearchKey(Element key) {
        if (!(key instanceof LongValue)) {
            throw new RuntimeException("Search key type must be LongValue object.");
        }
        long longValue = ((LongValue) key).getValue();
        if (searchKey == longValue) {
            return true;
        }
        return false;
    }

    public final Element getSearchKey() {
        return new LongValue(searchKey);
    }

    public final Element getOrder() {
        return new LongValue(order);
    }
}
