/*
 * Pre-painter that draws one of the bar's four tab images at the item's position, picking the
 * index as 2 for selected plus 1 for focused.
 */
package unnamed;

final class TabIconRenderer implements ComponentPainter {
	private StickerTabBar owner;
	
	TabIconRenderer(StickerTabBar owner) {
		this.owner = owner;
	}
	
	public final void paint(Component comp, Graphics2 g2d, Bounds bounds) {
		Button item = (Button)comp;
		if (item == null) {
			return;
		}
	
		final int index;
		if (item.isSelected()) {
			if (item.isFocused()) {
				index = 3;
			} else {
				index = 2;
			}
		} else {
			if (item.isFocused()) {
				index = 1;
			} else {
				index = 0;
			}
		}
		g2d.drawImage(owner.tabIcons[index], item.getX(), item.getY());		
	}
}
