/*
 * Thread that repeatedly takes the oldest ErrorContext off a MessageQueue, marks it current, runs
 * it and then clears it.
 */
package unnamed;

final class QueueWorker extends Thread {
    private MessageQueue queue;

    /**
     * Instantiates a new worker thread.
     *
     * @param queue  The message queue that holds the messages.
     * @param name   The thread name.
     */
    QueueWorker(MessageQueue queue, String name) {
        super(name);
        this.queue = queue;
    }

    public final void run() {
        try {
            while (true) {
                synchronized (queue) {
                    // Producers must notify on the queue object to wake this wait; interrupts are
                    // ignored and the emptiness check repeats.
                    while (MessageQueue.getMessages(queue).isEmpty()) {
                        try {
                            queue.wait();
                        } catch (InterruptedException ignore) { }
                    }

                    MessageQueue.setCurrent(queue, (ErrorContext) MessageQueue.getMessages(queue).firstElement());
                    MessageQueue.getMessages(queue).removeElementAt(0);
                }

                // Runs outside the lock so other threads can queue messages meanwhile.
                MessageQueue.getCurrent(queue).execute();
                MessageQueue.setCurrent(queue, null);
            }
        } catch (Throwable th) {
            // Any Throwable ends the loop and the thread; the queue's listener receives it.
            MessageQueue.getListener(queue).handleError(queue, th);
        }
    }
}
