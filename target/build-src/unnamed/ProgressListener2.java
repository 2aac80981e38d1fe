package unnamed;

/**
 * Receives progress as two longs. NullListener names them total and current.
 */
public interface ProgressListener2 {
    void onProgress(long j, long j2);
}
