/*
 * Declares a typed binary reader and writer over a ByteStream. Each read takes a SeekCursor giving
 * its offset. Each write returns an int, which RecordIndex adds up as a byte count.
 */
package unnamed;

public interface BinaryCodec {
    // ＊ Accessor methods
    public ByteStream getStream();

    byte readByte(SeekCursor cursor);

    boolean readBoolean(SeekCursor cursor);

    short readShort(SeekCursor cursor);

    int readInt(SeekCursor cursor);

    long readLong(SeekCursor cursor);

    double readDouble(SeekCursor cursor);

    /**
     * Unlike the other reads, the length comes from the caller; SimpleRecordIndex uses it to step
     * over its reserved trailer.
     */
    byte[] readBytes(int len, SeekCursor cursor);

    String readString(SeekCursor cursor);

    int writeByte(byte v);

    int writeBoolean(boolean v);

    int writeShort(short v);

    int writeInt(int v);

    int writeLong(long v);

    int writeDouble(double v);

    int writeBytes(byte[] v);

    int writeString(String v);

    void reset();

    int getPosition();

    int getLength();

    int available();

    int remaining();

    void setPosition(int pos);

    void setLength(int len);
}
