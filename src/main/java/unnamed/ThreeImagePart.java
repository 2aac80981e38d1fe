/*
 * Holds one state's three horizontal slices, which are cut at construction, and the flag that
 * tells the painter to rescale the middle slice.
 */
package unnamed;

public final class ThreeImagePart {

    private Image2[] slices;
    private boolean needsLayout = true;

    /**
     * Negative left, right or height values are replaced by the painter's default of 5 before
     * splitting.
     */
    public ThreeImagePart(ThreeImageBgPainter painter, String path, int left, int right, int height) {
        if (left < 0) {
            left = ThreeImageBgPainter.getDefaultMargin();
        }

        if (right < 0) {
            right = ThreeImageBgPainter.getDefaultMargin();
        }

        if (height < 0) {
            height = ThreeImageBgPainter.getDefaultMargin();
        }

        this.slices = ThreeImageBgPainter.splitThree(path, left, right, height);
    }

    /**
     * Returns the live array, which paintThree updates with the scaled middle slice.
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
