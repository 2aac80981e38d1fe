package unnamed;

// a shared context that does nothing
public final class EmptyContext extends CallbackContext {

	/**
	 * Shared instance of type -1 whose handler does nothing.
	 */
	private static EmptyContext INSTANCE = new EmptyContext();

	public static EmptyContext getInstance() {
		return INSTANCE;
	}

	/**
	 * Public, so further instances can be created beside the shared one.
	 */
	public EmptyContext() {
		super(-1, (NoOpContextHandler.getInstance()));
	}
}
