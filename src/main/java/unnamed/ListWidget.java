/*
 * Scrollable list component that lays out, paints and selects the cells of a CellModel, with a
 * ListCellManager measuring, building, drawing and vetting each cell. Each cell's ListCellCache
 * (from getExtras) caches its height, gap and y offset. When a value is missing it is derived from
 * a neighbour or summed from the top. Paint uses these values to find the first visible item and
 * draws only the items that meet the clip. Selection, relayout, repaint and end-reached notices
 * are often posted through MessageSender to repaintCallback instead of being applied at once.
 * beginBatchUpdate/endBatchUpdate defer selection and layout until the batch ends. Keys, pointer
 * events, a 600 ms long-press task and a fling animation all feed moveSelection, setSelectedIndex
 * and scrollToItem, and a timed overlay message can be painted over the list.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.file.IllegalModeException;

/**
 * A scrollable list widget that supports item selection, touch gestures,
 * and custom cell rendering.
 */
public class ListWidget extends Component implements Actionable {

    /**
     * When true, the focus index and key navigation use lastSelectedIndex instead of the selected
     * index, and moveSelection keeps stepping past unselectable items instead of stopping on the
     * first one it reaches.
     */
    private static boolean useStoredIndex = true;
    /**
     * Cells shown by the list; while null, getSize is 0, getSelectedIndex is -1 and paint draws
     * nothing.
     */
    private CellModel model;
    /**
     * Measures, builds, draws and vets cells; while null, every item reports height 0 and no item
     * is selectable, so selection and scrolling calls return early.
     */
    private ListCellManager listener = null;
    /**
     * Receives an ActionEvent from fireItemAction every time the list is active, before any
     * selection callback runs.
     */
    private EventListenerList eventQueue = new EventListenerList();
    /**
     * Non-null exactly while registered with the model; resetLayout reads it as the flag for
     * whether to register again afterwards.
     */
    private ListScrollListener modelListener;

    /**
     * Source object of the action events fired by this list.
     */
    private Object eventSource = this;
    private boolean numericKeysEnabled = true;
    /**
     * Remaining pixel offset of a key-driven smooth scroll; repeatMove sets it to 60 per step in
     * the move direction and updateScrollMomentum decays it to 0. While it is non-zero,
     * autoScrollStep and checkScrollBounds do nothing and paint stops deferring the selected item.
     */
    private int flingOffset;
    private int selectedIndex = -1;
    /**
     * Cell at selectedIndex as captured by setSelectedIndex; updateItemAfterChange follows its
     * layout index so the selection stays on the same cell after insertions.
     */
    private Cell selectedItem = null;

    /**
     * Index the key navigation currently stands on.
     */
    private int lastSelectedIndex = 0;
    /**
     * Starting size of flingOffset, also used as the animator's end value; flingOffset is
     * recomputed from the animator's value against it.
     */
    private int flingDistance;
    private FlingAnimator flingAnimation;
    /**
     * Item under the last pointer press, or -1 once a drag moves more than 10 pixels, a tap is
     * handled or a long press fires.
     */
    private int pressedIndex = -1;
    /**
     * firstSelectableIndex and lastSelectableIndex are computed by updateSelectableRange on
     * non-touch screens; moveSelectionToVisible uses them to decide which end of the list to enter
     * at.
     */
    private int firstSelectableIndex = -1;
    private int lastSelectableIndex = -1;
    private boolean shown = false;
    /**
     * During a batch, the lowest index whose relayout was requested; endBatchUpdate relays out
     * from it once.
     */
    private int pendingLayoutIndex = -1;
    /**
     * Viewport height at the previous onLayout; a different height triggers scrolling the focus
     * item back into view.
     */
    private int lastScrollPos = -1;
    /**
     * Selection requested during a batch, applied by endBatchUpdate; -1 means none.
     */
    private int pendingIndex = -1;
    private boolean batchUpdate = false;
    private CellListener selectionListener = null;
    private boolean alwaysSelectable = false;
    private boolean selectionEnabled = true;
    private boolean autoScrollOnShow = true;
    private boolean keepItemState = false;
    /**
     * When positive, onLayout sets the list height to this value.
     */
    private int initialScrollY = -1;
    /**
     * When positive, it is the height of every item and, with itemGap, lets getItemOffsetY compute
     * index times (height plus gap) without measuring or caching.
     */
    private int fixedItemWidth = -1;
    /**
     * When positive, it replaces the per-item gap that the listener would report.
     */
    private int itemGap = -1;
    /**
     * Starts at -1 and becomes 1 through markLayoutDirty; scrollToItem uses it as the scroll
     * direction when an item is taller than the viewport and no direction was given.
     */
    private int layoutFlag = -1;
    private NativeHandle debugFont = NativeHandle.create(0, 1, 8);
    /**
     * fpsStartTime, frameCount and fpsText hold the frame-rate counter drawn by paint while debug
     * output is on.
     */
    private long fpsStartTime = -1L;
    private int frameCount = 0;
    private String fpsText = "0.0";
    private static boolean debugEnabled = false;
    private NativeHandle titleFont = NativeHandle.create(0, 1, 8);
    private String message;
    private String messageTitle;
    private int messagePadding = 5;
    private int messageX = -1;
    private int messageY = -1;
    private int messageWidth = -1;
    private int messageHeight = 30;
    /**
     * Reset to -1 by showTitledMessage and otherwise read and written only through messageStepOf
     * and setMessageStep.
     */
    private int messageStep = -1;
    /**
     * False until paintMessage has fitted the message to the width once; the fitted text then
     * replaces message, so later paints reuse it.
     */
    private boolean messageTruncated = false;
    /**
     * Runs a ListPressTask every 100 ms for a message shown with a positive delay; cancelled by
     * dismissMessage or replaced by the next timed message.
     */
    private Timer messageTimer = null;
    private boolean messageAutoHide = true;
    private MultilineLabel emptyLabel = null;
    /**
     * lastScrollCheck and stuckCount let updateScrollMomentum detect a scroll position that stays
     * unchanged and in range for more than 10 calls, then force checkScrollBounds.
     */
    private int lastScrollCheck = -1;
    private int stuckCount = 0;
    /**
     * Timer created on the first press and reused; pressTask is the pending long-press task. Both
     * are read and changed under the list's lock.
     */
    private Timer pressTimer = null;
    private TimerTask pressTask = null;
    /**
     * lastReachedLastIndex/lastReachedFirstIndex and the two times below stop the end-reached
     * notices from repeating for the same index or more than once a second; hiding, resetLayout
     * and setModel reset the indices.
     */
    private int lastReachedLastIndex = -1;
    private int lastReachedFirstIndex = -1;
    private long firstReachedTime = -1L;
    private long lastReachedTime = -1L;
    /**
     * Passed to listener.scrollBy when a listener is set; changed only through setCacheSize.
     */
    private int itemLRUCacheSize = 30;

    /**
     * Whether the list is scrollable; by default only on touch devices.
     */
    private boolean scrollable = AppConfig.touchEnabled;
    /**
     * Height and index of the last item paint found visible; isItemNearViewport estimates its
     * range from them and setModel resets both to -1.
     */
    private int visibleItemHeight = -1;
    private int visibleItemIndex = -1;
    /**
     * pressX and pressY are where the last press hit an item; the 10-pixel drag threshold is
     * measured from them.
     */
    private int pressX = -1;
    private int pressY = -1;
    /**
     * Set true only when the listener rejects a drag of the pressed item; a release then never
     * counts as a tap.
     */
    private boolean pressMoved = false;

    /**
     * Time of the last release; a press within 100 milliseconds of it keeps the previous pressed index.
     */
    private long lastPressTime = -1L;
    /**
     * Target of every MessageSender dispatch from this list; the posted codes are handled by
     * ListActionListener, which gets this list.
     */
    private TaskVisitor repaintCallback = new ListActionListener(this);

    public ListWidget() {
        // Starts with a new ItemList model; no listener is set yet.
        this(new ItemList());
    }

    /**
     * setModel runs before any listener exists, so if the model has cells its attempt to select
     * index 0 returns false and selectedIndex stays -1.
     */
    private ListWidget(CellModel listModel) {
        setTypeName("List");
        setModel(listModel);
        setFocusable(true);
        setHeight(AppConfig.screenHeight);
    }

    public final int getItemLRUCacheSize() {
        return itemLRUCacheSize;
    }

    public final void setItemLRUCacheSize(int itemLRUCacheSize) {
        // The field is left unchanged here; the value is posted to repaintCallback with code 9.
        MessageSender.dispatchMessage(
                "List::setItemLRUCacheSize",
                9,
                new Integer(itemLRUCacheSize),
                this.repaintCallback,
                false
        );
    }

    /**
     * Sets a fixed size for all items, so the item positions need not be measured one by one.
     *
     * @param itemWidth fixed item size
     * @param gap       gap between items
     */
    public final void setItemSize(int itemWidth, int gap) {
        // Nothing is invalidated: getItemHeight and getItemOffsetY test fixedItemWidth before any
        // cache. With itemWidth 40 and gap 4, item 3 starts at (40 + 4) * 3 = 132.
        this.fixedItemWidth = itemWidth;
        this.itemGap = gap;
    }

    public final void setInitialScrollY(int initialScrollY) {
        this.initialScrollY = initialScrollY;
        invalidateLayout(true);
    }

    public final boolean isScrollable() {
        return this.scrollable;
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Displays the list and, on non-touch devices, scrolls to the selected cell.
     */
    final void onShow() {
        // shown is set first so the model listener is registered and later resetLayout calls know
        // the list is on screen.
        shown = true;
        invalidateLayout(true);
        addModelListener();
        super.onShow();
        if (this.listener != null) {
            ListCellManager listener = this.listener;
        }
        updateLayoutMetrics();

        // On non-touch screens the stored selection is applied again with isolation, so an item
        // that is no longer selectable is not selected; scrollDir -1 then centres it when it fits,
        // else aligns its bottom with the viewport's.
        int selIndex = getSelectedIndex();
        if (selIndex >= 0 && !AppConfig.touchScreen) {
            if (setSelectedIndex(selIndex, false, 0, true) && this.selectionEnabled) {
                scrollToItem(selIndex, -1);
            }
        }
    }

    private void updateLayoutMetrics() {
        // messageWidth is the full width, so messageX is always 0; width 240 gives (240 - 240) / 2
        // = 0.
        this.messageWidth = getWidth();
        this.messageX = (getWidth() - this.messageWidth) / 2;
    }

    protected final void onLayout() {
        if (this.initialScrollY > 0) {
            setHeight(this.initialScrollY);
        }
        // Clamps scrollY into 0..contentHeight - height; content 500, height 300 and scrollY 260
        // give 200.
        if (getScrollY() < 0) {
            setScrollY(0);
        } else if (getContentSize().getHeight() - getHeight() < getScrollY()) {
            setScrollY(Math.max(0, getContentSize().getHeight() - getHeight()));
        }
        super.onLayout();
        // The message bar occupies the bottom messageHeight pixels of the list.
        this.messageY = getY() + (getHeight() - this.messageHeight);
        // Only when the viewport height changed since the last layout is the focus item scrolled
        // back to the centre.
        if (this.listener != null
                && this.model != null
                && isLaidOut()
                && isShown()
                && this.lastScrollPos != getHeight()) {
            int focusIndex = getFocusIndex();
            // This early return skips updating lastScrollPos, so the same check runs again on the
            // next layout.
            if (!isItemSelectable(focusIndex)) {
                return;
            }
            if (focusIndex >= 0) {
                scrollToItem(focusIndex, 0);
            }
        }
        this.lastScrollPos = getHeight();
        updateLayoutMetrics();
    }

    /**
     * Hides the list and releases its cells.
     */
    final void onHide() {
        super.onHide();
        DisplayManager displayManager = getDisplayManager();
        this.shown = false;

        // The message, the long-press task and then the whole press timer are stopped before the
        // early return below, so no timer outlives the hidden list.
        dismissMessage();
        cancelPressTimer();
        synchronized (this) {
            if (this.pressTimer != null) {
                this.pressTimer.cancel();
                this.pressTimer = null;
            }
        }
        // When there is no display manager or it is temporary, cells and the model listener are
        // kept as they are.
        if (displayManager == null || displayManager.isTemporary()) {
            return;
        }
        if (this.listener != null) {
            this.listener.hideCells();
        }
        removeModelListener();
        if (this.listener != null) {
            ListCellManager listener = this.listener;
            listener.showCells();
        }
        // shown is already false here, so resetLayout does not register the model listener again.
        resetLayout();
        this.lastReachedFirstIndex = -1;
        this.lastReachedLastIndex = -1;
    }

    public final int getScrollMode() {
        return 0;
    }

    /**
     * The viewport must have a positive height; otherwise, content taller than the viewport or
     * isAlwaysScrollable is enough.
     */
    public final boolean hasScrollableContent() {
        int contentHeight = getContentSize().getHeight();
        int viewportHeight = getHeight();
        return ((contentHeight > viewportHeight) || isAlwaysScrollable())
                && viewportHeight > 0;
    }

    /**
     * hasScrollableAncestor asks parents this question; this list itself always answers false.
     */
    public final boolean isPointerLocked() {
        return false;
    }

    public final int getSize() {
        if (this.model != null)
            return this.model.getCount();
        else
            return 0;
    }

    /**
     * setAlwaysSelectable makes all the cells selectable
     */
    public final void setAlwaysSelectable(boolean alwaysSelectable) {
        this.alwaysSelectable = alwaysSelectable;
    }

    public final void disableSelection(boolean selectionEnabled) {
        this.selectionEnabled = false;
    }

    public final void disableAutoScroll(boolean autoScrollOnShow) {
        this.autoScrollOnShow = false;
    }

    public final void enableKeepItemState(boolean keepItemState) {
        this.keepItemState = true;
    }

    /**
     * Set a listener to activate cell selection events.
     */
    public final void setSelectionListener(CellListener listener) {
        this.selectionListener = listener;
    }

    public final CellListener getSelectionListener() {
        return this.selectionListener;
    }

    public final void disableMessageAutoHide(boolean messageAutoHide) {
        this.messageAutoHide = false;
    }

    /**
     * returns the list's currently selected index. returns -1 if there is no model.
     *
     * @return selected index value.
     */
    public final int getSelectedIndex() {
        if (this.model == null)
            return -1;
        else
            return this.selectedIndex;
    }

    /**
     * returns the currently selected item. returns null if nothing is selected.
     */
    public final Cell getSelectedItem() {
        if (this.model == null)
            return null;
        int index = getSelectedIndex();
        if (index >= 0 && index < this.model.getCount()) {
            return this.model.getCell(index);
        }
        return null;
    }

    /**
     * selectItemAt. selects the specified index. sets the focused attribute of the item
     * at the index to the provided focusIndex.
     */
    public final void selectItemAt(int index, int focusIndex) {
        // The focus index is stored in the item's cache right away, while the selection itself is
        // only posted.
        ListCellCache cache = getItemState(index);
        if (cache != null) {
            cache.setFocusIndex(focusIndex);
        }
        requestSelectedIndex(index);
    }

    public final void selectIndex(int index) {
        requestSelectedIndex(index);
    }

    /**
     * Just fires an event, which is handled in setSelectedIndex() method later.
     *
     * @param index
     */
    public final void requestSelectedIndex(int index) {
        // In a batch both fields change at once and endBatchUpdate later applies the selection;
        // otherwise the selection is posted with code 0 and takes effect when handled.
        if (this.batchUpdate) {
            this.pendingIndex = index;
            this.selectedIndex = index;
            return;
        }
        MessageSender.dispatchMessage(
                "List::setSelectedIndex",
                0,
                new Integer(index),
                this.repaintCallback,
                false
        );
    }

    /**
     * Selects without autoscroll or isolation check, so lastSelectedIndex and the scroll position
     * stay unchanged.
     */
    private void selectAndScroll(int index) {
        setSelectedIndex(index, false, 0, false);
    }

    /**
     * Returns true only when the index was applied. errorStep records the last stage reached so
     * the log line before the rethrow shows where a RuntimeException came from. Example: selected
     * 2, call (5, true, 1, false): lastSelectedIndex becomes 5, the cached images of 2 and 5 are
     * released, paintCell(5) runs and, if shown, the list scrolls down to 5.
     */
    public final boolean setSelectedIndex(int index, boolean autoScroll, int scrollDir, boolean isolate) {
        int errorStep = 0;
        try {
            // lastSelectedIndex is updated before any check, so it changes even when the index is
            // rejected below.
            if (autoScroll && this.selectionEnabled) {
                this.lastSelectedIndex = index;
            }
            errorStep = 1;
            // In a batch the index is stored but reported as not applied; endBatchUpdate applies
            // it.
            if (this.batchUpdate) {
                this.pendingIndex = index;
                this.selectedIndex = index;
                return false;
            }
            errorStep = 2;
            if (this.listener == null) {
                return false;
            }
            if (this.model == null) {
                return false;
            }
            if (index >= this.model.getCount()) {
                return false;
            }
            errorStep = 3;
            if (index < 0) {
                return false;
            }
            errorStep = 4;
            // isolate makes an unselectable index fail; without it any in-range index is taken.
            if (isolate && !isItemSelectable(index)) {
                return false;
            }
            errorStep = 5;
            boolean selChanged = false;
            if (index != getSelectedIndex()) {
                selChanged = true;
            }

            // Releasing both cached images makes the old and the new selected cell render again
            // with their new state.
            if (selChanged) {
                errorStep = 6;
                ListCellCache cache = getItemState(this.selectedIndex);
                if (cache != null) {
                    errorStep = 7;
                    cache.releaseImage();
                }
                errorStep = 8;
                ListCellCache cache1 = getItemState(index);
                if (cache1 != null) {
                    errorStep = 9;
                    cache1.releaseImage();
                }
            }
            errorStep = 10;
            this.selectedIndex = index;
            this.selectedItem = this.model.getCell(this.selectedIndex);
            errorStep = 11;
            if (this.listener != null && selChanged) {
                this.listener.paintCell(this, index);
            }
            errorStep = 12;
            // Scrolls only for an auto-scroll request while selection is enabled and the list is
            // on screen.
            if (this.selectionEnabled && autoScroll) {
                if (isShown()) {
                    scrollToItem(index, scrollDir);
                    requestRedraw();
                }
            }
            return true;
        } catch (RuntimeException e) {
            Logger.log("Debug XXXXXX List::setSelectedIndex " + errorStep);
            throw e;
        }
    }

    /**
     * Returns the selected item if the selected index is in the model's valid range.
     */
    public final Cell getSelectedItemIfValid() {
        if (this.model == null)
            return null;
        int index = getSelectedIndex();
        if (index < this.model.getCount() && index >= 0) {
            return this.model.getCell(index);
        }
        return null;
    }

    public final CellModel getModel() {
        return this.model;
    }

    /**
     * After the call of this method changes in the list are not committed.
     */
    public final synchronized void beginBatchUpdate() {
        // Nested calls are ignored, so pending values are cleared only when a batch starts.
        if (this.batchUpdate) {
            return;
        }
        this.pendingIndex = -1;
        this.pendingLayoutIndex = -1;
        this.batchUpdate = true;
    }

    /**
     * After the call of this method changes in the list are committed.
     */
    public final synchronized void endBatchUpdate() {
        if (!this.batchUpdate) {
            return;
        }
        // The flag is cleared first so relayoutItem and setSelectedIndex below act at once instead
        // of deferring again.
        this.batchUpdate = false;
        if (this.pendingLayoutIndex >= 0) {
            relayoutItem(this.pendingLayoutIndex);
            this.pendingLayoutIndex = -1;
        }
        if (this.model != null) {
            // A pending index past the end falls back to 0; with 10 items, pending 12 selects 0.
            if (this.pendingIndex >= 0) {
                if (this.pendingIndex >= this.model.getCount()) {
                    this.pendingIndex = 0;
                }
                setSelectedIndex(this.pendingIndex, true, 1, false);
                this.pendingIndex = -1;
            }
        }
        // Clamps the scroll once, after all deferred changes, to the content size they produced.
        if (getScrollY() > 0 && getContentSize().getHeight() - getHeight() < getScrollY()) {
            setScrollY(Math.max(0, getContentSize().getHeight() - getHeight()));
        }
        invalidateLayout(true);
        updateSelectableRange();
    }

    /**
     * Updates the layout and the selection after the item at the given index was changed (0) or inserted (1).
     */
    final void updateItemAfterChange(final int updateType, int index) {
        // Both update types clamp the index to the last item; with no items it becomes -1 and
        // relayoutItem ignores it.
        if (updateType == 0) {
            if (index >= getSize()) {
                index = getSize() - 1;
            }
        } else if (updateType == 1) {
            // An insertion makes a focusable list take the focus and passes the inserted cell to
            // listener.addContext.
            if (isFocusable() && !hasFocus()) {
                setFocus(true);
            }
            if (index >= getSize()) {
                index = getSize() - 1;
            }
            Cell item;
            if (this.model != null && (item = model.getCell(index)) != null) {
                if (this.listener != null)
                    this.listener.addContext(item);
            }
        }

        // Allows the last-item notice to fire again, since the end of the list may have moved.
        this.lastReachedLastIndex = -1;

        relayoutItem(index);

        // Keeps a valid selection: out of range goes to the last item, none goes to 0, otherwise
        // the selection follows selectedItem's layout index. If the selected cell's layout index
        // now reads 4 after an insert above it, 4 is requested.
        if (getSize() > 0) {
            if (this.selectedIndex >= getSize()) {
                requestSelectedIndex(getSize() - 1);
            } else if (this.selectedIndex < 0) {
                requestSelectedIndex(0);
            } else if (this.selectedItem != null) {
                if (this.selectedItem.getLayoutIndex() >= 0 && this.selectedItem.getLayoutIndex() < getSize())
                    requestSelectedIndex(this.selectedItem.getLayoutIndex());
                else
                    requestSelectedIndex(this.selectedIndex);
            }
        }

        // Clamped here only outside a batch; endBatchUpdate clamps at the end of one.
        if (!this.batchUpdate && getScrollY() > 0 && getContentSize().getHeight() - getHeight() < getScrollY()) {
            setScrollY(Math.max(0, getContentSize().getHeight() - getHeight()));
        }
        updateSelectableRange();
    }

    private void addModelListener() {
        // Idempotent: a second call while a listener exists adds nothing.
        if (this.modelListener == null) {
            this.modelListener = new ListScrollListener(this, (byte) 0);
            if (this.model != null)
                this.model.addListener(this.modelListener);
        }
    }

    private void removeModelListener() {
        if (this.modelListener != null) {
            if (this.model != null) {
                this.model.removeListener(this.modelListener);
            }
            this.modelListener = null;
        }
    }

    public final void resetLayout() {
        // Remembers whether the model was being listened to so the listener can be restored after
        // the cells are cleared.
        boolean isListeningEvents = this.modelListener != null;

        removeModelListener();
        if (this.listener != null) {
            this.listener.showCells();
        }
        if (this.model != null)
            this.model.clearCells();
        this.lastReachedFirstIndex = -1;
        this.lastReachedLastIndex = -1;
        // The listener is restored only if it was registered and the list is still shown; onHide
        // clears shown first, so after hiding it stays removed.
        if (isListeningEvents && this.shown)
            addModelListener();
    }

    public final void resetToFirst(boolean force) {
        if (this.model == null)
            return;
        // Marks the model ready and requests a relayout from the first item.
        this.model.setReady(true);
        relayoutItem(0);
    }

    /**
     * Sets the model. With keepItemState, items of the new model that match an item of the
     * old model by index, text and state are replaced by the old item.
     *
     * @param newModel
     */
    public final void setModel(CellModel newModel) {
        // Running off the EDT is only logged; the model is still replaced.
        checkAlive();
        if (!DisplayManager.getInstance().isEdtThread()) {
            Logger.warnTagged("List", "setModel should be called on edt. : " + this);
        }

        // Compares every new cell against every old cell, so the cost is the product of both
        // counts. When several old cells match, each replaces the new one in turn, so the last
        // match stays.
        if (this.keepItemState
                && this.model != newModel
                && this.model != null
                && newModel != null) {
            for (int k = 0; k < newModel.getCount(); k++) {
                Cell newItem = newModel.getCell(k);
                if (newItem.getText() != null && newItem.getText().length() > 0) {
                    for (int l = 0; l < this.model.getCount(); l++) {
                        Cell oldItem = this.model.getCell(l);
                        if (oldItem.getText() != null
                                && oldItem.getText().length() > 0
                                && oldItem.getIndex() == newItem.getIndex()
                                && oldItem.getText().equals(newItem.getText())
                                && oldItem.getState() == newItem.getState()) {
                            // The new cell is told about the old one before the old cell takes its
                            // place in the new model.
                            newItem.onChildChanged(oldItem);
                            newModel.replaceCellAt(k, oldItem);
                        }
                    }
                }
            }
        }
        if (this.model != null) {
            if (this.listener != null) {
                this.listener.showCells();
            }
            removeModelListener();
            // The scroll resets use the old model's content size, before the new model is laid
            // out.
            if (getContentSize().getHeight() < getScrollY() + getHeight()) {
                setScrollY(0);
            }
            if (getContentSize().getWidth() < getScrollX() + getWidth()) {
                setScrollX(0);
            }
            // The old model is disabled before it is dropped, and the new one enabled below.
            this.model.disableAll();
        }
        this.model = newModel;
        resetCellsFrom(0);
        this.lastReachedFirstIndex = -1;
        this.lastReachedLastIndex = -1;

        // The last-painted item belongs to the old model, so near-viewport checks report false
        // until the next paint.
        this.visibleItemHeight = -1;
        this.visibleItemIndex = -1;

        if (newModel != null) {
            newModel.enableAll();
            if (isShown())
                addModelListener();
        }
        // The old selection is kept if it fits the new model; selected 7 with a new model of 5
        // cells selects 0. Without a listener that call returns false and only lastSelectedIndex
        // changes.
        int oldindex = getSelectedIndex();
        if (newModel != null
                && newModel.getCount() > 0
                && (oldindex < 0 || oldindex >= newModel.getCount())) {
            setSelectedIndex(0, true, 0, false);
        }
        invalidateLayout(true);
        updateSelectableRange();
        requestRedraw();
    }

    public final void setListener(ListCellManager listener) {
        // The listener gets its owner, a layout pass and the cache size before it is stored;
        // passing null just clears the field.
        if (listener != null) {
            listener.setOwner(this);
            invalidateLayout(true);
            listener.scrollBy(this.itemLRUCacheSize);
        }
        this.listener = listener;
    }

    public final ListCellManager getListener() {
        return this.listener;
    }

    public final void setBounds(int x, int y, int width, int height, Component baseSheet) {
        // Bounds are ignored during a batch and, inside a scrollable ancestor, when the list is
        // not focusable.
        if (this.batchUpdate)
            return;
        if (hasScrollableAncestor(getParent())) {
            if (!isFocusable()) {
                return;
            }
        }

        // the list is never taller than its viewport
        if (height > getHeight()) {
            height = getHeight();
        }
        super.setBounds(x, y, width, height, baseSheet);
    }

    /**
     * Gaining focus fires the item action and then posts a redraw.
     */
    protected final void onFocusGained() {
        fireItemAction(true);
        requestRedraw();
    }

    /**
     * Taking the focus fires nothing (onFocusGained is this list's action).
     */
    final void focusGained() {
        onEnter();
    }

    /**
     * Key movement does not wrap; moveSelection gives up the focus past either end instead.
     */
    protected final boolean isCyclic() {
        return false;
    }

    /**
     * While the list keeps the focus after a key, the key moved inside it: the form moves no focus
     * (the list gives the focus up at its ends and on left/right).
     */
    public final boolean isBlocked() {
        return hasFocus();
    }

    /**
     * A list counts as selected while it holds the focus (the panels' row menus act on the
     * selected row only then).
     */
    public final boolean isSelected() {
        return hasFocus() || super.isSelected();
    }

    public final boolean isVisible() {
        return false;
    }

    public final void performAction() {
        onFocusGained();
    }

    public final void onKeyReleased(int keyCode) {
    }

    /**
     * Handle an action key.
     */
    /** Number keys 1 to 9 pick the first nine items only while this is on. */
    public void setInteractive(boolean interactive) {
        this.numericKeysEnabled = interactive;
    }

    /**
     * Without focus the key is ignored; an empty model gives the focus up. Keys 2, 5, 1 and 6 are
     * first offered to the listener, and a false result consumes them. 2 and 5 then give up the
     * focus, 6 moves one item forward and 1 one item back. 8 fires the item action.
     */
    public final void keyPressed(int keyCode) {
        if (!hasFocus()) {
            return;
        }
        if (this.model == null || this.model.getCount() <= 0) {
            setFocus(false);
            return;
        }
        int keyState = DisplayManager.getInstance().getKeyState(keyCode);
        int sel = getSelectedIndex();
        if (keyState == 2 || keyState == 5 || keyState == 1 || keyState == 6) {
            if (this.listener != null && !this.listener.handleKeyEvent(this, sel, keyState)) {
                return;
            }
            if (keyState == 2 || keyState == 5) {
                setFocus(false);
                return;
            }
        }
        // Moving past an end drops the focus in moveSelection; if no neighbour takes it in that
        // direction, the list takes it back through moveSelectionToVisible.
        if (keyState == 6 || keyState == 1) {
            moveSelection(getFocusIndex(), keyState == 6 ? 1 : -1);
            if (!hasFocus()
                    && ((keyState == 6 && getDownNeighbor() == null)
                    || (keyState == 1 && getUpNeighbor() == null))) {
                moveSelectionToVisible();
            }
        }
        if (keyState == 8) {
            fireItemAction(true);
            requestRedraw();
        } else if (this.numericKeysEnabled
                && keyState != 2
                && keyState != 5
                && keyState != 1
                && keyState != 6) {
            // keys 1 to 9 select the first nine items
            if (keyCode >= 49 && keyCode <= 57) {
                // keyCode 51 gives index 2; the action fires only when that item is selectable and
                // the selection is applied.
                int index = keyCode - 49;
                if (index < this.model.getCount()) {
                    if (setSelectedIndex(index, true, 0, true)) {
                        fireItemAction(true);
                    }
                }
            }
        }
    }

    private boolean hasScrollableAncestor(Container container) {
        // Walks every ancestor up to the root; any one that is pointer-locked or has scrollable
        // content makes the answer true.
        while (container != null) {
            boolean scrollableViewport = container.isPointerLocked();
            if (!scrollableViewport) {
                scrollableViewport = container.hasScrollableContent();
            }
            if (scrollableViewport) {
                return true;
            }
            container = container.getParent();
        }
        return false;
    }

    /**
     * Places the viewport at the position and size of the item at the given index.
     */
    private void layoutItem(int index, int width, Bounds v) {
        // Coordinates are relative to the list's content origin: x is padding 1 and y is padding 0
        // plus the item offset, so top padding 4 and offset 120 give y 124.
        BoxStyle s = getStyle();
        int top = s.getPaddingAt(0);
        int left = s.getPaddingAt(1);

        Size layoutParams = v.getSize();
        int height = getItemHeight(index);

        int y = getItemOffsetY(index);

        v.setX(left);
        v.setY(top + y);

        layoutParams.setHeight(height);
        layoutParams.setWidth(width);
    }

    /**
     * Paints the visible items into the specified canvas, the selected item last.
     *
     * @param g Graphics2 to paint the items into.
     */
    public final void paint(Graphics2 g) {
        // With no model nothing is drawn, and with an empty model only the empty text is, not the
        // overlay message.
        if (this.model == null) {
            return;
        }
        BoxStyle s = getStyle();
        int width = getWidth() - s.getPaddingAt(3) - s.getPaddingAt(1);

        int count = this.model.getCount();
        if (count == 0) {
            paintEmptyText(g);
            return;
        }

        int originX = getX();
        int originY = getY() - getScrollY();

        // After this translation, item positions from layoutItem are content coordinates and the
        // scroll is applied by the canvas.
        g.translate(originX, originY);

        Bounds v = new Bounds();

        int clipX = g.getClipWidth();
        int clipY = g.getClipHeight();
        int clipWidth = g.getWidth();
        int clipHeight = g.getHeight();

        boolean startPaint = false;

        getAbsoluteX();

        // Starts one item above the item at the clip's top. indexAtY returns -1 for a missing or
        // unselectable item, which makes the scan start from 0.
        int groupStart = Math.max(0, indexAtY(clipY + getAbsoluteY() - getScrollY()) - 1);

        int index3 = getSelectedIndex();
        boolean paintedSelected = false;
        for (int i = groupStart; i < count; i++) {
            // On non-touch screens with no fling, the selected item is skipped here and painted
            // after the loop, so it draws on top of its neighbours.
            if (i == index3 && this.flingOffset == 0 && !AppConfig.touchScreen) {
                // the selected item is painted after the others
                if (index3 != 0) {
                    startPaint = true;
                }
            } else {
                layoutItem(i, width, v);
                // Items are drawn while they meet the clip; the first item below the clip after
                // drawing has started ends the loop.
                if (v.intersects(clipX, clipY, clipWidth, clipHeight)) {
                    this.visibleItemIndex = i;
                    this.visibleItemHeight = v.getSize().getHeight();
                    Cell itemData = this.model.getCell(i);

                    itemData.toggleSelected();
                    ListCell itemRenderer = getItemRenderer(itemData, i, i == index3);
                    if (itemRenderer != null) {
                        if (i == index3) {
                            paintedSelected = true;
                        }
                        paintItem(g, itemData, i, itemRenderer, v.getX(), v.getY(), v.getSize().getWidth(), v.getSize().getHeight());

                        if (count - 1 == i) {
                            fireLastItemReached(i);
                        } else if (i == 0)
                            fireFirstItemReached(i);

                    }
                    startPaint = true;
                } else if (startPaint) {
                    break;
                }
            }
        }

        // The selected item is drawn last when the loop did not draw it: always on touch screens,
        // otherwise only when no fling is running.
        boolean needToPaintSelected = !paintedSelected
                && (
                AppConfig.touchScreen
                        || (this.flingOffset == 0 && this.model.getCount() > 0)
        );

        if (needToPaintSelected) {
            layoutItem(index3, width, v);
            if (v.intersects(clipX, clipY, clipWidth, clipHeight)) {
                this.visibleItemIndex = index3;
                this.visibleItemHeight = v.getSize().getHeight();
                Size layout = v.getSize();

                Cell itemData = model.getCell(index3);
                if (itemData != null) {
                    itemData.toggleSelected();
                    ListCell itemRenderer = getItemRenderer(itemData, index3, true);
                    if (itemRenderer != null) {
                        paintItem(g, itemData, index3, itemRenderer, v.getX(), v.getY(), layout.getWidth(), layout.getHeight());

                        if (count - 1 == index3) {
                            fireLastItemReached(index3);
                        } else if (index3 == 0)
                            fireFirstItemReached(index3);
                    }
                }
            }
        }

        if (ListWidget.isDebugEnabled()) {
            if (this.fpsStartTime == -1L) {
                this.fpsStartTime = System.currentTimeMillis();
            }
            this.frameCount++;
            long time = System.currentTimeMillis();
            long timeElapsed = time - this.fpsStartTime;
            // Once a second the rate is frames times 1000 over elapsed ms, cut to 4 characters: 45
            // frames in 1500 ms give "30.0".
            if (timeElapsed >= 1000L) {
                this.fpsText = String.valueOf((double) (this.frameCount * 1000.0F / timeElapsed));
                if (this.fpsText.length() > 4) {
                    this.fpsText = this.fpsText.substring(0, 4);
                }
                this.frameCount = 0;
                this.fpsStartTime = time;
            }

            g.setFont(this.debugFont);
            g.setColor(0xff0000);
            g.drawString(this.fpsText + ",c=" + ImageCache.getInstance().getCount()
                    + ",h=" + ImageCache.getInstance().getLruSize()
                    + ",o=" + AppConfig.lowMemoryCount
                    + ",w=" + AppConfig.pauseCount
                    + ",i=" + AppConfig.imageCount, 5, getScrollY() + 5);
        }

        // move canvas back
        g.translate(-originX, -originY);

        // The message is drawn after the translation is undone, so it is not offset by the list's
        // origin and scroll.
        if (this.message != null) {
            paintMessage(g);
        }
    }

    /**
     * Paints one item clipped to the list's inner area and restores the previous clip.
     */
    private void paintItem(Graphics2 g, Cell item, int index, ListCell renderer, int x, int y, int clipWidth, int clipHeight) {
        // The renderer fills the item slot minus its margins: a 200x50 slot with margins of 2
        // gives 196x46 at x+2, y+2.
        BoxStyle cellSkin = renderer.getStyle();
        int left = cellSkin.getMarginAt(1);
        int top = cellSkin.getMarginAt(0);

        renderer.setWidth(clipWidth - left - cellSkin.getMarginAt(3));
        renderer.setHeight(clipHeight - top - cellSkin.getMarginAt(2));

        renderer.setX(x + left);
        renderer.setY(y + top);

        int savedClipX = g.getClipWidth();
        int savedClipY = g.getClipHeight();
        int savedClipWidth = g.getWidth();
        int savedClipHeight = g.getHeight();

        int topPadding = getStyle().getPaddingAt(0);
        int clipBottom = savedClipY + savedClipHeight - getStyle().getPaddingAt(2);

        int border_x = renderer.getX();
        int border_width = renderer.getWidth();
        int border_y, border_height;
        // The clip starts 1 pixel above the renderer. A renderer reaching above the top padding is
        // cut at that edge, and one reaching below the bottom padding is cut at that line. With
        // top 0, padding 4, renderer y -10 and height 40, the clip starts at 3 and is 40 - 10 + 1
        // = 31 high.
        if (renderer.getY() < savedClipY + topPadding) {
            border_y = savedClipY + topPadding - 1;
            border_height = renderer.getHeight() - (savedClipY - renderer.getY()) + 1;
        } else if (renderer.getY() + renderer.getHeight() > clipBottom) {
            border_y = renderer.getY() - 1;
            border_height = clipBottom - renderer.getY() + 1;
        } else {
            border_y = renderer.getY() - 1;
            border_height = renderer.getHeight() + 1;
        }
        g.clipRect(border_x, border_y, border_width, border_height);

        this.listener.drawCell(g, item, renderer, index);

        g.fillRect(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
    }

    /**
     * ActionEvent listeners are notified whenever the list is active. The selection callback runs
     * only with a listener, items and a selection. When checkEdit is set, the listener must also
     * accept key state 8; the tap path passes false and skips that check.
     */
    private void fireItemAction(boolean checkEdit) {
        if (isActive()) {
            ActionEvent actionEvent = new ActionEvent(this.eventSource);
            this.eventQueue.notifyListeners(actionEvent);
            if (this.listener != null && this.model.getCount() > 0 && getSelectedIndex() >= 0) {
                boolean fire = false;
                if (!checkEdit || this.listener.handleKeyEvent(this, getSelectedIndex(), 8)) {
                    fire = true;
                }
                if (fire) {
                    int selIndex = getSelectedIndex();
                    Cell selItem = this.model.getCell(selIndex);
                    selItem.init();
                    if (this.selectionListener != null) {
                        this.selectionListener.onItemSelected(selItem, selIndex);
                    }
                }
            }
        }
    }

    private void updateSelectableRange() {
        // Touch screens, empty models and batches skip the scan; if no item is selectable, both
        // fields keep their previous values.
        if (AppConfig.touchScreen
                || this.model == null
                || this.model.getCount() <= 0
                || this.batchUpdate) {
            return;
        }
        int max = this.model.getCount();
        for (int x = 0; x < max; x++) {
            if (isItemSelectable(x)) {
                this.firstSelectableIndex = x;
                break;
            }
        }
        for (int index = max - 1; index >= 0; index--) {
            if (isItemSelectable(index)) {
                this.lastSelectableIndex = index;
                return;
            }
        }
    }

    /**
     * Returns the index the move started from. When that index is the first or last selectable one
     * and some component holds the focus, the last game action decides the entry point: 6 enters
     * at the first selectable item, 1 at the last.
     */
    private int moveSelectionToVisible() {
        int old;
        if (useStoredIndex) {
            old = this.lastSelectedIndex;
        } else {
            old = getSelectedIndex();
        }
        DisplayManager displayManager = getDisplayManager();
        Component focused;
        if ((old == this.firstSelectableIndex
                || old == this.lastSelectableIndex)
                && displayManager != null
                && (focused = displayManager.getFocused()) != null) {
            int viewportY = focused.getAbsoluteY();
            int gameAction = displayManager.getLastGameAction();
            if (viewportY < getAbsoluteY()) {
                if (gameAction == 6) {
                    old = this.firstSelectableIndex;
                } else if (gameAction == 1) {
                    old = this.lastSelectableIndex;
                }
            } else if (gameAction == 1) {
                old = this.lastSelectableIndex;
            } else if (gameAction == 6) {
                old = this.firstSelectableIndex;
            }
        }
        // The focus is taken before moving so moveSelection can drop it again if the target lies
        // past an end.
        setFocus(true);

        // A selectable start is selected in place. A visible unselectable one is stepped from in
        // the last action's direction, forward by default. An unselectable one off screen is only
        // checked in place.
        if (!isItemSelectable(old)) {
            if (isItemVisible(old)) {
                int scrollDir = 1;
                if (displayManager != null) {
                    int gameAction = displayManager.getLastGameAction();
                    if (gameAction == 6) {
                        scrollDir = 1;
                    } else if (gameAction == 1) {
                        scrollDir = -1;
                    }
                }
                moveSelection(old, scrollDir);
            } else {
                moveSelection(old, 0);
            }
        } else {
            moveSelection(old, 0);
        }

        return old;
    }

    /**
     * Releasing the cached image makes the selected cell render again with the list's new focus
     * state.
     */
    private void refreshSelectedItem() {
        ListCellCache itemState = getItemState(getSelectedIndex());
        if (itemState != null) {
            itemState.releaseImage();
            repaint();
        }
    }

    public final void setVisibleState(boolean visible) {
        super.setVisibleState(visible);
        if (visible) {
            refreshSelectedItem();
        }
    }

    protected final void onEnter() {
        super.onEnter();
        setFocus(true);
        // On non-touch screens with autoscroll on show, entering moves to a visible selectable
        // item; otherwise the selection is only posted again when it equals the focus index.
        if (!AppConfig.touchScreen) {
            if (this.autoScrollOnShow) {
                moveSelectionToVisible();
            } else if (getSelectedIndex() == getFocusIndex()) {
                requestSelectedIndex(getSelectedIndex());
            }
        }
        if (!AppConfig.touchScreen && this.listener != null) {
            this.listener.paintCell(this, getSelectedIndex());
        }
        refreshSelectedItem();
    }

    final void onExit() {
        // Leaving the list cancels any pending long press so it cannot fire after the exit.
        cancelPressTimer();
        if (this.listener != null) {
            ListCellManager listener = this.listener;
        }
        super.onExit();
        refreshSelectedItem();
    }

    protected final void selectAtY(int x, int y) {
        // y is an absolute screen coordinate; unselectable items give -1 and change nothing.
        int index = indexAtY(y);
        if (index >= 0) {
            selectAndScroll(index);
        }
    }

    /**
     * The timer is created once and reused. Any pending task is cancelled before a new one is
     * scheduled, so at most one long press is pending.
     */
    private synchronized void startPressTimer() {
        if (this.pressTimer == null) {
            this.pressTimer = new Timer();
        }
        cancelPressTimer();
        this.pressTask = new LongPressedTask(this, (byte) 0);
        this.pressTimer.schedule(this.pressTask, 600L);
    }

    private synchronized void cancelPressTimer() {
        if (this.pressTask != null) {
            this.pressTask.cancel();
            this.pressTask = null;
        }
    }

    public final void onPointerPressed(int x, int y) {
        // A tap on the message bar is consumed and never reaches the items.
        if (handleMessageClick(x, y)) {
            return;
        }
        int index = indexAtY(y);
        if (index >= 0) {
            // coordinates relative to the pressed cell
            int cloff = getItemOffsetY(index);
            int localX = x - getAbsoluteX();
            int localY = y - getAbsoluteY() + getScrollY() - cloff;
            if (this.listener != null) {
                this.listener.handleTouchEvent(this, index, localX, localY);
            }
            if (this.lastPressTime < 0L || System.currentTimeMillis() - this.lastPressTime >= 100L) {
                this.pressedIndex = index;
            }
            this.pressX = x;
            this.pressY = y;
            this.pressMoved = false;
            selectAndScroll(index);
        }
        super.onPointerPressed(x, y);

        // The long-press task starts even when no item was hit.
        startPressTimer();
    }

    public final void onPointerDragged(int x, int y) {
        int index;
        // A pressed item's drags go to the listener first. A rejected drag cancels the long press
        // and marks the press as moved; once moved, later drags are ignored.
        if (this.pressedIndex >= 0) {
            if (!this.listener.handleDragEvent(this, this.pressedIndex, x, y)) {
                cancelPressTimer();
                this.pressMoved = true;
                return;
            } else if (this.pressMoved) {
                return;
            }
        }
        // Each axis has its own 10-pixel threshold: a press at (100,100) dragged to (104,112)
        // moves 12 in y and counts as a drag.
        boolean pressMoved = Math.abs(this.pressY - y) > 10 || Math.abs(this.pressX - x) > 10;
        if (!pressMoved) {
            return;
        }
        this.pressedIndex = -1;
        cancelPressTimer();

        if (this.getParent() == null || this.getDisplayManager() == null)
            return;
        // With smooth scroll the parent scrolls the content; otherwise the item under the pointer
        // is selected as it passes.
        if (isSmoothScrollEnabled()) {
            super.onPointerDragged(x, y);
            return;
        }

        index = indexAtY(y);
        if (index >= 0) {
            selectAndScroll(index);
        }
    }

    public final void onPointerDrags(int[] x, int[] y) {
        // Handled like a release at the first point, but never as a tap.
        handlePointer(x[0], y[0], true);
    }

    public final void onPointerReleased(int x, int y) {
        handlePointer(x, y, false);
    }

    private void handlePointer(int x, int y, boolean drags) {
        // The release time lets a press within 100 ms keep the previous pressed index.
        this.lastPressTime = System.currentTimeMillis();
        cancelPressTimer();

        int index = indexAtY(y);
        // A tap needs a release over the same item that was pressed, with no rejected drag;
        // coordinates are taken relative to the selected item, which the press selected.
        if (!drags && index >= 0 && !this.pressMoved && index == this.pressedIndex) {
            this.pressedIndex = -1;
            int cloff = getItemOffsetY(getSelectedIndex());
            int localX = x - getAbsoluteX();
            int localY = y - getAbsoluteY() + getScrollY() - cloff;

            // If the listener takes the release, the item action fires without the edit check; a
            // tap the listener declines does nothing further, and the parent's release handling
            // does not run.
            if (this.listener != null && this.listener.handleReleaseEvent(this, getSelectedIndex(), localX, localY)) {
                fireItemAction(false);
                return;
            }
        } else {
            super.onPointerReleased(x, y);
        }
    }

    /**
     * Converts an absolute y into content coordinates and finds the item whose span contains it,
     * both edges inclusive. It first tries an estimate from the average item height: content 1000
     * with 20 items gives 50, so content y 375 tries item 7. Then it searches up to 15 items
     * forward and back from the estimate, and finally scans from the top. Unselectable or missing
     * items give -1.
     */
    private int indexAtY(int y) {
        int index;
        int bounds = y;
        bounds -= getAbsoluteY() - getScrollY();

        int updIndex = -1;
        if ((index = this.model.getCount()) > 0) {
            int viewHeight = getContentSize().getHeight();
            // estimate the index from the average item height
            int avgHeight = viewHeight / index;
            int estimate = (int) ((float) bounds / avgHeight);
            if (estimate >= 0 && estimate < index) {
                int cloff = getItemOffsetY(estimate);
                int height = getItemHeight(estimate);
                if (bounds >= cloff && bounds <= cloff + height) {
                    updIndex = estimate;
                } else {
                    int searchRange = 15;
                    for (int i = estimate, end = Math.min(index, estimate + searchRange); i < end; i++) {
                        int cloff1 = getItemOffsetY(i);
                        int itemHeight = getItemHeight(i);
                        if (bounds >= cloff1 && bounds <= cloff1 + itemHeight) {
                            updIndex = i;
                            break;
                        }
                    }

                    if (updIndex == -1) {
                        for (int i = estimate, end = Math
                                .max(0, estimate - searchRange); i >= end; i--) {
                            int cloff1 = getItemOffsetY(i);
                            int itemHeight = getItemHeight(i);
                            if (bounds >= cloff1 && bounds <= cloff1 + itemHeight) {
                                updIndex = i;
                                break;
                            }
                        }
                    }

                }
            }

            if (updIndex == -1) {
                for (int i = 0; i < index; i++) {
                    int cloff1 = getItemOffsetY(i);
                    int itemHeight = getItemHeight(i);
                    if (bounds >= cloff1 && bounds <= cloff1 + itemHeight) {
                        updIndex = i;
                        break;
                    }
                }
            }

        }
        index = updIndex;
        if (index >= 0 && index < getSize()) {
            if (isItemSelectable(index)) {
                return index;
            } else {
                return -1;
            }
        }
        return -1;
    }

    public final void markLayoutDirty(int layoutType) {
        // layoutFlag becomes 1, which scrollToItem then uses as the direction for items taller
        // than the viewport.
        this.layoutFlag = 1;
    }

    protected final Size calcPreferredSize() {
        // Height is the bottom of the last item plus its gap and the top and bottom padding:
        // offset 900, height 50, gap 4 and padding 2 + 2 give 958.
        int width = getWidth();
        int height = 0;
        if (this.model.getCount() > 0) {
            height += getItemOffsetY(this.model.getCount() - 1) + getItemHeight(this.model.getCount() - 1) + getItemExtraHeight(this.model.getCount() - 1);
        }
        height += getStyle().getPaddingAt(0) + getStyle().getPaddingAt(2);
        return new Size(width, height);
    }

    final void checkScrollBounds() {
        // Bounds are not enforced while a fling is running or the scroll is negative.
        if (this.flingOffset == 0 && getScrollY() >= 0) {
            super.checkScrollBounds();
        }
    }

    final void onScrollStop() {
        repaint();
    }

    public final boolean updateScrollMomentum() {
        boolean requestScroll = super.updateScrollMomentum();
        // A fling decays toward 0 from the animator's value. Offset 60 with distance 60 and value
        // 20 becomes 40; offset -60 becomes min(20 - 60, 0) = -40. While it runs, scrolling is
        // always requested.
        if (this.flingOffset != 0 && this.flingAnimation != null && !isDragging()) {
            if (this.flingOffset < 0) {
                this.flingOffset = Math.min(this.flingAnimation.getValue() - this.flingDistance, 0);
            } else {
                this.flingOffset = Math.max(this.flingDistance - this.flingAnimation.getValue(), 0);
            }
            // The animator is dropped only once the offset is 0 and the scroll is back in range;
            // otherwise decay checks continue.
            if (this.flingOffset == 0) {
                int scrollY = getScrollY();
                if (scrollY >= 0 && scrollY <= getContentSize().getHeight() - getHeight()) {
                    this.flingAnimation = null;
                    checkScrollBounds();
                }
            }
            return true;
        }
        int scrollY = getScrollY();
        // With no fling, an unchanged in-range scroll position seen on more than 10 calls forces a
        // bounds check, then the count restarts.
        if (this.flingOffset == 0 && this.flingAnimation == null) {
            if (this.lastScrollCheck == scrollY) {
                if (scrollY >= 0 && scrollY <= getContentSize().getHeight() - getHeight()) {
                    this.stuckCount++;
                    if (this.stuckCount > 10) {
                        checkScrollBounds();
                        this.stuckCount = 0;
                    }
                }
            } else {
                this.stuckCount = 0;
            }
        }
        this.lastScrollCheck = scrollY;
        return requestScroll;
    }

    protected final String toDebugString() {
        return super.toDebugString() + ", selected index = " + getSelectedIndex() + ", size = " + getSize();
    }

    public final void setEmptyText(String content) {
        // The label is created once and is neither selectable nor unwrapped. Setting non-empty
        // text returns the scroll to the top so the label is seen.
        if (this.emptyLabel == null) {
            this.emptyLabel = new MultilineLabel();
            this.emptyLabel.getStyle().setAlignment(4);
            this.emptyLabel.setSelectable(false);
            this.emptyLabel.setWrap(true);
        }
        if (content != null && content.length() > 0) {
            setScrollY(0);
        }

        this.emptyLabel.setText(content);
        requestRedraw();
    }

    public final void requestRedraw() {
        // Redraws are posted with code 3 rather than done directly.
        MessageSender.dispatchMessage("List::setModel", 3, this.repaintCallback, false);
    }

    public final void paintEmptyText(Graphics2 g) {
        // The label covers the whole list area at the canvas's current origin.
        if (this.emptyLabel == null) {
            return;
        }
        this.emptyLabel.setX(0);
        this.emptyLabel.setY(0);
        this.emptyLabel.setWidth(getWidth());
        this.emptyLabel.setHeight(getHeight());
        this.emptyLabel.paint(g);
    }

    public final void scrollToItem(int index, int scrollDir) {
        if (this.listener == null) {
            return;
        }

        // Scrolling to an item also makes it the focus index used by key navigation.
        this.lastSelectedIndex = index;

        int cloff = getItemOffsetY(index);
        int itemHeight = getItemHeight(index);

        // The last item counts its trailing gap, so scrolling to it shows the whole content end.
        if (index == getSize() - 1) {
            itemHeight += getItemExtraHeight(index);
        }
        if (scrollDir == 0 && getHeight() < itemHeight) {
            scrollDir = this.layoutFlag;
        }
        int levelAdjust;
        // Direction -1 on non-touch centres an item that fits and otherwise aligns its bottom with
        // the viewport's; on touch screens it always aligns bottoms. Direction 0 centres: offset
        // 500, height 60 and viewport 300 give 500 - 120 = 380. A positive direction centres an
        // item that fits, else puts the viewport's middle at its top: offset 500 gives 350.
        if (scrollDir == -1) {
            if (!AppConfig.touchScreen) {
                if (getHeight() > itemHeight) {
                    levelAdjust = cloff - (getHeight() - itemHeight) / 2;
                } else {
                    levelAdjust = cloff + (itemHeight - getHeight());
                }
            } else {
                levelAdjust = cloff + (itemHeight - getHeight());
            }
        } else if (scrollDir == 0) {
            levelAdjust = cloff - (getHeight() - itemHeight) / 2;
        } else if (getHeight() > itemHeight) {
            levelAdjust = cloff - (getHeight() - itemHeight) / 2;
        } else {
            levelAdjust = cloff - getHeight() / 2;
        }

        // The result is clamped into 0..contentHeight - height.
        if (levelAdjust > getContentSize().getHeight() - getHeight()) {
            levelAdjust = getContentSize().getHeight() - getHeight();
        }
        if (levelAdjust < 0) {
            levelAdjust = 0;
        }

        // Inside a scrollable ancestor, a non-focusable list leaves its scroll alone.
        if (hasScrollableAncestor(getParent())) {
            if (!isFocusable())
                return;
        }
        setScrollY(levelAdjust);
    }

    /**
     * Returns true when it scrolled instead of letting the selection move, because the item is
     * only partly shown in the move direction. Down scrolls at most 30 pixels and up at most 60.
     * With viewport 300, scroll 0 and an item at 280 with height 50 plus gap 4, 280 + 54 > 300, so
     * the scroll goes to min(54, 30) = 30.
     */
    private boolean autoScrollStep(int index, int scrollDir) {
        int itemHeight = getItemHeight(index);
        itemHeight += getItemExtraHeight(index);
        int level = getScrollY();

        int cloff = getItemOffsetY(index);
        int ml = cloff - level;

        if (this.flingOffset != 0) {
            return false;
        }
        if (scrollDir > 0) {
            // Down
            if (ml + itemHeight > getHeight()) {
                int k1 = Math.min(itemHeight, 30);
                k1 = level + k1;
                setScrollY(Math.min(k1, getContentSize().getHeight() - getHeight()));
                return true;
            }
        } else if (scrollDir < 0) {
            // Up
            if (ml < 0) {
                int k1 = Math.min(itemHeight, 60);
                k1 = level - k1;
                setScrollY(Math.max(0, k1));
                return true;
            }
        }
        return false;
    }

    /**
     * A partly shown current item is scrolled first and keeps the selection. Otherwise the loop
     * steps in the direction, or checks the index itself for direction 0, until it reaches a
     * selectable item or leaves the list. An unselectable item that autoScrollStep scrolls ends
     * the loop, except at index 0 going up when that item is at most half the viewport high.
     */
    private void moveSelection(int index, int scrollDir) {
        boolean valid = false;

        if (autoScrollStep(index, scrollDir)) {
            return;
        }
        do {
            if (scrollDir > 0) {
                index++;
                if (index >= getSize()) {
                    break;
                }
            } else {
                if (scrollDir >= 0) {
                    valid = isItemSelectable(index);
                    break;
                }
                index--;
                if (index < 0) {
                    break;
                }
            }

            valid = isItemSelectable(index);
        } while (useStoredIndex && !valid
                && (!autoScrollStep(index, scrollDir)
                || scrollDir < 0 && index == 0 && getItemHeight(index) <= getHeight() / 2));

        // Leaving the list gives up the focus so a neighbour can take it; an empty list keeps it.
        if (index < 0 || index >= getSize()) {
            if (getSize() > 0) {
                setFocus(false);
            }
        } else {
            // The item's own focus index is cleared before it is selected. Non-touch screens
            // scroll to it once more, and a smooth-scroll fling starts in the move direction.
            if (valid && (index != getFocusIndex() || getSelectedIndex() < 0)) {
                ListCellCache itemState2 = getItemState(index);
                if (itemState2 != null) {
                    itemState2.setFocusIndex(-1);
                }
                setSelectedIndex(index, true, scrollDir, false);

                if (!AppConfig.touchScreen) {
                    scrollToItem(index, scrollDir);
                }
                repeatMove(scrollDir);
            }
            // Recorded even when no selectable item was found, so the next move continues from
            // here.
            this.lastSelectedIndex = index;
            repaint();
        }
    }

    private void repeatMove(int scrollDir) {
        // A running fling is ended first. With smooth scroll a new one covers 60 pixels per step:
        // direction 1 gives offset 60 and an animator from 0 to 60.
        if (this.flingOffset != 0) {
            this.flingOffset = 0;
            updateScrollMomentum();
        }
        if (isSmoothScrollEnabled()) {
            this.flingOffset += scrollDir * 60;
            this.flingDistance = Math.abs(this.flingOffset);
            DisplayManager displayManager = getDisplayManager();
            if (displayManager != null) {
                displayManager.registerAnimated((Selectable) this);
            }
            this.flingAnimation = FlingAnimator.create(0, this.flingDistance, getScrollTarget());
            this.flingAnimation.start();
        }
    }

    /**
     * determines whether an item is selectable or not.
     */
    private boolean isItemSelectable(int index) {
        // Selectable means in range, with a cell present, and reported visible by the listener.
        if (this.listener == null)
            return false;
        if (this.model == null) {
            return false;
        }
        if (this.model.getCount() > 0 && index >= 0 && index < this.model.getCount()) {
            Cell item = this.model.getCell(index);
            if (item == null) {
                return false;
            }
            return this.listener.isCellVisible(this, item);
        }
        return false;
    }

    /**
     * An item is drawn as selected only if the list is selected (holds the focus) or
     * alwaysSelectable, and the listener reports the cell visible.
     */
    private ListCell getItemRenderer(Cell listItem, int index, boolean paintedFocus) {
        if (this.listener == null) {
            return null;
        }

        boolean selected = false;
        if (this.alwaysSelectable || isSelected()) {
            selected = paintedFocus;
        }
        if (selected) {
            selected = this.listener.isCellVisible(this, listItem);
        }
        return this.listener.buildCell(this, listItem, index, selected, false);
    }

    private int getFocusIndex() {
        // Which index key navigation works from depends on useStoredIndex.
        if (useStoredIndex) {
            return this.lastSelectedIndex;
        } else {
            return getSelectedIndex();
        }
    }

    public static boolean isDebugEnabled() {
        return ListWidget.debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        ListWidget.debugEnabled = enabled;
    }

    private boolean handleMessageClick(int x, int y) {
        // Returns false when there is no message. A hit inside the bar is consumed even without a
        // selection listener, but the listener is called and auto-hide applies only when one is
        // set.
        int relX = x - getX();
        int relY = y - (getAbsoluteY() + getScrollY());
        synchronized (this) {
            if (this.message == null) {
                return false;
            }
        }
        if (relX >= this.messageX
                && relX <= this.messageX + this.messageWidth
                && relY >= this.messageY
                && relY <= this.messageY + this.messageHeight) {
            if (this.selectionListener != null) {
                this.selectionListener.onMessageClicked();
                if (this.messageAutoHide) {
                    dismissMessage();
                }
            }
            return true;
        }
        return false;
    }

    public final void dismissMessage() {
        // The timer is cancelled and the repaint requested under the same lock that
        // showTitledMessage and paintMessage use.
        synchronized (this) {
            if (this.message == null)
                return;
            this.message = null;
            if (this.messageTimer != null) {
                this.messageTimer.cancel();
                this.messageTimer = null;
            }
            repaint();
        }
    }

    public final void showMessage(String message, int timerDelay) {
        showTitledMessage("", message, timerDelay);
    }

    public final void showTitledMessage(String messageTitle, String message, int timerDelay) {
        // A null or empty message is stored without a repaint or timer. A non-positive delay
        // starts no timer and leaves any earlier one running; a positive delay replaces the
        // earlier timer with one that ticks every 100 ms from now.
        this.messageTruncated = false;
        this.messageStep = -1;
        synchronized (this) {
            this.message = message;
            this.messageTitle = messageTitle;
            if (this.message == null
                    || this.message.length() <= 0) {
                return;
            }
        }
        repaint();

        if (timerDelay <= 0) {
            return;
        }
        long start = System.currentTimeMillis();
        synchronized (this) {
            if (this.messageTimer != null) {
                this.messageTimer.cancel();
            }
            this.messageTimer = new Timer();
            this.messageTimer.schedule(new ListPressTask(this, start, timerDelay), 0L, 100L);
        }
    }

    private synchronized void paintMessage(Graphics2 g) {
        if (this.message == null) {
            return;
        }
        if (this.message.length() <= 0) {
            return;
        }

        // Fitting runs once per message and replaces the text. If "title : message" is too wide,
        // the title gets at most 35% of the usable width: usable 230 gives 80. The message gets
        // what is left minus 10. A message with no title is fitted alone, without any prefix.
        if (!this.messageTruncated) {
            this.messageTruncated = true;
            updateLayoutMetrics();

            String truncated = this.messageTitle + " : " + this.message;

            if (this.messageTitle != null && this.messageTitle.length() > 0) {
                int usableWidth = this.messageWidth - (this.messagePadding << 1);
                if (this.titleFont.write(truncated) > usableWidth) {
                    int titleWidth = this.titleFont.write(this.messageTitle);
                    // the title takes at most 35% of the width
                    int maxTitleWidth = (int) (usableWidth * 0.35);
                    String title = this.messageTitle;
                    if (titleWidth > maxTitleWidth) {
                        title = WidgetUtils.truncateWithEllipsis(this.messageTitle, maxTitleWidth, this.titleFont);
                        titleWidth = maxTitleWidth;
                    }
                    String message1 = WidgetUtils.truncateWithEllipsis(this.message, usableWidth - titleWidth - 10, this.titleFont);
                    truncated = title + " : " + message1;
                }
            } else {
                truncated = WidgetUtils.truncateWithEllipsis(
                        this.message,
                        this.messageWidth - (this.messagePadding << 1),
                        this.titleFont);
            }
            this.message = truncated;
            if (this.message == null || this.message.length() <= 0) {
                return;
            }
        }
        // The bar is drawn at alpha 85 with black fill and white text, and the previous alpha is
        // restored afterwards.
        int oldAlpha = g.getAlpha();
        int y = this.messageY + getScrollY();
        int textY = y + (this.messageHeight - this.titleFont.length()) / 2;
        g.setAlpha(85);

        g.setFont(this.titleFont);
        g.setColor(0);
        g.fillArc(this.messageX, y, this.messageWidth, this.messageHeight);
        g.setColor(16777215);
        g.drawString(this.message, this.messageX + this.messagePadding, textY);
        g.setAlpha(oldAlpha);
    }

    /**
     * whitespace after an item.
     *
     * @param index
     * @return the gap below the item
     */
    private int getItemExtraHeight(int index) {
        // The gap comes from itemGap when positive, else from the cache, else from
        // listener.getCellType, whose result is cached. It is 0 without a listener, without a
        // model or out of range.
        if (this.listener == null) {
            return 0;
        }
        if (this.model == null) {
            return 0;
        }
        if (this.model.getCount() > 0 && index >= 0 && index < this.model.getCount()) {
            if (this.itemGap > 0) {
                return this.itemGap;
            }
            ListCellCache itemState = getItemState(index);
            if (itemState != null) {
                if (itemState.getCellGap() >= 0) {
                    return itemState.getCellGap();
                }
            }
            int height = this.listener.getCellType(this.model.getCell(index));

            if (itemState != null) {
                itemState.setCellGap(height);
            }
            return height;
        }
        return 0;
    }

    /**
     * Calculates and returns the height of the shown element.
     *
     * @param index the index of the element.
     * @return height of the desired element.
     */
    private int getItemHeight(int index) {
        // The height comes from fixedItemWidth when positive, else from the cache, else from
        // listener.measureCell, whose result is cached. It is 0 without a listener, without a
        // model or out of range.
        if (this.listener == null) {
            return 0;
        }
        if (this.model == null) {
            return 0;
        }
        if (this.model.getCount() > 0 && index >= 0 && index < this.model.getCount()) {
            if (this.fixedItemWidth > 0) {
                return this.fixedItemWidth;
            }
            ListCellCache itemState = getItemState(index);
            if (itemState != null) {
                if (itemState.getCellHeight() >= 0) {
                    return itemState.getCellHeight();
                }
            }
            int height = this.listener.measureCell(this, this.model.getCell(index), index);

            if (itemState != null) {
                itemState.setCellHeight(height);
            }
            return height;
        }
        return 0;
    }

    /**
     * Tries four sources: the fixed size, the item's cached offset, the previous item's offset
     * plus height plus gap (100 + 40 + 4 = 144), and the next item's offset minus this item's
     * height and gap. Only then does it sum every item above. Each derived value is cached in the
     * item's state.
     */
    private int getItemOffsetY(int itemIndex) {
        if (this.fixedItemWidth > 0) {
            return (this.fixedItemWidth + this.itemGap) * itemIndex;
        }
        ListCellCache state = getItemState(itemIndex);
        if (state != null) {
            if (state.getScrollPosY() >= 0) {
                return state.getScrollPosY();
            }
        }
        int total = 0;
        if (itemIndex > 0) {
            ListCellCache itemState = getItemState(itemIndex - 1);
            if (itemState != null) {
                if (itemState.getScrollPosY() >= 0 && itemState.getCellHeight() >= 0 && itemState.getCellGap() >= 0) {
                    total = itemState.getScrollPosY() + itemState.getCellHeight() + itemState.getCellGap();
                    if (state != null) {
                        state.setScrollPosY(total);
                    }
                    return total;
                }
            }
        }

        if (itemIndex < this.model.getCount() - 1) {
            ListCellCache itemState = getItemState(itemIndex + 1);
            if (itemState != null) {
                if (itemState.getScrollPosY() >= 0) {
                    total = itemState.getScrollPosY() - (getItemHeight(itemIndex) + getItemExtraHeight(itemIndex));
                    if (state != null) {
                        state.setScrollPosY(total);
                    }
                    return total;
                }
            }
        }
        for (int i = 0; i < itemIndex; i++) {
            total += getItemHeight(i) + getItemExtraHeight(i);
        }
        if (state != null) {
            state.setScrollPosY(total);
        }
        return total;
    }

    /**
     * Get the cached state of the item.
     *
     * @param index
     * @return the state of the item with the provided index.
     */
    private ListCellCache getItemState(int index) {
        // State lives on the cell itself, so replacing a cell replaces its cached sizes too.
        if (this.model == null) {
            return null;
        }
        Cell listItem = this.model.getCell(index);
        if (listItem == null) {
            return null;
        }

        return listItem.getExtras();
    }

    public final void resetCellsFrom(int index) {
        if (this.listener != null) {
            this.listener.showCellsFrom(0);
        }
    }

    public final void invalidateCacheFrom(int index) {
        if (this.model == null)
            return;
        try {
            // A cell whose getExtras returns null raises the NullPointerException caught below,
            // which ends the loop at that cell.
            for (int i = index; i < this.model.getCount(); i++) {
                final Cell listItem = this.model.getCell(i);
                if (listItem != null)
                    listItem.getExtras().invalidate();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Logger.log("Debug XXXXXX List::clearCacheWithoutDimemsionFrom NPE");
        }
    }

    public final void clearFlingState() {
        // Ends any fling at once and reapplies the scroll bounds that the fling was holding off.
        this.flingAnimation = null;
        this.flingOffset = 0;
        checkScrollBounds();
    }

    /**
     * determines whether an item is currently visible or not.
     */
    public final boolean isItemVisible(int index) {
        // Must run on the EDT; otherwise it throws IllegalModeException.
        if (!DisplayManager.getInstance().isEdtThread()) {
            throw new IllegalModeException(
                    "isItemVisible method must be called on EDT");
        }

        if (index < 0 || index >= getSize()) {
            return false;
        }

        int level = getScrollY();
        // item top is below the viewport
        int offsetY = getItemOffsetY(index);
        // With scroll 200 and height 300, an item starting at 500 is below the view, and one at
        // 150 with height 40 ends at 190, above it.
        if (offsetY >= level + getHeight()) {
            return false;
        }
        // item bottom is above the viewport
        if (offsetY + getItemHeight(index) < level) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if the item at the specified index is within about a screen and a third of the last painted item.
     */
    public final boolean isItemNearViewport(int index) {
        // Uses the last painted item as a centre. Height 300 and item height 50 give 6 items per
        // screen plus a buffer of 2, so around item 20 the range is 12 to 28.
        if (this.visibleItemHeight <= 0 || this.visibleItemIndex < 0 || index < 0 || index >= getSize()) {
            return false;
        }

        int itemsPerScreen = getHeight() / this.visibleItemHeight;
        int buffer = itemsPerScreen / 3;

        int minIndex = Math.max(0, this.visibleItemIndex - itemsPerScreen - buffer);
        int maxIndex = Math.min(getSize() - 1, this.visibleItemIndex + itemsPerScreen + buffer);

        return index >= minIndex && index <= maxIndex;
    }

    /**
     * re-calculates the layout of the item at specified index.
     *
     * @param index
     */
    private void relayoutItem(int index) {
        if (index < 0 || index >= getSize()) {
            return;
        }
        // During a batch only the lowest requested index is kept, because relaying out from it
        // also covers the items after it.
        synchronized (this) {
            if (this.batchUpdate) {
                if (this.pendingLayoutIndex < 0 || this.pendingLayoutIndex > index) {
                    this.pendingLayoutIndex = index;
                }
                return;
            }
        }

        // Outside a batch the relayout is posted with code 6.
        MessageSender.dispatchMessage(
                "List::changeItemLayout",
                6,
                new Integer(index),
                this.repaintCallback,
                false
        );
    }

    /**
     * redraws the specified item.
     *
     * @param item
     */
    public final void repaintItem(Cell item) {
        if (item == null) {
            return;
        }
        // Null items are ignored; others are posted with code 5.
        MessageSender.dispatchMessage(
                "List::repaintItem",
                5,
                item,
                this.repaintCallback,
                false
        );
    }

    /**
     * Fires only outside a batch, with a selection listener, items and content taller than the
     * viewport. It fires at most once a second and not twice in a row for the same index, then is
     * posted with code 7. fireLastItemReached follows the same rules with code 8.
     */
    private void fireFirstItemReached(int index) {
        if (this.batchUpdate) {
            return;
        }
        if (this.selectionListener == null
                || this.model == null
                || this.model.getCount() <= 0) {
            return;
        }

        // only lists taller than the viewport report it
        if (getContentSize().getHeight() <= getHeight()) {
            return;
        }

        // at most once a second
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.firstReachedTime < 1000L) {
            return;
        }

        if (this.lastReachedFirstIndex == index) {
            return;
        }

        this.firstReachedTime = System.currentTimeMillis();
        this.lastReachedFirstIndex = index;

        MessageSender.dispatchMessage("List::fireFirstItemReached", 7, this.repaintCallback);

    }

    private void fireLastItemReached(int index) {
        if (this.batchUpdate) {
            return;
        }
        if (this.selectionListener == null
                || this.model == null
                || this.model.getCount() <= 0) {
            return;
        }

        // only lists taller than the viewport report it
        if (getContentSize().getHeight() <= getHeight()) {
            return;
        }

        // at most once a second
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastReachedTime < 1000L) {
            return;
        }

        if (this.lastReachedLastIndex == index) {
            return;
        }

        this.lastReachedTime = System.currentTimeMillis();
        this.lastReachedLastIndex = index;

        MessageSender.dispatchMessage("List::fireLastItemReached", 8, this.repaintCallback);
    }

    public final boolean isPressed() {
        return false;
    }

    static void clearPressedItem(ListWidget list) {
        // The listener hears about the long press before the cell does.
        if (list.selectionListener != null) {
            list.selectionListener.onItemLongPressed(list.pressedIndex);
        }
        if (list.model != null) {
            Cell item = list.model.getCell(list.pressedIndex);
            if (item != null) {
                item.onLongPress(list.pressedIndex);
            }
        }
        // Clearing the pressed index means the following release cannot count as a tap.
        list.pressedIndex = -1;
        synchronized (list) {
            list.pressTask = null;
        }
    }

    /**
     * Releases the cached images of all items.
     */
    static void clearItemCacheFrom(ListWidget list, int itemIndex) {
        if (list.model == null)
            return;
        try {
            // itemIndex is not used; a cell whose getExtras returns null ends the loop through the
            // NullPointerException caught below.
            for (int i = 0; i < list.model.getCount(); i++) {
                final Cell listItem = list.model.getCell(i);
                if (listItem != null)
                    listItem.getExtras().releaseImage();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Logger.log("Debug XXXXXX List::clearCacheImageFrom NPE");
        }
    }

    static void repaintList(ListWidget list) {
        list.superRepaint();
    }

    static int getLayoutFlag(ListWidget list) {
        return list.layoutFlag;
    }

    /**
     * The cell's layout index locates it. Its old height is remembered before its cache is reset,
     * and it is relaid out only when the new measured height differs: cached 40 now measuring 56
     * relays it out. Visibility is checked on the EDT and a repaint is requested only for a
     * visible item.
     */
    static void updateItem(ListWidget list, Cell item) {
        int oldHeight = -1;
        int index = item.getLayoutIndex();
        if (index >= 0 && index < list.getSize()) {
            try {
                ListCellCache cache = list.getItemState(index);
                if (cache != null) {
                    if (list.fixedItemWidth > 0) {
                        oldHeight = list.fixedItemWidth;
                    } else {
                        oldHeight = cache.getCellHeight();
                    }
                    cache.reset();
                }
                boolean visible = list.isItemVisible(index);
                if (oldHeight != list.getItemHeight(index)) {
                    list.relayoutItem(index);
                }
                if (!visible) {
                    return;
                }
                list.repaint();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Invalidates the caches from itemIndex on and resets that item's cache. The content height is
     * compared before and after the layout pass; if it changed while the last item holds the focus
     * and is visible, the focus index is posted with code 4. step records progress for the log
     * before a RuntimeException is rethrown.
     */
    static void processChangeItemLayout(ListWidget list, int itemIndex) {
        int step = 0;
        try {
            if (list.model != null) {
                try {
                    for (int i = itemIndex; i < list.model.getCount(); i++) {
                        Cell item = list.model.getCell(i);
                        if (item != null) {
                            item.getExtras().invalidate();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.log("Debug XXXXXX List::clearCacheScrollPosYFrom NPE");
                }
            }
            step = 1;
            ListCellCache toBeRelayouted = list.getItemState(itemIndex);
            if (toBeRelayouted != null) {
                toBeRelayouted.reset();
            }
            step = 2;
            int scrollSize = list.getContentSize().getHeight();
            step = 3;
            list.invalidateLayout(true);
            step = 4;
            // A scroll past the new content end returns to the top.
            if (list.getContentSize().getHeight() < list.getScrollY()) {
                step = 5;
                list.setScrollY(0);
            }
            if (list.model != null) {
                step = 7;
                if (list.getFocusIndex() == list.model.getCount() - 1
                        && scrollSize != list.getContentSize().getHeight()
                        && list.isItemVisible(list.getFocusIndex())) {
                    MessageSender.dispatchMessage(
                            "List::processChangeItemLayoutTask",
                            4,
                            new Integer(list.getFocusIndex()),
                            list.repaintCallback);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RuntimeException e2) {
            Logger.log("Debug XXXXXX processChangeItemLayoutOnEDT " + step);
            throw e2;
        }
        // The repaint also runs after an ArrayIndexOutOfBoundsException was caught above.
        list.repaint();
    }

    /**
     * These package-level static accessors let other classes in this package read and set the
     * list's private fields.
     */
    static CellListener selectionListenerOf(ListWidget list) {
        return list.selectionListener;
    }

    static CellModel modelOf(ListWidget list) {
        return list.model;
    }

    static ListCellManager listenerOf(ListWidget list) {
        return list.listener;
    }

    static int cacheSizeOf(ListWidget list) {
        return list.itemLRUCacheSize;
    }

    static void setCacheSize(ListWidget list, int itemLRUCacheSize) {
        list.itemLRUCacheSize = itemLRUCacheSize;
    }

    static TaskVisitor callbackOf(ListWidget list) {
        return list.repaintCallback;
    }

    static int messageStepOf(ListWidget list) {
        return list.messageStep;
    }

    static void setMessageStep(ListWidget list, int messageStep) {
        list.messageStep = messageStep;
    }

    /**
     * Calls the inherited repaint directly, for repaintList.
     */
    private void superRepaint() {
        super.repaint();
    }
}
