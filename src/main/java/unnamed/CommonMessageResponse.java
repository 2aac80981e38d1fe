/*
 * Parses the Common block that ServiceConnection attaches to a MessageResponse. A block whose name
 * starts with ProtocolVersion and carries non-empty text marks the version valid and keeps that
 * text as the supported versions. Any other name records an error instead.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class CommonMessageResponse extends MessageResponse {

    private boolean validVersion;
    private String supportedVersions;
    private String statusText;

    public CommonMessageResponse() {
        this.validVersion = false;
        this.supportedVersions = "";
    }

    public final boolean isSuccess() {
        return (this.validVersion);
    }

    /**
     * The text is copied into status before the name is checked. Example: a name Error with text
     * Denied sets error to Error:Denied and leaves validVersion false. A ProtocolVersion block
     * with empty text sets neither.
     */
    public final boolean parse(DataDecoder decoder, String string) throws IOException {
        decoder.getStart(14);
        String vendorId = decoder.getString(13);
        this.statusText = decoder.getString(10);
        super.setStatus(this.statusText);
        decoder.getEnd(14);
        if (vendorId.startsWith("ProtocolVersion")) {
            if (this.statusText.length() > 0) {
                this.supportedVersions = this.statusText;
                this.validVersion = true;
            }
        } else {
            super.setError(new StringBuffer().append(vendorId).append(":").append(
                    this.statusText).toString());
        }
        return true;
    }

    public final String toString() {
        return new StringBuffer().append("[CommonMessageResponse").append(
                " : status=").append(this.statusText).append(
                        ", supportedVersions=").append(this.
                                supportedVersions).append(", validVersion=").append(this.
                                        validVersion).append("]").toString();
    }
}
