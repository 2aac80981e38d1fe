/*
 * Opens a ConnectionStream for connection data, failing with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ConnectionStreamFactory {
	ConnectionStream openStream(ConnectData cn) throws IOException;
}
