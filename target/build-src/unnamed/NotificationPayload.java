package unnamed;

/**
 * The payload is text, described by a MIME type and an encoding name.
 */
public interface NotificationPayload {
    
    /**
     * Returns the MIME-type of the notification payload.
     */
    public String getType();
    
    /**
     * Returns the encoding type of the notification payload.
     */
    public String getEncoding();
    
    /**
     * Returns the notification payload data.
     */
    public String getData();
    
}
