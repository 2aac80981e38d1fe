package unnamed;

/**
 * Shared progress listener that discards updates, for calls that need one.
 */
public final class NullListener implements ProgressListener2 {
    public static NullListener instance = new NullListener();

    public final void onProgress(long total, long current) {
    }
}
