package unnamed;

/**
 * Called from ConnInfoScanner.notifyChanged on the notifying thread, outside the ConnInfoScanner lock.
 */
public interface ConnInfoListener {
    void onChanged();
}
