/*
 * Holds a Transport together with the request path to send over it; RemoteFileAccessor builds one
 * per request and reads both back.
 */
package unnamed;

final class RequestTarget
{
    private Transport connection;
    private  String uri;

    public RequestTarget(Transport connection, String uri) {
        this.connection = connection;
        this.uri = uri;
    }

    public final Transport getConnection() {
        return this.connection;
    }

    public final String getUri() {
        return this.uri;
    }
}
