package unnamed;

/**
 * Implementation that contains no image.
 * <p>
 * Method implementations have been provided to avoid checks for null image
 * values.
 *
 */
final class EmptyImageRenderer extends Renderer {

    /**
     * Constructs empty image bounds.
     */
    EmptyImageRenderer(ImageWidget w) {
    }

    /**
     * Never has content, so the widget's onEvent does all the image painting.
     */
    public final boolean hasContent() {
        return false;
    }

    public final boolean accepts(Object data) {
        return false;
    }

    public final void paint(Graphics2 g) {
    }
}
