package unnamed;

/**
 * Provides the notification ID.
 */
public interface NotificationIdProvider {
    /**
     * Fetch method for getting the notification id.
     * @return the notification id
     */  
    public String getNotificationId(); 
}
