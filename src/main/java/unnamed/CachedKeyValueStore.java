/*
 * Wraps another StorageAccess with an in-memory copy of its entries. The first call of any public
 * method pulls the whole backing map into the cache. After that, reads come from the cache, while
 * writes and removals go to both the cache and the backing store. One lock guards the cache and
 * the loaded flag, but calls into the backing store are made with it released. loadCache and save
 * therefore track in a local flag whether they hold the lock, so it ends balanced on every path.
 */
package unnamed;

import java.util.Enumeration;

public final class CachedKeyValueStore implements StorageAccess {
    /**
     * Backing store; after the one full read by loadCache it is only written to or removed from.
     */
    private StorageAccess store;
    /**
     * Mirror of the backing store's entries, filled by loadCache and kept in step by save and
     * remove; read and changed only while lock is held.
     */
    private NullSafeMap cache = new NullSafeMap();
    /**
     * Set true once the cache has been filled; nothing in this class sets it back.
     */
    private boolean loaded = false;
    private LightRecursiveLock lock = new LightRecursiveLock();

    public CachedKeyValueStore(StorageAccess storageAccess) {
        this.store = storageAccess;
    }

    /**
     * The backing store is read unlocked, so a slow read does not block other users. Two threads
     * can read at once; only the first to finish copies its result into the cache.
     */
    private void loadCache() {
        this.lock.lock();
        // True while this thread holds the lock, so the finally block unlocks only when a lock is
        // outstanding.
        boolean locked = false;

        try {
            locked = true;
            if (!this.loaded) {
                // The backing store is read without holding the lock
                locked = false;
                this.lock.unlock();
                NullSafeMap map = this.store.getStore();
                locked = true;
                this.lock.lock();
                // Returning here leaves locked true, so the finally block releases the lock taken
                // just above.
                if (this.loaded) {
                    return;
                }

                Object key;
                for (Enumeration keys = map.keys(); keys.hasMoreElements(); this.cache.put(key, map.get(key))) {
                    key = keys.nextElement();
                }

                this.loaded = true;
                return;
            }

            // Already loaded: clearing the flag makes finally skip its unlock, and the unlock
            // after the try block balances the lock() at the top.
            locked = false;
        } finally {
            if (locked) {
                this.lock.unlock();
            }

        }

        this.lock.unlock();
    }

    /**
     * An absent key gives null rather than defaultValue, and a present key gives the cached array
     * instance itself.
     */
    public final byte[] load(String key, byte[] defaultValue) {
        this.loadCache();
        this.lock.lock();
        byte[] res = null;

        try {
            if (this.cache.containsKey(key)) {
                res = (byte[]) this.cache.get(key);
            }
        } finally {
            this.lock.unlock();
        }

        return res;
    }

    /**
     * Builds a new map in two passes: keys are copied under the lock with null values, then each
     * value is filled through load, which takes and releases the lock per key. A key removed by
     * another thread in between ends up with a null value.
     */
    public final NullSafeMap getStore() {
        this.loadCache();
        NullSafeMap tmpmap = new NullSafeMap();
        this.lock.lock();

        try {
            Enumeration keys = this.cache.keys();

            while (keys.hasMoreElements()) {
                tmpmap.put((String) keys.nextElement(), (Object) null);
            }
        } finally {
            this.lock.unlock();
        }

        Enumeration tmpKeys = tmpmap.keys();

        while (tmpKeys.hasMoreElements()) {
            String key = (String) tmpKeys.nextElement();
            tmpmap.put(key, this.load(key, (byte[]) null));
        }

        return tmpmap;
    }

    /**
     * Writes through only when the key is new or the array differs from the cached one; the cache
     * is updated under the lock, and the store is written after releasing it.
     */
    public final void save(String key, byte[] bytes) {
        this.loadCache();
        boolean locked = false;
        this.lock.lock();

        try {
            locked = true;
            if (!this.cache.containsKey(key)) {
                this.cache.put(key, bytes);
                locked = false;
                this.lock.unlock();
                this.store.save(key, bytes);
                // Re-locking before the return keeps locked true, so the finally block does the
                // matching unlock.
                locked = true;
                this.lock.lock();
                return;
            }

            // Arrays compare by identity, so a new array with the same bytes is still written,
            // while the very array already cached writes nothing; null bytes for a cached key
            // throws NullPointerException.
            if (!bytes.equals(this.cache.get(key))) {
                this.cache.put(key, bytes);
                locked = false;
                this.lock.unlock();
                this.store.save(key, bytes);
                locked = true;
                this.lock.lock();
                return;
            }

            // Unchanged value: nothing is written, and the unlock after the try block releases the
            // lock instead of finally.
            locked = false;
        } finally {
            if (locked) {
                this.lock.unlock();
            }

        }

        this.lock.unlock();
    }

    /**
     * The key leaves the cache under the lock and the backing store after releasing it, as in save.
     */
    public final void remove(String key) {
        this.loadCache();
        this.lock.lock();
        try {
            this.cache.remove(key);
        } finally {
            this.lock.unlock();
        }
        this.store.remove(key);
    }
}
