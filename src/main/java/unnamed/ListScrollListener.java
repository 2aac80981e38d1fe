/*
 * Passes each pair of int events to the list's updateItemAfterChange.
 */
package unnamed;

final class ListScrollListener implements IntEventListener {
    private ListWidget owner;

    private ListScrollListener(ListWidget owner) {
        super();
        this.owner = owner;
    }

    public final void handleIntEvent(int first, int second) {
        this.owner.updateItemAfterChange(first, second);
    }

    /**
     * The marker is ignored; it only tells this constructor apart from the private one.
     */
    ListScrollListener(ListWidget owner, byte marker) {
        this(owner);
    }
}
