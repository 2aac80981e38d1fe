/*
 * Keeps cells in a Vector and reports each change through fireItemsMoved, passing 2 for a
 * replacement, 1 for an append or insert and 0 for a removal.
 */
package unnamed;

import java.util.Vector;

public final class ItemList extends CellModel {
	private Vector items = new Vector();

	public final int getCount() {
		return items.size();
	}

	protected final void setCellAt(Cell cell, int index) {
		items.setElementAt(cell, index);
		fireItemsMoved(2, index);
		if (cell != null)
			cell.listIndex = index;
	}

	protected final void appendCell(Cell cell) {
		items.addElement(cell);
		fireItemsMoved(1, items.size() - 1);
		cell.listIndex = items.size() - 1;
	}

	protected final void insertAt(Cell cell, int index) {
		// Indexes above size are ignored; the event fires before the cell learns its new
		// listIndex.
		if (index <= items.size()) {
			items.insertElementAt(cell, index);
			fireItemsMoved(1, index);
			cell.listIndex = index;
		}
	}

	public final void removeAt(int index) {
		if (index < items.size() && index >= 0) {
			items.removeElementAt(index);
			fireItemsMoved(0, index);
		}
	}

	public final void clearCells() {
		// Loops until empty, so removeCell(0) must shrink items each time.
		while (items.size() > 0) {
			removeCell(0);
		}
	}

	public final Cell getCell(int index) {
		Cell item = null;

		if (index < items.size() && index >= 0) {
			item = (Cell) items.elementAt(index);
			// listIndex is refreshed on read because inserts and removals shift later cells.
			if (item != null)
				item.listIndex = index;
		}

		return item;
	}

	public final void setReady(boolean ready) {
		VectorSorter.sort(items, ready);
	}
}
