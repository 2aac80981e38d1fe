package unnamed;

/**
 * Wraps the platform graphics object for one drawing target and keeps a translation offset. Every
 * draw call that takes coordinates adds this offset before passing them on.
 */
public final class Graphics2 {
    private NativeGraphics graphics;

    private Object target;

    private int offsetX;

    private int offsetY;

    private int color;

    /**
     * Keeps only the low 24 bits, so any alpha bits in a colour argument are dropped. Alpha is set
     * separately through setAlpha.
     */
    private static final int COLOR_MASK = 16777215;

    private NativeHandle font = NativeHandle.empty();

    private boolean dirty = false;

    Graphics2(Object target2) {
        this.target = target2;
        this.graphics = DisplayManager.getInstance().getPlatform();
    }

    final void setTarget(Object target2) {
        this.target = target2;
    }

    /**
     * Offsets accumulate: translate(5, 0) called twice shifts later drawing by 10. To undo a
     * translate, pass the negated values.
     */
    public final void translate(int i, int i2) {
        NativeGraphics p = this.graphics;
        this.offsetX += i;
        this.offsetY += i2;
    }

    public final int getOffsetX() {
        NativeGraphics p = this.graphics;
        return this.offsetX;
    }

    public final int getOffsetY() {
        NativeGraphics p = this.graphics;
        return this.offsetY;
    }

    public final int getColor() {
        return this.color;
    }

    /**
     * The masked value is stored, so 0xFF112233 is kept and reported by getColor as 0x112233.
     */
    public final void setColor(int i) {
        this.color = COLOR_MASK & i;
        this.graphics.setColor(this.target, this.color);
    }

    public final NativeHandle getFont() {
        return this.font;
    }

    public final void setFont(NativeHandle font2) {
        this.font = font2;
        this.graphics.setFont(this.target, font2.getHandle());
    }

    public final int getClipWidth() {
        return this.graphics.getClipX(this.target) - this.offsetX;
    }

    public final int[] getClipRect() {
        return new int[]{getClipWidth(), getClipHeight(), getWidth(), getHeight()};
    }

    public final void setClipRect(int[] iArr) {
        fillRect(iArr[0], iArr[1], iArr[2], iArr[3]);
    }

    public final int getClipHeight() {
        return this.graphics.getClipY(this.target) - this.offsetY;
    }

    public final int getWidth() {
        return this.graphics.getClipWidth(this.target);
    }

    public final int getHeight() {
        return this.graphics.getClipHeight(this.target);
    }

    public final void drawRect(int i, int i2, int i3, int i4) {
        this.graphics.drawRect(this.target, this.offsetX + i, this.offsetY + i2, i3, i4);
    }

    public final void fillRect(int i, int i2, int i3, int i4) {
        this.graphics.setClip(this.target, this.offsetX + i, this.offsetY + i2, i3, i4);
    }

    /**
     * Narrows the clip to its intersection with the rectangle.
     */
    public final void clipRect(int x, int y, int w, int h) {
        int cx = Math.max(getClipWidth(), x);
        int cy = Math.max(getClipHeight(), y);
        int right = Math.min(getClipWidth() + getWidth(), x + w);
        int bottom = Math.min(getClipHeight() + getHeight(), y + h);
        fillRect(cx, cy, Math.max(0, right - cx), Math.max(0, bottom - cy));
    }

    public final void drawLine(int i, int i2, int i3, int i4) {
        this.graphics.drawLine(this.target, this.offsetX + i, this.offsetY + i2, this.offsetX + i3, this.offsetY + i4);
    }

    public final void fillArc(int i, int i2, int i3, int i4) {
        this.graphics.fillRect(this.target, this.offsetX + i, this.offsetY + i2, i3, i4);
    }

    public final void drawArc(int i, int i2, int i3, int i4) {
        this.graphics.drawArc(this.target, this.offsetX + i, this.offsetY + i2, i3, i4);
    }

    public final void drawRegion(int i, int i2, int i3, int i4, int i5, int i6) {
        this.graphics.drawRegion(this.target, this.offsetX + i, this.offsetY + i2, i3, i4, i5, i6);
    }

    public final void fillRegion(int i, int i2, int i3, int i4, int i5, int i6) {
        this.graphics.fillRegion(this.target, this.offsetX + i, this.offsetY + i2, i3, i4, i5, i6);
    }

    private void drawStringAt(String str, int i, int i2) {
        this.graphics.drawString(this.target, str, i + this.offsetX, i2 + this.offsetY);
    }

    /**
     * Flag 0 draws plain text. Flags 8 and 16 draw a shadowed copy. Flags 1, 2 and 4 add lines
     * across the text's width at rows y + font.length() - 1, y + font.length() / 2 and y.
     */
    public final void drawString(String str, int i, int i2, int i3) {
        boolean z;
        boolean z2 = true;
        if (i3 == 0) {
            drawStringAt(str, i, i2);
            return;
        }
        if ((i3 & 8) != 0) {
            z = true;
        } else {
            z = false;
        }
        if ((i3 & 16) == 0) {
            z2 = false;
        }
        // Flags 8 and 16 first draw an offset shadow copy, then the text itself with the remaining flags.
        if (z || z2) {
            // Clears 8 and 16 so the two recursive calls cannot re-enter this branch. Flags 1, 2
            // and 4 still apply to both the shadow and the main copy.
            int i4 = (i3 & -9) & -17;
            int i5 = this.color;
            int alpha = getAlpha();
            // Shadow offset is -2 with colour 0 when only 8 is set. With 16 it is +2 (or +1 on
            // keyboard type 3) with colour 16777215. When 8 is set on keyboard type 3, -1
            // overrides 16's offset.
            int i6 = -2;
            int i7 = 0;
            if (z2) {
                if (DisplayManager.getInstance().getKeyboardType() == 3) {
                    i6 = 1;
                } else {
                    i6 = 2;
                }
                i7 = 16777215;
            }
            if (z && DisplayManager.getInstance().getKeyboardType() == 3) {
                i6 = -1;
            }
            setColor(i7);
            // Only fully opaque alpha is lowered to 140 for the shadow; a lower alpha from the
            // caller is kept. Alpha and colour are restored before the main copy is drawn.
            if (alpha == 255) {
                setAlpha(140);
            }
            drawString(str, i, i2 + i6, i4);
            setAlpha(alpha);
            setColor(i5);
            drawString(str, i, i2, i4);
            return;
        }
        drawStringAt(str, i, i2);
        if ((i3 & 1) != 0) {
            // Example: font.length() 12 at y 40 draws the line at row 51.
            int length = i2 + (this.font.length() - 1);
            drawLine(i, length, i + this.font.write(str), length);
        }
        if ((i3 & 2) != 0) {
            int length2 = i2 + (this.font.length() / 2);
            drawLine(i, length2, i + this.font.write(str), length2);
        }
        if ((i3 & 4) != 0) {
            int i8 = i2;
            drawLine(i, i8, i + this.font.write(str), i8);
        }
    }

    public final void drawString(String str, int i, int i2) {
        drawString(str, i, i2, 0);
    }

    public final void drawImage(Image2 image2, int i, int i2) {
        Object obj = this.target;
        image2.drawTo(this, i, i2);
    }

    public final void drawSubImage(Image2 image2, int i, int i2, int i3, int i4) {
        NativeGraphics p = this.graphics;
        drawImage(image2.scale(i3, i4), i, i2);
    }

    /**
     * The offset is applied only here, because Image2.drawTo passes untranslated coordinates.
     */
    final void drawNativeImage(Object obj, int i, int i2) {
        this.graphics.drawImage(this.target, obj, this.offsetX + i, this.offsetY + i2);
    }

    /**
     * Rotation 0 takes the plain draw path; any other value goes to drawImageRotated.
     */
    final void drawNativeImageTransformed(Object obj, int i, int i2, int i3) {
        if (i3 != 0) {
            this.graphics.drawImageRotated(this.target, obj, this.offsetX + i, this.offsetY + i2, i3);
        } else {
            drawNativeImage(obj, i, i2);
        }
    }

    /**
     * Only the destination (i3, i4) is translated; i and i2 pass through unchanged. A rejected
     * argument is printed instead of aborting the paint.
     */
    public final void drawPixels(int i, int i2, int i3, int i4, int i5, int i6, boolean z) {
        try {
            this.graphics.drawPixels(this.target, i, i2, this.offsetX + i3, this.offsetY + i4, i5, i6, false);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A zero alpha byte draws nothing. The byte is masked to 0..255, so -1 becomes 255. The
     * previous alpha is restored after the fill.
     */
    public final void drawWithAlpha(int i, int i2, int i3, int i4, byte b) {
        if (b != 0) {
            NativeGraphics p = this.graphics;
            Object obj = this.target;
            int l = this.graphics.getAlpha();
            NativeGraphics p2 = this.graphics;
            Object obj2 = this.target;
            this.graphics.setAlpha(b & 255);
            this.graphics.fillRect(this.target, this.offsetX + i, this.offsetY + i2, i3, i4);
            NativeGraphics p3 = this.graphics;
            Object obj3 = this.target;
            this.graphics.setAlpha(l);
        }
    }

    public final void setAlpha(int i) {
        NativeGraphics p = this.graphics;
        Object obj = this.target;
        this.graphics.setAlpha(i);
    }

    public final int getAlpha() {
        NativeGraphics p = this.graphics;
        Object obj = this.target;
        return this.graphics.getAlpha();
    }

    final void setDirty(boolean z) {
        this.dirty = z;
    }

    public final boolean isDirty() {
        return this.dirty;
    }
}
