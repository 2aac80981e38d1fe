package unnamed;

/**
 * Single no-argument notification, registered through NetworkMonitor.setCallback.
 */
public interface Callback {
    
    public abstract void onComplete();
}
