package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * HTTP POST transport over a ServerConnection: writes are buffered, flush() posts them to the path
 * with the headers the factory built, and a 200 body becomes what read returns.
 */
final class AuthenticatedRequest extends AbstractProtocol {

	private final AuthenticatedRequestFactory factory;
	private final Hashtable headers;
	private final ServerConnection client;
	private final String path;
	private final ByteArrayOutputStream buffer;
	private InputStream responseStream;

	AuthenticatedRequest(AuthenticatedRequestFactory factory, Hashtable headers, ServerConnection client, String path) {
		this.factory = factory;
		this.headers = headers;
		this.client = client;
		this.path = path;
		buffer = new ByteArrayOutputStream();
		responseStream = null;
	}

	public final int read(byte[] buffer, int offset, int size) throws ProtocolException {
		if (responseStream == null) {
			throw new ProtocolException("Response buffer is empty, no request.");
		}
		try {
			int readSize = responseStream.read(buffer, offset, size);
			if (readSize != -1) {
				return readSize;
			}
		} catch (IOException e) {
			throw new ProtocolException(e);
		}
		throw new ProtocolException("No more data available.");
	}

	public final void write(byte[] buffer, int offset, int size) {
		this.buffer.write(buffer, offset, size);
	}

	/**
	 * 204 and 410 (nothing from a long poll) carry their status code; other codes than 200 raise a
	 * generic error.
	 */
	public final void flush() throws ProtocolException {
		byte[] body = buffer.toByteArray();
		buffer.reset();
		HttpResponse response;
		try {
			boolean wlan = AuthenticatedRequestFactory.getTransport(factory).getStatus().isWlanAvailable();
			response = client.request(wlan, "POST", path, headers, body, NullListener.instance);
		} catch (IOException e) {
			throw new ProtocolException(e);
		}
		switch (response.code) {
			case 200:
				responseStream = new ByteArrayInputStream(response.body);
				break;
			case 204:
			case 410:
				throw new InvalidStatusException(response.code, "Response code:" + response.code);
			default:
				throw new ProtocolException("HTTP Response code: " + response);
		}
	}
}
