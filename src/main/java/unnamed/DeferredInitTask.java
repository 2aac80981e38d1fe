/*
 * Runnable that, when run, passes its stored panel to FriendListPanel.runFirstUpdate.
 */
package unnamed;

final class DeferredInitTask implements Runnable {
	private FriendListPanel owner = null;

	DeferredInitTask(FriendListPanel owner) {
		this.owner = owner;
	}

	public void run() {
		FriendListPanel.runFirstUpdate(owner);
	}
}
