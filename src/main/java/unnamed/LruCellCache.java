package unnamed;

/**
 * Implements a Last Recently Used cache of cells as a doubly linked list with
 * the most recently used cell at the head.
 */
final class LruCellCache {

    /**
     * Reference to first (newest entry)
     */
    private LruNode2 head;

    /**
     * Reference to last (oldest entry)
     */
    private LruNode2 tail;

    /**
     * Internal cache entry counter
     */
    private int count;

    /**
     * Internal maximum size value
     */
    private int maxSize;

    /**
     * Reference to backlink to holder
     */
    private CacheHolder owner;

    /**
     * Create a new LRU cache with the given maximum size.
     */
    public LruCellCache(CacheHolder owner, int maxSize) {
        this.owner = owner;
        this.head = null;
        this.tail = null;
        this.count = 0;
        this.maxSize = 10;
        this.maxSize = maxSize;
    }

    /**
     * Increases/Decrease the size of cache.
     *
     * @param size The new cache size
     */
    final void setMaxSize(int size) {
        this.maxSize = size;
        while (this.count > this.maxSize && this.tail != null) {
            LruNode2 evict = this.tail;
            this.unlink(this.tail);
            if (this.owner.listener != null) {
                this.owner.listener.onEvicted(evict.cell);
            }
        }
    }

    /**
     * Marks the cell as most recently used by moving it to the head of the list
     * if not already the most recently used. If the list is full and an item
     * not previously stored, the last element in the list will be automatically
     * evicted.
     *
     * @param cell the cell to move to the head of the list
     */
    final void add(Cell cell) {

        // Touching the current head is a no-op: nothing is relinked and the count stays the same.
        if (this.head != null && this.head.cell == cell) {
            return;
        }

        // A count above maxSize means the list bookkeeping is inconsistent. Stop here rather than
        // link more nodes.
        if (this.maxSize < this.count) {
            throw new IllegalStateException("count is invalid : maxSize=" + this.maxSize + ", count=" + this.count);
        }

        LruNode2 link = null;
        // For a hit, unlink decrements count and the relink below increments it, so the count is
        // unchanged.
        if ((link = this.find(cell)) != null) {
            this.unlink(link);
        } else {
            // Only a new cell at full size evicts. The oldest node is removed before the listener
            // is told, so the listener sees a cache without it. Example: maxSize 2 holding [B, A];
            // adding C evicts A, leaving [C, B].
            if (this.maxSize <= this.count && this.tail != null) {
                // The tail is captured first, because unlink moves the tail to the previous node.
                // reset keeps the node's cell, so evict.cell stays valid.
                LruNode2 evict = this.tail;
                this.unlink(this.tail);
                if (this.owner.listener != null) {
                    this.owner.listener.onEvicted(evict.cell);
                }
            }
            link = new LruNode2(this, cell);
        }
        if (this.head != null) {
            this.head.prev = link;
            link.prev = null;
            link.next = this.head;
        } else {
            // In an empty list the new node is both head and tail.
            this.tail = link;
        }
        this.head = link;
        this.count++;
    }

    /**
     * Clears the cache of all stored elements.
     */
    final void clear() {
        LruNode2 old_next;
        LruNode2 old = this.head;
        // next is read before reset, because reset clears the node's links.
        for (; old != null; old = old_next) {
            old_next = old.next;
            old.reset();
        }
        this.head = null;
        this.tail = null;
        this.count = 0;
    }

    /**
     * Removes the node from the links and decreases the count. Puts the node to
     * reset.
     */
    private void unlink(LruNode2 rm) {

        // Handles head, tail and middle nodes alike. For a single node, both head and tail become
        // null.
        if (rm.prev != null) {
            rm.prev.next = rm.next;
        }
        if (rm.next != null) {
            rm.next.prev = rm.prev;
        }
        if (rm == this.head) {
            this.head = rm.next;
        }
        if (rm == this.tail) {
            this.tail = rm.prev;
        }
        // The removed node is left with no links into the list.
        rm.reset();
        this.count -= 1;
    }

    /**
     * Tries to find the given cell in the cache.
     *
     * @return the node associated with the cell or null
     */
    private LruNode2 find(Cell cell) {
        // Linear search from newest to oldest. Cells are matched by identity (==), not equals.
        LruNode2 old = this.head;

        while (old != null) {
            if (old.cell == cell) {
                return old;
            }
            old = old.next;
        }
        return null;
    }

    /**
     * Returns a string containing all the current nodes in the cache, from
     * newest to oldest.
     *
     * @return string containing the cached entries
     */
    public final String toString() {
        String list = "";

        LruNode2 old = this.head;
        while (old != null) {
            // Each node adds "[node] <==> ", so the text ends with a trailing separator and a
            // newline. An empty cache gives just "\n".
            list = list + "[" + old + "] <==> ";
            old = old.next;
        }
        return list + "\n";
    }
}
