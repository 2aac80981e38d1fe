package unnamed;

/**
 * Runnable that carries a name. toString returns that name, and executors compare tasks by it.
 */
public abstract class NamedRunnable implements Runnable
{
    private String name;
    
    public NamedRunnable(String s)
    {
        super();
        name = "";
        name = s;
    }

    public final String getName()
    {
        return name;
    }

    public void run()
    {
    }

    public String toString()
    {
        return name;
    }
    
}
