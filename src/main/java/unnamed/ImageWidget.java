package unnamed;

/**
 * Widget that displays an image, centered in its area, with an optional
 * background decorator.
 */
public final class ImageWidget extends Widget {

    private Image2 image;
    private Backdrop decorator;
    private boolean highlighted;

    /**
     * Constructor without image
     */
    public ImageWidget() {
        // highlighted starts false, so no highlight is drawn until it is set.
        this.image = null;
        this.decorator = null;
    }

    /**
     * Constructor with decorator
     */
    public ImageWidget(Backdrop d) {
        this.image = null;
        this.decorator = d;
        // A null decorator is allowed; a non-null one is activated as it is assigned.
        if (this.decorator != null) {
            this.decorator.setUsesScreenCoordinates(true);
        }
    }

    /**
     * Constructor with image
     */
    public ImageWidget(Image2 img) {
        this.decorator = null;
        this.setImage(img);
    }

    /**
     * Sets the background decorator
     *
     * @param d The decorator
     */
    public final void setDecorator(Backdrop d) {
        // Setting the same decorator again skips the relayout.
        if (this.decorator == d) {
            return;
        }
        this.decorator = d;
        if (this.decorator != null) {
            this.decorator.setUsesScreenCoordinates(true);
        }
        this.relayout();
    }

    /**
     * Sets the image to display. If width or height are not set yet, they are
     * taken from the image.
     *
     * @param img The image to display
     */
    public final void setImage(Image2 img) {
        this.image = img;
        if (this.image != null) {
            // Only a size that is not yet positive is taken from the image, so an explicit size
            // wins. Example: width 50 and height 0 with a 40x30 image gives 50x30.
            if (this.getWidth() <= 0) {
                this.setWidth(this.image.getWidth());
            }
            if (this.getHeight() <= 0) {
                this.setHeight(this.image.getHeight());
            }
        }
        // update runs even when the image is null.
        this.update((Object) img);
    }

    protected final Renderer createBounds() {
        return new EmptyImageRenderer(this);
    }

    /**
     * The argument is ignored; the highlight is always cleared.
     */
    public final void clearHighlight(boolean b) {
        this.highlighted = false;
    }

    protected final boolean applyData(Object data) {
        return true;
    }

    protected final int getContentHeight() {
        int height = this.getWidth();
        return height;
    }

    /**
     * Fetches the image assigned to this component.
     *
     * @return The image currently assigned to this component
     */
    protected final Object fetchData() {
        return this.image;
    }

    public final void onEvent(Graphics2 g) {
        this.layoutFromEnd();
        if (this.decorator != null) {
            this.decorator.draw(g, this);
            this.decorator.setDirty(true);
        }
        if (this.image != null) {

            // An image that exactly fits is drawn at the widget's origin, with no offset.
            if (this.getWidth() == this.image.getWidth() && this.getHeight() == this.image.getHeight()) {
                g.drawImage(this.image, this.getScreenX(), this.getScreenY());
            } else {
                // The current clip values are kept so they can be passed back to fillRect (which sets
                // the clip) once the image, clipped to the widget, is drawn.
                int clipWidth = g.getClipWidth();
                int clipHeight = g.getClipHeight();
                int clipLength = g.getWidth();
                int clipSize = g.getHeight();
                g.clipRect(this.getScreenX(), this.getScreenY(), this.getWidth(), this.getHeight());
                int cx = 0;
                int cy = 0;
                // The image is centered on each axis. A negative offset shows the middle of a
                // larger image. Example: width 100 with image 60 gives 20; width 60 with image 100
                // gives -20. Integer division rounds toward zero.
                if (this.getWidth() > this.image.getWidth()) {
                    cx = (this.getWidth() - this.image.getWidth()) / 2;
                } else if (this.getWidth() < this.image.getWidth()) {
                    cx = -1 * ((this.image.getWidth() - this.getWidth()) / 2);
                }
                if (this.getHeight() > this.image.getHeight()) {
                    cy = (this.getHeight() - this.image.getHeight()) / 2;
                } else if (this.getHeight() < this.image.getHeight()) {
                    cy = -1 * ((this.image.getHeight() - this.getHeight()) / 2);
                }
                g.drawImage(this.image, this.getScreenX() + cx, this.getScreenY() + cy);
                g.fillRect(clipWidth, clipHeight, clipLength, clipSize);
            }
        }
        // The highlight is drawn only on non-touch screens, for a highlighted, focusable, selected
        // widget.
        if (!AppConfig.touchScreen && this.highlighted && this.isFocusable()) {
            if (this.isSelected()) {
                g.setColor(0xFF0000);
                g.drawArc(this.getScreenX(), this.getScreenY(), this.image.getWidth() - 1, this.image.getHeight() - 1);
            }
        }

    }
}
