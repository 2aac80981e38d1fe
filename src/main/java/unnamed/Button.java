/*
 * A clickable image widget with four images: normal, focused, pressed and disabled. Each can be
 * loaded from a path or passed in and optionally scaled to one size; a missing image falls back to
 * the normal one. paint picks an image by enabled, selected and pressed state and centres it, with
 * optional painters drawn before and after. Pointer and key input lead to fireAction, which
 * notifies the registered listeners and then calls the onAction hook that subclasses override.
 */
package unnamed;

public class Button extends Component implements Actionable {
    /**
     * Once set it stays set, and every later fireAction marks the button pressed before notifying
     * listeners.
     */
    private boolean pressOnNext = false;

    private boolean enabled = true;

    private boolean pressed = false;

    /**
     * When true, the action fires on pointer press and a release does nothing; when false, it
     * fires on release.
     */
    private boolean firesOnRelease = false;

    private Image2 normalImage;

    private Image2 pressedImage;

    private Image2 focusedImage;

    private Image2 disabledImage;

    private ComponentPainter preListener;

    private ComponentPainter postListener;

    private EventListenerList actionQueue = new EventListenerList();

    public Button(String str, String str2, String str3, String str4) {
        this(str, str2, str3, str4, -1, -1);
    }

    /**
     * A null path gives a null image. A width or height of -1, or anything below 1, skips scaling.
     */
    public Button(String str, String str2, String str3, String str4, int i, int i2) {
        this(str != null ? CommonUtils.loadImage(str, false) : null,
                str2 != null ? CommonUtils.loadImage(str2, false) : null,
                str3 != null ? CommonUtils.loadImage(str3, false) : null,
                str4 != null ? CommonUtils.loadImage(str4, false) : null, i, i2);
    }

    public Button(Image2 image2, Image2 image22, Image2 image23, Image2 image24, int i, int i2) {
        setActionLabel(AppConfig.selectLabel);
        this.normalImage = image2;
        this.focusedImage = image22;
        this.pressedImage = image23;
        this.disabledImage = image24;
        // Scaling needs both sizes to be positive; each non-null image is then scaled to exactly i
        // by i2.
        if (i > 0 && i2 > 0) {
            if (this.normalImage != null) {
                this.normalImage = this.normalImage.scale(i, i2);
            }
            if (image22 != null) {
                this.focusedImage = this.focusedImage.scale(i, i2);
            }
            if (image23 != null) {
                this.pressedImage = this.pressedImage.scale(i, i2);
            }
            if (image24 != null) {
                this.disabledImage = this.disabledImage.scale(i, i2);
            }
        }
        // The fallbacks run after scaling, so a missing image shares the already scaled normal
        // image.
        if (this.focusedImage == null) {
            this.focusedImage = this.normalImage;
        }
        if (this.pressedImage == null) {
            this.pressedImage = this.normalImage;
        }
        if (this.disabledImage == null) {
            this.disabledImage = this.normalImage;
        }
        WidgetUtils.setSpacing(this, 0);
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
    }

    public boolean isVisible() {
        return true;
    }

    public final void performAction() {
        fireAction();
    }

    public final void setPressOnNext() {
        this.pressOnNext = true;
    }

    public final void setFiresOnRelease(boolean z) {
        this.firesOnRelease = z;
    }

    public final void paint(Graphics2 graphics2) {
        int x = getX();
        int y = getY();
        if (this.preListener != null) {
            this.preListener.paint(this, graphics2, getBounds());
        }
        // A disabled button always shows the disabled image. When enabled, focus outranks pressed,
        // so a selected pressed button shows the focused image.
        Image2 image2 = this.disabledImage;
        if (this.enabled) {
            if (isSelected()) {
                image2 = this.focusedImage;
            } else if (!this.pressed) {
                image2 = this.normalImage;
            } else {
                image2 = this.pressedImage;
            }
        }
        // Centre the image within the component's area.
        if (image2 != null) {
            // For a 40-wide area and a 30-wide image, x moves right by 5; an image wider than the
            // area gives a negative shift.
            Size size = getBounds().getSize();
            x += (size.getWidth() - image2.getWidth()) / 2;
            y += (size.getHeight() - image2.getHeight()) / 2;
        }
        graphics2.drawImage(image2, x, y);
        if (this.postListener != null) {
            this.postListener.paint(this, graphics2, getBounds());
        }
    }

    public final void setPreListener(ComponentPainter componentPainter) {
        this.preListener = componentPainter;
    }

    public final void setPostListener(ComponentPainter componentPainter) {
        this.postListener = componentPainter;
    }

    public final void onPointerPressed(int i, int i2) {
        // With firesOnRelease set, a press inside an enabled button fires at once; any other press
        // falls through to Component's handling.
        if (this.firesOnRelease && contains(i, i2) && this.enabled) {
            fireAction();
        } else {
            super.onPointerPressed(i, i2);
        }
    }

    public final void onPointerReleased(int i, int i2) {
        // A release outside the bounds or on a disabled button is ignored.
        if (!this.firesOnRelease && contains(i, i2) && this.enabled) {
            fireAction();
        }
    }

    public final void keyPressed(int i) {
        if (!isActive()) {
            return;
        }
        // Only an active button reacts, and only when DisplayManager maps the key to state 8.
        if (DisplayManager.getInstance().getKeyState(i) == 8) {
            fireAction();
        }
    }

    public final void fireAction() {
        // A disabled button does nothing; the listeners run before the onAction hook.
        if (this.enabled) {
            if (this.pressOnNext) {
                setPressed(true);
            }
            this.actionQueue.notifyListeners(new ActionEvent(this, 0, 0));
            onAction();
        }
    }

    public final boolean isPressed() {
        return this.pressed;
    }

    /**
     * Unlike setPressed, this skips the onPressedChanged hook.
     */
    public final void press(boolean z) {
        this.pressed = z;
        repaint();
    }

    public final void setPressed(boolean z) {
        this.pressed = z;
        onPressedChanged(z);
        repaint();
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
        repaint();
    }

    /**
     * setPressed calls this hook with the new state; it is empty here.
     */
    public void onPressedChanged(boolean z) {
    }

    public void onAction() {
    }

    public boolean contains(int i, int i2) {
        // Edges are inclusive: with a screen x of 10 and a width of 20, both 10 and 30 count as
        // inside.
        if (i < getScreenX() || i > getScreenX() + getWidth() || i2 < getScreenY() || i2 > getScreenY() + getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * The preferred size is the normal image's. Requires a non-null normal image.
     */
    protected final Size calcPreferredSize() {
        return new Size(this.normalImage.getWidth(), this.normalImage.getHeight());
    }

    public final void addListener(EventListener eventListener) {
        this.actionQueue.addListener(eventListener);
    }
}
