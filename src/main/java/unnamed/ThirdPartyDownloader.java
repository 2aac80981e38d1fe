/*
 * Downloads a resource named by a URL, following 302 redirects, and writes the result to a local
 * file. fetchBytes parses each URL into an endpoint and reuses one cached keep-alive connection
 * until the endpoint changes; the check and swap happen under the instance lock, so concurrent
 * callers see a matching pair. downloadToFile then creates the target file or empties it, and
 * writes the body only when there is one.
 */
package unnamed;

import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

final class ThirdPartyDownloader {
    private ServerConnection httpClient;
    /**
     * The endpoint that httpClient was opened for; it is compared with each new URL's endpoint to
     * decide whether the connection can be reused.
     */
    private ConnectionEndpoint cachedAddress;
    
    private RemoteFileAccessor accessor;

    private ThirdPartyDownloader(RemoteFileAccessor accessor) {
        this.accessor = accessor;
        this.httpClient = null;
    }

    public final void downloadToFile(String serverMessageId, String toPath, ProgressListener2 listener) {
        try {
            DataOutputStream bos = null;
            byte[] value = fetchBytes(serverMessageId, listener);
            // A null or empty body leaves the target file untouched, without creating or
            // truncating it.
            if (value != null && value.length > 0) {
                FileConnection in = (FileConnection) Connector.open(toPath, Connector.READ_WRITE);
                try {
                    // An existing file is truncated to 0 first, so a shorter download leaves none
                    // of the old content behind.
                    if (!in.exists()) {
                        in.create();
                    } else {
                        in.truncate(0);
                    }
                    bos = in.openDataOutputStream();
                    bos.write(value);
                    bos.flush();
                } finally {
                    if (bos != null) {
                        bos.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private byte[] fetchBytes(String serverMessageId, ProgressListener2 listener) {
        ConnectionEndpoint connectionInfo = null;
        String url = serverMessageId;
        // Loops as long as the server answers 302, and each response's "location" header becomes
        // the next URL to request.
        while (true) {
            connectionInfo = NotificationServiceFactory.parseEndpoint(url, -1);
            ServerConnection client;
            synchronized (this) {
                // Testing httpClient for null first keeps equals from being called on a null
                // cachedAddress. A redirect to the same endpoint keeps the connection, while a
                // different one replaces it.
                if (this.httpClient == null || !this.cachedAddress.equals(connectionInfo)) {
                    this.httpClient = KeepAliveConnectionFactory.getInstance().newConnection(connectionInfo, "1.1");
                    this.cachedAddress = connectionInfo;
                }
                client = this.httpClient;
            }
            NetworkStatus networkStatus = RemoteFileAccessor.getConfig(this.accessor).getStatus();
            Logger.logTagged("ThirdPartyAccessor", new StringBuffer(">>> download called : ").append(url).toString());
            // Sends a GET with no extra headers and an empty body to the path part of the URL,
            // forwarding progress to the caller's listener.
            HttpResponse response = client.send(networkStatus.isNativeWlan(), "GET", NotificationServiceFactory.getRequestPath(url), new Hashtable(), new byte[0], listener);
            // Any code other than 302 returns its body as it is, without a separate success check.
            if (response.code != 302) {
                return response.body;
            }

            // The header is looked up under the lower-case key "location".
            url = (String) response.headers.get("location");
        }

    }

    /**
     * Delegates to the private constructor; the byte argument is not used.
     */
    ThirdPartyDownloader(RemoteFileAccessor outer, byte unused) {
        this(outer);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
