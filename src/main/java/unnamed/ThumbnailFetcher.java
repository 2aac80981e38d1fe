/*
 * Fetches images from the download host by server id over one keep-alive connection, opened in the
 * constructor and wrapped in HttpClientWrapper. The small and preview calls append "/small" or
 * "/preview" to the id, pass 51200 and a disabled cancel flag, and turn a CancelledException into
 * null. fetchFull uses the id itself as the path, with the caller's listener, cancel checker and
 * the accessor's chunk size.
 */
package unnamed;

import java.io.IOException;

import jp.quatenex.line.s40.ServerConfig;

final class ThumbnailFetcher {
    private final ServerConnection httpClient;
    private final ConnectionEndpoint connectionInfo;
    
    private RemoteFileAccessor accessor;

    private ThumbnailFetcher(RemoteFileAccessor accessor) {
        this.accessor = accessor;
        // The endpoint is built from ServerConfig's download host and alternate port, with false
        // as the first argument.
        this.connectionInfo = new ConnectionEndpoint(false, ServerConfig.dlHost, ServerConfig.httpAltPort);
        this.httpClient = new HttpClientWrapper(this, KeepAliveConnectionFactory.getInstance().newConnection(this.connectionInfo, "1.1"));
    }

    public final byte[] fetchSmall(String serverId) throws IOException, ErrorResult {
        try {
            // The id is used as given for the path prefix; for example, "/x/1" becomes
            // "/x/1/small". String.valueOf turns a null id into "null".
            return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, new StringBuffer(String.valueOf(serverId)).append("/small").toString(), NullListener.instance, DisabledFlag.INSTANCE, 51200);
        } catch (CancelledException e) {
            return null;
        }
    }

    public final byte[] fetchPreview(String serverId) throws IOException, ErrorResult {
        try {
            return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, new StringBuffer(String.valueOf(serverId)).append("/preview").toString(), NullListener.instance, DisabledFlag.INSTANCE, 51200);
        } catch (CancelledException e) {
            return null;
        }
    }

    public final byte[] fetchFull(String serverId, ProgressListener2 listener, CancelChecker cancelChecker) throws IOException, CancelledException, ErrorResult {
        // Cancellation is not caught here, so it reaches the caller as CancelledException.
        return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, serverId, listener, cancelChecker, RemoteFileAccessor.chunkSize(this.accessor));
    }

    /**
     * Delegates to the private constructor; the byte argument is not used.
     */
    ThumbnailFetcher(RemoteFileAccessor outer, byte unused) {
        this(outer);
    }
}
