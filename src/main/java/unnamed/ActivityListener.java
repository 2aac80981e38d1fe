package unnamed;

/**
 * Told by CallStatusManager when the phone's call status turns active or inactive.
 */
public interface ActivityListener {
    void onActive();

    void onInactive();
}
