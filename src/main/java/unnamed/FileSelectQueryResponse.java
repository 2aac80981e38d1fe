/*
 * Decodes one selected-file entry from a service reply. It reads the MIME type, display name,
 * location, a share flag and the size, in that order, inside one block. The location is adjusted
 * before it is exposed through getUrl.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

public final class FileSelectQueryResponse extends MessageResponse {

    private String mimeType;
    private String displayName;
    private String url;
    private boolean shareAllowed;
    private long size;

    public final String getUrl() {
        return this.url;
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * A null decoder leaves every field unset and still returns true. A decode failure surfaces as
     * an IOException, which FileSelectResponse treats as the end of its file list.
     */
    public final boolean parse(DataDecoder decoder, String mimeType) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            decoder.getStart(14);
            this.mimeType = decoder.getString(10);
            this.displayName = decoder.getString(11);
            String rawUrl = decoder.getString(11);
            // The raw path goes through CommonUtils.addFilePrefix, and then backslashes become
            // forward slashes, so a path ending in a\b.jpg ends in a/b.jpg.
            this.url = CommonUtils.addFilePrefix(rawUrl);
            if(this.url != null){
                this.url = this.url.replace('\\', '/');
            }
            this.shareAllowed = decoder.getBoolean();
            this.size = decoder.getInteger(7);
            decoder.getEnd(14);
        }
        return true;
    }

    public final String toString() {
        return new StringBuffer().append("[FileSelectQueryResponse]").append(
                " mimeType : ").append(this.mimeType).append(
                        ", displayName : ").append(this.displayName).append(
                                ", url : ").append(this.url).append(
                                        ", shareAllowed : ").append(this.shareAllowed)
                .append(", size : ")
                .append(this.size).toString();
    }

}
