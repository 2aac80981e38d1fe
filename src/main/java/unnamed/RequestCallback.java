package unnamed;

/**
 * Told by Request.notifyCallback when a request it was set on has an outcome.
 */
public interface RequestCallback {
	void onRequest(Request request);
}
