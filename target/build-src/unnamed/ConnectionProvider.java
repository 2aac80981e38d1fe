package unnamed;

/**
 * Builds a ServerConnection. ConnectionInfoDao passes "1.1" as the version.
 */
public interface ConnectionProvider {
    ServerConnection create(ConnectionEndpoint endpoint, String httpVersion);
}
