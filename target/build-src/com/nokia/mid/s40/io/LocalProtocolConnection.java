package com.nokia.mid.s40.io;

import javax.microedition.io.Connection;

/**
 * Connection extended with domain, local name, remote name and security policy queries.
 */
public interface LocalProtocolConnection extends Connection {
	String getDomain();

	String getLocalName();

	String getRemoteName();

	String getSecurityPolicy();
}
