package unnamed;

/**
 * Callbacks receive the object where the failure happened, plus the error.
 */
public interface ErrorHandler {
    
    // Public Methods
    //--------------------------------------------------
    public abstract boolean onOutOfMemory( Object where, OutOfMemoryError error);
    
    public abstract void onError( Object where, Throwable throwable);
}
