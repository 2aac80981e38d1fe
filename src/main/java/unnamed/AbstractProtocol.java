package unnamed;

/**
 * The byte transport a Protocol runs over: read takes bytes of the reply, write buffers bytes of
 * the request, flush sends what was written.
 */
public abstract class AbstractProtocol {

	/**
	 * Reads up to size bytes into buffer at offset and returns how many were read (at least 1).
	 */
	public abstract int read(byte[] buffer, int offset, int size) throws ProtocolException;

	public abstract void write(byte[] buffer, int offset, int size) throws ProtocolException;

	public abstract void flush() throws ProtocolException;

	/**
	 * Fills size bytes into buffer at offset, or fails when the transport ends first.
	 */
	public final void readAll(byte[] buffer, int offset, int size) throws ProtocolException {
		int got = 0;
		while (got < size) {
			got += read(buffer, offset + got, size - got);
		}
	}
}
