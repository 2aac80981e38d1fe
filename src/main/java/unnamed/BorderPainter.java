/*
 * Fills a component's bounds with one fixed color, then draws a one-pixel line along the top edge
 * and another along the bottom edge, each in its own color.
 */
package unnamed;

final class BorderPainter implements ComponentPainter {
    BorderPainter(Form form) {
    }

    public final void paint(Component component, Graphics2 g, Bounds bounds) {
        g.setColor(3292242);
        g.fillRect(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), bounds.getSize().getHeight());
        int top = bounds.getY();
        g.setColor(6385022);
        g.drawLine(bounds.getX(), top, bounds.getX() + bounds.getSize().getWidth(), top);
        // The minus one puts the line on the last row inside the bounds; for example, y 10 and
        // height 20 give row 29.
        int bottom = bounds.getY() + bounds.getSize().getHeight() - 1;
        g.setColor(2963018);
        g.drawLine(bounds.getX(), bottom, bounds.getX() + bounds.getSize().getWidth(), bottom);
    }
}
