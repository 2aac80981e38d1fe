/*
 * Declares a local server connection whose acceptAndOpen yields a stream connection.
 */
package com.nokia.mid.s40.io;

public interface LocalStreamProtocolServerConnection extends
		LocalProtocolServerConnection {
	LocalStreamProtocolConnection acceptAndOpen();
}
