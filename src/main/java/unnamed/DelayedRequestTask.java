/*
 * When run, asks the owner's store from RecordCategory.getStoreOf to refresh its index entry for
 * one record.
 */
package unnamed;

final class DelayedRequestTask implements Runnable {

	private RecordCategory owner;

	private final LightRecord item;

	DelayedRequestTask(RecordCategory owner, LightRecord item) {
		this.owner = owner;
		this.item = item;
	}

	public final void run() {
		RecordCategory.getStoreOf(owner).refreshIndex(item);
	}
}
