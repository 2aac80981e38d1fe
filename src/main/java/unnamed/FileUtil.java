/*
 * Wraps file URLs in static helpers that each open a FileConnection, do one query or change, and
 * close the connection in a finally block or catch handler. The query helpers swallow IOException
 * and fall back to 0 or false. createDirectory and deleteFile retry up to three times with a 100
 * ms pause and count each failed try in ErrorStats. deleteRecursive walks a tree, calling itself
 * for subdirectory entries and deleteFile for everything else.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class FileUtil {
    /**
     * Used to tell directory entries from files in listings; falls back to "/" when the property
     * is unset.
     */
    private static final String fileSeparator
            = System.getProperty("file.separator") != null
            ? System.getProperty("file.separator")
            : "/";
    /**
     * Gets a file size.
     *
     * @return a file size
     */
    public static long fileSize(String url) {
        FileConnection fConn = null;
        try {
            fConn = (FileConnection) Connector.open(url, Connector.READ);
            if (fConn.exists()) {
                return fConn.fileSize();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CommonUtils.closeQuietly(fConn);
        }
        // A missing file and a failed open both give 0, so a caller cannot tell them apart from an
        // empty file.
        return 0;
    }

    public static boolean exists(String url) {
        FileConnection fConn = null;
        try {
            fConn = (FileConnection) Connector.open(url, Connector.READ);
            return fConn.exists();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CommonUtils.closeQuietly(fConn);
        }
        return false;
    }

    public static void createDirectory(String url) {
        IOException rethrew = null;
        // Up to three attempts; only IOException is retried, and anything else propagates at once.
        // rethrew holds the last failure and is cleared after a good pass, so two failures then a
        // success end the loop with createFailures raised by 2 and nothing thrown.
        for (int i = 0; i < 3; i++) {
            FileConnection fConn = null;
            try {
                fConn = (FileConnection) Connector.open(url, Connector.READ_WRITE);
                if (!fConn.exists()) {
                    fConn.mkdir();
                }
                rethrew = null;
            } catch (IOException e) {
                e.printStackTrace();

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                ErrorStats.createFailures++;
                rethrew = e;
            } finally {
                CommonUtils.closeQuietly(fConn);
            }

            if (rethrew == null) {
                break;
            }
        }

        if (rethrew != null) {
            // After three failed attempts the last IOException escapes unchecked, so callers can
            // receive it although the method declares no throws clause.
            throw sneakyThrow(rethrew);
        }
    }

    public static void deleteRecursive(String url) {
        FileConnection fConn = null;
        try {
            fConn = (FileConnection) Connector.open(url, Connector.READ_WRITE);
            if (fConn.exists()) {
                // Child names are appended directly to url, so url needs a trailing separator;
                // entries that end in the separator are subdirectories and are recursed into.
                Enumeration enum2 = fConn.list();
                while (enum2.hasMoreElements()) {
                    String fileName = (String) enum2.nextElement();

                    if (!fileName.endsWith(fileSeparator)) {
                        deleteFile(url + fileName);
                        continue;
                    }

                    deleteRecursive(url + fileName);
                }
                // Children are removed first because FileConnection.delete needs a directory to be
                // empty.
                fConn.setWritable(true);
                fConn.delete();
            }
            fConn.close();
        } catch (Exception e) {
            try {
                if (fConn != null) {
                    fConn.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file.
     *
     * @param fullPath a full path with file name
     */
    public static void deleteFile(String fullPath) {
        // Up to three attempts, and a missing file counts as success. The finally close runs
        // before continue starts the next try, and after three failures the method returns without
        // signalling.
        for (int i = 0; i < 3; i++) {
            FileConnection fConn = null;
            try {
                fConn = (FileConnection) Connector.open(fullPath, Connector.READ_WRITE);
                boolean e = fConn.exists();
                if (e) {
                    fConn.delete();
                }
            } catch (Exception exception) {
                exception.printStackTrace();

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
                ErrorStats.deleteFailures++;
                continue;
            } finally {
                CommonUtils.closeQuietly(fConn);
            }

            return;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so the original checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
