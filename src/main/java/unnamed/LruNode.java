/*
 * One key, value pair in LruMap's doubly linked list; prev points toward the head and next toward
 * the tail.
 */
package unnamed;

final class LruNode {
    Object key   = null;
    Object value = null;
    LruNode next = null;
    LruNode prev = null;

    LruNode(LruMap owner, Object key, Object value) {
        clearLinks();
        this.key = key;
        this.value = value;
    }

    final void clearLinks() {
        prev = next = null;
    }

    public final String toString() {
        return key + ":" + value;
    }
}
