package unnamed;

/**
 * Listener notified when a cell is evicted from the cache.
 */
public interface EvictionListener2 {
    /**
     * Callback for notifications on item eviction. The callback method will be
     * called when the cache evicts an item so interested parts can be notified
     * accordingly.
     *
     * @param cell the object that was evicted
     */
    public void onEvicted(Cell cell);

}
