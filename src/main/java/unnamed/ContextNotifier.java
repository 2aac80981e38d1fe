package unnamed;

/**
 * Dispatches the given event message when run.
 */
final class ContextNotifier implements Runnable {

  /**
   * The event message to dispatch.
   */
  private final EventMessage context;

  /**
   * @param ctx the event message to dispatch.
   */
  ContextNotifier(EventMessage ctx) {
    context = ctx;
  }

  public final void run() {
    // A null message is ignored, not dispatched.
    if(context != null) {
      context.dispatch();
    }
  }
} //end class ContextNotifier
