/*
 * Eager singleton that hands out KeepAliveHttpClient instances, each paired with a connector that
 * opens its socket lazily, and holds the shared count of open sockets.
 */
package unnamed;

public class KeepAliveConnectionFactory implements ConnectionProvider {

	private ConnectionFactory connectorFactory;
	private static ConnectionProvider instance;
	/**
	 * Raised by SocketConnectionOpener.open and lowered by KeepAliveHttpClient.close, each time
	 * under the class lock; the accessors themselves do not lock.
	 */
	private static int socketCount;
	
	static {
		instance = new KeepAliveConnectionFactory(new SocketConnectorFactory());
		socketCount = 0;
	}
	
	public static ConnectionProvider getInstance() {
		return instance;
	}

	private KeepAliveConnectionFactory(ConnectionFactory factory) {
		connectorFactory = factory;
	}

	public final ServerConnection create(ConnectionEndpoint endpoint,
			String tag) {
		ConnectionHandle handle = connectorFactory.createConnector(endpoint);
		return new KeepAliveHttpClient(this, handle, tag);
	}
	
	static int getSocketCount() {
		return socketCount;
	}

	static void setSocketCount(int count) {
		socketCount = count;
	}

}
