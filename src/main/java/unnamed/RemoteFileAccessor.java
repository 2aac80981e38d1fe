/*
 * Downloads and uploads binary objects over per-service transports. Each ServiceType maps to one
 * cached Transport, and buildTarget pairs that transport with a request path. In-memory downloads
 * go through downloadData, which follows 302 redirects by rebuilding the target from the Location
 * header. File downloads go through downloadToFileInternal, which probes the total size with a
 * one-byte Range request, resumes into a "_temp" file and renames it over the destination. Uploads
 * read a local file and post it in one or more ranged chunks. Checked exceptions are rethrown
 * undeclared through sneakyThrow, so callers of the public methods can receive IOException or
 * CancelException without a throws clause.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class RemoteFileAccessor
{
    /**
     * Cache keyed by ServiceType holding one Transport per type. It is filled lazily by
     * obtainConnection and nothing in this class removes entries, so later requests of a type
     * reuse the same transport.
     */
    private Hashtable connections = new Hashtable();

    /**
     * Returns the cached transport for type, creating it through the configured HTTP client
     * factory on first use. The method is synchronized, so two threads asking for the same new
     * type at once end up sharing one stored transport rather than each putting its own.
     */
    private synchronized Transport obtainConnection(ServiceType type) {
        Transport transport;
        if ((transport = (Transport)this.connections.get(type)) == null) {
            transport = AppConfig2.getHttpClientFactory().createTransport(type);
            this.connections.put(type, transport);
        }
        return transport;
    }
    
    /**
     * Wraps the cached transport for type together with uri, unchanged, into a RequestTarget for
     * the caller to send on.
     */
    private RequestTarget buildTarget(ServiceType type, String uri) {
        if (this.usesLanMode()
            && (ServiceType.OBS.equals(type)
                    || ServiceType.CDN_STICKER.equals(type)
                    || ServiceType.CDN_PROFILE.equals(type)
                    || ServiceType.CDN_SHOP.equals(type))) {
        }
        return new RequestTarget(this.obtainConnection(type), uri);
    }
    
    /**
     * True when the LEGY_SPDY transport's channel is connected. Calling this creates that
     * transport if it does not exist yet.
     */
    private boolean usesLanMode() {
        Transport transport = this.obtainConnection(ServiceType.LEGY_SPDY);

        if (transport.getChannel().isConnected()) {
            return true;
        }

        return false;
    }
    
    /**
     * The six download variants all funnel into downloadByPath. The suffix picks the variant
     * ("/small", "/preview", or the full object with an empty suffix), and the boolean selects
     * group paths (/os/g/) or person paths (/os/p/).
     */
    public final byte[] downloadSmall(String id, String cdnPath) {
        return downloadByPath(id, false, cdnPath, "/small", NoOpListener.INSTANCE);
    }
    
    public final byte[] downloadPreview(String id, String cdnPath) {
        return downloadByPath(id, false, cdnPath, "/preview", NoOpListener.INSTANCE);
    }

    public final byte[] downloadFile(String id, String cdnPath, TransferListener listener) {
        return downloadByPath(id, false, cdnPath, "", listener);
    }

    public final byte[] downloadSmallGroup(String id, String cdnPath) {
        return downloadByPath(id, true, cdnPath, "/small", NoOpListener.INSTANCE);
    }

    public final byte[] downloadPreviewGroup(String id, String cdnPath) {
        return downloadByPath(id, true, cdnPath, "/preview", NoOpListener.INSTANCE);
    }

    public final byte[] downloadGroupFile(String id, String cdnPath, TransferListener listener) {
        return downloadByPath(id, true, cdnPath, "", listener);
    }
    
    /**
     * A non-empty cdnPath wins over id. For example, cdnPath "/abc" with suffix "/small" requests
     * "/abc/small" from CDN_PROFILE, while a null or empty cdnPath with id "42" and group true
     * requests "/os/g/42/small" from OBS. The group flag only matters on the OBS branch.
     */
    private byte[] downloadByPath(String id, boolean group, String cdnPath, String suffix, TransferListener listener) {
        ServiceType type;
        String uri;
        if (cdnPath != null && cdnPath.length() > 0) {
            type = ServiceType.CDN_PROFILE;
            uri = (new StringBuffer(String.valueOf(cdnPath))).append(suffix).toString();
        } else {
            type = ServiceType.OBS;
            if (group) {
                uri = (new StringBuffer("/os/g/")).append(id).append(suffix).toString();
            } else {
                uri = (new StringBuffer("/os/p/")).append(id).append(suffix).toString();
            }
        }

        return downloadData(type, uri, listener);
    }
    
    /**
     * Fetches a message object by oid and tid through the OBS download query. A cancellation
     * raised during the transfer yields null instead of propagating, while other failures still
     * propagate undeclared.
     */
    public final byte[] downloadTalkFile(String oid, String tid) {
        try {
            // lets the compiler accept the catch below; downloadData rethrows it undeclared
            if (false) {
                throw (CancelException) null;
            }
            return downloadData(ServiceType.OBS, (new StringBuffer("/talk/m/download.nhn?oid=")).append(oid).append("&tid=").append(tid).toString(), NoOpListener.INSTANCE);
        } catch (CancelException e) {
            return null;
        }
    }
    
    /**
     * Builds "/ln/v1/line/<pathSegment>" and appends a query only when at least one parameter is
     * present; zero values for localRevision and noticeTimestamp count as absent. Example:
     * pathSegment "x", localRevision 5, noticeTimestamp 0 and extraQuery "a=b" give
     * "/ln/v1/line/x?notificationLocalRv=5&a=b". Returns the body of any non-null response, or
     * null when the transport returns none.
     */
    public final byte[] fetchLanLine(String pathSegment, String userAgent, long localRevision, long noticeTimestamp, String extraQuery) {
        StringBuffer uri;
        uri = new StringBuffer();

        uri.append("/ln");
        uri.append("/v1");
        uri.append("/line");
        uri.append("/");
        uri.append(pathSegment);

        Vector params;
        params = new Vector();

        if (0L != localRevision) {
            params.addElement((new StringBuffer("notificationLocalRv=")).append(localRevision).toString());
        }
        if (0L != noticeTimestamp) {
            params.addElement((new StringBuffer("noticeTimestamp=")).append(noticeTimestamp).toString());
        }
        if (extraQuery != null && extraQuery.length() > 0) {
            params.addElement(extraQuery);
        }
        if (params.size() > 0) {
            uri.append("?");
            uri.append(CommonUtils.join(params, "&"));
        }

        Logger.errorTagged("RemoteFileAccessor", (new StringBuffer("###### LAN REQUEST URI: ")).append(uri.toString()).toString());

        Hashtable headers;
        headers = new Hashtable();

        headers.put("User-Agent", userAgent);
        headers.put("Accept", "application/json");

        Response response;
        // Uses the LEGY_SPDY transport when its channel is connected, otherwise LEGY_HTTP.
        // extraQuery is appended exactly as given, without encoding.
        if ((response = (this.usesLanMode() ? this.obtainConnection(ServiceType.LEGY_SPDY) : this.obtainConnection(ServiceType.LEGY_HTTP)).send(new Request("GET", uri.toString(), headers))) != null) {
            return response.getBodyBytes();
        }
        return null;
    }
    
    /**
     * Posts the image file to "/os/p/<id>", the same path the person downloads read from.
     */
    public final void uploadPersonImage(String id, String imagePath, TransferListener listener) {
        uploadImage((new StringBuffer("/os/p/")).append(id).toString(), imagePath, listener);
    }
    
    /**
     * Posts the image file to "/os/g/<id>", the same path the group downloads read from.
     */
    public final void uploadGroupImage(String id, String imagePath, TransferListener listener) {
        uploadImage((new StringBuffer("/os/g/")).append(id).toString(), imagePath, listener);
    }

    /**
     * Uploads a local file as the message object described by chatIndex, in multipart chunks of up
     * to 8192 bytes. When chatIndex already has a server id, fetchObjectInfo is asked first. An
     * "incompleted" object with a positive offset resumes from that offset. An "exist" object only
     * reports full progress and returns without sending. Every chunk must answer 200 or 201, and
     * the last one must answer 201.
     */
    public final void uploadMessageFile(boolean flag, String type, ChatMessageIndex chatIndex, Hashtable extraParams, String filePath, String displayName, boolean checkObjectInfo, Object context, TransferListener listener) {
        try {
            RequestTarget target = this.buildTarget(ServiceType.OBS, "/talk/m/upload.nhn");
            Transport transport = target.getConnection();
            String uri = target.getUri();
            int statusCode = -1;

            Logger.errorTagged("RemoteFileAccessor", (new StringBuffer("uploadMessageFile called : checkObjectInfo=true")).append(", chatIndex=").append(chatIndex).toString());

            long offset = 0L;

            ObjectInfo info;
            // The resume check applies only to objects that already have a server id. If
            // fetchObjectInfo fails, its IOException ends the upload; there is no fallback to a
            // fresh upload.
            if (chatIndex.hasServerId() && (info = this.fetchObjectInfo(type, chatIndex.getServerId(), null)) != null) {

                // Example: offset 16384 with status "incompleted" skips the first 16384 bytes of
                // the file, and the first chunk's range starts at 16384.
                if (info.offset > 0L && info.status.equals("incompleted")) {
                    offset = info.offset;
                } else if (info != null && info.status.equals("exist")) {
                    if (listener != null) {
                        listener.onProgress(context, (int)info.size, (int)info.size);
                    }
                    return;
                }
            }

            // Mode 1 is Connector.READ, so the file is opened for reading only.
            FileConnection file = (FileConnection)Connector.open(filePath, 1);
            DataInputStream input = null;

            try {
                if (file == null || !file.exists()) {
                    if (file != null) {
                        file.close();
                    }
                    throw new ErrorResult("file not exist.");
                }

                // The name used in both the params JSON and the Filedata part is the file's own
                // name, unless displayName is non-empty.
                String name = CommonUtils.getFileName(filePath);
                if (!CommonUtils.isEmpty(displayName)) {
                    name = displayName;
                }

                int totalSize;
                // fileSize is cast to int. An empty file is rejected before any request is made,
                // and the server's offset must lie strictly inside the file.
                if ((totalSize = (int)file.fileSize()) <= 0) {
                    throw new ErrorResult((new StringBuffer("invalid size : ")).append(totalSize).toString());
                }
                if (offset >= totalSize) {
                    throw new ErrorResult((new StringBuffer("offset not valid : offset=")).append(offset).append(", totalSize=").append(totalSize).toString());
                }

                input = file.openDataInputStream();

                // InputStream.skip may skip fewer bytes than asked, or none. When it returns 0, a
                // single read() either makes one byte of progress or detects end of file, so an
                // offset beyond the data fails with IOException instead of looping forever.
                if (offset > 0L) {
                    long skipped = 0L;
                    while (skipped < offset) {
                        long n = input.skip(offset - skipped);
                        if (n <= 0L) {
                            if (input.read() < 0) {
                                throw new IOException((new StringBuffer("cannot reach offset : offset=")).append(offset).toString());
                            }
                            n = 1L;
                        }
                        skipped += n;
                    }
                }

                long position = offset;
                byte[] chunk = new byte[8192];

                System.gc();
                System.gc();

                int read;
                // Each iteration sends one chunk as its own POST, and position is the absolute
                // file offset of the chunk's first byte. For a 20000-byte file read from offset 0
                // in full 8192-byte reads, the ranges are 0-8191, 8192-16383 and 16384-19999, each
                // out of 20000.
                while ((read = input.read(chunk)) > 0) {

                    // Progress is reported before the chunk is sent, so it counts only bytes
                    // already accepted; the full-size report comes after the loop.
                    if (listener != null) {
                        listener.onProgress(context, (int)position, totalSize);
                    }
                    // A listener that accepts null requests cancellation. The check runs before
                    // each chunk, so chunks already sent stay on the server.
                    if (listener != null && listener.accepts(null)) {
                        throw new CancelException();
                    }

                    // oid is re-evaluated for every chunk. Once a response has stored the server
                    // id into chatIndex, later chunks send that id and stop sending tomid and
                    // reqseq.
                    String oid = !chatIndex.hasServerId() ? "reqseq" : chatIndex.getServerId();
                    StringBuffer params;
                    params = new StringBuffer();

                    params.append("{");
                    params.append("\"ver\":\"1.0\"");
                    params.append((new StringBuffer(",\"oid\":\"")).append(oid).append("\"").toString());
                    params.append((new StringBuffer(",\"type\":\"")).append(type).append("\"").toString());
                    // escapeQuoted keeps a quote or backslash in the file name from ending the
                    // JSON string early.
                    params.append((new StringBuffer(",\"name\":\"")).append(escapeQuoted(name)).append("\"").toString());
                    params.append((new StringBuffer(",\"range\":\"bytes ")).append(position).append("-").append(position + (long)read - 1L).append("/").append(totalSize).append("\"").toString());

                    if (!chatIndex.hasServerId()) {
                        params.append((new StringBuffer(",\"tomid\":\"")).append(chatIndex.getChatId()).append("\"").toString());
                        params.append((new StringBuffer(",\"reqseq\":\"")).append(chatIndex.getReqSeq()).append("\"").toString());
                    }

                    // The keys and elements enumerations are advanced together so that each key is
                    // written with its value.
                    Enumeration keys = extraParams.keys();
                    Enumeration values = extraParams.elements();

                    while (keys.hasMoreElements()) {

                        String key = (String)keys.nextElement();
                        String value = (String)values.nextElement();

                        params.append((new StringBuffer(",\"")).append(key).append("\":\"").append(value).append("\"").toString());
                    }

                    params.append("}");

                    StringBuffer multipart;
                    multipart = new StringBuffer();

                    // Hand-built multipart/form-data body whose boundary matches the Content-Type
                    // header set below. It holds a params part with the JSON, then a Filedata part
                    // whose content is the raw chunk bytes, then the closing boundary.
                    multipart.append("--j2meFormBoundaryLine\r\n").append("Content-Disposition: form-data; name=\"params\"\r\n\r\n");
                    multipart.append(params.toString());
                    multipart.append("\r\n\r\n");
                    multipart.append((new StringBuffer("--j2meFormBoundaryLine\r\n").append("Content-Disposition: form-data; name=\"Filedata\"; filename=\"").append(escapeQuoted(name)).append("\"\r\n").append("Content-Type: application/octet-stream\r\n\r\n").toString()));

                    if (AppConfig2.logRequestBodies) {
                       Logger.errorTagged("RemoteFileAccessor", (new StringBuffer("OBS Upload Multipart => \n")).append(multipart.toString()).toString());
                    }

                    ByteArrayOutputStream body;
                    body = new ByteArrayOutputStream();

                    body.write(multipart.toString().getBytes("UTF-8"));
                    body.write(chunk, 0, read);

                    body.write("\r\n--j2meFormBoundaryLine--\r\n".getBytes("UTF-8"));

                    Hashtable headers;
                    headers = LineHeaders.getInstance().getDefaultHeaders();

                    headers.put("Content-Type", "multipart/form-data; boundary=j2meFormBoundaryLine");

                    Request request;
                    request = new Request("POST", uri, headers, body.toByteArray());

                    request.setListener(listener);
                    request.setContext(context);

                    Response response;
                    response = transport.send(request);

                    body.close();
                    // Any status other than 200 or 201 aborts the whole upload. After the loop,
                    // statusCode holds the last chunk's status.
                    if (response == null || response.getStatusCode() != 200 && response.getStatusCode() != 201) {
                        throw new IOException((new StringBuffer("Invalid response : HTTP Response code: ")).append(response).toString());
                    }

                    statusCode = response.getStatusCode();

                    // The server id returned in the x-obs-oid header is stored into chatIndex,
                    // which switches the following chunks to use it.
                    String objectId = response.getHeader("x-obs-oid");

                    if (!CommonUtils.isEmpty(objectId)) {
                        chatIndex.setServerId(objectId);
                    }

                    position += (long)read;

                    if (read <= 0) {
                        break;
                    }
                }
                if (listener != null) {
                    listener.onProgress(context, totalSize, totalSize);
                }
            } finally {
                // Stream and file are closed in finally, whether the upload completes or throws.
                CommonUtils.closeQuietly(input);
                CommonUtils.closeQuietly(file);
            }
            // The final status must be 201. A run whose last chunk answered 200, or which sent no
            // chunk and still holds -1, fails here with IOException.
            assertCreated(201, statusCode);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
      
    /**
     * Asks OBS about an existing object with a form-encoded POST of oid; for type "video" it sends
     * ver=1.0 as well, to the rts_url endpoint instead. Fields are read in order and the first
     * missing or malformed one stops reading. For example, a reply with status and offset but no
     * size leaves size, createTime and every video field unset. A null response or a status other
     * than 200 or 201 throws IOException carrying the code, or -1 when there was no response.
     */
    public final ObjectInfo fetchObjectInfo(String type, String oid, String options) throws IOException {

        Hashtable headers = LineHeaders.getInstance().getDefaultHeaders();

        String body = (new StringBuffer("oid=")).append(oid).toString();
        String path = "/talk/m/object_info.nhn";
        if (type.equals("video")) {

            body = (new StringBuffer(String.valueOf(body))).append("&ver=1.0").toString();
            path = "/talk/m/rts_url.nhn";
        }

        RequestTarget target = this.buildTarget(ServiceType.OBS, path);
        Transport transport = target.getConnection();
        String uri = target.getUri();

        Response response;
        if ((response = transport.send(new Request("POST", uri, headers, body.getBytes("UTF-8")))) != null && (response.getStatusCode() == 200 || response.getStatusCode() == 201)) {

            // The reply is decoded with the platform default charset, while the request body is
            // sent as UTF-8.
            String json = new String(response.getBodyBytes());

            ObjectInfo info;
            info = new ObjectInfo();

            try {

                // Only a failure while building the parser reaches the outer catch, which puts the
                // raw JSON into the IOException message.
                Parser parser = new Parser(json);

                try {
                    info.status = parser.getString("status");
                    info.offset = parser.getLong("offset");
                    info.size = parser.getLong("size");
                    info.createTime = parser.getLong("ctime");

                    Parser video = parser.getObject("video");
                    info.result = video.getString("result");
                    info.downloadSize = video.getString("downloadSize");
                    info.directPlayable = video.getBoolean("directPlayable");
                    info.streamingUrl = video.getString("streamingUrl");
                    info.downloadUrl = video.getString("downloadUrl");
                } catch (Exception e) {
                    // fields the response lacks keep their defaults
                }

                return info;
            } catch (Exception e) {

                throw new IOException(new StringBuffer("Object Info response not vaild. error=").append(e).append(", responseJson=").append(json).toString());
            }
        }
        throw new IOException((new StringBuffer("Object Info response not vaild. code=")).append(response == null ? -1 : response.getStatusCode()).toString());
    }
    
    /**
     * Appends subPath as one more path segment when it is non-empty, then lets EtcServiceType
     * split the absolute URL. The EtcServiceType keys the transport cache, and the value from
     * getScheme of its getCarrierId result is sent as the request uri.
     */
    public final int downloadToPath(String url, String subPath, String toFilePath, long contentLength, TransferListener listener) throws IOException {

        if (null != subPath && subPath.length() > 0) {

            url = (new StringBuffer(String.valueOf(url))).append("/").append(subPath).toString();
        }

        EtcServiceType serviceType = new EtcServiceType(url);
        CheckConnection connectInfo = serviceType.getCarrierId();
        return this.fetchToFile(this.obtainConnection(serviceType), connectInfo.getScheme(), toFilePath, contentLength, listener);
    }
    
    /**
     * Video objects map to "/r/talk/m/<id>/mp4" and ignore subPath. Other types map to
     * "/os/m/<id>" plus "/<subPath>" when given; for example, id "9" with subPath "preview" gives
     * "/os/m/9/preview".
     */
    public final int downloadMedia(String type, String objectId, String subPath, String toFilePath, long contentLength, TransferListener listener) throws IOException {

        String path = null;

        if (type.equals("video")) {

            path = (new StringBuffer("/r/talk/m/")).append(objectId).append("/mp4").toString();

        } else {

            path = (new StringBuffer("/os/m/")).append(objectId).toString();
            if (null != subPath && subPath.length() > 0) {
                path = (new StringBuffer(String.valueOf(path))).append("/").append(subPath).toString();
            }
        }

        RequestTarget target = this.buildTarget(ServiceType.OBS, path);

        return this.fetchToFile(target.getConnection(), target.getUri(), toFilePath, contentLength, listener);
    }

    /**
     * Maps the HTTP status from downloadToFileInternal to a result code. 200 and 206 give 0, and
     * 202 gives 1. 404 gives -4, which is also what a probe without a usable size produces. 1001
     * gives -2. Any other code, including -1 for no response, throws IOException.
     */
    private int fetchToFile(Transport transport, String uri, String toFilePath, long contentLength, TransferListener listener) throws IOException {

        int statusCode;

        if ((statusCode = this.downloadToFileInternal(transport, uri, toFilePath, contentLength, null, listener, 1)) != 200 && statusCode != 206) {
            if (statusCode == 202) {
                return 1;
            }
            if (statusCode == 404) {
                return -4;
            }
            if (statusCode == 1001) {
                return -2;
            }
            throw new IOException((new StringBuffer("HTTP Response code invalid : ")).append(statusCode).toString());
        }
        return 0;
    }

    /**
     * Reads the whole image into one buffer sized from fileSize and posts it as image/jpeg with a
     * Content-Range header. If one read returns fewer bytes, the rest goes out in further POSTs
     * with advancing ranges. Each response must be 200 or 201, and the last must be 201.
     */
    private void uploadImage(String path, String imagePath, TransferListener listener) {
        try {
            Logger.errorTagged("RemoteFileAccessor", (new StringBuffer("OBS Upload image file : ")).append(path).append(", imagePath=").append(imagePath).toString());
            RequestTarget target = this.buildTarget(ServiceType.OBS, path);
            Transport transport = target.getConnection();
            String uri = target.getUri();

            int statusCode = -1;

            FileConnection file = (FileConnection)Connector.open(imagePath, 1);
            DataInputStream input = null;

            try {
                if (file == null || !file.exists()) {
                    if (file != null) {
                        file.close();
                    }
                    throw new IOException("image file is not exist.");
                }
                int size;
                if ((size = (int)file.fileSize()) <= 0) {
                    throw new IOException((new StringBuffer("invalid image file size : ")).append(size).toString());
                }

                int position = 0;
                input = file.openDataInputStream();
                byte[] data = new byte[size];
                int read;

                while ((read = input.read(data)) > 0) {

                    if (listener != null && listener.accepts(null)) {
                        throw new CancelException();
                    }

                    Hashtable headers = LineHeaders.getInstance().getDefaultHeaders();

                    headers.put("Content-Type", "image/jpeg");
                    headers.put("quality", (new StringBuffer()).append(AppConfig2.maxItems).toString());
                    headers.put("Content-Range", (new StringBuffer("bytes ")).append(position).append("-").append(position + read - 1).append("/").append(size).toString());

                    Request request;
                    byte[] part = data;
                    // A read that filled the buffer sends the buffer itself. A short read is
                    // copied into an array of exactly that length, so no bytes from an earlier
                    // read trail the body.
                    if (read < size) {
                        part = new byte[read];
                        System.arraycopy(data, 0, part, 0, read);
                    }
                    request = new Request("POST", uri, headers, part);
                    request.setListener(listener);

                    Response response;
                    if ((response = transport.send(request)) == null || response.getStatusCode() != 200 && response.getStatusCode() != 201) {

                        throw new IOException((new StringBuffer("Invalid Response : HTTP Response code=")).append(response == null ? -1 : response.getStatusCode()).toString());
                    }

                    statusCode = response.getStatusCode();

                    position += read;
                }
            } finally {
                if (input != null) {
                    input.close();
                }
                if (file != null) {
                    file.close();
                }
            }
            assertCreated(201, statusCode);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Plain service types download straight into the file through the resumable path. An
     * EtcServiceType whose host starts with "os." or "os-" counts as object storage, and its path
     * is sent over the OBS transport, again resumable. Any other host is fetched whole into memory
     * by downloadData, following redirects, and then written to toFilePath.
     */
    public final void downloadToFile(ServiceType type, String uri, String toFilePath, Object context, TransferListener listener) throws IOException {
        if (!(type instanceof EtcServiceType)) {
            downloadToFileInternal(this.obtainConnection(type), uri, toFilePath, 0L, context, listener, 1);
            return;
        }

        EtcServiceType serviceType = (EtcServiceType)type;
        CheckConnection connectInfo = serviceType.getCarrierId();
        boolean objectStorage = false;

        if (connectInfo != null) {
            if (connectInfo.getHost().indexOf("os.") == 0) {
                objectStorage = true;
            } else if (connectInfo.getHost().indexOf("os-") == 0) {
                objectStorage = true;
            }
        }
        if (objectStorage) {

            RequestTarget target = this.buildTarget(ServiceType.OBS, connectInfo.getScheme());
            downloadToFileInternal(target.getConnection(), target.getUri(), toFilePath, 0L, context, listener, 1);
        } else {

            CommonUtils.writeFile(toFilePath, this.downloadData(type, connectInfo.getScheme(), listener));
        }
    }
    
    /**
     * Loops until a 2xx response arrives and returns its body. A 302 replaces type and uri with
     * those parsed from the Location header and sends again. Any other status, a null response or
     * an unparseable Location throws IOException. For example, 204 returns its body, and 404
     * throws "Response code : 404".
     */
    private byte[] downloadData(ServiceType type, String uri, TransferListener listener) {
        try {
            while (true) {

                Logger.errorTagged("RemoteFileAccessor", (new StringBuffer("downloadDataInternal : type = ")).append(type).append(",uri=").append(uri).toString());

                RequestTarget target;
                target = this.buildTarget(type, uri);

                Response response;
                if ((response = target.getConnection().send(new Request("GET", target.getUri(), listener))) == null) {

                    throw new IOException("Response is null");
                }

                int statusCode;
                if ((statusCode = response.getStatusCode()) >= 200 && statusCode < 300) {

                    return response.getBodyBytes();

                } else if (statusCode == 302) {

                    String location;
                    EtcServiceType redirect;
                    if ((redirect = new EtcServiceType(location = response.getHeader("location"))).getCarrierId() != null) {

                        uri = redirect.getCarrierId().getScheme();
                        type = redirect;

                    } else {
                        throw new IOException((new StringBuffer("Redirection uri is not vaild : ")).append(location).toString());
                    }
                } else {
                    throw new IOException((new StringBuffer("Response code : ")).append(statusCode).toString());
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Resumable download into toFilePath + "_temp". A GET with Range bytes=0-0 first learns the
     * total size from Content-Range. A 302 probe is followed while depth is below 3, which is two
     * hops when called with depth 1. Once the size is known, up to three attempts each reopen the
     * temp file, request the remaining range and, on 200 or 206, rename the temp file over the
     * destination. Returns that status, 404 when the size is missing, or otherwise the probe's
     * status (-1 without a response).
     */
    private final int downloadToFileInternal(Transport transport, String uri, String toFilePath, long contentLength, Object context, TransferListener listener, int depth) {
        try {
            Response probe;
            while (true) {

                Hashtable probeHeaders;
                probeHeaders = LineHeaders.getInstance().getDefaultHeaders();

                probeHeaders.put("Range", "bytes=0-0");

                if ((probe = transport.send(new Request("GET", uri, probeHeaders, NoOpListener.INSTANCE))) != null && (probe.getStatusCode() == 200 || probe.getStatusCode() == 206)) {

                    int totalSize = getContentRangeTotal(probe);
                    if (totalSize <= 0) {
                        return 404;
                    }

                    int statusCode = -1;
                    int retries = 3;
                    // statusCode is reset on each attempt, so an attempt without a response
                    // reports -1. After three failed attempts, the last attempt's value is
                    // returned.
                    while (retries-- > 0) {
                        statusCode = -1;

                        FileConnection file = null;
                        OutputStream output = null;

                        try {
                            int prevSize = 0;

                            String tempPath = (new StringBuffer(String.valueOf(toFilePath))).append("_temp").toString();

                            // Bytes already in the temp file from an interrupted run become the
                            // resume point. For example, a 3000-byte temp file for a 10000-byte
                            // object sends Range bytes=3000-10000 and writes from offset 3000.
                            if (CommonUtils.fileExists(tempPath)) {
                                prevSize = (int)CommonUtils.getFileSize(tempPath);
                            }

                            Logger.errorTagged("RemoteFileAccessor", (new StringBuffer("downloadToFileInternal : uri=")).append(uri).append(", toFilePath=").append(toFilePath).append(", prevSize=").append(prevSize).append(", size=").append(totalSize).toString());

                            CommonUtils.makeDirectories(CommonUtils.getParentPath(toFilePath));

                            // Mode 3 is Connector.READ_WRITE, which the create, truncate and
                            // append steps below need.
                            file = (FileConnection)Connector.open(tempPath, 3);
                            if (!file.exists()) {
                                file.create();
                            } else if (prevSize <= 0) {
                                file.truncate(0L);
                                prevSize = 0;
                            } else if (prevSize >= totalSize) {
                                file.truncate(0L);
                                prevSize = 0;
                            }

                            output = file.openOutputStream(prevSize);

                            Hashtable headers;
                            headers = LineHeaders.getInstance().getDefaultHeaders();

                            headers.put("Range", (new StringBuffer("bytes=")).append(prevSize).append("-").append(totalSize).toString());

                            Request request;
                            request = new Request("GET", uri, headers, listener);
                            // The request carries the open output stream and prevSize, so the
                            // transport has the target stream and the offset of the bytes already
                            // on disk.
                            request.resetRetryCount(0);
                            request.setContext(context);
                            request.setContentLength(contentLength);
                            request.setOutputStream(output);
                            request.setOffset(prevSize);

                            Response response;
                            if ((response = transport.send(request)) == null || (statusCode = response.getStatusCode()) != 200 && statusCode != 206) {
                                continue;
                            }
                            // output is closed before the rename so the temp file holds every
                            // written byte. The old destination is deleted first because
                            // FileConnection.rename fails when the new name already exists.
                            CommonUtils.closeQuietly(output);
                            CommonUtils.deleteFile(toFilePath);
                            file.rename(CommonUtils.getFileName(toFilePath));

                            return statusCode;

                        } catch (IOException e) {

                            e.printStackTrace();
                            // An IOException is logged and the attempt is retried; only a failure
                            // on the third attempt propagates.
                            if (retries <= 0) {
                                throw e;
                            }
                        } finally {

                            CommonUtils.closeQuietly(file);
                            CommonUtils.closeQuietly(output);
                        }
                    }

                    return statusCode;
                }

                String location;
                EtcServiceType redirect;
                CheckConnection connectInfo;
                // Leaves the loop unless the probe is a 302 with a non-empty, parseable Location
                // and the depth limit has not been reached.
                if (probe == null || probe.getStatusCode() != 302 || depth >= 3 || (location = probe.getHeader("location")) == null || location.length() <= 0
                        || (connectInfo = (redirect = new EtcServiceType(location)).getCarrierId()) == null) {
                    break;
                }

                Logger.errorTagged("RemoteFileAccessor", (new StringBuffer("downloadToFileInternal : depth=")).append(depth).append(", redirect=").append(location).append(", connectInfo=").append(connectInfo).toString());

                Transport redirectTransport = this.obtainConnection(redirect);
                String redirectUri = connectInfo.getScheme();
                depth++;
                uri = redirectUri;
                transport = redirectTransport;
            }
            if (probe != null) {
                return probe.getStatusCode();
            }
            return -1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Reads the total from a Content-Range value such as "bytes 0-0/52341", giving 52341. A
     * missing header, a "*" total or any other non-numeric tail gives -1.
     */
    private static int getContentRangeTotal(Response response) {
        if (response == null) {
            return -1;
        }
        String contentRange;
        if ((contentRange = response.getHeader("content-range")) == null) {
            return -1;
        }
        // total size follows the last '/'
        String total = contentRange.substring(contentRange.lastIndexOf(47) + 1);

        try {
            return Integer.parseInt(total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Prefixes each double quote and backslash with a backslash, so a"b becomes a\"b. All other
     * characters pass through unchanged.
     */
    static String escapeQuoted(String value) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\');
            }
            out.append(c);
        }
        return out.toString();
    }

    private static void assertCreated(int expected, int actual) throws IOException {
        if (201 != actual) {
            throw new IOException((new StringBuffer("Assert failed : HTTP Response code= ")).append(actual).append(", expacted code=201").toString());
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
