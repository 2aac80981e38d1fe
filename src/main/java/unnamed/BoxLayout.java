/*
 * Stacks a container's components inside its padding: top to bottom when orientation is 2, left to
 * right for any other value. Each gets the full cross-axis size less its margins and its preferred
 * size along the main axis, trimmed to stop at the inner edge; components past that edge get size
 * 0. preferredLayoutSize sums sizes along the main axis and takes the largest across it, then adds
 * padding.
 */
package unnamed;

public final class BoxLayout extends Layout {
	private int orientation;

	public BoxLayout(int orientation) {
		this.orientation = orientation;
	}

	public final void layoutContainer(Container container) {
		int width = container.getLayoutWidth()
				- container.getOverflowFlags()
				- container.getStyle().getPaddingAt(3)
				- container.getStyle().getPaddingAt(1);
		int height = container.getLayoutHeight()
				- container.getScrollOffset()
				- container.getStyle().getPaddingAt(2)
				- container.getStyle().getPaddingAt(0);
		int x = container.getStyle().getPaddingAt(1);
		int y = container.getStyle().getPaddingAt(0);
		int end = container.getComponentCount();
		for (int i = 0; i < end; i++) {
			Component c = container.getComponentAt(i);
			BoxStyle s = c.getStyle();

			int compH;
			if (orientation == 2) {
				// the width first: a wrapped label's preferred height counts its lines at its width
				c.setWidth(width - s.getMarginAt(1) - s.getMarginAt(3));
				compH = c.getPreferredHeight();
				y += s.getMarginAt(0);

				// Example: inner height 100, top padding 10, y 90 after the top margin, preferred
				// height 30: 90 + 30 - 10 = 110 exceeds 100, so the height becomes 10 less the
				// bottom margin.
				if (y >= height)
					compH = 0;
				else if (y + compH - container.getStyle().getPaddingAt(0) > height)
					compH = (height - y) - s.getMarginAt(2);

				c.setHeight(compH);
				c.setX(x + s.getMarginAt(1));
				c.setY(y);

				// Advances by the height actually set, so a trimmed or zero-height component still
				// moves y past its margins.
				y += c.getHeight() + s.getMarginAt(2);
			} else { // any orientation other than 2 is laid out along X
				// Here compH holds a width, trimmed against the inner width the same way.
				compH = c.getPreferredWidth();
				x += s.getMarginAt(1);

				if (x >= width)
					compH = 0;
				else if (x + compH - container.getStyle().getPaddingAt(1) > width)
					compH = (width - x) - s.getMarginAt(3);

				c.setWidth(compH);
				c.setHeight(height - s.getMarginAt(0) - s.getMarginAt(2));
				c.setX(x);
				c.setY(y + s.getMarginAt(0));

				x += c.getWidth() + s.getMarginAt(3);
			}
		}
	}

	public final Size preferredLayoutSize(Container container) {
		int width = 0;
		int height = 0;
		int end = container.getComponentCount();

		for (int i = 0; i < end; i++) {
			Component c = container.getComponentAt(i);
			BoxStyle bs = c.getStyle();

			if (orientation == 2) {
				height += c.getPreferredHeight() + bs.getMarginAt(0)
						+ bs.getMarginAt(2);
				width = Math.max(width, c.getPreferredWidth()
						+ bs.getMarginAt(1) + bs.getMarginAt(3));
			} else {
				width += c.getPreferredWidth() + bs.getMarginAt(1)
						+ bs.getMarginAt(3);
				height = Math.max(height, c.getPreferredHeight()
						+ bs.getMarginAt(0) + bs.getMarginAt(2));
			}
		}
		return new Size(width + container.getStyle().getPaddingAt(1)
				+ container.getStyle().getPaddingAt(3), height
				+ container.getStyle().getPaddingAt(0)
				+ container.getStyle().getPaddingAt(2));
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
