package unnamed;

/**
 * Base of everything the toolkit draws: a rectangle placed by its parent's Layout, with a style
 * for the unfocused and the focused state, a place in the parent/form tree, focus, visible and
 * enabled state, painting through Graphics2, key and pointer input, and a scroll offset for its
 * content.
 *
 * Coordinates: getX/getY are relative to the parent's content origin (the parent's scroll
 * offset already applied when painting). getAbsoluteX/getAbsoluteY (and getScreenX/getScreenY)
 * are display coordinates, which pointer events use.
 */
public class Component implements Selectable {
    private String name;
    private int x;
    private int y;
    private int width;
    private int height;
    private Container parent;
    private BoxStyle style = new BoxStyle();
    private BoxStyle selectedStyle;
    private Size preferredSize;
    private boolean focusable;
    private boolean focused;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean active = true;
    private boolean attached = true;
    private boolean initialized;
    private boolean selectable = true;
    private boolean selectedState;
    private boolean dragging;
    private boolean pointerBlocked;
    private boolean layoutDirty = true;
    private boolean contentDirty;
    private boolean scrollable;
    private boolean smoothScroll = true;
    private int scrollX;
    private int scrollY;
    private int dragY;
    private Component upNeighbor;
    private Component downNeighbor;
    private Component leftNeighbor;
    private Component rightNeighbor;
    private boolean upBoundary;
    private boolean downBoundary;
    private boolean leftBoundary;
    private boolean rightBoundary;
    private Bounds layoutBounds;
    private String typeName;
    private String actionLabel;
    private int heightLimit;
    private BoxStyle focusStyle;
    private BoxStyle disabledStyle;

    /**
     * Raised when the component (or a container below it) needs painting again.
     */
    boolean dirtyFlag;
    /**
     * Raised together with a container's layout flag (see Container.markDirty).
     */
    boolean enabledFlag;
    boolean focusFlag;
    /**
     * Free slot for the owner; a container with user data reports its overflow like a leaf.
     */
    Object userData;

    public Component() {
        this.name = "Component";
    }

    // ---- name, text ----

    public final void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Components that show text override this; the native editor hands its result here.
     */
    public void setText(String text) {
    }

    public String getText() {
        return null;
    }

    /**
     * The label of the action the centre soft key triggers on this component.
     */
    public String getLabel() {
        return this.actionLabel;
    }

    public void setActionLabel(String label) {
        this.actionLabel = label;
    }

    public boolean isPressed() {
        return false;
    }

    public void setWrap(boolean wrap) {
    }

    public String toString() {
        return new StringBuffer(this.name).append("[x=").append(this.x).append(" y=").append(this.y).append(" w=")
                .append(this.width).append(" h=").append(this.height).append("]").toString();
    }

    // ---- geometry ----

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(Size size) {
        setWidth(size.getWidth());
        setHeight(size.getHeight());
    }

    /**
     * Sets the size and lays the content out again.
     */
    public void resize(Size size) {
        setSize(size);
        setLayoutDirty(true);
    }

    public final Bounds getBounds() {
        return new Bounds(getX(), getY(), getWidth(), getHeight());
    }

    /**
     * The rectangle in display coordinates, as a painter sees it.
     */
    public final Bounds getBorderBounds() {
        return new Bounds(getAbsoluteX(), getAbsoluteY(), getWidth(), getHeight());
    }

    public final void setBounds(int x, int y, int width, int height) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
        repaint();
    }

    /**
     * Places the component and remembers the rectangle for a deferred layout (Form).
     */
    public void setBounds(int x, int y, int width, int height, Component source) {
        this.layoutBounds = new Bounds(x, y, width, height);
        setBounds(x, y, width, height);
    }

    public Bounds getLayoutBounds() {
        return this.layoutBounds;
    }

    public int getAbsoluteX() {
        int result = getX();
        for (Container c = this.parent; c != null; c = c.getParent()) {
            result += c.getX() - c.getScrollX();
        }
        return result;
    }

    public int getAbsoluteY() {
        int result = getY();
        for (Container c = this.parent; c != null; c = c.getParent()) {
            result += c.getY() - c.getScrollY();
        }
        return result;
    }

    public int getScreenX() {
        return getAbsoluteX();
    }

    public int getScreenY() {
        return getAbsoluteY();
    }

    /**
     * Offset of the content box inside the component: the left and top padding.
     */
    public int getInsetX() {
        return getStyle().getPaddingAt(1);
    }

    public int getInsetY() {
        return getStyle().getPaddingAt(0);
    }

    /**
     * Point in display coordinates.
     */
    public boolean containsPoint(int px, int py) {
        int ax = getAbsoluteX();
        int ay = getAbsoluteY();
        return px >= ax && py >= ay && px < ax + getWidth() && py < ay + getHeight();
    }

    public boolean contains(int px, int py) {
        return containsPoint(px, py);
    }

    /**
     * Width available to the layout: the content width when it scrolls sideways.
     */
    public int getLayoutWidth() {
        if (this instanceof Container && ((Container) this).isScrollableX()) {
            return Math.max(getWidth(), getContentSize().getWidth());
        }
        return getWidth();
    }

    public int getLayoutHeight() {
        if (this instanceof Container && ((Container) this).isScrollableY()) {
            return Math.max(getHeight(), getContentSize().getHeight());
        }
        return getHeight();
    }

    /**
     * Scroll position of the content (the viewport's top left inside it).
     */
    public int getLayoutX() {
        return this.scrollX;
    }

    public int getLayoutY() {
        return this.scrollY;
    }

    public int getScrollX() {
        return this.scrollX;
    }

    public int getScrollY() {
        return this.scrollY;
    }

    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
        repaint();
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
        repaint();
    }

    /**
     * Top of the visible content in display coordinates.
     */
    public int getViewportTop() {
        return getAbsoluteY();
    }

    /**
     * The extent the content needs.
     */
    public Size getContentSize() {
        return preferredSize();
    }

    public Size getMaxSize() {
        Size content = getContentSize();
        return new Size(Math.max(content.getWidth(), getWidth()), Math.max(content.getHeight(), getHeight()));
    }

    /**
     * Scrolls this component so that the rectangle (in its content coordinates) shows; a
     * component that doesn't scroll hands the request to its parent.
     */
    public void scrollRectToVisible(int rx, int ry, int rw, int rh, Component coordinateSpace) {
        if (!isScrollable()) {
            if (this.parent != null) {
                this.parent.scrollRectToVisible(rx + getX(), ry + getY(), rw, rh, this.parent);
            }
            return;
        }
        Size max = getMaxSize();
        int sx = this.scrollX;
        int sy = this.scrollY;
        if (isScrollableXFlag()) {
            if (rx < sx) {
                sx = rx;
            } else if (rx + rw > sx + getWidth()) {
                sx = Math.min(rx, rx + rw - getWidth());
            }
            sx = Math.max(0, Math.min(sx, max.getWidth() - getWidth()));
        }
        if (isScrollableYFlag()) {
            if (ry < sy) {
                sy = ry;
            } else if (ry + rh > sy + getHeight()) {
                sy = Math.min(ry, ry + rh - getHeight());
            }
            sy = Math.max(0, Math.min(sy, max.getHeight() - getHeight()));
        }
        if (sx != this.scrollX || sy != this.scrollY) {
            this.scrollX = sx;
            this.scrollY = sy;
            repaint();
        }
    }

    private boolean isScrollableXFlag() {
        return this instanceof Container ? ((Container) this).isScrollableX() : this.scrollable;
    }

    private boolean isScrollableYFlag() {
        return this instanceof Container ? ((Container) this).isScrollableY() : this.scrollable;
    }

    /**
     * Scrolls the component's content so that the given descendant shows.
     */
    public void focusItem(Component item) {
        if (item == null) {
            return;
        }
        int rx = item.getX();
        int ry = item.getY();
        for (Container c = item.getParent(); c != null && c != this; c = c.getParent()) {
            rx += c.getX() - c.getScrollX();
            ry += c.getY() - c.getScrollY();
        }
        scrollRectToVisible(rx, ry, item.getWidth(), item.getHeight(), this);
    }

    public boolean isScrollable() {
        if (this instanceof Container) {
            Container c = (Container) this;
            return c.isScrollableX() || c.isScrollableY();
        }
        return this.scrollable;
    }

    public boolean isScrollParent() {
        return isScrollable();
    }

    public boolean hasScrollableContent() {
        return isScrollable();
    }

    /**
     * Keeps the scroll position inside the content.
     */
    void checkScrollBounds() {
        Size max = getMaxSize();
        int sx = Math.max(0, Math.min(this.scrollX, max.getWidth() - getWidth()));
        int sy = Math.max(0, Math.min(this.scrollY, max.getHeight() - getHeight()));
        if (sx != this.scrollX || sy != this.scrollY) {
            this.scrollX = sx;
            this.scrollY = sy;
            repaint();
        }
    }

    /**
     * Advances a running scroll animation; true while it still needs frames. Plain components
     * have none.
     */
    public boolean updateScrollMomentum() {
        return false;
    }

    /**
     * Milliseconds a scroll animation (a list's fling) runs.
     */
    public int getScrollTarget() {
        return 300;
    }

    public boolean isAlwaysScrollable() {
        return false;
    }

    public boolean isSmoothScrollEnabled() {
        return this.smoothScroll;
    }

    /**
     * Content taller than the component.
     */
    public boolean isOverflowing() {
        return getContentSize().getHeight() > getHeight();
    }

    public boolean hasOverflow() {
        return isOverflowing();
    }

    /**
     * Width kept free at the right for a scroll bar; leaves reserve none.
     */
    public int getOverflowFlags() {
        return 0;
    }

    /**
     * Height kept free at the bottom; leaves reserve none.
     */
    public int getScrollOffset() {
        return 0;
    }

    // ---- preferred size ----

    /**
     * The size the content needs; containers ask their layout.
     */
    protected Size createStyle() {
        return new Size(0, 0);
    }

    protected Size calcPreferredSize() {
        return createStyle();
    }

    protected Size preferredSize() {
        return calcPreferredSize();
    }

    public Size preferredSize(boolean first, boolean second) {
        return preferredSize();
    }

    public Size getPreferredSize() {
        if (this.preferredSize != null) {
            return this.preferredSize;
        }
        Size size = calcPreferredSize();
        if (this.heightLimit > 0 && size.getHeight() > this.heightLimit) {
            return new Size(size.getWidth(), this.heightLimit);
        }
        return size;
    }

    public void setPreferredSize(Size size) {
        this.preferredSize = size;
    }

    public void setPreferredWidth(int w) {
        setPreferredSize(new Size(w, getPreferredSize().getHeight()));
    }

    public void setPreferredHeight(int h) {
        setPreferredSize(new Size(getPreferredSize().getWidth(), h));
    }

    public int getPreferredWidth() {
        return getPreferredSize().getWidth();
    }

    public int getPreferredHeight() {
        return getPreferredSize().getHeight();
    }

    public int getMinWidth() {
        return this.preferredSize != null ? this.preferredSize.getWidth() : preferredSize().getWidth();
    }

    public int getMinHeight() {
        return this.preferredSize != null ? this.preferredSize.getHeight() : preferredSize().getHeight();
    }

    // ---- layout state ----

    public void setLayoutDirty(boolean dirty) {
        this.layoutDirty = dirty;
    }

    public boolean isLaidOut() {
        return !this.layoutDirty;
    }

    /**
     * A leaf just clears its layout flag; containers override to run their layout.
     */
    public void setValidated(boolean validated) {
        this.layoutDirty = validated;
        this.dirtyFlag = true;
    }

    void layoutReset() {
        this.layoutDirty = true;
    }

    void resetLayout() {
        layoutReset();
    }

    /**
     * Hook run after the parent placed this component.
     */
    void layoutSelf() {
        this.layoutDirty = false;
        onLayout();
    }

    protected void onLayout() {
    }

    protected void onDrag() {
    }

    public void invalidate() {
        setValidated(true);
        repaint();
    }

    public void invalidateLayout(boolean relayout) {
        setValidated(true);
        if (relayout) {
            relayout();
        }
    }

    /**
     * Lays the whole tree that holds this component out again.
     */
    void relayout() {
        Container top = this instanceof Container ? (Container) this : this.parent;
        if (getForm() != null) {
            getForm().ensureLaidOut();
        }
        if (top != null) {
            top.ensureLaidOut();
        }
        repaint();
    }

    public void revalidateParent() {
        if (this.parent != null) {
            this.parent.requestLayout();
        }
    }

    public void setContentDirty(boolean dirty) {
        this.contentDirty = dirty;
    }

    public boolean isContentActive() {
        return this.active;
    }

    public int getContentCount() {
        return 0;
    }

    public boolean needsUpdate() {
        return this.dirtyFlag || this.layoutDirty;
    }

    public void setDirty(boolean dirty) {
        this.dirtyFlag = dirty;
        if (dirty) {
            repaint();
        }
    }

    public void addAssertion() {
        this.dirtyFlag = true;
    }

    // ---- tree ----

    public Container getParent() {
        return this.parent;
    }

    void setParent(Container parent) {
        this.parent = parent;
    }

    public Form getForm() {
        for (Container c = this.parent; c != null; c = c.getParent()) {
            if (c instanceof Form) {
                return ((Form) c).getForm();
            }
        }
        return null;
    }

    public final Form getParentForm() {
        return getForm();
    }

    void detachChildren() {
        onDetach();
    }

    void onDetach() {
    }

    public boolean isAttached() {
        return this.attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    // ---- styles ----

    public BoxStyle getStyle() {
        if (this.focused && this.selectedStyle != null) {
            return this.selectedStyle;
        }
        return this.style;
    }

    public BoxStyle getUnselectedStyle() {
        return this.style;
    }

    public void setUnselectedStyle(BoxStyle style) {
        this.style = style;
    }

    /**
     * The focused style starts as a copy of the plain one the first time it is asked for.
     */
    public BoxStyle getSelectedStyle() {
        if (this.selectedStyle == null) {
            this.selectedStyle = new BoxStyle(this.style);
        }
        return this.selectedStyle;
    }

    public void setSelectedStyle(BoxStyle style) {
        this.selectedStyle = style;
    }

    public BoxStyle getNormalStyle() {
        return this.style;
    }

    /**
     * The style while a pointer holds the component.
     */
    public BoxStyle getFocusStyle() {
        if (this.focusStyle == null) {
            this.focusStyle = new BoxStyle(this.style);
        }
        return this.focusStyle;
    }

    public BoxStyle getDisabledStyle() {
        if (this.disabledStyle == null) {
            this.disabledStyle = new BoxStyle(this.style);
        }
        return this.disabledStyle;
    }

    // ---- state ----

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setVisibleRecursive(boolean visible) {
        this.visible = visible;
    }

    /**
     * Shown when it and all its parents are visible.
     */
    public boolean isShown() {
        if (!this.visible) {
            return false;
        }
        return this.parent == null || this.parent.isShownInTree();
    }

    boolean isShownInTree() {
        return this.visible && (this.parent == null || this.parent.isShownInTree());
    }

    public boolean isShowing() {
        Form form = getForm();
        return isShown() && form != null && form == DisplayManager.getInstance().getCurrentForm();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        repaint();
    }

    public void setEnabledRecursive(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return this.active && this.enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isInteractive() {
        return isActive() && isFocusable();
    }

    public void setInteractive(boolean interactive) {
        setActive(interactive);
    }

    /**
     * Caps the preferred height (0 or less: no cap).
     */
    public void setHeightLimit(int limit) {
        this.heightLimit = limit;
    }

    /**
     * The component was activated (pressed or selected with the fire key); it repaints.
     */
    protected void notifyActivated() {
        repaint();
    }

    /**
     * Runs the component's action; subclasses with an action override this.
     */
    protected void fireAction() {
    }

    public boolean isBlocked() {
        return false;
    }

    public boolean isModal() {
        return false;
    }

    public boolean isPointerBlocked() {
        return this.pointerBlocked;
    }

    public boolean isPointerLocked() {
        return this.pointerBlocked;
    }

    public void setPointerBlocked(boolean blocked) {
        this.pointerBlocked = blocked;
    }

    public boolean isDragging() {
        return this.dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    void clearPointerState() {
        this.dragging = false;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelected() {
        return this.selectedState;
    }

    public void setSelectedState(boolean selected) {
        this.selectedState = selected;
        repaint();
    }

    // ---- lifecycle ----

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Called when the form holding the component becomes current.
     */
    public void initialize() {
        if (!this.initialized) {
            this.initialized = true;
            notifyShown();
            onShow();
        }
    }

    public void deinitialize() {
        if (this.initialized) {
            this.initialized = false;
            notifyHidden();
        }
    }

    protected void notifyShown() {
    }

    protected void notifyHidden() {
    }

    void onShow() {
    }

    void onHide() {
    }

    /**
     * The component became the focused item of its form.
     */
    void onEnter() {
    }

    void onExit() {
    }

    public void setVisibleState(boolean visible) {
        setVisible(visible);
    }

    /**
     * The display manager this component paints through, or null while it is in no tree.
     */
    public DisplayManager getDisplayManager() {
        return DisplayManager.getInstance();
    }

    /**
     * Throws once the display manager has been stopped; the component must not be used then.
     */
    public void checkAlive() {
        if (DisplayManager.getInstance().stopping) {
            throw new IllegalStateException("display stopped: " + this);
        }
    }

    protected String toDebugString() {
        return toString();
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * Called on the EDT once per pass; animated components repaint themselves here.
     */
    public void tick() {
    }

    public boolean hasAnimations() {
        return false;
    }

    public void onStop() {
    }

    public void onPause() {
    }

    /**
     * The display changed size; a top-level component takes the whole display.
     */
    void sizeChanged(int w, int h) {
        setSize(new Size(w, h));
        setValidated(true);
        repaint();
    }

    // ---- focus ----

    public boolean isFocusable() {
        return this.focusable && this.enabled;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean hasFocus() {
        return this.focused;
    }

    public boolean isFocused() {
        return this.focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        this.focusFlag = focused;
    }

    public void setFocus(boolean focus) {
        setFocused(focus);
        repaint();
    }

    /**
     * Makes this the focused item of its form.
     */
    public void requestFocus() {
        Form form = getForm();
        if (form != null) {
            form.setCurrentItem(this);
            form.focusItem(this);
        }
    }

    void updateFocus(boolean focus) {
        this.focusFlag = focus;
    }

    void onFocusGained() {
        onEnter();
    }

    /**
     * What the form calls when this component takes the focus.
     */
    void focusGained() {
        onFocusGained();
    }

    void onFocusLost() {
        onExit();
    }

    /**
     * Whether the component keeps its focused look whatever the input mode.
     */
    public boolean hasFixedFocus() {
        return false;
    }

    public Component getUpNeighbor() {
        return this.upNeighbor;
    }

    public Component getDownNeighbor() {
        return this.downNeighbor;
    }

    public Component getLeftNeighbor() {
        return this.leftNeighbor;
    }

    public Component getRightNeighbor() {
        return this.rightNeighbor;
    }

    public void setUpNeighbor(Component c) {
        this.upNeighbor = c;
    }

    public void setDownNeighbor(Component c) {
        this.downNeighbor = c;
    }

    public void setLeftNeighbor(Component c) {
        this.leftNeighbor = c;
    }

    public void setRightNeighbor(Component c) {
        this.rightNeighbor = c;
    }

    public boolean hasUpBoundary() {
        return this.upBoundary;
    }

    public boolean hasDownBoundary() {
        return this.downBoundary;
    }

    public boolean hasLeftBoundary() {
        return this.leftBoundary;
    }

    public boolean hasRightBoundary() {
        return this.rightBoundary;
    }

    public void setBoundaries(boolean up, boolean down, boolean left, boolean right) {
        this.upBoundary = up;
        this.downBoundary = down;
        this.leftBoundary = left;
        this.rightBoundary = right;
    }

    // ---- painting ----

    /**
     * Asks for the form holding this component to be painted again.
     */
    public void repaint() {
        this.dirtyFlag = true;
        if (this.parent != null) {
            this.parent.queueRepaint(this);
        } else if (this instanceof Form) {
            queueRepaint(this);
        }
    }

    void queueRepaint(Component component) {
        if (this.parent != null) {
            this.parent.queueRepaint(component);
        }
    }

    /**
     * Draws the component itself (after its background), at getX/getY in its parent's content
     * coordinates.
     */
    public void paint(Graphics2 g) {
    }

    /**
     * Fills the background colour (a negative colour means none), runs the style's painter, then
     * paint().
     */
    public void paintIfVisible(Graphics2 g) {
        BoxStyle s = getStyle();
        int bg = s.getBackgroundColor();
        if (bg >= 0 && (s.getAlignment() & 255) == 255) {
            g.setColor(bg);
            g.fillArc(getX(), getY(), getWidth(), getHeight());
        }
        ComponentPainter painter = s.getPainter();
        if (painter != null) {
            painter.paint(this, g, getBounds());
        }
        paint(g);
    }

    /**
     * Containers paint their children here.
     */
    public void paintContents(Graphics2 g) {
    }

    void paintWithOffset(Graphics2 g) {
        paintIfVisible(g);
    }

    protected void paintOverlay(Graphics2 g) {
    }

    /**
     * Paints the component and its content clipped to its rectangle; the content is shifted by
     * the scroll offset.
     */
    void paintChild(Graphics2 g, boolean background) {
        if (!this.visible || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        int[] clip = g.getClipRect();
        int cx = Math.max(clip[0], getX());
        int cy = Math.max(clip[1], getY());
        int cr = Math.min(clip[0] + clip[2], getX() + getWidth());
        int cb = Math.min(clip[1] + clip[3], getY() + getHeight());
        if (cr <= cx || cb <= cy) {
            return;
        }
        g.fillRect(cx, cy, cr - cx, cb - cy);
        paintIfVisible(g);
        g.translate(-this.scrollX, -this.scrollY);
        paintContents(g);
        g.translate(this.scrollX, this.scrollY);
        g.setClipRect(clip);
        this.dirtyFlag = false;
    }

    /**
     * Whether the component paints through a clip narrower than itself (its text then starts at
     * the clip's top).
     */
    public boolean isClipped() {
        return false;
    }

    // ---- keys ----

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
        onKeyReleased(keyCode);
    }

    public void onKeyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
        handleKey(keyCode);
    }

    /**
     * A repeated key: a press and a release.
     */
    public void handleKey(int keyCode) {
        keyPressed(keyCode);
        keyReleased(keyCode);
    }

    /**
     * A key held down past the long-press time.
     */
    public void longKeyPress(int keyCode) {
        keyHeld(keyCode);
    }

    protected void keyHeld(int keyCode) {
    }

    public boolean handleBack() {
        return false;
    }

    // ---- pointer ----

    public void pointerPressed(int[] xs, int[] ys) {
        pointerPressed(xs[0], ys[0]);
    }

    public void pointerPressed(int px, int py) {
        onPointerPressed(px, py);
    }

    public void pointerReleased(int[] xs, int[] ys) {
        onPointerReleased(xs[0], ys[0]);
    }

    public void pointerDragged(int[] xs, int[] ys) {
        onPointerDragged(xs[0], ys[0]);
    }

    public void pointerHover(int[] xs, int[] ys) {
        pointerDragged(xs, ys);
    }

    public void pointerHoverPressed(int[] xs, int[] ys) {
        pointerPressed(xs, ys);
    }

    public void pointerHoverReleased(int[] xs, int[] ys) {
        pointerReleased(xs, ys);
    }

    public void handlePointerPressed(int[] xs, int[] ys) {
        pointerPressed(xs, ys);
    }

    public void handlePointerReleased(int[] xs, int[] ys) {
        handlePointerReleased(xs[0], ys[0]);
    }

    public void handlePointerReleased(int px, int py) {
        onPointerReleased(px, py);
    }

    public void handlePointerDragged(int[] xs, int[] ys) {
        pointerDragged(xs, ys);
    }

    public void onPointerPressed(int px, int py) {
        this.dragY = py;
    }

    public void onPointerReleased(int px, int py) {
    }

    /**
     * A scrollable component's content follows the finger, kept inside the content.
     */
    public void onPointerDragged(int px, int py) {
        if (isScrollable()) {
            setScrollY(Math.max(0, Math.min(this.scrollY + this.dragY - py, getContentSize().getHeight() - getHeight())));
        }
        this.dragY = py;
    }

    /**
     * A pointer held still past the long-press time.
     */
    public void longPointerPress(int px, int py) {
        pointerHeld(px, py);
    }

    protected void pointerHeld(int px, int py) {
    }
}
