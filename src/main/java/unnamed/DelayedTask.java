package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A private TimerTask implementation that encapsulates a deferred runnable
 * task.
 */
final class DelayedTask extends TimerTask {
  /** The actual task implementation to execute */
  private final Runnable task;
  /** The timer cancelled after the task is executed */
  private final Timer timer;
  /** The tag of the task, for printing errors */
  private final String tag;

  /**
   * Creates a new timer task which executes this once, only cancelling
   * the timer after <code>task.run()</code> has completed execution.
   * @param task the target task, for delayed execution
   * @param timer the timer running this task
   * @param tag the tag that identifies the task to be performed.
   */
  DelayedTask(Runnable task, Timer timer, String tag) {
    this.task = task;
    this.timer = timer;
    this.tag = tag;
  }
  public final void run() {
    try {
      task.run();
      // The timer is cancelled after the task completes. If the task throws, the exception is
      // reported and the timer is still cancelled.
    }
    catch (final Exception e) {
      AppConfig.getDisplay().onError(tag, e);
    }
    finally {
      timer.cancel();
    }
  }
} //end class DelayedTask
