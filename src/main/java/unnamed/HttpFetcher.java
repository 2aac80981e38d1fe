/*
 * Downloads the body of a URL with GET, following 302 redirects by reading the location header and
 * looping. One connection is cached and reused while requests stay on the same endpoint, and a
 * redirect to another endpoint replaces it.
 */
package unnamed;

import java.util.Hashtable;

public final class HttpFetcher
{
    private static HttpFetcher instance;
    private final ConnectionProvider transport;
    private final NetworkStatusProvider clientFactory;
    private ServerConnection connection = null;
    private ConnectionEndpoint currentHost;

    public static HttpFetcher getInstance()
    {
        return instance;
    }

    private HttpFetcher(ConnectionProvider transport, NetworkStatusProvider statusProvider)
    {
        this.transport = transport;
        this.clientFactory = statusProvider;
    }

    static
    {
        instance = new HttpFetcher(KeepAliveConnectionFactory.getInstance(),
                NetworkStatusChecker.getInstance());
    }

    public final byte[] fetch(String url, ProgressListener2 listener)
    {
        while (true)
        {
            ConnectionEndpoint endpoint = ChatUtil.parseEndpoint(url,
                    -1);
            HttpResponse response;
            ServerConnection conn;
            // The cached connection and host are swapped under the lock, but the request itself
            // runs outside the lock on the local copy.
            synchronized (this)
            {
                if ( (this.connection == null)
                        || (!this.currentHost.equals(endpoint)) )
                {
                    this.connection = this.transport.connect(endpoint, "1.1");
                    this.currentHost = endpoint;
                }
                conn = this.connection;
            }
            // The connected flag from the status provider becomes the first boolean argument of
            // the request.
            response = conn.request(this.clientFactory.getStatus().isConnected(),
                    "GET", ChatUtil.getRequestPath(url), new Hashtable(),
                    new byte[0], listener);
            // Any status other than 302, including error codes, returns the body as it is.
            if (response.code != 302)
            {
                return response.body;
            }
            url = (String)response.headers.get("location");
        }
    }
}
