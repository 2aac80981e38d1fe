package com.nokia.mid.s40.io;

public interface LocalMessageProtocolServerConnection extends
		LocalProtocolServerConnection {
	/**
	 * Accepts a client and returns it as a message connection.
	 */
	LocalMessageProtocolConnection acceptAndOpen();
}
