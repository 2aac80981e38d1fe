/*
 * Holds one stored message fetched by id: subscription id, message type, message id, body and
 * address. MessageNotifyListener obtains it through ServiceFactory.getMessageEntity and reads only
 * the body, which it scans for a verification code.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class GetMessageEntityResponse extends MessageResponse {

    private short subscribeId;
    private String messageType;
    private long messageId;
    private String address;
    private String bodyText;

    public final String toString() {
        return new StringBuffer().append("[GetMessageEntityResponse").append(
                " common=").append(super.toString()).append(
                        ", subscribeId=").append(this.subscribeId).append(
                                ", messageType=").append(this.messageType).append(
                                        ", messageId=").append(this.messageId).append(
                                                ", address=").append(this.address).append(
                                                        ", bodyText=").append(this.bodyText).append("]").toString();
    }

    /**
     * Fields are filled only for a reply named GetMessageEntity. Other names and a null decoder
     * leave them at their defaults, and the method still returns true.
     */
    public final boolean parse(DataDecoder decoder, String vendorID) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            if (vendorID.equals("GetMessageEntity")) {
                this.subscribeId = (short) (int) decoder.getInteger(5);
                this.messageType = decoder.getString(10);
                this.messageId = decoder.getInteger(7);
                // Inside the nested block the body comes before the address, the reverse of the
                // field order above. The reads must follow this wire order.
                decoder.getStart(15);
                this.bodyText = decoder.getString(11);
                this.address = decoder.getString(10);
                decoder.getEnd(15);
            }
        }
        return true;
    }

    /**
     * Null when parse never saw a GetMessageEntity reply.
     */
    public final String getBodyText() {
        return bodyText;
    }
}
