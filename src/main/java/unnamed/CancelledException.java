package unnamed;

/**
 * Thrown by a request that its CancelChecker reports cancelled; the ResponseListener gets it in
 * onError.
 */
public class CancelledException extends Exception {

    public CancelledException() {
    }
}
