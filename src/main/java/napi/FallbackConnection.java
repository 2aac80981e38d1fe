package napi;

/**
 * A session with an older notification enabler: the same requests at protocol version 1.
 */
public class FallbackConnection extends Connection2 {
    public FallbackConnection() {
        super("1.[0-9]");
    }
}
