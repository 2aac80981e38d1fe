package com.nokia.mid.s40.codec;

/**
 * All put calls discard their input, and getData always returns an empty array.
 */
public class DataEncoder {
	public DataEncoder(String mimeType) {
	}

	public byte[] getData() {
		return new byte[0];
	}

	public void put(int type, String name, boolean value) {
	}

	public void put(int type, String name, double value) {
	}

	public void put(int type, String name, long value) {
	}

	public void put(int type, String name, String value) {
	}

	public void put(String name, byte[] value, int length) {
	}

	public void putEnd(int type, String name) {
	}

	public void putStart(int type, String name) {
	}
}
