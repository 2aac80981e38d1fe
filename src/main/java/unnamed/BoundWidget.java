package unnamed;

/**
 * A BoundWidget wraps a component and keeps the component's position and size
 * in sync with its own.
 */
public final class BoundWidget extends Widget {

    /**
     * The wrapped component
     */
    private Component style;

    /**
     * Create a widget and wrap a component to it
     */
    public BoundWidget(Component style) {
        // style must not be null; it is used right away and on every accessor.
        this.style = style;
        this.style.setEnabled(true);
        this.validateWidthMode();
        this.resetPositions();
    }

    /**
     * Validates the wrapped component, sizes it to its preferred size and
     * takes over its position and size.
     */
    public final void validateWidthMode() {
        // The component's preferred size becomes its actual size. The widget then mirrors the
        // component's position and size. The overridden setters write the same values back to the
        // component.
        this.style.setValidated(true);
        final Size size = this.style.getPreferredSize();
        this.style.setWidth(size.getWidth());
        this.style.setHeight(size.getHeight());
        this.setX(this.style.getX());
        this.setY(this.style.getY());
        this.setWidth(this.style.getWidth());
        this.applyHeight(this.style.getHeight());
    }

    /**
     * Gets the screen x position for this element.
     *
     * @return <code>int</code> x position relative to screen.
     */
    public final int getScreenX() {
        // Getters resync from the component when the values differ, so changes made directly on
        // the component appear on the next read. Reading can therefore change state.
        if (this.style.getScreenX() != super.getScreenX()) {
            super.initPosition(this.style.getX());
        }
        return super.getScreenX();
    }

    /**
     * Gets the screen y position for this element.
     *
     * @return <code>int</code> y position relative to screen.
     */
    public final int getScreenY() {
        if (this.style.getScreenY() != super.getScreenY()) {
            super.setY(this.style.getY());
        }
        return super.getScreenY();
    }

    /**
     * Gets the x position of the wrapped component
     *
     * @return <code>int</code> x position of the wrapped component
     */
    public final int getX() {
        if (this.style.getX() != super.getX()) {
            super.initPosition(this.style.getX());
        }
        return super.getX();
    }

    /**
     * Gets the y position of the wrapped component
     *
     * @return <code>int</code> y position of the wrapped component
     */
    public final int getY() {
        if (this.style.getY() != super.getY()) {
            super.setY(this.style.getY());
        }
        return super.getY();
    }

    /**
     * Gets the width of this element
     *
     * @return <code>int</code> width
     */
    public final int getWidth() {
        if (this.style.getWidth() != super.getWidth()) {
            this.box.getSize().setWidth(this.style.getWidth());
        }
        return super.getWidth();
    }

    /**
     * Gets the height of the wrapped component
     *
     * @return <code>int</code> height
     */
    public final int getHeight() {
        if (this.style.getHeight() != super.getHeight()) {
            super.setHeight(this.style.getHeight());
        }
        return super.getHeight();
    }

    /**
     * Initializes the x position for this element and the wrapped component.
     *
     * @param x <code>int</code> x position
     */
    public final void initPosition(int x) {
        // Each setter writes the component first and then the base widget, keeping both in step.
        this.style.setX(x);
        super.initPosition(x);
    }

    /**
     * Sets the x position for this element and the wrapped component
     *
     * @param x <code>int</code> x position
     */
    protected final void setX(int x) {
        this.style.setX(x);
        super.setX(x);
    }

    /**
     * Sets the y position for this element and the wrapped component
     *
     * @param y <code>int</code> y position
     */
    public final void setY(int y) {
        this.style.setY(y);
        super.setY(y);
    }

    /**
     * Sets the width for this element and the wrapped component
     *
     * @param width <code>int</code> width value
     */
    public final void setWidth(int width) {
        this.style.setWidth(width);
        super.setWidth(width);
    }

    /**
     * Sets the height for this element and the wrapped component
     *
     * @param height <code>int</code> height value
     */
    public final void setHeight(int height) {
        this.style.setHeight(height);
        super.setHeight(height);
    }

    /**
     * Applies the height to this element and the wrapped component
     *
     * @param h <code>int</code> height value
     */
    protected final void applyHeight(int h) {
        this.style.setHeight(h);
        super.applyHeight_aroundHook(h);
    }

    /**
     * Gets the visibility of the wrapped component
     *
     * @return <code>boolean</code> indicates if its style is visible or not
     */
    public final boolean isShown() {
        // isShown: the wrapped component's own visible flag (it has no parent). isVisible is the
        // Actionable select-key query there, constant in buttons and labels.
        return this.style.isShown();
    }

    /**
     * Sets the layout dirty flag on this element and the wrapped component.
     *
     * @param dirtyFlag <code>boolean</code> value
     */
    public final void setLayoutDirty(boolean dirtyFlag) {
        // Here the base widget is updated before the component.
        super.setLayoutDirty(dirtyFlag);
        this.style.setLayoutDirty(dirtyFlag);
    }

    /**
     * Sets this elements visibility value and that of the wrapped component
     *
     * @param visible indicates visibility of related component
     */
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
        this.style.setVisible(visible);
    }

    /**
     * Paints the wrapped component offset by the parent's position
     *
     * @param g The graphics context
     */
    public final void onEvent(Graphics2 g) {
        // The component's position is relative to the parent. It is made absolute for painting and
        // restored afterwards. Example: parent at (10, 20) and component at (5, 5) paints at (15,
        // 25) and is left at (5, 5).
        final int x = this.style.getX();
        final int y = this.style.getY();
        this.style.setX(this.pai.getX() + this.style.getX());
        this.style.setY(this.pai.getY() + this.style.getY());
        this.style.paint(g);
        this.style.setX(x);
        this.style.setY(y);
    }

    /**
     * Factory method for creating the bounds implementation for widget.
     *
     * @return bounds The bounds to set up to widget
     */
    public final Renderer createBounds() {
        // This renderer has no content; onEvent does all the painting.
        return new EmptyBoundRenderer(this);
    }

    protected final int getContentHeight() {
        int size = this.getWidth();
        return size;
    }

    /**
     * Every data object is reported as applied; nothing is stored.
     */
    protected final boolean applyData(Object image) {
        return true;
    }

    protected final Object fetchData() {
        return null;
    }
}
