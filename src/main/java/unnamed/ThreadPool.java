/*
 * Four PoolWorker threads are started in the constructor, block in takeNext on one shared Vector,
 * and each take its head. enqueue inserts a task before the first entry of lower priority, so
 * higher numbers run first and equal priorities keep submission order. execute and submit use
 * priority 5, and submitFirst uses one above the highest priority enqueued so far. startOneShot
 * bypasses the queue and starts a new thread for each call.
 */
package unnamed;

import java.util.Vector;

/**
 * A pool of four worker threads that run queued tasks in order of priority;
 * tasks of equal priority run in the order of submission.
 */
public class ThreadPool implements TaskExecutor
{
    private PoolWorker workers[];
    private Vector queue;
    private boolean running;
    private ErrorHandler exceptionHandler;
    private int maxPriority;
    private int jobCounter;
    private CheckerFactory fallback;

    // the requested size is not used; the pool always has four workers
    public ThreadPool(int size)
    {
        super();
        workers = new PoolWorker[4];
        queue = null;
        running = false;
        jobCounter = 0;
        fallback = null;
        queue = new Vector();
        running = true;
        for (int i = 0; i < workers.length; i++)
        {
            workers[i] = new PoolWorker(this, "WorkerThread-".concat(String.valueOf(i)));
            workers[i].start();
        }
    }

    public final void setExceptionHandler(ErrorHandler errorhandler)
    {
        exceptionHandler = errorhandler;
    }

    public final void startOneShot(String s, Runnable runnable)
    {
        synchronized (this)
        {
            jobCounter++;
        }
        (new Thread(new PoolTaskWrapper(this, runnable), "OneShotThread-".concat(String.valueOf(jobCounter)))).start();
    }

    /**
     * A null runnable is ignored, and IllegalStateException is thrown once running is false. The
     * loop passes entries whose priority is at least j and inserts before the first lower one. For
     * example, with [9, 5, 5] a new 7 lands at index 1, while a new 5 finds no lower entry and is
     * appended.
     */
    public final synchronized void enqueue(String s, Runnable runnable, int i, int j)
    {
        if (!running)
            throw new IllegalStateException();
        if (runnable != null)
        {
            QueuedTask queuedtask = new QueuedTask(this, (byte)0);
            queuedtask.id = -1;
            queuedtask.name = s;
            queuedtask.task = runnable;
            queuedtask.priority = j;
            if (maxPriority < j)
                maxPriority = j;
            boolean flag1 = false;
            int l;
            for (l = 0; l < queue.size(); l++)
            {
                QueuedTask queuedtask2 = (QueuedTask)queue.elementAt(l);
                if (queuedtask2.priority >= j)
                    continue;
                queue.insertElementAt(queuedtask, l);
                flag1 = true;
                break;
            }

            if (!flag1 || l == queue.size() - 1)
                queue.addElement(queuedtask);
            // notify wakes a single waiting worker, since only one task was added.
            notify();
        }
    }

    public final void execute(Runnable obj)
    {
        enqueue(obj.toString(), obj, -1, 5);
    }

    public final void submit(String s, Runnable runnable)
    {
        enqueue(s, runnable, -1, 5);
    }

    public final void submitFirst(String s, Runnable runnable)
    {
        // maxPriority starts at 0 and rises with each enqueue. After any submit at 5, submitFirst
        // uses 6, which sorts ahead of every queued task.
        enqueue(s, runnable, -1, maxPriority + 1);
    }

	/**
	 * Blocks while the queue is empty and the pool is running. It returns null only when the queue
	 * is empty and running is false, which ends the calling worker.
	 */
	protected final synchronized QueuedTask takeNext()
        throws InterruptedException
    {
        while (queue.size() == 0)
            if (running)
                wait();
            else
                return null;
        QueuedTask queuedtask = (QueuedTask)queue.elementAt(0);
        queue.removeElementAt(0);
        return queuedtask;
    }

    static ErrorHandler getExceptionHandler(ThreadPool threadpool)
    {
        return threadpool.exceptionHandler;
    }

}
