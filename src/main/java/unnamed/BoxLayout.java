package unnamed;

public final class BoxLayout extends Layout {
	private int orientation;

	public BoxLayout(int orientation) {
		this.orientation = orientation;
	}

	public final void layoutContainer(Container container) {
		int width = container.getLayoutWidth()
				- container.getOverflowFlags()
				- container.getStyle().getPadding(3)
				- container.getStyle().getPadding(1);
		int height = container.getLayoutHeight()
				- container.getScrollOffset()
				- container.getStyle().getPadding(2)
				- container.getStyle().getPadding(0);
		int x = container.getStyle().getPadding(1);
		int y = container.getStyle().getPadding(0);
		int end = container.getComponentCount();
		for (int i = 0; i < end; i++) {
			Component c = container.getComponentAt(i);
			BoxStyle s = c.getStyle();

			int compH;
			if (orientation == 2) {
				compH = c.getPreferredHeight();
				y += s.getMargin(0);

				if (y >= height)
					compH = 0;
				else if (y + compH - container.getStyle().getPadding(0) > height)
					compH = (height - y) - s.getMargin(2);

				c.setWidth(width - s.getMargin(1) - s.getMargin(3));
				c.setHeight(compH);
				c.setX(x + s.getMargin(1));
				c.setY(y);

				y += c.getHeight() + s.getMargin(2);
			} else { // any orientation other than 2 is laid out along X
				compH = c.getPreferredWidth();
				x += s.getMargin(1);

				if (x >= width)
					compH = 0;
				else if (x + compH - container.getStyle().getPadding(1) > width)
					compH = (width - x) - s.getMargin(3);

				c.setWidth(compH);
				c.setHeight(height - s.getMargin(0) - s.getMargin(2));
				c.setX(x);
				c.setY(y + s.getMargin(0));

				x += c.getWidth() + s.getMargin(3);
			}
		}
	}

	public final Dimension preferredLayoutSize(Container container) {
		int width = 0;
		int height = 0;
		int end = container.getComponentCount();

		for (int i = 0; i < end; i++) {
			Component c = container.getComponentAt(i);
			BoxStyle bs = c.getStyle();

			if (orientation == 2) {
				height += c.getPreferredHeight() + bs.getMargin(0)
						+ bs.getMargin(2);
				width = Math.max(width, c.getPreferredWidth()
						+ bs.getMargin(1) + bs.getMargin(3));
			} else {
				width += c.getPreferredWidth() + bs.getMargin(1)
						+ bs.getMargin(3);
				height = Math.max(height, c.getPreferredHeight()
						+ bs.getMargin(0) + bs.getMargin(2));
			}
		}
		return new Dimension(width + container.getStyle().getPadding(1)
				+ container.getStyle().getPadding(3), height
				+ container.getStyle().getPadding(0)
				+ container.getStyle().getPadding(2));
	}

	public final String toString() {
		return orientation == 1 ? "BoxLayout X"
				: "BoxLayout Y";
	}

	public final boolean equals(Object o) {
		if (super.equals(o)) {
			BoxLayout that = (BoxLayout) o;
			return orientation == that.orientation;
		}
		return false;
	}
}
