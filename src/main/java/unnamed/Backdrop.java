package unnamed;

/**
 * Paints a component's background from images, one per state: normal, over (focused),
 * clicked (pressed) and disabled.
 */
public abstract class Backdrop {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_OVER = 1;
    public static final int STATE_CLICKED = 2;
    public static final int STATE_DISABLED = 3;
    public static final int STATE_COUNT = 4;

    private boolean screenCoordinates;

    /**
     * Draws the image for the owner's current state over the owner's rectangle.
     */
    public abstract void draw(Graphics2 g, Actionable owner);

    /**
     * The height the images impose, or -1 when they stretch to any height.
     */
    public abstract int getFixedHeight();

    /**
     * Marks the scaled images stale, so the next draw scales them again.
     */
    public abstract void setDirty(boolean dirty);

    /**
     * Whether draw places the images at the owner's screen position instead of its position in
     * the parent.
     */
    public final boolean usesScreenCoordinates() {
        return this.screenCoordinates;
    }

    public final void setUsesScreenCoordinates(boolean screenCoordinates) {
        this.screenCoordinates = screenCoordinates;
    }
}
