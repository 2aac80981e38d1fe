/*
 * Rescales each component's position by the change in container size since the last recorded size,
 * resets its size to preferred, then records the new size. preferredLayoutSize is the bounding box
 * of positions plus preferred sizes, without padding.
 */
package unnamed;

public final class ScaleLayout extends Layout {
	private int lastWidth = -1;
	private int lastHeight = -1;

	public final void layoutContainer(Container parent) {
		if (lastWidth < 0)
			return;
		int end = parent.getComponentCount();

		int width = parent.getWidth();
		int height = parent.getHeight();

		for (int i = 0; i < end; i++) {
			Component c = parent.getComponentAt(i);
			// Example: x 50, last width 200, width 300 gives 50 * 300 / 200 = 75.
			int x = c.getX() * width / lastWidth;
			int y = c.getY() * height / lastHeight;
			c.setX(x);
			c.setY(y);
			c.setWidth(c.getPreferredWidth());
			c.setHeight(c.getPreferredHeight());
		}

		lastWidth = width;
		lastHeight = height;
	}

	public final Size preferredLayoutSize(Container parent) {
		Size d = new Size();
		int end = parent.getComponentCount();

		for (int i = 0; i < end; i++) {
			Component c = parent.getComponentAt(i);
			d.setWidth(Math.max(d.getWidth(),
					c.getX() + c.getPreferredWidth()));
			d.setHeight(Math.max(d.getHeight(),
					c.getY() + c.getPreferredHeight()));
		}

		return d;
	}

	public final boolean isScalable() {
		return true;
	}
}
