package unnamed;

/**
 * Told by a ListWidget (the screen that shows the list registers itself with
 * setSelectionListener) about a chosen row, a long press, a click on the list's message line, a
 * widget chosen inside a row, and the end of the list, after which the list's cells are dropped
 * and the listener fills the model again.
 */
public interface CellListener
{
	void onItemSelected(Cell item, int index);

	void onItemLongPressed(int index);

	void onMessageClicked();

	void cellSelected(Cell item, int index, int position, int itemIndex);

	void notifyChanged();
}
