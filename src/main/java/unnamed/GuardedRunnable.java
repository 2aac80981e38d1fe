/*
 * Runs the wrapped task and hands any Throwable, with the task, to the pool's exception handler;
 * with no handler it is swallowed.
 */
package unnamed;

final class GuardedRunnable implements Runnable {

	private ThreadPool pool;
	
	private final Runnable task;

	GuardedRunnable(ThreadPool pool, Runnable runnable) {
		this.pool = pool;
		task = runnable;
	}

	public final void run() {
		try {
			task.run();
		} catch (Throwable ex) {
			if (ThreadPool.getExceptionHandler(pool) != null) {
				ThreadPool.getExceptionHandler(pool).onError(task, ex);
			}
		}
	}
}
