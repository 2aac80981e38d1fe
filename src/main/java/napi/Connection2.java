/*
 * Runs the notification enabler's request and reply protocol and fans its pushed messages out to
 * listeners. Each request is an "event" structure begun by start, filled in by its method and sent
 * by call, which matches the reply by trans_id and turns a status other than "OK" into
 * NativeException. Settings go through getSetting and setSetting by name. Pushed messages reach
 * handle on the callback thread and are dispatched by their name. bind must run before any
 * request, since start writes the two ids into each one.
 */
package napi;

import com.nokia.mid.s40.codec.DataDecoder;
import com.nokia.mid.s40.codec.DataEncoder;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * The session with the phone's notification enabler (localmsg://nokia.notifications). Requests
 * carry the service and application ids given to bind; a reply whose status is not "OK" becomes
 * NativeException with the reply's error code. The enabler's own messages, "State" and "Info",
 * go to the state and info listeners, "Error" to the error listeners, a pushed "Item" to the info
 * listeners.
 */
public class Connection2 extends NativeSession {
    /**
     * These are read by index in handle on the callback thread, while add and remove run on the
     * caller's thread.
     */
    private final Vector stateListeners = new Vector();
    private final Vector infoListeners = new Vector();
    private final Vector errorListeners = new Vector();
    /**
     * Null until bind; start writes whatever is here into every request.
     */
    private String serviceId;
    private String applicationId;

    public Connection2() {
        // Sent as the version in the handshake that NativeSession.open performs.
        this("2.[0-2]");
    }

    protected Connection2(String version) {
        super("localmsg://nokia.notifications", version, new String[0]);
    }

    /**
     * The address in the named field; null when the field is empty.
     */
    public static Jid readJid(String name, XmlElement element) {
        // XmlElement.get throws IllegalStateException when the next field carries another name.
        String jid = SpdyFile.readString(name, element);
        return jid == null ? null : new Jid(jid);
    }

    public static void writeJid(DataOutput out, Jid jid) throws IOException {
        NullableStrings.writeNullableUTF(jid == null ? null : jid.toString(), out);
    }

    final void bind(String serviceId, String applicationId) {
        this.serviceId = serviceId;
        this.applicationId = applicationId;
    }

    public final void addStateListener(StateListener listener) {
        stateListeners.addElement(listener);
    }

    public final void removeStateListener(StateListener listener) {
        stateListeners.removeElement(listener);
    }

    public final void addInfoListener(InfoListener listener) {
        infoListeners.addElement(listener);
    }

    public final void removeInfoListener(InfoListener listener) {
        infoListeners.removeElement(listener);
    }

    public final void addErrorListener(ErrorListener listener) {
        errorListeners.addElement(listener);
    }

    public final void removeErrorListener(ErrorListener listener) {
        errorListeners.removeElement(listener);
    }

    public final void register(MIDlet midlet, boolean wakeUp) {
        DataEncoder encoder = start("Register");
        try {
            encoder.put(0, "wakeup", wakeUp);
            // getEnd(14) closes the reply's event structure. A refused request throws
            // NativeException from call with the reply's code; it is not an IOException, so it
            // passes this catch unchanged.
            call(encoder).getEnd(14);
        } catch (IOException e) {
            throw new NativeException(11);
        }
    }

    public final void unregister() {
        try {
            call(start("Unregister")).getEnd(14);
        } catch (IOException e) {
            throw new NativeException(11);
        }
    }

    /**
     * The notification id that the enabler gave this application.
     */
    public final Object readInfo() {
        try {
            DataDecoder reply = call(start("GetInfo"));
            // After call, the reply's next field is this string.
            String info = reply.getString(10);
            reply.getEnd(14);
            return info;
        } catch (IOException e) {
            throw new NativeException(11);
        }
    }

    public final void suspend() {
        try {
            call(start("Suspend")).getEnd(14);
        } catch (IOException e) {
            throw new NativeException(11);
        }
    }

    public final boolean isWakeUp() {
        // Any nonzero value counts as on.
        return getSetting("wakeup") != 0;
    }

    public final void setWakeUp(boolean wakeUp) {
        setSetting("wakeup", wakeUp ? 1 : 0);
    }

    public final boolean isAudioAlertEnabled() {
        return getSetting("audio_alert") != 0;
    }

    public final void setAudioAlertEnabled(boolean enabled) {
        setSetting("audio_alert", enabled ? 1 : 0);
    }

    public final int getReceiveAtLatest() {
        // The setting comes back as a long and is cut to int.
        return (int) getSetting("receive_at_latest");
    }

    public final void setReceiveAtLatest(int days) {
        setSetting("receive_at_latest", days);
    }

    /**
     * Ends the session: listeners are dropped and the connection closed.
     */
    public final void release() {
        // Cleared before close, so a handle still running on the callback thread finds no
        // listeners.
        stateListeners.removeAllElements();
        infoListeners.removeAllElements();
        errorListeners.removeAllElements();
        close();
    }

    /**
     * The enabler went away: the listeners learn it as native state -1 with error 10.
     */
    public final void onServiceLost() {
        // Only state listeners are told; info and error listeners are not.
        for (int i = 0; i < stateListeners.size(); i++) {
            ((StateListener) stateListeners.elementAt(i)).sendState(-1, 10);
        }
    }

    private long getSetting(String name) {
        try {
            DataEncoder encoder = start("GetSetting");
            encoder.put(10, "setting", name);
            DataDecoder reply = call(encoder);
            // The value is read as an integer of type 7, the type setSetting writes it with.
            long value = reply.getInteger(7);
            reply.getEnd(14);
            return value;
        } catch (IOException e) {
            throw new NativeException(11);
        }
    }

    private void setSetting(String name, long value) {
        try {
            DataEncoder encoder = start("SetSetting");
            encoder.put(10, "setting", name);
            encoder.put(7, "value", value);
            call(encoder).getEnd(14);
        } catch (IOException e) {
            throw new NativeException(11);
        }
    }

    /**
     * The event structure is left open so the caller can add its own fields; call closes it. The
     * name and trans_id must stay the first two fields, because call reads them back in that
     * order.
     */
    private DataEncoder start(String name) {
        try {
            DataEncoder encoder = new DataEncoder("Conv-BEB");
            encoder.putStart(14, "event");
            encoder.put(13, "name", name);
            // Runs 1 to 32766 and then wraps: after 32766 comes 32767 % 0x7fff = 0. Every value
            // fits the short cast in call.
            encoder.put(5, "trans_id", nextTransactionId());
            encoder.put(10, "service_id", serviceId);
            encoder.put(10, "application_id", applicationId);
            return encoder;
        } catch (IOException e) {
            throw new NativeException(11);
        }
    }

    /**
     * Sends the request begun by start and returns its reply read past the status and error code.
     */
    private DataDecoder call(DataEncoder encoder) throws IOException {
        encoder.putEnd(14, "event");
        byte[] data = encoder.getData();
        // Decodes the request's own bytes to recover the trans_id written by start, so request can
        // match the reply to it.
        DataDecoder probe = new DataDecoder("Conv-BEB", data, 0, data.length);
        probe.getStart(14);
        probe.getString(13);
        DataDecoder reply = request(data, (short) probe.getInteger(5));
        // Status and error code lead every reply. With any status but "OK", including a missing
        // one, the error code becomes the exception's code.
        String status = reply.getString(10);
        int error = (int) reply.getInteger(5);
        if (!"OK".equals(status)) {
            throw new NativeException(error);
        }
        return reply;
    }

    public void handle(byte[] payload) {
        // A message that fails to decode, or an item that fails parseHeader, is dropped without a
        // listener being told, because each branch reads all its fields before the first listener
        // call.
        try {
            DataDecoder event = new DataDecoder("Conv-BEB", payload, 0, payload.length);
            event.getStart(14);
            String name = event.getString(13);
            // A name that matches no branch is ignored.
            if (name.equals("State")) {
                // The state code comes first, then the error code.
                int state = (int) event.getInteger(5);
                int error = (int) event.getInteger(5);
                for (int i = 0; i < stateListeners.size(); i++) {
                    ((StateListener) stateListeners.elementAt(i)).sendState(state, error);
                }
            } else if (name.equals("Ping")) {
                for (int i = 0; i < stateListeners.size(); i++) {
                    ((StateListener) stateListeners.elementAt(i)).sendPing();
                }
            } else if (name.equals("Info")) {
                String info = event.getString(10);
                for (int i = 0; i < infoListeners.size(); i++) {
                    ((InfoListener) infoListeners.elementAt(i)).sendInfo(info);
                }
            } else if (name.equals("Error")) {
                for (int i = 0; i < errorListeners.size(); i++) {
                    ((ErrorListener) errorListeners.elementAt(i)).sendSessionState();
                }
            } else if (name.equals("Item")) {
                // The agreed version is split at its dot into major and minor numbers for
                // parseHeader. For example, "2.1" gives dot 1 and the array {2, 1}.
                int dot = agreedVersion.indexOf('.');
                PubSubItem item = new PubSubItem();
                item.parseHeader(new XmlElement(event), new int[] {
                        Integer.parseInt(agreedVersion.substring(0, dot)), Integer.parseInt(agreedVersion.substring(dot + 1)) });
                for (int i = 0; i < infoListeners.size(); i++) {
                    ((InfoListener) infoListeners.elementAt(i)).onNotification(item);
                }
            }
        } catch (IOException ignored) {
        } catch (ParseException ignored) {
        }
    }
}
