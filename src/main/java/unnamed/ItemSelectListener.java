package unnamed;

/**
 * Told by a ListWidget about selections, long presses, clicks on its message line and reaching
 * either end of the list.
 */
public interface ItemSelectListener {
    void onItemSelected(Cell item, int index);

    void onItemLongPressed(int index);

    void onMessageClicked();

    void onFirstItemReached();

    void onLastItemReached();
}
