package unnamed;

/**
 * Thrown when a running job sees that it has been cancelled; the job's handler gets it in
 * onResult.
 */
public class CancelException extends Exception {

    public CancelException() {
    }
}
