package unnamed;

/**
 * Base of the file-backed byte streams. Its static counters count open connections and failed
 * file operations.
 */
public abstract class ErrorStats implements ByteStream {
    public static int openCount = 0;
    public static int deleteErrors = 0;
    public static int truncateErrors = 0;
    public static int createFailures = 0;
    public static int deleteFailures = 0;
}
