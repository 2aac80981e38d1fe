package unnamed;

/**
 * Job 파라미터 작업 클래스
 */
public abstract class PrimaryJobTask extends NamedRunnable implements MultiTask
{
    protected PrimaryJobTask(String name)
    {
        super(name);
    }
}
