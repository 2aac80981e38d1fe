package unnamed;

/**
 * Holds an LRU cache of cells and an optional listener which is notified when
 * the cache evicts a cell.
 */
public final class CacheHolder {

    /**
     * Interface to notify on cache items eviction.
     */
    EvictionListener2 listener = null;

    /**
     * The LRU replacement cache implementation.
     */
    LruCellCache cache = null;

    /**
     * Create a new cache.
     *
     * @param maxLen not used; the cache is created with a maximum size of 2
     */
    public CacheHolder(int maxLen) {
        // The cache keeps a back-reference to this holder so it can reach the eviction listener,
        // which may be null.
        this.cache = new LruCellCache(this, 2);
    }

    /**
     * Returns the string content of this cache.
     *
     * @return string containing all cache objects
     */
    public final String toString() {
        // Lists the cached cells from newest to oldest.
        return this.cache.toString();
    }
}
