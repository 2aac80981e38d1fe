package unnamed;

/**
 * Told by the application event manager when the application is reset, paused or resumed.
 */
public interface LifecycleListener {
	void onReset();

	void onPause();

	void onResume();
}
