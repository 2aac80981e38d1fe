package unnamed;

/**
 * Unchecked storage error: carries a message, or the message of the error it wraps.
 */
public class IoErrorWrapper extends RuntimeException {
    private Throwable cause;

    public IoErrorWrapper(String message) {
        super(message);
    }

    public IoErrorWrapper(Throwable cause) {
        super(cause == null ? null : cause.toString());
        this.cause = cause;
    }

    public Throwable getCause() {
        return this.cause;
    }
}
