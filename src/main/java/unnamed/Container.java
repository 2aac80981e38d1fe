/*
 * Holds an ordered list of child components and drives their layout, hit testing, focus search and
 * painting. Adding a child registers it with the layout first and then inserts it. The `dirty`
 * flag marks a pending layout: setValidated(true) raises it here and in nested containers, and
 * ensureLaidOut clears it before running the layout and recursing into child containers. After
 * each layoutReset, paintContents runs one layout pass, paints the children in this container's
 * coordinates, then draws an overlay with the graphics offset removed.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class Container extends Component {
    /**
     * Raised by layoutReset and at construction; paintContents clears it after forcing one
     * ensureLaidOut.
     */
    private boolean layoutValid = true;
    private Layout layout;
    /**
     * Children in insertion order, which is also paint order; findComponentAt searches from the
     * end, so later children win hits.
     */
    private Vector children = new Vector();
    /**
     * True while a layout pass is pending; setValidated assigns it and ensureLaidOut clears it.
     */
    private boolean dirty = true;
    /**
     * Requested scrolling per axis; isScrollableX and isScrollableY also need the content to
     * exceed the current size.
     */
    private boolean scrollableX;
    private boolean scrollableY;
    private int scrollGap = 20;

    public Container(Layout layout) {
        this.setName("Container");
        this.layout = layout;
        this.setLayoutDirty(false);
        this.setVisible(true);
    }

    public Container() {
        this(new BoxLayout(2));
    }

    public void setOrder(int n) {
    }

    public void setDepth(int n) {
    }

    public Layout getLayout() {
        return this.layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public final void revalidate() {
        this.setValidated(true);
    }

    /**
     * Walks up the parent chain and stops at the first container whose dirty flag already equals
     * bl. Each container passed gets dirty, enabledFlag and dirtyFlag set to bl. The stopping
     * container only has dirtyFlag set to bl, and only when dirtyFlag was false. Example:
     * markDirty(true) on a clean child of a dirty parent updates the child, raises just dirtyFlag
     * on the parent, and stops.
     */
    protected final void markDirty(boolean bl) {
        Container container;
        Container container2 = this;
        do {
            if (!container2.dirtyFlag) {
                container2.dirtyFlag = bl;
            }
            if (container2.dirty != bl) {
                container2.dirty = bl;
                container2.enabledFlag = bl;
                container2.dirtyFlag = bl;
                if ((container = container2.getParent()) != null) {
                    container2 = container;
                    continue;
                }
                break;
            }
            break;
        } while (true);
    }

    public final void setValidated(boolean bl) {
        Container container;
        // Returns early when asked for true while this container is dirty, enabled and unattached,
        // and its parent is dirty and enabled too. In that case the parent's pending
        // layoutChildren reaches this container through ensureLaidOut.
        if (bl && this.dirty && this.enabledFlag && !this.isAttached() && (container = this.getParent()) != null && container.dirty && container.enabledFlag) {
            return;
        }
        super.setValidated(bl);
        // This is an assignment: `dirty` takes the value bl, and only a true value is pushed down
        // to child containers.
        if ((this.dirty = bl)) {
            int n = this.children.size();
            int n2 = 0;
            do {
                Component component;
                if (n2 >= n) break;
                if ((component = (Component) this.children.elementAt(n2)) instanceof Container) {
                    ((Container) component).setValidated(bl);
                }
                ++n2;
            } while (true);
        }
    }

    /**
     * Width its layout places the children in (the layouts ask the parent for it; children are
     * sized by their preferred size). When this container or its nearest scroll parent actually
     * scrolls horizontally, it is never below the minimum width. Otherwise the current width is
     * used, falling back to the minimum width when it is 0 or negative.
     */
    public final int getLayoutWidth() {
        Container container;
        if (this.isScrollableX()) {
            return Math.max(this.getWidth(), this.getMinWidth());
        }
        Container container2 = container = this.findScrollParent();
        if (container != null && container2.isScrollableX()) {
            return Math.max(this.getWidth(), this.getMinWidth());
        }
        int n = this.getWidth();
        if (n <= 0) {
            return this.getMinWidth();
        }
        return n;
    }

    /**
     * Works like getLayoutWidth, with two differences. Scrolling counts as soon as scrollableY is
     * set, with no overflow check. The minimum height is used when the height is 1 or less.
     * Example: an unscrolled container of height 1 with minimum 20 gives 20, while height 2 gives
     * 2.
     */
    public final int getLayoutHeight() {
        Container container;
        if (this.scrollableY) {
            return Math.max(this.getHeight(), this.getMinHeight());
        }
        Container container2 = container = this.findScrollParent();
        if (container != null && container2.scrollableY) {
            return Math.max(this.getHeight(), this.getMinHeight());
        }
        int n = this.getHeight();
        if (n <= 1) {
            return this.getMinHeight();
        }
        return n;
    }

    /**
     * Returns the nearest ancestor whose isScrollParent is true, or null; the search starts at the
     * parent, so this container itself is never returned.
     */
    private Container findScrollParent() {
        Container container;
        Container container2 = container = this.getParent();
        while (container2 != null) {
            if (container2.isScrollParent()) {
                return container2;
            }
            container2 = container2.getParent();
        }
        return null;
    }

    public void addComponent(Component component) {
        // The layout is told about the child before the child is appended and parented;
        // addConstrained does the same with a constraint object.
        this.layout.addLayoutComponent(null, component, this);
        this.insertComponent(this.children.size(), component);
    }

    public void addConstrained(Object object, Component component) {
        this.layout.addLayoutComponent(object, component, this);
        this.insertComponent(this.children.size(), component);
    }

    private void insertComponent(int n, Component component) {
        // A component can belong to only one container at a time. A second add throws before
        // anything changes.
        if (component.getParent() != null) {
            throw new IllegalArgumentException(new StringBuffer().append("Component is already contained in Container: ").append(component.getParent()).toString());
        }
        if (component instanceof Form) {
            component.setFocusable(true);
            component.setPreferredSize(null);
        }
        component.setParent(this);
        this.children.insertElementAt(component, n);
        // Inserting marks this container and its nested containers for layout. When attached,
        // layoutReset also re-arms the one-time layout in paintContents.
        this.setValidated(true);
        if (this.isAttached()) {
            this.layoutReset();
        }
    }

    /**
     * Re-arms the paint-time layout here and in every descendant; the base reset runs only when
     * this container is not attached.
     */
    void layoutReset() {
        int n;
        this.layoutValid = true;
        if (!this.isAttached()) {
            super.layoutReset();
        }
        int n2 = this.children.size();
        for (n = 0; n < n2; ++n) {
            ((Component) this.children.elementAt(n)).layoutReset();
        }
    }

    public void removeComponent(Component component) {
        if (component == null) {
            return;
        }
        // The form is read before the parent link is cut.
        Form form = component.getForm();
        this.layout.removeLayoutComponent(component);
        component.detachChildren();
        this.children.removeElement(component);
        component.setParent(null);
        if (form != null) {
            // Clears the form's current item when the removed child is, or contains, that item. A
            // selectable child is also dropped from the form's deferred layout and repaint work.
            if (form.getCurrentItem() == component || component instanceof Container && ((Container) component).containsComponent(form.getCurrentItem())) {
                form.setCurrentItem(null);
            }
            if (component.isSelectable()) {
                form.removeDeferredLayout((Selectable) component); form.removeDeferredRepaint((Selectable) component);
            }
        }
        // The child is unregistered from the platform whether or not a form was found.
        DisplayManager.getInstance().getPlatform().unregister(component);
        if (component instanceof Form) {
            component.setFocusable(false);
        }
        this.setValidated(true);
    }

    /**
     * The base detach runs first. The children are then copied into an array, so changes to the
     * vector during the recursion do not change which children are visited.
     */
    final void detachChildren() {
        Component[] objectArray;
        super.detachChildren();
        int n = 0;
        objectArray = null;
        if (this.children.size() > 0) {
            objectArray = new Component[this.children.size()];
            n = 0;
            Enumeration enumeration = this.children.elements();
            while (enumeration.hasMoreElements()) {
                objectArray[n++] = (Component) enumeration.nextElement();
            }
        }
        if (objectArray != null && objectArray.length > 0) {
            n = 0;
            do {
                if (n >= objectArray.length) break;
                objectArray[n].detachChildren();
                ++n;
            } while (true);
        }
    }

    public void removeAll() {
        int n;
        Object[] objectArray;
        Form form;
        Form form2;
        Component component;
        Form form3 = form2 = (form = this.getForm());
        // The current item is cleared once up front if it lies anywhere inside this container.
        if (form != null && (component = form3.getCurrentItem()) != null && this.containsComponent(component)) {
            form2.setCurrentItem(null);
        }
        // Iterates over a copy because removeComponent shrinks the live vector.
        objectArray = new Object[this.children.size()];
        this.children.copyInto(objectArray);
        n = 0;
        while (n < objectArray.length) {
            this.removeComponent((Component) objectArray[n]);
            ++n;
        }
    }

    /**
     * Lays out and relayouts from the owning form when there is one, so siblings are placed too;
     * otherwise only this container is laid out.
     */
    public void requestLayout() {
        Form form;
        this.setValidated(true);
        if ((form = this.getForm()) != null) {
            form.ensureLaidOut();
            form.relayout();
        } else {
            this.ensureLaidOut();
            this.relayout();
        }
    }

    public void paintContents(Graphics2 graphics2) {
        int n;
        if (this.layoutValid) {
            this.ensureLaidOut();
            this.layoutValid = false;
        }
        graphics2.translate(this.getX(), this.getY());
        n = this.children.size();
        DisplayManager.getInstance().getPlatform();
        for (int i = 0; i < n; ++i) {
            Component component = (Component) this.children.elementAt(i);
            component.paintChild(graphics2, false);
        }
        // The overlay is drawn with the graphics offset removed; the offset is restored before the
        // final translate back.
        int offsetX = graphics2.getOffsetX();
        int offsetY = graphics2.getOffsetY();
        graphics2.translate(-offsetX, -offsetY);
        this.paintOverlay(graphics2);
        graphics2.translate(offsetX, offsetY);
        graphics2.translate(-this.getX(), -this.getY());
    }

    /**
     * Same overlay step as paintContents, run after the base offset painting.
     */
    void paintWithOffset(Graphics2 graphics2) {
        super.paintWithOffset(graphics2);
        int offsetX = graphics2.getOffsetX();
        int offsetY = graphics2.getOffsetY();
        graphics2.translate(-offsetX, -offsetY);
        this.paintOverlay(graphics2);
        graphics2.translate(offsetX, offsetY);
    }

    protected void paintOverlay(Graphics2 graphics2) {
    }

    /**
     * Acts only for a scalable layout and a component that is a direct child. With bl true it
     * repaints the siblings after the component, painted over it; otherwise it repaints those
     * before it. A sibling is repainted only when its screen position plus insets, with its bounds
     * size, intersects the rectangle n, n2, n3, n4. Example: for children A, B, C and component B,
     * true can repaint only C and false only A.
     */
    final void paintIntersecting(Graphics2 graphics2, Component component, int n, int n2, int n3, int n4, boolean bl) {
        if (this.layout.isScalable() && this.children.contains(component)) {
            int n5 = this.children.indexOf(component);
            int n6;
            int n7;
            if (bl) {
                n6 = n5 + 1;
                n7 = this.children.size();
            } else {
                n6 = 0;
                n7 = n5;
            }
            for (int i = n6; i < n7; ++i) {
                Component component2 = (Component) this.children.elementAt(i);
                if (!Bounds.intersectsRect(n, n2, n3, n4, component2.getScreenX() + component2.getInsetX(), component2.getScreenY() + component2.getInsetY(), component2.getBounds().getSize().getWidth(), component2.getBounds().getSize().getHeight())) continue;
                component2.paintChild(graphics2, false);
            }
        }
    }

    public final void ensureLaidOut() {
        if (this.dirty) {
            // The flag is cleared before layoutChildren, so a call back into this container during
            // the pass does not start a second one.
            this.dirty = false;
            this.layoutChildren();
        }
    }

    /**
     * The layout positions the children first. Each child container then lays out only if still
     * dirty, plain children run layoutSelf, and this container's own layoutSelf comes last.
     */
    final void layoutChildren() {
        Component component;
        this.layout.layoutContainer(this);
        int n = this.children.size();
        for (int i = 0; i < n; ++i) {
            if ((component = this.getComponentAt(i)) instanceof Container) {
                ((Container) component).ensureLaidOut();
                continue;
            }
            component.layoutSelf();
        }
        this.layoutSelf();
    }

    public final int getComponentCount() {
        return this.children.size();
    }

    /**
     * Clears this container's focusFlag and passes bl on to every child.
     */
    final void updateFocus(boolean bl) {
        int n = 0;
        this.focusFlag = false;
        n = 0;
        while (n < this.children.size()) {
            Component component;
            (component = this.getComponentAt(n)).updateFocus(bl);
            ++n;
        }
    }

    public final Component getComponentAt(int n) {
        return (Component) this.children.elementAt(n);
    }

    /**
     * Depth-first search by equals through all descendants; this container itself never matches.
     */
    public boolean containsComponent(Component component) {
        int n2 = 0;
        int n3 = this.children.size();
        n2 = 0;
        while (n2 < n3) {
            Component component2;
            if ((component2 = this.getComponentAt(n2)).equals(component)) {
                return true;
            }
            if (component2 instanceof Container && ((Container) component2).containsComponent(component)) {
                return true;
            }
            ++n2;
        }
        return false;
    }

    protected void layoutComponent(Component component) {
        // Only a scroll parent reacts. It passes the component's layout position, with its size
        // clipped to this container's width and height, to setBounds.
        if (this.isScrollParent() && component != null) {
            Bounds bounds = component.getLayoutBounds();
            this.setBounds(bounds.getX(), bounds.getY(), Math.min(bounds.getSize().getWidth(), this.getWidth()), Math.min(bounds.getSize().getHeight(), this.getHeight()), component);
        }
    }

    /**
     * Children are searched from last to first, so the topmost hit wins. With a non-scalable
     * layout the first child containing the point decides. A focusable child is returned at once,
     * a container child is searched in turn, and that result is returned even when null. With a
     * scalable layout, non-focusable hits are passed over in favour of earlier siblings, and the
     * last one found is kept as a fallback. With no hit at all, this container is returned if it
     * contains the point, else null.
     */
    public final Component findComponentAt(int n, int n2) {
        Component component = null;
        int n4 = 0;
        int n5 = this.children.size();
        Container container = this;
        int n6 = n5 - 1;
        n4 = container.getLayout().isScalable() ? 1 : 0;
        for (int i = n6; i >= 0; --i) {
            Component component2;
            if ((component2 = container.getComponentAt(i)).containsPoint(n, n2)) {
                component = component2;
                if (n4 == 0 && component.isFocusable()) {
                    return component;
                }
                if (component2 instanceof Container) {
                    component = ((Container) component2).findComponentAt(n, n2);
                }
                if (n4 == 0 || component.isFocusable()) {
                    return component;
                }
            }
        }
        if (component != null) {
            return component;
        }
        if (container.containsPoint(n, n2)) {
            return container;
        }
        return null;
    }

    public void handlePointerPressed(int[] arrn, int[] arrn2) {
        Component component;
        // Only the first entry of each coordinate array is used. Unless pointers are blocked, a
        // focusable component under the point takes focus before the base press handling runs.
        if (!this.isPointerBlocked() && (component = this.findComponentAt(arrn[0], arrn2[0])) != null && component.isFocusable()) {
            component.requestFocus();
        }
        super.pointerPressed(arrn[0], arrn2[0]);
    }

    public void handlePointerReleased(int n, int n2) {
        Component component;
        // Pointer state is cleared and focus updated before dispatch. A release with no child hit
        // goes to the base handler, a child hit goes to that child, and a miss is dropped.
        this.clearPointerState();
        this.updateFocus(false);
        if ((component = this.findComponentAt(n, n2)) == this) {
            super.handlePointerReleased(n, n2);
            return;
        }
        if (component != null) {
            component.handlePointerReleased(n, n2);
        }
    }

    protected final Size createStyle() {
        Size dimension;
        return dimension = this.layout.preferredLayoutSize(this);
    }

    public final boolean isScrollableX() {
        // Horizontal scrolling needs both the flag and content wider than the current width.
        if (this.scrollableX && this.getContentSize().getWidth() > this.getWidth()) {
            return true;
        }
        return false;
    }

    public final boolean isScrollableY() {
        // Vertically, isOverflowing also counts, in addition to content taller than the height.
        if (this.scrollableY && (this.getContentSize().getHeight() > this.getHeight() || this.isOverflowing())) {
            return true;
        }
        return false;
    }

    public final int getOverflowFlags() {
        // Returns 0 for keyboard types 2 and 3. Otherwise, with no userData, a vertically
        // scrollable container that has overflow reports WidgetUtils.defaultGap and any other
        // reports 0; with userData the base value is used.
        if (DisplayManager.getInstance().getKeyboardType() != 2 && DisplayManager.getInstance().getKeyboardType() != 3) {
            if (this.userData == null) {
                if (this.scrollableY && this.hasOverflow()) {
                    return WidgetUtils.defaultGap;
                }
                return 0;
            }
            return super.getOverflowFlags();
        }
        return 0;
    }

    public final int getScrollOffset() {
        if (this.scrollableX && this.hasOverflow()) {
            return 0;
        }
        return 0;
    }

    /**
     * A container set to scroll either way is a scroll parent, whether or not its content
     * overflows now (that would measure the children, which ask for their scroll parent).
     */
    public boolean isScrollParent() {
        return this.scrollableX || this.scrollableY;
    }

    public void setScrollableX(boolean bl) {
        this.scrollableX = bl;
    }

    public void setScrollableY(boolean bl) {
        this.scrollableY = bl;
    }

    public void setScrollable(boolean bl) {
        this.setScrollableX(bl);
        this.setScrollableY(bl);
    }

    public final void setEnabledRecursive(boolean bl) {
        // A subtree is not walked when its root already has the requested state.
        if (this.isEnabled() == bl) {
            return;
        }
        super.setEnabledRecursive(bl);
        int n = this.children.size();
        int n2 = 0;
        do {
            if (n2 >= n) break;
            Component component = this.getComponentAt(n2);
            component.setEnabledRecursive(bl);
            ++n2;
        } while (true);
    }

    public final int getScrollGap() {
        return this.scrollGap;
    }

    /**
     * Depth-first search in child order that skips hidden children and their whole subtrees. A
     * focusable child wins; otherwise the first focusable component inside a child container is
     * returned.
     */
    public final Component findFocusable() {
        int n = 0;
        int n2 = this.children.size();
        n = 0;
        while (n < n2) {
            Component component = null;
            Component component2;
            if ((component2 = this.getComponentAt(n)).isShown()) {
                if (component2.isFocusable()) {
                    return component2;
                }
                if (component2 instanceof Container && (component = ((Container) component2).findFocusable()) != null) {
                    return component;
                }
            }
            ++n;
        }
        return null;
    }

    public final void setVisibleRecursive(boolean bl) {
        // Unlike setEnabledRecursive, this always walks every child, even when nothing changes.
        super.setVisibleRecursive(bl);
        int n = this.children.size();
        int n2 = 0;
        do {
            if (n2 >= n) break;
            Component component = this.getComponentAt(n2);
            component.setVisibleRecursive(bl);
            ++n2;
        } while (true);
    }

    /**
     * Returns false when a chain of single, unpadded, same-sized children ends in one
     * whose style value has all low 8 bits set, so this container need not paint itself.
     */
    private boolean shouldPaintBackground() {
        Container object = this;
        while (object != null) {
            Component component;
            BoxStyle boxStyle;
            if (object.children.size() == 1 && (boxStyle = object.getStyle()).getPaddingAt(0) == 0 && boxStyle.getPaddingAt(2) == 0 && boxStyle.getPaddingAt(1) == 0 && boxStyle.getPaddingAt(3) == 0 && (component = object.getComponentAt(0)).getWidth() == object.getWidth() && component.getHeight() == object.getHeight()) {
                // Example: an alignment of 0x1FF masked with 255 gives 255, so painting is
                // skipped; 0xFE gives 254, so the chain goes on.
                if ((component.getStyle().getAlignment() & 255) == 255) {
                    return false;
                }
                // A matching child that is a container continues the chain one level down. A plain
                // child ends the chain, and this container must paint.
                if (component instanceof Container) {
                    object = (Container) component;
                    continue;
                }
                return true;
            }
            return true;
        }
        return true;
    }

    public void paintIfVisible(Graphics2 graphics2) {
        // When the chain is covered, nothing is painted through this path.
        if (this.shouldPaintBackground()) {
            super.paintIfVisible(graphics2);
        }
    }
}
