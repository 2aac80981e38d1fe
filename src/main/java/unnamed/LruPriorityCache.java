/*
 * Caches key, value pairs in PriorityBucket objects, one for each distinct priority, each with its
 * own LruMap. Most public methods lock on the cache, but size and setEvictionListener do not. put
 * finds or creates the bucket and evicts through removeOldest, which takes the least recent entry
 * of the last non-empty bucket. Lookups and removals scan the buckets from first to last and stop
 * at the first bucket that answers.
 */
package unnamed;

import java.util.Vector;

/**
 * LRU cache split into priority buckets; when full, entries are evicted
 * from the last bucket.
 */
public final class LruPriorityCache {
    private int capacity = 0;

    private Vector buckets = new Vector();
    private EvictionListener evictionListener = null;

    public LruPriorityCache(int capacity) {
        this.capacity = capacity;
    }

    public final void setCapacity(int capacity) {
        synchronized (this) {
            this.capacity = capacity;
        }
    }

    public final int size() {
        int size = 0;
        for (int i = 0; i < buckets.size(); i++) {
            LruMap map = ((PriorityBucket) buckets.elementAt(i)).map;
            size += map.size();
        }
        return size;
    }

    public final void put(Object key, Object value, int priority) {
        synchronized (this) {
            PriorityBucket pb = null;
            for (int i = 0; i < buckets.size(); i++) {
                PriorityBucket tmp_pb = (PriorityBucket) buckets.elementAt(i);
                if (tmp_pb.priority == priority) {
                    pb = tmp_pb;
                    break;
                }
            }
            // The new bucket is appended and CommonUtils.sortWith reorders the list, which decides
            // which bucket removeOldest treats as last.
            if (pb == null) {
                pb = new PriorityBucket(this, priority);
                this.buckets.addElement(pb);
                CommonUtils.sortWith(buckets, false);
            }
            // A key already at the head of this bucket only has its value replaced, and no
            // eviction check runs.
            if (pb.map.containsKey(key)) {
                pb.map.setHeadValue(value);
                return;
            }
            // Eviction follows any put that changed the list, whether the key is new or moved,
            // whenever the total is then at or above capacity; with capacity 3, a third distinct
            // key brings size to 3 and removeOldest runs at once.
            if (pb.map.put(key, value)
                    && size() >= this.capacity) {
                this.removeOldest(true);
            }
        }
    }

    public final boolean putIfRoom(Object key, Object value, int priority) {
        synchronized (this) {
            // Refuses when the total already reaches capacity, even for a present key; otherwise
            // it delegates to put, whose own eviction check still applies.
            if (this.capacity <= size()) return false;
            this.put(key, value, priority);
            return true;
        }
    }

    public final void remove(Object key, boolean notifyException) {
        synchronized (this) {
            for (int i = 0; i < buckets.size(); i++) {
                PriorityBucket pb = (PriorityBucket) buckets.elementAt(i);
                // Only the first bucket holding the key loses it; with notifyException true the
                // eviction listener receives the value.
                if (pb.map.remove(key, notifyException)) {
                    break;
                }
            }
        }
    }

    public final Object get(Object key) {
        synchronized (this) {
            for (int i = 0; i < buckets.size(); i++) {
                PriorityBucket pb = (PriorityBucket) buckets.elementAt(i);
                // A stored null value looks like a miss, so the search continues into later
                // buckets; a hit also moves the entry to the head of its bucket.
                Object got = pb.map.get(key);
                if (got != null) {
                    return got;
                }
            }
            return null;

        }
    }

    public final void clear() {
        clearEntries(true);
    }


    /**
     * Empties every bucket, notifying each value when the flag is true, then drops the buckets
     * themselves, so priorities start fresh.
     */
    public final void clearEntries(boolean notifyException) {
        synchronized (this) {
            for (int i = 0; i < buckets.size(); i++) {
                PriorityBucket pb = (PriorityBucket) buckets.elementAt(i);
                pb.map.clear(notifyException);
                pb.map = null;
            }
            this.buckets.removeAllElements();
        }
    }

    public final String toString() {
        String output = "[LRUPriorityCacheMap]" + '\n';
        synchronized (this) {
            for (int i = 0; i < buckets.size(); i++) {
                PriorityBucket pb = (PriorityBucket) buckets.elementAt(i);
                output += "================= PRIORITY : " + pb.priority
                        + "(" + pb.map.size() + ")"
                        + " ========================" + '\n';
                output += pb.map.toString();
            }

        }
        return output;
    }

    public final void setEvictionListener(EvictionListener l) {
        this.evictionListener = l;
    }

    /**
     * Takes the tail of the last bucket that holds entries. Buckets are never dropped when they
     * empty, so empty ones at the end are passed over.
     */
    public final Object removeOldest(boolean notifyException) {
        synchronized (this) {
            for (int i = this.buckets.size() - 1; i >= 0; i--) {
                PriorityBucket pb = (PriorityBucket) this.buckets.elementAt(i);
                if (pb != null && pb.map.size() > 0) {
                    return pb.map.removeTail(notifyException);
                }
            }
            return null;
        }
    }

    public final Vector values() {
        Vector values = new Vector();
        synchronized (this) {
            for (int i = 0; i < buckets.size(); i++) {
                PriorityBucket pb = (PriorityBucket) buckets.elementAt(i);
                pb.map.collectKeys(values);
            }
        }
        return values;
    }

    public final Vector keys() {
        Vector keys = new Vector();
        synchronized (this) {
            for (int i = 0; i < buckets.size(); i++) {
                PriorityBucket pb = (PriorityBucket) buckets.elementAt(i);
                pb.map.collectValues(keys);
            }
        }
        return keys;
    }

    /**
     * Only the value reaches the listener, and nothing happens when no listener is set.
     */
    final void notifyEviction(Object key, Object value) {
        if (this.evictionListener != null) {
            this.evictionListener.onEvicted(value);
        }
    }

}
