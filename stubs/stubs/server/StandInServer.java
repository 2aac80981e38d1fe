// Stand-in for the program's servers (talk, shop, buddy, object store and sticker CDN), which
// can't be had here: one HTTP server on 127.0.0.1 that answers the client's Thrift calls and file
// transfers from the state it keeps. Start:
//   java -cp target/classes stubs.server.StandInServer [--port N] [--photos DIR]... [--data DIR]
// With --photos it writes the settings file that the app reads from its photos folder, pointing
// every host at this server (once per phone); with --data it keeps its state in that folder
// across runs, else in memory. Verification codes and new passwords appear on its console.
// It also keeps the crash reports the app sends, puts on sale the sticker packages listed in
// DIR/packages.txt (id;title;author;price;stickers a line), and serves the release descriptor DIR/update.xml
// (e.g. <update minVersion="1.0.0" curVersion="1.1.0" updateLink="http://..."/>) to the update check.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import stubs.server.Thrift.Struct;

public final class StandInServer {
    /** The file name that the app's SettingsFile reads from the photos folder. */
    static final String SETTINGS_FILE = "LINE_SETTING.txt";

    final Talk talk;
    final Shop shop;
    final Buddy buddy;
    final ObjectStore store;
    /** The crash reports the app sent (their query strings, decoded), oldest first. */
    public final java.util.ArrayList<String> crashReports;
    /** Where the state is kept between runs, or null to keep it in memory only. */
    private final File dataDir;
    private volatile boolean changed;
    private HttpServer http;
    /** The talk paths of both client versions, the long polls, the shop and the buddy service. */
    static final java.util.Set<String> THRIFT_PATHS = new java.util.HashSet<>(java.util.Arrays.asList("/S4", "/C4", "/C5",
            "/P5", "/api/v4/TalkService.do", "/S3", "/C3", "/P3", "/api/v3/TalkService.do", "/SHOP4", "/BUDDY4"));
    /** How long a fetchOps call waits for an operation before the answer 204. */
    long holdMillis = 50000;

    /** A server whose state lives in memory only. */
    public StandInServer() {
        this(null);
    }

    /** A server that keeps its state in dataDir (read at start, written after changes); null: memory only. */
    @SuppressWarnings("unchecked")
    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
        Object[] saved = null;
        File f = dataDir == null ? null : new File(dataDir, "state.bin");
        if (f != null && f.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                saved = (Object[]) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                System.out.println("[stand-in] can't read " + f + " (" + e + "): starting empty");
            }
        }
        talk = saved == null ? new Talk() : (Talk) saved[0];
        shop = saved == null ? new Shop() : (Shop) saved[1];
        store = new ObjectStore(this, saved == null ? new HashMap<>() : (HashMap<String, ObjectStore.Obj>) saved[2]);
        buddy = new Buddy(talk);
        crashReports = saved == null || saved.length < 4 ? new java.util.ArrayList<>() : (java.util.ArrayList<String>) saved[3];
    }

    /** Writes the state into dataDir when a request came since the last write. */
    void save() throws IOException {
        if (dataDir == null || !changed) {
            return;
        }
        changed = false;
        dataDir.mkdirs();
        File tmp = new File(dataDir, "state.tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            synchronized (store) {
                synchronized (talk) {
                    synchronized (shop) {
                        synchronized (crashReports) {
                            out.writeObject(new Object[] {talk, shop, store.objects, crashReports});
                        }
                    }
                }
            }
        }
        Files.move(tmp.toPath(), new File(dataDir, "state.bin").toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE);
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        List<String> photos = new java.util.ArrayList<>();
        File data = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--photos")) {
                photos.add(args[i + 1]);
            } else if (args[i].equals("--data")) {
                data = new File(args[i + 1]);
            } else {
                throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        StandInServer s = new StandInServer(data);
        if (data != null) {
            Thread saver = new Thread(() -> {
                while (true) {
                    try {
                        Thread.sleep(2000);
                        s.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "stand-in state");
            saver.setDaemon(true);
            saver.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    s.save();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }));
        }
        s.start(port);
        System.out.println("[stand-in] listening on http://127.0.0.1:" + s.port());
        for (String dir : photos) {
            File f = s.writeSettings(new File(dir));
            System.out.println("[stand-in] wrote " + f.getPath());
        }
    }

    /** Listens on 127.0.0.1 at the port (0: a free one). */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets how long fetchOps waits for an operation before it answers 204. */
    public void setHoldMillis(long millis) {
        holdMillis = millis;
    }

    /** Writes the settings file into the photos folder: every server at 127.0.0.1 and this port. */
    public File writeSettings(File photosDir) throws IOException {
        photosDir.mkdirs();
        String p = Integer.toString(port());
        String text = "API_HOST=127.0.0.1\nAPI_HOST_PORT=" + p + "\nAPI_HOST_PORT_S=" + p
                + "\nOBS_HOST=127.0.0.1\nOBS_HOST_PORT=" + p
                + "\nCDN_PROFILE_HOST=127.0.0.1\nCDN_PROFILE_PORT=" + p
                + "\nCDN_STICKER_HOST=127.0.0.1\nCDN_STICKER_PORT=" + p
                + "\nCRASH_REPORT_HOST=127.0.0.1:" + p + "\nupdate_url=http://127.0.0.1:" + p + "/update.xml"
                + "\nuseConnectInfo=0\nUSE_WARMUP_PING=0\nnetworklog_ip=127.0.0.1\nhttps_on_wlan=0\n";
        File f = new File(photosDir, SETTINGS_FILE);
        try (OutputStream o = new FileOutputStream(f)) {
            o.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            changed = true;
            if (path.startsWith("/os/") || path.startsWith("/talk/m/") || path.startsWith("/r/talk/m/")) {
                store.handle(ex, path, body);
            } else if (path.startsWith("/products/")) {
                shop.handleCdn(ex, path);
            } else if (ex.getRequestMethod().equals("POST") && THRIFT_PATHS.contains(path)) {
                thrift(ex, path, body);
            } else if (path.equals("/update.xml")) {
                // the release descriptor that UpdateChecker reads (minVersion, curVersion, updateLink):
                // the file update.xml in the data folder, as the publisher put it there
                File f = dataDir == null ? null : new File(dataDir, "update.xml");
                if (f != null && f.isFile()) {
                    send(ex, 200, "text/xml", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, null, new byte[0]);
                }
            } else if (path.equals("/creport.nhn")) {
                // the app's crash report (CrashReporter): a GET whose query is the report
                String report = java.net.URLDecoder.decode(String.valueOf(ex.getRequestURI().getRawQuery()), "UTF-8");
                synchronized (crashReports) {
                    crashReports.add(report);
                }
                System.out.println("[stand-in] crash report " + crashReports.size() + ": " + report);
                send(ex, 200, "text/plain", new byte[0]);
            } else if (path.equals("/204")) {
                // the client's connection check (HttpStrategyCheckThread) reads a 204 up to the close
                ex.getResponseHeaders().set("Connection", "close");
                send(ex, 204, null, new byte[0]);
            } else {
                send(ex, 404, null, new byte[0]);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, null, new byte[0]);
        } finally {
            ex.close();
        }
    }

    Talk.User caller(HttpExchange ex) {
        return talk.caller(ex.getRequestHeaders().getFirst("X-Line-Access"));
    }

    private void thrift(HttpExchange ex, String path, byte[] body) throws IOException {
        if ((path.equals("/C4") || path.equals("/C5")) && body.length > 0 && (body[0] == 2 || body[0] == 3)) {
            chatFrame(ex, body);
            return;
        }
        Thrift.Call call;
        try {
            call = Thrift.readCall(new ByteArrayInputStream(body));
        } catch (IOException e) {
            send(ex, 400, null, new byte[0]);
            return;
        }
        Talk.User me = caller(ex);
        Struct reply = new Struct();
        int type = 2;
        try {
            Thrift.Val result;
            if (call.name.equals("fetchOps") || call.name.equals("fetchOperations")) {
                if (me == null) {
                    throw new Talk.TalkError(Talk.E_AUTH, "authentication failed");
                }
                // only the long-poll paths wait for an operation; elsewhere "nothing" comes at once
                long hold = path.startsWith("/P") ? holdMillis : 0;
                List<Object> ops = talk.fetchOps(me, call.args.getI64(2, 0), call.args.getI32(3, 0), hold);
                if (ops == null) {
                    send(ex, 204, null, new byte[0]);
                    return;
                }
                result = new Thrift.Val(Thrift.LIST, new Thrift.Coll(Thrift.STRUCT, ops));
            } else if (path.equals("/SHOP4")) {
                // packages the publisher put in DIR/packages.txt go on sale
                shop.publishFrom(dataDir == null ? null : new File(dataDir, "packages.txt"));
                result = shop.call(call.name, call.args, me);
            } else if (path.equals("/BUDDY4")) {
                result = buddy.call(call.name, call.args, me);
            } else {
                result = talk.call(call.name, call.args, me);
            }
            if (result != null) {
                reply.put(0, result.type, result.v);
            }
        } catch (Talk.TalkError e) {
            reply.struct(1, new Struct().i32(1, e.code).str(2, e.getMessage()));
        } catch (UnsupportedOperationException e) {
            type = 3;
            reply = new Struct().str(1, "unknown method " + call.name).i32(2, 1);
        } catch (RuntimeException e) {
            // a call this server can't read (missing or mistyped arguments): a protocol fault
            e.printStackTrace();
            type = 3;
            reply = new Struct().str(1, call.name + " failed: " + e).i32(2, 6);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            send(ex, 204, null, new byte[0]);
            return;
        }
        send(ex, 200, "application/x-thrift", Thrift.reply(call, type, reply));
    }

    /**
     * The frame the client sends a text or a sticker in on the chat path (ChatMessageRequestOp):
     * type (2 text, 3 sticker), recipient type, i32 request sequence, the recipient id's hex digits
     * as 16 bytes (its letter left out: u user, r room, c group by the recipient type), then the text
     * (i32 length, UTF-8 after a byte order mark, i16 1) or the sticker (i64 package, i32 version,
     * i32 id). It is sent as sendMessage; the answer is true, the sequence, the message's created
     * time (decimal milliseconds) and the message id, or false and the error code.
     */
    private void chatFrame(HttpExchange ex, byte[] body) throws IOException {
        java.io.DataInputStream in = new java.io.DataInputStream(new ByteArrayInputStream(body));
        int type = in.readByte();
        int toType = in.readByte();
        int seq = in.readInt();
        byte[] id = new byte[16];
        in.readFully(id);
        StringBuilder to = new StringBuilder(toType == 1 ? "r" : toType == 2 ? "c" : "u");
        for (byte b : id) {
            to.append(String.format("%02x", b & 0xff));
        }
        Struct m = new Struct().str(2, to.toString()).i32(3, toType);
        if (type == 2) {
            byte[] text = new byte[in.readInt()];
            in.readFully(text);
            int skip = text.length >= 3 && (text[0] & 0xff) == 0xef ? 3 : 0;
            m.str(10, new String(text, skip, text.length - skip, StandardCharsets.UTF_8)).i32(15, 0);
        } else {
            java.util.Map<String, String> meta = new java.util.LinkedHashMap<>();
            meta.put("STKPKGID", Long.toString(in.readLong()));
            meta.put("STKVER", Integer.toString(in.readInt()));
            meta.put("STKID", Integer.toString(in.readInt()));
            m.i32(15, 7).strMap(18, meta);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.io.DataOutputStream o = new java.io.DataOutputStream(out);
        try {
            Thrift.Val sent = talk.call("sendMessage", new Struct().i32(1, seq).struct(2, m), caller(ex));
            byte[] mid = ((Struct) sent.v).str(4).getBytes(StandardCharsets.UTF_8);
            byte[] time = Long.toString(((Struct) sent.v).getI64(5, 0)).getBytes(StandardCharsets.UTF_8);
            o.writeBoolean(true);
            o.writeInt(seq);
            o.writeInt(time.length);
            o.write(time);
            o.writeInt(mid.length);
            o.write(mid);
        } catch (Talk.TalkError e) {
            o.writeBoolean(false);
            o.writeInt(e.code);
        }
        send(ex, 200, "application/octet-stream", out.toByteArray());
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        boolean empty = body.length == 0 || status == 204 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            ex.getResponseBody().write(body);
        }
    }
}
