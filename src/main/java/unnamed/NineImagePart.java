/*
 * Holds one state's nine slices, which are split from the image at construction, and the flag that
 * tells the painter to rescale them before the next draw.
 */
package unnamed;

public final class NineImagePart {
    private Image2[] slices;
    /**
     * Starts true so that the first paint scales the edge and center slices to the target.
     */
    private boolean needsLayout = true;

    /**
     * Negative margins fall back to the painter's default of 5 before the image is split.
     */
    public NineImagePart(NineImageBgPainter painter, String path, int left, int right, int top, int bottom) {
        if (left < 0) {
            left = NineImageBgPainter.getDefaultMargin();
        }

        if (right < 0) {
            right = NineImageBgPainter.getDefaultMargin();
        }

        if (top < 0) {
            top = NineImageBgPainter.getDefaultMargin();
        }

        if (bottom < 0) {
            bottom = NineImageBgPainter.getDefaultMargin();
        }

        this.slices = NineImageBgPainter.splitNine(path, left, right, top, bottom);
    }

    /**
     * Returns the live array, into which the painter writes the scaled slices.
     */
    public final Image2[] getSlices() {
        return this.slices;
    }

    public final boolean isNeedsLayout() {
        return this.needsLayout;
    }

    public final void setNeedsLayout(boolean needsLayout) {
        this.needsLayout = needsLayout;
    }
}
