/*
 * Shows text wrapped into lines that are cached for the width inside the padding and rebuilt when
 * that width changes or the text, line limit or preferred size call clears them. The preferred
 * size comes from the line count and a width measured from columns of a sample character. Paint
 * draws either the scroller image alone or the lines, top-aligned or vertically centered and
 * aligned by the style's line spacing value, and stops once the lines leave the clip.
 */
package unnamed;

import java.util.Vector;

// Implements multiline label
public class MultilineLabel extends Component implements Actionable {
    /**
     * Never null: setText stores an empty string in place of null.
     */
    private String text = "";
    /**
     * Its width times columns gives the width measured while wrapping.
     */
    private static char measureChar = 'W';

    private int lineGap = 2;
    /**
     * Passed to wrapText; calcPreferredSize caps the line count with it only when it is above 1.
     */
    private int maxLines = 1;
    private int columns = 1;
    private boolean wrap = true;

    /**
     * Null means it must be rebuilt. cachedLineCount holds the inner width the cached lines were
     * wrapped for.
     */
    private Vector lines;
    private int cachedLineCount = -1;

    private Backdrop renderer;
    private boolean centered = false;
    /**
     * When set, paint draws only this image and no text.
     */
    private Image2 scroller = null;
    /**
     * Refreshed from the style on every getLines call.
     */
    private int padLeft;
    private int padRight;

    public MultilineLabel() {
        this("", false);
    }

    public MultilineLabel(String text) {
        this(text, false);
    }

    /**
     * A bordered label gets a nine-slice background and 10 px on each side through
     * WidgetUtils.setBounds.
     */
    public MultilineLabel(String text, boolean bordered) {
        this.setName("MultilineLabel");
        this.setText(text);
        this.setFocusable(false);
        ThemeColors.applyStyle(this, ThemeColors.PLAIN_STYLE);
        WidgetUtils.setSpacing(this, 0);
        if (bordered) {
            this.setRenderer(new NineSliceBackground("/img/lwuit/img_input02_normal.png", "/img/lwuit/img_input02_select.png", "", "", 8, 8, 8, 8));
            WidgetUtils.setBounds(this, 10, 10, 10, 10);
        }
    }

    public void setScroller(Image2 image) {
        this.scroller = image;
        this.repaint();
    }

    @Override
    /**
     * Selected while it holds the focus, as FormComponent: image buttons draw and act on their focused state then.
     */
    public boolean isSelected() {
        return hasFocus() || super.isSelected();
    }

    /**
     * Returning false makes MenuBar.setOwner skip this label, so it never gets a select soft key.
     */
    public boolean isVisible() {
        return false;
    }

    /**
     * Does nothing, so firing the bar's open command on this label has no effect.
     */
    @Override
    public void performAction() {}

    public void setRenderer(Backdrop renderer) {
        this.renderer = renderer;
        this.repaint();
    }

    /**
     * Sets the line limit and rewraps straight away at the current width.
     */
    public final void resetLines(int count) {
        this.setDirty(true);
        this.maxLines = count;
        this.lines = null;
        this.getLines();
    }

    /**
     * Asks the parent form to lay out again, since wrapping changes both width and height.
     */
    @Override
    public void setWrap(boolean wrap) {
        this.wrap = wrap;
        this.setDirty(true);
        Form form;
        if((form = this.getParentForm()) != null) {
            form.ensureLaidOut();
            form.repaint();
        }
    }

    public final void setCentered(boolean centered) {
        this.centered = centered;
    }

    /**
     * Clears the cache so the next getLines wraps the new text.
     */
    @Override
    public void setText(String text) {
        this.text = text != null ? text : "";
        synchronized(this) {
            this.lines = null;
        }
        this.setDirty(true);
        this.repaint();
    }

    public final String getText() {
        return this.text;
    }

    public final void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Counts every wrapped line, whereas calcPreferredSize applies the maxLines cap.
     */
    @Override
    protected final Size preferredSize() {
        return this.computePreferredSize(false);
    }

    @Override
    protected Size calcPreferredSize() {
        return this.computePreferredSize(true);
    }

    /**
     * Clears the cache before measuring; both arguments are ignored.
     */
    @Override
    public final Size preferredSize(boolean first, boolean second) {
        this.lines = null;
        return this.computePreferredSize(false);
    }

    /**
     * Height is (font height + lineGap) × line count. With a 12 px font, lineGap 2 and 5 wrapped
     * lines, limiting with maxLines 3 gives 3 × 14 = 42; with maxLines 1 no cap applies and the
     * height is 70. Padding and margins on both sides are then added to each axis.
     */
    public final Size computePreferredSize(boolean limitLines) {
        BoxStyle style;
        int paddingLeft = (style = this.getStyle()).getPaddingAt(1);
        int paddingRight = style.getPaddingAt(3);
        int paddingTop = style.getPaddingAt(0);
        int paddingBottom = style.getPaddingAt(2);
        int marginLeft = style.getMarginAt(1);
        int marginRight = style.getMarginAt(3);
        int marginTop = style.getMarginAt(0);
        int marginBottom = style.getMarginAt(2);
        NativeHandle font = style.getFont();
        int lineCount;
        if(limitLines) {
            if(this.wrap) {
                lineCount = this.getLines().size();
                lineCount = this.maxLines > 1 ? Math.min(this.maxLines, lineCount) : lineCount;
            } else {
                lineCount = 1;
            }
        } else {
            lineCount = this.getLines().size();
        }
        int width;
        // Without wrapping, the width is that of the first line, or of the whole text when there
        // are no lines; with wrapping, it is the sample character's width times columns.
        if(!this.wrap) {
            width = getLines().size() > 0 ? font.write((String)getLines().firstElement()) : font.write(text);
        } else {
            width = font.write(measureChar) * this.columns;
        }

        int lineHeight = font.length();
        int height = (lineHeight + this.lineGap) * lineCount;
        String sample = "";

        // Builds a string of columns copies of the sample character, so its measured width can
        // raise the width below.
        for(int column = 0; column < this.columns; ++column) {
            sample = new StringBuffer(String.valueOf(sample)).append(measureChar).toString();
        }

        if(this.columns > 0) {
            width = Math.max(width, font.write(sample));
        }

        // The second term is larger only when lineGap is negative.
        height = Math.max(height, lineCount * font.length());
        return new Size(width + (paddingLeft + paddingRight + marginLeft + marginRight), height + (paddingTop + paddingBottom + marginTop + marginBottom));
    }

    /**
     * Rewraps when the cache is empty or the inner width changed; a 200 px label with 5 px padding
     * on each side wraps to 190 px.
     */
    private Vector getLines() {
        BoxStyle style = this.getStyle();
        this.padLeft = style.getPaddingAt(1);
        this.padRight = style.getPaddingAt(3);
        style.getPaddingAt(0);
        style.getPaddingAt(2);
        if(this.lines == null || this.cachedLineCount != this.getWidth() - this.padLeft - this.padRight) {
            BoxStyle lineStyle = this.getStyle();
            this.cachedLineCount = this.getWidth() - this.padLeft - this.padRight;
            this.lines = WidgetUtils.wrapText(lineStyle.getFont(), this.cachedLineCount, this.text, this.wrap, this.maxLines);
            // Marks the label dirty because new lines can change its preferred size.
            this.setDirty(true);
        }

        return this.lines;
    }

    /**
     * The renderer paints behind the text.
     */
    public void paint(Graphics2 g) {
        BoxStyle style = this.getStyle();
        g.setFont(style.getFont());
        g.setColor(style.getForegroundColor());
        if(this.renderer != null) {
            this.renderer.draw(g, this);
        }

        int paddingLeft = this.getStyle().getPaddingAt(1);
        int paddingRight = this.getStyle().getPaddingAt(3);
        int paddingTop = this.getStyle().getPaddingAt(0);
        int paddingBottom = this.getStyle().getPaddingAt(2);
        int lineCount = getLines().size();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight() + paddingTop;
        int width = g.getWidth();
        int height = g.getHeight() - paddingTop - paddingBottom;
        NativeHandle font;
        int lineHeight = (font = this.getStyle().getFont()).length();
        // 3 aligns right, 4 centers, anything else aligns left
        int alignment = this.getStyle().getLineSpacing();
        boolean drawn = false;
        int top;
        // When clipped, the clip height is used as the top instead of the component's Y.
        if(!this.isClipped()) {
            top = this.getY();
        } else {
            top = g.getClipHeight();
        }
        if(this.scroller != null) {
            g.drawImage(this.scroller, this.getX() + paddingLeft, top + paddingTop);
            return;
        }

        int y;
        // centered places the first line just below the top padding. Otherwise the block of lines
        // is centered in the component's height: 2 lines of 12 px with a gap of 2 in a 60 px label
        // start 17 px down.
        if(this.centered) {
            y = top + paddingTop;
        } else {
            int componentHeight = this.getHeight();
            y = top + (componentHeight - (lineHeight * lineCount + this.lineGap * (lineCount - 1))) / 2;
        }

        for(int line = 0; line < lineCount; ++line) {
            int x;
            // Lines that fail the test against the graphics clip values are not drawn.
            if(Bounds.intersectsRect(x = this.getX() + paddingLeft, y, this.getWidth(), lineHeight, clipWidth, clipHeight, width, height)) {
                Vector allLines;
                int total;
                String lineText = (total = (allLines = this.getLines()).size()) == 0 ? "" : (line >= total ? (String)allLines.elementAt(total - 1) : (String)allLines.elementAt(line));
                switch(alignment) {
                case 3:
                    // Right alignment ends the line at the right padding; center alignment adds
                    // half of the space left over inside the padding.
                    x = this.getX() + this.getWidth() - paddingRight - font.write(lineText);
                    break;
                case 4:
                    x += (this.getWidth() - paddingLeft - paddingRight - font.write(lineText)) / 2;
                    break;
                default:
                    break;
                }

                g.drawString(lineText, x, y, this.getStyle().getGap());
                drawn = true;
            } else if(drawn) {
                return;
            }

            y += lineHeight + this.lineGap;
        }
    }

    public boolean isPressed() {
        return false;
    }
}
