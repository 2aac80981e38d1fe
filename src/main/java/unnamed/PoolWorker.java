/*
 * Worker thread for ThreadPool. It takes tasks from the pool's priority-ordered queue and runs
 * them. Each task's throwable is reported with the task's name to the pool's exception handler, so
 * one failing task does not end the thread. The loop ends when takeNext returns null.
 */
package unnamed;

final class PoolWorker extends WorkerThread
{
    private boolean started;
    private ThreadPool pool;

    PoolWorker(ThreadPool threadpool, String s)
    {
        super(s);
        started = false;
        pool = null;
        pool = threadpool;
        started = false;
    }

    public final void doWork()
    {
        QueuedTask queuedtask = null;
        try
        {
            do
            {
                queuedtask = null;
                try
                {
                    queuedtask = pool.takeNext();
                }
                catch (InterruptedException ignored) { }
                if (queuedtask == null)
                    return;
                try
                {
                    queuedtask.task.run();
                }
                catch (Throwable throwable1)
                {
                    if (ThreadPool.getExceptionHandler(pool) != null)
                        ThreadPool.getExceptionHandler(pool).onError(queuedtask.name, throwable1);
                }
            } while (true);
        }
        finally
        {
            Logger.log("WorkerThread terminated");
        }
    }
}
