package unnamed;

/**
 * Base class for list cells. A cell holds its text, its index, the parent
 * list, its attached and selected state and optional user data. Subclasses
 * override the empty hook methods to add their own behaviour.
 */
public class Cell implements Orderable {

    /**
     * Attached state of cell
     */
    boolean attached;

    /**
     * cell content
     */
    String text;

    /**
     * Index given to the cell at construction
     */
    int index;

    /**
     * Parent list
     */
    ListWidget parent;

    /**
     * Selected state of cell
     */
    boolean checked;

    /**
     * Developer data
     */
    private Object userData;

    /**
     * State id
     */
    private int state;

    /**
     * Cache index, valid if >= 0
     */
    int cacheIndex = -1;

    /**
     * Index of cell in list
     */
    int listIndex = -1;

    /**
     * Reference to additional extensions
     */
    private ListCellCache extras = null;

    /**
     * Creates a cell with empty text.
     *
     * @param parent The list which owns the cell
     * @param index  The index of the cell
     */
    public Cell(ListWidget parent, int index) {
        // Both constructors share one initialization path, so a cell made this way has empty text.
        this(parent, index, "");
    }

    /**
     * Creates a cell with the given text.
     *
     * @param lst The list which owns the cell
     * @param idx The index of the cell
     * @param txt The text of the cell
     */
    public Cell(ListWidget lst, int idx, String txt) {
        // A new cell is detached and unselected. cacheIndex and listIndex start at -1, meaning
        // "not in a cache" and "no list position yet".
        this.userData = null;
        this.state = 0;
        this.attached = false;
        this.checked = false;
        this.cacheIndex = -1;
        this.listIndex = -1;
        this.extras = null;
        this.parent = lst;
        this.index = idx;
        this.text = txt;
    }

    /**
     * Retrieve parent list which owns the cell
     *
     * @return The parent list which owns the cell
     */
    public final ListWidget getParent() {
        return this.parent;
    }

    /**
     * Retrieve the index of cell
     *
     * @return The index of cell
     */
    public final int getIndex() {
        return this.index;
    }

    /**
     * Set the text of cell
     *
     * @param text The text for cell
     */
    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Retrieve text of cell
     *
     * @return The text of cell
     */
    public final String getText() {
        return this.text;
    }

    /**
     * Retrieve the cache index of cell
     *
     * @return The cache index or -1
     * if the cell is not found in cache
     */
    public final int getCacheIndex() {
        return this.cacheIndex;
    }

    /**
     * Sets the state id of the cell.
     *
     * @param state the state for cell
     */
    public final void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the state id of the cell.
     *
     * @return state of cell
     */
    public final int getState() {
        return this.state;
    }

    /**
     * Allow developer keeping track of data. The data is not touched by the
     * cell.
     *
     * @param data The data developer want to store
     */
    public final void setUserData(Object data) {
        this.userData = data;
    }

    /**
     * Retrieve data stored at cell.
     *
     * @return the data stored at cell
     */
    public final Object getUserData() {
        return this.userData;
    }

    /**
     * Returns the position of cell in layout. If the parent list has a model,
     * the index of the cell in that model is returned, else the list index.
     *
     * @return Index in format 0 to (cellcount in layout)
     */
    public final int getLayoutIndex() {
        // With a model, the position comes from the model's indexOf, which gives -1 for a detached
        // or absent cell. Without a model the stored listIndex is used, and it stays -1 until it
        // is assigned.
        if (this.parent != null && this.parent.getModel() != null) {
            return this.parent.getModel().indexOf(this);
        } else {
            return this.listIndex;
        }
    }

    /**
     * Returns the position of cell in list.
     *
     * @return Index in format 0 to (cellcount in layout)
     */
    public final int getListIndex() {
        return this.listIndex;
    }

    /**
     * Returns if the cell is selected.
     *
     * @return True if cell is currently selected
     */
    public final boolean isSelected() {
        return this.checked;
    }

    /**
     * Marks the cell as attached.
     */
    final void attach() {
        // Attaching is idempotent, so calling it twice changes nothing further.
        if (!this.attached) {
            this.attached = true;
        }
    }

    /**
     * Detaches the cell if it is attached: calls onDetach() and clears the
     * attached and selected state.
     */
    final void detach() {
        // Only an attached cell is detached, so onDetach runs at most once per attach.
        if (!this.attached) {
            return;
        }
        // The hook runs before the flags are cleared, so it still sees the cell as attached and
        // keeps its selection state.
        this.onDetach();
        this.attached = false;
        // Detaching also drops the selection.
        this.checked = false;
    }

    /**
     * If the cell is not selected, notifies onSelectionChanged(true) and marks
     * it selected; otherwise notifies onSelectionChanged(false).
     */
    public final void toggleSelected() {
        // The hook is called before checked is set, so onSelectionChanged(true) still sees
        // isSelected() return false.
        if (!this.checked) {
            this.onSelectionChanged(true);
            this.checked = true;
        } else {
            this.onSelectionChanged(false);
        }
    }

    /**
     * Called when cell is activated.
     */
    public void onActivate() {
    }

    /**
     * Retrieve the priority of content. This method is intended to be
     * overridden by subclasses to provide custom logic.
     *
     * @return prio The priority of content. Set level 0 by default.
     */
    public int getPriority() {
        // Every cell has the same priority unless a subclass overrides this.
        return 0;
    }

    /**
     * Asks the parent list to repaint this cell.
     */
    public final void requestRedraw() {
        // A cell without a parent list is never repainted through this call.
        if (this.parent == null) {
            return;
        }
        this.parent.repaintItem(this);
    }

    /**
     * Compares this cell with the given object.
     *
     * @param obj The object to compare with
     * @return 0 by default
     */
    public int compareForSort(Object obj) {
        // Cells compare as equal here unless a subclass overrides this.
        return 0;
    }

    /**
     * Calls onDeselect() and clears the selected state if requested.
     *
     * @param b whether to clear the selected state
     */
    final void deselect(boolean b) {
        // onDeselect runs on every call; only clearing the checked flag depends on b.
        this.onDeselect();
        if (b) {
            this.checked = false;
        }
    }

    /**
     * Returns the extras object, creating it on first use.
     *
     * @return the extras object
     */
    public final ListCellCache getExtras() {
        // The extras object is created lazily on first use. Later calls return the same instance.
        if (this.extras == null) {
            this.extras = new ListCellCache();
        }
        return this.extras;
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param l1 cell x location
     * @param t2 cell y location
     */
    public void onLayout(int l1, int t2) {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void init() {
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param oldState a state value
     */
    public void onStateChange(int oldState) {
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param compoCell a related cell
     */
    public void onChildChanged(Cell compoCell) {
    }

    /**
     * Called by toggleSelected() with the new selection state.
     *
     * @param b the new selection state
     */
    public void onSelectionChanged(boolean b) {
    }

    /**
     * Called by deselect().
     */
    public void onDeselect() {
    }

    /**
     * Called when the press on this cell's row was held.
     */
    public void onLongPress(int index) {
    }

    /**
     * Called when an attached cell is detached.
     */
    public void onDetach() {
    }
}
