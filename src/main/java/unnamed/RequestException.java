package unnamed;

/**
 * A request that failed on an I/O or decoding error; carries the error's message and the error.
 */
public class RequestException extends RuntimeException {

    private final Throwable cause;

    public RequestException(Throwable cause) {
        super(cause == null ? null : cause.toString());
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
