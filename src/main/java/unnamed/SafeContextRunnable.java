/*
 * Fires a CallbackContext and catches any Throwable, handing it with the message to the display's
 * error handler when a display is set.
 */
package unnamed;

final class SafeContextRunnable implements Runnable {
	private final CallbackContext ctx;
	private final String msg;

	SafeContextRunnable(CallbackContext ctx, String msg) {
		this.ctx = ctx;
		this.msg = msg;
	}

	public final void run() {
		try {
			ctx.fire();
		} catch (Throwable e) { // report the error that occurs on the EDT
			if (AppConfig.getDisplay() != null) {
				AppConfig.getDisplay().onError(msg, e);
			}
		}
	}
	
}
