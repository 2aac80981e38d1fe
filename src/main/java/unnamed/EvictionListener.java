package unnamed;

/**
 * Told of each value that an LruPriorityCache drops.
 */
public interface EvictionListener {
    void onEvicted(Object value);
}
