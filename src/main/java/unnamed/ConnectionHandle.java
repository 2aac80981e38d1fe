package unnamed;

import java.io.IOException;

/**
 * Opens a socket to the endpoint it was made for.
 */
public interface ConnectionHandle {
    SocketHandle open() throws IOException;
}
