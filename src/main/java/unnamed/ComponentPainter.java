/*
 * Lets a component's drawing be delegated to an object given the graphics and bounds.
 */
package unnamed;

public interface ComponentPainter {
    void paint(Component component, Graphics2 graphics, Bounds bounds);
}
