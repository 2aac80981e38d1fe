/*
 * Decodes a CallStatusNotify notification into a service string, a call id and a call status.
 * CallStatusListener reads only the status, which CallStatusManager maps to active or inactive.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class CallStatusNotifyResponse extends MessageResponse {
    private String vendorId;
    private byte callId;
    private byte callStatus;

    public final String toString() {
        return new StringBuffer().append("[CallStatusNotifyResponse").append(
                " common=").append(super.toString()).append(", vendorId=").append(
                        this.vendorId).append(", callId=").append(this
                                .callId).append(", callStatus=").append(this.
                                        callStatus).append("]").toString();
    }

    /**
     * Fields are read only for a CallStatusNotify block. The two integers are narrowed to bytes,
     * so only their low 8 bits survive. A null decoder or any other name leaves the fields unset,
     * and the method returns true in every case.
     */
    public final boolean parse(DataDecoder decoder, String vendorID) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            if (vendorID.equals("CallStatusNotify")) {
                this.vendorId = decoder.getString(11);
                this.callId = (byte) (int) decoder.getInteger(2);
                this.callStatus = (byte) (int) decoder.getInteger(2);
            }
        }
        return true;
    }

    public final byte getCallStatus() {
        return this.callStatus;
    }
}
