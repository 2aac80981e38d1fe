package napi;

/**
 * A failure reported by the phone's notification service, with its error code.
 */
public class NativeException extends RuntimeException {

    private final int errorCode;

    public NativeException(int errorCode) {
        super("native error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
