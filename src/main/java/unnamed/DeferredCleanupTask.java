/*
 * Runs later as a task: casts its target to LightRecord, calls enterBatch, prints any
 * IoErrorWrapper, then always calls reset.
 */
package unnamed;

final class DeferredCleanupTask implements Runnable {
	private final Object target;

	DeferredCleanupTask(CacheRemovalListener listener, Object target) {
		this.target = target;
	}

	public final void run() {
		LightRecord record = (LightRecord)this.target;

		try {
			record.enterBatch();
		} catch (IoErrorWrapper error) {
			error.printStackTrace();
		}

		record.reset();
	}
}
