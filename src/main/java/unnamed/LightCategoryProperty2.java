package unnamed;

/**
 * Persistent state of one category: the last record id handed out. Kept at the head of the
 * category's base file.
 */
public final class LightCategoryProperty2 {
    long nextId = 0;

    public final String toString() {
        return new StringBuffer("[LightCategoryProperty : nextId=").append(this.nextId).append("]").toString();
    }

    final int write(BinaryCodec codec) {
        return codec.writeLong(this.nextId);
    }

    final void read(BinaryCodec codec, SeekCursor cursor) {
        this.nextId = codec.readLong(cursor);
    }
}
