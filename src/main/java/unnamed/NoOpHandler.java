package unnamed;

/**
 * A listener implementation that ignores all event messages.
 */
public final class NoOpHandler implements ChangeListener
{
  /**
   * The handler holds no state, so one instance can be shared.
   */
  public static NoOpHandler INSTANCE = new NoOpHandler();
  /**
   * Handles a no-op.
   * @param info the event message.
   */
  public final void handle(EventMessage info)
  {
  }
} // end class definition
