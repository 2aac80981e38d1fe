package unnamed;

/**
 * Asked by a running request whether it should stop.
 */
public interface CancelChecker {
    boolean isCancelled();
}
