package unnamed;

public abstract class CancellableThread extends Thread {
    /**
     * Always false here, and final, so subclasses cannot change it.
     */
    protected final synchronized boolean isCancelled() {
        return false;
    }
}
