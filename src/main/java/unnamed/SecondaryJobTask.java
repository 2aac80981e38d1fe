/*
 * Abstract base for job work that is a named runnable and a MultiTask.
 */
package unnamed;

/**
 * Job 작업 클래스
 */
public abstract class SecondaryJobTask extends NamedRunnable implements MultiTask
{
    protected SecondaryJobTask(String name)
    {
        super(name);
    }
}
