package unnamed;

import javax.microedition.io.file.IllegalModeException;

/**
 * A widget in a list cell. It fetches its data, fits its width and places itself along its parent
 * cell. Width modes are checked by validateWidthMode whenever they or the sibling change.
 */
public abstract class Widget implements Actionable {

    // Parent list cell the widget belongs to.
    protected ListCell pai;

    // Position passed to the selection listener.
    int position = -1;

    // Index passed to the selection listener and to the selected cell.
    private int itemIndex = -1;

    // Bounds renderer.
    protected Renderer bounds;
    // Bounds box.
    protected Bounds box = new Bounds();
    // Left neighbour.
    private Widget left;
    // Right neighbour.
    private Widget right;
    // Up neighbour.
    private Widget up;
    // Down neighbour.
    private Widget down;
    // Previous sibling.
    private Widget previousSibling;
    // Anchor widget whose state selects the layout.
    private Widget anchor;
    
    // Mask to indicate left, right, up, down neighbour is set or not.
    private boolean leftSet;
    private boolean rightSet;
    private boolean upSet;
    private boolean downSet;
    
    // Layout used while the widget is marked dirty or pending.
    private LayoutParams fixedLayout;
    // Default layout, the other layouts fall back to its values.
    private LayoutParams flowLayout;
    // Layout used while the widget is disabled.
    private LayoutParams altLayout;
    
    // Flag to specify active or not.
    private boolean enabled = true;
    // Flag to specify focus or not.
    private boolean focusable;
    /**
     * Read by isShown, toString and adjustWidthToChildren. isVisible ignores it.
     */
    private boolean visible = true;
    /**
     * Either flag lets getLayout pick the fixed layout. When an anchor is set, only the anchor's
     * layoutDirty decides.
     */
    private boolean layoutDirty;
    private boolean pendingLayout;
    
    // Label text.
    private String name;
    // Auto-fit width to widget rendered data.
    protected boolean autoAdjustWidth;
    // Minimun width.
    protected short minWidth = -1;
    // Maxmimun width.
    protected short maxWidth = -1;
    // Widgets whose widths and gaps are subtracted from the maximum width.
    private Widget[] children;
    // The widget should be centered in the parent cell.
    private boolean centered;
    // Stretch width to fill the whole screen.
    protected boolean expanded;
    // Gap to the previous sibling.
    private int firstOffset = -1;
    // Aligned to the end of the previous sibling or the list cell.
    private boolean endAligned;
    // Gap to the end of the list cell.
    private int lastOffset = -1;
    // Cache value will suppress the recalculation of height when widget resized.
    protected int preferredHeight = -1;

    // Set while bounds are copied from the renderer or the width is fitted to the data.
    protected boolean syncing;
    
    public final boolean isLeftSet() {
        return leftSet;
    }

    public final boolean isRightSet() {
        return rightSet;
    }

    public final boolean isUpSet() {
        return upSet;
    }

    public final boolean isDownSet() {
        return downSet;
    }
    
    /**
     * UI callback.
     */
    private CellListener2 handler;

    public final void setLeft(final Widget item) {
        // The flag stays true even when item is null, so a neighbour cleared on purpose differs
        // from one never set.
        leftSet = true;
        left = item;
    }
    
    public final void setRight(Widget item) {
        rightSet = true;
        right = item;
    }

    public final void setUp(Widget item) {
        upSet = true;
        up = item;
    }

    public final void setDown(Widget item) {
        downSet = true;
        down = item;
    }
    
    /** 
     * Bind CellListener to widget. 
     * @param handle callback.
     */
    public final void setHandler(final CellListener2 handle) {
        handler = handle;
    }
    
    /**
     * Обработка событий.
     * @return обработчик.
     */
    final CellListener2 getHandler() {
        return handler;
    }
    
    final void writeBoundsTo(final Renderer r) {
        if (r == null) {
            return;
        }
        r.setX(getX());
        r.setY(getY());
        r.setWidth(getWidth());
        r.setHeight(getHeight());
    }
    
    final void setBounds(final Renderer r, boolean aIgnoreUpdate) {
        bounds = r;
        // With no renderer nothing is copied in either direction, and the widget keeps its own
        // bounds.
        if (bounds == null) { return; }
        if (aIgnoreUpdate) {
            // Push direction: the widget's current box is written into the renderer.
            writeBoundsTo(bounds);
        } else {
            // Pull direction: syncing stays true for all four copies. setWidth may still run apply
            // when the width changes.
            syncing = true;
            if (bounds != null) {
                setX(r.getX());
                setY(r.getY());
                setWidth(r.getWidth());
                // Height bypasses setHeight, so a copied height never fills preferredHeight.
                applyHeight_aroundHook(r.getHeight());
            }
            syncing = false;
        }
    }
    
    final Renderer getBounds() {
        return bounds;
    }
              
    public final Widget getLeft() {
        return left;
    }
    
    public final Widget getRight() {
        return right;
    }
    
    public final Widget getUp() {
        return up;
    }
    
    public final Widget getDown() {
        return down;
    }
    
    final void setParent(final ListCell cell) {
        pai = cell;
    }
    
    public final void setAnchor(Widget item) {
        anchor = item;
    }
    
    public void setVisible(boolean aState) {
        visible = aState;
    }
    
    public boolean isShown() { 
        return visible; 
    } 
    
    public final void setPendingLayout(boolean aFlag) {
        pendingLayout = aFlag;
    }
    
    public final void setIndex(final int idx) {
        itemIndex = idx;
    }
    
    public final void setFocusable(final boolean focus) {
        // Only a real change reaches the parent, so repeated calls never register the widget
        // twice. With no parent yet nothing is registered, and setParent does not register it
        // later.
        if (focusable != focus) {
            focusable = focus;
            if (pai != null) {
                if (focus) {
                    pai.addFocusableCell(this);
                } else {
                    pai.removeFocusableCell(this);
                }
            }
        }
    }
    
    public final boolean isFocusable() {
        return focusable;
    }
    
    public void setLayoutDirty(boolean aFlag) {
        layoutDirty = aFlag;
    }
    
    public final boolean isSelected() {
        // Reports the layoutDirty flag set by setLayoutDirty.
        return layoutDirty;
    }
    
    public final boolean isActive() {
        return enabled;
    }

    public final void setEnabled(final boolean state) {
        enabled = state;
    }
    
    // Calculate based on ListCell bounds.
    public int getScreenX() {
        // Needs a parent cell, because the box X is relative to it.
        return pai.getX() + box.getX();
    }
    
    public int getScreenY() {
        return pai.getY() + box.getY();
    }
    
    public int getX() {
        return box.getX();
    }
    
    public int getY() {
        return box.getY();
    }
    
    public int getWidth() {
        return box.getSize().getWidth();
    }
    
    public int getHeight() {
        return box.getSize().getHeight();
    }
    
    protected final void resetPositions() {
        // -1 marks unset, so the next initPosition and setHeight record fresh values.
        firstOffset = -1;
        lastOffset = -1;
        preferredHeight = -1;
    }
  
    public void initPosition(final int aTopOffset) {
        // Offsets are taken only once after a reset, but X moves on every call. initPosition(4)
        // then initPosition(8) leaves both offsets at 4 and X at 8.
        if (firstOffset < 0) {
            firstOffset = aTopOffset;
        }
        
        if (lastOffset < 0) {
            lastOffset = aTopOffset;
        }
        
        setX(aTopOffset);
    }
    
    protected void setX(final int x) {
        box.setX(x);
    }
    
    public void setY(final int y) {
        box.setY(y);
    }

    public void setWidth(final int w) {
        // An equal width does nothing. This check ends the chain when apply sets the fitted width
        // and comes back here.
        if (getWidth() != w) {
            box.getSize().setWidth(w);
            apply((Object) null, false);
        }
    }
    
    public void setHeight(final int h) {
        // Only the first height after a reset is cached. Later ones change the box only.
        if (preferredHeight < 0) {
            preferredHeight = h;
        }
        
        applyHeight_aroundHook(h);
    }
    
    protected void applyHeight_aroundHook(final int h) {
        box.getSize().setHeight(h);
    }
    
    final boolean containsPoint(final int tx, final int ty) { 
        // Both corners are relative to the parent cell's screen position, and the edges count as
        // inside: width 10 at 0 accepts tx from 0 to 10.
        final int sx = getScreenX() - pai.getScreenX(); 
        final int sy = getScreenY() - pai.getScreenY();
        final int ex = sx + getWidth(); 
        final int ey = sy + getHeight(); 
        return tx >= sx && tx <= ex && ty >= sy && ty <= ey;
    }
    
    /**
     * Always true whatever setVisible was given. isShown reports the stored flag.
     */
    public final boolean isVisible() {
        return true;
    }
    
    public final LayoutParams getLayout() {
        // Disabled wins over every other state and uses a layout of its own.
        if (!enabled) {
            if (altLayout == null) {
                altLayout = new LayoutParams(this);
            }
            return altLayout;
        }
        
        if (!layoutDirty && !pendingLayout) {
            return getFlowLayout();
        }
        
        // Reached only when dirty or pending, and a parent cell is required from here on.
        ListWidget lister = pai.owner;
        if (!lister.isSelected()) {
            return getFlowLayout();
        }
        
        // -> If it's touch device, always use fixed layout.
        if (AppConfig.touchScreen) {
            return getFixedLayout();
        }
        
        // -> If an anchor is set, follow its dirty state.
        if (anchor != null) {
            final Widget p = anchor;
            // Only the anchor's dirty flag counts. Its pending flag and this widget's own flags
            // are not read.
            if (p.layoutDirty) {
                return getFixedLayout();
            }
            return getFlowLayout();
        }
        
        // -> If the widget itself is dirty, use fixed layout.
        if (layoutDirty) {
            return getFixedLayout();
        }
        
        // -> If the widget is not focusable, use fixed layout too.
        if (!focusable) {
            return getFixedLayout();
        }
        
        // Reached only for a pending, non-dirty, focusable widget with no anchor on a non-touch
        // device.
        return getFlowLayout();
    }

    public final LayoutParams getFixedLayout() {
        if (fixedLayout == null) {
            fixedLayout = new LayoutParams(this);
        }
        return fixedLayout;
    }
    
    public final LayoutParams getFlowLayout() {
        if (flowLayout == null) {
            flowLayout = new LayoutParams(this);
        }
        return flowLayout;
    }
    
    public final void performAction() {
        // Without a parent cell or owning list the action is dropped silently.
        if (pai == null) {
            return;
        }
        
        final ListWidget lister = pai.owner;
        if (lister == null) {
            return;
        }
        
        final int index; 
        // The selected index must lie within the model. Otherwise neither the listener nor the
        // cell is told anything.
        if ((index = lister.getSelectedIndex()) >= 0 && index < lister.getModel().getCount()) { 
            final Cell s = lister.getModel().getCell(index);
            final CellListener lh = lister.getSelectionListener();
            // The cell is notified after the listener, and also when no listener is set.
            if (lh != null) { 
                lh.cellSelected(s, index, position, itemIndex);
            } 
            // Notification 
            s.onLayout(index, itemIndex); 
        }
    }
    
    public final void setName(final String label) {
        name = label;
    }
    
    public final String getLabel() {
        return name;
    }
     
    public void onEvent(final Graphics2 g) { }
    
    /**
     * Auto-fit excludes a positive minimum, and excludes a maximum when children are set. Children
     * exclude a positive minimum. Without children, a positive minimum with a negative maximum
     * throws, and the other way round: setWidthRange(20, -1) throws, setWidthRange(20, 60) passes.
     */
    private void validateWidthMode() {
        if (autoAdjustWidth && minWidth > 0) {
            throw new IllegalModeException("Auto Adjust Width Mode can not be mixed");
        }
        
        if (autoAdjustWidth && maxWidth > 0 && children != null) {
            throw new IllegalModeException("Auto Adjust Width Mode can not be mixed");
        }
            
        if (minWidth > 0 && children != null) {
            throw new IllegalModeException("Auto Adjust Width Mode can not be mixed");
        }
        
        if (children == null && (minWidth > 0 && maxWidth < 0
            || minWidth < 0 && maxWidth > 0)) {
            throw new IllegalModeException("Auto Adjust Width with minimun & maxmimun "
                 + "value is not invalid : min=" + minWidth + ", max=" + maxWidth); 
        }
    }
    
    public final void center() {
        centered = true;
        // Centering is applied at once through apply, while expand only sets its flag.
        apply((Object) null, false);
    }
    
    public final void expand() {
        expanded = true;
    }
    
    public final void enableAutoAdjustWidth() {
        autoAdjustWidth = true;
        validateWidthMode();
    }
    
    public final void setWidthRange(final int min, final int max) {
        // Both values are cast to short and stored before the check, so they keep the new values
        // even when it throws.
        minWidth = (short) min;
        maxWidth = (short) max;
        validateWidthMode();
    }
    
    public final void setWidthRangeForItems(final int max, Widget[] s) {
        children = s;
        maxWidth = (short) max;
        validateWidthMode();
    }
    
    final boolean hasChildren() {
        return children != null && children.length > 0;
    }
    
    public final void setAlignEnd() {
        endAligned |= true;
        validateWidthMode();
    }
 
    public final void setPreviousSibling(final Widget item) {
        previousSibling = item;
        validateWidthMode();
    }
    
    final boolean hasPreviousSibling() {
        return previousSibling != null;
    }
    
    protected final void layoutFromEnd() {
        if (!endAligned || pai == null) {
            return;
        }
        // With a width range the current width is used, otherwise the content measure. For example
        // getListInnerWidth 240, lastOffset 8 and w 50 give X 182.
        final int w = minWidth >= 0 && maxWidth >= 0
                ? getWidth() : getContentHeight();
        setX(pai.getListInnerWidth() - lastOffset - w);
    }
            
    protected final void placeAfterPrevious() {
        int y;
        // previousSibling must be set, and apply checks it first. End-aligned: sibling X 100,
        // content 30 and offset 4 give 66. Otherwise a sibling at 100 with content 20 gives 124.
        if (endAligned) {
            y = previousSibling.getX() - getContentHeight() - firstOffset;
        } else {
            y = previousSibling.getX() + previousSibling.getContentHeight() + firstOffset;
        }
         
        setX(y);
    }
    
    protected final void adjustWidthToChildren() {
        if (children != null) {
            // Subtract the width and gap of each visible item from the maximum width.
            int w = maxWidth;
            // Max 200 with visible children 50 wide with gap 4 and 30 wide with gap 0 gives 116.
            // Nothing stops the result from going negative.
            for (int j = 0; j < children.length; j++) {
                if (children[j].isShown()) {
                    w -= (children[j].getWidth() 
                            + children[j].getLayout().getMargin()
                    );
                }
            } 
            setWidth(w);
        }
    }
    
    protected final void relayout() {
        apply((Object) null, false);
    }

    protected final void update(Object data) {
        apply(data, true);
    }
    
    /**
     * update passes its data straight to applyData. relayout and width changes go through the
     * loop, which runs at most once. The loop may leave the content to the renderer or the handler
     * instead of applying anything.
     */
    private void apply(Object data, boolean fetched) {
        // Connect to source to fetch data.
        while (!fetched) {
            // -> The renderer already has content.
            if (bounds != null && bounds.hasContent()) {
                return;
            }
            
            final ListWidget lister;
            final Cell src; 
            // -> Value is passed to the handler if the focused cell is valid.
            if (pai != null && (lister = pai.owner) != null
                    && lister.getModel() != null
                    && pai.focusState >= 0 && pai.focusState < lister.getModel().getCount()) {
                // A handler takes over the focused cell. Without one the widget fetches its own
                // data.
                src = pai.owner.getModel().getCell(pai.focusState);
                
                if (handler != null) {
                    handler.onCellChanged(this, src, pai.focusState,
                      pai.focusGranted);
                    return;
                }
            }
            
            data = fetchData();
            fetched = true;
        }
        
        if (applyData(data)) {
            // syncing is true only around the width fit.
            syncing = true;
            
            if (autoAdjustWidth || minWidth >= 0 && maxWidth >= 0) {
                // Fit the width to the content, plus the minimum width when a range is set.
                int w;
                // Content plus the minimum when a range is set: content 40 and min 10 give 50.
                // setWidth may re-enter apply.
                w = getContentHeight();
                if (minWidth >= 0 && maxWidth >= 0) {
                    w += minWidth;
                }
                setWidth(w);
            }
            syncing = false;
            
            // Centering comes first, then the previous sibling, then end alignment, which does
            // nothing unless setAlignEnd was called. Centered: (240 - 40) / 2 gives X 100.
            if (centered) {
                if (centered && pai != null) {
                    setX((pai.getListInnerWidth() - getContentHeight()) / 2);
                }
            } else {
                if (previousSibling != null) {
                    placeAfterPrevious();
                } else {
                    layoutFromEnd();
                }
            }
        }
    }
    
    protected abstract Object fetchData();
    
    /**
     * Создать координаты.
     */
    protected abstract Renderer createBounds();
    
    protected abstract int getContentHeight();

    /**
     * Przekaza dane i zwrócić TRUE jeśli zmieniono.
     * @return TRUE если данные установлены.
     */
    protected abstract boolean applyData(Object data);

    /**
     * Текстовое представление для отладки. 
     * @return строка.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append('[')
          .append(this.getClass().getName()).append(", rect = ")
          .append(getX()).append(", ").append(getY()).append(", ").append(getWidth())
          .append(", ").append(getHeight())
          .append(", visible=").append(isShown())
          .append(", enabled=").append(enabled)
          .append(", focusable=").append(focusable)
          .append(']');
        return sb.toString();
    }

    public final boolean isPressed() {
        return false;
    }

    public boolean handlePointerPressed(final int x, final int y) {
        return true;
    }
    
    /**
     * Перед обработкой события.
     * @param pen обёртка.
     * @return true, если события разрешено обрабатывать.
     */
    public boolean handleEvent(final ListCellCache pen, final int e) {
        return true;
    }
}
