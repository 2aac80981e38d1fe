/*
 * Result of a StartComposerData request: a status and a UI cause, both read as strings after a
 * discarded integer.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class SendMessageResponse extends MessageResponse {
    private String uiCause;

    /**
     * The status and the UI cause must both equal OK. A missing UI cause counts as failure because
     * the comparison starts from the literal.
     */
    public final boolean isOk() {
        if ((this.getStatus().equals("OK")) && ("OK".equals(this.uiCause))) {
            return true;
        }
        return false;
    }

    public final boolean parse(DataDecoder decoder, String vendorID) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            if (vendorID.equals("StartComposerData")) {
                decoder.getInteger(5);
                String status = decoder.getString(10);

                this.uiCause = decoder.getString(10);
                super.setStatus(status);
            }
        }
        return true;
    }

    public final String toString() {
        return new StringBuffer().append("[SendMessageResponse]").append(
                " : ui_cause=").append(this.uiCause).append(", ").append(super.
                        toString()).toString();
    }

}
