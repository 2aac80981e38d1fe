package unnamed;

/**
 * Something the display can queue for a later repaint or layout pass: a component, or another
 * drawable the platform buffers.
 */
public interface Selectable {
    boolean needsUpdate();
}
