package unnamed;

/**
 * Same as the ContextNotifier class; used for messages that are dispatched
 * directly when already on the event thread.
 */
final class ContextDispatcher implements Runnable {

  /**
   * The event message to dispatch.
   */
  private final ErrorContext context;

  /**
   * @param ctx the event message to dispatch.
   */
  ContextDispatcher(ErrorContext ctx) {
    context = ctx;
  }

  public final void run() {
    // A null message is ignored, not dispatched.
    if(context != null) {
      context.fire();
    }
  }
} //end class ContextDispatcher
