package napi;

/**
 * Told when the notification service reports an error on the session.
 */
public interface ErrorListener {
    void sendSessionState();
}
