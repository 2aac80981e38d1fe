package unnamed;

/**
 * Reports connectivity for the network types listed by getTypes().
 */
public interface NetworkMonitor {
    
    public abstract boolean supports( NetworkType type);
    
    public abstract boolean isConnected();
    
    public abstract String getName();
    
    public abstract NetworkType[] getTypes();
    
    public abstract void setCallback( Callback callback);
}
