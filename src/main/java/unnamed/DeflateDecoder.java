package unnamed;

import com.jcraft.jzlib.GZIPException;
import com.jcraft.jzlib.Inflater;
import com.jcraft.jzlib.JZlib;

/**
 * Inflates deflate-compressed data (a ZIP entry's) fed in chunks, over the jzlib inflater. A
 * corrupt stream throws IllegalStateException from inflate.
 */
public final class DeflateDecoder {

    private final Inflater inflater;
    private boolean finished;
    private boolean needsDictionary;

    /**
     * @param nowrap true for raw deflate data with no zlib header, as in ZIP entries
     */
    public DeflateDecoder(boolean nowrap) {
        try {
            inflater = new Inflater(nowrap);
        } catch (GZIPException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public void setInput(byte[] b, int off, int len) {
        inflater.setInput(b, off, len, false);
    }

    public boolean needsInput() {
        return inflater.getAvailIn() <= 0;
    }

    public boolean finished() {
        return finished;
    }

    public boolean needsDictionary() {
        return needsDictionary;
    }

    /**
     * Returns the number of bytes written to b; 0 when more input or a dictionary is needed, or the
     * stream has ended.
     */
    public int inflate(byte[] b, int off, int len) {
        if (finished || len == 0 || inflater.getNextIn() == null) {
            return 0;
        }
        inflater.setOutput(b, off, len);
        int status = inflater.inflate(JZlib.Z_NO_FLUSH);
        int written = len - inflater.getAvailOut();
        if (status == JZlib.Z_STREAM_END) {
            finished = true;
        } else if (status == JZlib.Z_NEED_DICT) {
            needsDictionary = true;
        } else if (status != JZlib.Z_OK && status != JZlib.Z_BUF_ERROR) {
            throw new IllegalStateException(inflater.msg != null ? inflater.msg : "inflate error " + status);
        }
        return written;
    }
}
