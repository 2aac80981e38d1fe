/*
 * Gathers static helpers used across the application: HTTP response parsing, URL splitting,
 * AES-CBC encryption, in-place quicksort of Vectors, date and duration formatting, file access
 * through FileConnection, string and Vector utilities, platform event encoders, error dialogs and
 * image loading. An instance also acts as a Loader that walks a list of record keys inside one
 * category of a DefaultTransport. Callers drive it by calling isLoaded() until it returns false
 * and call load() after each true result to get the entry or the stored error. Only isLoaded() and
 * loadCurrentKey() move its state (index, position, currentKey, listeners). Most file and stream
 * helpers catch their own exceptions and signal failure by null, false, zero or an empty result
 * rather than by throwing.
 */
package unnamed;

import com.nokia.mid.impl.jms.core.Launcher;
import com.nokia.mid.s40.codec.DataEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.DatagramConnection;
import javax.microedition.io.SocketConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.midlet.MIDlet;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;
import napi.NotificationSession;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Common utility functions shared across the application
 */
public class CommonUtils implements Loader {

    /**
     * Source of both the category and its lock manager; isLoaded() asks it for the category again
     * on every call instead of keeping one.
     */
    private DefaultTransport database;
    /**
     * Category name, passed in as the constructor's category argument; it is used both for the
     * lock lookup and for every getCategory call.
     */
    private String key;

    // keys to iterate over
    private Vector keys = null;

    // entry found by the last isLoaded()
    private IndexedEntry current = null;

    // error reported by load()
    private IoErrorWrapper error = null;

    /**
     * Fragments whose values were loaded while notify is on; they are released and cleared
     * together when iteration leaves the current key.
     */
    private Vector listeners = new Vector();

    // index of the current key in keys
    private int index = 0;

    // position within the record of the current key
    private int position = 0;

    // iterate forward or backward
    private boolean forward = true;
    /**
     * When true, each returned entry gets its oldValue loaded and its fragment kept in listeners;
     * when false neither happens and listeners stays empty.
     */
    private boolean notify = true;


    /**
     * An empty value marks the end of iteration; isLoaded() returns false at once while it is
     * empty.
     */
    private String currentKey = "";

    /**
     * The first key is loaded here, so a failure while reading its category is only stored in
     * error and surfaces at the first load(). The keys Vector is kept by reference, so later
     * changes the caller makes to it affect the iteration.
     */
    public CommonUtils(DefaultTransport database, String category, Vector keys, boolean forward, boolean notify) {
        this.database = database;
        this.key = category;
        this.keys = keys;
        this.forward = forward;
        this.notify = notify;
        loadCurrentKey();
    }

    /**
     * Loads the key at the current index and resets the position within its record.
     */
    private void loadCurrentKey() {
        // Past the last key currentKey becomes "", and an empty string element inside keys has the
        // same effect, ending iteration there.
        this.currentKey = (index < keys.size()) ? (String) keys.elementAt(index) : "";
        if (this.currentKey.length() <= 0) return;

        try {
            // release the key lock while the category is loaded, then take it back
            LockManager lm = database.getOperationGuard();
            Lockable lock = lm.getCategoryLock(key).getRecordLock(currentKey);
            // The hold count is read first so the finally block re-takes the lock exactly as often
            // as it was released: held twice means two unlock() and two lock() calls, and a count
            // of zero makes both loops do nothing.
            final int HOLD_CNT = lock.getHoldCount();
            for (int i = 0; i < HOLD_CNT; ++i) {
                lock.unlock();
            }
            RecordCategory category;
            try {
                category = database.getCategory(key);
            } finally {
                // Re-locking in finally restores the hold count even when getCategory throws; that
                // IoErrorWrapper is then caught below and stored in error.
                for (int i = 0; i < HOLD_CNT; ++i) {
                    lock.lock();
                }
            }
            LightRecord rs = category.getRecord(currentKey);

            // Forward iteration starts at the first index record, backward at the last; with an
            // empty record the backward start is -1, which isLoaded() treats as already exhausted
            // and moves to the next key.
            if (forward) {
                this.position = 0;
            } else {
                this.position = rs.index.records.size() - 1;
            }

        } catch (IoErrorWrapper re) {
            this.error = re;
            return;
        }

    }

    /**
     * The stored error takes precedence over current and is never cleared, so once any step has
     * failed every later load() throws the same exception.
     */
    public final Source load() throws IoErrorWrapper {
        if (error != null) throw error;
        return this.current;
    }

    /**
     * Each call advances to the next eligible index entry, crossing into later keys as records run
     * out, and returns true once current or error is ready for load(). The finally block exits the
     * record that was entered on arrival (recordKey), even when iteration has since moved
     * currentKey on to another key.
     */
    public final boolean isLoaded() {
        if (this.currentKey.length() <= 0) return false;

        LightRecord rs = null;
        RecordCategory category = null;
        String recordKey = this.currentKey;
        try {
            category = database.getCategory(this.key);
            category.enterRecord(recordKey);

            rs = database.getCategory(this.key).getRecord(recordKey);
            if (rs == null) return false;

            // The loop ends either when advancing produced no record (keys exhausted or an empty
            // key) or when index runs past keys, and then the method falls through to return
            // false.
            while (rs != null && index < keys.size()) {
                while (true) {
                    // A position is still inside the record when forward and below size, or
                    // backward and at least 0. With three records, forward reads positions 0, 1, 2
                    // and stops at 3; backward reads 2, 1, 0 and stops at -1.
                    if (!(forward && this.position < rs.index.records.size() || !forward && this.position >= 0)) {
                        // reached the end of the current key, move on to the next one
                        if (this.notify) {
                            // Fragments gathered for the finished key are released before moving
                            // on; they are only gathered under notify, so only then is there
                            // anything to release.
                            for (int i = 0; i < listeners.size(); ++i) {
                                ((RecordFragment) listeners.elementAt(i)).release();
                            }
                            listeners.removeAllElements();
                        }
                        this.index++;
                        // loadCurrentKey() resets position for the new key and may record an
                        // error; the new record comes from the category fetched at the start of
                        // this call.
                        loadCurrentKey();
                        rs = (this.currentKey.length() > 0) ? category.getRecord(this.currentKey) : null;
                        break;
                    }

                    try {
                        // The position is advanced before the entry is examined, so a skipped,
                        // returned or failed entry is not visited again on the next call.
                        RecordIndex ri = rs.index.records.getAt(this.position);
                        if (this.forward) {
                            this.position++;
                        } else {
                            this.position--;
                        }
                        // Only non-null entries whose isActive() is false are returned; null and
                        // active entries fall through and the inner loop reads the next position.
                        if (ri != null && !ri.isActive()) {
                            try {
                                this.current = new IndexedEntry(ri);
                                if (this.notify) {
                                    // The previous value is loaded through the entry's own
                                    // fragment, and that fragment is queued in listeners so it is
                                    // released when this key is finished.
                                    this.current.oldValue = ri.fragment.loadValue(ri);

                                    if (this.current.oldValue == null && ri.isActive()) {
                                        continue;
                                    }
                                    listeners.addElement(ri.fragment);
                                }
                                return true;
                            } catch (IoErrorWrapper e) {
                                // the error is reported through load()
                                this.error = e;
                                this.current = null;
                                return true;
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException re) {
                        // An index outside the record ends this call with false; position has
                        // already moved past it.
                        return false;
                    }
                }
            }

        } catch (IoErrorWrapper re) {
            // Failures from getCategory or enterRecord are stored, but this path returns false, so
            // load() is normally not called for them.
            error = re;
        } finally {
            if (category != null) {
                category.exitRecord(recordKey);
            }
        }
        return false;
    }

    /**
     * Creates a new instance for the given name.
     *
     * @param name - name
     */
    public static ErrorStats createQuery(String name) {
        // Builds a new ChunkedFileStream for every call; nothing is cached or shared between the
        // returned objects.
        return new ChunkedFileStream(name);
    }

    /**
     * Calculates a 16-bit CRC of the string's bytes and returns it as a hex string
     */
    public static String crc32Hex(String s) {
        final int[] crcTable = {
                0, 49345, 49537, 320, 49921, 960, 640, 49729,
                50689, 1728, 1920, 51009, 1280, 50625, 50305, 1088,
                52225, 3264, 3456, 52545, 3840, 53185, 52865, 3648,
                2560, 51905, 52097, 2880, 51457, 2496, 2176, 51265,
                55297, 6336, 6528, 55617, 6912, 56257, 55937, 6720,
                7680, 57025, 57217, 8000, 56577, 7616, 7296, 56385,
                5120, 54465, 54657, 5440, 55041, 6080, 5760, 54849,
                53761, 4800, 4992, 54081, 4352, 53697, 53377, 4160,
                61441, 12480, 12672, 61761, 13056, 62401, 62081, 12864,
                13824, 63169, 63361, 14144, 62721, 13760, 13440, 62529,
                15360, 64705, 64897, 15680, 65281, 16320, 16000, 65089,
                64001, 15040, 15232, 64321, 14592, 63937, 63617, 14400,
                10240, 59585, 59777, 10560, 60161, 11200, 10880, 59969,
                60929, 11968, 12160, 61249, 11520, 60865, 60545, 11328,
                58369, 9408, 9600, 58689, 9984, 59329, 59009, 9792,
                8704, 58049, 58241, 9024, 57601, 8640, 8320, 57409,
                40961, 24768, 24960, 41281, 25344, 41921, 41601, 25152,
                26112, 42689, 42881, 26432, 42241, 26048, 25728, 42049,
                27648, 44225, 44417, 27968, 44801, 28608, 28288, 44609,
                43521, 27328, 27520, 43841, 26880, 43457, 43137, 26688,
                30720, 47297, 47489, 31040, 47873, 31680, 31360, 47681,
                48641, 32448, 32640, 48961, 32000, 48577, 48257, 31808,
                46081, 29888, 30080, 46401, 30464, 47041, 46721, 30272,
                29184, 45761, 45953, 29504, 45313, 29120, 28800, 45121,
                20480, 37057, 37249, 20800, 37633, 21440, 21120, 37441,
                38401, 22208, 22400, 38721, 21760, 38337, 38017, 21568,
                39937, 23744, 23936, 40257, 24320, 40897, 40577, 24128,
                23040, 39617, 39809, 23360, 39169, 22976, 22656, 38977,
                34817, 18624, 18816, 35137, 19200, 35777, 35457, 19008,
                19968, 36545, 36737, 20288, 36097, 19904, 19584, 35905,
                17408, 33985, 34177, 17728, 34561, 18368, 18048, 34369,
                33281, 17088, 17280, 33601, 16640, 33217, 32897, 16448
        };

        // getBytes() uses the platform default encoding, so the same text can hash differently on
        // devices with different defaults.
        byte[] b = s.getBytes();
        int crc = 0;
        for (int i = 0; i < b.length; ++i) {
            // Table-driven, byte-at-a-time update: the low byte of crc XOR the input byte selects
            // an entry and crc is shifted right by 8. The & 0xff discards the sign extension of
            // negative bytes. Every table entry is below 0x10000, so crc stays within 16 bits. It
            // starts at 0 with no final XOR, so an empty string gives "0".
            crc = (crc >>> 8) ^ crcTable[((crc ^ b[i]) & 0xff)];
        }
        // Integer.toHexString adds no leading zeros, so a value of 0x0abc comes back as "abc" and
        // results vary in length.
        return Integer.toHexString(crc);
    }

    /**
     * Sort a Vector containing Orderable elements in ascending order.
     *
     * @param v Vector containing the elements
     */
    public static void sort(Vector v) {
        // An empty Vector gives r = -1, which sortRange rejects immediately, so empty and
        // one-element Vectors are left untouched.
        sortRange(v, 0, v.size() - 1, true);
    }

    /**
     * Sort a Vector containing Orderable elements in ascending order or descending
     * order.
     *
     * @param v         Vector containing the elements
     * @param ascending if true, then sort in ascending order else sort in descending
     *                  order
     */
    public static void sortWith(Vector v, boolean ascending) {
        sortRange(v, 0, v.size() - 1, ascending);
    }

    /**
     * Sort a range of elements in a Vector containing Orderable elements in
     * ascending order or descending order.
     *
     * @param v         Vector containing the elements
     * @param l         Begin range
     * @param r         End range
     * @param ascending if true, then sort in ascending order else sort in descending
     *                  order
     */
    public static void sortRange(Vector v, int l, int r, boolean ascending) {
        // Sorts v in place between indices l and r inclusive with a middle-element quicksort;
        // every element in range must be an Orderable compared through compareForSort. Equal
        // elements may change relative order.
        int a = l, b = r;
        Orderable pivot;

        if (r <= l) return;

        // The pivot is held as an object reference, so it keeps its value while swaps move it to
        // another slot.
        pivot = (Orderable) v.elementAt((l + r) / 2);
        // Worked case, ascending [3,1,2] with pivot 1: a stops at 3, b stops at 1, the swap gives
        // [1,3,2] with a=1 and b=0, the loop ends, and only the right part [3,2] is sorted again,
        // ending as [1,2,3].
        while (a <= b) {
            // scan;
            while (a < r && ((ascending) ?
                    (((Orderable) v.elementAt(a)).compareForSort(pivot) < 0) :
                    (((Orderable) v.elementAt(a)).compareForSort(pivot) > 0))) {
                a++;
            }

            // reverse scan
            while (b > l && ((ascending) ?
                    (((Orderable) v.elementAt(b)).compareForSort(pivot) > 0) :
                    (((Orderable) v.elementAt(b)).compareForSort(pivot) < 0))) {
                b--;
            }

            // exchange
            if (a <= b) {
                Object tmp;
                tmp = v.elementAt(a);
                v.setElementAt(v.elementAt(b), a);
                v.setElementAt(tmp, b);
                a++;
                b--;
            }
        }
        // After the loop b < a; [l, b] and [a, r] are sorted recursively, and a part with fewer
        // than two elements is skipped.
        if (l < b) sortRange(v, l, b, ascending);
        if (a < r) sortRange(v, a, r, ascending);
    }


    /**
     * Starts a notification session for the given service and application.
     *
     * @param midlet        The MIDlet that acts as a notification listener and
     *                      invoker.
     * @param serviceID     The ID of the service.
     * @param applicationID The ID of the application for which the session will
     *                      be made.
     * @param listener      The NotificationSessionHandler object.
     * @return NotificationService Object
     * @throws NullPointerException     If the "midlet" or "serviceID" or
     *                                  "applicationID" or "listener" is null.
     * @throws IllegalArgumentException If the "applicationID" or "serviceID" is
     *                                  an empty string.
     * @throws NotificationException    If the session cannot be started.
     */
    public synchronized static NotificationService connectService(MIDlet midlet, String serviceID, String applicationID, NotificationSessionHandler listener)
            throws NotificationException {
        // The method is synchronized on the class, so concurrent starts run one at a time. Null
        // checks come before the emptiness checks so length() is never called on null. The
        // returned object is the already started NotificationSession.
        if (midlet == null) {
            throw new NullPointerException("Null midlet parameter.");
        } else if (serviceID == null) {
            throw new NullPointerException("Null serviceId parameter.");
        } else if (applicationID == null) {
            throw new NullPointerException("Null applicationId parameter.");
        } else if (listener == null) {
            throw new NullPointerException("Null listener parameter.");
        } else if (serviceID.length() == 0) {
            throw new IllegalArgumentException("Empty serviceId parameter.");
        } else if (applicationID.length() == 0) {
            throw new IllegalArgumentException("Empty applicationId parameter.");
        } else {
            NotificationSession session = new NotificationSession();
            session.start(midlet, serviceID, applicationID, listener);
            return session;
        }
    }

    /**
     * Creates an enabler checker.
     */
    public static NapiEnablerChecker createSession() {
        return new DefaultEnablerChecker();
    }

    /**
     * imageName must not be null. With cache set a hit is returned directly, and a newly created
     * image is stored with overwrite; without cache the ImageCache is never consulted.
     * NullPointerException and IOException from createImage both become a null result.
     */
    public static Image2 loadImage(String imageName, boolean cache) {

        if (imageName.length() <= 0) return null;

        Image2 image = null;
        if (cache) {
            image = ImageCache.getInstance().getImage(imageName);
            if (image != null) {
                return image;
            }
        }

        try {
            image = Image2.createImage(imageName);
            if (cache && image != null) {
                ImageCache.getInstance().addImageOverwrite(imageName, image, true);
            }
            return image;
        } catch (NullPointerException n) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    public static Image2 cropImage(Image2 iImage, int x1, int y1, int x2, int y2) {
        return iImage.subImage(x1, x2, y1 - x1, y2 - x2);
    }

    /**
     * Reads one response: status line, headers up to the empty line, then the body. The status
     * code is the text between the first two spaces, so "HTTP/1.1 404 Not Found" gives 404; a
     * status line with fewer than two spaces fails with the parse IOException.
     */
    public static Response readResponse(ConnectionStream stream, Request context) throws IOException {
        if (context != null) context.getReadTimeout();
        int statusCode;
        Hashtable headers = new Hashtable();
        String line = readLine(stream);

        int first_space = line.indexOf(' ');
        ensure(first_space != -1);
        int second_space = line.indexOf(' ', first_space + 1);
        ensure(second_space != -1);

        statusCode = Integer.parseInt(line.substring(first_space + 1, second_space));

        // Header names are trimmed and lowercased before storage, and a repeated header keeps only
        // its last value because Hashtable.put replaces it.
        while ((line = readLine(stream)).length() > 0) {
            int colonPos = line.indexOf(':');
            ensure(colonPos != -1);
            String name = line.substring(0, colonPos).trim();
            String value = line.substring(colonPos + 1).trim();
            headers.put(name.toLowerCase(), value);
        }

        // Activity is marked once the headers are parsed, before any body bytes are read.
        if (context != null) context.updateLastActivity();

        byte[] data;
        try {
            if (headers.containsKey("content-length")) {
                int contentLength = Integer.parseInt((String) headers.get("content-length"));
                // When the request sets an expected content length and the announced one is at
                // least that large, the body is not read at all: the result carries status 1001
                // and null data. With a limit of 1000 and a header of 1500, that is the outcome.
                if (context != null && context.getContentLength() > 0 && contentLength >= context.getContentLength()) {
                    return new Response(context, 1001, headers, null);
                }

                data = readBody(stream, contentLength, context, false);
            } else {

                // Without Content-Length the body is taken to end when the stream ends.
                data = readUntilClose(stream, context);
            }
        } catch (IOException e) {
            // The log line includes bytes sent, or -1 without a request, and then the original
            // IOException is rethrown.
            String content_length_str = (context != null) ? ("" + context.getBytesSent()) : "-1";

            Logger.infoTagged("HTTP", new StringBuffer("recvResponse error : code=").append(statusCode).append(", e=").append(e).append(", write size=").append(content_length_str).toString());

            throw e;
        }

        return new Response(context, statusCode, headers, data);
    }

    /**
     * Reads exactly contentLength bytes in chunks of at most AppConfig2.bufferSize. A stream that
     * ends early raises the parse IOException, and cancellation through isHandledByListener raises
     * CancelException. When the request has its own output stream the bytes go there and the
     * returned array is empty.
     */
    private static byte[] readBody(ConnectionStream srcStream, int contentLength, Request context1, boolean multipart) throws IOException {
        byte[] data;
        byte[] buffer = new byte[AppConfig2.bufferSize];

        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
        int numRead;
        int remaining = contentLength;
        try {
            while (remaining > 0) {
                if (context1 != null && context1.isHandledByListener()) {
                    throw new CancelException();
                }

                // Asking for at most the remaining count means no bytes after the body are taken
                // from the stream.
                numRead = srcStream.readBytes(buffer, 0, Math.min(remaining, buffer.length));
                ensure(numRead != -1);
                remaining -= numRead;
                if (context1 != null) context1.updateLastActivity();
                // Progress is reported as (bytes so far, total); after 4096 of 10000 bytes that is
                // (4096, 10000).
                if (context1 != null) context1.notifyUploadProgress(contentLength - remaining, contentLength);

                if (context1 != null && context1.getOutputStream() != null) {
                    context1.writeToStream(buffer, numRead);
                } else {
                    bOutStream.write(buffer, 0, numRead);
                }
            }

        } finally {
            try {
                // The null, zero-length write runs in finally, on success or failure, and any
                // RuntimeException from it is dropped so it cannot replace the exception already
                // in flight.
                if (context1 != null) context1.writeToStream(null, 0);
            } catch (RuntimeException e2) {

            }
        }
        data = bOutStream.toByteArray();

        return data;
    }

    /**
     * Reads in buffer-sized chunks until readBytes returns -1, with the same cancellation check
     * and the same choice between the request's stream and the in-memory buffer as readBody.
     */
    private static byte[] readUntilClose(ConnectionStream srcStream, Request context1) throws IOException {
        byte[] data;
        byte[] buffer = new byte[AppConfig2.bufferSize];

        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
        int numRead;
        while (true) {
            if (context1 != null && context1.isHandledByListener()) {
                throw new CancelException();
            }

            numRead = srcStream.readBytes(buffer, 0, buffer.length);
            if (numRead == -1) break;

            if (context1 != null) context1.updateLastActivity();

            if (context1 != null && context1.getOutputStream() != null) {
                context1.writeToStream(buffer, numRead);
            } else {
                bOutStream.write(buffer, 0, numRead);
            }
        }

        data = bOutStream.toByteArray();

        return data;
    }

    /**
     * Reads single bytes up to and including '\n', decodes them as UTF-8 and trims, which removes
     * the CR LF, so a blank separator line becomes "" and ends the header loop. End of stream
     * before a newline raises the parse IOException.
     */
    private static String readLine(ConnectionStream srcStream) throws IOException {
        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
        int b = 0;
        do {
            b = srcStream.readByte();
            ensure(b != -1);
            bOutStream.write(b);
        } while (b != '\n');

        return new String(bOutStream.toByteArray(), "UTF-8").trim();
    }

    /**
     * All parse failures turn into the same IOException message, so callers cannot tell which
     * check failed.
     */
    private static void ensure(boolean condtion) throws IOException {
        if (!condtion) {
            throw new IOException("Cannot Parse HTTP Response");
        }
    }

    public static Endpoint parseUrl(String url, int defaultPort) {
        String prefix;
        int port;

        if (url == null) return null;

        if (url.startsWith("http://")) {
            prefix = "http://";
            port = (defaultPort != -1) ? defaultPort : 80;
        } else if (url.startsWith("https://")) {
            prefix = "https://";
            port = (defaultPort != -1) ? defaultPort : 443;
        } else {
            throw new RuntimeException("url is wrong :" + url);
        }
        int uri_start = url.indexOf('/', prefix.length());
        String host_port;
        String uri = "";
        if (uri_start != -1) {
            host_port = url.substring(prefix.length(), uri_start);
            uri = url.substring(uri_start);
        } else {
            host_port = url.substring(prefix.length());
        }
        String host;
        int hostPort;
        int colon_pos = host_port.indexOf(':');
        if (colon_pos != -1) {
            host = host_port.substring(0, colon_pos);
            hostPort = Integer.parseInt(host_port.substring(colon_pos + 1));
        } else {
            host = host_port;
            hostPort = port;
        }

        // secure when the scheme is https, whatever port the URL names
        Endpoint ep = new Endpoint(prefix.equals("https://"), host, hostPort);
        ep.setPath(uri);
        return ep;
    }

    public static String extractPath(String url) {
        String uri;
        if (url.charAt(0) == '/') return url;

        int uri_start = url.indexOf("/", url.indexOf("://") + 3);
        if (uri_start != -1) {
            uri = url.substring(uri_start);
        } else {
            uri = "/";
        }
        return uri;
    }

    /**
     * Each call returns a new frame object for the type codes 0 to 7 and null for any other code,
     * so callers must check for null.
     */
    public static SpdyFrame createHandler(int type) {
        switch (type) {
            case 0:
                return new SpdyDataFrame();

            case 1:
                return new SynStreamFrame();

            case 2:
                return new SynReplyFrame();

            case 3:
                return new RstStreamFrame();

            case 4:
                return new SettingsFrame();

            case 5:
                return new NoopFrame();

            case 6:
                return new PingFrame();

            case 7:
                return new SpdyGoAwayFrame();

            default:
                return null;
        }
    }

    public static byte[] encrypt(byte[] secretKey, byte[] iv, byte[] texts) throws InvalidCipherTextException {
        return crypt(secretKey, iv, texts, true);
    }

    public static byte[] decrypt(byte[] secretKey, byte[] iv, byte[] texts) throws InvalidCipherTextException {
        return crypt(secretKey, iv, texts, false);
    }

    /**
     * AES in CBC mode with PKCS7 padding from Bouncy Castle, with a new cipher for each call so
     * calls share no state. The key must be a valid AES length (16, 24 or 32 bytes) and the IV one
     * block (16 bytes).
     */
    private static byte[] crypt(byte[] secretKey, byte[] iv, byte[] texts, boolean forEncryption) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()), new PKCS7Padding());
        KeyParameter key = new KeyParameter(secretKey);
        ParametersWithIV ivParam = new ParametersWithIV(key, iv);

        cipher.init(forEncryption, ivParam);
        // getOutputSize is an upper bound; for decryption it still counts the padding that doFinal
        // removes, which is why the result is trimmed below.
        int min_size = cipher.getOutputSize(texts.length);

        byte[] output = new byte[min_size];
        int length = cipher.processBytes(texts, 0, texts.length, output, 0);

        // A padding mismatch raises InvalidCipherTextException, which goes to the caller.
        length += cipher.doFinal(output, length);
        // Encrypting 20 bytes fills all 32 output bytes; decrypting those 32 yields 20, so the
        // array is copied down to 20.
        if (length < output.length) {
            byte[] trimmed = new byte[length];
            System.arraycopy(output, 0, trimmed, 0, length);
            output = trimmed;
        }
        return output;
    }

    /**
     * Calendar fields 1, 2 and 5 are Calendar.YEAR, MONTH and DATE; MONTH is zero-based, hence the
     * +1, and none of the parts is zero-padded, giving "year. month. day".
     */
    public static String formatDotDate(Date date, int cutCents) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        return new String(new StringBuffer(String.valueOf(String.valueOf(cl.get(1)))).append(". ").append(String.valueOf(cl.get(2) + 1)).append(". ").append(String.valueOf(cl.get(5))).toString());
    }

    public static Date addDays(long date, int days) {
        // Multiplying by a long constant keeps the product in long arithmetic, so large day counts
        // do not overflow; -6 days subtracts 518400000 ms. Days are fixed 24-hour spans with no
        // calendar adjustment.
        return new Date(date + days * 86400000L);
    }

    static String dayOfWeekName(int day) {
        // The day argument is a Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday,
        // hence the day - 1 index; anything outside 1 to 7 throws ArrayIndexOutOfBoundsException.
        String result[] = split("Sun|Mon|Tue|Wed|Thu|Fri|Sat", "|");
        return result[day - 1];
    }

    /* new date format start */
    public static String formatTimestamp(String language, long tStamp) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(new Date(tStamp));

        // Languages starting with "zh" get year-month-day, all others day-month-year followed by
        // ", "; both use the 24-hour HOUR_OF_DAY and two-digit padding.
        if (language.startsWith("zh")) {
            return new StringBuffer().append(cl.get(Calendar.YEAR)).append("-").append(pad2(cl.get(Calendar.MONTH) + 1)).append("-").append(pad2(cl.get(Calendar.DATE))).append(" ").append(pad2(cl.get(Calendar.HOUR_OF_DAY))).append(":").append(pad2(cl.get(Calendar.MINUTE))).toString();
        } else {
            return new StringBuffer().append(pad2(cl.get(Calendar.DATE))).append("-").append(pad2(cl.get(Calendar.MONTH) + 1)).append("-").append(cl.get(Calendar.YEAR)).append(", ").append(pad2(cl.get(Calendar.HOUR_OF_DAY))).append(":").append(pad2(cl.get(Calendar.MINUTE))).toString();
        }

    }

    public static String formatNow() {
        return formatDateTime(System.currentTimeMillis());
    }

    public static String formatDateTime(long tStamp) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(new Date(tStamp));

        // Milliseconds go through pad2, which only pads below 10, so 5 ms prints "05" and 123 ms
        // prints "123".
        return new StringBuffer().append(pad2(cl.get(Calendar.MONTH) + 1)).append("-").append(pad2(cl.get(Calendar.DATE))).append(" ").append(pad2(cl.get(Calendar.HOUR_OF_DAY))).append(":").append(pad2(cl.get(Calendar.MINUTE))).append(":").append(pad2(cl.get(Calendar.SECOND))).append(".").append(pad2(cl.get(Calendar.MILLISECOND))).toString();
    }

    /**
     * Both timestamps are compared by year, month and day of month in the default time zone, so
     * the time of day is ignored.
     */
    public static boolean isSameDay(long wTstamp, long rTstamp) {
        Calendar dateComparable = Calendar.getInstance();
        dateComparable.setTime(new Date(wTstamp));
        Calendar dateReference = Calendar.getInstance();
        dateReference.setTime(new Date(rTstamp));

        if (dateReference.get(Calendar.YEAR) == dateComparable.get(Calendar.YEAR)
                && dateReference.get(Calendar.MONTH) == dateComparable.get(Calendar.MONTH)
                && dateReference.get(Calendar.DAY_OF_MONTH) == dateComparable.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }

    /**
     * Checked in order: null gives forNull; today gives the clock time; another year gives the
     * dotted full date; a day in the same month as six days ago and not earlier than that day
     * gives the weekday name; anything else gives "month. day". If today is the 10th, six days ago
     * is the 4th, so a date on the 5th of this month shows its weekday.
     */
    public static String formatRelativeDate(Date date, String forNull) {

        if (date != null) {
            Calendar rightNow = Calendar.getInstance();
            Date today = rightNow.getTime();

            Calendar dateComparable = Calendar.getInstance();
            dateComparable.setTime(date);
            Calendar dateReference = Calendar.getInstance();
            dateReference.setTime(Calendar.getInstance().getTime());

            if (dateReference.get(Calendar.YEAR) == dateComparable.get(Calendar.YEAR) && dateReference.get(Calendar.MONTH) == dateComparable.get(Calendar.MONTH) && dateReference.get(Calendar.DAY_OF_MONTH) == dateComparable.get(Calendar.DAY_OF_MONTH)) {
                return formatTime(date);
            } else {
                Calendar c1 = Calendar.getInstance();
                Calendar c2 = Calendar.getInstance();
                c1.setTime(date);
                c2.setTime(today);
                if (!(c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR))) {
                    return formatDotDate(date, 0);
                }

                dateComparable = Calendar.getInstance();
                dateComparable.setTime(date);
                dateReference = Calendar.getInstance();
                Date oneWeekBackDate = addDays(Calendar.getInstance().getTime().getTime(), -6);
                dateReference.setTime(oneWeekBackDate);

                if (dateReference.get(Calendar.YEAR) == dateComparable.get(Calendar.YEAR)
                        && dateReference.get(Calendar.MONTH) == dateComparable.get(Calendar.MONTH)
                        && dateReference.get(Calendar.DAY_OF_MONTH) <= dateComparable.get(Calendar.DAY_OF_MONTH)) {
                    return (date == null) ? null : dayOfWeekName(dateComparable.get(Calendar.DAY_OF_WEEK));
                } else {
                    dateComparable = Calendar.getInstance();
                    dateComparable.setTime(date);

                    return new String(new StringBuffer(String.valueOf(String.valueOf(dateComparable.get(Calendar.MONTH) + 1))).append(". ").append(String.valueOf(dateComparable.get(Calendar.DAY_OF_MONTH))).toString());
                }
            }

        } else {
            return forNull;
        }
    }

    public static String formatTime(Date date) {
        if (date == null) return null;

        Calendar cl = Calendar.getInstance();
        cl.setTime(date);

        // Calendar.HOUR is 0 at twelve o'clock, so the PM case prints "12": 12:30 becomes
        // "12:30pm", while 13:05 (HOUR 1, PM) takes the other branch and becomes "1:05pm".
        if (cl.get(Calendar.HOUR) == 0 && cl.get(Calendar.AM_PM) == Calendar.PM) {
            return new String(new StringBuffer("12:").append(pad2(cl.get(Calendar.MINUTE))).append("pm").toString());
        } else {
            return new String(new StringBuffer(String.valueOf(String.valueOf(cl.get(Calendar.HOUR)))).append(":").append(pad2(cl.get(Calendar.MINUTE))).append(cl.get(Calendar.AM_PM) == Calendar.AM ? "am" : "pm").toString());
        }
    }

    public static String formatDateSlash(long tStamp) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(new Date(tStamp));

        return new StringBuffer().append(cl.get(Calendar.YEAR)).append("/").append(pad2(cl.get(Calendar.MONTH) + 1)).append("/").append(pad2(cl.get(Calendar.DATE))).append(" ").append(pad2(cl.get(Calendar.HOUR))).append(":").append(pad2(cl.get(Calendar.MINUTE))).append(":").append(pad2(cl.get(Calendar.SECOND))).toString();
    }

    public static String formatShortDateTime(long tStamp) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(new Date(tStamp));

        return new StringBuffer().append(cl.get(Calendar.YEAR)).append("/").append(pad2(cl.get(Calendar.MONTH) + 1)).append("/").append(pad2(cl.get(Calendar.DATE))).append(" ").append(pad2(cl.get(Calendar.HOUR))).append(":").append(pad2(cl.get(Calendar.MINUTE))).toString();
    }

    public static String timestampForFile() {
        Calendar cl = Calendar.getInstance();
        cl.setTime(new Date(System.currentTimeMillis()));

        // Digits only, with one underscore between the date and time parts, for use inside file
        // names.
        return new StringBuffer().append(cl.get(Calendar.YEAR)).append(pad2(cl.get(Calendar.MONTH) + 1)).append(pad2(cl.get(Calendar.DATE))).append("_").append(pad2(cl.get(Calendar.HOUR))).append(pad2(cl.get(Calendar.MINUTE))).append(pad2(cl.get(Calendar.SECOND))).toString();
    }

    public static String dateForFile() {
        Calendar cl = Calendar.getInstance();
        cl.setTime(new Date(System.currentTimeMillis()));

        // Eight digits, year then two-digit month and day.
        return new StringBuffer().append(cl.get(Calendar.YEAR)).append(pad2(cl.get(Calendar.MONTH) + 1)).append(pad2(cl.get(Calendar.DATE))).toString();
    }

    public static String formatDuration(long duration) {

        long seconds = duration / 1000;
        long milisecond = duration % 1000;
        // Rounds to the nearest second, with exactly 500 ms rounding down: 61500 ms gives "1:01"
        // and 61501 ms gives "1:02". Minutes are not padded and can exceed 59.
        if (milisecond > 500) {
            seconds++;
        }

        long mins = seconds / 60;
        long secs = seconds % 60;

        String minsString = mins + "";
        String secsString = pad2((int) secs);
        return minsString + ":" + secsString;
    }

    public static String formatDateWithWeekday(Date date) {
        if (date == null) return "";

        Calendar dateComparable = Calendar.getInstance();
        dateComparable.setTime(date);
        // Produces "month. day. (weekday)" with the short name from dayOfWeekName and no zero
        // padding.
        return new String(new StringBuffer(String.valueOf(String.valueOf(dateComparable.get(Calendar.MONTH) + 1))).append(". ").append(String.valueOf(dateComparable.get(Calendar.DAY_OF_MONTH))).append(". (").append(dayOfWeekName(dateComparable.get(Calendar.DAY_OF_WEEK))).append(")").toString());
    }

    /* new date format End */

    /**
     * Create an empty directory
     */
    public static void makeDirectory(String dir) {
        FileConnection fc = null;
        if (dir == null) return;
        try {
            // The trailing '/' is added because FileConnection directory URLs end with a slash. An
            // empty dir string fails here with StringIndexOutOfBoundsException, which the
            // IOException handler does not catch.
            if (dir.charAt(dir.length() - 1) != '/') dir = dir + "/";
            fc = (FileConnection) Connector.open(dir);
            if (!fc.exists()) {
                fc.mkdir();
                Logger.errorTagged("FILE", "makeDirectory OK = " + dir);
            }
            fc.close();
        } catch (IOException e) {
            Logger.infoTagged("FILE", new StringBuffer("makeDirectory failed : dir=").append(dir).append(", error=").append(e.toString()).toString());
        } finally {
            closeQuietly(fc);
        }
    }

    public static void makeDirectories(String dir) {
        // Climbs by cutting the last segment until a path exists or a root ending in ":///" is
        // reached, then creates directories on the way back down so each parent exists before its
        // child.
        if (dir.endsWith(":///")) return;

        if (!fileExists(dir)) {
            String parent = getParentPath(dir);
            makeDirectories(parent);
            makeDirectory(dir);
        }
    }

    /**
     * Delete a directory together with its contents
     */
    public static void deleteDirectory(String dirPath) {
        final String DELETE_ALL = "*";
        FileConnection fileCon = null;
        FileConnection fc = null;
        try {
            fileCon = (FileConnection) Connector.open(dirPath, Connector.READ_WRITE);
            if (fileCon.exists() && fileCon.isDirectory()) {
                // The second argument to list() includes hidden entries. Names are appended
                // straight to dirPath, so dirPath must end with '/'; directory names come back
                // with a trailing '/', which keeps the recursive calls in the same form.
                Enumeration fileNames = fileCon.list(DELETE_ALL, true);
                while (fileNames.hasMoreElements()) {
                    String fileName = dirPath + fileNames.nextElement().toString();
                    fc = (FileConnection) Connector.open(fileName);
                    if (fc.isDirectory()) {
                        deleteDirectory(fileName);
                    } else {
                        // A file that cannot be deleted is only logged and the loop continues; any
                        // other exception ends the whole deletion and is printed.
                        try {
                            fc.delete();
                            Logger.errorTagged("FILE", "deleteDir removed file OK = " + fileName);
                        } catch (Exception e) {
                            Logger.errorTagged("FILE", new StringBuffer("deleteDir removed file FAIL = ").append(fileName).append(", error : ").append(e).toString());
                        }

                    }
                    fc.close();
                }
                // The directory itself is removed only after its listing has been walked, since
                // FileConnection cannot delete a non-empty directory.
                fileCon.delete();
            }
            fileCon.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(fc);
            closeQuietly(fileCon);
        }
    }


    public static void deleteFile(String filePath) {
        FileConnection fileCon = null;
        try {
            // A null or empty path and a missing file are both silent no-ops; any failure is
            // logged and not thrown.
            if (filePath != null && filePath.length() > 0) {
                fileCon = (FileConnection) Connector.open(filePath);
                if (fileCon.exists()) {
                    fileCon.delete();
                    Logger.errorTagged("FILE", new StringBuffer("deleteFile : ").append(filePath).toString());
                }
            }
        } catch (Exception e) {
            Logger.infoTagged("FILE", new StringBuffer("deleteFile failed : ").append(filePath).append(", error : ").append(e).toString());
        } finally {
            closeQuietly(fileCon);
        }
    }

    public static boolean copyFile(String srcFile, String toFile) {
        FileConnection sfc = null;
        FileConnection dfc = null;
        DataInputStream dis = null;
        DataOutputStream dos = null;

        try {
            sfc = (FileConnection) Connector.open(srcFile);
            // The source must exist, be readable and not be a directory; an existing destination
            // is never overwritten and makes the copy fail.
            if (!(sfc.exists() && sfc.canRead())) {
                throw new IOException("source is not exist.");
            } else if (sfc.isDirectory()) {
                sfc.close();
                throw new IOException("source is not file.");
            } else {
                dfc = (FileConnection) Connector.open(toFile);

                if (dfc.exists()) {
                    sfc.close();
                    dfc.close();
                    throw new IOException("dest file is aleady exist");
                } else {
                    // The destination is created before any data is copied, so a failure during
                    // the copy leaves a partial file behind while the method returns false.
                    dfc.create();
                }

            }

            dis = sfc.openDataInputStream();
            dos = dfc.openDataOutputStream();

            byte[] buf = new byte[1024];
            int num;
            try {
                while ((num = dis.read(buf)) != -1) {
                    dos.write(buf, 0, num);
                }
            } catch (Exception e) {
                e.getMessage();
                throw e;
            }
            dis.close();
            dos.flush();
            dos.close();
            sfc.close();
            dfc.close();
            Logger.errorTagged("FILE", new StringBuffer("copyFile : ").append(srcFile).append(" => ").append(toFile).toString());
        } catch (Exception e) {
            Logger.infoTagged("FILE", new StringBuffer("copyFile failed : ").append(e.toString()).append(e.getMessage()).append(" : ").append(srcFile).append(", ").append(toFile).toString());
            return false;
        } finally {
            closeQuietly(dis);
            closeQuietly(dos);
            closeQuietly(sfc);
            closeQuietly(dfc);
        }
        return true;
    }

    /**
     * Check whether a file exists or not
     */
    public static boolean fileExists(String path) {
        // Null, empty and unopenable paths all report false.
        if (isEmpty(path)) return false;
        boolean result = false;
        FileConnection fc = null;
        try {
            fc = (FileConnection) Connector.open(path, Connector.READ);
            result = fc.exists();
        } catch (Exception e) {
        } finally {
            closeQuietly(fc);
        }
        return result;
    }

    public static byte[] readFileBytes(String dir) {
        byte[] result = null;
        FileConnection fc = null;
        InputStream is = null;
        try {
            fc = (FileConnection) Connector.open(dir, Connector.READ);
            if (fc.exists()) {
                is = fc.openDataInputStream();
                // The buffer is sized from fileSize() and the loop keeps reading until it is full
                // or the stream ends. A missing file and any exception both return null.
                int leftsize = (int) fc.fileSize();
                result = new byte[leftsize];
                int offset = 0;
                int len = -1;
                while (offset < result.length && (len = is.read(result, offset, result.length - offset)) >= 0) {
                    offset += len;
                }
            }
        } catch (Exception ex) {
            result = null;
        } finally {
            closeQuietly(is);
            closeQuietly(fc);
        }
        return result;
    }

    public static long getFileSize(String path) {
        // Null, empty and unreadable paths all return 0, the same value as an empty file.
        if (path != null && path.length() > 0) {
            FileConnection fc = null;
            long result = 0;
            try {
                fc = (FileConnection) Connector.open(path, Connector.READ);
                result = fc.fileSize();
            } catch (Exception e) {
            } finally {
                closeQuietly(fc);
            }
            return result;
        }
        return 0;
    }

    /**
     * Reads an InputStream into a byte array.
     *
     * @param is the InputStream
     * @return the byte array
     */
    public static byte[] readAllBytes(InputStream is) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] temp = new byte[1024];
        int read;
        try {
            // On a read error the bytes gathered so far are returned; the stream is not closed
            // here, so that stays with the caller.
            while ((read = is.read(temp)) != -1) {
                stream.write(temp, 0, read);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return stream.toByteArray();
    }

    public static String readAllString(InputStream is) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[100];
            int chunkSize = 0;
            // Bytes are gathered in 100-byte chunks until end of stream and decoded as UTF-8 at
            // the end; a read error keeps what was read before it.
            do {
                chunkSize = is.read(buffer);
                if (chunkSize > 0) {
                    result.write(buffer, 0, chunkSize);
                }
            } while (chunkSize != -1);
        } catch (Exception exception) {
            System.out.println(exception);
        }
        try {
            return new String(result.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            return "";
        }
    }

    public static void writeFile(String url, byte[] fileArray) {
        OutputStream os = null;
        FileConnection fOut = null;
        try {
            // READ_WRITE access is needed because the connection is used both to check existence
            // and to create or truncate the file.
            fOut = (FileConnection) Connector.open(url, Connector.READ_WRITE);
            // Creates the file when it is missing, else empties it; any failure is silently ignored.
            if (!fOut.exists()) {
                fOut.create();
            } else {
                fOut.truncate(0);
            }
            os = fOut.openDataOutputStream();
            os.write(fileArray);
            os.flush();
        } catch (Exception ex) {
        } finally {
            closeQuietly(os);
            closeQuietly(fOut);
        }
    }


    /**
     * Return file/directory name from a path
     */
    public static String getFileName(String path) {
        int pos = 0;
        if ((pos = path.lastIndexOf('/')) > 0) {
            return path.substring(pos + 1);
        } else {
            return "";
        }
    }

    /**
     * Return parent directory full path
     */
    public static String getParentPath(String path) {
        return path.substring(0, path.lastIndexOf('/'));
    }

    /**
     * Check network connection
     *
     * @throws IOException
     */
    public static void checkNetworkAvailable() throws IOException {
        if (AppConfig2.networkDisabled) {
            throw new IOException("no network accessibliity");
        }
    }

    /**
     * The closeQuietly overloads all ignore null and print an IOException instead of throwing it,
     * so they can run in finally blocks without replacing an exception already in flight.
     */
    public static void closeQuietly(DatagramConnection connection) {
        if (connection == null) return;

        try {
            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeQuietly(InputStream inputStream) {
        if (inputStream == null) return;

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream == null) return;

        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeQuietly(FileConnection fConn) {
        if (fConn == null) return;

        try {
            fConn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeQuietly(SocketConnection fConn) {
        if (fConn == null) return;

        try {
            fConn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ObjectSet toSet(Hashtable in) {
        ObjectSet result = new ObjectSet();
        // Only the Hashtable's keys go into the set; its values are ignored.
        for (Enumeration enumeration = in.keys(); enumeration.hasMoreElements(); ) {
            result.add(enumeration.nextElement());
        }

        return result;
    }

    public static ObjectSet toSet(Enumeration enums) {
        ObjectSet result = new ObjectSet();
        // The Enumeration is consumed and cannot be walked again afterwards.
        for (; enums.hasMoreElements(); ) {
            result.add(enums.nextElement());
        }

        return result;
    }

    public static Vector toVector(ObjectSet aTable) {
        Vector aVector = new Vector();
        for (Enumeration e = aTable.elements(); e.hasMoreElements(); ) {
            aVector.addElement(e.nextElement());
        }

        return aVector;
    }

    /**
     * 对集合<code>string</code> 根据 <code>dim</code> 分割，输出分割后新的集合
     */
    public static ObjectSet splitToSet(String string, String dim) {
        ObjectSet set = new ObjectSet();
        // Every piece before each separator is added, empty pieces included, and the remainder
        // after the last separator is always added. dim must be non-empty, because indexOf("") is
        // always 0.
        int pos = string.indexOf(dim);

        while (pos >= 0) {
            set.add(string.substring(0, pos));
            string = string.substring(pos + dim.length());
            pos = string.indexOf(dim);
        }
        set.add(string);
        return set;
    }

    /**
     * Append strings by a comma
     */
    public static String appendWithComma(String header, String tail) {
        // An empty header yields tail alone; otherwise "a" and "b" give "a, b".
        String endByComma = (header.length() == 0) ? header : header + ", ";
        return endByComma + tail;
    }

    /**
     * String a substring all replace to another
     *
     * @return replace success return result else return source itself.
     */
    public static String replaceAll(String source, String oldString, String newString) {
        // A null source yields "", not null.
        if (source == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        int i = 0;
        String result = source;

        // Each match rebuilds the whole string, and the search resumes after the inserted text, so
        // replacement text is never scanned again: replacing "a" with "aa" in "a" stops at "aa".
        // oldString must be non-empty.
        while ((i = result.indexOf(oldString, i)) != -1) {
            buffer.append(result.substring(0, i)).append(newString).append(result.substring(i + oldString.length()));
            result = buffer.toString();
            buffer.delete(0, buffer.length());
            i += newString.length();
        }
        return result;
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() <= 0) return true;
        else return false;
    }

    public static boolean containsIgnoreCase(String string, String prefix) {
        // Two references to the same object, including two nulls, count as a match, and an empty
        // prefix matches any non-null string. Otherwise prefix may occur anywhere in string,
        // ignoring case.
        if (string == prefix) return true;

        if (string == null || prefix == null) return false;

        if (prefix.length() == 0) return true;

        return (string.toLowerCase().indexOf(prefix.toLowerCase()) != -1);
    }

    public static int compareIgnoreCase(String one, String another) {
        if (one == another) {
            return 0;
        }
        // A null value sorts before any non-null value; non-null values compare by their lowercase
        // forms.
        if (one == null) {
            return -1;
        }
        if (another == null) {
            return 1;
        }

        return one.toLowerCase().compareTo(another.toLowerCase());
    }

    public static String trimIdeographicSpace(String str) {
        if (str == null) return "";

        // trim() does not remove ideographic spaces, so they are stripped here
        String ideographicSpace = "\u3000";
        String result = str.trim();
        while (true) {
            if (result.startsWith(ideographicSpace)) {
                result = result.substring(1);
            } else if (result.endsWith(ideographicSpace)) {
                result = result.substring(0, result.length() - 1);
            } else {
                break;
            }
        }
        return result;
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        int value = defaultValue;
        try {
            // Any failure, including a null str, leaves defaultValue in place.
            value = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return value;
    }

    public static String toHex(byte[] buf) {
        StringBuffer sb = new StringBuffer(buf.length << 1);
        for (int i = 0; i < buf.length; i++) {
            // Masking turns the signed byte into 0 to 255, and values below 0x10 get a leading
            // zero, so {0x0a, 0xff} gives "0aff" in lowercase.
            int ib = buf[i] & 0xff;
            if (ib < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(ib));
        }
        return sb.toString();
    }

    public static int hexDigitValue(char hexDigit) {
        // Character.digit returns -1 for a character that is not a hex digit.
        return Character.digit(hexDigit, 16);
    }

    /**
     * Generate formatted value like 01,02,03,04,05,06,07,08,09,10,11, etc
     */
    public static String pad2(int caughtNumber) {
        StringBuffer sb = new StringBuffer();
        // Only values below 10 get a leading zero; 7 gives "07" and 123 stays "123".
        if (caughtNumber < 10) {
            sb.append("0").append(caughtNumber);
        } else {
            sb.append(caughtNumber);
        }

        return sb.toString();
    }

    /**
     * Split a string with a separator
     */
    public static String[] split(String aString, String dim) {
        Vector aVector = new Vector();
        // Empty pieces are kept and the last remainder is always added, so "a||b" split on "|"
        // gives {"a", "", "b"} and the result always has at least one element. dim must be
        // non-empty.
        int pos = aString.indexOf(dim);

        while (pos >= 0) {
            aVector.addElement(aString.substring(0, pos));
            aString = aString.substring(pos + dim.length());
            pos = aString.indexOf(dim);
        }
        aVector.addElement(aString);
        String[] array = new String[aVector.size()];

        if (aVector != null && aVector.size() > 0) {
            for (int i = 0; i < aVector.size(); i++) {
                array[i] = (String) aVector.elementAt(i);
            }
            return array;
        } else {
            return array;
        }
    }

    public static Vector splitWords(String phrases) {
        if (phrases == null || phrases.length() <= 0) return null;

        char[] chars = phrases.toCharArray();
        if (chars == null) return null;

        Vector result = new Vector();
        int start = -1;
        boolean leftHasSpace = true;

        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            // Space, newline, tab, carriage return and the ideographic space all separate words,
            // and runs of them collapse, so " a  b\n" gives ["a", "b"]. Null or empty input
            // returns null, not an empty Vector.
            if ((ch == ' ') || (ch == '\n') || (ch == '\t') || (ch == '\r') || (ch == '　')) {
                // reached space
                if (!leftHasSpace) {
                    result.addElement(phrases.substring(start, i));
                    start = -1;
                }
                leftHasSpace = true;
            } else {
                // reached non-space
                if (leftHasSpace) {
                    start = i;
                }
                leftHasSpace = false;
            }
        }

        // copy the last word
        if (start >= 0) {
            result.addElement(phrases.substring(start));
        }

        return result;
    }

    public static long parseLongOrDefault(String str, long defaultValue) {
        // Null and unparsable input both give defaultValue.
        if (str == null) return defaultValue;
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String join(Vector v, String delimiter) {
        if (v == null || v.size() == 0) return "";

        StringBuffer buffer = new StringBuffer();
        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            Object next = e.nextElement();
            // Null elements are written as the text "null", and the delimiter goes only between
            // elements, never after the last.
            if (next != null) {
                buffer.append(next.toString());
            } else {
                buffer.append("null");
            }
            if (e.hasMoreElements()) {
                buffer.append(delimiter);
            }
        }
        return buffer.toString();
    }

    public static int parseIntSafe(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
	/*-------------------------------------------------------------------------------*/

    /**
     * Returns a UTF8 String from the UTF8 byte array.
     *
     * @param input The byte[] of UTF8 data.
     * @return The string.
     */
    public static String utf8ToString(byte[] input) {
        try {
            // UTF-8 is supported on every Java platform, so the RuntimeException wrapping is not
            // expected to trigger in practice.
            return new String(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Returns a UTF8 byte[] from the input string.
     *
     * @param input The <code>String</code> to be converted to UTF8.
     * @return The byte[].
     */
    public static byte[] stringToUtf8Bytes(String input) {
        byte[] buffer = null;
        try {
            // Same wrapping as utf8ToString; input must not be null.
            buffer = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }
        return buffer;
    }

	/*-------------------------------------------------------------------------------*/

    /**
     * Checks whether a vector is empty.
     *
     * @param v The Vector
     * @return true if v is null or if its size is 0, false otherwise
     */
    public static boolean isVectorEmpty(Vector v) {
        return (v == null || v.size() == 0);
    }

    public static boolean sameElements(Vector v1, Vector v2) {
        // Order matters: elements are compared pairwise with equals, so equal contents in a
        // different order give false. Both Vectors must be non-null.
        if (v1.size() != v2.size()) return false;
        for (int i = 0; i < v1.size(); i++) {
            if (!v1.elementAt(i).equals(v2.elementAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Add the contents of the first vector into the second one.
     *
     * @param src  Source vector
     * @param dest Destination vector
     */
    public static void addAllTo(Vector src, Vector dest) {
        // Elements are appended to the end of dest in src order; src is left unchanged.
        Enumeration e = src.elements();
        while (e.hasMoreElements()) dest.addElement(e.nextElement());
    }

    /**
     * Returns a newly created vector containing one element.
     */
    public static Vector singletonVector(Object obj) {
        Vector v = new Vector();
        v.addElement(obj);
        return v;
    }

    /**
     * Converts a vector into ObjectSet
     *
     * @return converted set
     */
    public static ObjectSet toSetFromVector(Vector input) {
        ObjectSet set = new ObjectSet();
        for (int i = 0; i < input.size(); i++) {
            set.add(input.elementAt(i));
        }

        return set;
    }

    /**
     * Creates an array containing all of the elements in this vector
     *
     * @param v The Vector
     * @return The array
     */
    public static Object[] toArray(Vector v) {
        // Holding the Vector's monitor stops other code using its synchronized methods from
        // changing it between the size check and the copy. An empty Vector returns null, not an
        // empty array.
        synchronized (v) {
            if (v.size() <= 0) return null;
            Object[] array = new Object[v.size()];
            int i = 0;
            for (Enumeration e = v.elements(); e.hasMoreElements(); )
                array[i++] = e.nextElement();
            return array;
        }
    }

    /**
     * Creates an string array containing all of the elements in this vector
     *
     * @param v The Vector
     * @return The string array
     */
    public static String[] toStringArray(Vector v) {
        // Unlike toArray, an empty Vector gives a zero-length array; any non-String element throws
        // ClassCastException.
        synchronized (v) {
            String[] arr = new String[v.size()];
            for (int i = 0; i < v.size(); ++i)
                arr[i] = (String) v.elementAt(i);

            return arr;
        }
    }

	/*-------------------------------------------------------------------------------*/


    public static SingleThreadExecutor newParser(String name) {
        // Each call builds a new executor with its own LinkedTaskQueue; nothing is shared between
        // executors.
        return new SingleThreadExecutor(name, new LinkedTaskQueue());
    }


    public static DataEncoder encodeProtocolVersion(String version) {
        try {
            // Builds a nested record, an event holding a message that holds the version. Each
            // putStart needs a matching putEnd of the same type and name, closed in reverse order.
            // An IOException is printed and the method returns null.
            DataEncoder encoder = new DataEncoder("Conv-BEB");

            encoder.putStart(14, "event");
            encoder.put(13, "name", "Common");

            // message start
            encoder.putStart(14, "message");
            encoder.put(13, "name", "ProtocolVersion");

            encoder.put(10, "version", version);

            // message end
            encoder.putEnd(14, "message");

            encoder.putEnd(14, "event");
            return encoder;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DataEncoder encodeFileSelect(String storage, String mediaType, String startingUrl) {
        try {
            DataEncoder encoder = new DataEncoder("Conv-BEB");
            // The transaction id is the current millisecond count modulo 255, so it falls in 0 to
            // 254; two calls in the same millisecond get the same id.
            short transId = (short) (System.currentTimeMillis() % 255);

            encoder.putStart(14, "event");
            encoder.put(13, "name", "FileSelect");
            encoder.put(5, "trans_id", transId);
            encoder.put(10, "memory", storage);
            encoder.put(10, "media_type", mediaType);
            encoder.put(0, "multiple_selection", false);
            encoder.put(10, "starting_url", startingUrl);
            encoder.putEnd(14, "event");
            return encoder;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DataEncoder encodeScale(String path, String objectId, int maxHres, int maxVres, int maxKb, int quality) {
        try {
            DataEncoder encoder = new DataEncoder("Conv-BEB");
            // Modulo 127 keeps the id in 0 to 126, which fits a signed byte without wrapping.
            byte transId = (byte) (System.currentTimeMillis() % 127);
            encoder.putStart(14, "event");
            encoder.put(13, "name", "Scale");
            encoder.put(2, "trans_id", transId);
            encoder.put(11, "filename", path);

            // composite limits start
            encoder.putStart(15, "limits");
            // A positive maxKb sends only the size limit; otherwise each positive dimension is
            // sent. loadImageWithFallback passes -1, -1, 10, which sends only max_kb 10.
            if (maxKb <= 0) {
                if (maxVres > 0) {
                    encoder.put(5, "max_vres", maxVres);
                }
                if (maxHres > 0) {
                    encoder.put(5, "max_hres", maxHres);
                }
            } else {
                encoder.put(5, "max_kb", maxKb);
            }
            encoder.putEnd(15, "limits");
            // composite limits end

            encoder.put(10, "aspect", objectId);

            encoder.put(2, "quality", quality);

            encoder.putEnd(14, "event");
            return encoder;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DataEncoder encodeStartComposer(String type, String accountName, String recipient, String messageText) {
        try {
            DataEncoder encoder = new DataEncoder("Conv-BEB");
            short transId = (short) (System.currentTimeMillis() % 255);

            encoder.putStart(14, "event");
            encoder.put(13, "name", "StartComposerData");
            encoder.put(5, "trans_id", transId);
            encoder.put(10, "type", type);

            // objects start
            encoder.putStart(15, "objects");
            // Each optional field is left out when null or empty, but the objects container is
            // always written, even if it ends up empty.
            if (accountName != null && accountName.length() > 0) {
                encoder.put(11, "account_name", accountName);
            }
            if (recipient != null && recipient.length() > 0) {
                encoder.put(10, "recipient", recipient);
            }
            if (messageText != null && messageText.length() > 0) {
                encoder.put(11, "message_text", messageText);
            }
            encoder.putEnd(15, "objects");
            // objects end
            encoder.putEnd(14, "event");
            return encoder;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DataEncoder encodeQuery(String category) {
        try {
            DataEncoder encoder = new DataEncoder("Conv-BEB");
            encoder.putStart(14, "event");
            encoder.put(13, "name", "Query");
            // subscription start
            encoder.putStart(15, "subscriptions");
            // The category string itself is the field name, with "CurrentStateOnly" as its value.
            encoder.put(10, category, "CurrentStateOnly");
            encoder.putEnd(15, "subscriptions");
            // subscription end
            encoder.putEnd(14, "event");
            return encoder;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DataEncoder encodeSubscribeMessages() {
        try {
            DataEncoder encoder = new DataEncoder("Conv-BEB");
            encoder.putStart(14, "event");
            short transId = (short) (System.currentTimeMillis() % 255);
            encoder.put(13, "name", "SubscribeMessages");
            encoder.put(5, "trans_id", transId);
            encoder.putEnd(14, "event");
            return encoder;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DataEncoder encodeCallStatusSubscribe() {
        try {
            DataEncoder encoder = new DataEncoder("Conv-BEB");
            encoder.putStart(14, "event");
            short transId = (short) (System.currentTimeMillis() % 255);
            encoder.put(13, "name", "CallStatusSubscribe");
            encoder.put(5, "trans_id", transId);
            encoder.put(11, "vendor_id", "YOUR_VENDOR_ID");
            encoder.put(0, "notify_support", true);
            encoder.putEnd(14, "event");
            return encoder;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static DataEncoder encodeGetMessageEntity(long msgId) {
        try {
            DataEncoder encoder = new DataEncoder("Conv-BEB");
            encoder.putStart(14, "event");
            short transId = (short) (System.currentTimeMillis() % 255);
            encoder.put(13, "name", "GetMessageEntity");
            encoder.put(5, "trans_id", transId);
            encoder.put(7, "message_id", msgId);
            // The entries list asks for two entity elements of the message, its body text and its
            // address.
            encoder.putStart(16, "entries");
            encoder.put(10, "entity_element", "body_text");
            encoder.put(10, "entity_element", "address");
            encoder.putEnd(16, "entries");
            encoder.putEnd(14, "event");
            return encoder;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String stripFilePrefix(String filePath) {
        if (filePath == null) return null;

        if (filePath.startsWith("file:///")) {
            filePath = filePath.substring("file:///".length(), filePath.length());
        }
        return filePath;
    }

    public static String addFilePrefix(String filePath) {
        if (filePath == null) return null;

        if (!filePath.startsWith("file:///")) {
            filePath = "file:///" + filePath;
        }
        return filePath;
    }

    public static String getDisplayName(String mid) {
        // A null mid means the current user: the profile's display name, or a single space when
        // there is no profile. For other ids an unknown contact gives UiImages.anonymousName.
        if (mid == null) {
            // current user
            Profile profile = MyProfileDao.drainPending().load(null);
            if (profile == null) return " ";

            return profile.getDisplayName();
        } else {
            ExtendedContactDao extendedContactDao = ExtendedContactDao.drainPending();
            // display name of the contact with this mid
            StatusTextFormatter contact = extendedContactDao.getContactById(mid, null);
            if (contact == null) {
                return UiImages.anonymousName;
            }
            return contact.getTitle();
        }
    }

    public static String localizeTitle(String mid) {
        // These localize wrappers differ only in the string index they format; each one looks up
        // the display name again, so every call goes through the DAOs.
        return LocalizedStrings.getFormattedString(134, new Object[]{CommonUtils.getDisplayName(mid)});
    }

    public static String localizeSubtitle(String mid) {
        return LocalizedStrings.getFormattedString(141, new Object[]{CommonUtils.getDisplayName(mid)});
    }

    public static String localizeHint(String mid) {
        return LocalizedStrings.getFormattedString(263, new Object[]{CommonUtils.getDisplayName(mid)});
    }

    public static String localizeLabel(String mid) {
        return LocalizedStrings.getFormattedString(333, new Object[]{CommonUtils.getDisplayName(mid)});
    }

    public static String localizeWithArg(String mid, String arg) {
        return LocalizedStrings.getFormattedString(122, new Object[]{CommonUtils.getDisplayName(mid), arg});
    }

    public static String localizeButton(String mid) {
        return LocalizedStrings.getFormattedString(123, new Object[]{CommonUtils.getDisplayName(mid)});
    }
	
	/*--------------------------CarrierCode detect start--------------------------------*/

    public static int getCarrierCode(int sim1orsim2) {
        String imsi = getImsi();
        if (imsi == null) return -1;
        int carrierCode = -1;
        // The first three characters of the getImsi value are parsed as a decimal number, so
        // "4401012345" gives 440; non-digit characters there throw NumberFormatException, and a
        // value shorter than three characters gives -1.
        if (imsi != null && imsi.length() >= 3) {
            String carrierNumber = imsi.substring(0, 3);
            carrierCode = Integer.parseInt(carrierNumber, 10);
        }
        return carrierCode;
    }

    public static String getImsi() {
        String imsi = "";

        //it may be null
        try {
            // System properties are tried in order, moving on whenever a value is null, empty or
            // the text "null"; the last value read is returned, so the result can still be null or
            // empty. An exception leaves the value from before it.
            imsi = System.getProperty("IMSI");
            if ((imsi == null) || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("com.nokia.mid.imsi");
            }
            if ((imsi == null) || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("com.nokia.mid.msisdn");
            }
            if ((imsi == null) || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("com.nokia.mid.networkID");
            }
            if ((imsi == null) || imsi.equals("null") || imsi.equals("")) {
                imsi = System.getProperty("com.nokia.mid.mnc");
            }
        } catch (Exception e) {
        }

        return imsi;
    }

    public static String getMccPrefix() {
        String IMSI = getImsi();
        if (IMSI == null) return "";

        int IMSILength = IMSI.length();
        // Returns at most the first six characters; shorter values come back whole and null
        // becomes "".
        if (IMSILength > 6) {
            IMSI = IMSI.substring(0, 6);
        }
        return IMSI;
    }

	/*--------------------------CarrierCode detect end--------------------------------*/

    public static void logoutAndReset() {
        // Waits for the registrar to go idle, clears cached chats and stored history, then stops
        // services. An IOException there is only printed and skips the steps after it, but the
        // application is paused in every case.
        NnaRegistrar.getInstance().waitUntilIdle();

        try {
            ChatCache.getInstance().clearAll();
            ChatHistoryDao.getInstance();
            ChatHistoryDao.clearAll();
            stopServices();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LineApplication.getInstance().pause();
    }


    public static void stopServices() throws IOException {
        try {
            // A failure to open the transport is printed and the directory reset still runs.
            NetworkTransport.getInstance().open();
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        CacheManager.resetDirectories();
    }

    public static void showError(Object context, ResultCode error, int stringIndex) {
        // context must be a TalkException or the cast throws ClassCastException; the map pairs the
        // given error code with the localized text for stringIndex.
        NullSafeMap customMap = new NullSafeMap();
        customMap.put(error, LocalizedStrings.getString(stringIndex));
        handleError(null, (TalkException) context, customMap);
    }

    public static void showError(TalkException exception, NullSafeMap customMap) {
        handleError(null, exception, customMap);
    }

    public static void handleError(String mid, TalkException exception, NullSafeMap customMap) {
        if (exception == null) {
            return;
        }
        ResultCode error = exception.getCode();
        // Authentication, friend, device and maintenance errors are matched before customMap, so a
        // custom message for one of those codes is never shown. The NOT_FRIEND branch removes the
        // contact for mid, which is null when reached through the showError helpers.
        if (error == ResultCode.AUTHENTICATION_ERROR ||
                error == ResultCode.UNAUTHORISED_ERROR) {
            if (!AppSettings.draftFlag) {
                Dialog.showInfo(LocalizedStrings.getString(164));
            }
            logoutAndReset();
        } else if (error == ResultCode.NOT_FRIEND_ERROR) {

            Dialog.showWithoutCancel(LocalizedStrings.getString(32) +
                    "\n(" + error.getValue() + ":" + exception.getReason() + ")");

            ContactDao.drainPending().removeContact(mid);
        } else if (error == ResultCode.NOT_AUTHORIZED_DEVICE) {
            Logger.info("ErrorCode.NOT_AUTHORIZED_DEVICE occurred");

            Dialog.showInfo(LocalizedStrings.getString(33));

            logoutAndReset();
        } else if (error == ResultCode.MAINTENANCE_ERROR) {
            Dialog.showWithoutCancel(LocalizedStrings.getString(132));
        } else if (customMap != null && customMap.containsKey(error)) {
            Dialog.showWithoutCancel((String) customMap.get(error));
        } else {
            Dialog.showWithoutCancel(LocalizedStrings.getString(32) + "\n(" + error.getValue() + ":" + exception.getReason() + ")");
        }
    }

    /*
     * Hands the file to the phone to open (launchBrowser): with usesCustomMask set, a copy at a new
     * image path, which is returned ("" when the copy fails: nothing opens); otherwise the path
     * without its file:/// prefix, which is returned.
     */
    public static String openExternal(String urlNamed) {
        if (AppConfig.usesCustomMask) {
            CacheManager.getInstance();
            String url = CacheManager.getNewImagePath();
            if (copyFile(urlNamed, url)) {
                launchBrowser(url);
                return url;
            }
            return "";
        } else {
            String urlWithoutScheme = stripFilePrefix(urlNamed);
            launchBrowser(urlWithoutScheme);
            return urlWithoutScheme;
        }
    }

    /*
     * Opens the given content through platformRequest when usesCustomMask is set,
     * otherwise through the content launcher.
     */
    public static void launchBrowser(String urlNamed) {
        // Every exception from either launch path is swallowed, so a failed launch is silent and
        // the caller cannot detect it.
        try {
            if (AppConfig.usesCustomMask) {
                LineApplication.getInstance().getMidlet().platformRequest(urlNamed);
            } else {
                Launcher.handleContent(urlNamed);
            }
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        }
    }

    public static Image2 loadImageFromFile(String fileUrl, int wantedSize) {
        FileConnection fc = null;
        InputStream is = null;
        try {
            // The file is read into a buffer sized from fileSize() and closed before decoding. A
            // read of zero bytes returns null; OutOfMemoryError and other exceptions are printed
            // and also give null. A positive wantedSize scales the decoded image.
            fc = (FileConnection) Connector.open(fileUrl, Connector.READ);
            is = fc.openInputStream();
            byte[] imageBytes = new byte[(int) fc.fileSize()];
            int numBytes = is.read(imageBytes, 0, imageBytes.length);

            if (numBytes <= 0) return null;

            is.close();
            fc.close();

            Image2 image = Image2.createFromBytes(imageBytes, 0, imageBytes.length);

            if (image != null) {
                if (wantedSize > 0) {
                    Image2 imageResized = Image2.scaleToSize(image, wantedSize, true);
                    return imageResized;
                } else {
                    return image;
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(fc);
        }
        return null;
    }

    public static Image2 loadImageWithFallback(String imagePath, int wantedSize) {
        Image2 image = null;
        byte[] fileData = readFileBytes(imagePath);
        if (fileData == null) return null;
        try {
            // An IllegalArgumentException from decoding triggers the fallback: the platform Scale
            // service re-encodes the file (max_kb 10 at AppConfig2.imageQuality), the result
            // replaces the original file, and decoding is tried once more.
            image = Image2.createFromBytes(fileData, 0, fileData.length);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            String targetPath = "";
            boolean tempFile = false;
            try {
                // A path without "jpg" is copied to a temporary "path.jpg" first, so "img.png"
                // becomes "img.png.jpg", which the finally block deletes afterwards.
                if (imagePath.indexOf("jpg") < 0) {
                    targetPath = imagePath + ".jpg";
                    deleteFile(targetPath);
                    copyFile(imagePath, targetPath);
                    tempFile = true;
                } else {
                    targetPath = imagePath;
                }

                ScaleResponse response = ServiceFactory.getInstance().scale(targetPath, "FullImage", -1, -1, 10, AppConfig2.imageQuality);

                if (response != null && response.isComplete()) {
                    // The original file is deleted and overwritten with the scaled output, so the
                    // source file is changed on disk even if the second decode fails.
                    deleteFile(imagePath);
                    copyFile(response.getUrl(), imagePath);
                    try {
                        byte[] fileData2 = readFileBytes(imagePath);
                        if (fileData2 != null) {
                            image = Image2.createFromBytes(fileData2, 0, fileData2.length);
                        }
                    } catch (IllegalArgumentException iae2) {
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                if (tempFile) {
                    deleteFile(targetPath);
                }
            }
        } catch (OutOfMemoryError oome) {
            return null;
        }

        // Scaling happens only when a positive wantedSize differs from the image's width or
        // height.
        if (wantedSize > 0 && image != null && (image.getWidth() != wantedSize || image.getHeight() != wantedSize)) {
            Image2 imageResized = Image2.scaleToSize(image, wantedSize, true);
            return imageResized;
        } else {
            return image;
        }

    }

    /**
     * Checks whether the device is supported. Signed apps are always treated as
     * supported; on a Nokia305 the major version must be above 3.
     *
     * @return True if the device is supported, false otherwise
     */
    public static boolean isSupportedDevice() {
        if (AppConfig.isSigned()) {
            return true;
        }

        String model = AppConfig.getVendor();
        if (!model.equalsIgnoreCase("Nokia305")) {
            return true;
        } else {
            Vector versionNumbers = AppConfig.getVersionNumbers();
            // A null or empty version list leaves the device supported; on this model only a first
            // version number of 3 or less returns false.
            if ((versionNumbers != null) && (versionNumbers.size() > 0)) {
                int majorVersionNumber = (Integer) versionNumbers.elementAt(0);
                if (majorVersionNumber <= 3) {
                    return false;
                }
            }
        }
        return true;
    }

    /*
     * Opens the URL in the browser, adding http:// when it has no scheme
     */
    public static void launchUrlWithArgs(String url) {
        try {
            String lUrl = url.toLowerCase();
            String httpPrefix = "http://";

            int posHttp = lUrl.indexOf(httpPrefix);
            if (posHttp < 0) {
                posHttp = lUrl.indexOf("https://");
            }

            if (posHttp < 0) {
                url = httpPrefix + url;
            }

            Logger.log("launchBrowser url : " + url);
            LineApplication.getInstance().getMidlet().platformRequest(url);
        } catch (Exception e) {
        }
    }

    public static TaskQueueThread createTaskQueueThread(String name) {
        return new TaskQueueThread(name);
    }

    /*----------------------------TBinary- Serialize/Deserialize---------------------------*/

    public static byte[] serialize(Struct message) {
        // Writes the struct through a BinaryProtocol into an in-memory stream and returns the
        // bytes. A BaseTalkException becomes a RuntimeException without a message.
        ByteArrayOutputStream oStream = new ByteArrayOutputStream();
        try {
            BinaryProtocol protoBinary = new BinaryProtocol(new StreamTransport(oStream));
            message.write(protoBinary);
        } catch (BaseTalkException tte) {
            throw new RuntimeException();
        }
        return oStream.toByteArray();
    }

    public static void deserialize(Struct message, byte[] msgBinary) throws BaseTalkException {
        // Reads into the struct passed in, which is filled in place; BaseTalkException reaches the
        // caller.
        ByteArrayInputStream iStream = new ByteArrayInputStream(msgBinary);
        BinaryProtocol protoBinary = new BinaryProtocol(new StreamTransport(iStream));
        message.read(protoBinary);
    }

	/*----------------------------TBinary- end---------------------------*/

    public static void drawDialog(ListWidget aDialog) {
        WidgetUtils.setPadding(aDialog, 5, 0, 5, 5);
    }

    /**
     * Fills a rectangle in the fixed data color: the selection behind a selected row's white text.
     */
    public static void drawRect(Graphics2 aDialog, int leftMargin, int topMargin, int width, int height) {

        final int DATA_COLOR = 0x3b8be5;
        aDialog.setColor(DATA_COLOR);
        aDialog.fillArc(leftMargin, topMargin, width, height);
    }

    public static void launchTermsUrl(String urlNamed) {
        // "$1" is replaced before "$2", so if urlNamed itself contains "$2" that text is also
        // replaced by the locale.
        String url = CommonUtils.replaceAll(AppEnvironment.termsUrl, "$1", urlNamed);
        url = CommonUtils.replaceAll(url, "$2", LocaleImages.getLocale());
        launchUrlWithArgs(url);
    }

    public static void launchFaqUrl() {
        // Only "$1" is filled here, with the current locale, before the browser is launched.
        String url = CommonUtils.replaceAll(AppEnvironment.faqUrl, "$1", LocaleImages.getLocale());
        launchUrlWithArgs(url);
    }

}
