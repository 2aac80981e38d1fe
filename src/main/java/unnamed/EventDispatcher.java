package unnamed;

import java.util.Timer;

/**
* Runs tasks guarded against exceptions, on the event thread or delayed,
* and dispatches event messages to their listeners.
*/
public final class EventDispatcher {
	/**
	 * The tag of the last task that was posted or run.
	 */
	public static String lastTag = "";

	/**
	 * Defers the execution of the task after the specified delay has elapsed.
	 * @param tag the tag that identifies the task to be performed.
	 * @param task the runnable task to execute using a new thread.
	 * @param delay the wait-time (in millis) before the task is executed.
	 * @return the timer whose task is scheduled to run after the specified
	 * delay has elapsed.
	 */
	public static Timer scheduleDelayed(String tag, Runnable task, long delay) {
		// Each call creates its own Timer. DelayedTask cancels it once the task completes.
		Timer timer = new Timer();
		timer.schedule(new DelayedTask(task, timer, tag), delay);
		return timer;
	}


	/**
	 * Posts an event message to the listener of the specified context.
	 * @param errorTag the tag used for error reporting.
	 * @param eventID the event ID.
	 * @param ctx the listener to be notified.
	 * @see #reportError(String,int,Object,ContextHandler)
	 * @see #reportError(String,int,Object,Object,Object,ContextHandler)
	 */
	public static void reportError(String errorTag, int eventID, ContextHandler ctx) {
		reportError(errorTag, eventID, null, null, null, null, ctx);
	}
	/**
	 * Posts an event message with one argument to the listener of the specified context.
	 *
	 * @param errorTag the tag used for error reporting.
	 * @param eventID the event ID.
	 * @param arg the first argument of the message.
	 * @param ctx the listener to be notified.
	 * @see #reportError(String,int,ContextHandler)
	 * @see #reportError(String,int,Object,Object,Object,ContextHandler)
	 */
	public static void reportError(String errorTag, int eventID, Object arg, ContextHandler ctx) {
	 reportError(errorTag, eventID, arg, null, null, null, ctx);
	}
	/**
	 * Posts an event message with three arguments to the listener of the specified
	 * context. The message is always posted with the event ID 6.
	 *
	 * @param errorTag the tag used for error reporting.
	 * @param eventID ignored.
	 * @param firstArg an optional first argument.
	 * @param secondArg an optional second argument.
	 * @param thirdArg an optional third argument.
	 * @param ctx the listener to be notified.
	 * @see #reportError(String,int,Object,ContextHandler)
	 * @see #reportError(String,int,ContextHandler)
	 */
	public static void reportError(String errorTag, int eventID, Object firstArg, Object secondArg,
                      Object thirdArg, ContextHandler ctx) {
	 // The eventID is replaced by 6, and the fourth argument is passed as null.
	 reportError(errorTag, 6, firstArg, secondArg, thirdArg, null, ctx);
	}

	/**
	 * Posts an event message with four arguments to the listener of the specified context.
	 * @param errorTag the tag used for error reporting.
	 * @param eventID the event ID.
	 * @param firstArg
	 * @param secondArg
	 * @param thirdArg
	 * @param fourthArg
	 * @param ctx the listener to be notified.
	 * @see #reportError(String,int,Object,ContextHandler)
	 */
	public static void reportError(String errorTag, int eventID, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, ContextHandler ctx) {
    // The message is always posted to the event thread, never run inline.
    ErrorContext message = new ErrorContext(eventID, ctx);
    message.setFirstArg(firstArg);
    message.setSecondArg(secondArg);
    message.setThirdArg(thirdArg);
    message.setFourthArg(fourthArg);
    reportContext(errorTag, message);
	}
  /**
	 * Dispatches an event message to the listener of the specified context,
	 * directly if already on the event thread.
	 *
	 * @param errorTag the tag used for error reporting.
	 * @param eventID the event ID.
	 * @param ctx the listener to be notified.
	 * @param deferExecution when not on the event thread, true to post the
	 * task with the waiting variant.
	 */
	public static void reportErrorDeferred(String errorTag, int eventID, ContextHandler ctx, boolean deferExecution) {
    reportErrorDeferred(errorTag, eventID, null, null, null, null, ctx, deferExecution);
	}
  /**
	 * Dispatches an event message with one argument to the listener of the
	 * specified context; <code>deferExecution</code> is ignored.
	 *
	 * @param errorTag the tag used for error reporting.
	 * @param eventID the event ID.
	 * @param arg the first argument of the message.
	 * @param ctx the listener to be notified.
	 */
	public static void reportErrorDeferred(String errorTag, int eventID, Object arg, ContextHandler ctx, boolean deferExecution) {
	 // deferExecution is replaced by false, so the message is never posted with the waiting
	 // variant.
	 reportErrorDeferred(errorTag, eventID, arg, null, null, null, ctx, false);
	}

	/**
	 * Dispatches an event message with three arguments to the listener of the
	 * specified context; the fourth argument is not passed on.
	 * @param errorTag the tag used for error reporting.
	 * @param eventID the event ID.
	 * @param firstArg
	 * @param secondArg
	 * @param thirdArg
	 * @param fourthArg ignored.
	 * @param ctx the listener to be notified.
	 */
	public static void reportErrorDeferred(String errorTag, int eventID, Object firstArg, Object secondArg, Object thirdArg,
                                         Object fourthArg, ContextHandler ctx, boolean deferExecution) {
    ErrorContext message = new ErrorContext(eventID, ctx);
    message.setFirstArg(firstArg);
    message.setSecondArg(secondArg);
    message.setThirdArg(thirdArg);
    // The fourth argument is not copied into the message.
    message.setFourthArg(null);
    reportContextDeferred(errorTag, message, deferExecution);
	}

  /**
   * Posts the dispatch of the event message to the event thread.
   * @param name the task tag, for printing error messages only.
   * @param ctx the event message to dispatch.
   */
  public static void reportContext(String name, ErrorContext ctx) {
    Runnable target = new ContextNotifier(ctx);
    // The tag includes the message's string form, for error reports.
    postGuarded(name + "::ctx=" + ctx, target, false);
  }
  /**
   * Dispatches the event message directly if on the event thread, or posts it otherwise.
   * @param name the task tag, for printing error messages only.
   * @param ctx the event message to dispatch.
   * @param defer when posting, true to use the waiting variant.
   */
  public static void reportContextDeferred(String name, ErrorContext ctx,
                                           boolean defer) {
    Runnable target = new ContextDispatcher(ctx);
    runGuardedNow(name + "::ctx=" + ctx, target, false, defer);
  }

  /**
   * Posts the task, wrapped in an exception handler, to the event thread.
   * @param tag the task tag, for printing error messages only.
   * @param task the task to run using the try-catch block
   */
  public static void runGuarded(String tag, Runnable task) {
    postGuarded(tag, task, false);
  }
  public static void runGuardedDeferred(String tag, Runnable task, boolean defer) {
    // The waiting variant is always requested, whatever defer is.
    runGuardedNow(tag, task, false, true);
  }
  /**
   * Runs the guarded task directly if on the event thread, or posts it otherwise.
   * @param tag the task tag, for printing error messages only.
   * @param task the task to run using the try-catch block
  */
  private static void runGuardedNow(String tag, Runnable task, boolean defer, boolean forceDeferred) {
    // On the event thread the task runs inline and has finished before this method returns.
    if (DisplayManager.getInstance().isEdtThread()) {
      task = wrapGuarded(tag, task);
      EventDispatcher.lastTag = tag;
      task.run();
    }
    else {
      postGuarded(tag, task, forceDeferred);
    }
  }
  /**
   * Posts the task, wrapped in an exception handler, to the event thread.
   * @param tag the task tag, for printing error messages only.
   * @param task the task to run using the try-catch block
  */
  private static void postGuarded(String tag, Runnable task, boolean forceDeferred) {
    task = wrapGuarded(tag, task);
    EventDispatcher.lastTag = tag;
    // forceDeferred selects invokeAndWait over invokeLater.
    if (!forceDeferred)
      DisplayManager.getInstance().invokeLater(task);
    else
      DisplayManager.getInstance().invokeAndWait(task);
  }
  private static Runnable wrapGuarded(String tag, Runnable task) {
    // Every task goes through SafeRunnable, so its exceptions are reported instead of thrown.
    return new SafeRunnable(task, tag);
  }
} //end class definition
