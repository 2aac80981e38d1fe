/*
 * An image-based clickable widget that picks one of four images by state when painting and sends
 * an ActionEvent to its listeners when fired by key, pointer or a direct call. The constructor
 * loads the images through ImageCache and scales them if sizes are given. It then substitutes the
 * normal image for any focused, selected or disabled image that is still null. The pointerEnabled
 * flag picks the pointer event that fires: a press inside the bounds when set, a release inside
 * the bounds otherwise. fire() does nothing while disabled, and marks the widget selected only
 * once press() has been called.
 */
package unnamed;

public class ActionWidget extends Widget implements Scrollable {

    /**
     * Once set by press(), every later enabled fire() also marks the widget selected; nothing here
     * resets it.
     */
    private boolean pressed = false;
    private boolean enabled = true;
    private boolean selected = false;
    /**
     * Chooses which pointer event fires: true fires on press, false (the default) fires on
     * release.
     */
    private boolean pointerEnabled = false;
    private Image2 normalImage;
    private Image2 selectedImage;
    private Image2 focusedImage;
    private Image2 disabledImage;
    private ItemRenderer renderer;
    private ListenerList listeners = new ListenerList();

    /**
     * Passes -1 for both sizes, so the images keep their loaded size.
     */
    public ActionWidget(String normalPath, String focusedPath, String selectedPath, String disabledPath) {
        this(normalPath, focusedPath, selectedPath, disabledPath, -1, -1);
    }

    public final boolean isSelectable() {
        return true;
    }

    public final void activate() {
        this.fire();
    }

    /**
     * Switches pointer firing from release to press; nothing here switches it back.
     */
    public final void setArmed(boolean armed) {
        this.pointerEnabled = true;
    }

    public ActionWidget(String normalPath, String focusedPath, String selectedPath, String disabledPath, int width, int height) {
        this.setTitle(AppConfig.selectLabel);
        this.normalImage = normalPath != null ? ImageCache.load(normalPath) : null;
        this.focusedImage = normalPath != null ? ImageCache.load(focusedPath) : null;
        this.selectedImage = selectedPath != null ? ImageCache.load(selectedPath) : null;
        this.disabledImage = disabledPath != null ? ImageCache.load(disabledPath) : null;

        // 缩放到指定大小
        if (width > 0 && height > 0) {
            if (this.normalImage != null) this.normalImage = this.normalImage.scale(width, height);
            if (this.focusedImage != null) this.focusedImage = this.focusedImage.scale(width, height);
            if (this.selectedImage != null) this.selectedImage = this.selectedImage.scale(width, height);
            if (this.disabledImage != null) this.disabledImage = this.disabledImage.scale(width, height);
        }

        // Scaling runs before these substitutions, so a substituted image is the scaled normal
        // image; paint has an image for every state whenever normalImage loaded.
        if (this.focusedImage == null) {
            this.focusedImage = this.normalImage;
        }
        if (this.selectedImage == null) {
            this.selectedImage = this.normalImage;
        }
        if (this.disabledImage == null) {
            this.disabledImage = this.normalImage;
        }

        WidgetPainter.setFontSize(this, 0);
        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);
    }

    public final void press() {
        this.pressed = true;
    }

    public final void setRenderer(ItemRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Priority is disabled over focused, focused over selected, selected over normal; e.g. an
     * enabled, focused and selected widget draws focusedImage.
     */
    public final void paint(Graphics2 graphics) {
        Image2 image;
        int x = this.getX();
        int y = this.getY();

        if (this.enabled) {
            if (!this.isFocused()) {
                if (!this.selected) {
                    image = this.normalImage;
                } else {
                    image = this.selectedImage;
                }
            } else {
                image = this.focusedImage;
            }
        } else {
            image = this.disabledImage;
        }

        graphics.drawImage(image, x, y);

        // The optional renderer draws over the image using the widget's full size.
        if (this.renderer != null) {
            this.renderer.drawItem(graphics, x, y, this.getWidth(), this.getHeight());
        }
    }

    public final void onPointerPressed(int x, int y) {
        // Firing consumes the press only in press mode, inside the bounds and while enabled; every
        // other press goes to the superclass handler.
        if (this.pointerEnabled && this.containsPoint(x, y) && this.enabled) {
            this.fire();
            return;
        }
        super.onPointerPressed(x, y);
    }

    public final void onPointerReleased(int x, int y) {
        // Release is never passed on to the superclass, whether or not it fires.
        if (!this.pointerEnabled && this.containsPoint(x, y) && this.enabled) {
            this.fire();
        }
    }

    public final void handleKey(int key) {
        if (!this.isVisible()) {
            return;
        }
        // Only the key the controller maps to 8 fires, and no key does anything while the widget
        // is hidden.
        if (AppController.getInstance().mapKey(key) == 8) {
            this.fire();
        }
    }

    public final void fire() {
        // Listeners are notified before the onFire hook, and both are skipped entirely while
        // disabled.
        if (this.enabled) {
            if (this.pressed) {
                this.setSelected(true);
            }
            this.listeners.notifyEvent(new ActionEvent(this, 0, 0));
            this.onFire();
        }
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        this.onSelectionChanged(selected);
        this.requestRepaint();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.requestRepaint();
    }

    /**
     * Empty hooks for subclasses; onSelectionChanged runs on every setSelected call, even when the
     * value does not change.
     */
    public void onSelectionChanged(boolean z) {
    }

    public void onFire() {
    }

    private boolean containsPoint(int x, int y) {
        // Inclusive on all edges in screen coordinates, so a widget 50 wide at screen x 10 accepts
        // x from 10 to 60.
        if (x >= this.getScreenX() && x <= this.getScreenX() + this.getWidth() && y >= this.getScreenY() && y <= this.getScreenY() + this.getHeight()) {
            return true;
        }
        return false;
    }

    protected final Size getPreferredSize() {
        // Reads the normal image directly, so this needs a normal image to have been loaded.
        return new Size(this.normalImage.getWidth(), this.normalImage.getHeight());
    }

    public final void addListener(EventListener listener) {
        this.listeners.addListener(listener);
    }
}
