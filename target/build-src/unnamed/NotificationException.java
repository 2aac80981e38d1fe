package unnamed;

/**
 * Exception carrying a notification service reason code.
 */
public final class NotificationException extends Exception {

    private final int reason; // Stores reason code from constructor.

    /**
     * Constructs new exception with given errorcode.
     *
     * @param reasonCode Reason code of the exception.
     */
    public NotificationException(final int reasonCode) {
        this(reasonCode, null);
    }

    /**
     * Constructs a new instance with given <code>reasonCode</code>;
     * the <code>message</code> is not used.
     *
     * @param reasonCode Reason code of the exception, from 0 to 18.
     * @param message Ignored.
     */
    private NotificationException(final int reasonCode, final String message) {
        // The message is always null, so toString prints msg=null.
        super((String) null);
        // Valid reasons are 0 to 18 inclusive; anything else makes the constructor itself throw.
        if ((reasonCode < 0)
                || (reasonCode > 18)) {
            throw new IllegalArgumentException(
                    "NotificationException: "
                    + "Illegal reason: "
                    + reasonCode);
        } // if
        this.reason = reasonCode;
    }

    /**
     * Gets the current instances reason code.
     *
     * @return Current instances reason code.
     */
    public int getReason() {
        return this.reason;
    }

    /**
     * For debugging and presentation purposes.
     *
     * @return Exception details added with reason and message information.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();

        sb.append("NotificationException[");

        sb.append("reason=").append(this.reason).append(",");
        sb.append("msg=").append(getMessage());

        sb.append(']');
        return sb.toString();
    }
}
