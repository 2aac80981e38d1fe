package unnamed;

/**
 * Told by DisplayStateManager when the display goes off (onPlay) or on again (onStop), and which
 * form is on top when it changes.
 */
public interface MediaStateListener {
    void onPlay();

    void onStop();

    void onTrackChanged(Form form);
}
