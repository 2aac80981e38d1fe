package unnamed;

/**
 * Called once per transition between no call and in call, outside the notifier's lock.
 */
public interface CallStateObserver {
	void onCallStarted();

	void onCallEnded();
}
