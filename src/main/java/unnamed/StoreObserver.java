package unnamed;

/**
 * Asked by a record that is full to free room before an entry is evicted.
 */
public interface StoreObserver {
    void prune();
}
