package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A transport over a plain input or output stream, such as a byte array in memory.
 */
public final class StreamTransport extends AbstractProtocol {

	private final InputStream in;
	private final OutputStream out;

	public StreamTransport(InputStream in) {
		this(in, null);
	}

	public StreamTransport(OutputStream out) {
		this(null, out);
	}

	public StreamTransport(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	public final int read(byte[] buffer, int offset, int size) throws ProtocolException {
		if (in == null) {
			throw new ProtocolException("Cannot read from null inputStream");
		}
		int n;
		try {
			n = in.read(buffer, offset, size);
		} catch (IOException e) {
			throw new ProtocolException(e);
		}
		if (n < 0) {
			throw new ProtocolException("No more data available.");
		}
		return n;
	}

	public final void write(byte[] buffer, int offset, int size) throws ProtocolException {
		if (out == null) {
			throw new ProtocolException("Cannot write to null outputStream");
		}
		try {
			out.write(buffer, offset, size);
		} catch (IOException e) {
			throw new ProtocolException(e);
		}
	}

	public final void flush() throws ProtocolException {
		if (out == null) {
			return;
		}
		try {
			out.flush();
		} catch (IOException e) {
			throw new ProtocolException(e);
		}
	}
}
