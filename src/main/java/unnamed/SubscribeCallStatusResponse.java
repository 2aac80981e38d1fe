/*
 * Reply to a call-status subscription request. For a CallStatusSubscribe block parse skips one
 * integer, then reads the status and a service string, in that order. Other names and a null
 * decoder leave the fields unset, and parse returns true in every case.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class SubscribeCallStatusResponse extends MessageResponse {
    private String vendorId;

    public final String toString() {
        return new StringBuffer().append("[SubscribeCallStatusResponse : ").
                append("common=").append(super.toString()).append(", vendorId=").append(
                        this.vendorId).append("]").toString();
    }

    public final boolean parse(DataDecoder decoder, String vendorId) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            if (vendorId.equals("CallStatusSubscribe")) {
                decoder.getInteger(5);
                String status = decoder.getString(10);

                this.vendorId = decoder.getString(11);
                super.setStatus(status);
            }
        }
        return true;
    }
}
