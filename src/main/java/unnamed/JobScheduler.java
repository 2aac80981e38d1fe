/*
 * Keeps a Vector of ScheduledJobs ordered by expiry time and one lazily started JobWorkerThread
 * that drains it. scheduleJob adds a job and re-sorts so the soonest job is at index 0, then
 * creates or wakes the worker. removeJob takes a named job out and wakes the worker so it re-reads
 * the head. The worker reaches the queue, name, current job and error handler through the static
 * accessors, and it clears the worker field when it exits so the next scheduleJob starts a new
 * thread. The jobs vector guards the queue, and the scheduler's own monitor is used for waiting
 * and waking.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * A singleton scheduler that runs named jobs on a single worker thread once
 * their scheduled time has been reached.
 * 
 * {@link #scheduleJob(ScheduledJob)} will schedule a new job
 * 
 * 
 */
public class JobScheduler
{

    /**
     * Volatile so a thread that sees a non-null instance outside the lock also sees it fully
     * built.
     */
    private static volatile JobScheduler instance = null;
    private final Vector jobs = new Vector();
    private ErrorHandler handler = null;
    private ScheduledJob currentJob = null;
    private String name = null;
    private Thread worker = null;

    private JobScheduler(String s, ErrorHandler errorhandler)
    {
        super();
        currentJob = null;
        name = null;
        worker = null;
        handler = errorhandler;
        name = s;
    }

    /**
     * Double-checked locking on the class object. classRef caches the Class found by name, so
     * later calls skip the lookup, and the inner null check keeps two racing callers from building
     * two instances.
     */
    public static JobScheduler getInstance()
    {
        if (instance == null)
        {
            Class class1 = JobScheduler.classRef;
            if (class1 == null)
            {
                try
                {
                    class1 = Class.forName("unnamed.JobScheduler");
                }
                catch (ClassNotFoundException classnotfoundexception)
                {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                JobScheduler.classRef = class1;
            }
            synchronized (class1)
            {
                if (instance == null)
                    instance = new JobScheduler("ScheduledJobExecutor", AppConfig2.getNetworkConfig());
            }
        }
        return instance;
    }

    /**
     * Returns the first queued job whose name equals s, after removing it from the queue. Returns
     * null when s is null or no queued job matches. A job the worker has already taken off the
     * queue is not found here.
     */
    public final ScheduledJob removeJob(String s)
    {
        if (s == null)
            return null;
        ScheduledJob scheduledjob;
        synchronized (jobs)
        {
            Enumeration enumeration = jobs.elements();
            do
            {
                if (!enumeration.hasMoreElements())
                    return null;
                scheduledjob = (ScheduledJob)enumeration.nextElement();
            }
            while (!s.equals(scheduledjob.getName()));
            jobs.removeElement(scheduledjob);
            log((new StringBuffer("removeScheduledRunable : ")).append(scheduledjob.toString()).toString());
        }
        // Wakes the worker, which may be waiting for the removed job, so it re-reads the head
        // of the queue. The jobs lock is released first: the worker takes this, then jobs.
        synchronized (this)
        {
            notifyAll();
        }
        return scheduledjob;
    }

    public final void scheduleJob(ScheduledJob scheduledjob)
    {
        log((new StringBuffer("NEW JOB SCHEDULED: ")).append(scheduledjob.getName()).append(", AT ").append(CommonUtils.formatDateTime(scheduledjob.getExpiryTime())).toString());
        // The full re-sort after each add keeps the earliest expiry at index 0, where the worker
        // looks. It happens under the jobs lock, so the worker never reads a half-sorted vector.
        synchronized (jobs)
        {
            jobs.addElement(scheduledjob);
            ArraySorter.sort(jobs, new JobTimeComparator(this));
        }
        startWorker();
    }

    /**
     * Synchronized on the same monitor the worker waits on, so notifyAll wakes a worker that is
     * waiting for a later job when an earlier one has just been added.
     */
    private synchronized void startWorker()
    {
        if (worker == null)
        {
            worker = new JobWorkerThread(this, name);
            log((new StringBuffer("CREATE - ")).append(name).append("/").append(worker.hashCode()).toString());
            worker.start();
        }
        notifyAll();
    }

    /**
     * check the running job and the scheduled queue for a job with the given name
     * @param jobName name of the job to check
     * @return result of the job checking
     */
    public final boolean hasJob(String jobName)
    {
        // Matches by toString(), which NamedRunnable returns as the name. The running job is
        // checked first and then each queued job.
        if (currentJob != null && jobName.equals(currentJob.toString()))
            return true;
        synchronized (jobs)
        {
            Enumeration enumeration = jobs.elements();
            do
            {
                if (!enumeration.hasMoreElements())
                    return false;
            }
            while (!jobName.equals(enumeration.nextElement().toString()));
            return true;
        }
    }

    private static void log(String s)
    {
        // Tags each line with the calling thread's hash code, so scheduler and worker output can
        // be told apart.
        Logger.logTagged((new StringBuffer(String.valueOf(Thread.currentThread().hashCode()))).toString(), s);
    }

    /**
     * These static accessors let JobWorkerThread read and change the scheduler's private state.
     */
    static Vector getJobs(JobScheduler jobscheduler)
    {
        return jobscheduler.jobs;
    }

    static String getName(JobScheduler jobscheduler)
    {
        return jobscheduler.name;
    }

    static void logMessage(JobScheduler jobscheduler, String s)
    {
        log(s);
    }

    /**
     * The thread argument is ignored. Setting worker to null lets the next startWorker create a
     * fresh thread.
     */
    static void clearWorker(JobScheduler jobscheduler, Thread thread) {
        jobscheduler.worker = null;
    }

    static void setCurrentJob(JobScheduler jobscheduler, ScheduledJob scheduledjob) {
        jobscheduler.currentJob = scheduledjob;
    }

    static ScheduledJob getCurrentJob(JobScheduler jobscheduler) {
        return jobscheduler.currentJob;
    }

    static ErrorHandler getHandler(JobScheduler jobscheduler) {
        return jobscheduler.handler;
    }

    /**
     * Holds the Class that getInstance looks up, used as its lock.
     */
    private static Class classRef;
}
