package unnamed;

/**
 * The CellModel holds the cells of a list. While the model is attached, cells
 * become attached when they are added, inserted or replaced, and registered
 * listeners are notified of replaced cells.
 */
public abstract class CellModel {

    /**
     * Attached state of model
     */
    private boolean attached;

    /**
     * Registered listeners notified of changes in the model.
     */
    private EventListenerList listeners;

    /**
     * Constructor
     */
    public CellModel() {
        this.attached = false;
        this.listeners = new EventListenerList();
    }

    /**
     * Retrieve cell at index Beginning a 0
     *
     * @param index The index to retrieve the cell for
     * @return the cell found at index
     */
    public abstract Cell getCell(int index);

    /**
     * Returns cell count in layout
     *
     * @return amount of cells within layout
     */
    public abstract int getCount();

    /**
     * Adds a listener to the event listener list to listen to data/content
     * changes in model
     *
     * @param listener
     */
    public final void addListener(IntEventListener listener) {
        this.listeners.addListener(listener);
    }

    /**
     * Removes a listener from the event listener list
     *
     * @param listener
     */
    public final void removeListener(IntEventListener listener) {
        this.listeners.removeListener(listener);
    }

    /**
     * Notifies the listeners of this model of a change, if the model is
     * attached.
     *
     * @param type  The value for what kind of change occurred.
     * @param index The index of the changed cell.
     */
    protected final void fireItemsMoved(int type, int index) {
        // While the model is detached, events are dropped, not queued.
        if (!this.attached) {
            return;
        }
        // Note the argument order: index first, then type.
        this.listeners.fireEvent(index, type);
    }

    /**
     * Adds a cell at the end of model cell list
     *
     * @param cell The cell to add
     */
    public final void addCell(Cell cell) {
        // The cell is appended before it is attached, so it is already in the list when attach
        // runs.
        this.appendCell(cell);
        this.notifyAttach(cell);
    }

    /**
     * Moves a cell to a new index position.
     *
     * @param cell     The cell to move
     * @param newIndex The new index for cell
     * @return true if successfully moved
     */
    public boolean moveCell(Cell cell, int newIndex) {
        if (cell == null) {
            return false;
        }
        // Indices past the end are clamped to the count, which means the cell is appended.
        if (newIndex > this.getCount()) {
            newIndex = this.getCount();
        }
        int oldIndex;
        // indexOf gives -1 for a cell that is absent or detached; such a cell is only inserted. An
        // unchanged position returns false and leaves the list untouched.
        if ((oldIndex = this.indexOf(cell)) == newIndex) {
            return false;
        }
        if (oldIndex >= 0) {
            this.removeAt(oldIndex);
            // Removing from an earlier position shifts later positions down by one. Example: count
            // 5, moving from 1 to 4 leaves count 4 and a target of 3.
            if (oldIndex < newIndex) {
                newIndex--;
            }
        }
        // If the adjusted index equals the count, append instead of insert. Example: count 5,
        // target 9 is clamped to 5, removing from 1 leaves count 4 and target 4, so the cell is
        // appended.
        if (newIndex != this.getCount()) {
            this.insertAt(cell, newIndex);
        } else {
            this.appendCell(cell);
        }
        this.notifyAttach(cell);
        return true;
    }

    /**
     * Insert a cell into model cell list at the given index.
     *
     * @param cell  The cell to insert
     * @param index the index at which to place cell
     */
    public void insertCell(Cell cell, int index) {
        this.insertAt(cell, index);
        this.notifyAttach(cell);
    }

    /**
     * Remove a cell from model cell list at index and detach it.
     */
    public final void removeCell(int index) {
        // The cell is fetched before removal, because afterwards the index no longer refers to it.
        // A null cell is only removed.
        final Cell cell = this.getCell(index);
        this.removeAt(index);
        if (cell != null) {
            cell.detach();
        }
    }

    /**
     * Clears the cells of the model.
     */
    public abstract void clearCells();

    /**
     * Sets the ready state of the model.
     *
     * @param ready the ready state
     */
    public abstract void setReady(boolean ready);

    /**
     * Replaces the cell at specified index by another cell.
     *
     * @param index The index in cell list where cell has to be replaced
     * @param cell  The new cell
     */
    public final void replaceCellAt(int index, Cell cell) {
        Cell oldcell;
        // The old cell is detached before it is replaced, so its onDetach runs while it is still
        // in the model.
        if ((oldcell = this.getCell(index)) != null) {
            oldcell.detach();
        }
        this.setCellAt(cell, index);
        // Listeners get type 2 with the replaced index, and only while the model is attached.
        this.fireItemsMoved(2, index);
        // The new cell starts unselected. checked is cleared directly, without calling
        // onSelectionChanged or onDeselect.
        cell.checked = false;
        this.notifyAttach(cell);
    }

    /**
     * Searches the given cells index in the cell list. It uses the cells
     * listIndex attribute so most of the times it will need no cycle to exit
     * the algorithm.
     *
     * @param cell The cell to look the index for
     * @return the index of cell either given by cells listIndex or -1 for cell
     * not found in the current model
     */
    public int indexOf(Cell cell) {
        try {
            // A detached cell counts as absent even if it is in the list.
            if (!cell.attached) {
                return -1;
            }
            // listIndex is only a hint. If it is out of range or points at another cell, the list
            // is searched.
            if (cell.listIndex < 0 || cell.listIndex >= this.getCount() || this.getCell(cell.listIndex) != cell) {
                // The search starts three before the hint to catch small shifts, scans to the end,
                // then wraps over the skipped prefix. Example: hint 10 scans 7 to the end, then 0
                // to 6.
                final int startindex = Math.max(0, cell.listIndex - 3);
                int i = startindex;
                while (i < this.getCount()) {
                    if (this.getCell(i) == cell) {
                        return i;
                    }
                    i++;
                }
                // A search that started at 0 has already covered the whole list.
                if (startindex <= 0) {
                    return -1;
                }
                i = 0;
                while (i < startindex) {
                    if (this.getCell(i) == cell) {
                        return i;
                    }
                    i++;
                }
                return -1;
            }
            return cell.listIndex;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Marks the model as attached and attaches all cells.
     */
    public final void enableAll() {
        // The model is marked attached first, so cells added from here on are attached as they
        // come in.
        this.attached = true;
        int i = 0;
        while (i < this.getCount()) {
            // getCell must return non-null for every index below getCount.
            this.getCell(i).attach();
            i++;
        }
    }

    /**
     * Marks the model as detached and detaches all cells.
     */
    public final void disableAll() {
        // The model is marked detached first, so any fireItemsMoved call during the loop is
        // dropped.
        this.attached = false;
        int i = 0;
        while (i < this.getCount()) {
            this.getCell(i).detach();
            i++;
        }
    }

    /**
     * Attaches the cell if the model is attached.
     */
    protected final void notifyAttach(Cell cell) {
        // A cell added while the model is detached stays detached until enableAll.
        if (this.attached) {
            cell.attach();
        }
    }

    /**
     * Detaches the cell if it is attached.
     */
    protected static void detachCell(Cell cell) {
        if (cell.attached) {
            cell.detach();
        }
    }

    /**
     * Removes cell at index from cell list.
     *
     * @param index The index at the cell will be removed
     */
    protected abstract void removeAt(int index);

    /**
     * Abstract interface to insert given cell at index into cell list
     *
     * @param cell  The cell to insert
     * @param index the index to insert
     */
    protected abstract void insertAt(Cell cell, int index);

    /**
     * Abstract interface to add given cell to end of cell list
     *
     * @param cell The cell that has to be added
     */
    protected abstract void appendCell(Cell cell);

    /**
     * Replace cell at index from cell list
     *
     * @param cell  The cell that will replace cell at index
     * @param index the index
     */
    protected abstract void setCellAt(Cell cell, int index);
}
