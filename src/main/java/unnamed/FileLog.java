/*
 * Writes log lines to a timestamped text file in a configurable directory. When the static enabled
 * flag is true, each line is appended at once through a fresh file connection. Otherwise lines are
 * queued as bytes and a FileLogWriter thread appends them. The first onLog after creation or after
 * a directory change opens the file: it truncates or creates it, or starts the writer. onFlush
 * stops the writer and waits for it to drain the queue.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class FileLog implements LogListener {

    /**
     * True sends each line straight to the file; false routes lines through the queue and writer
     * thread. It is read on every onLog, not only when the file is opened.
     */
    public static boolean enabled = false;
    private static final FileLog instance = new FileLog();
    /**
     * Computed once at class load, so every file written in one run shares this name. The path is
     * a plain concatenation with directory, so the directory value needs its trailing separator.
     */
    private static final String fileName = "LINE_log_" + CommonUtils.timestampForFile() + ".txt";
    private static Thread writerThread = null;
    /**
     * Null until startWriter creates it; enqueue drops lines while it is null.
     */
    private Vector queue = null;
    private FileLogWriter writer = null;
    private boolean opened = false;
    /**
     * Defaults to a system property that may be null; ensureDirectory does nothing for null.
     */
    private String directory = System.getProperty("fileconn.dir.photos");

    public static FileLog getInstance() {
        return instance;
    }

    /**
     * Flushes the current writer and clears opened, so the next onLog opens a file under the new
     * directory. A file already written in the old directory is left in place.
     */
    public final void setDirectory(String directory) {
        if (!directory.equals(this.directory)) {
            opened = false;
            onFlush();
            ensureDirectory(directory);
            this.directory = directory;
        }
    }

    /**
     * Security or argument errors are swallowed. If one occurs before the queue is created, later
     * queued lines are dropped by enqueue.
     */
    private void startWriter() {
        try {
            String filePath = directory + fileName;
            ensureDirectory(directory);
            queue = new Vector();
            writer = new FileLogWriter(this, filePath);
            writerThread = new Thread(writer, "FileLogThread");
            writerThread.start();
            return;
        } catch (SecurityException e) {
            return;
        } catch (IllegalArgumentException e) {
            return;
        }
    }

    /**
     * Creates the directory when it does not exist. Closing explicitly and then clearing conn
     * means the finally block only handles a connection left open by an exception.
     */
    private static void ensureDirectory(String directory) {
        if (directory == null) {
            return;
        }
        FileConnection conn = null;
        try {
            if (!(conn = (FileConnection) Connector.open(directory)).exists()) {
                conn.mkdir();
            }
            conn.close();
            conn = null;
            return;
        } catch (IOException e) {
            Logger.log(e.toString());
            return;
        } finally {
            CommonUtils.closeQuietly(conn);
        }
    }

    /**
     * Example: with enabled false, the first call starts the writer and queues the line. With
     * enabled true, it truncates the file first, so earlier content is lost. Appending an empty
     * string turns a null log into the text "null" instead of failing in getBytes.
     */
    public final void onLog(String log) {
        String filePath;
        if (!opened) {
            if (enabled) {
                resetFile(filePath = directory + fileName);
            } else {
                startWriter();
            }
            opened = true;
        }
        if (enabled) {
            writeToFile(fileName, log, false);
            return;
        }
        enqueue(log + "");
    }

    /**
     * Truncates or creates the named file under the directory before writing, so that file holds
     * only this latest message.
     */
    public final void logToFile(String source, String log) {
        writeToFile(source, log, true);
    }

    /**
     * With forceOpen, the file is reset to empty before the message and its line break are
     * appended.
     */
    private void writeToFile(String source, String message, boolean forceOpen) {
        String filePath = directory + source;
        if (forceOpen) {
            resetFile(filePath);
        }
        writeBytes(filePath, message.getBytes());
    }

    /**
     * Uses the same monitor the writer thread waits on, so notifyAll wakes it to write the new
     * entry.
     */
    private synchronized void enqueue(String log) {
        if (queue == null) {
            return;
        }
        queue.addElement(log.getBytes());
        notifyAll();
    }

    /**
     * No notify is sent, so the writer sees the closing flag within its one-second wait. It still
     * writes every queued entry before its thread ends. The queue and the thread reference are
     * kept; only the writer is cleared.
     */
    public final void onFlush() {
        if (writer != null) {
            synchronized (this) {
                writer.closing = true;
            }
            if (writerThread != null) {
                try {
                    writerThread.join();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            writer = null;
        }
    }

    /**
     * Mode 3 is Connector.READ_WRITE. An existing file is truncated to zero bytes; a missing one
     * is created.
     */
    private static void resetFile(String filePath) {
        FileConnection file = null;
        try {
            if ((file = (FileConnection) Connector.open(filePath, 3)).exists()) {
                file.truncate(0);
                return;
            }
            file.create();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            CommonUtils.closeQuietly(file);
        }
    }

    /**
     * Opens the output stream at the current file size, so data is appended, followed by CRLF.
     * Streams closed explicitly are cleared so the finally block only closes what an exception
     * left open.
     */
    private static void writeBytes(String filePath, byte[] data) {
        FileConnection fc = null;
        OutputStream os = null;
        try {
            fc = (FileConnection) Connector.open(filePath, 3);
            os = fc.openOutputStream(fc.fileSize());
            os.write(data);
            os.write("\r\n".getBytes());
            os.flush();
            os.close();
            os = null;
            fc.close();
            fc = null;
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            CommonUtils.closeQuietly(os);
            CommonUtils.closeQuietly(fc);
        }
    }

    static void createFile(String filePath) {
        resetFile(filePath);
    }

    static Vector getQueue(FileLog logger) {
        return logger.queue;
    }

    static void appendBytes(String filePath, byte[] data) {
        writeBytes(filePath, data);
    }
}
