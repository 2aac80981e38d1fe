package unnamed;

import java.util.Hashtable;

/**
 * Request channel to one endpoint. nativeWlan comes from NetworkStatus.
 */
public interface ServerConnection {
    HttpResponse request(boolean nativeWlan, String method, String uri, Hashtable headers, byte[] body, ProgressListener2 listener);

    void close();

    void setKeepAlive(boolean keepAlive);
}
