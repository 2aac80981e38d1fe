/*
 * Object storage client that downloads profile, group and message objects by path through
 * RemoteFileAccessor's static helpers, and uploads local files in chunks. The small and preview
 * fetches pass a fixed 51200 and a disabled cancel flag, and turn a CancelledException into null;
 * full fetches pass the caller's listener and cancel checker and the accessor's chunk size.
 * Uploads read the file in pieces of up to 8192 bytes, POST each piece with its byte range, and
 * stop at the first response other than 200 or 201. After the loop they hand the last response
 * code to checkCreated with 201 as the expected value. Plain fetches share the connection built in
 * the constructor, while uploads and object info calls each open a fresh one through
 * createHttpClient.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.ServerConfig;

final class ObsClient {
    /**
     * Endpoint of the object storage host, built once from ServerConfig and used for every
     * connection this client opens.
     */
    private final ServerEndpoints obsHost;
    private final ClientFactory obsClientFactory;
    /**
     * Shared by the fetch methods only; the upload, media and object info methods each create
     * their own connection.
     */
    private final ServerConnection httpClient;
    
    /**
     * Supplies the network status, request headers and chunk size, and is passed to every
     * RemoteFileAccessor helper call.
     */
    private RemoteFileAccessor accessor;

    private ObsClient(RemoteFileAccessor accessor) {
        this.accessor = accessor;
        this.obsHost = new ServerEndpoints(ServerConfig.osHost, ServerConfig.httpFallbackPort, 443);
        this.obsClientFactory = ClientFactory.getInstance();
        this.httpClient = createHttpClient();
    }

    /**
     * Requests "/os/p/{userId}/small" with no progress reporting. Because DisabledFlag is passed
     * as the cancel checker, the catch clause only satisfies the checked exception; if it is ever
     * thrown, the result is null.
     */
    public final byte[] fetchProfileSmall(String userId) throws IOException, ErrorResult {
        try {
            return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, new StringBuffer("/os/p/").append(userId).append("/small").toString(), NullListener.instance, DisabledFlag.INSTANCE, 51200);
        } catch (CancelledException e) {
            return null;
        }
    }

    /**
     * Same as fetchProfileSmall but for the "/preview" variant of the profile object.
     */
    public final byte[] fetchProfilePreview(String userId) throws IOException, ErrorResult {
        try {
            return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, new StringBuffer("/os/p/").append(userId).append("/preview").toString(), NullListener.instance, DisabledFlag.INSTANCE, 51200);
        } catch (CancelledException e) {
            return null;
        }
    }

    /**
     * Full profile object at "/os/p/{userId}". Unlike the small and preview calls, cancellation
     * reaches the caller as CancelledException.
     */
    public final byte[] fetchProfile(String userId, ProgressListener2 listener, CancelChecker cancelChecker) throws IOException, CancelledException, ErrorResult {
        return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, new StringBuffer("/os/p/").append(userId).toString(), listener, cancelChecker, RemoteFileAccessor.chunkSize(this.accessor));
    }

    /**
     * Full group object at "/os/g/{groupId}", with the caller's progress listener and cancel
     * checker.
     */
    public final byte[] fetchGroup(String groupId, ProgressListener2 listener, CancelChecker cancelChecker) throws IOException, CancelledException, ErrorResult {
        return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, new StringBuffer("/os/g/").append(groupId).toString(), listener, cancelChecker, RemoteFileAccessor.chunkSize(this.accessor));
    }

    /**
     * Group counterpart of fetchProfileSmall, using the "/os/g/" prefix.
     */
    public final byte[] fetchGroupSmall(String groupId) throws IOException, ErrorResult {
        try {
            return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, new StringBuffer("/os/g/").append(groupId).append("/small").toString(), NullListener.instance, DisabledFlag.INSTANCE, 51200);
        } catch (CancelledException e) {
            return null;
        }
    }

    /**
     * Group counterpart of fetchProfilePreview.
     */
    public final byte[] fetchGroupPreview(String groupId) throws IOException, ErrorResult {
        try {
            return RemoteFileAccessor.downloadBytes(this.accessor, this.httpClient, new StringBuffer("/os/g/").append(groupId).append("/preview").toString(), NullListener.instance, DisabledFlag.INSTANCE, 51200);
        } catch (CancelledException e) {
            return null;
        }
    }

    /**
     * Builds "/os/m/{objectId}" and appends "/{subType}" when one is given; for example, objectId
     * "abc" with subType "thumb" gives "/os/m/abc/thumb". It then streams that object into the
     * local file at filePath over a new connection, using the accessor's chunk size.
     */
    public final void uploadMessageMedia(String objectId, String subType, String filePath, ProgressListener2 listener, CancelChecker cancelChecker) {
        String path = new StringBuffer("/os/m/").append(objectId).toString();
        // A null or empty subType leaves the path as "/os/m/{objectId}".
        if (subType != null && subType.length() > 0) {
            path = new StringBuffer(String.valueOf(path)).append("/").append(subType).toString();
        }
        RemoteFileAccessor.downloadToFileResumable(this.accessor, createHttpClient(), path, filePath, listener, cancelChecker, RemoteFileAccessor.chunkSize(this.accessor));
    }

    public final void uploadMessage(String object, String toPath, ProgressListener2 listener) {
        try {
            if (false) {
                throw (CancelledException) null;
            }
            // Here object is used unchanged as the request path, and the disabled cancel flag
            // means the caller cannot stop the transfer.
            RemoteFileAccessor.downloadToFileResumable(this.accessor, createHttpClient(), object, toPath, listener, DisabledFlag.INSTANCE, RemoteFileAccessor.chunkSize(this.accessor));
        } catch (CancelledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the image to "/os/p/{localId}" through the chunked raw-body upload in uploadImageFile.
     */
    public final void uploadProfileFile(String localId, String imagePath, ProgressListener2 listener, CancelChecker cancelChecker) {
        uploadImageFile(new StringBuffer("/os/p/").append(localId).toString(), imagePath, listener, cancelChecker);
    }

    /**
     * Sends the image to "/os/g/{serverId}" through the same uploader as profile images.
     */
    public final void uploadGroupFile(String serverId, String imagePath, ProgressListener2 listener, CancelChecker cancelChecker) {
        uploadImageFile(new StringBuffer("/os/g/").append(serverId).toString(), imagePath, listener, cancelChecker);
    }

    /**
     * Multipart chunked upload to "/talk/m/upload.nhn". Each chunk carries a JSON params part with
     * oid, type, name and byte range, followed by a Filedata part with the bytes. With resume set,
     * the server's object info decides whether to start at 0, continue from a stored offset, or
     * skip the upload entirely. Checked exceptions escape undeclared through sneakyThrow.
     */
    public final void uploadFile(String type, String objectId, String filePath, String name, boolean resume, ProgressListener2 listener, CancelChecker cancelChecker) {
        try {
            ByteArrayOutputStream bos = null;
            Hashtable headers = null;
            Logger.logTagged("network", new StringBuffer("OBS Upload file : filePath=").append(filePath).toString());
            ServerConnection httpClient = createHttpClient();
            // Read once per upload; its isNativeWlan flag is passed to every chunk's send.
            NetworkStatus networkStatus = RemoteFileAccessor.getConfig(this.accessor).getStatus();
            // Stays -1 only if no chunk was sent; otherwise it holds the code of the last chunk
            // that was accepted.
            int responseCode = -1;
            long prevUploadedSize = 0;
            // Resume cases: with no info, the upload starts at 0. Status "incompleted" with an
            // offset above 0 continues from that offset. Status "exist" reports full progress and
            // returns without sending anything. Any other combination starts at 0.
            if (resume) {
                ObjectInfo objectInfo = getObjectInfo(objectId);
                if (objectInfo != null) {
                    // The "exist" check sits inside this branch, so it applies whatever the offset
                    // is, because "exist" never equals "incompleted".
                    if (objectInfo.offset <= 0 || !objectInfo.status.equals("incompleted")) {
                        if (objectInfo != null && objectInfo.status.equals("exist")) {
                            listener.onProgress((long) ((int) objectInfo.size), (long) ((int) objectInfo.size));
                            return;
                        }
                    } else {
                        prevUploadedSize = objectInfo.offset;
                    }
                }
            }

            // The local file is opened read-only; the finally block below closes it, along with
            // its stream.
            FileConnection in = (FileConnection) Connector.open(filePath, Connector.READ);
            DataInputStream dis = null;
            try {
                if (in == null || !in.exists()) {
                    if (in != null) {
                        in.close();
                    }
                    throw new IOException("image file is not exist.");
                }

                // A non-empty name replaces the file name taken from the path, both in the params
                // JSON and in the Filedata filename.
                String fileName = FileUtil2.getFileNameFromPath(filePath);
                if (!CommonUtils.isEmpty(name)) {
                    fileName = name;
                }

                // The size is narrowed to int, and a zero or negative size is rejected with
                // ErrorResult rather than IOException.
                int totalSize = (int) in.fileSize();
                if (totalSize <= 0) {
                    throw new ErrorResult(new StringBuffer("invalid image file size : ").append(totalSize).toString());
                }

                // A resume offset at or past the end of the file leaves nothing to send and fails;
                // for example, an offset of 5000 on a 5000-byte file.
                if (prevUploadedSize >= ((long) totalSize)) {
                    Logger.logTagged("network", new StringBuffer("Previous uploaded size is not invalid : prevUploadedSize=").append(prevUploadedSize).append(", totalSize=").append(totalSize).toString());
                    throw new ErrorResult(new StringBuffer("failed to upload. Already the image exists but offset is not valid : offset=").append(prevUploadedSize).append(", totalSize=").append(totalSize).toString());
                }

                // Moves to the resume offset before reading. skip may return 0 without reaching
                // the end, so the loop then reads a single byte to make progress, and fails only
                // when that read hits end of file.
                dis = in.openDataInputStream();
                long toSkip = prevUploadedSize;
                while (toSkip > 0) {
                    long skipped = dis.skip(toSkip);
                    if (skipped <= 0) {
                        if (dis.read() < 0) {
                            throw new IOException("unexpected end of file while skipping.");
                        }
                        skipped = 1;
                    }
                    toSkip -= skipped;
                }

                // Byte position of the current chunk's first byte in the whole file; it starts at
                // the resume offset.
                long offset = prevUploadedSize;
                byte[] data = new byte[8192];

                int numCount = 0;
                // Each read of up to 8192 bytes becomes one POST. For example, a 20000-byte file
                // starting at 0 is sent as "bytes 0-8191/20000", then "bytes 8192-16383/20000",
                // then "bytes 16384-19999/20000", assuming each read fills the buffer.
                while ((numCount = dis.read(data)) > 0) {
                    if (listener != null) {
                        // Progress is reported before each chunk is sent, so it counts only bytes
                        // the server has already accepted.
                        listener.onProgress((long) ((int) offset), (long) totalSize);
                    }
                    // Cancellation is checked between chunks; chunks already accepted stay on the
                    // server.
                    if (cancelChecker != null && cancelChecker.isCancelled()) {
                        throw new CancelledException();
                    }
                    String boundary = "j2meFormBoundaryLine";
                    StringBuffer postDataParams = new StringBuffer();
                    postDataParams.append("--").append(boundary).append("\r\n").append("Content-Disposition: form-data; name=\"params\"").append("\r\n").append("\r\n");
                    // The range end is inclusive: offset + numCount - 1. The file name is passed
                    // through escapeQuoted before it is placed inside the JSON and header quotes.
                    postDataParams.append("{\"ver\":\"1.0\",\"oid\":\"").append(objectId).append("\",\"type\":\"")
                            .append(type).append("\",\"name\":\"").append(RemoteFileAccessor.escapeQuoted(fileName))
                            .append("\",\"range\":\"bytes ").append(offset)
                            .append("-").append(offset + ((long) numCount) - 1)
                            .append("/").append(totalSize)
                            .append("\"}")
                            .append("\r\n\r\n");
                    postDataParams.append("--").append(boundary).append("\r\n").append("Content-Disposition: form-data; name=\"Filedata\"; filename=\"").append(RemoteFileAccessor.escapeQuoted(fileName)).append("\"").append("\r\n").append("Content-Type: application/octet-stream").append("\r\n\r\n");
                    Logger.log(new StringBuffer("\r\n").append(postDataParams.toString()).toString());

                    // Headers are rebuilt for every chunk, and the multipart Content-Type with the
                    // boundary is added on top of the accessor's headers.
                    headers = RemoteFileAccessor.getHeaderProvider(this.accessor).buildHeaders();
                    headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);


                    // The body is the params and Filedata headers as UTF-8, then only the numCount
                    // bytes read in this pass, then the closing boundary line.
                    bos = new ByteArrayOutputStream();
                    bos.write(postDataParams.toString().getBytes("UTF-8"));
                    bos.write(data, 0, numCount);
                    Logger.log(new StringBuffer("<binary : ").append(numCount).append(">").toString());
                    bos.write(new StringBuffer("\r\n--").append(boundary).append("--\r\n").toString().getBytes("UTF-8"));
                    HttpResponse res = httpClient.send(networkStatus.isNativeWlan(), "POST", "/talk/m/upload.nhn", headers, bos.toByteArray(), NullListener.instance);
                    bos.close();
                    // Only 200 and 201 are accepted; any other code aborts the whole upload with
                    // an IOException that carries the code. Nothing is retried.
                    if (res.code != 200) {
                        if (res.code != 201) {
                            throw new IOException(new StringBuffer(String.valueOf(StringUtils.getString(31))).append("\n").append("HTTP Response code").append(": ").append(res.code).toString());
                        }
                    }
                    // The offset advances only after the server accepts the chunk, so the next
                    // range starts right after it.
                    responseCode = res.code;
                    offset += (long) numCount;

                }
                // Once the loop ends, progress is reported as totalSize of totalSize.
                if (listener != null) {
                    listener.onProgress((long) totalSize, (long) totalSize);
                }
            } finally {
                if (dis != null) {
                    dis.close();
                }
                if (in != null) {
                    in.close();
                }
            }
            // checkCreated receives the expected 201 and the code of the last chunk, not the codes
            // of earlier ones.
            RemoteFileAccessor.checkCreated(this.accessor, 201, responseCode);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * POSTs the form body "oid={id}" to "/talk/m/object_info.nhn" over a new connection and reads
     * the JSON reply into an ObjectInfo. A code other than 200 or 201 throws IOException.
     */
    public final ObjectInfo getObjectInfo(String serverMessageId) throws IOException {
        Logger.logTagged("network", new StringBuffer("OBS Object Info : serverMessageId=").append(serverMessageId).toString());
        ServerConnection httpClient = createHttpClient();
        NetworkStatus networkStatus = RemoteFileAccessor.getConfig(this.accessor).getStatus();
        Hashtable headers = RemoteFileAccessor.getHeaderProvider(this.accessor).buildHeaders();
        byte[] postData = new StringBuffer("oid=").append(serverMessageId).toString().getBytes("UTF-8");
        HttpResponse res = httpClient.send(networkStatus.isNativeWlan(), "POST", "/talk/m/object_info.nhn", headers, postData, NullListener.instance);
        if (res.code != 200) {
            if (res.code != 201) {
                throw new IOException(new StringBuffer("Object Info response not vaild. code=").append(res.code).toString());
            }
        }
        // The body is decoded with the platform default charset.
        String resJson = new String(res.body);
        Logger.logTagged("network", new StringBuffer("serverMessageId=").append(serverMessageId).append(", responseJson=").append(resJson).toString());
        ObjectInfo ret = new ObjectInfo(this.accessor);
        try {
            // A missing or unreadable "status", or JSON that cannot be parsed, becomes an
            // IOException that includes the raw response. A bad or absent "offset", "size" or
            // "ctime" is skipped and keeps whatever value ObjectInfo gave it.
            JsonObject json = new JsonObject(resJson);
            ret.status = json.getString("status");
            try {
                ret.offset = json.getLong("offset");
            } catch (Exception e) {
            }
            try {
                ret.size = json.getLong("size");
            } catch (Exception e2) {
            }
            try {
                ret.ctime = json.getLong("ctime");
            } catch (Exception e3) {
            }
        } catch (Exception e4) {
            throw new IOException(new StringBuffer("Object Info response not vaild. error=").append(e4).append(", responseJson=").append(resJson).toString());
        }
        Logger.logTagged("network", new StringBuffer("OBS Object Info respose=").append(ret).toString());
        return ret;
    }

    /**
     * Chunked upload that sends raw bytes to the given endpoint, one POST per read of up to 8192
     * bytes. The range travels in a Content-Range header, and each request also carries
     * Content-Type image/jpeg and the capture quality from AppSettings. It always starts at byte
     * 0, with no resume query.
     */
    private void uploadImageFile(String endpoint, String imagePath, ProgressListener2 listener, CancelChecker cancelChecker) {
        try {
            Logger.logTagged("network", new StringBuffer("OBS Upload image file : ").append(endpoint).append(", imagePath=").append(imagePath).toString());
            ServerConnection httpClient = createHttpClient();
            NetworkStatus networkStatus = RemoteFileAccessor.getConfig(this.accessor).getStatus();
            int responseCode = -1;

            FileConnection in = (FileConnection) Connector.open(imagePath, Connector.READ);
            DataInputStream dis = null;
            try {
                if (in == null || !in.exists()) {
                    if (in != null) {
                        in.close();
                    }
                    throw new IOException("image file is not exist.");
                }

                int totalSize = (int) in.fileSize();
                if (totalSize <= 0) {
                    // Unlike uploadFile, a non-positive size here is reported as IOException.
                    throw new IOException(new StringBuffer("invalid image file size : ").append(totalSize).toString());
                }

                int size = 0;
                dis = in.openDataInputStream();
                byte[] data = new byte[8192];

                int numCount = 0;
                while ((numCount = dis.read(data)) > 0) {
                    if (listener != null) {
                        listener.onProgress((long) size, (long) totalSize);
                    }
                    if (cancelChecker != null && cancelChecker.isCancelled()) {
                        throw new CancelledException();
                    }
                    Hashtable headers = RemoteFileAccessor.getHeaderProvider(this.accessor).buildHeaders();
                    headers.put("Content-Type", "image/jpeg");
                    headers.put("quality", new StringBuffer().append(AppSettings.cameraCaptureQuality).toString());
                    // For example, the second full chunk of a 20000-byte file gives "bytes
                    // 8192-16383/20000".
                    headers.put("Content-Range", new StringBuffer("bytes ").append(size).append("-").append(size + numCount - 1).append("/").append(totalSize).toString());
                    // Send only the bytes read in this pass, matching Content-Range
                    byte[] body = data;
                    // When the read filled the whole buffer, the buffer itself is sent without a
                    // copy.
                    if (numCount < data.length) {
                        body = new byte[numCount];
                        System.arraycopy(data, 0, body, 0, numCount);
                    }
                    HttpResponse res = httpClient.send(networkStatus.isNativeWlan(), "POST", endpoint, headers, body, NullListener.instance);
                    // Any code other than 200 or 201 ends the upload with an IOException; the
                    // chunks before it have already been sent.
                    if (res.code != 200) {
                        if (res.code != 201) {
                            throw new IOException(new StringBuffer(String.valueOf(StringUtils.getString(31))).append("\n").append("HTTP Response code").append(": ").append(res.code).toString());
                        }
                    }
                    responseCode = res.code;
                    size += numCount;

                }
                if (listener != null) {
                    listener.onProgress((long) totalSize, (long) totalSize);
                }
            } finally {
                if (dis != null) {
                    dis.close();
                }
                if (in != null) {
                    in.close();
                }
            }

            // As in uploadFile, the outcome is judged from the last chunk's response code against
            // 201.
            RemoteFileAccessor.checkCreated(this.accessor, 201, responseCode);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Each call opens a separate connection to obsHost, passing "1.1" and 60000 for both numeric
     * arguments.
     */
    private ServerConnection createHttpClient() {
        return this.obsClientFactory.createClient(this.obsHost, "1.1", 60000L, 60000L);
    }

    /**
     * Delegates to the private constructor; the byte argument is not used.
     */
    ObsClient(RemoteFileAccessor outer, byte unused) {
        this(outer);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so it checks nothing and the original
        // throwable propagates as it is; the declared return type only lets callers write "throw
        // sneakyThrow(th)".
        throw (T) thrown;
    }
}
