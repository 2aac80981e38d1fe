package unnamed;

import java.util.Timer;

/**
 * Builds CallbackContexts and runs them on the EDT through DisplayManager. lastMessage holds the
 * key of the latest message posted or run inline.
 */
public final class MessageSender {

	public static String lastMessage = "";

	/**
	 * Schedules the given {@link CallbackContext} to execute after a given <code>timeout</code>.
	 * 
	 * @param key The key of the message
	 * @param ctx The context to execute
	 * @param timeout The time (in milliseconds) after which the callback will be fired
	 * @param dispatch Whether the context is passed on through {@link #dispatchContext} instead of being fired directly
	 * @return The initiated Timer instance
	 */
	public static Timer scheduleContext(String key, CallbackContext ctx, long timeout, final boolean dispatch) {

		// Each call gets its own Timer, and the task cancels it when it runs.
		Timer timer = new java.util.Timer();
		timer.schedule(new DelayedDispatchTask(timer, dispatch, ctx, key), timeout);

		return timer;
	}

	public static void dispatchMessage(String msg, int msgType, TaskVisitor callback) {
		buildMessage(msg, msgType, null, null, null, null, callback);
	}

	public static void dispatchMessage(String msg, int msgType, Object param1, TaskVisitor callback) {
		buildMessage(msg, msgType, param1, null, null, null, callback);
	}

	public static void dispatchMessage(String msg, int msgType, TaskVisitor callback, boolean dispatch) {
		buildAndPost(msg, msgType, null, null, null, null, callback, dispatch);
	}

	public static void dispatchMessage(String msg, int msgType, Object param1, TaskVisitor callback, boolean dispatch) {
		buildAndPost(msg, msgType, param1, null, null, null, callback, dispatch);
	}

	// always uses the type 1306, whatever msgType is
	public static void dispatchMessage(String msg, int msgType, Object param1, Object param2, Object param3, TaskVisitor callback) {
		buildMessage(msg, 1306, param1, param2, param3, null, callback);
	}

	/**
	 * Builds a context of the given type and posts it for later execution.
	 * The fourth parameter is always cleared.
	 *
	 * @param msg The message key
	 * @param msgType The context type
	 * @param param1 The first parameter
	 * @param param2 The second parameter
	 * @param param3 The third parameter
	 * @param param4 Unused
	 * @param callback The callback visitor instance
	 */
	private static void buildMessage(String msg, int msgType, Object param1, Object param2, Object param3, Object param4, TaskVisitor callback) {
		// The context is always posted with invokeLater, even when already on the EDT. param4 is
		// never stored.
		CallbackContext ctx = new CallbackContext(msgType);
		ctx.setParam1(param1);
		ctx.setParam2(param2);
		ctx.setParam3(param3);
		ctx.setParam4(null);
		ctx.setListener(callback);
		postContext(msg, ctx);
	}

	public static void buildAndPost(String msg, int msgType, Object param1, Object param2, Object param3, Object param4, TaskVisitor callback, boolean dispatch) {
		CallbackContext ctx = new CallbackContext(msgType);
		ctx.setParam1(param1);
		ctx.setParam2(param2);
		ctx.setParam3(param3);
		ctx.setParam4(null);
		ctx.setListener(callback);
		// Here dispatch means waiting for the context to finish when posted from another thread.
		dispatchContext(msg, ctx, dispatch);
	}

	/**
	 * Posts a callback context for execution on the EDT.
	 *
	 * @param msg The message key
	 * @param ctx The context that will executed
	 */
	public static void postContext(final String msg, final CallbackContext ctx) {
		if (ctx == null)
			return;
		// Label for error reports, as "msg::ctx=<ctx>". A null msg shows as "null".
		String s = new StringBuffer(String.valueOf(msg)).append("::ctx=").append(ctx).toString();
		postRunnable(msg, new ContextRunnable(ctx, s), false);
	}

	/**
	 * Runs the context right away when called on the EDT, otherwise posts it there.
	 *
	 * @param msg The message key
	 * @param ctx The context to execute
	 * @param wait Whether posting waits for the context to finish
	 */
	public static void dispatchContext(final String msg, final CallbackContext ctx, boolean wait) {
		if (ctx == null)
			return;
		String s = new StringBuffer(String.valueOf(msg)).append("::ctx=").append(ctx).toString();
		Runnable task = new SafeContextRunnable(ctx, s);
		boolean dispatch = wait;
		Runnable r = task;
		String msg1 = msg;

		// On the EDT the context runs at once and wait has no effect.
		if (DisplayManager.getInstance().isEdtThread()) {
			lastMessage = msg1;
			r.run();
			return;
		}
		postRunnable(msg1, r, dispatch);
	}

	private static void postRunnable(String msg, Runnable task, boolean dispatch) {
		// Set before posting, so it names the latest posted message, not the one running.
		lastMessage = msg;
		// With dispatch true the caller blocks until the task has run.
		if (!dispatch)
			DisplayManager.getInstance().invokeLater(task);
		else
			DisplayManager.getInstance().invokeAndWait(task);
	}

}
