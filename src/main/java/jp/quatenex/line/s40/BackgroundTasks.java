package jp.quatenex.line.s40;

import unnamed.CrashLogListener;
import unnamed.ErrorContext;

/**
 * Static front for the shared ThreadPool, CrashLogListener's four workers whose errors go to the
 * CrashReporter. The static block below builds it the first time this class is used.
 */
public final class BackgroundTasks
{

    private static final int WORKER_THREADS = 4;

    public static void scheduleTask(String s, Runnable runnable)
    {
        CrashLogListener.getInstance().startOneShot(s, runnable);
    }

    public static void scheduleCallback(String s, ErrorContext errorcontext)
    {
        CrashLogListener.getInstance().startOneShot(s, new CallbackRunnable(errorcontext));
    }

    public static void cancelTask(String s, Runnable runnable)
    {
        CrashLogListener.getInstance().submit(s, runnable);
    }

    public static void cancelCallback(String s, ErrorContext errorcontext)
    {
        CrashLogListener.getInstance().submit(s, new CallbackRunnable(errorcontext));
    }

    public static void scheduleOnIdle(String s, ErrorContext errorcontext)
    {
        CrashLogListener.getInstance().enqueue(s, new CallbackRunnable(errorcontext), -1, 0);
    }

    /**
     * Runs once at class load, so the pool has its 4 workers and crash reporting before any task
     * is queued through these methods.
     */
    static 
    {
        CrashLogListener.getInstance();
    }
}
