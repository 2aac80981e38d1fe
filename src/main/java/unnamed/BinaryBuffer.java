package unnamed;

import java.io.IOException;

/**
 * Growable byte buffer for request bodies, responses and SPDY frames. Writes append at the end;
 * reads start at the read position. A littleEndian flag reads and writes numbers low byte first,
 * otherwise in network order.
 */
public final class BinaryBuffer {
	private byte[] data;
	private int size = 0;
	private int readPos = 0;

	public BinaryBuffer() {
		data = new byte[64];
	}

	public BinaryBuffer(byte[] bytes) {
		this();
		if (bytes != null) write(bytes);
	}

	private void ensure(int extra) {
		if (size + extra > data.length) {
			byte[] bigger = new byte[Math.max(data.length * 2, size + extra)];
			System.arraycopy(data, 0, bigger, 0, size);
			data = bigger;
		}
	}

	public final int getSize() {
		return size;
	}

	public final int available() {
		return size - readPos;
	}

	public final void clear() {
		size = 0;
		readPos = 0;
	}

	public final void setReadPos(int pos) {
		readPos = pos;
	}

	public final void skip(int count) {
		readPos += count;
	}

	/**
	 * All bytes written, whatever the read position.
	 */
	public final byte[] peekBytes() {
		byte[] copy = new byte[size];
		System.arraycopy(data, 0, copy, 0, size);
		return copy;
	}

	/**
	 * The unread bytes; the read position moves to the end. A read position past the end fails.
	 */
	public final byte[] readRemaining() throws IOException {
		if (available() < 0) throw new IOException("buffer underflow");
		byte[] copy = new byte[available()];
		System.arraycopy(data, readPos, copy, 0, copy.length);
		readPos = size;
		return copy;
	}

	/**
	 * The bytes to send as one data frame's payload.
	 */
	public final byte[] writeData() {
		return peekBytes();
	}

	public final byte[] readAll() throws IOException {
		return readRemaining();
	}

	public final void write(byte[] bytes) {
		write(bytes, 0, bytes.length);
	}

	/**
	 * Returns the number of bytes written.
	 */
	public final int write(byte[] bytes, int offset, int length) {
		ensure(length);
		System.arraycopy(bytes, offset, data, size, length);
		size += length;
		return length;
	}

	/**
	 * A null chunk writes nothing.
	 */
	public final void writeRange(byte[] bytes, int offset, int length) {
		if (bytes != null) write(bytes, offset, length);
	}

	public final void writeBuffer(BinaryBuffer other) {
		write(other.data, 0, other.size);
	}

	public final void writeByte(int value) {
		ensure(1);
		data[size++] = (byte) value;
	}

	private void writeNumber(int value, int bytes, boolean littleEndian) {
		for (int i = 0; i < bytes; i++) {
			int shift = littleEndian ? 8 * i : 8 * (bytes - 1 - i);
			writeByte(value >> shift);
		}
	}

	public final void writeShort(int value, boolean littleEndian) {
		writeNumber(value, 2, littleEndian);
	}

	public final void writeMedium(int value, boolean littleEndian) {
		writeNumber(value, 3, littleEndian);
	}

	public final void writeInt(int value, boolean littleEndian) {
		writeNumber(value, 4, littleEndian);
	}

	/**
	 * A 16-bit length, then the UTF-8 bytes.
	 */
	public final void writeString(String value, boolean littleEndian) throws IOException {
		byte[] bytes = value.getBytes("UTF-8");
		writeShort(bytes.length, littleEndian);
		write(bytes);
	}

	/**
	 * Unsigned byte, or -1 when nothing is left.
	 */
	public final int readByte() {
		if (readPos >= size) return -1;
		return data[readPos++] & 0xff;
	}

	private int readNumber(int bytes, boolean littleEndian) throws IOException {
		if (available() < bytes) throw new IOException("buffer underflow");
		int value = 0;
		for (int i = 0; i < bytes; i++) {
			int b = data[readPos++] & 0xff;
			value |= littleEndian ? b << (8 * i) : b << (8 * (bytes - 1 - i));
		}
		return value;
	}

	public final int readShort(boolean littleEndian) throws IOException {
		return readNumber(2, littleEndian);
	}

	public final int readMedium(boolean littleEndian) throws IOException {
		return readNumber(3, littleEndian);
	}

	public final int readInt(boolean littleEndian) throws IOException {
		return readNumber(4, littleEndian);
	}

	public final String readString(boolean littleEndian) throws IOException {
		int length = readShort(littleEndian);
		if (available() < length) throw new IOException("buffer underflow");
		String value = new String(data, readPos, length, "UTF-8");
		readPos += length;
		return value;
	}
}
