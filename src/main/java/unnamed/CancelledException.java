package unnamed;

/**
 * Thrown by a request that its CancelChecker reports cancelled; the ResponseListener gets it in
 * onError. Unchecked: it is thrown from code that declares no exceptions.
 */
public class CancelledException extends RuntimeException {

    public CancelledException() {
    }
}
