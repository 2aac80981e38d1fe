/*
 * Hands each evicted key to the DefaultTransport's thread pool by queueing a TaskRunner built from
 * this listener and the key.
 */
package unnamed;

final class CacheRemovalListener2 implements EvictionListener{
	private DefaultTransport lightRecordManager = null;
	
	CacheRemovalListener2(DefaultTransport lightRecordManager) {
		this.lightRecordManager = lightRecordManager;
	}

	@Override
	public final void onEvicted(Object key) {
		ThreadPool threadPool = lightRecordManager.getThreadPool();
        Runnable task = new TaskRunner(this, key);
        //提交任务
        threadPool.enqueue("LightRecordManagerImpl::fileCacheRemovedListener", task,
                -1, 10);
	}
}
