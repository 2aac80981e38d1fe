/*
 * SPDY data frame, type 0, carrying raw payload bytes for one stream.
 */
package unnamed;

import java.io.IOException;

public final class SpdyDataFrame extends SpdyFrame {
	private byte[] payload = null;

	public SpdyDataFrame() {
		super(0);
	}

	public final byte[] getPayload() {
		return payload;
	}

	public final void setPayload(final byte[] payload) {
		this.payload = payload;
		this.length = payload.length;
	}

	/**
	 * Skips the 8-byte frame header, takes everything after it as the payload, then releases the
	 * raw buffer.
	 */
	public final void parse(final CheckerFactory dict) throws SpdyException {
		try {
			buffer.setReadPos(8);
			payload = buffer.readRemaining();
			buffer.clear();
		} catch (IOException e) {
			e.printStackTrace();
			throw new SpdyException(e);
		}
	}

	/**
	 * Writes 4 bytes of id, 1 flag byte, a 3-byte length and the payload, so a 5-byte payload
	 * yields 13 bytes.
	 */
	public final void writePayload(final CheckerFactory dict, final BinaryBuffer buffer) {
		final boolean fitsInMediumEndian = false;
		// Only the low 31 bits of the id are written; the top bit stays clear for a data frame.
		final int streamIdBitmask = 0x7fffffff;
		buffer.writeInt(getStreamId() & streamIdBitmask, fitsInMediumEndian);
		buffer.writeByte(getFlags());
		buffer.writeMedium(payload.length, fitsInMediumEndian);
		buffer.write(payload, 0, payload.length);
	}
}
