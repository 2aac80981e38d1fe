package unnamed;

final class CacheRemovalListener2 implements EvictionListener{
	private LightRecordManager lightRecordManager = null;
	
	CacheRemovalListener2(LightRecordManager lightRecordManager) {
		this.lightRecordManager = lightRecordManager;
	}

	@Override
	public final void onCacheEntryRemoved(Object key) {
		// Removal work is queued on the manager's thread pool rather than run inside this
		// callback. The string names the task.
		ThreadPool threadPool = lightRecordManager.getThreadPool();
        ThreadTask task = new CacheRemovalTask(this, key);
        //提交任务
        threadPool.submit("LightRecordManagerImpl::fileCacheRemovedListener", task,
                -1, 10);
	}
}
