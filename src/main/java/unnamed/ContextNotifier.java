package unnamed;

/**
 * Dispatches the given event message when run.
 */
final class ContextNotifier implements Runnable {

  /**
   * The event message to dispatch.
   */
  private final ErrorContext context;

  /**
   * @param ctx the event message to dispatch.
   */
  ContextNotifier(ErrorContext ctx) {
    context = ctx;
  }

  public final void run() {
    // A null message is ignored, not dispatched.
    if(context != null) {
      context.fire();
    }
  }
} //end class ContextNotifier
