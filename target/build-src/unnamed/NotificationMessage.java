package unnamed;

import java.util.Date;

/**
 * <code>NotificationMessage</code> interface represent an incoming notification message.
 */
public interface NotificationMessage {
    /**
     * Fetch method for getting the sender.
     * @return the sender of the notification
     */    
    public String getFrom();
    
    /**
     * Fetch method for getting the payload.
     * @return an object of type <code>MessagePayload</code>
     */
    public MessagePayload getPayload();
    
    /**
     * Fetch method for getting the sender information.
     * @return a String containing the sender information
     */    
    public String getSenderInformation();
    
    /**
     * Fetch method for getting the timestamp of the notification.
     * @return a Date object.
     */
    public Date   getTimestamp();
    
    /**
     * Fetch method for getting the message title.
     * @return a String containing the title
     */
    public String getTitle();
    
}
