package unnamed;

import java.util.Hashtable;

/**
 * GETs a URL, reusing one connection while the host stays the same and following 302 redirects.
 */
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

    private HttpFetcher(ConnectionProvider paramConnectionProvider, NetworkStatusProvider paramClientFactory)
    {
        this.transport = paramConnectionProvider;
        this.clientFactory = paramClientFactory;
    }

    static
    {
        instance = new HttpFetcher(KeepAliveConnectionFactory.getInstance(),
                NetworkStatusChecker.getInstance());
    }

    /**
     * Loops until a response other than 302 arrives. Each redirect's location header becomes the
     * next URL.
     */
    public final byte[] fetch(String paramString, ProgressListener2 paramProgressListener)
    {
        while (true)
        {
            ConnectionEndpoint localEndpoint = ChatUtil.parseEndpoint(paramString,
                    -1);
            HttpResponse localHttpResponse;
            ServerConnection localConnection;
            synchronized (this)
            {
                // The check and the swap are done under one lock so that connection and
                // currentHost always describe the same host.
                if ( (this.connection == null)
                        || (!this.currentHost.equals(localEndpoint)) )
                {
                    this.connection = this.transport.connect(localEndpoint, "1.1");
                    this.currentHost = localEndpoint;
                }
                localConnection = this.connection;
            }
            // The network status's connected flag is passed as the request's first, prefers-secure
            // argument.
            localHttpResponse = localConnection.request(this.clientFactory.getStatus().isConnected(),
                    "GET", ChatUtil.getRequestPath(paramString), new Hashtable(),
                    new byte[0], paramProgressListener);
            if (localHttpResponse.code != 302)
            {
                return localHttpResponse.body;
            }
            // The header table is looked up with the lowercase key "location".
            paramString = (String)localHttpResponse.headers.get("location");
        }
    }
}
