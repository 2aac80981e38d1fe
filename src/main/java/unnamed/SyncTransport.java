package unnamed;

/**
 * Transport that sends each request on the caller's thread over its channel and waits for the
 * response.
 */
public final class SyncTransport implements Transport {
	private final BasicConnection channel;
	private boolean released = false;

	public SyncTransport(BasicConnection channel) {
		this.channel = channel;
	}

	public final void release() {
		released = true;
		channel.close(true);
	}

	/**
	 * Checked exceptions such as ConnectFailedException leave send undeclared, as in SpdyTransport.
	 */
	public final Response send(Request request) {
		try {
			CommonUtils.checkNetworkAvailable();
			Response response = channel.execute(request);
			// an asynchronous request hears of its response through its completion listener
			if (request.isAsync()) {
				request.notifyCompletion();
			}
			if (AppConfig2.soundEnabled) {
				Logger.infoTagged("HTTP", new StringBuffer().append(request).append(response).toString());
			}
			return response;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public final boolean isAvailable() {
		return !released;
	}

	public final SocketClient getChannel() {
		return channel;
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
