/*
 * Pairs a priority with its own LruMap and orders buckets by ascending priority: 2 against 5 gives
 * -1, equal priorities give 0, and a null argument counts as smaller.
 */
package unnamed;

final class PriorityBucket implements Orderable {
    int priority = -1;
    LruMap map = null;

    PriorityBucket(LruPriorityCache parent, int priority) {
        this.priority = priority;
        this.map = new LruMap(parent);
    }

    public final int compareForSort(final Object object) {
        PriorityBucket bucket = (PriorityBucket) object;
        if (bucket == null) return 1;
        if (this.priority == bucket.priority) {
            return 0;
        }
        return this.priority > bucket.priority ? 1 : -1;
    }
}
