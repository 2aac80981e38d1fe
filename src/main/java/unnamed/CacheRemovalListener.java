/*
 * Queues each evicted cache entry on the owner transport's thread pool as a DeferredCleanupTask
 * rather than handling it inline.
 */
package unnamed;

final class CacheRemovalListener implements EvictionListener {
	private DefaultTransport owner;

	CacheRemovalListener(DefaultTransport owner) {
		this.owner = owner;
	}

	public final void onEvicted(Object removed) {
		owner.getThreadPool().enqueue("LightRecordManagerImpl::recordCacheRemovedListener", new DeferredCleanupTask(this, removed), -1, 10);
	}
}
