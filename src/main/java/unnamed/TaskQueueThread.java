/*
 * Runs queued Runnables one at a time on a single thread that the constructor starts. execute
 * appends and enqueueFirst prepends, and both wake the worker. doWork takes the head under the
 * lock but runs it outside, so other threads can enqueue, cancel or clear while a task runs.
 */
package unnamed;

import java.util.Vector;

public final class TaskQueueThread extends WorkerThread implements TaskExecutor {
    public static TaskQueueThread miscExecutor = CommonUtils.createTaskQueueThread("MiscExecutor");
    public static TaskQueueThread networkExecutor = CommonUtils.createTaskQueueThread("NetworkExecutor");
    private boolean closed;
    private Vector pending;
    private Runnable current;

    public TaskQueueThread(String name) {
        super(name);
        this.pending = new Vector();
        this.current = null;
        this.closed = false;
        start();
    }

    public final synchronized void clearTasks() {
        this.pending.removeAllElements();
    }

    /**
     * Removes only the first pending occurrence and returns false when the task is absent; the
     * task currently running is not affected.
     */
    public final synchronized boolean cancel(Runnable task) {
        return this.pending.removeElement(task);
    }

    public final synchronized void execute(Runnable task) {
        this.pending.addElement(task);
        notifyAll();
    }

    public final synchronized void enqueueFirst(Runnable task) {
        this.pending.insertElementAt(task, 0);
        notifyAll();
    }

    public final void doWork() {
        while (true) {
            synchronized (this) {
                while (this.pending.isEmpty()) {
                    try {
                        // An interrupt is swallowed and the emptiness check repeats, so the worker
                        // keeps waiting.
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
                this.current = (Runnable) this.pending.firstElement();
                this.pending.removeElementAt(0);
            }
            // An exception thrown by a task leaves doWork and ends this loop.
            this.current.run();
            this.current = null;
        }
    }
}
