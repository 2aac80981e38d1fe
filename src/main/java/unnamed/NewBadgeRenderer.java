/*
 * Paints the new icon 5 pixels inside the top-right corner of the bounds, only while count is
 * above zero.
 */
package unnamed;

final class NewBadgeRenderer implements ComponentPainter {
	int count = 0;
		
	private Image2 newIcon;
	
	NewBadgeRenderer(Component owner) {
		newIcon = CommonUtils.loadImage("/img/img_new.png", false);
	}
	
	public final void paint(Component comp, Graphics2 g2d, Bounds bounds) {
		if (count <= 0) {
			return;
		}
		
		final Size dimension = bounds.getSize();
		
		final int x = bounds.getX() + dimension.getWidth() - newIcon.getWidth() - 5;
		final int y = bounds.getY() + 5;
		
		g2d.drawImage(newIcon, x, y);
	}
}
