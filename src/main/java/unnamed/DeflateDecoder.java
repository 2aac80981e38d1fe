package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Raw deflate decoder for zip entries. The phone runtime here is a full JVM, so this is the JVM's
 * Inflater; corrupt data is reported as IllegalStateException, which ZipArchive turns into a
 * ZipException.
 */
public final class DeflateDecoder extends Inflater {
    public DeflateDecoder(boolean nowrap) {
        super(nowrap);
    }

    public final int inflate(byte[] b, int off, int len) {
        try {
            return super.inflate(b, off, len);
        } catch (DataFormatException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
