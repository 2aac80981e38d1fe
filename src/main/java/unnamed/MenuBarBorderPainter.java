/*
 * Paints a panel background in two passes: a fill one pixel inset from the left and right edges,
 * then an outline in a second colour that stays one pixel inside the right and bottom edges.
 */
package unnamed;

final class MenuBarBorderPainter implements ComponentPainter {
	MenuBarBorderPainter(final MenuBarDialog dialog) {
	}

	public final void paint(final Component comp, final Graphics2 g, final Bounds b) {
		g.setColor(16053492);
		g.fillRegion(b.getX() + 1, b.getY(), b.getSize().getWidth() - 2, b
				.getSize().getHeight(), LayoutUtil.lineSpacing, LayoutUtil.lineSpacing);
		g.setColor(4605510);
		g.drawRegion(b.getX(), b.getY(), b.getSize().getWidth() - 1, b
				.getSize().getHeight() - 1, LayoutUtil.lineSpacing + 2,
				LayoutUtil.lineSpacing + 2);
	}
}
