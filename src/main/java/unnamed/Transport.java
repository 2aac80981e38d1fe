package unnamed;

/**
 * Transport used to send requests
 */
public interface Transport {

	/**
	 * Frees whatever the transport holds. For SpdyTransport that is a close request to the shared
	 * client.
	 */
	void release();

	/**
	 * Returns the response for the request. SpdyTransport may block until the request is woken.
	 */
	Response send(Request r);

	boolean isAvailable();

	SocketClient getChannel();
}
