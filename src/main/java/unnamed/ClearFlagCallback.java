/*
 * Wraps a result vector in command 10, which the dispatcher hands to processBatch with false.
 */
package unnamed;

import java.util.Vector;

final class ClearFlagCallback implements ResultCallback {

	public final void onResult(Vector items, ObjectSet ignored) {
		CallbackContext ctx = new CallbackContext(10);
		ctx.setParam1(items);
		RequestFactory.createDefaultRequest(ctx, ContactTasks
				.getCallback());
	}
}
