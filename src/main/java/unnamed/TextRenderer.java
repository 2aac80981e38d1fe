package unnamed;

import java.util.Vector;

/**
 * Text bounds of a CellLabel. Holds either a single, possibly shortened line
 * or the wrapped lines of a multiline label and paints them with the label's
 * alignment. Lines outside the visible area are skipped unless the graphics
 * context asks for a full paint.
 */
final class TextRenderer extends Renderer {

    /**
     * The amount of rows to display
     */
    private short lineCount;

    /**
     * Short text cache object
     */
    private String shortText;

    /**
     * The lines of text in a vector
     */
    private Vector lines;

    /**
     * The visual width of text
     */
    public short textWidth;

    /**
     * The real visual text height
     */
    public short textHeight;

    /**
     * The text shift used in conjuction with autosize
     */
    private int textShift;

    /**
     * Overflow
     */
    private int overflow;

    /**
     * Stored height
     */
    private int storedHeight;

    /**
     * Cursor position
     */
    private int cursorPos;

    /**
     * Parent of text renderer
     */
    private CellLabel owner;

    /**
     * Constructs new, empty bounds object
     */
    TextRenderer(CellLabel owner) {
        this.owner = owner;
        this.lineCount = 0;
        this.shortText = null;
        this.lines = null;
        this.textShift = 0;
        this.overflow = 0;
        this.storedHeight = 0;
        // cursorPos starts at -1, so the first press at any other x resets the shift.
        this.cursorPos = -1;
    }

    /**
     * Retrieves a string representation of the label.
     *
     * @return String value
     */
    public final String toString() {
        return "[ lineCount = " + this.lineCount + ", textWidth = " + this.textWidth + ", textHeight = " + this.textHeight + ", textShorten = " + this.shortText + ", textLines = " + this.lines + "]";
    }

    /**
     * Returns true if the bounds have text to paint.
     *
     * @return True if the bounds have text that can be painted, false otherwise
     */
    public final boolean hasContent() {
        // A null text sets shortText to "", which counts as content but draws nothing, since empty
        // lines are not drawn.
        return this.shortText != null || this.lines != null;
    }

    /**
     * Lays out the given text, which is a String.
     *
     * @param obj The data to check
     * @return True if the text was laid out, false otherwise.
     */
    public final boolean accepts(Object obj) {
        TextRenderer td;
        // 99999 acts as an unlimited width for unbounded labels.
        int availWidth = 99999;
        String text;
        td = this;
        // When both limits are non-negative, the available width is their difference. Example: min
        // 10 and max 110 give 100. Otherwise the label's own width is used, unless the label is
        // unbounded.
        if (CellLabel.getMinWidthLimit(td.owner) >= 0 && CellLabel.getMaxWidthLimit(td.owner) >= 0) {
            availWidth = CellLabel.getMaxWidthLimit(td.owner) - CellLabel.getMinWidthLimit(td.owner);
        } else if (!CellLabel.isUnbounded(td.owner)) {
            availWidth = td.owner.getWidth();
        }
        // With no room, nothing is laid out and the earlier layout is kept.
        if (availWidth <= 0) {
            return false;
        }
        // Data must be a String; any other type throws ClassCastException.
        text = (String) obj;
        if (text == null) {
            this.shortText = "";
            return false;
        }
        LayoutParams layout;
        NativeHandle font = (layout = this.owner.getLayout()).getFont();
        if (CellLabel.isMultiline(this.owner)) {
            // Multiline labels never scroll, so autosize is switched off.
            CellLabel.disableAutoSize(this.owner, false);
            this.lines = WidgetUtils.wrapText(font, availWidth, text, true, -1);
            this.textWidth = 0;
            // Height is the line height times the line count, plus spacing between lines. Example:
            // font.length() 12, 3 lines and spacing 1 give 36 + 2 = 38.
            this.textHeight = (short) (font.length() * this.lines.size() + CellLabel.getLineSpacing(this.owner) * Math.max(0, this.lines.size() - 1));
            font.length();
            CellLabel.getLineSpacing(this.owner);
            Math.max(0, this.lines.size() - 1);
            this.lineCount = (short) this.lines.size();
            // The text width is the widest wrapped line.
            for (int i3 = 0; i3 < this.lineCount; ++i3) {
                int lineWidth;
                if ((lineWidth = font.write((String) this.lines.elementAt(i3))) > this.textWidth) {
                    this.textWidth = (short) lineWidth;
                }
            }
        } else {
            if (!CellLabel.isAutoSize(this.owner)) {
                // Without autosize the text is shortened with an ellipsis to fit. With autosize,
                // line breaks become spaces and the shift is reset so the whole line can scroll.
                this.shortText = WidgetUtils.truncateWithEllipsis(text, availWidth, font);
            } else {
                this.shortText = text.replace('\n', ' ');
                this.shortText = this.shortText.replace('\r', ' ');
                this.textShift = 0;
            }
            // Widths and heights are stored as short; values above 32767 wrap.
            this.textWidth = (short) font.write(this.shortText);
            this.textHeight = (short) font.length();
            short totalWidth = this.textWidth;
            this.lineCount = 1;
            // overflow is the most negative shift allowed. Example: text 150 wide in a 100-wide
            // label gives -50.
            if (CellLabel.isAutoSize(this.owner) && this.textWidth > this.owner.getWidth()) {
                this.overflow = -(this.textWidth - this.owner.getWidth());
            }
        }
        // When the stored height is negative, the height comes from the text plus the layout's
        // bottom and right margins.
        if (CellLabel.getStoredHeight(this.owner) < 0) {
            CellLabel.applyHeight(this.owner, this.textHeight + this.owner.getLayout().getPaddingTop() + this.owner.getLayout().getPaddingBottom());
        }

        return true;
    }

    /**
     * Paints the text lines of the owning label.
     *
     * @param g The graphics context
     */
    public final void paint(Graphics2 g) {
        ListWidget disp;
        int cw = 0;
        int ch = 0;
        int paintW = 0;
        int paintH = 0;
        LayoutParams layout;
        NativeHandle font = (layout = this.owner.getLayout()).getFont();
        String line = null;
        // The label must have a parent when it is painted.
        disp = CellLabel.getSizer(this.owner).getOwner();
        int offset = this.owner.getScreenY();
        cw = g.getClipWidth();
        ch = g.getClipHeight();
        paintW = g.getWidth();
        paintH = g.getHeight();
        // A locked multiline label is centered vertically in its parent.
        if (CellLabel.isMultiline(this.owner) && CellLabel.isLocked(this.owner)) {
            offset = CellLabel.getSizer(this.owner).getY() + layout.getPaddingTop() + (CellLabel.getSizer(this.owner).getHeight() - layout.getPaddingTop() - this.textHeight) / 2;
        }
        int lineIndex = 0;
        if (CellLabel.isAutoSize(this.owner)) {

            int sx = Math.max(cw, this.owner.getScreenX());
            int sy = Math.max(ch, offset);
            int sHeight = CellLabel.getSizer(this.owner).getHeight();
            // The area height is trimmed so it ends at ch + paintH, but never goes below 1.
            // Example: ch 0, paintH 100, sy 80 and height 40 give 20.
            if (sy + sHeight > ch + paintH && (sHeight -= sy + sHeight - (ch + paintH)) <= 0) {
                sHeight = 1;
            }
            g.fillRect(sx, sy, this.owner.getWidth(), sHeight);
        }
        g.setColor(layout.getColor());
        g.setFont(font);
        while (true) {
            int currentX = this.owner.getScreenX();
            line = this.shortText;
            if (CellLabel.isMultiline(this.owner)) {
                // Each line after the first moves down by line spacing plus line height.
                if (lineIndex > 0) {
                    offset += CellLabel.getLineSpacing(this.owner) + font.length();
                }
                line = TextRenderer.getLine(this, lineIndex);
            } else if (CellLabel.isLocked(this.owner)) {
                // A single-line label has lineCount 1, so this offset is added only once.
                offset += (CellLabel.getSizer(this.owner).getHeight() - this.textHeight) / 2;
            } else {
                offset += layout.getPaddingTop() + (this.owner.getHeight() - this.textHeight) / 2;
            }
            // lines above the visible area are skipped, a line below it ends painting
            boolean visible = true;
            // Culling applies only when the context is not dirty. A line above the area is
            // skipped, but a line below it ends the loop, since later lines lie lower still.
            if (!g.isDirty()) {
                if (offset < g.getClipHeight() - CellLabel.getDefaultMargin()) {
                    visible = false;
                } else if (offset > g.getClipHeight() + disp.getHeight() + CellLabel.getDefaultMargin()) {
                    break;
                }
            }
            if (visible) {
                if (line != null) {
                    // Alignment 1 and unknown values add no offset; 3 aligns right and 4 centers.
                    if (CellLabel.getAlignment(this.owner) != 1) {
                        switch (CellLabel.getAlignment(this.owner)) {
                            case 3: {
                                currentX += this.owner.getWidth() - this.textWidth;
                                break;
                            }
                            case 4: {
                                currentX += (this.owner.getWidth() - this.textWidth) / 2;
                            }
                        }
                    }
                    currentX += layout.getPaddingLeft();
                    if (line.length() > 0) {
                        // textShift is zero or negative, moving scrolled text to the left.
                        g.drawString(line, currentX + this.textShift, offset);
                    }
                }
            }
            if (++lineIndex >= this.lineCount) {
                break;
            }
        }
        if (CellLabel.isAutoSize(this.owner)) {
            g.fillRect(cw, ch, paintW, paintH);
        }
    }

    /**
     * Returns the text line that has the given index, or null if there are no
     * lines or the index is out of range.
     *
     * @param lineNo The index of text line to get
     * @return line The text line of bounding label
     */
    private static String getLine(TextRenderer owner, int lineNo) {
        // Out-of-range lines give null, and paint skips them.
        return owner.lines != null && lineNo >= 0 && lineNo < owner.lines.size() ? (String) owner.lines.elementAt(lineNo) : null;
    }

    static int getTextShift(TextRenderer textRenderer) {
        return textRenderer.textShift;
    }

    static void setTextShift(TextRenderer textRenderer, int by) {
        textRenderer.textShift = by;
    }

    static int getCursorPos(TextRenderer textRenderer) {
        return textRenderer.cursorPos;
    }

    static void setCursorPos(TextRenderer textRenderer, int by) {
        textRenderer.cursorPos = by;
    }

    static void setStoredHeight(TextRenderer textRenderer, int by) {
        textRenderer.storedHeight = by;
    }

    static int getStoredHeight(TextRenderer textRenderer) {
        return textRenderer.storedHeight;
    }

    static int getOverflow(TextRenderer textRenderer) {
        return textRenderer.overflow;
    }
}
