/*
 * Singleton that turns server endpoints and timeouts into LazyClient instances, which open no
 * connection until their first request. The instance is built when the class loads, over
 * KeepAliveConnectionFactory, and LazyClient reaches that provider through getTransport.
 */
package unnamed;

public final class ClientFactory
{
    private static ClientFactory instance;

    private ConnectionProvider transport;

    public static ClientFactory getInstance()
    {
        return instance;
    }

    private ClientFactory(ConnectionProvider paramTransportProvider)
    {
        this.transport = paramTransportProvider;
    }

    static
    {
        instance = new ClientFactory(KeepAliveConnectionFactory.getInstance());
    }

    public final ServerConnection createClient(ServerEndpoints endpoints, String protocol,
                                       long connectTimeout, long readTimeout)
    {
        return new LazyClient(this, endpoints, protocol,
                connectTimeout, readTimeout);
    }

    static ConnectionProvider getTransport(ClientFactory paramClientFactory)
    {
        return paramClientFactory.transport;
    }
}
