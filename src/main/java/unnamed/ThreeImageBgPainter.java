/*
 * Paints a horizontal background from one image cut into a left cap, a middle and a right cap,
 * stretching only the middle to the requested width. It keeps one ThreeImagePart per state and
 * falls back to the normal part for any state given an empty path. paintNode maps the node's state
 * and position onto paintThree. paintThree marks every part for layout when the width differs from
 * the last one, rescales the chosen part's middle slice in place and then clears that part's flag.
 * Height is never stretched, so each slice keeps the height it was cropped to.
 */
package unnamed;

public final class ThreeImageBgPainter extends BgPainter {
    /**
     * Substituted by ThreeImagePart for any negative margin or height.
     */
    private static int defaultMargin = 5;
    /**
     * Width of the last paintThree call; it starts at 0.
     */
    private int lastWidth = 0;

    private ThreeImagePart[] parts = new ThreeImagePart[STATE_COUNT];

    /**
     * The empty strings make every other state share the normal part.
     */
    public ThreeImageBgPainter(String normalImage, int left, int right, int height) {
        this(normalImage, "", "", "", left, right, height);
    }

    public ThreeImageBgPainter(String normalImage, String hoverImage, String pressedImage, String disabledImage, int left, int right, int height) {
        if (normalImage.length() > 0) {
            this.parts[0] = new ThreeImagePart(this, normalImage, left, right, height);
        }

        if (hoverImage.length() > 0) {
            this.parts[HOVER] = new ThreeImagePart(this, hoverImage, left, right, height);
        }

        if (pressedImage.length() > 0) {
            this.parts[PRESSED] = new ThreeImagePart(this, pressedImage, left, right, height);
        }

        if (disabledImage.length() > 0) {
            this.parts[DISABLED] = new ThreeImagePart(this, disabledImage, left, right, height);
        }

        // The fallback leaves every slot non-null, which invalidate and paintThree rely on.
        if (this.parts[0] == null) {
            throw new IllegalArgumentException("normal image must be set");
        } else {
            if (this.parts[HOVER] == null) {
                this.parts[HOVER] = this.parts[0];
            }

            if (this.parts[PRESSED] == null) {
                this.parts[PRESSED] = this.parts[0];
            }

            if (this.parts[DISABLED] == null) {
                this.parts[DISABLED] = this.parts[0];
            }

        }
    }

    /**
     * Returns the height of the hover part's first slice, which is the crop height because slices
     * are never stretched vertically, or 0 when there are no slices.
     */
    public final int getContentHeight() {
        if (this.parts[HOVER].getSlices() != null && this.parts[HOVER].getSlices().length > 0) {
            return this.parts[HOVER].getSlices()[0].getHeight();
        } else {
            return 0;
        }
    }

    public final void invalidate(boolean force) {
        this.parts[0].setNeedsLayout(true);
        this.parts[HOVER].setNeedsLayout(true);
        this.parts[PRESSED].setNeedsLayout(true);
        this.parts[DISABLED].setNeedsLayout(true);
    }

    /**
     * Crops rows 0 to height; the left cap is left wide, the middle runs from left to width minus
     * right, and the right cap is right wide. Any failure is logged with the path and margins and
     * rethrown as a RuntimeException that carries only the message.
     */
    public static Image2[] splitThree(String path, int left, int right, int height) {
        Image2[] slices = new Image2[3];

        try {
            Image2 image = ImageLoader.load(path);
            slices[0] = ImageLoader.crop(image, 0, left, 0, height);
            slices[1] = ImageLoader.crop(image, left, image.getWidth() - right, 0, height);
            slices[2] = ImageLoader.crop(image, image.getWidth() - right, image.getWidth(), 0, height);
            return slices;
        } catch (Throwable e) {
            Logger.log(">>> ERROR! ThreeImageBgPainter image scaled failed : " + path + ", scaled=(" + left + ", " + right + ", " + height + "), imageList=" + slices);
            throw new RuntimeException(e.getMessage());
        }
    }

    public final void paintThree(Graphics2 graphics, int state, int x, int y, int width) {
        ThreeImagePart part = this.parts[state];
        int centerWidth = 0;
        Image2[] slices = part.getSlices();
        if (this.lastWidth != width) {
            this.invalidate(true);
            this.lastWidth = width;
        }

        if (part.isNeedsLayout()) {
            // The middle width is the target width minus both caps, at least 1; a width of 120
            // with caps 10 and 12 gives 98.
            centerWidth = Math.max(1, width - (slices[0].getWidth() + slices[2].getWidth()));
        }

        for (int index = 0; index < 3; ++index) {
            Image2 slice;
            if (!part.isNeedsLayout()) {
                slice = slices[index];
            } else {
                slice = slices[index];
                // Only the middle slice is stretched.
                if (index != 0 && index != 2) {
                    try {
                        if (slice.getWidth() != centerWidth) {
                            // The scaled image replaces the stored slice, so a later paint at the
                            // same width draws without scaling.
                            slice = slices[index] = slices[index].scale(centerWidth, slice.getHeight());
                        }
                    } catch (OutOfMemoryError e) {
                        // Stops with the flag still set so that the next paint retries.
                        e.printStackTrace();
                        return;
                    }
                }
            }

            int sliceWidth = slice.getWidth();
            graphics.drawImage(slice, x, y);
            x += sliceWidth;
        }

        part.setNeedsLayout(false);
    }

    public final void paintNode(Graphics2 graphics, Focusable node) {
        int state;
        int x;
        int y;
        // Disabled wins first; a hovered node is pressed or hover, and a node that is not hovered
        // gets the normal state even when pressed.
        if (node.isEnabled()) {
            if (!node.isHovered()) {
                state = 0;
            } else if (node.isPressed()) {
                state = BgPainter.PRESSED;
            } else {
                state = BgPainter.HOVER;
            }
        } else {
            state = BgPainter.DISABLED;
        }

        if (this.usesAbsolutePosition()) {
            x = node.getAbsX();
            y = node.getAbsY();
        } else {
            x = node.getX();
            y = node.getY();
        }

        int width = node.getWidth();
        node.getHeight();
        this.paintThree(graphics, state, x, y, width);
    }

    static int getDefaultMargin() {
        return defaultMargin;
    }
}
