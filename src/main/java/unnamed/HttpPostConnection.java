/*
 * Carries a request-response protocol over HTTP POST: writes accumulate until flush() sends them
 * as one body to the fixed URL, and a 200 reply body becomes the stream that read() consumes. When
 * the request options carry a stats listener, flush() returns right after handing off the request.
 * The reply is then handled later in visit(), which fires that listener with the response or the
 * failure.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

// HTTP POST transport
final public class HttpPostConnection extends AbstractProtocol implements TaskVisitor {

	/**
	 * Writes accumulate in buffer. flush() posts them as one body, and a 200 body becomes the
	 * stream that read reads.
	 */
	private final Transport client;
	private final String url;
	private RequestOptions requestConfig;
	private final ByteArrayOutputStream buffer;
	private InputStream responseStream;

	public HttpPostConnection(Transport transport, String url, RequestOptions requestOptions) {
		buffer = new ByteArrayOutputStream();
		responseStream = null;
		this.client = transport;
		this.url = url;
		this.requestConfig = requestOptions;
	}

	/**
	 * Fails until a flush has produced a 200 reply; at the end of the current reply it throws
	 * instead of returning -1.
	 */
	public final int read(byte[] buffer, int offset, int size) throws ProtocolException {
		InputStream thResponseStream = this.responseStream;
		if ( thResponseStream == null ) {
			throw new ProtocolException("Response buffer is empty, no request.");
		}
		
		try {
			int readSize = -1;
			if ((readSize = thResponseStream.read(buffer, offset, size)) != -1) {
				return readSize;
			}
		} catch (IOException e) {
			throw new ProtocolException(e);
		}
		throw new ProtocolException("No more data available.");
	}

	/**
	 * Only buffers; nothing reaches the network until flush().
	 */
	public final void write(final byte[] buffer, final int offset, final int size) {
		this.buffer.write(buffer, offset, size);
	}

	public final void flush() throws ProtocolException {
		// The buffer is emptied before sending, so a failed POST drops its bytes rather than
		// resending them on the next flush.
		byte[] buffer = this.buffer.toByteArray();
		this.buffer.reset();
		try {
			CallbackContext urlConnection = null;
			if ( this.requestConfig != null && this.requestConfig.statsListener != null ) {
				// statsListener is stored as the context's parameter and later cast to
				// CallbackContext in visit(), so it must be one.
				urlConnection = new CallbackContext(this);
				urlConnection.setParam1(this.requestConfig.statsListener);
			}
			
			Request postRequest = new Request("POST", this.url, new Hashtable(), buffer);
			postRequest.applyOptions(this.requestConfig);
			postRequest.setCompletionListener(urlConnection);

			// Keeps the handlers valid: Transport.send declares none, but its transports throw them.
			if (false) {
				throw new ConnectFailedException();
			}
			Response postResponse = this.client.send(postRequest);
			
			// with a completion listener the response is handled in visit()
			if ( urlConnection != null ) {
				return;
			}
			
			this.handleResponse(postResponse);

		} catch (ConnectFailedException catchEx) {
			throw new ProtocolException(1, catchEx.toString());
		} catch (IOException ex) {
			throw new ProtocolException(ex);
		}
	}

	@Override
	public final void visit(CallbackContext urlConnection) {
		Response response = (Response)urlConnection.getData();
		CallbackContext completionListener = (CallbackContext)urlConnection.getParam1();
		try {
			this.handleResponse(response);
			completionListener.setDataAndFire(response);
		} catch (ProtocolException protocolException) {
			protocolException.printStackTrace();
			completionListener.setDataAndFire(protocolException);
		}
	}

	private void handleResponse(Response response) throws ProtocolException {
		if ( response == null ) {
			throw new ProtocolException("HTTP Response is null");
		}
		
		int statusCode = response.getStatusCode();
		// Only 200 keeps a reply: 204 and 410 raise InvalidStatusException carrying the code, and
		// any other status raises a ProtocolException. In every failing case the previous reply
		// stream stays in place.
		switch (statusCode) {

			case 200:
				this.responseStream = new ByteArrayInputStream(response.getBodyBytes());

				break;
			case 204:
				throw new InvalidStatusException(statusCode, "Response code:" + statusCode);
			case 410:
				throw new InvalidStatusException(statusCode, "Response code:" + statusCode);
			default:
				throw new ProtocolException("HTTP Response code: " + response);
		}
	}

	public final RequestOptions getConfig() {
		return this.requestConfig;
	}

	public final void setConfig(RequestOptions interfaceRequestOptions) {
		this.requestConfig = interfaceRequestOptions;
	}
}
