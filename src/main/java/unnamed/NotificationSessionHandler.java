/*
 * Wraps a notification service session for NotificationManager and receives the session's
 * callbacks. open replaces the initial session with one from CommonUtils.connectService, passing
 * this handler along. register, unregister, fetchNotificationInformation and the two enable
 * methods forward to whichever session is current. onStateChanged logs the state and error, and
 * once the state is online it turns on wake-up and audio alerts and fetches notification
 * information, then stores both codes. onMessageReceived passes plain string payloads to the
 * listener, and onNotificationReceived hands the received identifier to NnaRegistrar; the two
 * stored codes are read and written only through synchronized methods.
 */
package unnamed;

import java.util.Date;

import javax.microedition.midlet.MIDlet;

public class NotificationSessionHandler {
    /**
     * Until open() connects one, a session not started yet: asked before that (the start's fetchNid
     * when nothing registers), it answers "session closed" (2), as after close.
     */
    private NotificationService session = new napi.NotificationSession();
    /**
     * Passed to connectService when open runs.
     */
    private MIDlet midlet;
    /**
     * NotificationManager sets both through the setters; a state change that reports the session
     * offline with an error (a refused registration) clears registered here.
     */
    private boolean sessionOpen = false;
    private boolean registered = false;
    
    /**
     * Holds -1 until the first state change or an explicit reset.
     */
    private int lastStateCode = -1;
    private int lastErrorCode = -1;
    /**
     * Receives the string body of each accepted message; when null, messages are only logged.
     */
    private CallbackContext listener;

    public NotificationSessionHandler(MIDlet midlet, CallbackContext listener) {
        this.midlet = midlet;
        this.listener = listener;
    }
    
    public boolean isSessionOpen() {
        return sessionOpen;
    }
        
    public boolean isRegistered() {
        return registered;
    }
    
    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
    
    public void setSessionOpen(boolean open) {
        this.sessionOpen = open;
    }

    /**
     * Replaces the session field rather than opening the current session; if connectService
     * throws, the previous session stays in the field.
     */
    public void open() throws NotificationException {
        session = CommonUtils.connectService(midlet, "YOUR_SERVICE_ID",
                "YOUR_APPLICATION_ID", this);
    }

    /**
     * Closes whichever session is current; the open flag is left for the caller to clear.
     */
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    // Wake-up is always enabled, the argument is ignored.
    public void enableWakeUp(boolean set) throws NotificationException {
        // Before open() the session answers "session closed" (2) here, as in register, unregister
        // and fetchNotificationInformation.
        session.setWakeUp(true);
    }

    /**
     * A null argument calls the no-argument registerApplication; otherwise the boolean value is
     * passed on.
     */
    public void register(Boolean registered) throws NotificationException {
        if (registered == null)
            session.registerApplication();
        else
            session.registerApplication(registered.booleanValue());
    }

    public void unregister() throws NotificationException {
        session.unregisterApplication();
    }
    
    /**
     * Requests the notification information from the session.
     *
     * @throws NotificationException if the session cannot handle the request
     */
    public void fetchNotificationInformation() throws NotificationException {
        session.getNotificationInformation();
    }
    
    // Audio alerts are always enabled, the argument is ignored.
    public void enableAudioAlert(boolean state) throws NotificationException {
        session.setAudioAlertEnabled(true);
    }
                    
    /**
     * Logs the sender fields, then forwards only payloads whose encoding is empty or "string"; a
     * null payload, base64 or any other encoding stops here without reaching the listener.
     * Example: type application/octet-stream with encoding "string" is logged as binary and still
     * delivered.
     */
    public void onMessageReceived(final NotificationInfo message) {
        String from = message.getFrom();
        String sender = message.getSenderInformation();
        Date timestamp = message.getTimestamp();
        String title = message.getTitle();

        NotificationPayload payload = message.getPayload();
        String encoding = null;
        String type = null;
        if (payload != null) {
            encoding = payload.getEncoding();
            type = payload.getType();
        }

        StringBuffer sb = new StringBuffer();
        sb.append("Message received:");
        sb.append(" from: " + from);
        sb.append(" sender: " + sender);
        sb.append(" title: " + title);
        sb.append(" timestamp: " + timestamp);
        sb.append(" encoding: " + encoding);
        sb.append(" type: " + type);
        
        Logger.errorTagged("SessionHandler", "messageReceived: message==" + sb);

        if (payload == null) {
            Logger.errorTagged("SessionHandler", "No payload");
            return;
        }
        if ("application/octet-stream".equals(type)) {
            // Binary payloads are only logged, handling continues by encoding.
            Logger.errorTagged("SessionHandler", "Message payload content is binary data");
        }

        if ("base64".equals(encoding)) {
            // The application does not support the encoding. 
            // Ignore this message.
            return;
        }
        
        // The comparisons are case-sensitive, so "String" or "BASE64" fall through to the
        // custom-encoding branch and are dropped.
        if ("".equals(encoding) ||
            "string".equals(encoding)) {
            String body = payload.getData();
            if (this.listener != null) {
                this.listener.setDataAndFire(body);
            }
        } else {
            // The application does not support the custom encoding.
            // Ignore this message.
            Logger.errorTagged("SessionHandler", "Message payload is encoded with application defined custom value: " + encoding);
            return;
        }
    }

    /**
     * Logs a session state change and stores its state and error codes.
     */    
    public void onStateChanged(SessionEventListener stateFields) {
        // The error code is logged by name only for the listed values; any other value is logged
        // as unknown with its number.
        int state = stateFields.getSessionState();
        int errcode = stateFields.getSessionError();

        Logger.errorTagged("SessionHandler", "State changed:");
        switch (errcode) {
        case 0:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_NONE");
            break;
        case 4:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_NO_ACCOUNT");
            break;
        case 6:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_ENABLER_NOT_FOUND");
            break;
        case 7:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_NO_NETWORK");
            break;
        case 8:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_APPLICATION_ID_CONFLICT");
            break;
        case 10:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_SERVICE_UNAVAILABLE");
            break;
        case 11:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_REGISTER_FAILED");
            break;
        case 12:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_UNREGISTER_FAILED");
            break;
        case 13:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_INVALID_SERVICE_ID");
            break;
        case 14:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_NOTIFICATION_ID_INVALIDATED");
            break;
        case 15:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_DISABLED_BY_USER");
            break;
        case 16:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_ENABLER_EXITED");
            break;
        case 17:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_NOT_REGISTERED");
            break;
        case 18:
            Logger.errorTagged("SessionHandler", "errcode: ERROR_AUTHENTICATION_FAILED");
            break;
        default:
            Logger.errorTagged("SessionHandler", "errcode: unknown [" + errcode + "]");
        }
        
        // Online (2) triggers wake-up, audio alert and an information fetch in that order; the
        // first NotificationException skips the remaining calls and is only logged.
        if (state == 2) {
            Logger.errorTagged("SessionHandler", "state: online");
            Logger.errorTagged("SessionHandler", "Application may receive notifications from the service.");
           
            try {
                enableWakeUp(true);
                enableAudioAlert(true);
                fetchNotificationInformation();
            } catch (NotificationException ne) {
                Logger.errorTagged("SessionHandler", ne.getMessage());
            } catch (Exception e) {
                Logger.errorTagged("SessionHandler", "Unknown exception:  " + e);
            }
            
        } else if (state == 0) {
            Logger.errorTagged("SessionHandler", "state: offline");
            Logger.errorTagged("SessionHandler", "Application can not receive notifications from the service.");
        } else if (state == 1) {
            Logger.errorTagged("SessionHandler", "state: connecting");
            Logger.errorTagged("SessionHandler", "Application can not receive notifications from the service yet.");
        } else {
            Logger.errorTagged("SessionHandler", "State: UNKNOWN [" + state + "]");
        }

        // Example: state 0 with error 15 clears registered, state 0 with error 0 leaves it set,
        // and no other state changes it here.
        if (state == 0 && errcode != 0) {
            setRegistered(false);
        }
        // The codes are stored only after the logging and the online follow-up calls, so a reader
        // sees the new state once the rest of this method has run.
        setLastStateCode(state);
        setLastErrorCode(errcode);
    }

    /**
     * Passes the notification identifier to NnaRegistrar's shared instance; nothing is kept in
     * this handler.
     */
    public void onNotificationReceived(NotificationIdentifiable notificationIdentifiable) {
        final String nid = notificationIdentifiable.getNotificationId();
        Logger.errorTagged("SessionHandler", "NID received: " + nid);
        NnaRegistrar.getInstance().registerNna(nid);
    }

    /**
     * This accessor and the other three code accessors are synchronized, so reads and writes of
     * both codes go through this object's lock.
     */
    public synchronized int getLastStateCode()
    {
        return lastStateCode;
    }

    public synchronized void setLastStateCode(int code)
    {
        lastStateCode = code;
    }
    
    public synchronized int getLastErrorCode()
    {
        return lastErrorCode;
    }

    public synchronized void setLastErrorCode(int code)
    {
        lastErrorCode = code;
    }
    
}
