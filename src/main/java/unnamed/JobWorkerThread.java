/*
 * Runs JobScheduler's queue. It repeatedly looks at the earliest job and runs it once its expiry
 * time has passed. Otherwise it waits on the scheduler until that time or until it is woken. It
 * returns and clears the scheduler's worker field when the queue is empty. On any throwable it
 * also clears the current job and passes that job with the throwable to the scheduler's error
 * handler.
 */
package unnamed;

final class JobWorkerThread extends WorkerThread
{

    JobWorkerThread(JobScheduler jobscheduler, String s)
    {
        super(s);
        scheduler = null;
        scheduler = jobscheduler;
    }

    @Override
    public final void doWork()
    {
        try
        {
            do
            {
                ScheduledJob scheduledjob = null;
                synchronized (JobScheduler.getJobs(scheduler))
                {
                    if (JobScheduler.getJobs(scheduler).isEmpty())
                    {
                        JobScheduler.logMessage(scheduler, (new StringBuffer("RETURN - ")).append(JobScheduler.getName(scheduler)).append(" : empty queue").toString());
                        JobScheduler.clearWorker(scheduler, null);
                        return;
                    }
                    scheduledjob = (ScheduledJob)JobScheduler.getJobs(scheduler).firstElement();
                }
                long l;
                if (System.currentTimeMillis() >= scheduledjob.getExpiryTime())
                {
                    // currentJob is set before the job leaves the queue, so hasJob finds it in one
                    // place or the other while it moves.
                    JobScheduler.setCurrentJob(scheduler, scheduledjob);
                    synchronized (JobScheduler.getJobs(scheduler))
                    {
                        JobScheduler.getJobs(scheduler).removeElement(scheduledjob);
                    }
                    JobScheduler.getCurrentJob(scheduler).run();
                    JobScheduler.setCurrentJob(scheduler, null);
                } else
                if ((l = scheduledjob.getExpiryTime() - System.currentTimeMillis()) > 0L)
	            {
						JobScheduler
								.logMessage(
										scheduler,
										(new StringBuffer("WAIT FOR: "))
												.append(scheduledjob.getName())
												.append(", UNTIL ").append(l)
												.toString());
						// Takes the scheduler lock and then the jobs lock, the same order
						// removeJob uses. The head is checked again, and if a removal or an
						// earlier job changed it, the loop starts over instead of waiting on a
						// stale time.
						synchronized (scheduler)
	                    {
	                        synchronized (JobScheduler.getJobs(scheduler))
	                        {
	                            if (JobScheduler.getJobs(scheduler).isEmpty() || JobScheduler.getJobs(scheduler).firstElement() != scheduledjob)
	                            {
	                                continue;
	                            }
	                        }
	                        // wait releases the scheduler monitor, and the jobs lock was already
	                        // released, so scheduleJob and removeJob can still change the queue.
	                        // Their notifyAll ends the wait early, and the loop then re-reads the
	                        // head.
	                        scheduler.wait(l);
	                    }
				}
            } while(true);
        }
        catch (Throwable throwable)
        {
            ScheduledJob failedJob = JobScheduler.getCurrentJob(scheduler);
            JobScheduler.setCurrentJob(scheduler, null);
            JobScheduler.clearWorker(scheduler, null);
            JobScheduler.getHandler(scheduler).onError(failedJob, throwable);
        }
    }

    private JobScheduler scheduler;
}
