package napi;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;
import com.nokia.mid.s40.io.LocalMessageProtocolConnection;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.Connection;

/**
 * A session with one of the phone's local services. open connects and agrees the protocol
 * version; a reader thread then takes every message off the connection: a reply whose trans_id a
 * request waits for goes to that request, any other message to handle on the callback thread.
 */
public abstract class NativeSession implements Connection, MessageHandler {
    private final String uri;
    private final String version;
    /** The version the service agreed to in the handshake ("2.0"). */
    String agreedVersion;
    private LocalMessageProtocolConnection connection;
    private CallbackQueue callbacks;
    private final Hashtable replies = new Hashtable();
    private int transactionId;
    private volatile boolean open;

    protected NativeSession(String uri, String version, String[] args) {
        this.uri = uri;
        this.version = version;
    }

    /**
     * Opens the session; a failure becomes NativeException(10), the service-not-found code.
     */
    protected void initialize() {
        try {
            open();
        } catch (IOException e) {
            close();
            throw new NativeException(10);
        }
    }

    public void open() throws IOException {
        connection = ConnectionUtil.openConnection(uri);
        DataEncoder encoder = new DataEncoder("Conv-BEB");
        encoder.putStart(14, "event");
        encoder.put(13, "name", "Common");
        encoder.putStart(14, "message");
        encoder.put(13, "name", "ProtocolVersion");
        encoder.put(10, "version", version);
        encoder.putEnd(14, "message");
        encoder.putEnd(14, "event");
        byte[] data = encoder.getData();
        connection.send(data, 0, data.length);
        byte[] buffer = new byte[4096];
        DataDecoder reply = new DataDecoder("Conv-BEB", buffer, 0, connection.receive(buffer));
        reply.getStart(14);
        if (!"Common".equals(reply.getString(13))) {
            throw new IOException("no version reply from " + uri);
        }
        reply.getStart(14);
        reply.getString(13);
        String agreed = reply.getString(10);
        if (agreed == null || agreed.length() == 0) {
            throw new IOException("version " + version + " refused by " + uri);
        }
        agreedVersion = agreed;
        open = true;
        callbacks = new CallbackQueue(this);
        new Thread(callbacks).start();
        new Thread(new Runnable() {
            public void run() {
                readLoop();
            }
        }).start();
    }

    private void readLoop() {
        byte[] buffer = new byte[4096];
        while (open) {
            int length;
            try {
                length = connection.receive(buffer);
            } catch (Exception e) {
                break;
            }
            if (length <= 0) {
                break;
            }
            byte[] message = new byte[length];
            System.arraycopy(buffer, 0, message, 0, length);
            Integer waiting = null;
            try {
                DataDecoder decoder = new DataDecoder("Conv-BEB", message, 0, length);
                decoder.getStart(14);
                decoder.getString(13);
                if ("trans_id".equals(decoder.getName())) {
                    waiting = new Integer((int) decoder.getInteger(5));
                }
            } catch (IOException e) {
            }
            synchronized (replies) {
                if (waiting != null && replies.get(waiting) instanceof Integer) {
                    replies.put(waiting, message);
                    replies.notifyAll();
                    continue;
                }
            }
            callbacks.enqueue(message);
        }
        open = false;
        synchronized (replies) {
            replies.notifyAll();
        }
    }

    public void close() {
        open = false;
        if (callbacks != null) {
            synchronized (callbacks) {
                callbacks.running = false;
                callbacks.notifyAll();
            }
        }
        ConnectionUtil.closeConnection(connection);
    }

    protected final void ensureOpen() throws IOException {
        if (!open) {
            throw new IOException("session closed");
        }
    }

    protected final synchronized int nextTransactionId() {
        transactionId = (transactionId + 1) % 0x7fff;
        return transactionId;
    }

    /**
     * Sends data and waits for the reply that carries transId. The reply comes back read past its
     * name and trans_id, so the caller reads its own fields and then the closing getEnd(14).
     */
    protected final DataDecoder request(byte[] data, short transId) throws IOException {
        ensureOpen();
        Integer key = new Integer(transId);
        Object reply;
        synchronized (replies) {
            replies.put(key, key);
            connection.send(data, 0, data.length);
            while ((reply = replies.get(key)) == key && open) {
                try {
                    replies.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
            replies.remove(key);
        }
        if (!(reply instanceof byte[])) {
            throw new IOException("no reply from " + uri);
        }
        byte[] message = (byte[]) reply;
        DataDecoder decoder = new DataDecoder("Conv-BEB", message, 0, message.length);
        decoder.getStart(14);
        decoder.getString(13);
        decoder.getInteger(5);
        return decoder;
    }

    /**
     * Messages the service sends on its own, on the callback thread. Here they are dropped.
     */
    public void handle(byte[] payload) {
    }
}
