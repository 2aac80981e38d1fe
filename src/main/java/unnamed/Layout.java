package unnamed;

/**
 * Places the children of a container and reports the size they need.
 */
public abstract class Layout {
    public abstract void layoutContainer(Container parent);

    /**
     * Only layouts that keep a constraint per component (BorderLayout) need this.
     */
    public void addLayoutComponent(Object constraint, Component component, Container parent) {
    }

    public void removeLayoutComponent(Component component) {
    }

    public abstract Size preferredLayoutSize(Container parent);

    /**
     * A scalable layout lets children overlap, so hit tests and repaints must look at siblings.
     */
    public boolean isScalable() {
        return false;
    }
}
