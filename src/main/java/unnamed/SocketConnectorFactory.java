/*
 * Makes one connection opener per endpoint; no socket opens until open() is called.
 */
package unnamed;

final class SocketConnectorFactory implements ConnectionFactory {

	public final ConnectionHandle createConnector(ConnectionEndpoint endpoint) {
		return new SocketConnectionOpener(this, endpoint);
	}
}
