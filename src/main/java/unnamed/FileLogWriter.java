/*
 * Background writer for FileLog's queue. The constructor creates or truncates the target file, and
 * run appends each queued entry, oldest first, until closing is set and the queue is empty.
 */
package unnamed;

final class FileLogWriter implements Runnable {

    /**
     * Set by FileLog.onFlush under the logger's monitor without a notify, so run must poll it.
     */
    volatile boolean closing;
    private FileLog logger;
    private String fileName;

    FileLogWriter(FileLog logger, String fileName) {
        this.logger = logger;
        closing = false;
        this.fileName = fileName;
        FileLog.createFile(fileName);
    }

    public final void run() {
        while (true) {
            synchronized (logger) {
                if (FileLog.getQueue(logger).isEmpty()) {
                    if (closing) {
                        System.out.println("FileLog closed..");
                        return;
                    }
                    try {
                        // Waits at most one second on the monitor that enqueue notifies, so a
                        // closing flag set without notification is still seen within a second.
                        logger.wait(1000);
                    } catch (InterruptedException ee) {
                        ee.printStackTrace();
                    }
                }
            }
            // Drains outside the monitor. Each entry is written before it is removed, and run
            // returns only with an empty queue, so lines queued before onFlush are still written.
            while (!FileLog.getQueue(logger).isEmpty()) {
                FileLog.appendBytes(fileName, (byte[]) FileLog.getQueue(logger).firstElement());
                FileLog.getQueue(logger).removeElementAt(0);
            }
        }
    }
}
