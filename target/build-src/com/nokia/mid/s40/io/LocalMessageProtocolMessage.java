package com.nokia.mid.s40.io;

/**
 * A data buffer paired with a length and a reallocatable flag.
 */
public interface LocalMessageProtocolMessage {
	byte[] getData();

	int getLength();

	boolean isReallocatable();

	void setData(byte[] buffer);

	void setReallocatable(boolean reallocatable);
}
