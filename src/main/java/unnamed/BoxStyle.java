/*
 * Holds a component's visual settings: colours, font, line spacing, gap, alignment, per-side
 * padding and margin, and a painter. Each effective change is recorded as a bit in changeFlags. A
 * setter writes its value and sets its bit only when the value differs, and clearChanges resets
 * the record. The padding and margin arrays are indexed 0 west, 1 north, 2 east, 3 south, and
 * setPadding and setMargin map their arguments to those slots.
 */
package unnamed;

public final class BoxStyle {
    private int foregroundColor = 0;
    private int backgroundColor = 0xffffff;
    private int lineSpacing = 1;
    private NativeHandle font = NativeHandle.empty();
    private int[] padding = new int[4];
    private int[] margin = new int[4];
    private int gap;
    /**
     * Bit mask of changed properties: 0x01 foreground, 0x02 background, 0x10 font, 0x40 gap, 0x80
     * alignment, 0x100 padding, 0x200 margin, 0x4000 line spacing; the painter has no bit.
     */
    private int changeFlags;
    /**
     * Starts at -1. setAlignment(255) casts to this same byte, so that call records no change.
     */
    private byte alignment = -1;
    private ComponentPainter painter;

    public BoxStyle() {
        // Going through the setters validates the values and sets bits 0x100 and 0x200, which is
        // why the flags are reset afterwards.
        setPadding(3,3,3,3);
        setMargin(2,2,2,2);
        changeFlags=0; // defaults do not count as changes
    }
    
    public BoxStyle(final BoxStyle parent) {
        // Chains to the private constructor, which runs the no-argument constructor first, so the
        // defaults are in place before the parent's values overwrite them; the font is the same
        // NativeHandle object as the parent's.
        this(parent.foregroundColor, parent.backgroundColor, parent.font, parent.alignment);
        // Arguments are taken from indices 0, 2, 1, 3 in west, east, north, south order, so each
        // side lands at the same index it has in the parent.
        setPadding(parent.padding[0],
                parent.padding[2],
                parent.padding[1], parent.padding[3]);
        setMargin(parent.margin[0],
                parent.margin[2],
                parent.margin[1], parent.margin[3]);
        // A copy starts with no recorded changes; line spacing and gap are assigned directly,
        // bypassing their setters, so they add no bits either.
        changeFlags=0;
        lineSpacing=parent.lineSpacing;
        gap=parent.gap;
    }

    private BoxStyle(final int foreground, final int background,
            final NativeHandle font, final byte alignment) {
        this();
        // Fields are assigned directly after the defaults, so a style built this way does not flag
        // colour, font or alignment as changed.
        this.foregroundColor = foreground;
        this.backgroundColor = background;
        this.font = font;
        this.alignment=alignment;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getForegroundColor() {
        return this.foregroundColor;
    }

    public final NativeHandle getFont() {
        return font;
    }

    public final void setBackgroundColor(int value) {
        if( backgroundColor!=value ) {
            backgroundColor=value;
            changeFlags|=0x02;
        }
    }
    
    public final void setLineSpacing(int value) {
        if( lineSpacing!=value ) {
            lineSpacing=value;
            changeFlags|=0x4000;
        }
    }
    
    public final int getLineSpacing() {
        return lineSpacing;
    }
    
    public final void setForegroundColor(final int foregroundColor) {
        if( foregroundColor!=this.foregroundColor ) {
            this.foregroundColor=foregroundColor;
            changeFlags|=0x01;
        }
    }

    public final void setFont(final NativeHandle font) {
        // Null to non-null counts as a change, and non-null to anything unequal by equals,
        // including null, counts too; null to null does not.
        if( (this.font==null&&font!=null)||
                (this.font!=null&&
                        !this.font.equals(font))) {
            this.font = font;
            changeFlags|=0x10;
        }
    }

    public final int getGap() {
        return gap;
    }

    public final void setGap(int value) {
        if( gap!=value ) {
            gap=value;
            changeFlags|=0x40;
        }
    }

    public final byte getAlignment() {
        return alignment;
    }

    public final void setAlignment(int value) {
        // Values above 127 are accepted but stored as negative bytes; for example 200 becomes -56,
        // and getAlignment returns that byte.
        if( value<0 || value>255 ) {
            throw new IllegalArgumentException("valid values are between 0-255");
        }
        if( alignment!=(byte)value) {
            alignment=(byte) value;
            changeFlags|=0x80;
        }
    }

    public final void setPadding(final int west, final int east, final int north,
            final int south) {
        // Validation runs before any write, so a rejected call leaves all four sides unchanged.
        if (west < 0 || north < 0 || south < 0 || east < 0) {
            throw new IllegalArgumentException("padding cannot be negative");
        }
        // Bit 0x100 is set only if at least one side actually differs.
        if (padding[0] != west || padding[2] != east || padding[1] != north
                || padding[3] != south) {
            padding[0] = west;
            padding[2] = east;
            padding[1] = north;
            padding[3] = south;
            changeFlags |= 0x100;
        }
    }

    public final void setPaddingAt(final int orientation, final int padding) {
        // Orientation is a direct array index, 0 to 3, in the same side order as setPadding uses.
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException(new StringBuffer(
                    "wrong orientation ").append(orientation).toString());
        }
        if (padding < 0) {
            throw new IllegalArgumentException("padding cannot be negative");
        }
        if (this.padding[orientation] != padding) {
            this.padding[orientation] = padding;
            changeFlags |= 0x100;
        }
    }
    
    public final void setMargin(final int west, final int east, final int north,
            final int south) {
        if (west < 0 || north < 0 || south < 0 || east < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }
        if (margin[0] != west || margin[2] != east || margin[1] != north
                || margin[3] != south ) {
            margin[0] = west;
            margin[2] = east;
            margin[1] = north;
            margin[3] = south;
            changeFlags |= 0x200;
        }
    }

    public final void setMarginAt(final int orientation, final int margin) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException(new StringBuffer(
                    "wrong orientation ").append(orientation).toString());
        }
        if (margin < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }
        if (this.margin[orientation] != margin) {
            this.margin[orientation] = margin;
            changeFlags |= 0x200;
        }
    }

    public final int getPaddingAt(final int orientation) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException(new StringBuffer(
                    "wrong orientation ").append(orientation).toString());
        }
        return padding[orientation];
    }

    public final int getMarginAt(final int orientation) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException(new StringBuffer(
                    "wrong orientation ").append(orientation).toString());
        }
        return margin[orientation];
    }
    
    /**
     * Package-private, so only code in this package can clear the record of changes.
     */
    final void clearChanges() {
        changeFlags=0;
    }

    public final ComponentPainter getPainter() {
        return painter;
    }
    
    public final void setPainter(ComponentPainter painter) {
        // Replacing the painter records no change bit.
        this.painter=painter;
    }
}
