package unnamed;

/**
 * Wraps the specified runnable task in a new exception handler proxy.
 */
final class SafeRunnable implements Runnable {
  /** The target task, to execute within a try-catch block */
  private final Runnable task;
  /** The tag of the task, for printing errors */
  private final String tag;

  /**
   * Wraps the specified task.
   * @param target the target task, to execute within a try-catch block
   * @param tag the tag of the task, for printing errors
   */
  SafeRunnable(Runnable target, String tag) {
    this.task = target;
    this.tag = tag;
  }
  public final void run() {
    try {
      task.run();
    }
    catch (final Exception e) {
      // Exceptions are reported only while a current display exists, and are swallowed otherwise.
      // Errors still propagate.
      if (AppConfig.getDisplay() != null)
        AppConfig.getDisplay().onError(tag, e);
    }
  }
} // end class SafeRunnable
