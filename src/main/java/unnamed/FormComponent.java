package unnamed;

/**
 * Allows adding an input for the user, this is very similar to a label
 * only we allow an icon to be shown and adjusted as well
 *
 */
public class FormComponent extends MultilineLabel implements Actionable {
    /**
     * The maximum amount of lines this component can have
     */
    private int maxSize = 34;
    /**
     * x spacing between the element and the boundary
     */
    private int horizontalPadding = 5;
    /**
     * y spacing between the element and the boundary
     */
    private int verticalPadding = 5;
    /**
     * The spacing between the input element and the label text
     */
    private int gap = 5;
    /**
     * The icon position, also passed to the style
     */
    private int selectedIndex = 4;
    
    /**
     * Passed to drawTextAndIcon as its last argument. setGapSize changes this value, not gap.
     */
    private int lineSpacing = 3;//spacing between lines

    /**
     * The icons to use when the entry is in the users focus or not
     */
    private Image2 normalSkin = null;

    /**
     * After a setSkins call that is not ignored, both skins are non-null, because a null focus
     * skin reuses the normal one.
     */
    private Image2 focusSkin = null;
    /**
     * True if the skins are ready to be used
     */
    private boolean skinsReady = false;
    /**
     * The backdrop rendered prototype
     */
    private Backdrop background;
    /**
     * Indicates whether this button is pressed or not
     */
    private boolean pressed = false;
    /**
     * The action listeners
     */
    private EventListenerList actions = new EventListenerList();
    /**
     * Indicates whether this form component should grow to its contents
     */
    private boolean wrapToContent = false;

    /**
     * Constructs an empty entry
     */
    public FormComponent(String label) {
        this(label, null);
    }

    /**
     * Constructs an empty entry
     *
     * @param backdrop the background prototype instance
     */
    public FormComponent(String label, Backdrop backdrop) {
        super(label);
        setFocusable(true);
        // Runs before setRenderer while wrapToContent is still false, so a limit above the default
        // 34 is clamped to 34.
        setHeightLimit(this.maxSize);
        if (AppConfig.soundEnabled) {
            WidgetUtils.setSpacing(this, 0);
            WidgetUtils.setTextColor(this, 1, 4);
            WidgetUtils.setTextColor(this, 3, 4);
        }
        // A backdrop with a positive size then replaces maxSize; the height limit set above is not
        // applied again.
        setRenderer(backdrop);
    }
    
    public final void setWrap(boolean b) {
        super.setWrap(b);
        // Kept in step with the superclass, because preferred size, the height limit and paint all
        // branch on it.
        wrapToContent = b;
    }

    /**
     * Sets the background renderer; a positive renderer size also becomes
     * the maximum size.
     *
     * @param b the style background renderer
     */
    public final void setRenderer(Backdrop b) {
        background = b;
        // A null backdrop or a size of 0 or less keeps the current maxSize.
        if(background != null && background.getFixedHeight() > 0) {
            maxSize = background.getFixedHeight();
        }
    }

    /**
     * This method sets the interactivity of the component and makes it
     * focusable accordingly
     *
     * @param interactive whether the button is responsive or not
     */
    public final void setInteractive(boolean interactive) {
        super.setInteractive(interactive);
        setFocusable(interactive);
    }

    /**
     * Sets the maximum size for the component in lines
     *
     * @param l the maximum size in lines in which to display the component
     */
    public final void setMaxSize(int l) {
        maxSize = l;
    }

    /**
     * Returns the maximum size in lines of the button
     *
     * @return the maximum size in lines for the button
     */
    public final int getLines() {
        return maxSize;
    }

    /**
     * Sets the text of the label
     *
     * @param t the label text
     */
    public final void setText(String t) {
        super.setText(t);
        invalidate();
    }

    /**
     * Returns the normal Skin used by this label
     *
     * @return the normal Skin used by this label
     */
    public final Image2 getNormalSkin() {
        return normalSkin;
    }

    /**
     * Returns the Skin used when the focus is in this label
     *
     * @return the Skin used when the focus is in this label
     */
    public final Image2 getFocusSkin() {
        return focusSkin;
    }

    /**
     * Sets the skin to use with the label
     *
     * @param normal the normal skin
     * @param focus the skin to use when in focus state
     */
    public final void setSkins(Image2 normal, Image2 focus) {
        // Two nulls are ignored and keep the current skins.
        if (normal == null && focus == null) {
            return;
        }
        if (focus == null) {
            focus = normal;
        }
        normalSkin = normal;
        focusSkin = focus;
        // Reset so that prepareSkins checks the new pair against the current size.
        skinsReady = false;
        prepareSkins();
        invalidate();
    }

    /**
     * Sets the icon position and applies it to the style
     *
     * @param s the position of the icon
     */
    public final void setSelectedIndex(int s) {
        if (s == selectedIndex) {
            return;
        }
        selectedIndex = s;
        // The icon position is also written to the style as its line spacing.
        super.getStyle().setLineSpacing(s);
        invalidate();
    }

    /**
     * Sets the spacing between the skin and the boundary on both axes
     *
     * @param padding the spacing in pixels
     */
    public final void setPadding(int padding) {
        horizontalPadding = padding;
        verticalPadding = padding;
        invalidate();
    }

    /**
     * Sets the spacing between lines
     *
     * @param gap the spacing in pixels
     */
    public final void setGapSize(int gap) {
        if (gap == lineSpacing) {
            return;
        }
        lineSpacing = gap;
        invalidate();
    }

   

    /**
     * Marks the skins as ready once both are set and the component has a size
     */
    private void prepareSkins() {
        // Works only when sound is enabled; otherwise skinsReady stays false. It needs both skins
        // and a positive width and height, so before layout it does nothing and paint tries again.
        if (AppConfig.soundEnabled) {
            if (skinsReady || normalSkin == null || focusSkin == null || getWidth() <= 0 || getHeight() <= 0){
                return;
            }
            skinsReady = true;
        }
    }

    /**
     * Calculates the preferred size in pixels based on the text, the
     * background and the skin
     */
    protected final Size calcPreferredSize() {
        Size d = WidgetUtils.measureText(this, getText());
        if(background != null) {
            // The style margins at indexes 0 and 2 plus the backdrop size set a minimum height.
            int bg = getStyle().getMarginAt(0) +
                    getStyle().getMarginAt(2);
            bg += background.getFixedHeight();
            d.setHeight(Math.max(bg, d.getHeight()));
        }
        if(normalSkin != null) {
            // Example: a 16 px skin with 60 px of text gives a width of 16 + 60 + 5 + 10 = 91. The
            // height is at least 16 + 10 = 26.
            d.setWidth(normalSkin.getWidth() + d.getWidth() + gap + (horizontalPadding << 1));
            d.setHeight(Math.max(normalSkin.getHeight() + (verticalPadding << 1), d.getHeight()));
        }
        // When wrapping, the larger of this size and the superclass size is used on each axis.
        if (wrapToContent) {
            Size tdim = super.computePreferredSize(true);
            return new Size(Math.max(tdim.getWidth(), d.getWidth()), Math.max(tdim.getHeight(), d.getHeight()));
        }
        return d;
    }

    /**
     * {@inheritDoc}
     */
    public void setHeightLimit(int l) {
        // When not wrapping, a larger limit is clamped and maxSize is kept; otherwise the limit
        // becomes maxSize. Example: with maxSize 34, a limit of 40 is cut to 34, while 20 sets
        // maxSize to 20.
        if(!wrapToContent && l > maxSize) {
            l = maxSize;
        } else {
            maxSize = l;            
        }
        super.setHeightLimit(l);
    }

    /**
     * {@inheritDoc}
     */
    protected boolean allowsDrag() {
        return false;
    }

    /**
     * Checks the active state when the pointer is pressed inside the component
     */
    public final void onPointerPressed(int x, int y) {
        if(containsPoint(x, y)) {
            if(isActive()) {
            }
        }
    }

    /**
     * Checks the active state when the pointer is dragged outside the component
     */
    public final void onPointerDragged(int x, int y) {
        if(!containsPoint(x, y)) {
            if(isActive()) {
            }
        }
    }

    /**
     * Fires an action event if the pointer is inside the active component
     */
    public final void onPointerReleased(int x, int y) {
        if (containsPoint(x, y)) {
            if (isActive()) {
                fireAction();
            }
        }
        // Cleared whether or not the click lands inside.
        pressed = false;
    }

    /**
     * Handles dispatching key events appropriately for the selected/unselected
     * button
     */
    public final void keyPressed(int keyCode) {
        if (!isActive()) {
            return;
        }
        // Fires only when the key state reported for this key is 8.
        if (DisplayManager.getInstance().getKeyState(keyCode) == 8) {
            fireAction();
        }
    }

    /**
     * Checks whether component bounds contain given (screenX, screenY) point
     *
     * @param X the screen X position of pointer event
     * @param Y the screen Y position
     * @return boolean value
     */
    public boolean containsPoint(int X, int Y) {
        // Edges are inclusive, so a point at exactly x + width still counts as inside.
        if ((X >= getScreenX() && X <= getScreenX() + getWidth())
                && (Y >= getScreenY() && Y <= getScreenY() + getHeight())) {
            return true;
        }
        return false;
    }

    /**
     * Paints the background, the skin and the text
     */
    
    public void paint(Graphics2 g) {
        // Without sound enabled only the superclass paints, and the skins and backdrop are
        // skipped.
        if (!AppConfig.soundEnabled){
            super.paint(g);
            return;
        }
        // Called here because the size is known by paint time.
        prepareSkins();
        if(background != null) {
            background.draw(g, this);
        }
        Image2 sk;
        if (!isSelected()) {
            sk = normalSkin;
        } else {
            sk = focusSkin;
        }
        // When wrapping, the icon is drawn with empty text and the superclass paints the wrapped
        // text afterwards.
        if (wrapToContent) {
            WidgetUtils.drawTextAndIcon(g, this, "", sk, gap, selectedIndex, lineSpacing);
            super.paint(g);
        } else {
            WidgetUtils.drawTextAndIcon(g, this, getText(), sk, gap, selectedIndex, lineSpacing);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean isVisible() {
        return false;
    }

    /**
     * Selected while it holds the focus: the skins and backdrops draw their focused state then.
     */
    public boolean isSelected() {
        return hasFocus() || super.isSelected();
    }

    /**
     * Does nothing here
     */
    public void performAction() {
    }

    /**
     * Always returns false here
     */
    public boolean isPressed() {
        return false;
    }

    /**
     * Does nothing here
     */
    public void onHide() {
    }

    /**
     * Adds a listener for the action events
     *
     * @param l listener that will receive the action event
     */
    public final void addListener(EventListener l) {
        actions.addListener(l);
    }

    /**
     * Fires the action event to the listeners when the component is active
     * and enabled
     */
    protected final void fireAction() {
        if (!isActive() || !isEnabled()) {
            return;
        }
        // This component's listeners are notified before the superclass fireAction runs.
        invalidate();
        onHide();
        super.notifyActivated();
        actions.notifyListeners(new ActionEvent(this, 0, 0));
        super.fireAction();
    }
}
