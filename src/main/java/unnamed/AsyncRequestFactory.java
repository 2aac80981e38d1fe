/*
 * Eager singleton that builds threaded requests, each with its own default client from
 * ApiClientRegistry.
 */
package unnamed;

public final class AsyncRequestFactory {
	
	private static AsyncRequestFactory instance;
	
	static {
		instance = new AsyncRequestFactory();
	}
	
	public static AsyncRequestFactory getInstance() {
		return instance;
	}
	
	public final AsyncRequest createRequest(boolean flag, ErrorContext em) {
		// The request is returned unstarted; callers must call start() themselves.
		ThreadedAsyncRequest tar = new ThreadedAsyncRequest(this, (byte) 0);
		tar.callback = em;
		tar.client = ApiClientRegistry.getInstance().createDefaultClient();
		return tar;
	}

}
