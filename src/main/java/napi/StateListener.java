package napi;

/**
 * Told of the notification session's state: the native state code with its error code, and a
 * ping while the session is kept alive.
 */
public interface StateListener {
    void sendState(int stateCode, int errorCode);

    void sendPing();
}
