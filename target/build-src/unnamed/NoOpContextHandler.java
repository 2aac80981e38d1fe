package unnamed;

/**
 * A {@link TaskVisitor} whose visit() method does nothing; used by the {@link EmptyContext}.
 */
public final class NoOpContextHandler implements TaskVisitor {

	/**
	 * Single shared instance; visit ignores every context.
	 */
	private static NoOpContextHandler INSTANCE = new NoOpContextHandler();

	public static NoOpContextHandler getInstance() {
		return INSTANCE;
	}

	public final void visit(CallbackContext t) {
	}

}
