/*
 * Base SPDY frame that collects incoming bytes until one whole frame is buffered, decodes its
 * 8-byte header, and serves as the template for typed subclasses. SpdySession feeds bytes through
 * parseBytes, checks isComplete, then copies the raw frame into a typed subclass whose parse reads
 * the payload. Subclasses write themselves with writePayload and use buildHeaders and readHeaders
 * for name/value blocks.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class SpdyFrame {
	private boolean control = false;

	private int flags = 0;

	private int type = 0;

	private int version = 2;

	/**
	 * Payload length from the header; -1 until the header has been fully parsed.
	 */
	protected int length = -1;

	private int streamId = -1;

	private Hashtable headers = null;

	protected BinaryBuffer buffer = new BinaryBuffer();

	public SpdyFrame() {
	}

	public SpdyFrame(final int type) {
		this.type = type;
	}

	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("[SpdyFrame : ");
		buff.append("c=").append(control);
		buff.append(", type=").append(type);
		buff.append(", flag=").append(flags);
		buff.append(", length=").append(length);
		buff.append(", streamId=").append(streamId);
		buff.append("]");

		return buff.toString();
	}

	/**
	 * Flag bit 0x01 marks the final frame of a stream.
	 */
	public final boolean isLast() {
		if ((flags & 0x01) == 0x01) {
			return true;
		}

		return false;
	}

	public final BinaryBuffer getBuffer() {
		return buffer;
	}

	public final void setStreamId(final int streamId) {
		this.streamId = streamId;
	}

	public final int getStreamId() {
		return streamId;
	}

	/**
	 * Total bytes on the wire: payload length plus the 8-byte header, or -1 while unknown.
	 */
	private int getWireLength() {
		if (length < 0) {
			return length;
		}

		return length + 8;
	}

	public final int getLength() {
		return length;
	}

	public final int getFlags() {
		return flags;
	}

	public final void addFlags(final int flag) {
		flags |= flag;
	}

	public final int getType() {
		return type;
	}

	/**
	 * True once the buffer holds exactly header plus payload; a zero-length frame completes with
	 * its 8 header bytes alone.
	 */
	public final boolean isComplete() {
		if (buffer.getSize() > 0 && buffer.getSize() == getWireLength()) {
			return true;
		}

		return false;
	}

	/**
	 * Consumes bytes from slice and returns how many were taken, which can be fewer than limit
	 * when a frame ends inside the slice. Header bytes accumulate until 8 are buffered and then
	 * get decoded; after that only up to the frame's remaining size is taken. Example: 40 bytes
	 * with a length field of 20 take 8 plus min(32, 20), so 28.
	 */
	public final int parseBytes(final byte[] slice, int offset, int limit) throws SpdyException {
		int bytesRead = 0;

		try {
			if (length < 0) {
				final int magicHeaderLength = 8;
				final int headerBytes = Math.min(magicHeaderLength - buffer.getSize(), limit);

				bytesRead += buffer.write(slice, offset, headerBytes);
				offset += headerBytes;
				limit -= headerBytes;

				if (buffer.getSize() >= magicHeaderLength) {
					final int firstByte = buffer.readByte();

					// A first byte below 128 has the control bit clear: this is a data frame whose
					// first 4 header bytes form the stream id.
					if (firstByte < 128) {
						control = false;
						streamId = firstByte;

						for (int z = 0; z < 3; z++) {
							int nextByte = buffer.readByte();
							streamId = streamId << 8 | nextByte;
						}

						type = 0;
					} else {
						// Control frame: a 15-bit version that must be 2, followed by a 16-bit
						// type.
						control = true;
						version = (firstByte - 128) << 8 | buffer.readByte();

						if (version != 2) {
							throw new SpdyException("Wrong version");
						}

						type = buffer.readByte() << 8 | buffer.readByte();
					}

					flags = buffer.readByte();
					final boolean fitsInMediumEndian = false;
					length = buffer.readMedium(fitsInMediumEndian);
				}
			}

			if (length > 0 && limit > 0) {
				final int remainingCapacity = getWireLength() - buffer.getSize();
				final int remainingBytes = Math.min(limit, remainingCapacity);

				int written = buffer.write(slice, offset, remainingBytes);
				bytesRead += written;
			}

			return bytesRead;
		} catch (IOException e) {
			throw new SpdyException(e.getMessage());
		}
	}

	public void writePayload(final CheckerFactory dict, final BinaryBuffer buffer) {
		throw sneakyThrow(new SpdyException("makePacket must be called on inheritance class"));
	}

	public void parse(final CheckerFactory dict) throws SpdyException {
		throw new SpdyException("parse must be called on inheritance class");
	}

	public final synchronized Hashtable getHeaders() {
		return headers;
	}

	/**
	 * Names are lowercased, so lookups must use lowercase; null names or values are dropped.
	 */
	private synchronized void putHeader(final String name, final String value) {
		if (name == null || value == null) {
			return;
		}

		if (headers == null) {
			headers = new Hashtable();
		}

		headers.put(name.toLowerCase(), value);
	}

	public final void setHeaders(final Hashtable headers) {
		if (headers == null) {
			return;
		}

		// Keys and elements are walked in parallel, relying on both enumerations visiting the
		// table in the same order.
		final Enumeration names = headers.keys();
		final Enumeration values = headers.elements();

		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			String value = (String) values.nextElement();

			putHeader(name, value);
		}
	}

	/**
	 * Shares the source's buffer and header table by reference, so the typed frame reads the bytes
	 * the raw frame collected.
	 */
	public final void copyFrom(final SpdyFrame source) {
		this.control = source.control;
		this.version = source.version;
		this.type = source.type;
		this.flags = source.flags;
		this.length = source.length;
		this.headers = source.headers;
		this.buffer = source.buffer;
		this.streamId = source.streamId;
	}

	/**
	 * Encodes a 16-bit header count, then each lowercased name followed by its value, both as
	 * strings.
	 */
	protected final synchronized BinaryBuffer buildHeaders(final CheckerFactory dict) throws SpdyException {
		BinaryBuffer headerData = new BinaryBuffer();

		try {
			final Enumeration headerKeys = this.headers.keys();
			final Enumeration headerValues = this.headers.elements();

			final boolean fitsInMediumEndian = false;
			final int headerCount = headers.size();
			headerData.writeShort(headerCount, fitsInMediumEndian);

			while (headerKeys.hasMoreElements()) {
				final String key = (String) headerKeys.nextElement();
				final String value = (String) headerValues.nextElement();
				headerData.writeString(key.toLowerCase(), fitsInMediumEndian);
				headerData.writeString(value, fitsInMediumEndian);
			}

			return headerData;
		} catch (IOException e) {
			e.printStackTrace();
			throw new SpdyException(e);
		}
	}

	/**
	 * Reverse of buildHeaders; a null or empty block leaves the headers unchanged.
	 */
	protected final synchronized void readHeaders(final CheckerFactory dict, final BinaryBuffer headerData) throws SpdyException {
		try {
			if (headerData != null && headerData.getSize() > 0) {
				BinaryBuffer uncompressed = headerData;

				final boolean fitsInMediumEndian = false;
				final int headerCount = uncompressed.readShort(fitsInMediumEndian);

				for (int i = 0; i < headerCount; i++) {
					final String key = uncompressed.readString(fitsInMediumEndian);
					String value = uncompressed.readString(fitsInMediumEndian);
					putHeader(key, value);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new SpdyException(e);
		}
	}

	/**
	 * Writes an 8-byte control header: 0x80, version 2, a zero byte and the low byte of type
	 * forming a 16-bit type, the flags, then the 3-byte length.
	 */
	public final void writeHeader(final BinaryBuffer buffer, final int length) {
		int control = 128;
		buffer.writeByte(control);
		int version = 2;
		buffer.writeByte(version);
		int headerFlags = 0;
		buffer.writeByte(headerFlags);
		buffer.writeByte(this.type);
		buffer.writeByte(this.flags);
		boolean fitsInMediumEndian = false;
		buffer.writeMedium(length, fitsInMediumEndian);
	}

	public final void flushBuffer() {
		buffer.clear();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
