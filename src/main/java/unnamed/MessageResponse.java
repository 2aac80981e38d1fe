/*
 * Base for typed service replies. ServiceConnection stores a decoded Common block in
 * commonResponse and passes every other block to parse. status and error are shared slots that
 * subclasses fill; status starts empty and error stays null until set.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public abstract class MessageResponse implements KeyParams {
    private String status;
    private String error;
    CommonMessageResponse commonResponse = null;

    public MessageResponse() {
        this.status = "";
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final String getError() {
        return this.error;
    }

    /**
     * True only after a Common block reported a valid protocol version; ServiceConnection.open
     * uses this as the handshake result.
     */
    public boolean isSuccess() {
        if ((this.commonResponse != null) && (this.commonResponse.isSuccess())) {
            return true;
        }
        return false;
    }

    /**
     * ServiceConnection.request keeps receiving while this returns false; returning true ends that
     * exchange.
     */
    public abstract boolean parse(DataDecoder decoder, String string2) throws IOException;

    public String toString() {
        return new StringBuffer().append("[MessageResponse common=").append(
                this.commonResponse).append(",\r\n").append(
                        " status : ").append(this.status).append(",").append(
                                " error : ").append(this.error).append("]\r\n").toString();
    }
}
