// Stand-in for the program's sticker shop and sticker CDN: the packages it makes itself (blank
// images), also those the program ships as built in (under the ids it asks for them), what each
// user owns or was given, and the package files under /products/... as the
// client's StickerUrls builds the paths. It takes no payments: a paid purchase is refused.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import stubs.server.Thrift.Struct;

final class Shop implements java.io.Serializable {
    private static final long serialVersionUID = 2102469087508862182L;
    /** TalkException code whose reason the client shows as is. */
    static final int E_SHOP = 29;

    static final class Pack implements java.io.Serializable {
        long id;
        int version = 1;
        String title, author;
        String price;
        int stickers;
        long created = System.currentTimeMillis();
        /** The program's own number for a package it ships (not on the free list), else 0. */
        long number;
    }

    static final class Gift implements java.io.Serializable {
        String from, to;
        long packageId, time = System.currentTimeMillis(), order;
    }

    private final Map<Long, Pack> packs = new LinkedHashMap<>();
    private final Map<String, Set<Long>> owned = new HashMap<>();
    private final List<Gift> gifts = new ArrayList<>();
    private transient Map<String, byte[]> files;
    private long orders = 1;
    private final long started = System.currentTimeMillis();
    /**
     * The other packages the program lists as built in or default (StickerManager2's table): the
     * id it sends to the shop and the CDN for each, and its own number for it.
     */
    private static final long[][] BUILT_IN = { { 3, 3 }, { 4, 4 }, { 2141801936L, 1070 }, { 2141801937L, 1071 },
            { 2141801938L, 1072 }, { 2141801939L, 1073 }, { 2141802045L, 1134 } };

    Shop() {
        pack(1, "Basic", "Stand-in", "0", 8);
        pack(2, "Greetings", "Stand-in", "0", 8);
        pack(1001, "Premium", "Stand-in", "120", 8);
        for (long[] b : BUILT_IN) {
            pack(b[0], "Built-in " + b[1], "Stand-in", "0", 8).number = b[1];
        }
    }

    private Pack pack(long id, String title, String author, String price, int stickers) {
        Pack p = new Pack();
        p.id = id;
        p.title = title;
        p.author = author;
        p.price = price;
        p.stickers = stickers;
        packs.put(id, p);
        return p;
    }


    /**
     * The packages a publisher lists in the file (one a line: id;title;author;price;stickers, price
     * 0 for a free one) that the shop doesn't have yet go on sale now, so getUpdates reports a new
     * release.
     */
    synchronized void publishFrom(java.io.File list) throws IOException {
        if (list == null || !list.isFile()) {
            return;
        }
        for (String line : java.nio.file.Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split(";");
            if (f.length == 5 && !line.startsWith("#") && !packs.containsKey(Long.parseLong(f[0]))) {
                pack(Long.parseLong(f[0]), f[1], f[2], f[3], Integer.parseInt(f[4]));
                System.out.println("[stand-in] sticker package " + f[0] + " \"" + f[1] + "\" published");
            }
        }
    }

    private boolean free(Pack p) {
        return p.price.equals("0");
    }

    private Set<Long> owned(String mid) {
        return owned.computeIfAbsent(mid, k -> new LinkedHashSet<>());
    }

    private Struct product(Talk.User me, Pack p, Gift g) {
        boolean own = me != null && owned(me.mid).contains(p.id);
        Struct s = new Struct().str(1, "pkg" + p.id).i64(2, p.id).i32(3, p.version).str(4, p.author).bool(5, true)
                .i32(6, 0).str(9, p.title).str(10, p.title + " (" + p.stickers + " stickers)")
                .i32(15, free(p) ? 0 : 1).str(16, p.price).str(17, "JPY").str(18, "\u00a5").i64(20, p.created)
                .bool(21, own).i64(26, p.created).bool(27, false).bool(41, false).i32(42, (int) p.id)
                .bool(43, true).bool(44, true).bool(51, false).bool(52, false);
        if (g != null) {
            s.i64(11, g.order).str(12, g.from).str(13, g.to).i64(20, g.time);
        }
        return s;
    }

    private Pack pack(long id) {
        Pack p = packs.get(id);
        if (p == null) {
            throw new Talk.TalkError(Talk.E_NOT_FOUND, "no such package");
        }
        return p;
    }

    private static Thrift.Val list(List<Object> items, long start, int size) {
        int from = (int) Math.min(Math.max(start, 0), items.size());
        int to = size <= 0 ? items.size() : Math.min(items.size(), from + size);
        return new Thrift.Val(Thrift.STRUCT, new Struct().bool(1, to < items.size())
                .list(7, Thrift.STRUCT, new ArrayList<>(items.subList(from, to))));
    }

    synchronized Thrift.Val call(String name, Struct a, Talk.User me) {
        if (me == null) {
            throw new Talk.TalkError(Talk.E_AUTH, "authentication failed");
        }
        switch (name) {
            case "getUpdates": {
                long latest = started;
                for (Pack p : packs.values()) {
                    latest = Math.max(latest, p.created);
                }
                return new Thrift.Val(Thrift.STRUCT, new Struct().i64(1, latest).i64(2, started).i64(3, started));
            }
            case "getProduct":
                return new Thrift.Val(Thrift.STRUCT, product(me, pack(a.getI64(2, 0)), null));
            case "getFreePackages":
            case "getActivePurchases": {
                List<Object> l = new ArrayList<>();
                for (Pack p : packs.values()) {
                    if (name.equals("getFreePackages") ? free(p) && p.number == 0 : owned(me.mid).contains(p.id)) {
                        l.add(product(me, p, null));
                    }
                }
                return list(l, a.getI64(2, 0), a.getI32(3, 0));
            }
            case "getPresentsReceived":
            case "getPresentsSent": {
                List<Object> l = new ArrayList<>();
                for (Gift g : gifts) {
                    if ((name.endsWith("Received") ? g.to : g.from).equals(me.mid)) {
                        l.add(product(me, pack(g.packageId), g));
                    }
                }
                return list(l, a.getI64(2, 0), a.getI32(3, 0));
            }
            case "checkCanReceivePresent": {
                Pack p = pack(a.getI64(3, 0));
                String to = a.str(2);
                if (to == null || to.equals(me.mid)) {
                    throw new Talk.TalkError(E_SHOP, "A present is for someone else.");
                }
                if (owned(to).contains(p.id)) {
                    throw new Talk.TalkError(30, "The friend already has this package.");
                }
                return null;
            }
            case "buyFreeProduct": {
                Pack p = pack(a.getI64(7, 0));
                if (!free(p)) {
                    throw new Talk.TalkError(E_SHOP, "This package is not free.");
                }
                give(me, a.str(2), p);
                return null;
            }
            case "buyMustbuyProduct":
                pack(a.getI64(7, 0));
                throw new Talk.TalkError(E_SHOP, "Payment refused: this stand-in takes no payments.");
            case "notifyDownloaded": {
                Pack p = pack(a.getI64(2, 0));
                if (!owned(me.mid).contains(p.id) && !free(p)) {
                    throw new Talk.TalkError(E_SHOP, "Not purchased.");
                }
                owned(me.mid).add(p.id);
                return new Thrift.Val(Thrift.I64, System.currentTimeMillis());
            }
            default:
                throw new UnsupportedOperationException(name);
        }
    }

    private void give(Talk.User me, String receiver, Pack p) {
        String to = receiver == null || receiver.isEmpty() ? me.mid : receiver;
        if (!to.equals(me.mid)) {
            if (owned(to).contains(p.id)) {
                throw new Talk.TalkError(30, "The friend already has this package.");
            }
            Gift g = new Gift();
            g.from = me.mid;
            g.to = to;
            g.packageId = p.id;
            g.order = orders++;
            gifts.add(g);
        }
        owned(to).add(p.id);
    }

    /** GET /products/<a>/<b>/<c>/<version>/<platform>/<file>: the package files, blank images. */
    void handleCdn(HttpExchange ex, String path) throws IOException {
        Matcher m = Pattern.compile("/products/(\\d+)/(\\d+)/(\\d+)/(\\d+)/([A-Za-z0-9]+)/(.+)").matcher(path);
        Pack p = null;
        if (m.matches()) {
            long id = Long.parseLong(m.group(2)) * 1000 + Long.parseLong(m.group(3));
            synchronized (this) {
                p = packs.get(id);
                for (Pack b : packs.values()) {
                    // the single stickers of a shipped package are asked for under its own number
                    p = p == null && b.number == id ? b : p;
                }
            }
            if (p != null && Integer.parseInt(m.group(4)) != p.version) {
                p = null;
            }
        }
        byte[] body = p == null ? null : file(p, m.group(6));
        System.out.println("[stand-in] sticker CDN " + path + ": " + (body == null ? "not found" : body.length + " bytes"));
        if (body == null) {
            StandInServer.send(ex, 404, null, new byte[0]);
            return;
        }
        ObjectStore.sendRanged(ex, m.group(6).endsWith(".zip") ? "application/zip" : "image/png", body);
    }

    private synchronized byte[] file(Pack p, String name) throws IOException {
        if (files == null) {
            files = new HashMap<>();
        }
        String key = p.id + "/" + name;
        byte[] b = files.get(key);
        if (b != null) {
            return b;
        }
        Matcher s = Pattern.compile("stickers/(\\d+)\\.(png|gif)").matcher(name);
        if (name.equals("stickers.zip")) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < p.stickers; i++) {
                    long id = stickerBase(p) + i + 1;
                    z.putNextEntry(new ZipEntry(id + ".png"));
                    z.write(png(120, 120));
                    ids.append(i == 0 ? "" : ",").append("{\"id\":").append(id).append("}");
                }
                z.putNextEntry(new ZipEntry("tab_on.png"));
                z.write(png(40, 30));
                z.putNextEntry(new ZipEntry("tab_off.png"));
                z.write(png(40, 30));
                z.putNextEntry(new ZipEntry("productInfo.meta"));
                z.write(("{\"packageId\":" + p.id + ",\"onSale\":true,\"validDays\":0,\"title\":{\"en\":\"" + p.title
                        + "\"},\"author\":{\"en\":\"" + p.author + "\"},\"stickers\":[" + ids + "]}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            b = bo.toByteArray();
        } else if (name.equals("thumbnail.png") || name.equals("thumbnail_shop.png")) {
            b = png(120, 120);
        } else if (name.equals("tab_on.png") || name.equals("tab_off.png")) {
            b = png(40, 30);
        } else if (s.matches()) {
            long id = Long.parseLong(s.group(1));
            if (id - stickerBase(p) < 1 || id - stickerBase(p) > p.stickers) {
                return null;
            }
            b = png(120, 120);
        } else {
            return null;
        }
        files.put(key, b);
        return b;
    }

    /** Its stickers are numbered on from this: its own number (a shipped one's) or id, times 100. */
    private static long stickerBase(Pack p) {
        return (p.number != 0 ? p.number : p.id) * 100;
    }

    /** A blank (transparent) PNG, also for a single sticker asked for as a GIF. */
    private static byte[] png(int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }
}
