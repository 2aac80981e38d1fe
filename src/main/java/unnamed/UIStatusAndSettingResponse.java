/*
 * Carries the one setting string from a Query reply, which sits inside two nested blocks. parse
 * opens both, reads the string and closes them in reverse order. getSetting stays null for a null
 * decoder or another service name.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class UIStatusAndSettingResponse extends MessageResponse {
    private String setting;

    public final String toString() {
        return new StringBuffer().append("[UIStatusAndSettingResponse : ").append(
                "common=").append(super.toString()).append(", setting=").append(this
                        .setting).append("]").toString();
    }

    public final String getSetting() {
        return this.setting;
    }

    public final boolean parse(DataDecoder decoder, String vendorID) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            if (vendorID.equals("Query")) {
                decoder.getStart(15);
                decoder.getStart(14);
                this.setting = decoder.getString(10);
                decoder.getEnd(14);
                decoder.getEnd(15);
            }
        }
        return true;
    }
}
