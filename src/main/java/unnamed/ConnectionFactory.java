package unnamed;

/**
 * Opens a ConnectionHandle for the given endpoint.
 */
public interface ConnectionFactory {
    ConnectionHandle open(ConnectionEndpoint endpoint);
}
