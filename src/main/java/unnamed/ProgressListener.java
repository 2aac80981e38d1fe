package unnamed;

/**
 * Told of progress as (total, step), or of a change as two numbers, on the event thread through a
 * ListenerList.
 */
public interface ProgressListener {
    void onProgress(int total, int step);
}
