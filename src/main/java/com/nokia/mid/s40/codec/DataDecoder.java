package com.nokia.mid.s40.codec;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the items that DataEncoder writes, in order. Each getter checks that the next item has
 * the asked type and kind; on a mismatch or at the end of the data it throws IOException and
 * stays where it was, so a caller may try another read.
 */
public class DataDecoder {
	private final byte[] data;
	private final int end;
	private int pos;

	public DataDecoder(String mimeType, byte[] data, int offset, int length) {
		this.data = data;
		this.pos = offset;
		this.end = offset + Math.max(length, 0);
	}

	private DataInputStream streamAt(int from) {
		return new DataInputStream(new ByteArrayInputStream(data, from, end - from));
	}

	/** Reads the next item's head; returns {type, kind} and leaves the stream at its value. */
	private int[] peekHead(DataInputStream in) throws IOException {
		if (in.available() < 2) {
			throw new IOException("no more items");
		}
		int type = in.readUnsignedByte();
		int kind = in.readUnsignedByte();
		in.readUTF();
		return new int[] { type, kind };
	}

	private DataInputStream expect(int type, int kind) throws IOException {
		DataInputStream in = streamAt(pos);
		int[] head = peekHead(in);
		if ((type >= 0 && head[0] != type) || head[1] != kind) {
			throw new IOException("unexpected item " + head[0] + "/" + head[1]);
		}
		return in;
	}

	private void commit(DataInputStream in) throws IOException {
		pos = end - in.available();
	}

	public boolean getBoolean() throws IOException {
		DataInputStream in = expect(0, DataEncoder.VALUE);
		boolean value = in.readBoolean();
		commit(in);
		return value;
	}

	public byte[] getByteArray() throws IOException {
		DataInputStream in = expect(DataEncoder.BYTES, DataEncoder.VALUE);
		byte[] value = new byte[in.readInt()];
		in.readFully(value);
		commit(in);
		return value;
	}

	public void getEnd(int maxItemCount) throws IOException {
		commit(expect(maxItemCount, DataEncoder.END));
	}

	public double getFloat(int precision) throws IOException {
		DataInputStream in = expect(DataEncoder.FLOAT, DataEncoder.VALUE);
		double value = in.readDouble();
		commit(in);
		return value;
	}

	public long getInteger(int maxBits) throws IOException {
		DataInputStream in = expect(maxBits, DataEncoder.VALUE);
		long value = in.readLong();
		commit(in);
		return value;
	}

	public String getName() throws IOException {
		DataInputStream in = streamAt(pos);
		in.readUnsignedByte();
		in.readUnsignedByte();
		return in.readUTF();
	}

	public void getStart(int maxItemCount) throws IOException {
		commit(expect(maxItemCount, DataEncoder.START));
	}

	public String getString(int maxItemCount) throws IOException {
		DataInputStream in = expect(maxItemCount, DataEncoder.VALUE);
		String value = in.readBoolean() ? in.readUTF() : null;
		commit(in);
		return value;
	}

	public int getType() throws IOException {
		return peekHead(streamAt(pos))[0];
	}

	public boolean listHasMoreItems() throws IOException {
		if (pos >= end) {
			return false;
		}
		return peekHead(streamAt(pos))[1] != DataEncoder.END;
	}
}
