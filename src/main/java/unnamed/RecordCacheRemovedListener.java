/*
 * Passes each object removed from the record cache to the thread pool as a RemovalTask, instead of
 * handling it on the calling thread.
 */
package unnamed;

final class RecordCacheRemovedListener implements CacheListener
	{
		RecordCacheRemovedListener(LightRecordManagerImpl manager)
		{
		}

		public final void onRemoved(Object removed)
		{
			final Object removedObject = removed;
			ThreadPool.getInstance().enqueue("LightRecordManagerImpl::recordCacheRemovedListener",
					new RemovalTask(this, removedObject), -1, 10);
		}
	}
