package unnamed;

/**
 * Thrown when a running job sees that it has been cancelled; the job's handler gets it in
 * onResult. Unchecked: jobs throw it from code that declares no exceptions.
 */
public class CancelException extends RuntimeException {

    public CancelException() {
    }
}
