package com.nokia.mid.s40.codec;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes typed, named items into a byte buffer: for each item a type byte, a kind byte (0 value,
 * 1 start of a structure, 2 its end), the name, then the value. Types 0 are booleans, 1 to 9
 * integers, 10 to 13 strings, 14 to 16 structures; byte arrays use BYTES and floats FLOAT.
 * DataDecoder reads the same layout back.
 */
public class DataEncoder {
	static final int BYTES = 18;
	static final int FLOAT = 19;
	static final int VALUE = 0;
	static final int START = 1;
	static final int END = 2;

	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(buffer);

	public DataEncoder(String mimeType) {
	}

	public byte[] getData() {
		return buffer.toByteArray();
	}

	private void head(int type, int kind, String name) throws IOException {
		out.writeByte(type);
		out.writeByte(kind);
		out.writeUTF(name == null ? "" : name);
	}

	public void put(int type, String name, boolean value) throws IOException {
		head(type, VALUE, name);
		out.writeBoolean(value);
	}

	public void put(int type, String name, double value) throws IOException {
		head(FLOAT, VALUE, name);
		out.writeDouble(value);
	}

	public void put(int type, String name, long value) throws IOException {
		head(type, VALUE, name);
		out.writeLong(value);
	}

	public void put(int type, String name, String value) throws IOException {
		head(type, VALUE, name);
		out.writeBoolean(value != null);
		if (value != null) {
			out.writeUTF(value);
		}
	}

	public void put(String name, byte[] value, int length) throws IOException {
		head(BYTES, VALUE, name);
		out.writeInt(length);
		out.write(value, 0, length);
	}

	public void putEnd(int type, String name) throws IOException {
		head(type, END, name);
	}

	public void putStart(int type, String name) throws IOException {
		head(type, START, name);
	}
}
