package unnamed;

/**
 * A listener implementation that ignores all event messages.
 */
public final class NoOpHandler implements ContextHandler
{
  /**
   * The handler holds no state, so one instance can be shared.
   */
  public static NoOpHandler INSTANCE = new NoOpHandler();
  /**
   * Handles a no-op.
   * @param info the event message.
   */
  public final void handle(ErrorContext info)
  {
  }
} // end class definition
