/*
 * Keeps bytes in memory. Built from an array, it reads that data; built empty, it collects writes
 * in a ByteArrayOutputStream. The input side is created on demand from a snapshot of everything
 * written so far, so writes made after the first read or available call are not seen by reads.
 * Positions are a settable base plus bytes moved, and setting them does not move the underlying
 * streams. getMaxPosition, delete, flush and truncate throw.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class LightBinaryStream implements ByteStream {
	private int readBase = 0;
	private int writeBase = 0;
	private int readCount = 0;
	private int writeCount = 0;
	private ByteArrayInputStream inputStream = null;
	private ByteArrayOutputStream outputStream = null;

	public LightBinaryStream(byte data[]) throws IoErrorWrapper {
		super();

		if (data == null) {
			throw new IoErrorWrapper("LightBinaryStream initial byte array is null.");
		}

		inputStream = new ByteArrayInputStream(data);
	}

	public LightBinaryStream() {
		super();
		outputStream = new ByteArrayOutputStream();
	}

	/**
	 * terms of open inputStream...
	 * 
	 * 1. outputStream has data 2. inputStream is null.
	 */
	private void ensureInputStream() {
		if (inputStream != null)
			return;

		if (outputStream == null || outputStream.size() <= 0) {
			throw new IoErrorWrapper(
							"Can not open input stream. current output stream is null. or that size is zero.");
		}

		inputStream = new ByteArrayInputStream(outputStream.toByteArray());
	}

	public final void read(byte buffer[], int bufferOffset, int bufferSize) {
		ensureInputStream();

		int readLen = 0;

		// Only a positive count advances readCount; at end of data ByteArrayInputStream returns
		// -1.
		if ((readLen = inputStream.read(buffer, bufferOffset, bufferSize)) > 0) {
			readCount += readLen;

		} else {
			// nothing could be read: zero out at most the first 10 bytes
			int peek = bufferSize > 10 ? 10 : bufferSize;

			for (int i = 0; i < peek; i++) {
				buffer[i] = 0;
			}
		}
	}

	public final void writeBytes(byte buffer[]) {
		write(buffer, 0, buffer.length);
	}

	/**
	 * Creates the buffer on demand, so writes work on an array-backed instance or after close.
	 */
	public final void write(byte src[], int offset, int length) {
		if (outputStream == null)
			outputStream = new ByteArrayOutputStream();
		outputStream.write(src, offset, length);
		writeCount += length;
	}

	public final int available() {
		ensureInputStream();
		return inputStream.available();
	}

	public final int getReadPosition() {
		return this.readBase + readCount;
	}

	public final int getWritePosition() {
		return this.writeBase + writeCount;
	}

	public final int getMaxPosition() {
		throw new RuntimeException("getCurrentMaxPosition() in LightBinaryStream is not supported.");
	}

	/**
	 * Only the reported position changes; the input stream keeps reading from where it was.
	 */
	public final void setReadPosition(int pos) {
		if (pos < 0)
			pos = 0;
		this.readBase = pos;
		this.readCount = 0;
	}

	public final void setWritePosition(int pos) {
		if (pos < 0)
			pos = 0;
		this.writeBase = pos;
		this.writeCount = 0;
	}

	public final void delete() {
		throw new RuntimeException("delete() in LightBinaryStream is not supported.");
	}

	public final void flush() {
		throw new RuntimeException("flush() in LightBinaryStream is not supported.");
	}

	public final void truncate() {
		throw new RuntimeException("truncate() in LightBinaryStream is not supported.");
	}

	/**
	 * Each stream is nulled only after it closes without error, so a later read or write starts
	 * fresh.
	 */
	public final void close() {

		if (this.inputStream != null) {
			try {
				this.inputStream.close();
				this.inputStream = null;
			} catch (IOException e) {
				throw new IoErrorWrapper(e);
			}
		}

		if (this.outputStream == null)
			return;

		try {
			this.outputStream.close();
			this.outputStream = null;
		} catch (IOException e) {
			throw new IoErrorWrapper(e);
		}
	}
}
