/*
 * Base class that gives each subclass a logger named after its concrete class, and a paused flag
 * that drops log calls until resume is called.
 */
package unnamed;

public abstract class CommonDao
{
  /**
   * Volatile so the unsynchronized log method sees changes made by pause and resume.
   */
  private volatile boolean paused = false;

  private EventBus logger = NamedRequestFactory.create("CommonDao:" + getClass().getName());

  public final EventBus getLogger() {
    return logger;
  }


  CommonDao(NamedRequestFactory factory)
  {
  }

  public final synchronized void pause()
  {
    if (paused)
      return;
    paused = true;
  }

  public final synchronized void resume()
  {
    if (!paused)
      return;
    paused = false;
  }

  public final void log(Object param)
  {
    if (paused) {
      return;
    }
    logger.broadcast(param);
  }
}
