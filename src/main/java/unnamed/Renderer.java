package unnamed;

/**
 * The abstract base class for bounds. It holds position and size; concrete
 * implementations tell whether they have content, whether they accept a data
 * object and paint themselves.
 */
public abstract class Renderer {

    /**
     * Current x position of the bounds
     */
    private int x;

    /**
     * Current y position of the bounds
     */
    private int y;

    /**
     * Width of the bounds
     */
    private int width;

    /**
     * Height of the bounds
     */
    private int height;

    /**
     * Constructs a new, empty bounds with all values set to the default value.
     */
    public Renderer() {
        // A new renderer covers an empty area at the origin.
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
    }

    /**
     * Sets the x position of the bounds.
     *
     * @param x x position
     */
    public final void setX(int x) {
        // Values are stored as given, with no range check; negative sizes are kept.
        this.x = x;
    }

    /**
     * Sets the y position of the bounds.
     *
     * @param y y position
     */
    public final void setY(int y) {
        this.y = y;
    }

    /**
     * Sets the width of the bounds.
     *
     * @param width the width of bounds
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * Sets the height of the bounds.
     *
     * @param height the height of bounds
     */
    public final void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the x position of the bounds.
     *
     * @return See method description
     */
    public final int getX() {
        // The geometry accessors are final, so subclasses only decide content, data acceptance and
        // painting.
        return this.x;
    }

    /**
     * Returns the y position of the bounds.
     *
     * @return See method description
     */
    public final int getY() {
        return this.y;
    }

    /**
     * Returns the width of the bounds.
     *
     * @return See method description
     */
    public final int getWidth() {
        return this.width;
    }

    /**
     * Returns the height of the bounds.
     *
     * @return See method description
     */
    public final int getHeight() {
        return this.height;
    }

    /**
     * Any implementation will have to provide with the ability to tell if the
     * component has content.
     *
     * @return bool True if the component has content, false otherwise
     */
    public abstract boolean hasContent();

    /**
     * Ask the component if it accepts a certain object.
     *
     * @param obj The data to check
     * @return True if the component can apply the given data, false otherwise.
     */
    public abstract boolean accepts(Object obj);

    /**
     * Paints the bounds.
     *
     * @param g The graphics context
     */
    public abstract void paint(Graphics2 g);
}
