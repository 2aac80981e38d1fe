package jp.quatenex.line.s40;

import unnamed.ErrorContext;
import unnamed.ThreadPool;

/**
 * Static front for the shared ThreadPool. The static block below sizes it and installs the error
 * handler the first time this class is used.
 */
public final class BackgroundTasks
{

    private static final int WORKER_THREADS = 4;

    public static void scheduleTask(String s, Runnable runnable)
    {
        ThreadPool.getInstance().runOneShot(s, runnable);
    }

    public static void scheduleCallback(String s, ErrorContext errorcontext)
    {
        ThreadPool.getInstance().runOneShot(s, new CallbackRunnable(errorcontext));
    }

    public static void cancelTask(String s, Runnable runnable)
    {
        ThreadPool.getInstance().execute(s, runnable);
    }

    public static void cancelCallback(String s, ErrorContext errorcontext)
    {
        ThreadPool.getInstance().execute(s, new CallbackRunnable(errorcontext));
    }

    public static void scheduleOnIdle(String s, ErrorContext errorcontext)
    {
        ThreadPool.getInstance().executeLowPriority(s, new CallbackRunnable(errorcontext));
    }

    /**
     * Runs once at class load, so the pool has 4 workers and crash reporting before any task is
     * queued through these methods.
     */
    static 
    {
        ThreadPool.getInstance().resize(WORKER_THREADS);
        ThreadPool.getInstance().setErrorHandler(new BackgroundExceptionHandler());
    }
}
