package unnamed;

/**
 * Called from hr.notifyChanged on the notifying thread, outside the hr lock.
 */
public interface ConnInfoListener {
    void onChanged();
}
