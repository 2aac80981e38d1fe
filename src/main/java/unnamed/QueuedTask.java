/*
 * ThreadPool queue entry holding a task, its name, an id and the priority that places it. The byte
 * constructor only forwards to the private one.
 */
package unnamed;

final class QueuedTask {

    private QueuedTask(ThreadPool threadpool) {
        super();
        task = null;
        name = null;
        id = 0;
        priority = 0;
    }

    QueuedTask(ThreadPool threadpool, byte byte0) {
        this(threadpool);
    }

    Runnable task;
    String name;
    int id;
    int priority;
}
