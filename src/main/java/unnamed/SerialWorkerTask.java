/*
 * Runs SingleThreadExecutor's single worker thread. It takes items off the queue one at a time
 * under the executor's lock and runs them outside that lock: a Runnable through run and a
 * CallbackContext through fire. When the queue runs dry, it waits up to the idle timeout for
 * execute to add more. If nothing arrives, it clears the worker field and returns, so the next
 * execute starts a new thread. A pending delay that lies in the future makes it idle first. A
 * throwable ends the thread.
 */
package unnamed;

final class SerialWorkerTask
implements Runnable {

    private SingleThreadExecutor executor;

    SerialWorkerTask(SingleThreadExecutor singlethreadexecutor)
    {
        super();
        executor = null;
        executor = singlethreadexecutor;
    }

    public final void run()
    {
        try {
            do
            {
                synchronized(executor)
                {
                    // pendingDelay is an absolute time. While it is still ahead, the worker resets
                    // it to 0 so the pause happens once, then waits for the rest and loops back.
                    // For example, now + 500 gives a wait of up to 500 ms, and execute's notifyAll
                    // can end it sooner.
                    if(SingleThreadExecutor.getPendingDelay(executor) > System.currentTimeMillis())
                    {
                        long l = SingleThreadExecutor.getPendingDelay(executor) - System.currentTimeMillis();
                        SingleThreadExecutor.clearDelay(executor, 0L);
                        SingleThreadExecutor.logMessage(executor, (new StringBuffer("IDLE - ")).append(SingleThreadExecutor.getName(executor)).append(" : ").append(l).append("ms").toString());
                        executor.wait(l);
                        continue;
                    }
                }
                synchronized(executor)
                {
                    // If the queue is empty at this point, the thread returns at once without the
                    // idle wait.
                    if(SingleThreadExecutor.getQueue(executor).isEmpty())
                    {
                        SingleThreadExecutor.logMessage(executor, (new StringBuffer("RETURN - ")).append(SingleThreadExecutor.getName(executor)).append(" : empty queue").toString());
                        return;
                    }
                    // currentTask is set under the executor's lock because execute, which also
                    // holds that lock, compares new PrimaryJobTasks against it.
                    SingleThreadExecutor.setCurrentTask(executor, SingleThreadExecutor.getQueue(executor).next());
                }
                SingleThreadExecutor.setTaskCount(executor, SingleThreadExecutor.getTaskCount(executor) + 1);
                SingleThreadExecutor.resetLog(executor);
                // Items that are neither Runnable nor CallbackContext are dequeued and dropped
                // without being run.
                if(SingleThreadExecutor.getCurrentTask(executor) instanceof Runnable)
                {
                    Runnable runnable = (Runnable)SingleThreadExecutor.getCurrentTask(executor);
                    if(SingleThreadExecutor.getListener(executor) != null)
                    {
                        SingleThreadExecutor.getListener(executor);
                        runnable.run();
                    } else
                    {
                        runnable.run();
                    }
                } else
                if(SingleThreadExecutor.getCurrentTask(executor) instanceof CallbackContext)
                    ((CallbackContext)SingleThreadExecutor.getCurrentTask(executor)).fire();
                SingleThreadExecutor.setCurrentTask(executor, null);
                if(SingleThreadExecutor.getDelay(executor) > 0L)
                    try
                    {
                        Thread.sleep(SingleThreadExecutor.getDelay(executor));
                    }
                    catch(Exception ignored) { }
                // After each item, an empty queue makes the worker wait up to idleTimeout, which
                // is 3000 ms by default. startWorker's notifyAll can wake it early, and if the
                // queue is no longer empty it goes back round the loop.
                synchronized(executor)
                {
                    if(SingleThreadExecutor.getQueue(executor).isEmpty())
                    {
                        try
                        {
                            SingleThreadExecutor.logMessage(executor, "Waiting start");
                            executor.wait(SingleThreadExecutor.getIdleTimeout(executor));
                            SingleThreadExecutor.logMessage(executor, (new StringBuffer("Waiting end - queueSize : ")).append(SingleThreadExecutor.getQueue(executor).size()).toString());
                            if(!SingleThreadExecutor.getQueue(executor).isEmpty())
                                continue;
                            SingleThreadExecutor.logMessage(executor, (new StringBuffer("RETURN - ")).append(SingleThreadExecutor.getName(executor)).append(" : wait timeout").toString());
                            SingleThreadExecutor.clearWorker(executor, null);
                            return;
                        }
                        catch(InterruptedException e)
                        {
                        	SingleThreadExecutor.logMessage(executor, "InterruptedException");
                        	return;
                        }
                    }
                }
            } while(true);
        }
        catch(Throwable error)
        {
            // A throwable ends this worker, and the next execute starts a new one. It goes to the
            // error handler together with the item that was running.
            Object failedTask = SingleThreadExecutor.getCurrentTask(executor);
            SingleThreadExecutor.setCurrentTask(executor, null);
            SingleThreadExecutor.clearWorker(executor, null);
            executor.handleException(failedTask, error);
        }
    }

}
