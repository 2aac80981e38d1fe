/*
 * Orders ScheduledJobs by ascending expiry time for sorting the scheduler's queue. A null on
 * either side compares as equal, and the scheduler passed in is not kept.
 */
package unnamed;

final class JobTimeComparator
implements ObjectComparator
{

    JobTimeComparator(JobScheduler jobscheduler) {
        super();
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        ScheduledJob scheduledjob = (ScheduledJob)obj;
        ScheduledJob scheduledjob1 = (ScheduledJob)obj1;
        if(scheduledjob == null || scheduledjob1 == null)
        {
            return 0;
        } else
        {
            long l = scheduledjob.getExpiryTime();
            long l1 = scheduledjob1.getExpiryTime();
            return l != l1 ? l > l1 ? 1 : -1 : 0;
        }
    }
}
