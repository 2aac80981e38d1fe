package unnamed;

public class BorderedComponent extends PressableWidget implements Scrollable {

    /**
     * Also caps the height in setHeight. A border painter with a positive width replaces this
     * value.
     */
    private int borderWidth = 31;
    /** x padding between the image and border */
    private int paddingX = 5;
    /** y padding between the image and border */
    private int paddingY = 5;
    /** Space between text label and image */
    private int gap = 5;
    private int indent = 4;
    /**
     * Passed to drawLabel. setPressedState switches it to 4 at most once.
     */
    private int state = 3;
    /** Image to be drawn on the left of the border when deselected */
    private Image2 normalImage = null;
    /** Image to be drawn on the left of the border when selected */
    private Image2 selectedImage = null;
    /** Flag specifying if the border images have already been prepared */
    private boolean imagesReady = false;
    private Backdrop borderImage;
    private boolean pressed = false;

    /**
     * Creates a Bordered Component.
     *
     * @param label label of the component
     */
    public BorderedComponent(String label, Backdrop image) {
        super(label);

        setSoftKeyLabel(AppConfig.selectLabel);
        // for smoothscrolling, change the font size and side margins
        if (AppConfig.smoothScroll) {
            LayoutUtil.setFontSize(this, 0);
            LayoutUtil.setMargin(this, 1, 4);
            LayoutUtil.setMargin(this, 3, 4);
        }

        // Set image
        setBorderImage(image);
    }


    /**
     *  Set Border image of this widget
     *
     *
     */
    public final void setBorderImage(Backdrop image) {
        borderImage = image;
        // A null painter or a non-positive border width keeps the previous width.
        if (borderImage != null && borderImage.getBorderWidth() > 0) {
            borderWidth = borderImage.getBorderWidth();
        }
    }

    /**
     * Notify state changed content
     */
    public final void setFocusState(boolean state) {
        super.setFocusState(state);

        updateFocusState(state);
    }


    /**
     * Set Border Width
     *
     *
     */
    public final void setBorderWidth(int width) {
        this.borderWidth = width;
    }

    /**
     * Override original setLabel method.
     *
     * @param s label of button
     */
    public final void setLabel(String s) {
        super.setLabel(s);
        revalidate();
    }

    /**
     * Set the images that will be used to paint the background of the component
     * on different states
     *
     * @param imgNormal image to be displayed left to the border in unselected state
     * @param imgSelected image to be displayed left to the border in selected state
     */
    public final void setImages(Image2 imgNormal, Image2 imgSelected) {
        // Both null leaves the images unchanged. A missing selected image reuses the normal one.
        if (imgNormal == null && imgSelected == null) {
            return;
        }
        if (imgSelected == null) {
            imgSelected = imgNormal;
        }
        normalImage = imgNormal;
        selectedImage = imgSelected;
        // Reset so that updateBorderState prepares the new pair.
        imagesReady = false;
        updateBorderState();
        revalidate();
    }

    /**
     * Set indent of button.
     *
     * @param indent indent size
     */
    public final void setIndent(int indent) {
        if (indent == this.indent) {
            return;
        }
        this.indent = indent;
        revalidate();
    }

    /**
     * Set state of widget used when drawing the label.
     *
     * @param state ignored
     */
    public final void setPressedState(int state) {
        if (4 == this.state) {
            return;
        }
        this.state = 4;
        revalidate();
    }

    /**
     * Internal method for lazy preparation of the border images
     * once the component size is known.
     *
     */
    private void updateBorderState() {
        if (AppConfig.smoothScroll) {
            // Preparation waits until both images exist and the size is positive. It runs once per
            // image pair, and only with smooth scrolling.
            if (imagesReady || normalImage == null || selectedImage == null || getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            imagesReady = true;
        }
    }

    /**
     * Override super class methods for overwrite image width.
     */
    protected final Size calcPreferredSize() {
        // calc preferred width , height of text
        Size pref = LayoutUtil.measureText(this, getLabel());

        // if background, consider height of image
        if (borderImage != null) {
            // The height is at least the top and bottom padding plus the border width.
            pref.setHeight(Math.max(getPadding().getSide(0)+getPadding().getSide(2) + borderImage.getBorderWidth(), pref.getHeight()));
        }

		// if image, consider width and height of image
        if (normalImage != null) {
            // Example: a 20 px image, 60 px text, gap 5 and padding 5 on each side give 95.
            pref.setWidth(normalImage.getWidth() + pref.getWidth() + gap + (paddingX << 1));
            // Example: a 20 px tall image plus 10 px of padding gives at least 30.
            pref.setHeight(Math.max(normalImage.getHeight() + (paddingY << 1), pref.getHeight()));
        }

        return pref;
    }

    public final void setHeight(int h) {
        // Heights above borderWidth are cut to it; 40 with a width of 31 becomes 31.
        if (h > borderWidth) {
            h = borderWidth;
        }
        super.setHeight(h);
    }

    /**
     * Never use the layout cache.
     */
    protected final boolean shouldUseLayoutCache() {
        return false;
    }

    /**
     * Used by the widget to fire pointer action events in a widget
     *
     * @param x x coordinate of clicked point
     * @param y y coordinate of clicked point
     */
    public final void onPointerPressed(int x, int y) {
        if (containsPoint(x, y)) {
            updatePressState();
        }
    }


    public final void onPointerDragged(int x, int y) {
        if (!containsPoint(x, y)) {
            updatePressState();
        }
    }

    /**
     * Used by the widget to fire pointer action events in a widget
     *
     * @param x x coordinate of clicked point
     * @param y y coordinate of clicked point
     */
    public final void onPointerReleased(int x, int y) {
        // Fires only when released inside the bounds and updatePressState agrees. The pressed flag
        // is always cleared.
        if (containsPoint(x, y) && updatePressState()) {
            fireAction();
        }
        pressed = false;
    }

    /**
     * Fires the action on the fire key
     */
    public final void onKeyPressed(int keyCode) {
        // Key handling stops unless updatePressState returns true. Game action 8 then fires the
        // action.
        if (!updatePressState()) {
            return;
        }

        int action = AppController.getInstance().getGameAction(keyCode);
        if(action == 8) {
           fireAction();
        }
    }

    /**
     * Find out whether a point is inside the bounds of the current button.
     *
     * @param x x position
     * @param y y position
     *
     * @return <code>true</code> if (x,y) is located in a button component
     */
    private boolean containsPoint(int x, int y) {
        // Bounds are inclusive on both edges, so a point at x plus width still counts.
        if ((x >= getAbsoluteX()) && (x <= (getAbsoluteX() + getWidth())) && (y >= getAbsoluteY()) && (y <= (getAbsoluteY() + getHeight()))) {
            return true;
        } else {
            return false;
        }
    }




    /**
     * Paints the background and fore-ground images. Without smooth scrolling
     * the super class paint method is used.
     *
     * @param g graphics instance of canvas
     */
    public void paint(Graphics2 g) {
        // Without smooth scrolling the superclass paints, and the border and images here are
        // skipped.
        if (!AppConfig.smoothScroll) {
            super.paint(g);
            return;
        }
        // draw border
        updateBorderState();
        // updateBorderState above is retried on every paint because the size may be known only
        // after layout. The border is drawn beneath the label.
        if (borderImage != null) {
            borderImage.paintNode(g, this);
        }

        // If is currently selected, draw selected image
        Image2 image = (!isSelected()) ? normalImage : selectedImage;

        // draw text label
        LayoutUtil.drawLabel(g, this, getLabel(), image, gap, indent, state);
    }

    /**
     * Always returns false.
     */
    public boolean isEnabledFlag() {
        return false;
    }

    public void onSelect() {
    }

    public boolean isFocusable() {
        return false;
    }

}
