package unnamed;

/**
 * Plain and TLS endpoints on the same host, each with its own port.
 */
public final class ServerEndpoints
{
    public final ConnectionEndpoint httpEndpoint;
    public final ConnectionEndpoint httpsEndpoint;

    public ServerEndpoints(String host, int httpPort, int httpsPort)
    {
        this.httpEndpoint = new ConnectionEndpoint(false, host, httpPort);
        this.httpsEndpoint = new ConnectionEndpoint(true,
                host, httpsPort);
    }

    /**
     * Equal only when both endpoints are equal. The argument is cast unchecked, so any other type
     * throws ClassCastException.
     */
    public final boolean equals(Object paramObject)
    {
        ServerEndpoints endpoints = (ServerEndpoints)paramObject;
        return (this.httpEndpoint.equals(endpoints.httpEndpoint))
                && (this.httpsEndpoint.equals(endpoints.httpsEndpoint));
    }
}
