/*
 * Paints a widget background from one image cut into a three-by-three grid, keeping the four
 * corners at their size and stretching the edges and center to fill the target. The constructor
 * builds one NineImagePart per state (normal, hover, pressed and disabled) and reuses the normal
 * part for any state whose path is empty. Each paint call compares the target size with the cached
 * pair and, on any change, marks every part for layout and stores the new size. It then rescales
 * the chosen part's stretchable slices into that part's own array and clears its flag, so repeated
 * paints at one size skip scaling. paintNode picks the part from the node's state, while paintNine
 * always uses the normal part.
 */
package unnamed;

public final class NineImageBgPainter extends BgPainter {
    /**
     * Margin in pixels that NineImagePart substitutes for any negative margin argument.
     */
    private static int defaultMargin = 5;
    /**
     * Indexed by BgPainter's state constants; after construction every slot is non-null, and slots
     * without their own image hold the same object as the normal slot.
     */
    private NineImagePart[] parts = new NineImagePart[STATE_COUNT];

    private int cachedWidth = 0;

    private int cachedHeight = 0;

    /**
     * Uses the normal image alone; the empty strings make every other state share the normal part.
     */
    public NineImageBgPainter(String normalImage, int left, int right, int top, int bottom) {
        this(normalImage, "", "", "", left, right, top, bottom);
    }

    /**
     * Each non-empty path is loaded and split at once; an empty normal path is rejected below, and
     * a null path fails on length().
     */
    public NineImageBgPainter(String normalImage, String hoverImage, String pressedImage, String disabledImage, int left, int right, int top, int bottom) {
        if (normalImage.length() > 0) {
            this.parts[0] = new NineImagePart(this, normalImage, left, right, top, bottom);
        }

        if (hoverImage.length() > 0) {
            this.parts[HOVER] = new NineImagePart(this, hoverImage, left, right, top, bottom);
        }

        if (pressedImage.length() > 0) {
            this.parts[PRESSED] = new NineImagePart(this, pressedImage, left, right, top, bottom);
        }

        if (disabledImage.length() > 0) {
            this.parts[DISABLED] = new NineImagePart(this, disabledImage, left, right, top, bottom);
        }

        // The fallback to the normal part makes every slot non-null, which invalidate and both
        // paint methods rely on.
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

    public final int getContentHeight() {
        return -1;
    }

    /**
     * Marks every part for re-layout so that the next paint of each state rescales its slices; a
     * shared part is simply set more than once.
     */
    public final void invalidate(boolean force) {
        this.parts[0].setNeedsLayout(true);
        this.parts[HOVER].setNeedsLayout(true);
        this.parts[PRESSED].setNeedsLayout(true);
        this.parts[DISABLED].setNeedsLayout(true);
    }

    /**
     * Cuts at the four margins into slices numbered row by row, 0 to 2 on top, 3 to 5 in the
     * middle and 6 to 8 at the bottom; each crop call takes start x, end x, start y and end y. For
     * a 30 by 20 image with margins 5, 5, 4 and 4, slice 4 covers x 5 to 25 and y 4 to 16.
     */
    public static Image2[] splitNine(String path, int left, int right, int top, int bottom) {
        Image2[] slices = new Image2[9];
        Image2 image = ImageLoader.load(path);
        slices[0] = ImageLoader.crop(image, 0, left, 0, top);
        slices[1] = ImageLoader.crop(image, left, image.getWidth() - right, 0, top);
        slices[2] = ImageLoader.crop(image, image.getWidth() - right, image.getWidth(), 0, top);
        slices[3] = ImageLoader.crop(image, 0, left, top, image.getHeight() - bottom);
        slices[4] = ImageLoader.crop(image, left, image.getWidth() - right, top, image.getHeight() - bottom);
        slices[5] = ImageLoader.crop(image, image.getWidth() - right, image.getWidth(), top, image.getHeight() - bottom);
        slices[6] = ImageLoader.crop(image, 0, left, image.getHeight() - bottom, image.getHeight());
        slices[7] = ImageLoader.crop(image, left, image.getWidth() - right, image.getHeight() - bottom, image.getHeight());
        slices[8] = ImageLoader.crop(image, image.getWidth() - right, image.getWidth(), image.getHeight() - bottom, image.getHeight());

        return slices;
    }

    public final void paintNine(Graphics2 graphics, Bounds bounds) {
        NineImagePart part = this.parts[0];
        int originX = bounds.getX();
        int originY = bounds.getY();
        int centerWidth = 0;
        int centerHeight = 0;
        int x = originX;
        int y = originY;
        Image2[] slices = part.getSlices();
        if (this.cachedWidth != bounds.getSize().getHeight() || this.cachedHeight != bounds.getSize().getWidth()) {
            this.invalidate(true);
            this.cachedWidth = bounds.getSize().getHeight();
            this.cachedHeight = bounds.getSize().getWidth();
        }

        if (part.isNeedsLayout()) {
            // The center size is the target size minus the fixed corners, at least 1; a target 100
            // wide with corners 6 and 8 wide gives 86.
            centerWidth = Math.max(1, bounds.getSize().getWidth() - (slices[0].getWidth() + slices[2].getWidth()));
            centerHeight = Math.max(1, bounds.getSize().getHeight() - (slices[1].getHeight() + slices[7].getHeight()));
        }

        // Slices are drawn left to right; after each row's last slice, x returns to the origin and
        // y moves down by that slice's height.
        for (int index = 0; index < 9; ++index) {
            Image2 slice;
            if (!part.isNeedsLayout()) {
                slice = slices[index];
            } else {
                slice = slices[index];
                // Corners keep their size; edges and center are stretched.
                if (index != 0 && index != 2 && index != 6 && index != 8) {
                    try {
                        int width = slice.getWidth();
                        int height = slice.getHeight();
                        if (index == 1 || index == 4 || index == 7) {
                            width = centerWidth;
                        }

                        if (index == 3 || index == 4 || index == 5) {
                            height = centerHeight;
                        }

                        if (slice.getWidth() != width || slice.getHeight() != height) {
                            // The scaled image replaces the stored slice, so later paints at the
                            // same size skip scaling, and a later resize scales from this result.
                            slice = slices[index] = slices[index].scale(width, height);
                        }
                    } catch (OutOfMemoryError e) {
                        // On out-of-memory the paint stops with the layout flag still set, so the
                        // next call retries the scaling.
                        e.printStackTrace();
                        return;
                    }
                }
            }

            int sliceWidth = slice.getWidth();
            graphics.drawImage(slice, x, y);
            x += sliceWidth;
            if (index == 2 || index == 5 || index == 8) {
                x = originX;
                y += slice.getHeight();
            }
        }

        part.setNeedsLayout(false);
    }

    /**
     * Disabled wins first; a hovered node then gets pressed or hover, and a node that is not
     * hovered gets the normal part even when pressed.
     */
    public final void paintNode(Graphics2 graphics, Focusable node) {
        NineImagePart part;
        if (node.isEnabled()) {
            if (!node.isHovered()) {
                part = this.parts[0];
            } else if (node.isPressed()) {
                part = this.parts[BgPainter.PRESSED];
            } else {
                part = this.parts[BgPainter.HOVER];
            }
        } else {
            part = this.parts[BgPainter.DISABLED];
        }

        int originX;
        int originY;
        if (this.usesAbsolutePosition()) {
            originX = node.getAbsX();
            originY = node.getAbsY();
        } else {
            originX = node.getX();
            originY = node.getY();
        }

        int centerWidth = 0;
        int centerHeight = 0;
        int x = originX;
        int y = originY;
        Image2[] slices = part.getSlices();
        if (this.cachedWidth != node.getHeight() || this.cachedHeight != node.getWidth()) {
            this.invalidate(true);
            this.cachedWidth = node.getHeight();
            this.cachedHeight = node.getWidth();
        }

        if (part.isNeedsLayout()) {
            centerWidth = Math.max(1, node.getWidth() - (slices[0].getWidth() + slices[2].getWidth()));
            centerHeight = Math.max(1, node.getHeight() - (slices[1].getHeight() + slices[7].getHeight()));
        }

        for (int index = 0; index < 9; ++index) {
            Image2 slice;
            if (!part.isNeedsLayout()) {
                slice = slices[index];
            } else {
                slice = slices[index];
                // Corners keep their size; edges and center are stretched.
                if (index != 0 && index != 2 && index != 6 && index != 8) {
                    try {
                        int width = slice.getWidth();
                        int height = slice.getHeight();
                        if (index == 1 || index == 4 || index == 7) {
                            width = centerWidth;
                        }

                        if (index == 3 || index == 4 || index == 5) {
                            height = centerHeight;
                        }

                        if (slice.getWidth() != width || slice.getHeight() != height) {
                            slice = slices[index] = slices[index].scale(width, height);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }

            int sliceWidth = slice.getWidth();
            graphics.drawImage(slice, x, y);
            x += sliceWidth;
            if (index == 2 || index == 5 || index == 8) {
                x = originX;
                y += slice.getHeight();
            }
        }

        // Only this part's flag is cleared, so each other state rescales its own slices on its
        // first paint after a resize.
        part.setNeedsLayout(false);
    }

    /**
     * Read by NineImagePart when it replaces negative margins.
     */
    static int getDefaultMargin() {
        return defaultMargin;
    }
}
