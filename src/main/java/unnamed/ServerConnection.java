package unnamed;

import java.io.IOException;
import java.util.Hashtable;

/**
 * request sends one method, path, header table and body, and returns an HttpResponse; close and
 * setKeepAlive manage reuse.
 */
public interface ServerConnection {
    HttpResponse request(boolean nativeWlan, String method, String uri, Hashtable headers, byte[] body, ProgressListener2 listener) throws IOException;

    void close();

    void setKeepAlive(boolean keepAlive);
}
