package unnamed;

/**
 * Reports connectivity for the network types listed by getTypes().
 */
public interface NetworkMonitor {
    
    public abstract boolean supports( NetworkType type);
    
    public abstract boolean isConnected();
    
    public abstract String getName();
    
    public abstract NetworkType[] getTypes();

    /**
     * Whether a secure connection is allowed on the given network type.
     */
    public abstract boolean isTypeAllowed( NetworkType type);
    
    public abstract void setCallback( Callback callback);
}
