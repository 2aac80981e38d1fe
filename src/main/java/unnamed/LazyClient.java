/*
 * ServerConnection that opens its real connection only on the first request and picks the plain or
 * secure endpoint on each request. A secure connection is used only when the caller prefers one
 * and AppSettings.httpsOnWlan is set. If that choice differs from the one the open delegate was
 * built for, the delegate is closed and replaced before the request is forwarded.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

final class LazyClient
        implements ServerConnection
{
    private ServerConnection delegate;
    /**
     * Records whether delegate was created on the secure endpoint; each request compares it to
     * decide whether the delegate must be rebuilt.
     */
    private boolean delegateSecure;
    private ClientFactory factory;
    private final ServerEndpoints endpoint;
    private final String path;
    private final long connectTimeout;
    private final long readTimeout;

    LazyClient(ClientFactory clientFactory,
               ServerEndpoints endpoint,
               String protocolVersion,
               long connectTimeout,
               long readTimeout)
    {
        this.factory = clientFactory;
        this.endpoint = endpoint;
        // The protocol version string is kept in path and handed to the transport when the
        // delegate is created.
        this.path = protocolVersion;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;

        this.delegate = null;
        this.delegateSecure = false;
    }

    public final HttpResponse request(boolean prefersSecure, String method,
                               String path, Hashtable headers, byte[] body,
                               ProgressListener2 progress) throws IOException
    {
        boolean connectSecure = (prefersSecure)
                && (jp.quatenex.line.s40.AppSettings.httpsOnWlan);

        if ((this.delegate != null)
                && (connectSecure != this.delegateSecure))
        {
            close();
            this.delegate = null;
        }

        if (this.delegate == null)
        {
            if (connectSecure)
            {
                this.delegate = ClientFactory.getTransport(factory)
                        .create(this.endpoint.httpsEndpoint, this.path);
            }
            else
            {
                this.delegate = ClientFactory.getTransport(factory)
                        .create(this.endpoint.httpEndpoint, this.path);
            }
            this.delegateSecure = connectSecure;
        }
        // construct an HTTP request and return the actual response
        return this.delegate.request(prefersSecure, method, path, headers,
                body, progress);
    }

    public final void close()
    {
        if (this.delegate != null)
        {
            this.delegate.close();
        }
    }

    /**
     * Has no effect before the first request, since no delegate exists yet, and the setting is not
     * replayed on a later delegate.
     */
    public final void setKeepAlive(boolean enabled)
    {
        if (this.delegate != null)
        {
            this.delegate.setKeepAlive(enabled);
        }
    }
}
