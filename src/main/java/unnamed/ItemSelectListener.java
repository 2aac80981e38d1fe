package unnamed;

/**
 * Told by a ListWidget about selections, long presses, clicks on its message line and reaching
 * the end of the list.
 */
public interface ItemSelectListener {
    void onItemSelected(Cell item, int index);

    void onItemLongPressed(int index);

    void onMessageClicked();

    /**
     * The list reached its last item and dropped its cells; the listener fills the model again.
     */
    void notifyChanged();

    /**
     * A cell widget inside a row was chosen; position is the widget's place in the row.
     */
    void cellSelected(Cell item, int index, int position, int itemIndex);
}
