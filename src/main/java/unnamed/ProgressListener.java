package unnamed;

/**
 * Told of a step in a progression as two ints (what happened, and a value); a text field reports
 * its text changes and its submit this way.
 */
public interface ProgressListener {
    void onProgress(int kind, int value);
}
