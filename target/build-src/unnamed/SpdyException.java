package unnamed;

import java.io.IOException;

/**
 * IOException for SPDY framing errors. The wrapping constructor keeps only the message, not the
 * cause.
 */
public final class SpdyException extends IOException {
	public SpdyException(String msg) {
		super(msg);
	}

	public SpdyException(IOException e) {
		super(e.getMessage());
	}
}
