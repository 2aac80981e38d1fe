/*
 * Decodes a MessageNotify notification: subscription id, message type, message id and sender
 * address, in that order. MessageNotifyListener uses only the message id, to fetch the full
 * message.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class MessageNotifyResponse extends
        MessageResponse {

    private short subscribeId;
    private String messageType;
    private long messageId;
    private String address;

    public final String toString() {
        return new StringBuffer().append("[MessageNotifyResponse").append(
                " common=").append(super.toString()).append(", subscribeId=")
                .append(this.subscribeId).append(", messageType=").append(
                        this.messageType).append(", messageId=").append(this.
                                messageId).append(", address=").append(address).append(
                                        "]").toString();
    }

    /**
     * Reads only when the service name is MessageNotify. A null decoder or any other name leaves
     * the fields at their defaults, so getMessageId then returns 0. Returns true in every case.
     */
    public final boolean parse(DataDecoder decoder, String string) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            if (string.equals("MessageNotify")) {
                this.subscribeId = (short) (int) decoder.getInteger(5);
                this.messageType = decoder.getString(10);
                this.messageId = decoder.getInteger(7);
                this.address = decoder.getString(10);
            }
        }
        return true;
    }

    public final long getMessageId() {
        return this.messageId;
    }
}
