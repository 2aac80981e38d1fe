package unnamed;

/**
 * Implemented by notification objects that may carry an identifier.
 */
public interface NotificationIdentifiable {

    /** 
     * Returns the notification identifier of the notification, or null.
     */
    public String getNotificationId();
    
}
