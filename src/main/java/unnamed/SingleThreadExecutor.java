/*
 * Serial TaskExecutor. execute adds runnables to a TaskQueue and makes sure one worker thread
 * running SerialWorkerTask is alive to drain it. The thread is created lazily and ends after an
 * idle timeout. Before queueing a MultiTask, execute can drop or replace a task with the same
 * name: a PrimaryJobTask is dropped if a match is running or queued, and a SecondaryJobTask
 * replaces the first queued match. The executor's own monitor guards the queue, the worker field
 * and the current task, and the worker waits on it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class SingleThreadExecutor implements TaskExecutor
{

    public SingleThreadExecutor(String s, TaskQueue taskqueue)
    {
        super();
        currentTask = null;
        listener = null;
        lastTime = 0L;
        taskCount = 0;
        name = null;
        worker = null;
        // Milliseconds the worker waits for new work after the queue empties before its thread
        // ends.
        idleTimeout = 3000L;
        pendingDelay = 0L;
        log = new Vector(10);
        workerTask = new SerialWorkerTask(this);
        // Receives the item that was running and the throwable that ended the worker, through
        // handleException.
        errorHandler = AppConfig2.getNetworkConfig();
        name = s;
        queue = taskqueue;
    }

    public final synchronized void execute(Runnable runnable)
    {
        // Tasks are matched by toString(). A PrimaryJobTask whose name equals the running task
        // returns at once. Otherwise the queue is scanned for the first MultiTask with the same
        // name. A SecondaryJobTask removes that old entry and then falls through to be added at
        // the tail. A PrimaryJobTask with a queued match only records it in the log and returns.
        optimization:
        {
            try
            {
                if(runnable instanceof MultiTask)
                {
                    if(runnable instanceof PrimaryJobTask && currentTask != null && runnable.toString().equals(currentTask.toString()))
                    {
                        Logger.logWithSource(this, (new StringBuffer("## PURGE NEW TASK : ")).append(runnable.toString()).toString());
                        return;
                    }
                    Enumeration enumeration = queue.elements();
                    Object obj;
                    do
                    {
                        if(!enumeration.hasMoreElements())
                            break optimization;
                    } while((obj = enumeration.nextElement()) == null || !(obj instanceof MultiTask) || !runnable.toString().equals(obj.toString()));
                    if(runnable instanceof SecondaryJobTask)
                    {
                        log.addElement((new StringBuffer("[OLD]")).append(obj.toString()).toString());
                        queue.remove(obj);
                    } else
                    if(runnable instanceof PrimaryJobTask)
                    {
                        log.addElement((new StringBuffer("[NEW]")).append(runnable.toString()).toString());
                        return;
                    }
                }
            }
            catch(Exception exception)
            {
                (new StringBuffer("SingleThreadExecutor.optimization - ")).append(exception).toString();
            }
        }
        // Reached when nothing matched, when a SecondaryJobTask's old copy was removed, or when an
        // exception in the matching block was caught and ignored.
        queue.add(runnable);
        startWorker();
    }

    /**
     * notifyAll wakes a worker that is idle or delaying, so it sees the new item without waiting
     * out its timeout.
     */
    private synchronized void startWorker()
    {
        if(worker == null)
        {
            worker = new Thread(workerTask, name);
            (new StringBuffer("CREATE - ")).append(name).append("/").append(worker.hashCode()).toString();
            worker.start();
        }
        notifyAll();
    }

	/**
	 * Empties the per-item log before each item runs. The caller is the worker, through resetLog.
	 */
	private synchronized void clearLogs()
    {
        synchronized(log)
        {
            log.removeAllElements();
        }
    }

    /**
     * With no error handler, the failure is dropped.
     */
    public final void handleException(Object obj, Throwable throwable)
    {
        if(errorHandler != null)
            errorHandler.onError(obj, throwable);
    }

    static long getPendingDelay(SingleThreadExecutor singlethreadexecutor)
    {
        return singlethreadexecutor.pendingDelay;
    }

    /**
     * The second argument is ignored, and the delay is always reset to 0.
     */
    static void clearDelay(SingleThreadExecutor singlethreadexecutor, long l)
    {
        singlethreadexecutor.pendingDelay = 0L;
    }

    static String getName(SingleThreadExecutor singlethreadexecutor)
    {
        return singlethreadexecutor.name;
    }

    static void logMessage(SingleThreadExecutor singlethreadexecutor, String s)
    {
    }


    static TaskQueue getQueue(SingleThreadExecutor singlethreadexecutor)
    {
        return singlethreadexecutor.queue;
    }

    static void setCurrentTask(SingleThreadExecutor singlethreadexecutor, Object obj)
    {
        singlethreadexecutor.currentTask = obj;
    }

    static int getTaskCount(SingleThreadExecutor singlethreadexecutor)
    {
        return singlethreadexecutor.taskCount;
    }

    static void setTaskCount(SingleThreadExecutor singlethreadexecutor, int i)
    {
        singlethreadexecutor.taskCount = i;
    }

    static void resetLog(SingleThreadExecutor singlethreadexecutor)
    {
        singlethreadexecutor.clearLogs();
    }

    static Object getCurrentTask(SingleThreadExecutor singlethreadexecutor)
    {
        return singlethreadexecutor.currentTask;
    }

    static CheckerFactory getListener(SingleThreadExecutor singlethreadexecutor)
    {
        return null;
    }

    static long getDelay(SingleThreadExecutor singlethreadexecutor)
    {
        return 0L;
    }

    static long getIdleTimeout(SingleThreadExecutor singlethreadexecutor)
    {
        return singlethreadexecutor.idleTimeout;
    }

    static void clearWorker(SingleThreadExecutor singlethreadexecutor, Thread thread)
    {
        singlethreadexecutor.worker = null;
    }

    private String name;
    private final TaskQueue queue;
    private Thread worker;
    private long idleTimeout;
    private long pendingDelay;
    private final ErrorHandler errorHandler;
    private Vector log;
    private Object currentTask;
    private CheckerFactory listener;
    private long lastTime;
    private int taskCount;
    private Runnable workerTask;
    protected static CheckerFactory defaultHandler = null;

}
