package unnamed;

/**
 * Bounds implementation that has no content.
 * <p>
 * This avoids repetitive checks for null values when no content is set.
 *
 */
final class EmptyBoundRenderer extends Renderer {

    /**
     * Constructs empty bounds.
     */
    EmptyBoundRenderer(BoundWidget w) {
    }

    /**
     * Never has content and rejects all data, so nothing is painted through it.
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
