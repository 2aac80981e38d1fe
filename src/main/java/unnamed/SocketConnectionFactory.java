/*
 * Opens socket streams for requests. Each call picks WIFI or DIRECT from the network monitor,
 * records it on the request and resolves the connection path. The path is then opened with
 * Connector under a shared lock and wrapped in a SocketSession with a sequential id. Any failure,
 * checked or not, is rethrown unchanged.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public class SocketConnectionFactory implements ConnectionStreamFactory {

    /**
     * Serialises every Connector.open call made through this class, across all instances.
     */
    private static Object lock = new Object();
    /**
     * Looked up lazily by name and used as the monitor for the counter, so the name string has to
     * match this class's full name.
     */
    private static Class ownerClass;
    /**
     * Next id to hand out. Ids start at 0 and rise by one per opened connection; for example, the
     * third connection gets 2.
     */
    private static int connectionCount = 0;

    public final ConnectionStream openStream(ConnectData request) {
        try {
            NetworkType networkType = null;
            if (AppConfig2.getNetworkStatusManager().isConnected()) {
                networkType = NetworkType.WIFI;
            } else {
                networkType = NetworkType.DIRECT;
            }
            request.setConnType(networkType);
            String host = request.resolveInfo(true).getPath();
            CommonUtils.checkNetworkAvailable();
            SocketConnection conn;
            synchronized (lock) {
                conn = (SocketConnection) Connector.open(host);
            }
            if (conn == null) {
                throw new IOException("SocketConnection is null : host=" + host);
            }
            Class clazz;
            if ((clazz = ownerClass) == null) {
                try {
                    clazz = Class.forName("unnamed.SocketConnectionFactory");
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                ownerClass = clazz;
            }
            int connId;
            synchronized (clazz) {
                connId = connectionCount++;
            }
            return new SocketSession(this, request, conn, networkType, connId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets a checked exception pass through a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
