/*
 * Describes one record's index entry: id, key name, file offset, length, status and a fragment.
 * writeFields and readFrom use the same field order: magic byte, id, key name, length, status.
 * Subclasses append their own data by overriding writeRecord and readFrom, and they define the
 * search key and ordering.
 */
package unnamed;

public abstract class RecordIndex implements Orderable {
    public static byte MAGIC_CODE = 'w';

    public static byte STATUS_NONE = 0;
    public static byte STATUS_ACTIVE = 1;

    public int id = -1;
    public Element keyValue;
    public String keyName;
    /**
     * Copied by copyFrom but not serialized by writeFields.
     */
    public short index; // seek index

    // files informations
    public int seekPos;
    public int length;
    public byte status; // record state       
    public RecordFragment fragment;

    // constructor
    public RecordIndex() {
    }

    public RecordIndex(RecordFragment fragment) {
        this.fragment = fragment;
    }

    // public methods
    public void copyFrom(RecordIndex another) {
        this.id = another.id;
        this.fragment = another.fragment;
        this.keyName = another.keyName;
        this.index = another.index;
        this.seekPos = another.seekPos;
        this.length = another.length;
        this.status = another.status;
        this.keyValue = another.keyValue;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[key=");
        sb.append(keyName);
        sb.append(", id=");
        sb.append(id);
        sb.append(", seek=(");
        sb.append(seekPos);
        sb.append(",");
        sb.append(length);
        sb.append("), status=");
        sb.append(status);
        sb.append(", index=");
        sb.append(index);

        sb.append(", fragment=A:");
        sb.append(fragment.getRemaining());
        sb.append(",D:");
        sb.append(fragment.getConsumed());
        sb.append(",T:");
        sb.append(fragment.getSize());
        sb.append("]");
        return sb.toString();
    }

    public void clear() {
        keyName = null;
        fragment = null;
        keyValue = null;
    }

    /**
     * Only STATUS_ACTIVE counts as active; any other status byte is inactive.
     */
    public final boolean isActive() {
        if (status == RecordIndex.STATUS_ACTIVE) {
            return true;
        } else {
            return false;
        }

    }
    
    public final int writeFields(BinaryCodec b)
    {
        b.writeByte(MAGIC_CODE);
        b.writeInt(id);
        // magic code and id are counted as a fixed 5 bytes
        int w = 5;
        w += b.writeString(keyName);
        w += b.writeInt(length);
        w += b.writeByte(status);
        return w;
    }
    
    /**
     * Subclasses call this first and then append their fields, so readFrom can read them back in
     * the same order.
     */
    public int writeRecord(BinaryCodec b) {
        return writeFields(b);        
    }
    
    public void readFrom(BinaryCodec b, SeekCursor c) throws IoErrorWrapper {
        // Records the entry's start before any read advances the cursor. The magic byte is checked
        // first, so a misaligned or corrupt offset fails before the other fields are read.
        seekPos = c.getValue();

        byte magic = b.readByte(c);
        if (magic != RecordIndex.MAGIC_CODE) {
            throw new IoErrorWrapper(
                    "cannot load index of which magic code invalid. data may be corrupted. : seekpos = "
                            + seekPos);
        }
        id = b.readInt(c);
        keyName = b.readString(c);
        length = b.readInt(c);
        status = b.readByte(c);
    }
    
    public abstract boolean setSearchKey(Element key);

    public abstract boolean setOrder(Element key);

    public abstract boolean matchesSearchKey(Element searchKey);

    public abstract Element getSearchKey();

    public abstract Element getOrder();
}
