/*
 * Reply to a message subscription. For a SubscribeMessages block parse skips one integer, reads
 * the status, then reads the subscription id narrowed to a short. Other names and a null decoder
 * change nothing, and parse returns true in every case.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class SubscribeMessageResponse extends MessageResponse {
    private short subscribeId;

    public final String toString() {
        return new StringBuffer().append("[SubscribeMessageResponse").append(
                " : common=").append(super.toString()).append(", subscribeId=").append(
                        this.subscribeId).append("]").toString();
    }

    public final boolean parse(DataDecoder decoder, String vendorId) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            if (vendorId.equals("SubscribeMessages")) {
                decoder.getInteger(5);
                super.setStatus(decoder.getString(10));
                this.subscribeId = (short) (int) decoder.getInteger(5);
            }
        }
        return true;
    }
}
