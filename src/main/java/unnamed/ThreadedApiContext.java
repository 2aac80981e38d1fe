/*
 * Runs the base start, which fires the callback, on a new worker thread so start returns at once.
 * stop releases the transport and then waits for that thread to finish; without an earlier start
 * it does nothing.
 */
package unnamed;

final class ThreadedApiContext extends BaseApiContext {

    private WorkerThread worker;

    ThreadedApiContext(ContextFactory factory) {
        super(factory);
    }

    public final void start() {
        worker = new WorkerThread("MultiThreadApiContext") {
            public final void doWork() {
                ThreadedApiContext.super.start();
            }
        };
        worker.start();
    }

    public final void stop() {
        if (worker == null) {
            return;
        }
        // The transport is released before the join, so it is let go even while the callback may
        // still be running.
        super.stop();
        try {
            worker.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        worker = null;
    }
}
