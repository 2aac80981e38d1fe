/*
 * Acts as a full-screen window that uses a BorderLayout: an optional title bar in the north, a
 * scrollable content pane in the center and an optional soft-key bar in the south. Calls that add,
 * remove or lay out children go to the content pane, and the bars are managed through super calls.
 * The form tracks the focused item and routes key and pointer events to it. It picks the next item
 * by each item's explicit neighbors or by searching positions, and it asks the nearest scrollable
 * container whether focus may move. Layout and repaint requests are queued per form and flushed
 * from needsUpdate. Show, hide and posted commands travel as messages to a FormEventListener,
 * while the listener list and the active text field are static, shared by all forms and guarded by
 * the Form.class lock.
 */
package unnamed;

import java.util.Vector;

public class Form extends Container implements ScreenHost {
    /**
     * Set in the static initializer: 35 on touch screens, otherwise 26. It serves as the title
     * bar's preferred height and column count and is subtracted in getContentHeight.
     */
    private static int titleHeight;
    public static int titleGap;
    /**
     * Components registered through addPendingRefresh, each held at most once. While an alert is
     * showing, a tap on one of them keeps the active text field focused. Access is guarded by the
     * Form.class lock.
     */
    private Vector pendingRefreshItems = null;
    /**
     * Bit 0x1 asks for a title bar and bit 0x2 for a soft-key bar. With both 0x2 and 0x4 set,
     * createSoftKeyBar calls resetSecond instead of clearFirst. setTitleBarVisible keeps bit 0x1
     * in step with the bar.
     */
    private int flags;

    /**
     * Holds the item that was focused before the latest setCurrentItem. handleShow restores it
     * when nothing is focused, and onDetach clears it.
     */
    private Component previousItem = null;
    /**
     * Holds the key state of the last keyPressed. A state of 8 with an item focused sends the key
     * straight to that item, bypassing navigation.
     */
    int gameAction = 8;
    private boolean locked = false;
    /**
     * True until the first handleShow after construction or onDetach; handleShow passes it to
     * onRefreshChanged.
     */
    private boolean firstShow = true;
    /**
     * Set by show and activate, and cleared by hide, deactivate and onDetach. handleShow does
     * nothing unless it is set, and onPointerReleased stops after the focused item when it is
     * clear.
     */
    private boolean showing = false;
    /**
     * Cleared by handleShow and set again by hide and addAssertion.
     */
    private boolean refreshPending = true;
    private boolean pointerEnabled = true;
    private MultilineLabel titleBar = null;
    private MenuBar softKeyBar = null;
    private boolean alertFlag = false;
    /**
     * Set by sizeChanged unless a MenuBar holds focus, and cleared by the next onPointerPressed.
     * While set, onPointerReleased ignores releases.
     */
    private boolean suppressPointer = false;
    private ComponentPainter painter;
    private Container contentPane;
    /**
     * While set, press and drag events go to this component instead of the one under the point.
     * handlePointerDragged clears it after one delivery.
     */
    private Component dragTarget;
    /**
     * Created lazily. An entry stays queued until removeDeferredRepaint; flushing does not remove
     * it.
     */
    private Vector deferredRepaint;
    private Vector deferredLayout;
    /**
     * Components whose scroll momentum tick advances; an entry is dropped once
     * updateScrollMomentum returns false.
     */
    private Vector animations;
    private Component currentItem;
    /**
     * navigateWithin turns this off for the duration of its neighbor lookups and then restores it.
     */
    private boolean wrapFocus;
    /**
     * When true, handleKeyAction moves focus to the found candidate without asking a scrollable
     * container first.
     */
    private boolean navigationLocked;
    /**
     * Coordinates of the last onPointerPressed.
     */
    int pointerX;
    int pointerY;
    /**
     * Receives the show and hide messages (ids 11000 to 11004) and every command posted without a
     * listener of its own.
     */
    private TaskVisitor commandHandler;
    /**
     * Shared by every form. The static synchronized add and remove methods, and the notify loops,
     * lock Form.class while they touch it.
     */
    private static Vector listeners;
    private static Runnable repaintTask;
    /**
     * The text field last tapped or shown on a touch screen, shared across forms. It is read and
     * written under the Form.class lock.
     */
    private static BaseTextField activeCanvas;

    /**
     * Removing before adding keeps each registration in the list once; registering it again moves
     * it to the end.
     */
    public static synchronized void addListener(final DisplayRegistration disp) {
        Form.listeners.removeElement(disp);
        Form.listeners.addElement(disp);
    }

    public static synchronized void removeListener(final DisplayRegistration disp) {
        Form.listeners.removeElement(disp);
    }

    public Form() {
        // An empty title and style 0 give a form with neither a title bar nor a soft-key bar.
        this("", 0);
    }

    public Form(final int style) {
        this("", style);
    }

    public Form(final String title, int style) {
        super(new BorderLayout());
        this.contentPane = new Container();
        // The content pane paints no background of its own, so the form's background and
        // painter (the splash picture) show through it.
        this.contentPane.getStyle().setBackgroundColor(-1);
        this.previousItem = null;
        this.gameAction = 8;
        this.locked = false;
        this.firstShow = true;
        this.showing = false;
        this.refreshPending = true;
        this.pointerEnabled = true;
        this.titleBar = null;
        this.softKeyBar = null;
        this.alertFlag = false;
        this.suppressPointer = false;
        this.wrapFocus = true;
        this.navigationLocked = false;
        // The handler keeps a reference to this form, so messages dispatched later act on it.
        this.commandHandler = new FormEventListener(this);
        this.setName("Form");
        // The form starts inactive; notifyShown activates it.
        super.setActive(false);
        final BoxStyle s = this.getStyle();
        // The size is the display less this style's margins: margins 1 and 3 for width, 0 and 2
        // for height. For example, a 240-wide display with margins of 2 and 2 gives a width of
        // 236.
        final int w = DisplayManager.getInstance().getWidth()
                - (s.getMarginAt(1) + s.getMarginAt(3));
        final int h = DisplayManager.getInstance().getHeight()
                - (s.getMarginAt(0) + s.getMarginAt(2));
        this.setWidth(w);
        this.setHeight(h);
        this.setSize(new Size(w, h));
        // super is used because this class's setFocusable is redirected to the content pane.
        super.setFocusable(false);
        s.setAlignment(255);
        this.getStyle().setBackgroundColor(-1);
        // a non-empty title always gets a title bar
        if (title.length() > 0) {
            style |= 0x1;
        }
        this.flags = style;
        final int ss = this.flags;
        // super.setLayout keeps the form's own BorderLayout; the overridden setLayout would change
        // the content pane instead.
        super.setLayout(new BorderLayout());
        if ((ss & 0x1) == 0x1) {
            this.createTitleBar();
        }
        if ((ss & 0x2) == 0x2) {
            this.createSoftKeyBar();
        }
        // Goes through this class's addConstrained as well as super's, since the content pane is
        // the form's own child.
        super.addConstrained("Center", this.contentPane);
        // The content pane scrolls only vertically by default; setScrollableX and setScrollableY
        // change that.
        this.contentPane.setScrollableX(false);
        this.contentPane.setScrollableY(true);
        // Has no effect when the style created no title bar.
        this.setTitle(title);
    }

    public final boolean isInteractive() {
        return this.contentPane.isInteractive();
    }

    @Override
    public final void setFocusable(final boolean focusable) {
        this.contentPane.setFocusable(focusable);
    }

    public final void lockNavigation(final boolean lock) {
        this.navigationLocked = lock;
    }

    @Override
    protected final void notifyHidden() {
        // The size check runs without the lock, but the loop holds Form.class, so addListener and
        // removeListener (static synchronized, same monitor) cannot change the list while it is
        // walked.
        super.setActive(false);
        if (Form.listeners.size() > 0) {
            synchronized (Form.class) {
                for (int i = 0; i < Form.listeners.size(); ++i) {
                    ((DisplayRegistration) Form.listeners.elementAt(i)).formHidden();
                }
            }
        }
    }

    @Override
    protected final void notifyShown() {
        super.setActive(true);
        if (Form.listeners.size() > 0) {
            synchronized (Form.class) {
                for (int i = 0; i < Form.listeners.size(); ++i) {
                    ((DisplayRegistration) Form.listeners.elementAt(i)).formShown();
                }
            }
        }
    }

    @Override
    final void sizeChanged(final int w, final int h) {
        // The release that usually follows a resize is ignored, unless the soft-key menu has
        // focus.
        if (!(this.currentItem instanceof MenuBar)) {
            this.suppressPointer = true;
        }
        if (this.softKeyBar != null) {
            // Pending soft-key work is flushed before the subclass hook and before the bars are
            // rearranged.
            this.softKeyBar.flushPending();
        }
        this.onBeforeLayout();
        if (AppConfig.touchScreen) {
            // the title bar is dropped while the form is shrunk below half the display height
            boolean shrunk = false;
            boolean expanded = false;
            // On a 320-high display, h = 150 counts as shrunk and h = 320 as expanded. At h = 200,
            // neither flag is set, yet the else branch still restores the title bar.
            if (h < DisplayManager.getInstance().getHeight() / 2) {
                shrunk = true;
            } else if (h >= DisplayManager.getInstance().getHeight()) {
                expanded = true;
            }
            boolean needsRelayout = false;
            if (shrunk) {
                if ((this.flags & 0x1) == 0x1 && this.titleBar != null) {
                    if (super.containsComponent(this.titleBar)) {
                        super.removeComponent(this.titleBar);
                        this.titleBar.setActive(false);
                        needsRelayout = true;
                    }
                }
                // Subclasses learn of the shrink even when no title bar was removed.
                this.onSoftKeyBarHidden();
            } else {
                if ((this.flags & 0x1) == 0x1 && this.titleBar != null) {
                    if (!super.containsComponent(this.titleBar)) {
                        super.addConstrained("North", this.titleBar);
                        this.titleBar.setActive(true);
                        needsRelayout = true;
                    }
                }
                this.onSoftKeyBarShown();
            }
            // Screen mode 3 with the form at full height: the top form's focused text field is
            // laid out again if its input is active.
            if (expanded && DisplayInfo.getScreenMode() == 3) {
                ScreenManager.getInstance();
                final Form f = ScreenManager.top();
                if (f != null && f.currentItem instanceof BaseTextField) {
                    final BaseTextField tf = (BaseTextField) f.currentItem;
                    if (tf.isInputActive()) {
                        ((BaseTextField) f.currentItem).ensureLaidOut();
                    }
                }
            }
            // Only a title bar change requests a layout; the resize below happens in every case.
            if (needsRelayout) {
                this.requestLayout();
            }
        }
        // Subtracts the same margins as the constructor, so w and h are the display area offered
        // to the form.
        this.resize(new Size(w - (this.getStyle().getMarginAt(1) + this.getStyle().getMarginAt(3)),
                h - (this.getStyle().getMarginAt(0) + this.getStyle().getMarginAt(2))));
        this.setValidated(true);
        this.layoutChildren();
        this.repaint();
        // Run last so the scrollable ancestor scrolls the focused item back into view at the new
        // size.
        this.focusItem(this.currentItem);
    }

    public void setPainter(final ComponentPainter painter) {
        this.painter = painter;
        // Repaints at once so the new painter shows.
        this.repaint();
    }

    @Override
    final void paintWithOffset(final Graphics2 g) {
        // A top-level form draws its painter at absolute coordinates: the graphics offset is
        // undone, the painter fills the border bounds, and the offset is restored before the
        // overlay paints. A form nested in a container paints the normal way.
        if (this.getParent() == null) {
            if (this.painter != null) {
                final int offsetX = g.getOffsetX();
                final int offsetY = g.getOffsetY();
                g.translate(-offsetX, -offsetY);
                this.painter.paint(this, g, this.getBorderBounds());
                g.translate(offsetX, offsetY);
            }
            this.paintOverlay(g);
        } else {
            super.paintWithOffset(g);
        }
    }

    public final ComponentPainter getPainter() {
        return this.painter;
    }

    final void setDragTarget(final Component c) {
        this.dragTarget = c;
    }

    private static boolean overlapsX(final Component c1, final Component c2) {
        // c1's column becomes a strip from y 0 with height Integer.MAX_VALUE. The test asks
        // whether c2 meets that strip, i.e. whether their x ranges overlap. c1 at x 10, width 20
        // and c2 at x 25 overlap; c2 at x 40 does not.
        return Bounds.intersectsRect(c1.getX(), 0, c1.getWidth(), Integer.MAX_VALUE, c2.getX(), c2.getY(), c2.getWidth(),
                c2.getHeight());
    }

    private static boolean overlapsY(final Component c1, final Component c2) {
        // The same test with rows: true when the y ranges of c1 and c2 overlap.
        return Bounds.intersectsRect(0, c1.getY(), Integer.MAX_VALUE, c1.getHeight(), c2.getX(), c2.getY(), c2.getWidth(),
                c2.getHeight());
    }

    public Container getContentPane() {
        return this.contentPane;
    }

    @Override
    public void removeAll() {
        // Child management on the form acts on the content pane only; the title and soft-key bars
        // are untouched.
        this.contentPane.removeAll();
    }

    @Override
    public void setLayout(final Layout layout) {
        this.contentPane.setLayout(layout);
    }

    @Override
    public void addComponent(final Component cmp) {
        this.contentPane.addComponent(cmp);
    }

    public void addConstrained(final Object constraint, final Component cmp) {
        this.contentPane.addConstrained(constraint, cmp);
    }

    @Override
    public void removeComponent(final Component cmp) {
        this.contentPane.removeComponent(cmp);
    }

    /**
     * Duplicates are skipped, and the EDT is woken only when an entry is new. addDeferredRepaint
     * wakes it on every call.
     */
    public final void addDeferredLayout(final Selectable comp) {
        // The vector is created on first use.
        if (this.deferredLayout == null) {
            this.deferredLayout = new Vector();
        }
        if (!this.deferredLayout.contains(comp)) {
            this.deferredLayout.addElement(comp);
            DisplayManager.getInstance();
            DisplayManager.wakeEdt();
        }
    }

    final void addDeferredRepaint(final Selectable comp) {
        if (this.deferredRepaint == null) {
            this.deferredRepaint = new Vector();
        }
        // A duplicate is not added again, but unlike addDeferredLayout the EDT is still woken.
        if (!this.deferredRepaint.contains(comp)) {
            this.deferredRepaint.addElement(comp);
        }
        DisplayManager.getInstance();
        DisplayManager.wakeEdt();
    }

    /**
     * A component with a running scroll animation (a list's fling after a key move) gets
     * updateScrollMomentum once per EDT pass until it returns false.
     */
    final void addAnimation(final Component comp) {
        if (this.animations == null) {
            this.animations = new Vector();
        }
        if (!this.animations.contains(comp)) {
            this.animations.addElement(comp);
        }
    }

    @Override
    public final void tick() {
        // Walks backwards so removeElementAt does not skip the next entry. A component is
        // repainted on the pass that removes it too, so its final position is drawn.
        for (int i = this.animations == null ? -1 : this.animations.size() - 1; i >= 0; i--) {
            final Component comp = (Component) this.animations.elementAt(i);
            if (!comp.updateScrollMomentum()) {
                this.animations.removeElementAt(i);
            }
            comp.repaint();
        }
    }

    @Override
    public final boolean hasAnimations() {
        return this.animations != null && this.animations.size() > 0;
    }

    final void removeDeferredRepaint(final Selectable comp) {
        if (this.deferredRepaint != null) {
            this.deferredRepaint.removeElement(comp);
        }
    }

    public final void removeDeferredLayout(final Selectable comp) {
        if (this.deferredLayout != null) {
            this.deferredLayout.removeElement(comp);
        }
    }

    @Override
    public final boolean needsUpdate() {
        // The deferred queues are flushed only when this form sits inside a parent; the base class
        // then gives the answer.
        if (this.getParent() != null) {
            this.flushDeferredUpdates();
        }
        return super.needsUpdate();
    }

    final void flushDeferredUpdates() {
        // Layouts run first. The repaint queue skips entries also queued for layout, so each is
        // handled once per flush.
        if (this.deferredLayout != null) {
            processDeferred(this.deferredLayout, null);
        }
        if (this.deferredRepaint != null) {
            processDeferred(this.deferredRepaint, this.deferredLayout);
        }
    }

    /**
     * Handles each entry that is non-null, not in excludeFrom and reports needsUpdate. A component
     * with layout bounds is moved to those bounds, and one without them is repainted. Any other
     * Selectable goes to the display manager's buffer. A component whose layout bounds have no
     * size gets neither.
     */
    private static void processDeferred(final Vector src, final Vector excludeFrom) {
        for (int i = 0; i < src.size(); ++i) {
            final Selectable sel = (Selectable) src.elementAt(i);
            if (sel != null && (excludeFrom == null || !excludeFrom.contains(sel)) && sel.needsUpdate()) {
                if (sel instanceof Component) {
                    Bounds b;
                    if ((b = ((Component) sel).getLayoutBounds()) != null) {
                        final Size sz = b.getSize();
                        if (sz != null) {
                            ((Component) sel).setBounds(b.getX(), b.getY(), sz.getWidth(), sz.getHeight());
                        }
                    } else {
                        ((Component) sel).repaint();
                    }
                } else {
                    DisplayManager.getInstance().setBuffer(sel);
                }
            }
        }
    }

    final boolean hasDeferredUpdates() {
        // True when either queue holds at least one entry.
        return (this.deferredLayout != null && this.deferredLayout.size() > 0)
                || (this.deferredRepaint != null && this.deferredRepaint.size() > 0);
    }

    @Override
    public final void paintIfVisible(final Graphics2 g) {
        super.paintIfVisible(g);
    }

    private void ensureFocus() {
        // Acts only when nothing is focused, so calls with a focused item change nothing.
        if (this.currentItem == null) {
            Component cmp;
            // A first focusable BaseTextField is not focused automatically when this runs on the EDT.
            // Layout waits until the display is initialized.
            if ((cmp = this.contentPane.findFocusable()) instanceof BaseTextField && DisplayManager.getInstance().isEdtThread()) {
                // currentItem is already null here, so this only clears previousItem.
                this.setCurrentItem(null);
            } else {
                this.setCurrentItem(cmp);
            }
            if (!DisplayManager.getInstance().isInitialized()) {
                return;
            }
            // Runs only once DisplayManager reports it is initialized.
            this.ensureLaidOut();
        }
    }

    public void show() {
        this.showing = true;
        // Only the flag is set here; focus and painting happen when commandHandler handles message
        // 11000 and runs handleShow.
        MessageSender.dispatchMessage("Form::show", 11000, this.commandHandler, false);
    }

    @Override
    public final void hide() {
        this.showing = false;
        // Marked for a refresh on the next show.
        this.refreshPending = true;
        MessageSender.dispatchMessage("Form:hide", 11001, this.commandHandler, false);
    }

    public final void showImmediately() {
        this.showScreen(true);
    }

    private void showScreen(final boolean syncEdtFirst) {
        // Lays out first, then picks focus, then makes the form current, passing syncEdtFirst
        // through.
        this.ensureLaidOut();
        this.ensureFocus();
        DisplayManager.getInstance().setCurrent(this, syncEdtFirst);
    }

    @Override
    final void layoutReset() {
        super.layoutReset();
        // A nested form queues itself on the enclosing form's deferred-layout list rather than
        // laying out in place.
        if (this.getParent() != null && this.getParent().getForm() != null) {
            this.getParent().getForm().addDeferredLayout(this);
        }
    }

    @Override
    public final void setContentDirty(final boolean isContentDirty) {
        // The check covers a call made before the constructor assigns contentPane.
        if (this.contentPane != null) {
            this.contentPane.setContentDirty(isContentDirty);
        }
    }

    @Override
    public final boolean isContentActive() {
        return this.contentPane.isContentActive();
    }

    @Override
    public final int getContentCount() {
        return this.contentPane.getContentCount();
    }

    final void handleShow() {
        // previousItem is restored first, then the first focusable item. On touch screens a
        // BaseTextField is only focused in display mode 2. firstShow is true only on the first show
        // after construction or onDetach.
        this.refreshPending = false;
        // Focus falls back from previousItem to the first focusable component, and the chosen item
        // is recorded as previousItem.
        if (this.showing) {
            if (this.currentItem == null) {
                this.currentItem = this.previousItem;
                if (this.currentItem == null) {
                    this.currentItem = this.findFocusable();
                }
                this.previousItem = this.currentItem;
            }
            if (this.currentItem != null) {
                if (!(this.currentItem instanceof BaseTextField) || !AppConfig.touchScreen
                        || DisplayManager.getInstance().getMode() == 2) {
                    this.currentItem.setFocused(true);
                    this.currentItem.repaint();
                }
                // The soft-key bar follows focus only when the item is Actionable.
                if (this.softKeyBar != null && this.currentItem instanceof Actionable) {
                    this.softKeyBar.setOwner((Actionable) this.currentItem);
                }
                // An item already editing text gets message 11002 so the handler can bring its
                // input back.
                if (this.currentItem instanceof BaseTextField && ((BaseTextField) this.currentItem).isEditing()) {
                    MessageSender.dispatchMessage("Form::onShowScreenImpl", 11002, this.commandHandler);
                }
            }
            // On touch screens this records the item as the active text field if it is one.
            setActiveCanvas(this.currentItem);
            // Read before clearing, so the hook sees true only on the first show.
            boolean init = this.firstShow;
            this.firstShow = false;
            this.onRefreshChanged(init);
            this.updateSoftKeyBar();
            // Runs last, once focus, hooks and soft keys are settled.
            ScreenManager.getInstance().notifyObservers();
        }
    }

    protected final void onReady() {
    }

    @Override
    final void queueRepaint(final Component cmp) {
        // Hidden forms drop repaint requests.
        if (this.isVisible()) {
            DisplayManager.getInstance().setBuffer(cmp);
        }
    }

    @Override
    public final Form getForm() {
        // A nested form reports the form it lives in; a top-level form reports itself.
        if (this.getParent() != null) {
            return super.getForm();
        }
        return this;
    }

    public final void setCurrentItem(final Component item) {
        // Choosing the focused item again only repaints it. A repeated null still runs the body
        // and clears previousItem.
        if (this.currentItem == item && item != null) {
            this.currentItem.repaint();
            return;
        }
        final Component prevItem = this.currentItem;
        this.previousItem = this.currentItem;
        this.currentItem = item;
        // A null or non-Actionable item leaves the soft-key owner unchanged.
        if (this.softKeyBar != null && item instanceof Actionable) {
            this.softKeyBar.setOwner((Actionable) item);
        }
        boolean layout = false;
        if (prevItem != null) {
            // The old item loses focus first; it is repainted only if its size held and it still
            // has a parent.
            layout = this.refreshItemLayout(prevItem, false);
            if (!layout && prevItem.getParent() != null) {
                prevItem.repaint();
            }
        }
        if (item != null) {
            // If the old item's focus-loss handling moved focus elsewhere, the new item is not
            // given focus here.
            if (this.currentItem == item) {
                layout = (this.refreshItemLayout(item, true) || layout);
                if (!layout) {
                    item.repaint();
                }
            }
        }
        // One layout covers both items when either changed size.
        if (layout) {
            this.requestLayout();
        }
    }

    // Applies the focus change; returns true when the style change altered the component's size.
    private boolean refreshItemLayout(final Component cmp, final boolean focused) {
        boolean layout = false;
        int prevW = 0;
        int prevH = 0;
        final BoxStyle st = cmp.getSelectedStyle();
        final BoxStyle prevSt = cmp.getUnselectedStyle();
        // Compares font, padding and margin on all four sides. Only when the selected and
        // unselected styles differ can the size change, and only then is it measured.
        if (!st.getFont().equals(prevSt.getFont())
                || st.getPaddingAt(0) != prevSt.getPaddingAt(0)
                || st.getPaddingAt(2) != prevSt.getPaddingAt(2)
                || st.getPaddingAt(3) != prevSt.getPaddingAt(3)
                || st.getPaddingAt(1) != prevSt.getPaddingAt(1)
                || st.getMarginAt(0) != prevSt.getMarginAt(0)
                || st.getMarginAt(2) != prevSt.getMarginAt(2)
                || st.getMarginAt(3) != prevSt.getMarginAt(3)
                || st.getMarginAt(1) != prevSt.getMarginAt(1)) {
            layout = true;
        }
        if (layout) {
            Size size = null;
            // Size before the focus change, compared after revalidation below.
            size = cmp.getBounds().getSize();
            prevW = size.getWidth();
            prevH = size.getHeight();
        }
        // A focus gain queues a deferred layout and a focus loss queues a deferred repaint. Both
        // flush the EDT. The gain hook runs before the flag, as setFocused may hand the focus on
        // to a child (TextInputPanel to its field).
        if (focused) {
            cmp.focusGained();
            cmp.setFocused(true);
            this.addDeferredLayout(cmp);
        } else {
            cmp.setFocused(false);
            cmp.onFocusLost();
            this.addDeferredRepaint(cmp);
        }
        // If the size held after revalidation, the component is marked valid and false is
        // returned. True comes back only when the styles differ and the size moved.
        if (layout) {
            cmp.setValidated(true);
            final Size size2 = cmp.getBounds().getSize();
            if (prevW == size2.getWidth() && prevH == size2.getHeight()) {
                cmp.setValidated(false);
                layout = false;
            }
        }
        return layout;
    }

    public final Component getCurrentItem() {
        return this.currentItem;
    }

    @Override
    protected final void keyHeld(final int keycode) {
        // Only an item that still belongs to this form gets the held key.
        if (this.currentItem != null && this.currentItem.getForm() == this) {
            this.currentItem.keyHeld(keycode);
        }
    }

    @Override
    protected final void pointerHeld(final int x, final int y) {
        // The press must still be inside the focused item.
        if (this.currentItem != null && this.currentItem.contains(x, y) && this.currentItem.getForm() == this) {
            this.currentItem.pointerHeld(x, y);
        }
    }

    @Override
    public void keyPressed(final int keycode) {
        // The key state is saved first, and the soft-key bar gets the key next. If its onKey
        // returns false, the key stops there, though a focused BaseTextField still runs
        // navigation. Otherwise state 8 goes to the focused item and all other states to
        // handleKeyAction.
        this.gameAction = DisplayManager.getInstance().getKeyState(keycode);
        if (this.softKeyBar != null && !this.softKeyBar.onKey(keycode)) {
            if (this.currentItem != null && this.currentItem instanceof BaseTextField) {
                this.handleKeyAction(keycode);
            }
            return;
        }
        if (this.currentItem != null && this.gameAction == 8) {
            this.currentItem.keyPressed(keycode);
            return;
        }
        this.handleKeyAction(keycode);
    }

    private void handleKeyAction(final int keycode) {
        // Key states 1, 2, 5 and 6 pick the up, left, right and down neighbor; any other state
        // ends here after the item's keyPressed.
        final int keyState = DisplayManager.getInstance().getKeyState(keycode);
        Component candidate = null;
        final Component current;
        if ((current = this.currentItem) != null) {
            // The item sees the key first; a blocked item then keeps focus from moving.
            if (current.isActive()) {
                current.keyPressed(keycode);
            }
            if (current.isBlocked()) {
                return;
            }
            if (current.getForm() == this) {
                final int ks = keyState;
                switch (ks) {
                    case 1: {
                        final Component tmpCandidate = this.getUpItem();
                        if (tmpCandidate != null) {
                            candidate = tmpCandidate;
                            break;
                        }
                        break;
                    }
                    case 2: {
                        final Component tmpCandidate = this.getLeftItem();
                        if (tmpCandidate != null) {
                            candidate = tmpCandidate;
                            break;
                        }
                        break;
                    }
                    case 5: {
                        final Component tmpCandidate = this.getRightItem();
                        if (tmpCandidate != null) {
                            candidate = tmpCandidate;
                            break;
                        }
                        break;
                    }
                    case 6: {
                        final Component tmpCandidate = this.getDownItem();
                        if (tmpCandidate != null) {
                            candidate = tmpCandidate;
                            break;
                        }
                        break;
                    }
                    default: {
                        return;
                    }
                }
                // Set when there is no candidate or the candidate is the current item, i.e. focus
                // is at an edge. For example, pressing down on the last item with wrapping off
                // gives null, so onKeyTrigger fires.
                boolean hasValidItem = false;
                if (candidate == null || current == candidate) {
                    hasValidItem = true;
                }
                boolean shouldMove = true;
                if (!this.navigationLocked) {
                    final Component nextItem = candidate;
                    boolean moved = true;
                    // the nearest container scrollable in the key's direction decides whether focus may move
                    Container parent = (this.currentItem instanceof Container) ? ((Container) this.currentItem)
                            : this.currentItem.getParent();
                    while (parent != null) {
                        if (((ks == 1 || ks == 6) && parent.isScrollableY())
                                || ((ks == 2 || ks == 5) && parent.isScrollableX())) {
                            // navigateWithin also scrolls that container a step, so a scroll can
                            // replace the focus move.
                            moved = navigateWithin(parent, ks, nextItem);
                            break;
                        }
                        parent = parent.getParent();
                    }
                    shouldMove = moved;
                }
                // A candidate gets focus and is scrolled into view only when the scroll check
                // allows it.
                if (shouldMove && candidate != null) {
                    this.setCurrentItem(candidate);
                    this.focusItem(candidate);
                }
                // A list with no neighbor in that direction is put in its selected state.
                if (candidate == null && current != null && current instanceof ListWidget) {
                    current.setSelectedState(true);
                }
                if (hasValidItem) {
                    this.onKeyTrigger(ks);
                }
            } else {
                this.ensureFocus();
            }
        } else {
            // With nothing focused, ensureFocus tries to pick an item. `current` still holds the
            // old null, so a scrollable content pane also scrolls one step toward the key's
            // direction.
            this.ensureFocus();
            if (current == null && this.contentPane.isScrollable()) {
                navigateWithin(this.contentPane, keyState, null);
            }
        }
    }

    @Override
    public final Layout getLayout() {
        return this.contentPane.getLayout();
    }

    @Override
    public void onKeyReleased(final int keycode) {
        // Releases reach only an active item that belongs to this form.
        if (this.currentItem != null && this.currentItem.getForm() == this && this.currentItem.isActive()) {
            this.currentItem.onKeyReleased(keycode);
        }
    }

    @Override
    public final void handleKey(final int keycode) {
        // The focused item handles the key first. The form then repeats it as a press and release
        // only for directional states 1, 2, 5 and 6 on an unblocked item. With nothing focused,
        // every key takes the press and release path.
        if (this.currentItem != null) {
            if (this.currentItem.isActive()) {
                this.currentItem.handleKey(keycode);
            }
            final int gameAction = DisplayManager.getInstance().getKeyState(keycode);
            if (this.currentItem == null || this.currentItem.isBlocked() || (gameAction != 6 && gameAction != 1 && gameAction != 2
                    && gameAction != 5)) {
                return;
            }
        }
        this.keyPressed(keycode);
        this.onKeyReleased(keycode);
    }

    @Override
    public void onPointerPressed(final int x, final int y) {
        // A press clears the release suppression set by sizeChanged. Tapping away from a focused
        // BaseTextField drops focus from it.
        this.suppressPointer = false;
        final Component cmp = this.findComponentAt(x, y);
        if (this.currentItem != cmp && this.currentItem instanceof BaseTextField) {
            this.setCurrentItem(null);
        }
        boolean keepCanvas = false;
        // While an alert shows, a tap on a registered pending-refresh component (such as the
        // soft-key bar) keeps the active text field focused. A tap elsewhere, on anything but that
        // field, drops it.
        if (this.isAlertShowing()) {
            synchronized (Form.class) {
                if (Form.activeCanvas != null && Form.activeCanvas instanceof BaseTextField && this.pendingRefreshItems != null) {
                    for (int i = 0; i < this.pendingRefreshItems.size(); ++i) {
                        if (this.pendingRefreshItems.elementAt(i) == cmp) {
                            Form.activeCanvas.setFocused(true);
                            keepCanvas = true;
                            break;
                        }
                    }
                }
            }
            if (!keepCanvas && Form.activeCanvas != cmp) {
                clearActiveCanvas();
            }
        }
        // Records the tapped component when it is a text field on a touch screen.
        if (!keepCanvas) {
            setActiveCanvas(cmp);
        }
        this.setDragging(false);
        // findComponentAt answers a point that no child covers (the form's margins) with the form
        // itself, whose press is this one.
        if (cmp != null && cmp != this && cmp.isActive()) {
            // Only focusable components take focus from a tap, but every active one gets the
            // press.
            if (cmp.isFocusable()) {
                this.setCurrentItem(cmp);
            }
            cmp.onPointerPressed(x, y);
        }
        this.pointerX = x;
        this.pointerY = y;
        Logger.errorTagged("TAB_DEBUG", "PP : " + x + ", " + y + ", " + this.currentItem);
    }

    @Override
    public void onPointerDragged(final int x, final int y) {
        // Unlike handlePointerDragged, dragTarget stays set across single-point drags.
        if (this.dragTarget != null) {
            this.dragTarget.onPointerDragged(x, y);
        } else {
            // Targets are found in the content pane only, so the bars do not react to drags.
            final Component target = this.contentPane.findComponentAt(x, y);
            if (target != null) {
                if (target.isFocusable() && target.isActive()) {
                    this.setCurrentItem(target);
                }
                target.onPointerDragged(x, y);
                target.repaint();
            }
        }
    }

    @Override
    public final void handlePointerDragged(final int[] x, final int[] y) {
        if (this.dragTarget != null) {
            this.dragTarget.handlePointerDragged(x, y);
            // Only the first point (x[0], y[0]) is used for hit testing. dragTarget gets one array
            // event and is then cleared.
            this.dragTarget = null;
        } else {
            final Component target = this.contentPane.findComponentAt(x[0], y[0]);
            if (target != null) {
                if (target.isFocusable() && target.isActive()) {
                    this.setCurrentItem(target);
                }
                target.handlePointerDragged(x, y);
                target.repaint();
            }
        }
    }

    @Override
    public final void handlePointerReleased(final int[] x, final int[] y) {
        // Ignores dragTarget and always hit-tests the first point.
        final Component target = this.contentPane.findComponentAt(x[0], y[0]);
        if (target != null) {
            if (target.isFocusable() && target.isActive()) {
                this.setCurrentItem(target);
            }
            target.handlePointerReleased(x, y);
            target.repaint();
        }
    }

    @Override
    public final void handlePointerPressed(final int[] x, final int[] y) {
        if (this.dragTarget != null) {
            this.dragTarget.handlePointerPressed(x, y);
        } else {
            final Component target = this.contentPane.findComponentAt(x[0], y[0]);
            if (target != null) {
                if (target.isFocusable() && target.isActive()) {
                    this.setCurrentItem(target);
                }
                target.handlePointerPressed(x, y);
                target.repaint();
            }
        }
    }

    @Override
    public void onPointerReleased(final int x, final int y) {
        Logger.errorTagged("TAB_DEBUG", "PR : " + x + ", " + y + ", " + this.suppressPointer);
        // With pointer input disabled, only a focused MenuBar still gets releases.
        if (!this.pointerEnabled && !(this.currentItem instanceof MenuBar)) {
            return;
        }
        if (this.suppressPointer) {
            return;
        }
        Component prevItem = null;
        if (this.currentItem != null) {
            // A focused text field becomes the active one again before it sees the release.
            if (this.currentItem instanceof BaseTextField) {
                setActiveCanvas(this.currentItem);
            }
            this.currentItem.onPointerReleased(x, y);
            Logger.errorTagged("TAB_DEBUG", "PR1 : " + this.currentItem);
            // Recorded so the component under the point is not sent the same release twice.
            prevItem = this.currentItem;
        }
        // A hidden form still lets its focused item see the release, but nothing else.
        if (!this.showing) {
            return;
        }
        try {
            if (this.dragTarget == null) {
                // Releases above the content pane's viewport top are not hit-tested, so the title
                // area focuses nothing.
                if (y >= this.contentPane.getViewportTop()) {
                    final Component target = this.contentPane.findComponentAt(x, y);
                    // Text fields were already handled as the focused item, so they are left out
                    // of this second dispatch.
                    if (target != null && target.isActive() && !(target instanceof BaseTextField)
                            && target.isActive()) {
                        if (target.isFocusable()) {
                            this.setCurrentItem(target);
                        }
                        if (prevItem != target) {
                            target.onPointerReleased(x, y);
                            Logger.errorTagged("TAB_DEBUG", "PR2 : " + target);
                        }
                    }
                }
            } else if (prevItem != this.dragTarget) {
                this.dragTarget.onPointerReleased(x, y);
                Logger.errorTagged("TAB_DEBUG", "PR3 : " + this.dragTarget);
                this.dragTarget = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setScrollableY(final boolean b) {
        this.contentPane.setScrollableY(b);
    }

    public void setScrollableX(final boolean b) {
        this.contentPane.setScrollableX(b);
    }

    public final void setWrapFocus(final boolean wraps) {
        this.wrapFocus = wraps;
    }

    /**
     * Searches the whole tree below cn, going into every container, for focusable items on the
     * current item's row. Moving right it keeps the one with the smallest x that still lies right
     * of current; moving left, the largest x left of it. Example: current at x 10 with items at 50
     * then 30 moving right gives 30.
     */
    private Component findHorizontalIn(final Component current, Component possCandidate, final Container cn,
                                       final boolean moveRight) {
        for (int size = cn.getComponentCount(), i = 0; i < size; ++i) {
            final Component cmp;
            if ((cmp = cn.getComponentAt(i)).isFocusable() && overlapsY(current, cmp)) {
                final int cmpX = cmp.getX();
                final int currX = current.getX();
                if (moveRight) {
                    if (currX < cmpX) {
                        if (possCandidate != null && possCandidate.getX() < cmpX) {
                            continue;
                        }
                        possCandidate = cmp;
                    }
                } else if (currX > cmpX) {
                    if (possCandidate != null && possCandidate.getX() > cmpX) {
                        continue;
                    }
                    possCandidate = cmp;
                }
            }
            if (cmp instanceof Container) {
                possCandidate = this.findHorizontalIn(current, possCandidate, (Container) cmp, moveRight);
            }
        }
        return possCandidate;
    }

    /**
     * Searches the tree for focusable items below (or above) the current item. A candidate in the
     * current item's column is kept against any farther item and against any item on its own row.
     * A candidate outside the column gives way to a farther item that is in the column.
     */
    private Component findVerticalIn(final Component current, Component possCandidate, final Container cn,
                                     final boolean moveDown) {
        for (int size = cn.getComponentCount(), i = 0; i < size; ++i) {
            final Component cmp;
            if ((cmp = cn.getComponentAt(i)).isFocusable()) {
                final int cmpY = cmp.getY();
                final int currY = current.getY();
                if (moveDown) {
                    if (currY < cmpY) {
                        if (possCandidate != null) {
                            final boolean sameColumn = overlapsX(current, possCandidate);
                            if (possCandidate.getY() < cmpY && (sameColumn || overlapsY(cmp, possCandidate)
                                    && !overlapsX(current, cmp)) || sameColumn && overlapsY(cmp, possCandidate)) {
                                continue;
                            }
                        }
                        possCandidate = cmp;
                    }
                } else if (currY > cmpY) {
                    if (possCandidate != null) {
                        final boolean sameColumn = overlapsX(current, possCandidate);
                        if (possCandidate.getY() > cmpY && (sameColumn || overlapsY(cmp, possCandidate)
                                && !overlapsX(current, cmp)) || sameColumn && overlapsY(cmp, possCandidate)) {
                            continue;
                        }
                    }
                    possCandidate = cmp;
                }
            }
            if (cmp instanceof Container) {
                possCandidate = this.findVerticalIn(current, possCandidate, (Container) cmp, moveDown);
            }
        }
        return possCandidate;
    }

    private Component findVerticalItem(final boolean moveDown) {
        Component next;
        if ((next = this.findVerticalIn(this.currentItem, null, this.contentPane, moveDown)) != null) {
            return next;
        }
        // wrap around: walk to the farthest item in the opposite direction
        if (this.wrapFocus && (next = this.findVerticalIn(this.currentItem, null, this.contentPane, !moveDown)) != null) {
            // Example: items at y 0, 50 and 100 with focus at 100 moving down. Nothing lies below,
            // so the upward search finds 50, then 0, then nothing, and focus wraps to 0.
            Component prev;
            for (prev = this.findVerticalIn(next, null, this.contentPane, !moveDown); prev != null;
                 prev = this.findVerticalIn(next, null,
                         this.contentPane, !moveDown)) {
                next = prev;
            }
            return next;
        }
        return null;
    }

    private Component findHorizontalItem(final boolean moveRight) {
        Component next;
        if ((next = this.findHorizontalIn(this.currentItem, null, this.contentPane, moveRight)) != null) {
            return next;
        }
        // Wraps the same way as findVerticalItem, walking to the farthest item in the opposite
        // direction.
        if (this.wrapFocus && (next = this.findHorizontalIn(this.currentItem, null, this.contentPane, !moveRight)) != null) {
            Component prev;
            for (prev = this.findHorizontalIn(next, null, this.contentPane, !moveRight); prev != null;
                 prev = this.findHorizontalIn(next,
                         null, this.contentPane, !moveRight)) {
                next = prev;
            }
            return next;
        }
        return null;
    }

    final Component getDownItem() {
        // An explicit neighbor wins. A boundary in that direction gives null, and so does having
        // no focused item.
        if (this.currentItem != null) {
            if (this.currentItem.getDownNeighbor() != null) {
                return this.currentItem.getDownNeighbor();
            }
            if (!this.currentItem.hasDownBoundary()) {
                return this.findVerticalItem(true);
            }
        }
        return null;
    }

    final Component getUpItem() {
        if (this.currentItem != null) {
            if (this.currentItem.getUpNeighbor() != null) {
                return this.currentItem.getUpNeighbor();
            }
            if (!this.currentItem.hasUpBoundary()) {
                return this.findVerticalItem(false);
            }
        }
        return null;
    }

    final Component getRightItem() {
        if (this.currentItem != null) {
            if (this.currentItem.getRightNeighbor() != null) {
                return this.currentItem.getRightNeighbor();
            }
            if (!this.currentItem.hasRightBoundary()) {
                return this.findHorizontalItem(true);
            }
        }
        return null;
    }

    final Component getLeftItem() {
        if (this.currentItem != null) {
            if (this.currentItem.getLeftNeighbor() != null) {
                return this.currentItem.getLeftNeighbor();
            }
            if (!this.currentItem.hasLeftBoundary()) {
                return this.findHorizontalItem(false);
            }
        }
        return null;
    }

    public final boolean isWrapFocus() {
        return this.wrapFocus;
    }

    public final void focusItem(final Component cn) {
        if (cn == null) {
            return;
        }
        // May first pick a focused item if none is set. Then only the nearest scrollable ancestor
        // scrolls to cn.
        this.ensureFocus();
        for (Container container = cn.getParent(); container != null; container = container.getParent()) {
            if (container.isScrollable()) {
                container.focusItem(cn);
                break;
            }
        }
    }

    final void refocusItem(final Component cn) {
        if (cn == null) {
            return;
        }
        // Only a focusable component still inside this form is scrolled to and focused.
        if (cn.isFocusable() && this.containsComponent(cn)) {
            this.focusItem(cn);
            this.setCurrentItem(cn);
        }
    }

    private void createTitleBar() {
        (this.titleBar = new MultilineLabel("")).setPreferredHeight(Form.titleHeight);
        this.titleBar.setPreferredWidth(AppConfig.screenWidth);
        this.titleBar.setColumns(Form.titleHeight);
        this.titleBar.setAttached(false);
        this.titleBar.getStyle().setAlignment(255);
        this.titleBar.getStyle().setMargin(0, 0, 0, 0);
        this.titleBar.getStyle().setPadding(0, 0, 0, 0);
        this.titleBar.getStyle().setForegroundColor(16777215);
        this.titleBar.getStyle().setBackgroundColor(3292242);
        NativeHandle bigBoldFont = AppConfig.touchScreen ? NativeHandle.create(0, 1, 16) : NativeHandle.create(0, 1, 0);
        this.titleBar.getStyle().setFont(bigBoldFont);
        this.titleBar.getStyle().setLineSpacing(4);
        // The border painter is given the form itself.
        this.titleBar.getStyle().setPainter(new BorderPainter(this));
        super.addConstrained("North", this.titleBar);
    }

    /**
     * Shows or hides the title bar; a form built without one gets one here.
     */
    public final void setTitleBarVisible(final boolean visible) {
        if (visible) {
            // Keeps flag bit 0x1 in step so sizeChanged restores or drops the bar correctly.
            this.flags |= 0x1;
            if (this.titleBar == null) {
                this.createTitleBar();
            } else if (!super.containsComponent(this.titleBar)) {
                super.addConstrained("North", this.titleBar);
                this.titleBar.setActive(true);
            }
        } else {
            this.flags &= ~0x1;
            if (this.titleBar != null && super.containsComponent(this.titleBar)) {
                super.removeComponent(this.titleBar);
                this.titleBar.setActive(false);
            }
        }
        // Requests a layout even when nothing changed.
        this.requestLayout();
    }

    /**
     * Focuses the content pane's component at the given index; an index out of range clears the focus.
     */
    public final void setFocusIndex(final int index) {
        if (index >= 0 && index < this.contentPane.getComponentCount()) {
            this.setCurrentItem(this.contentPane.getComponentAt(index));
        } else {
            this.setCurrentItem(null);
        }
    }

    @Override
    public final void paintContents(final Graphics2 g) {
        // Paints through the container's base paintIfVisible, then its contents.
        super.paintIfVisible(g);
        super.paintContents(g);
    }

    @Override
    public final void setScrollable(final boolean scrollable) {
        this.contentPane.setScrollable(scrollable);
    }

    @Override
    public void setActive(final boolean active) {
        super.setActive(active);
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void lock(final boolean lock) {
        this.locked = lock;
    }

    public final int getContentHeight() {
        // Counts titleHeight whenever a title bar exists. Example: a form 320 high on a non-touch
        // device, with a title bar and no attached soft-key bar, gives 294.
        final int titleBarHeight = (this.titleBar == null) ? 0 : Form.titleHeight;
        if (this.softKeyBar != null && super.containsComponent(this.softKeyBar)) {
            return this.getHeight() - titleBarHeight - MenuBar.MAX_ITEMS;
        }
        return this.getHeight() - titleBarHeight;
    }

    public final void markAlert() {
        this.alertFlag = true;
    }

    public final MenuBar getSoftKeyBar() {
        return this.softKeyBar;
    }

    public final String getTitle() {
        if (this.titleBar == null) {
            return "";
        }
        return this.titleBar.getText();
    }

    public final int getTitleBarHeight() {
        // Needs a form with a title bar, since titleBar is dereferenced directly.
        return this.titleBar.getHeight();
    }

    public final BoxStyle getTitleStyle() {
        return this.titleBar.getStyle();
    }

    public final void setTitle(final String title) {
        if (this.titleBar == null) {
            return;
        }
        this.titleBar.setText(title);
    }

    public String describe() {
        final String title = this.getTitle();
        if (title != null && title.length() > 0) {
            return "Form : " + title;
        }
        return "Form";
    }

    public final Component getPreviousItem() {
        return this.previousItem;
    }

    public final int getGameAction() {
        return this.gameAction;
    }

    private static boolean clearActiveCanvas() {
        // Lays the field out again before forgetting it. Returns true when a field was active.
        synchronized (Form.class) {
            if (Form.activeCanvas == null) {
                return false;
            }
            Form.activeCanvas.ensureLaidOut();
            Form.activeCanvas = null;
            return true;
        }
    }

    final void activate() {
        boolean hadOldCanvas;
        synchronized (Form.class) {
            hadOldCanvas = clearActiveCanvas();
        }
        // After a text field was active, showing waits until the top form's soft-key bar is ready;
        // ShowFormTask gets both forms and the form is not pushed here.
        if (hadOldCanvas) {
            ScreenManager.getInstance();
            final Form oldSoftForm;
            if ((oldSoftForm = ScreenManager.top()) != null && oldSoftForm.softKeyBar != null) {
                oldSoftForm.softKeyBar.runWhenReady(new ShowFormTask(this, oldSoftForm));
                return;
            }
        }
        ScreenManager.getInstance().push(this);
        this.showing = true;
        ScreenManager.getInstance();
        // The screen is shown only when the push made this form the top one.
        if (ScreenManager.top() == this) {
            this.showScreen(false);
        }
    }

    final void deactivate() {
        this.showing = false;
        // Leaves the stack and also drops any active text field.
        ScreenManager.getInstance().pop(this);
        clearActiveCanvas();
    }

    public final void onShowScreenOf(final Component cmp) {
        // Message 11004 carries the component to the handler.
        MessageSender.dispatchMessage("Form::onShowScreenImpl", 11004, cmp, this.commandHandler);
    }

    public final void onFormShown(final BaseTextField formTextField) {
        if (formTextField instanceof BaseTextField) {
            if (formTextField.isEditing()) {
                MessageSender.dispatchMessage("Form::onShowScreenImpl", 11003, formTextField, this.commandHandler);
            }
        }
    }

    final void updateSoftKeyBar() {
        // Soft-key management here runs only on Symbian.
        if (!AppConfig.isSymbian) {
            return;
        }
        final DisplayManager g = DisplayManager.getInstance();
        final MenuBar sk;
        // The bar is attached when it has more than one item or lacks item 2. A bar whose only
        // item is item 2 is detached, and the repaint task then goes through invokeLater rather
        // than callSerially.
        if ((sk = this.softKeyBar) != null && (sk.countItems() > 1 || !sk.hasItem(2))) {
            this.attachSoftKeyBar();
        } else {
            this.detachSoftKeyBar();
        }
        if (sk != null) {
            if (sk.hasItem(2)) {
                g.invokeLater(Form.repaintTask);
            } else {
                g.callSerially(Form.repaintTask);
            }
        }
    }

    void onDetach() {
        // Resets showing, focus memory and firstShow, so the next show behaves like the first.
        this.showing = false;
        this.onDetachHook();
        this.currentItem = null;
        this.previousItem = null;
        this.firstShow = true;
        this.onHide();
    }

    @Override
    public final void addAssertion() {
        super.addAssertion();
        // Marks the form as needing a refresh on its next show.
        this.refreshPending = true;
    }

    public final boolean isRefreshPending() {
        return this.refreshPending;
    }

    public final boolean isShown() {
        return this.showing;
    }

    public final boolean isDisplayed() {
        // Shown by the stack and also visible as a component.
        return this.showing && this.isVisible();
    }

    public final boolean hasVisibleSoftKeyBar() {
        // Requires the flag bit, a created bar and the bar being attached.
        return (this.flags & 0x2) == 0x2 && this.softKeyBar != null && super.containsComponent(this.softKeyBar);
    }

    public final void clearSoftKeyItem(final int index) {
        if (this.softKeyBar != null) {
            this.softKeyBar.clearItem(index);
        }
    }

    public final void addSoftKey(final String name) {
        if (this.softKeyBar != null) {
            // Items added without a command get the shared empty context.
            this.softKeyBar.addItem(name, EmptyContext.getInstance());
        }
    }

    public final void setSoftKey(final String name) {
        if (this.softKeyBar != null) {
            this.softKeyBar.setSecondItem(name, EmptyContext.getInstance());
        }
    }

    public final void addSoftKeyCommand(final String name, final CallbackContext callback) {
        if (this.softKeyBar != null) {
            this.softKeyBar.addItem(name, callback);
        }
    }

    public final void createSoftKeyBar() {
        // Creates the bar only once; later calls do nothing.
        if (this.softKeyBar == null) {
            this.softKeyBar = new MenuBar(this);
            if ((this.flags & 0x6) == 0x6) {
                this.softKeyBar.resetSecond();
            } else {
                this.softKeyBar.clearFirst();
            }
            // Screen mode 3 leaves the new bar detached until attachSoftKeyBar or updateSoftKeyBar
            // adds it.
            if (DisplayInfo.getScreenMode() != 3) {
                this.attachSoftKeyBar();
            }
            // Registering the bar lets taps on it keep a text field focused while an alert shows.
            this.addPendingRefresh(this.softKeyBar);
        }
    }

    public final void attachSoftKeyBar() {
        if (this.softKeyBar != null && !super.containsComponent(this.softKeyBar)) {
            // Requests a layout only when the bar was actually added, then activates it.
            super.addConstrained("South", this.softKeyBar);
            this.requestLayout();
            this.softKeyBar.setActive(true);
        }
    }

    public final void detachSoftKeyBar() {
        if (this.softKeyBar != null) {
            if (super.containsComponent(this.softKeyBar)) {
                super.removeComponent(this.softKeyBar);
                this.requestLayout();
            }
            // The bar is made inactive even when it was not attached.
            this.softKeyBar.setActive(false);
        }
    }

    @Override
    public String toString() {
        return "[" + this.describe() + ", size = " + this.getWidth() + ", " + this.getHeight() + ", showFlag=" + this.showing
                + "]";
    }

    /**
     * Empty hooks for subclasses. The form calls onRefreshChanged from handleShow, onDetachHook
     * from onDetach, onBeforeLayout and the soft-key shown and hidden hooks from sizeChanged, and
     * onKeyTrigger from handleKeyAction.
     */
    public void onRefreshChanged(final boolean firstShow) {
    }

    public void onDetachHook() {
    }

    public void handleCommand(final CallbackContext callback) {
    }

    public void onKeyAction(final int keycode) {
    }

    public void onBeforeLayout() {
    }

    public void onKeyTrigger(final int keycode) {
    }

    public void onSoftKeyBarShown() {
    }

    public void onSoftKeyBarHidden() {
    }

    // Scrolls the container one step in the given direction; returns whether focus may move on to nextItem.
    private static boolean navigateWithin(final Container cn, final int action, final Component nextItem) {
        final Form form;
        // A container outside any form cannot move focus.
        if ((form = cn.getForm()) == null) {
            return false;
        }
        final Component currItem = form.currentItem;
        final boolean old = form.wrapFocus;
        // Wrapping is off during the neighbor lookups, so oneWay means no real neighbor exists
        // rather than a wrap target.
        form.wrapFocus = false;
        boolean oneWay = false;
        boolean oversized = false;
        boolean outVert = false;
        boolean outHoriz = false;
        int x = cn.getLayoutX();
        int y = cn.getLayoutY();
        final int w = cn.getWidth();
        final int h = cn.getHeight();
        switch (action) {
            case 1: {
                // The target is one scroll gap up, clamped at 0. Example: layoutY 40 and gap 30
                // give 10, while layoutY 20 gives -10, clamped to 0 with outVert set.
                y = cn.getLayoutY() - cn.getScrollGap();
                oneWay = (form.getUpItem() == null);
                oversized = currItem != null && currItem.getBounds().getSize().getHeight() > cn.getHeight();
                outVert = (y < 0);
                if (outVert) {
                    y = 0;
                    break;
                }
                break;
            }
            case 2: {
                x = cn.getLayoutX() - cn.getScrollGap();
                oneWay = (form.getLeftItem() == null);
                oversized = currItem != null && currItem.getBounds().getSize().getWidth() > cn.getWidth();
                outHoriz = (x < 0);
                if (outHoriz) {
                    x = 0;
                    break;
                }
                break;
            }
            case 5: {
                x = cn.getLayoutX() + cn.getScrollGap();
                oneWay = (form.getRightItem() == null);
                oversized = currItem != null && currItem.getBounds().getSize().getWidth() > cn.getWidth();
                outHoriz = (x > cn.getMaxSize().getWidth() - cn.getWidth());
                if (outHoriz) {
                    x = cn.getMaxSize().getWidth() - cn.getWidth();
                    break;
                }
                break;
            }
            case 6: {
                y = cn.getLayoutY() + cn.getScrollGap();
                oneWay = (form.getDownItem() == null);
                oversized = currItem != null && currItem.getBounds().getSize().getHeight() > cn.getHeight();
                // Clamped to the last full view. Example: a max height of 500 and height 200 allow
                // at most 300, so layoutY 280 plus gap 30 becomes 300.
                outVert = (y > cn.getMaxSize().getHeight() - cn.getHeight());
                if (outVert) {
                    y = cn.getMaxSize().getHeight() - cn.getHeight();
                    break;
                }
                break;
            }
            default:
                break;
        }
        form.wrapFocus = old;
        boolean result;
        // With no target, or the container itself as target, the form only scrolls and keeps
        // focus.
        if (nextItem == null || nextItem == cn) {
            cn.scrollRectToVisible(x, y, w, h, cn);
            result = false;
        } else {
            // Does the next item meet the viewport at its post-scroll position?
            final boolean nextVisibleAfterScroll = cn.containsComponent(nextItem) && Bounds.intersectsRect(nextItem.getX(), nextItem.getY(),
                    nextItem.getWidth(), nextItem.getHeight(), cn.getX() + x, cn.getY() + y, w, h);
            boolean isNextItemContained = true;
            // Checks whether the next item lies wholly inside the current viewport. This runs only
            // when the item stays hidden after the scroll, the focused item is larger than the
            // container, or no neighbor exists.
            if (!nextVisibleAfterScroll || oversized || oneWay) {
                final int cx = cn.getX() + cn.getLayoutX();
                final int cy = cn.getY() + cn.getLayoutY();
                final int x2 = nextItem.getX();
                final int y2 = nextItem.getY();
                final int w2 = nextItem.getWidth();
                final int h2 = nextItem.getHeight();
                isNextItemContained = cx <= x2 && cy <= y2 && cx + w >= x2 + w2 && cy + h >= y2 + h2;
            }
            if (!isNextItemContained) {
                // At a scroll limit, the form scrolls and lets focus move.
                if (outVert || outHoriz) {
                    cn.scrollRectToVisible(x, y, w, h, cn);
                    result = true;
                } else {
                    cn.scrollRectToVisible(x, y, w, h, cn);
                    // Otherwise the form scrolls, and focus moves only if the next item will show
                    // while the current item leaves the view.
                    result = nextVisibleAfterScroll && !Bounds.intersectsRect(currItem.getX(), currItem.getY(), currItem.getWidth(),
                            currItem.getHeight(), cn.getX() + x, cn.getY() + y, w, h);
                }
            } else if (oneWay) {
                cn.scrollRectToVisible(x, y, w, h, cn);
                result = false;
            } else {
                // A next item fully visible now moves focus without scrolling.
                result = true;
            }
        }
        return result;
    }

    public final void postCommand(final int id) {
        this.postCommand(id, null, null, null, null);
    }

    public final void postCommand(final int id, final Object data) {
        this.postCommand(id, data, null, null, null);
    }

    public final void postCommand(final int id, final Object data, final Object data2) {
        this.postCommand(id, data, data2, null, null);
    }

    public final void postCommand(final int id, final Object data, final Object data2, final Object data3, final Object data4) {
        // The command is wrapped with this form's handler and up to four values, then posted
        // without delay.
        final CallbackContext context = new CallbackContext(id, this.commandHandler);
        context.setData(data);
        context.setParam1(data2);
        context.setParam2(data3);
        context.setParam3(data4);
        this.postCommand(0, context);
    }

    public final void postCommand(final int delay, final CallbackContext context) {
        // ids 11000..11005 are used internally by Form
        if (context.getCommandId() >= 11000 && context.getCommandId() <= 11005) {
            throw new RuntimeException("This command is reserved by Form. please use another id.");
        }
        if (context.getListener() == null) {
            context.setListener(this.commandHandler);
        }
        // A positive delay schedules the context; zero or less posts it at once.
        if (delay > 0) {
            MessageSender.scheduleContext("Form::invokeDeferredCall::delayed", context, delay, true);
        } else {
            MessageSender.postContext("Form::invokeDeferredCall", context);
        }
    }

    public final void addPendingRefresh(final Component ownedComponent) {
        synchronized (Form.class) {
            if (this.pendingRefreshItems == null) {
                this.pendingRefreshItems = new Vector();
            }
            // Removing first keeps each component listed once.
            this.pendingRefreshItems.removeElement(ownedComponent);
            this.pendingRefreshItems.addElement(ownedComponent);
        }
    }

    public final void removePendingRefresh(final Component ownedComponent) {
        if (ownedComponent == null) {
            return;
        }
        synchronized (Form.class) {
            if (this.pendingRefreshItems != null) {
                this.pendingRefreshItems.removeElement(ownedComponent);
            }
        }
    }

    public final boolean isAlertShowing() {
        // True on a touch screen after markAlert. Otherwise true while a text field is active and
        // AppConfig.hasTextEditor is set.
        if (AppConfig.touchScreen && this.alertFlag) {
            return true;
        }
        synchronized (Form.class) {
            return Form.activeCanvas != null && Form.activeCanvas instanceof BaseTextField
                    && AppConfig.hasTextEditor;
        }
    }

    private static void setActiveCanvas(final Component cmp) {
        // Only touch screens track the field. Arguments that are not a BaseTextField, including null,
        // leave the current one in place.
        if (!AppConfig.touchScreen) {
            return;
        }
        synchronized (Form.class) {
            if (cmp instanceof BaseTextField) {
                Form.activeCanvas = (BaseTextField) cmp;
            }
        }
    }

    /**
     * Package accessors that other classes use to read this form's focus and handler.
     */
    static Component currentItemOf(final Form form) {
        return form.currentItem;
    }

    static TaskVisitor commandHandlerOf(final Form form) {
        return form.commandHandler;
    }

    static {
        Form.titleHeight = AppConfig.touchScreen ? 35 : 26;
        Form.titleGap = 3;
        Form.activeCanvas = null;
        Form.listeners = new Vector();
        // One repaint task is shared by every form's updateSoftKeyBar.
        Form.repaintTask = new BackKeyTask();
    }
}
