package unnamed;

/**
 * Makes a ConnectionHandle for the given endpoint.
 */
public interface ConnectionFactory {
    ConnectionHandle createConnector(ConnectionEndpoint endpoint);
}
