// Stand-in for the program's object store: message files uploaded in chunks and downloaded in
// ranges, profile and group pictures, and the object info that lets an upload resume. Written
// from the client's upload and download code (RemoteFileAccessor, ObsClient).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class ObjectStore {
    static final class Obj implements java.io.Serializable {
        byte[] data;
        int received;
        boolean whole;
        long created = System.currentTimeMillis();
        String type, owner, to;
        int reqSeq;
        Map<String, String> meta = new LinkedHashMap<>();
    }

    private final StandInServer server;
    final HashMap<String, Obj> objects;

    ObjectStore(StandInServer server, HashMap<String, Obj> objects) {
        this.server = server;
        this.objects = objects;
    }

    void handle(HttpExchange ex, String path, byte[] body) throws IOException {
        Talk.User me = server.caller(ex);
        String method = ex.getRequestMethod();
        if (method.equals("POST") && path.equals("/talk/m/upload.nhn")) {
            upload(ex, me, body);
        } else if (method.equals("POST") && path.equals("/talk/m/object_info.nhn")) {
            info(ex, new String(body, StandardCharsets.UTF_8));
        } else if (method.equals("POST") && (path.startsWith("/os/p/") || path.startsWith("/os/g/"))) {
            picture(ex, me, path, body);
        } else if (method.equals("GET") && path.equals("/talk/m/download.nhn")) {
            String q = ex.getRequestURI().getRawQuery();
            Matcher m = Pattern.compile("(?:^|&)oid=([^&]*)").matcher(q == null ? "" : q);
            download(ex, m.find() ? "m/" + URLDecoder.decode(m.group(1), "UTF-8") : "", null);
        } else if (method.equals("GET") && path.startsWith("/os/")) {
            String[] parts = path.substring(4).split("/");
            if (parts.length < 2) {
                StandInServer.send(ex, 404, null, new byte[0]);
                return;
            }
            download(ex, parts[0] + "/" + parts[1], parts.length > 2 ? parts[2] : null);
        } else if (method.equals("GET") && path.startsWith("/r/talk/m/")) {
            download(ex, "m/" + path.substring(10).split("/")[0], null);
        } else {
            StandInServer.send(ex, 404, null, new byte[0]);
        }
    }

    /** One multipart chunk: a "params" JSON part and a "Filedata" part. */
    private void upload(HttpExchange ex, Talk.User me, byte[] body) throws IOException {
        if (me == null) {
            StandInServer.send(ex, 401, null, new byte[0]);
            return;
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (!bm.find()) {
            StandInServer.send(ex, 400, null, new byte[0]);
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        String params = null;
        byte[] file = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // the CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            if (head.contains("name=\"params\"")) {
                params = new String(content, StandardCharsets.UTF_8).trim();
            } else if (head.contains("name=\"Filedata\"")) {
                file = content;
            }
            pos = next;
        }
        Map<String, String> p = params == null ? null : json(params);
        Matcher rm = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(p == null || p.get("range") == null ? "" : p.get("range"));
        if (p == null || file == null || !rm.matches()) {
            StandInServer.send(ex, 400, null, new byte[0]);
            return;
        }
        int from = Integer.parseInt(rm.group(1)), total = Integer.parseInt(rm.group(3));
        String oid = p.get("oid");
        Obj o;
        synchronized (this) {
            if (oid == null || oid.equals("reqseq")) {
                oid = server.talk.newMessageId();
                o = new Obj();
                o.to = p.get("tomid");
                o.reqSeq = Integer.parseInt(p.get("reqseq") == null ? "0" : p.get("reqseq"));
                objects.put("m/" + oid, o);
            } else {
                o = objects.get("m/" + oid);
                if (o == null) {
                    o = new Obj();
                    objects.put("m/" + oid, o);
                }
            }
            if (o.data == null || o.data.length != total) {
                o.data = new byte[total];
                o.received = 0;
            }
            o.owner = me.mid;
            o.type = p.get("type");
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!e.getKey().matches("ver|oid|type|name|range|tomid|reqseq")) {
                    // a voice upload's "audlen" is the message's AUDLEN, the key the client reads it by
                    o.meta.put(e.getKey().equals("audlen") ? "AUDLEN" : e.getKey(), e.getValue());
                }
            }
            if (from != o.received || from + file.length > total) {
                StandInServer.send(ex, 416, null, new byte[0]);
                return;
            }
            System.arraycopy(file, 0, o.data, from, file.length);
            o.received += file.length;
            o.whole = o.received == total;
        }
        ex.getResponseHeaders().set("x-obs-oid", oid);
        if (o.whole && o.to != null) {
            server.talk.sendUploaded(me, o.to, o.reqSeq, oid, "audio".equals(o.type) ? 3 : 1, o.meta);
            o.to = null;
        }
        StandInServer.send(ex, o.whole ? 201 : 200, null, new byte[0]);
    }

    private synchronized void info(HttpExchange ex, String form) throws IOException {
        Matcher m = Pattern.compile("(?:^|&)oid=([^&]*)").matcher(form);
        Obj o = m.find() ? objects.get("m/" + URLDecoder.decode(m.group(1), "UTF-8")) : null;
        String json = o == null ? "{\"status\":\"notexist\",\"offset\":0,\"size\":0,\"ctime\":0}"
                : "{\"status\":\"" + (o.whole ? "exist" : "incompleted") + "\",\"offset\":" + o.received
                        + ",\"size\":" + o.data.length + ",\"ctime\":" + o.created + "}";
        StandInServer.send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A profile (/os/p/<mid>) or group (/os/g/<id>) picture, posted whole or in Content-Range chunks. */
    private void picture(HttpExchange ex, Talk.User me, String path, byte[] body) throws IOException {
        if (me == null) {
            StandInServer.send(ex, 401, null, new byte[0]);
            return;
        }
        String[] parts = path.substring(4).split("/");
        String key = parts[0] + "/" + (parts[0].equals("p") ? me.mid : parts[1]);
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        Matcher rm = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(range == null ? "" : range);
        int from = 0, total = body.length;
        if (rm.matches()) {
            from = Integer.parseInt(rm.group(1));
            total = Integer.parseInt(rm.group(3));
        }
        boolean whole;
        synchronized (this) {
            Obj o = objects.get(key);
            if (o == null || from == 0) {
                o = new Obj();
                o.data = new byte[total];
                objects.put(key, o);
            }
            if (from != o.received || from + body.length > o.data.length) {
                StandInServer.send(ex, 416, null, new byte[0]);
                return;
            }
            System.arraycopy(body, 0, o.data, from, body.length);
            o.received += body.length;
            o.whole = whole = o.received == o.data.length;
            o.owner = me.mid;
        }
        if (whole) {
            server.talk.pictureUploaded(me, parts[0].equals("g"), key.substring(2));
        }
        StandInServer.send(ex, whole ? 201 : 200, null, new byte[0]);
    }

    /** An object, or a scaled copy for "small", "preview" and "r.WxH", honouring a Range header. */
    private void download(HttpExchange ex, String key, String variant) throws IOException {
        Obj o;
        synchronized (this) {
            o = objects.get(key);
        }
        if (o == null || !o.whole) {
            StandInServer.send(ex, 404, null, new byte[0]);
            return;
        }
        sendRanged(ex, "application/octet-stream", variant == null ? o.data : scaled(o.data, variant));
    }

    /** The data, or the part a "Range: bytes=from-[to]" header asks for (206, or 416 past the end). */
    static void sendRanged(HttpExchange ex, String type, byte[] data) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        if (m.matches()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                StandInServer.send(ex, 416, null, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            StandInServer.send(ex, 206, type, java.util.Arrays.copyOfRange(data, from, to + 1));
        } else {
            StandInServer.send(ex, 200, type, data);
        }
    }

    private static byte[] scaled(byte[] data, String variant) {
        int max = variant.equals("small") ? 96 : variant.equals("preview") ? 240 : 0;
        Matcher m = Pattern.compile("r\\.(\\d+)x(\\d+)").matcher(variant);
        if (m.matches()) {
            max = Math.max(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        }
        try {
            BufferedImage in = max > 0 ? ImageIO.read(new ByteArrayInputStream(data)) : null;
            if (in == null || Math.max(in.getWidth(), in.getHeight()) <= max) {
                return data;
            }
            double f = (double) max / Math.max(in.getWidth(), in.getHeight());
            int w = Math.max(1, (int) (in.getWidth() * f)), h = Math.max(1, (int) (in.getHeight() * f));
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.drawImage(in, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(out, "jpg", b);
            return b.toByteArray();
        } catch (IOException e) {
            return data;
        }
    }

    /** The flat JSON object of string values that the client writes as upload params. */
    static Map<String, String> json(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        Matcher x = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(s);
        while (x.find()) {
            m.put(x.group(1), x.group(2));
        }
        return m;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
