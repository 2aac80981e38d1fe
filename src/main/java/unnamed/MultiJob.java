/*
 * Holds an ordered list of SubTasks and starts them one at a time through runNext. runNext hands
 * the given value to the task at the cursor and then advances the cursor. run may be called only
 * once, and it starts the first task with null. Each added task gets the same SubTaskListener
 * built around this job. appendEndTask, also allowed only once, adds a last MultiJobEndTask that
 * calls notifyEnd.
 */
package unnamed;

import java.util.Vector;

/**
 * A class that represents a compound job for the application. This is a
 * container for a set of tasks that run one after another.
 * 
 * 
 */
public final class MultiJob extends NamedRunnable
{

    public MultiJob(String s)
    {
        super(s);
        lifecycle = new SubTaskListener(this);
        started = false;
        ended = false;
        index = 0;
        tasks = new Vector();
        listener = null;
    }

    public final void addTask(SubTask subtask)
    {
        subtask.setListener(lifecycle);
        tasks.addElement(subtask);
    }

    public final void run()
    {
        synchronized (this)
        {
            // The check and set share the job's lock, so two threads calling run cannot both pass.
            if (started)
                throw new IllegalStateException("Duplicate executed.");
            started = true;
        }
        if (listener != null)
            listener.onStart(this);
        runNext(null);
    }

    final void setListener(MultiJobListener multijoblistener)
    {
        listener = multijoblistener;
    }

    /**
     * Does nothing once the cursor is past the last task, so calls after the final task start
     * nothing.
     */
    final void runNext(Object obj)
    {
        if (index < tasks.size())
        {
            SubTask subtask = (SubTask)tasks.elementAt(index++);
            subtask.start(obj);
        }
    }

    final void appendEndTask(SingleThreadExecutor singlethreadexecutor)
    {
        synchronized (this)
        {
            // Guarded like run, so a second submit of the same job cannot add a second end task.
            if (ended)
                throw new IllegalStateException("Duplicate append EndTask.");
            ended = true;
        }
        addTask(new MultiJobEndTask(this, singlethreadexecutor, "MultiJobEndTask"));
    }

    /**
     * The listener may be null when the job was never submitted through a manager, and then errors
     * and the end go unreported.
     */
    static void notifyTaskError(MultiJob multijob, SubTask subtask, Throwable throwable)
    {
        Throwable throwable1 = throwable;
        SubTask subtask1 = subtask;
        MultiJob multijob1 = multijob;
        if(multijob.listener != null)
            multijob1.listener.onError(multijob1, subtask1, throwable1);
    }

    static void log(MultiJob multijob, String s)
    {
        Logger.logTagged("MultiJob", s);
    }

    static void notifyEnd(MultiJob multijob)
    {
        MultiJob multijob1 = multijob;
        if(multijob.listener != null)
            multijob1.listener.onEnd(multijob1);
    }

    private final SubTaskListener lifecycle;
    private boolean started;
    private boolean ended;
    private int index;
    private Vector tasks;
    private MultiJobListener listener;
}
