package unnamed;

import javax.microedition.io.SocketConnection;

/**
 * Pairs an open socket with the endpoint it was opened for.
 */
public final class SocketHandle {
    public final SocketConnection socket;
    public final ConnectionEndpoint endpoint;

    public SocketHandle(SocketConnection socket, ConnectionEndpoint endpoint) {
        this.socket = socket;
        this.endpoint = endpoint;
    }
}
