/*
 * Draws a highlight as a filled region inset one pixel on each side horizontally, then an outline
 * one pixel smaller than the bounds whose last two arguments are two larger than the fill's; the
 * dialog pane argument is not kept.
 */
package unnamed;

final class HighlightPainter implements ComponentPainter {
	 HighlightPainter(DialogPane dialogPane) {
	}

	public final void paint(Component component, Graphics2 g, Bounds bounds) {
        g.setColor(16053492);
        g.fillRegion(bounds.getX() + 1, bounds.getY(), bounds.getSize()
                .getWidth() - 2, bounds.getSize().getHeight(),
                WidgetUtils.defaultSpacing, WidgetUtils.defaultSpacing);
        g.setColor(4605510);
        g.drawRegion(bounds.getX(), bounds.getY(), bounds.getSize().getWidth() - 1,
                bounds.getSize().getHeight() - 1, WidgetUtils.defaultSpacing + 2,
                WidgetUtils.defaultSpacing + 2);
	}
}
