/*
 * ServerConnection that passes request, close and setKeepAlive straight through to the wrapped
 * connection, with the same arguments and result. ThumbnailFetcher uses it to hold its keep-alive
 * connection to the download host.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

final class HttpClientWrapper implements ServerConnection {
    private final ServerConnection connection;

    HttpClientWrapper(ThumbnailFetcher outer, ServerConnection connection) {
        this.connection = connection;
    }

    public final HttpResponse request(boolean tryConnectImmediately, String method, String path, Hashtable headers, byte[] body, ProgressListener2 listener) throws IOException {
        return this.connection.request(tryConnectImmediately, method, path, headers, body, listener);
    }

    public final void close() {
        this.connection.close();
    }

    public final void setKeepAlive(boolean keepAlive) {
        this.connection.setKeepAlive(keepAlive);
    }
}
