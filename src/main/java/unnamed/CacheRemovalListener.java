package unnamed;

final class CacheRemovalListener implements EvictionListener {
	private LightRecordManager owner;

	CacheRemovalListener(LightRecordManager owner) {
		this.owner = owner;
	}

	/**
	 * Cleanup is queued on the owner's thread pool, not run inside the eviction callback.
	 */
	public final void onRemoved(Object removed) {
		owner.getThreadPool().submit("LightRecordManagerImpl::recordCacheRemovedListener", new DeferredCleanupTask(this, removed), -1, 10);
	}
}
