/*
 * Runs a scheduled CallbackContext once: it cancels its own Timer, then fires the context on the
 * timer thread or passes it to MessageSender.dispatchContext without waiting.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

final class DelayedDispatchTask extends TimerTask {
	
	private final Timer timer;
	private final boolean dispatched;
	private final CallbackContext ctx;
	private final String msg;
	
	DelayedDispatchTask(Timer timer, boolean dispatchCtx, CallbackContext ctx, String msg) {
		this.timer = timer;
		dispatched = dispatchCtx;
		this.ctx = ctx;
		this.msg = msg;
	}
	
	public final void run() {
		
		try {
			// Cancelling here lets the Timer thread end after this single task.
			timer.cancel();
			if (!dispatched) {
				ctx.fire();
			} else {
				MessageSender.dispatchContext(msg, ctx, false);
			}
		} catch (Throwable e) {
			AppConfig.getDisplay().onError(msg, e);
		}
	}
	
}
