package unnamed;

/**
 * Told when a folding list header (a SelectableItem) is opened, closed or tapped, and when the
 * number of items under it changes.
 */
public interface Listener {
    void onChanged(SelectableItem item);

    void itemCountChanged(SelectableItem item, int count);
}
