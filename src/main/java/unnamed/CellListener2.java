package unnamed;

/**
 * Listener for cell selection changes.
 */
public interface CellListener2 {

    /**
     * Notify on cell selection changes.
     *
     * @param sender   The sending widget
     * @param cell     The cell which changed
     * @param index    The index of cell in list
     * @param selected <code>true</code> if selected, <code>false</code> if
     *                 deselected
     */
    public void onCellChanged(Widget sender, Cell cell, int index, boolean selected);

}
