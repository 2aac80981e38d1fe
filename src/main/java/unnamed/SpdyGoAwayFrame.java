/*
 * SPDY GOAWAY frame, type 7, carrying a single 32-bit stream id.
 */
package unnamed;

import java.io.IOException;

public final class SpdyGoAwayFrame extends SpdyFrame {
	private int lastGoodStreamId = 0;

	public SpdyGoAwayFrame() {
		super(7);
	}

	/**
	 * The id is the 4 bytes right after the 8-byte header; the raw buffer is released once it is
	 * read.
	 */
	public final void parse(final CheckerFactory dict) throws SpdyException {
		try {
			final int indexOfLastGoodStreamId = 8;
			buffer.setReadPos(indexOfLastGoodStreamId);
			final boolean fitsInMediumEndian = false;
			lastGoodStreamId = buffer.readInt(fitsInMediumEndian);
			buffer.clear();
		} catch (IOException e) {
			e.printStackTrace();
			throw new SpdyException(e);
		}
	}

	/**
	 * Emits 12 bytes: an 8-byte control header declaring length 4, then the id.
	 */
	public final void writePayload(final CheckerFactory dict, final BinaryBuffer buffer) {
		try {
			// Keeps the IOException handler valid when the writes declare no checked exception.
			if (false) {
				throw new IOException();
			}

			final int length = 4;
			writeHeader(buffer, length);
			final boolean fitsInMediumEndian = false;
			buffer.writeInt(lastGoodStreamId, fitsInMediumEndian);
		} catch (IOException e) {
			e.printStackTrace();
			throw sneakyThrow(new SpdyException(e));
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
