package unnamed;

public final class ConnectionEndpoint {
    public final boolean secure;
    public final String host;
    public final int port;

    public ConnectionEndpoint(boolean secure, String host, int port) {
        this.secure = secure;
        this.host = host;
        this.port = port;
    }

    public final String toString() {
        return new StringBuffer(String.valueOf(this.secure ? "ssl" : "socket")).append("://").append(this.host).append(":").append(this.port).toString();
    }

    public final boolean equals(Object o) {
        // A null argument, or one of another type, throws instead of returning false.
        ConnectionEndpoint endpoint = (ConnectionEndpoint) o;
        return this.secure == endpoint.secure && this.host.equals(endpoint.host) && this.port == endpoint.port;
    }
}
