package unnamed;

/**
 * BinaryCodec over a ByteStream. Values are big-endian; a string is its UTF-8 length as an int
 * (-1 for null) followed by the bytes. Reads go from the stream's read position and add the bytes
 * read to the cursor, when one is given; writes go to the write position and return their size.
 */
public final class BinaryStream implements BinaryCodec {
    private ByteStream stream;
    private byte[] work = new byte[8];

    public BinaryStream(ByteStream stream) {
        this.stream = stream;
    }

    public final String toString() {
        return String.valueOf(this.stream);
    }

    public final ByteStream getStream() {
        return this.stream;
    }

    private byte[] fill(int len, SeekCursor cursor) {
        byte[] buf = len <= this.work.length ? this.work : new byte[len];
        if (len > 0) {
            this.stream.read(buf, 0, len);
        }
        if (cursor != null) {
            cursor.setValue(cursor.getValue() + len);
        }
        return buf;
    }

    public final byte readByte(SeekCursor cursor) {
        return fill(1, cursor)[0];
    }

    public final boolean readBoolean(SeekCursor cursor) {
        return readByte(cursor) != 0;
    }

    public final short readShort(SeekCursor cursor) {
        byte[] b = fill(2, cursor);
        return (short) (((b[0] & 0xff) << 8) | (b[1] & 0xff));
    }

    public final int readInt(SeekCursor cursor) {
        byte[] b = fill(4, cursor);
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    public final long readLong(SeekCursor cursor) {
        long high = readInt(cursor) & 0xffffffffL;
        long low = readInt(cursor) & 0xffffffffL;
        return (high << 32) | low;
    }

    public final double readDouble(SeekCursor cursor) {
        return Double.longBitsToDouble(readLong(cursor));
    }

    public final byte[] readBytes(int len, SeekCursor cursor) {
        byte[] result = new byte[len];
        if (len > 0) {
            this.stream.read(result, 0, len);
        }
        if (cursor != null) {
            cursor.setValue(cursor.getValue() + len);
        }
        return result;
    }

    public final String readString(SeekCursor cursor) {
        int len = readInt(cursor);
        if (len < 0) {
            return null;
        }
        try {
            return new String(readBytes(len, cursor), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IoErrorWrapper(e);
        }
    }

    private int put(int len) {
        this.stream.write(this.work, 0, len);
        return len;
    }

    public final int writeByte(byte v) {
        this.work[0] = v;
        return put(1);
    }

    public final int writeBoolean(boolean v) {
        return writeByte((byte) (v ? 1 : 0));
    }

    public final int writeShort(short v) {
        this.work[0] = (byte) (v >> 8);
        this.work[1] = (byte) v;
        return put(2);
    }

    public final int writeInt(int v) {
        Element.writeInt(v, this.work, 0);
        return put(4);
    }

    public final int writeLong(long v) {
        Element.writeInt((int) (v >>> 32), this.work, 0);
        Element.writeInt((int) v, this.work, 4);
        return put(8);
    }

    public final int writeDouble(double v) {
        return writeLong(Double.doubleToLongBits(v));
    }

    public final int writeBytes(byte[] v) {
        if (v.length > 0) {
            this.stream.write(v, 0, v.length);
        }
        return v.length;
    }

    public final int writeString(String v) {
        if (v == null) {
            return writeInt(-1);
        }
        byte[] bytes;
        try {
            bytes = v.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IoErrorWrapper(e);
        }
        return writeInt(bytes.length) + writeBytes(bytes);
    }

    /**
     * Closes the stream; pending bytes are written and both positions start over.
     */
    public final void reset() {
        this.stream.close();
    }

    public final int getPosition() {
        int position = this.stream.getReadPosition();
        return position < 0 ? 0 : position;
    }

    public final void setPosition(int pos) {
        this.stream.setReadPosition(pos);
    }

    public final int getLength() {
        return this.stream.getMaxPosition();
    }

    /**
     * Moves the write position; -1 means the end of the data.
     */
    public final void setLength(int len) {
        this.stream.setWritePosition(len);
    }

    /**
     * The write position: where the next write lands, the end of the data unless setLength moved
     * it.
     */
    public final int available() {
        int position = this.stream.getWritePosition();
        return position < 0 ? this.stream.getMaxPosition() : position;
    }

    /**
     * Bytes written so far.
     */
    public final int size() {
        return available();
    }

    /**
     * Everything written so far, read back from the start.
     */
    public final byte[] toByteArray() {
        setPosition(0);
        return readBytes(size(), null);
    }

    /**
     * Bytes left to read from the read position.
     */
    public final int remaining() {
        return getLength() - getPosition();
    }
}
