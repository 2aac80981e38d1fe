package unnamed;

/**
 * Queue entry ordered by priority, higher values first. enqueue sets slot to -1.
 */
final class PoolTask {

	int slot;
	String name;
	int priority;
	
	Runnable task;
}
