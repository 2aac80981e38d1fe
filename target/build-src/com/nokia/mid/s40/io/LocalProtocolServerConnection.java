package com.nokia.mid.s40.io;

import javax.microedition.io.Connection;

/**
 * Server side: reports the client's domain and policy, plus its local name.
 */
public interface LocalProtocolServerConnection extends Connection {
	String getClientDomain();

	String getClientSecurityPolicy();

	String getLocalName();
}
