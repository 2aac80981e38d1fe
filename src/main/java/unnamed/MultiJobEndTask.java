/*
 * Final sub-task added by MultiJob.appendEndTask. When computed, it tells the owning job's
 * listener that the job has ended and yields null.
 */
package unnamed;

final class MultiJobEndTask extends SubTask
{

    MultiJobEndTask(MultiJob multijob, SingleThreadExecutor singlethreadexecutor, String s)
    {
        super(singlethreadexecutor, s);
        owner = null;
        owner = multijob;
    }

    @Override
    public final Object compute(Object obj)
    {
        MultiJob.notifyEnd(owner);
        return null;
    }

    private MultiJob owner;
}
