package unnamed;

public abstract class WorkerThread2 extends Thread {
    private static ErrorHandler pool = null;

    public WorkerThread2() {
    }

    public WorkerThread2(String name) {
        super(name);
    }

    public abstract void execute2();

    /**
     * Any Throwable from execute2 is caught and dropped, so the thread ends silently.
     */
    public void run() {
        try {
            execute2();
        } catch (Throwable th) {
        }
    }
}
