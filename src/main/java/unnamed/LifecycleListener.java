package unnamed;

/**
 * Told by the ApplicationEventManager when the application pauses (media playback starts),
 * resumes, or resets on shutdown.
 */
public interface LifecycleListener {
    void onPause();

    void onResume();

    void onReset();
}
