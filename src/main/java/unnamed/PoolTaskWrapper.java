/*
 * Runs one task for ThreadPool.startOneShot on its own thread. Any throwable is caught and passed
 * with the task to the pool's exception handler, if one is set.
 */
package unnamed;

final class PoolTaskWrapper implements Runnable {

    private ThreadPool pool;
    private final Runnable task;

    PoolTaskWrapper(ThreadPool threadpool, Runnable runnable) {
        super();
        pool = null;
        pool = threadpool;
        task = runnable;
    }

    public final void run() {
        try {
            task.run();
            return;
        }
        catch (Throwable throwable) {
            if (ThreadPool.getExceptionHandler(pool) != null)
                ThreadPool.getExceptionHandler(pool).onError(task, throwable);
        }
    }
}
