/*
 * Tracks an image scale job reported by Scale replies: the status string, the result location and
 * whether the job completed.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class ScaleResponse extends MessageResponse {
    private String url;
    private boolean complete;

    public ScaleResponse() {
        this.complete = false;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isComplete() {
        return this.complete;
    }

    public final boolean parse(DataDecoder decoder, String string) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            // parsing response.
            if (string.equals("Scale")) {
                int j = 0;
                String status = null;

                decoder.getInteger(2);
                status = decoder.getString(10);
                super.setStatus(status);
                this.url = decoder.getString(11);

                // Queued, Processing, Suspended, QueueFull and Resumed map to 0, Complete maps to
                // 2, and any other status maps to 1.
                j = status.equals("Queued")
                        || status.equals("Processing")
                        || status.equals("Suspended")
                        || status.equals("QueueFull")
                        || status.equals("Resumed") ? 0 : (status
                                .equals("Complete") ? 2 : 1);
                if (j == 2) {
                    this.url = CommonUtils.addFilePrefix(this.url);
                    this.complete = true;
                }

                // Returning false for in-progress statuses makes ServiceConnection.request receive
                // the next reply. Complete also prefixes the url and sets complete, while any
                // other status ends the wait with complete still false.
                return (j != 0);
            } else {
                return true;
            }
        }
    }
}
