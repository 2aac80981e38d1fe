/*
 * Runnable that either shows a form through the DisplayManager or, depending on its mode, runs a
 * task, waits, runs the event loop or acts as a pooled worker. Workers share one static FIFO queue
 * guarded by LOCK. enqueue adds work and grows the pool, and each worker takes tasks from the head
 * of the queue until DisplayManager reports stopping. Apart from the plain show path, which
 * returns early, run ends by setting done.
 */
package unnamed;

import java.util.Vector;

final class BlockingTask implements Runnable {
    /**
     * Guards queue, threadCount and blockedWorkers; idle workers wait on it and enqueue notifies
     * it.
     */
    private static final Object LOCK = new Object();
    private static Vector queue = new Vector();
    private static int threadCount = 0;
    /**
     * Cap that enqueue checks before it starts another worker thread.
     */
    private static int maxThreads = 5;
    /**
     * Number of workers currently parked in LOCK.wait; enqueue compares the queue length with it
     * to decide whether an idle worker can take the new task.
     */
    private static int blockedWorkers = 0;
    private boolean done = false;
    /**
     * 0 = run and notify waiters, 1 = run and capture errors, 2 = wait until done,
     * 3 = event loop, 4 = queue worker
     */
    private int mode;
    private Runnable task;
    private RuntimeException error;
    private Form screen;
    private ComponentPainter painter;
    private boolean forceShow;

    /**
     * Creates a task that shows the given screen; the painter argument is not kept.
     */
    public BlockingTask(Form top, ComponentPainter painter,
            boolean showTransition) {
        screen = top;
        this.painter = null;
        forceShow = showTransition;
    }

    public BlockingTask(Runnable runnable, int mode) {
        task = runnable;
        this.mode = mode;
    }

    public final RuntimeException getError() {
        return error;
    }

    public final boolean isDone() {
        return done;
    }

    public final void run() {
        // A task built with the screen constructor takes this branch whatever its mode.
        if (screen != null) {
            if (painter == null) {
                // Shows the form and passes forceShow through; done is not set on this path.
                DisplayManager.getInstance().setCurrent(screen, forceShow);
                return;
            }
            screen.getStyle().setPainter(painter);
        } else {
            switch (mode) {
            case 0:
                // Mode 0 sets done before notifying, so a thread woken on DisplayManager.lock
                // already sees completion.
                task.run();
                done = true;
                synchronized (DisplayManager.lock) {
                    DisplayManager.lock.notify();
                }
                break;
            case 1:
                // Mode 1 keeps a RuntimeException for getError instead of letting it escape the
                // thread; other throwables still propagate.
                try {
                    task.run();
                } catch (RuntimeException e) {
                    error = e;
                }
                break;
            case 2:
                // Mode 2 polls its own done flag and wakes at least every 10 ms, so a missed
                // notify delays it by at most about one slice.
                while (!done) {
                    synchronized (DisplayManager.lock) {
                        try {
                            DisplayManager.lock.wait(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 3:
                DisplayManager.getInstance().runEdtLoop();
                break;
            case 4:
                // Mode 4 worker loop; it exits only when a pass sees DisplayManager's stopping
                // flag true.
                while (!DisplayManager.getInstance().stopping) {
                    Runnable runnable = null;
                    synchronized (LOCK) {
                        // Takes the head element, so tasks start in the order they were enqueued;
                        // while the queue is empty the worker counts itself as blocked, which
                        // stops enqueue from starting a redundant thread.
                        if (queue.size() > 0) {
                            runnable = (Runnable) queue.elementAt(0);
                            queue.removeElementAt(0);
                        } else {
                            try {
                                blockedWorkers++;
                                LOCK.wait();
                                blockedWorkers--;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The task runs outside LOCK, so other workers and enqueue are not held up
                    // while it runs; a wake-up that finds no task just loops and checks again.
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                break;
            }
        }
        done = true;
    }

    static void enqueue(Runnable runnable) {
        synchronized (LOCK) {
            queue.addElement(runnable);
            // A new worker starts only when queued tasks outnumber idle workers and fewer than
            // maxThreads exist, so at most five threads, named invokeAndBlock1 to invokeAndBlock5.
            if (queue.size() > blockedWorkers && threadCount < maxThreads) {
                threadCount++;
                Thread t = new Thread(new BlockingTask(null, 4),
                        new StringBuffer("invokeAndBlock").append(threadCount)
                                .toString());
                t.start();
            }
            // Wakes one worker parked in LOCK.wait, if any, to take the new element.
            LOCK.notify();
        }
    }
}
