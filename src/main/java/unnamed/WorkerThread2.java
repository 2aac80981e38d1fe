package unnamed;

public abstract class WorkerThread2 extends Thread {
    private static ErrorHandler pool = null;

    public WorkerThread2() {
    }

    public WorkerThread2(String name) {
        super(name);
    }

    public abstract void runBody();

    /**
     * Any Throwable from runBody is caught and its stack trace printed; the thread then ends.
     */
    public void run() {
        try {
            runBody();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
