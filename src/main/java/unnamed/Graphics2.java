/*
 * Wraps the platform graphics object from DisplayManager and one native target, and adds a
 * translation offset to every coordinate it passes on. Colour, font and alpha go straight to the
 * platform; the colour is also kept locally, masked to 24 bits. drawString can add a shadow and
 * horizontal lines to the plain text. Image2.drawTo calls back into drawNativeImageTransformed,
 * and Image2.getGraphics returns an instance marked dirty.
 */
package unnamed;

public final class Graphics2 {
    private NativeGraphics graphics;

    /**
     * The native drawing object passed as the first argument of every platform call.
     */
    private Object target;

    /**
     * translate adds to this, and it is added to each x passed to the platform; offsetY does the
     * same for y.
     */
    private int offsetX;

    private int offsetY;

    private int color;

    private static final int COLOR_MASK = 16777215;

    private NativeHandle font = NativeHandle.empty();

    private boolean dirty = false;

    Graphics2(Object target) {
        this.target = target;
        this.graphics = DisplayManager.getInstance().getPlatform();
    }

    /**
     * Only the target changes: the offsets, colour and font are kept and are not sent again to the
     * new target.
     */
    final void setTarget(Object target) {
        this.target = target;
    }

    public final void translate(int dx, int dy) {
        // Offsets accumulate, so translate(5, 0) twice leaves offsetX at 10.
        this.offsetX += dx;
        this.offsetY += dy;
    }

    public final int getOffsetX() {
        return this.offsetX;
    }

    public final int getOffsetY() {
        return this.offsetY;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int rgb) {
        // Only the low 24 bits of rgb are stored and passed on.
        this.color = COLOR_MASK & rgb;
        this.graphics.setColor(this.target, this.color);
    }

    public final NativeHandle getFont() {
        return this.font;
    }

    public final void setFont(NativeHandle font) {
        this.font = font;
        this.graphics.setFont(this.target, font.getHandle());
    }

    /**
     * Returns the platform clip x minus offsetX, which is the clip origin in translated
     * coordinates; getClipHeight does the same for y.
     */
    public final int getClipWidth() {
        return this.graphics.getClipX(this.target) - this.offsetX;
    }

    public final int[] getClipRect() {
        // Returns clip x, y, width and height in translated coordinates, the order setClipRect
        // expects.
        return new int[]{getClipWidth(), getClipHeight(), getWidth(), getHeight()};
    }

    public final void setClipRect(int[] rect) {
        // Passing a getClipRect result back restores the clip, because fillRect adds back the
        // offsets that getClipWidth and getClipHeight removed.
        fillRect(rect[0], rect[1], rect[2], rect[3]);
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

    public final void drawRect(int x, int y, int width, int height) {
        this.graphics.drawRect(this.target, this.offsetX + x, this.offsetY + y, width, height);
    }

    public final void fillRect(int x, int y, int width, int height) {
        // Sets the native clip to the translated rectangle instead of painting.
        this.graphics.setClip(this.target, this.offsetX + x, this.offsetY + y, width, height);
    }

    /**
     * Narrows the clip to its intersection with the rectangle.
     */
    public final void clipRect(int x, int y, int w, int h) {
        // With a clip at 0,0 sized 100x100, clipRect(80, 0, 50, 10) gives a clip at 80,0 sized
        // 20x10; a rectangle that does not overlap clamps to zero size.
        int cx = Math.max(getClipWidth(), x);
        int cy = Math.max(getClipHeight(), y);
        int right = Math.min(getClipWidth() + getWidth(), x + w);
        int bottom = Math.min(getClipHeight() + getHeight(), y + h);
        fillRect(cx, cy, Math.max(0, right - cx), Math.max(0, bottom - cy));
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        this.graphics.drawLine(this.target, this.offsetX + x1, this.offsetY + y1, this.offsetX + x2, this.offsetY + y2);
    }

    public final void fillArc(int x, int y, int width, int height) {
        // Fills the translated rectangle through the platform's fillRect.
        this.graphics.fillRect(this.target, this.offsetX + x, this.offsetY + y, width, height);
    }

    public final void drawArc(int x, int y, int width, int height) {
        this.graphics.drawArc(this.target, this.offsetX + x, this.offsetY + y, width, height);
    }

    public final void drawRegion(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        this.graphics.drawRegion(this.target, this.offsetX + x, this.offsetY + y, width, height, arcWidth, arcHeight);
    }

    public final void fillRegion(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        this.graphics.fillRegion(this.target, this.offsetX + x, this.offsetY + y, width, height, arcWidth, arcHeight);
    }

    private void drawStringAt(String str, int x, int y) {
        this.graphics.drawString(this.target, str, x + this.offsetX, y + this.offsetY);
    }

    /**
     * Flags 1, 2 and 4 add lines and flags 8 and 16 add a shadow; 0 takes the direct path with no
     * extra work.
     */
    public final void drawString(String str, int x, int y, int flags) {
        boolean darkShadow;
        boolean lightShadow = true;
        if (flags == 0) {
            drawStringAt(str, x, y);
            return;
        }
        if ((flags & 8) != 0) {
            darkShadow = true;
        } else {
            darkShadow = false;
        }
        if ((flags & 16) == 0) {
            lightShadow = false;
        }
        // Flags 8 and 16 first draw an offset shadow copy, then the text itself with the remaining flags.
        if (darkShadow || lightShadow) {
            // Clearing 8 and 16 stops the recursion after one level and keeps the line flags for
            // both the shadow and the text.
            int lineFlags = (flags & -9) & -17;
            int savedColor = this.color;
            int alpha = getAlpha();
            // Flag 8 alone gives an offset of -2, or -1 on keyboard type 3. Flag 16 gives 2, or 1
            // on type 3, in colour 16777215. With both flags, 16's colour is used and the offset
            // is 2, or -1 on type 3.
            int shadowOffset = -2;
            int shadowColor = 0;
            if (lightShadow) {
                if (DisplayManager.getInstance().getKeyboardType() == 3) {
                    shadowOffset = 1;
                } else {
                    shadowOffset = 2;
                }
                shadowColor = 16777215;
            }
            if (darkShadow && DisplayManager.getInstance().getKeyboardType() == 3) {
                shadowOffset = -1;
            }
            setColor(shadowColor);
            // An alpha of 255 is lowered to 140 for the shadow only; the previous alpha and colour
            // are restored before the main text is drawn.
            if (alpha == 255) {
                setAlpha(140);
            }
            drawString(str, x, y + shadowOffset, lineFlags);
            setAlpha(alpha);
            setColor(savedColor);
            drawString(str, x, y, lineFlags);
            return;
        }
        drawStringAt(str, x, y);
        if ((flags & 1) != 0) {
            // Flag 1 draws a line at y + font.length() - 1, flag 2 at y + font.length() / 2 and
            // flag 4 at y, each from x to x + font.write(str).
            int bottomRow = y + (this.font.length() - 1);
            drawLine(x, bottomRow, x + this.font.write(str), bottomRow);
        }
        if ((flags & 2) != 0) {
            int middleRow = y + (this.font.length() / 2);
            drawLine(x, middleRow, x + this.font.write(str), middleRow);
        }
        if ((flags & 4) != 0) {
            drawLine(x, y, x + this.font.write(str), y);
        }
    }

    public final void drawString(String str, int x, int y) {
        drawString(str, x, y, 0);
    }

    public final void drawImage(Image2 image, int x, int y) {
        image.drawTo(this, x, y);
    }

    public final void drawSubImage(Image2 image, int x, int y, int width, int height) {
        // Draws the whole image scaled to width by height through its scale cache; nothing is
        // cropped.
        drawImage(image.scale(width, height), x, y);
    }

    final void drawNativeImage(Object nativeImage, int x, int y) {
        this.graphics.drawImage(this.target, nativeImage, this.offsetX + x, this.offsetY + y);
    }

    final void drawNativeImageTransformed(Object nativeImage, int x, int y, int rotation) {
        // Rotation 0 uses the plain platform drawImage.
        if (rotation != 0) {
            this.graphics.drawImageRotated(this.target, nativeImage, this.offsetX + x, this.offsetY + y, rotation);
        } else {
            drawNativeImage(nativeImage, x, y);
        }
    }

    /**
     * Only the destination (x, y) is translated; topColor and bottomColor pass through unchanged.
     * A rejected argument is printed instead of aborting the paint.
     */
    public final void drawPixels(int topColor, int bottomColor, int x, int y, int width, int height, boolean horizontal) {
        try {
            this.graphics.drawPixels(this.target, topColor, bottomColor, this.offsetX + x, this.offsetY + y, width, height, false);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public final void drawWithAlpha(int x, int y, int width, int height, byte alpha) {
        // alpha & 255 turns the signed byte into 0..255, so (byte) -56 becomes 200, and alpha 0
        // draws nothing. The fill uses the current colour, and the previous platform alpha is
        // restored afterwards.
        if (alpha != 0) {
            int previousAlpha = this.graphics.getAlpha();
            this.graphics.setAlpha(alpha & 255);
            this.graphics.fillRect(this.target, this.offsetX + x, this.offsetY + y, width, height);
            this.graphics.setAlpha(previousAlpha);
        }
    }

    public final void setAlpha(int alpha) {
        this.graphics.setAlpha(alpha);
    }

    public final int getAlpha() {
        return this.graphics.getAlpha();
    }

    /**
     * Image2.getGraphics is the only caller in these files.
     */
    final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final boolean isDirty() {
        return this.dirty;
    }
}
