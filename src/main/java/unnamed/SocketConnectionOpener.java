/*
 * Opens a plain or SSL socket to one endpoint through the Java ME Connector, and adds it to the
 * shared socket count.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class SocketConnectionOpener implements ConnectionHandle {
	
	private final ConnectionEndpoint endpoint;

	public final SocketHandle open() throws IOException {
		Logger.logTagged("network", "Connecting to " + endpoint);
		String scheme;
		String address;
		if (endpoint.secure) {
			scheme = "ssl";
		} else {
			scheme = "socket";
		}
		address = scheme + "://" + endpoint.host + ":" + endpoint.port;
		SocketConnection socketConnection = (SocketConnection) Connector.open(address);

		// The count rises only after a successful open, since Connector.open throws on failure.
		synchronized (KeepAliveConnectionFactory.class) {
			KeepAliveConnectionFactory.setSocketCount(KeepAliveConnectionFactory.getSocketCount() + 1);
			Logger.logTagged("network", "##################### KeepAliveHttpClient::## Connect ## Socket Count : " + KeepAliveConnectionFactory.getSocketCount());
		}
		
		return new SocketHandle(socketConnection, endpoint);
	}
	
	SocketConnectionOpener(SocketConnectorFactory factory, ConnectionEndpoint endpoint) {
		this.endpoint = endpoint;
	}
}
