/*
 * Turns a result vector into command 9, with the owner id as the group mid, which the dispatcher
 * sends as a group invitation.
 */
package unnamed;

import java.util.Vector;

final class SendVectorCallback implements ResultCallback {

	private final String ownerId;

	SendVectorCallback(String ownerId) {
		this.ownerId = ownerId;
	}

	public final void onResult(Vector items, ObjectSet ignored) {
		Vector list = items;
		CallbackContext ctx = new CallbackContext(9);
		ctx.setParam1(ownerId);
		ctx.setParam2(list);
		RequestFactory.createDefaultRequest(ctx, ContactTasks
				.getCallback());
	}
}
