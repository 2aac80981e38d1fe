/*
 * Wraps a result vector in command 11, which the dispatcher hands to processBatch with true.
 */
package unnamed;

import java.util.Vector;

final class SetFlagCallback implements ResultCallback {

	public final void onResult(Vector items, ObjectSet ignored) {
		CallbackContext ctx = new CallbackContext(11);
		ctx.setParam1(items);
		RequestFactory.createDefaultRequest(ctx, ContactTasks
				.getCallback());
	}
}
