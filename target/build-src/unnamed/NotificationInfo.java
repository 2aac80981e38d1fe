package unnamed;

import java.util.Date;

/**
 * Details on a received notification message.
 */
public interface NotificationInfo {
    
    /**
     * Returns the address of the sender of this notification, or null.
     */
    String getFrom();
    
    /** 
     * Returns the title of the notification, or null.
     */
    String getTitle();
    
    /** 
     * Returns the sender information of the notification, or null.
     */
    String getSenderInformation();
    
    /**
     * Returns the timestamp of the notification message.
     */
    Date getTimestamp();
    
    /**
     * Returns the notification payload for this message.
     */
    NotificationPayload getPayload();
    
}
