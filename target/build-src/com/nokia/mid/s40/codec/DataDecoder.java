package com.nokia.mid.s40.codec;

/**
 * Every method ignores its arguments and returns a fixed default: false, zero, null or an empty
 * array. Nothing is ever decoded.
 */
public class DataDecoder {
	public DataDecoder(String mimeType, byte[] data, int offset, int length) {
	}

	public boolean getBoolean() {
		return false;
	}

	public byte[] getByteArray() {
		return new byte[0];
	}

	public void getEnd(int maxItemCount) {
	}

	public double getFloat(int precision) {
		return 0.0;
	}

	public long getInteger(int maxBits) {
		return 0;
	}

	public String getName() {
		return null;
	}

	public void getStart(int maxItemCount) {
	}

	public String getString(int maxItemCount) {
		return null;
	}

	public int getType() {
		return 0;
	}

	public boolean listHasMoreItems() {
		return false;
	}
}
