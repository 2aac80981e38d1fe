package com.nokia.mid.s40.io;

/**
 * Adds message send and receive to the name and policy queries.
 */
public interface LocalMessageProtocolConnection extends
		LocalProtocolConnection {
	LocalMessageProtocolMessage newMessage(byte[] buffer);

	int receive(byte[] buffer);

	void receive(LocalMessageProtocolMessage message);

	void send(byte[] buffer, int sendMode, int size);
}
