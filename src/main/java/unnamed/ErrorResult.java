package unnamed;

/**
 * A local failure of a request, carrying its message; a ResponseHandler gets it in onEvent.
 */
public class ErrorResult extends RuntimeException {

    public ErrorResult(String message) {
        super(message);
    }
}
