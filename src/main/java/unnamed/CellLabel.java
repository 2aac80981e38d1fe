package unnamed;

/**
 * The CellLabel is a label for graphical rendering of text. It supports
 * alignment and optional single or multiline text.
 */
public final class CellLabel extends Widget {
    static private int defaultMargin;

    /**
     * Flags that defines that label should have multilines
     */
    private boolean multiline;
    /**
     * Background decorator
     */
    private Backdrop decorator;
    /**
     * Autosize flag
     */
    private boolean autoSize;
    /**
     * Padding value for multiline rendering
     */
    private int lineSpacing;
    /**
     * Cached dynamic text
     */
    private String text;
    /**
     * Alignment of label.
     */
    private int alignment;

    /**
     * Constructor of single line cell label without text.
     */
    public CellLabel() {
        // Single line, empty text, no decorator.
        this("", false, null);
    }

    /**
     * Constructor of multiline cell label without text; the argument is not
     * used.
     */
    public CellLabel(boolean multiline) {
        this("", true);
    }

    /**
     * Constructor of single line cell label.
     */
    public CellLabel(String text) {
        this(text, false, null);
    }

    /**
     * Constructor of single line cell label with decorator.
     */
    public CellLabel(Backdrop d2) {
        this("", false, d2);
    }

    /**
     * Constructor of cell label with text.
     */
    public CellLabel(String text, boolean multiline) {
        this(text, multiline, null);
    }

    /**
     * Constructor of Label with text and decorator
     */
    public CellLabel(String text, boolean multiline, Backdrop d2) {
        // Line spacing 1 goes between wrapped lines. Alignment 1 adds no horizontal offset in
        // TextRenderer.paint; 3 aligns right and 4 centers.
        this.lineSpacing = 1;
        this.alignment = 1;
        this.multiline = multiline;
        this.decorator = d2;
        if (this.decorator != null) {
            this.decorator.setUsesScreenCoordinates(true);
        }
        this.autoSize = false;
        this.getLayout().setFont(NativeHandle.create(0, 1, 8));
        this.getLayout().setColor(0);
        // text must not be null. For empty text setText is skipped, so the cached text stays null
        // and no renderer data is applied.
        if (text.length() > 0) {
            this.setText(text);
        }
    }

    /**
     * Sets whether to autosize the label on text change.
     */
    public final void setAutoSize(boolean enable) {
        this.autoSize = enable;
    }

    /**
     * Retrieves a string representation.
     *
     * @return A string representing this component
     */
    public final String toString() {
        return "[LightCellLabel" + " rect=<" + this.getX() + ", " + this.getY() + ", " + this.getWidth() + ", " + this.getHeight() + ">, selectText=" + this.getLabel() + ", context=" + this.bounds + "]";
    }

    /**
     * Retrieves internal data model.
     *
     * @return The internal data model
     */
    protected final Object fetchData() {
        return this.text;
    }

    /**
     * Passes the data to the text renderer, creating a new one if none is set.
     *
     * @param data2 the data object.
     * @return <code>boolean</code> value that indicates if render could process
     * the given data.
     */
    protected final boolean applyData(Object data2) {
        // While syncing, data is refused.
        if (this.syncing) {
            return false;
        }
        if (this.bounds == null) {
            return ((TextRenderer) this.createBounds()).accepts(data2);
        }
        return this.bounds.accepts(data2);
    }

    /**
     * Sets the the new text for that label visually display
     *
     * @param caption The text to display by this label
     */
    public final void setText(String caption) {
        // The text is cached before update, so fetchData already returns the new text during the
        // update.
        this.text = caption;
        this.update((Object) caption);
    }

    public final String getText() {
        return this.text;
    }

    public final void setAlignment(int align) {
        this.alignment = align;
    }

    /**
     * Returns the text of this label.
     *
     * @return The text of this label
     */
    public final String validateWidthMode() {
        return this.text;

    }

    public final int getTextShift() {
        // Text metrics read 0 until a renderer exists.
        return this.bounds == null ? 0 : TextRenderer.getTextShift((TextRenderer) this.bounds);
    }

    /**
     * Get the width of the text.
     */
    public final int getTextWidth() {
        final int fixedValue = this.bounds == null ? 0 : ((TextRenderer) this.bounds).textWidth;
        return fixedValue;
    }

    /**
     * Get the height of the text.
     */
    public final int getTextHeight() {
        return this.bounds == null ? 0 : ((TextRenderer) this.bounds).textHeight;
    }

    protected final int getContentHeight() {
        int width = this.getTextWidth();
        return width;
    }

    /**
     * Paints the decorator, if any, and the text.
     *
     * @param g The graphics context
     */
    public final void onEvent(Graphics2 g) {
        if (this.decorator != null) {
            this.decorator.draw(g, this);
            this.decorator.setDirty(true);
        }

        // Only a renderer holding shortened text or wrapped lines paints.
        if (this.bounds != null && this.bounds.hasContent()) {
            this.bounds.paint(g);
        }
    }

    /**
     * Creates a new text renderer for this label.
     *
     * @return bounds A new bounds implementation for the widget
     */
    protected final Renderer createBounds() {
        return new TextRenderer(this);
    }

    /**
     * In autosize mode, stores the given positions in the text renderer and
     * resets the text shift when x changes.
     *
     * @param x
     * @param y
     */
    public final boolean handlePointerPressed(int x, int y) {
        TextRenderer rot55;
        // Only autosize labels track pointer positions. The result is always true.
        if (!this.autoSize) {
            return true;
        }
        if (this.bounds == null) {
            return true;
        }
        rot55 = (TextRenderer) this.bounds;
        // A press at a new x resets the horizontal scroll. y is stored as the reference that
        // handleEvent measures shift against.
        if (TextRenderer.getCursorPos(rot55) != x) {
            TextRenderer.setTextShift(rot55, 0);
        }
        TextRenderer.setCursorPos(rot55, x);
        TextRenderer.setStoredHeight(rot55, y);
        return true;
    }

    /**
     * In autosize mode, scrolls text that is wider than the label by the
     * distance moved since the last stored position.
     *
     * @param c
     * @param shift
     * @return false if the text was scrolled, true otherwise
     */
    public final boolean handleEvent(ListCellCache c, int shift) {
        TextRenderer rot;
        int by = 0;
        if (!this.autoSize) {
            return true;
        }
        if (this.bounds == null) {
            return true;
        }
        rot = (TextRenderer) this.bounds;
        // Only text wider than the label scrolls. The shift is the distance moved since the stored
        // reference, and the reference is updated so later calls add increments. The shift is
        // clamped to [overflow, 0]. Example: overflow -50 and reference 40; shift 25 gives -15,
        // then shift -40 gives -80, clamped to -50.
        if (this.getTextWidth() > this.getWidth()) {
            int dx = shift - TextRenderer.getStoredHeight(rot);
            TextRenderer.setTextShift(rot, TextRenderer.getTextShift(rot) + (by = dx));
            TextRenderer.setStoredHeight(rot, shift);
            if (by != 0) {
                if (TextRenderer.getTextShift(rot) > 0) {
                    TextRenderer.setTextShift(rot, 0);
                }
                if (TextRenderer.getTextShift(rot) < TextRenderer.getOverflow(rot)) {
                    TextRenderer.setTextShift(rot, TextRenderer.getOverflow(rot));
                }
                // The cached image is dropped and the parent refreshed so the shifted text is
                // repainted.
                c.releaseImage();

                this.pai.refresh();
                return false;
            }
            return true;
        }
        // Text that fits is shown unshifted.
        if (this.getTextWidth() > 0 && this.getWidth() > 0) {
            TextRenderer.setTextShift(rot, 0);
            return true;
        }
        return true;
    }

    /**
     * These static accessors give TextRenderer access to the label's fields.
     */
    static short getMinWidthLimit(CellLabel label) {
        return label.minWidth;
    }

    static short getMaxWidthLimit(CellLabel label) {
        return label.maxWidth;
    }

    static boolean isUnbounded(CellLabel label) {
        return label.autoAdjustWidth;
    }

    static boolean isMultiline(CellLabel label) {
        return label.multiline;
    }

    /**
     * The second argument is ignored; autosize is always turned off.
     */
    static void disableAutoSize(CellLabel label, boolean cs1) {
        label.autoSize = false;
    }

    static int getLineSpacing(CellLabel label) {
        return label.lineSpacing;
    }

    static boolean isAutoSize(CellLabel label) {
        return label.autoSize;
    }

    static int getStoredHeight(CellLabel label) {
        return label.preferredHeight;
    }

    static void applyHeight(CellLabel label, int d1) {
        label.applyHeight_aroundHook(d1);
    }

    static ListCell getSizer(CellLabel label) {
        return label.pai;
    }

    static boolean isLocked(CellLabel label) {
        return label.expanded;
    }

    static int getDefaultMargin() {
        return defaultMargin;
    }

    /**
     * Returns the text alignment of the label.
     */
    static int getAlignment(CellLabel label) {
        return label.alignment;
    }

    static {
        // TextRenderer.paint uses this as a tolerance around the visible area before it skips a
        // line.
        defaultMargin = 20;
    }
}
