/*
 * Collects the files returned by a FileSelect reply. parse discards a leading integer, reads the
 * status, then decodes FileSelectQueryResponse entries from a list block one after another.
 * getFirstFile returns the first entry, or null when the list is empty.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;
import java.util.Vector;

public final class FileSelectResponse extends MessageResponse {
    private Vector fileList;

    public FileSelectResponse() {
        this.fileList = new Vector();
    }

    public final FileSelectQueryResponse getFirstFile() {
        if (this.fileList.size() <= 0) {
            return null;
        }
        return (FileSelectQueryResponse) this.fileList.elementAt(0);
    }

    public final boolean parse(DataDecoder decoder, String string) throws IOException {
        if (decoder == null) {
            return true;
        } else {
            if (string.equals("FileSelect")) {
                decoder.getInteger(5);
                super.setStatus(decoder.getString(10));
                decoder.getStart(16);
                // The entry count is not read up front: entries are parsed until one throws
                // IOException, and that failed entry is never added. If the third attempt throws,
                // the list holds two entries.
                for (boolean eof = false; eof == false;) {
                    try {
                        FileSelectQueryResponse fileSelectQueryResponse = new FileSelectQueryResponse();

                        fileSelectQueryResponse.parse(decoder, "");
                        this.fileList.addElement(fileSelectQueryResponse);
                    } catch (final IOException e) {
                        eof = true;
                    }
                }
                // The list block is closed only after the loop stops, so this read follows
                // whatever the failed entry consumed.
                decoder.getEnd(16);
            }
            return true;
        }
    }

    public final String toString() {
        return new StringBuffer().append(
                "[FileSelectResponse] : ").append(super.toString()).
                append(" => fileList : ").append(this.fileList).toString();
    }
}
