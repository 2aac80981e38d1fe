package unnamed;

/**
 * Simple lru cache list node.
 */
final class LruNode2 {

    /**
     * Reference to cell
     */
    Cell cell;

    /**
     * Pointers to previous/next node
     */
    LruNode2 prev;

    /**
     * Pointers to previous/next node
     */
    LruNode2 next;

    /**
     * Create a node for the given cell with no links.
     */
    LruNode2(LruCellCache c, Cell cell) {
        // The node starts unlinked. The cache argument is not kept.
        this.reset();
        this.cell = cell;
    }

    /**
     * Resets all node values back to initial values.
     */
    final void reset() {
        this.prev = null;
        this.next = null;
    }
}
