package unnamed;

/**
 * Called from the playback thread. Positions are milliseconds since playback started.
 */
public interface PlaybackListener {
    public void onState(Object requestKey);

    public void onPosition(Object requestKey, long position);

    public void onFinished(Object requestKey, boolean errorFlag);
}
