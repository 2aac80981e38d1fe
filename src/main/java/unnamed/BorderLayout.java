/*
 * Lays out up to five components, one per named slot, inside the parent's padding. North and south
 * are placed first across the free width and shrink the free band from above and below. East and
 * west then fill that band's height and shrink it from the sides, and the center gets what
 * remains. Adding to a filled slot removes the old occupant from the parent. preferredLayoutSize
 * adds up sizes in the same arrangement.
 */
package unnamed;

public final class BorderLayout extends Layout {
	/**
	 * Picks how the center is fitted: 1 and 2 shrink it to its preferred size and center it, and
	 * any other value stretches it over the free area.
	 */
	private int alignment;
	private Component north;
	private Component south;
	private Component center;
	private Component west;
	private Component east;

	/**
	 * The constraint must equal one of the five slot names exactly, so null, any other value or a
	 * differently cased name throws.
	 */
	public final void addLayoutComponent(Object constraint, Component comp,
			Container parent) {
		if (constraint == null)
			throw new IllegalArgumentException(
					"Cannot add component to BorderLayout Container "
							+ "without constraint parameter");

		// Holds the slot's old occupant so it can be removed once the slot points at comp;
		// re-adding a component to its own slot removes nothing.
		Component replacedComponent = null;

		if ("Center".equals(constraint)) {
			replacedComponent = center;
			center = comp;
		} else if ("North".equals(constraint)) {
			replacedComponent = north;
			north = comp;
		} else if ("South".equals(constraint)) {
			replacedComponent = south;
			south = comp;
		} else if ("East".equals(constraint)) {
			replacedComponent = east;
			east = comp;
		} else if ("West".equals(constraint)) {
			replacedComponent = west;
			west = comp;
		} else {
			throw new IllegalArgumentException(
					"cannot add to layout: unknown constraint: " + constraint);
		}

		// remove the component previously held at this position
		if (replacedComponent != null && replacedComponent != comp) {
			parent.removeComponent(replacedComponent);
		}
	}

	/**
	 * Matches by identity and clears only the first matching slot, in the order center, north,
	 * south, east, west; a component in no slot is ignored.
	 */
	public final void removeLayoutComponent(Component c) {
		if (c == center) {
			center = null;
		} else if (c == north) {
			north = null;
		} else if (c == south) {
			south = null;
		} else if (c == east) {
			east = null;
		} else if (c == west) {
			west = null;
		}
	}

	public final void layoutContainer(Container parent) {
		BoxStyle style = parent.getStyle();
		// top, bottom, left and right bound the area still free and shrink as each border
		// component claims a strip; padding 0 and 2 set the vertical edges, 1 and 3 the horizontal
		// ones.
		int top = style.getPaddingAt(0);
		int bottom = parent.getLayoutHeight()
				- parent.getScrollOffset() - style.getPaddingAt(2);
		int left = style.getPaddingAt(1);
		int right = parent.getLayoutWidth()
				- parent.getOverflowFlags() - style.getPaddingAt(3);
		int parentWidth = parent.getWidth();
		int parentHeight = parent.getHeight();
		Component eastComponent = getEast();
		Component westComponent = getWest();
		Component southComponent = getSouth();
		Component northComponent = getNorth();
		Component centerComponent = getCenter();

		Component c;
		// Example: top padding 5, north preferred height 20 with margins 2 above and below gives y
		// 7 and moves top to 29.
		if (northComponent != null) {
			placeVertical(c = northComponent, right, left, parentHeight);
			c.setY(top + c.getStyle().getMarginAt(0));
			top += c.getHeight() + c.getStyle().getMarginAt(0)
					+ c.getStyle().getMarginAt(2);
		}
		if (southComponent != null) {
			placeVertical(c = southComponent, right, left, parentHeight);
			c.setY(bottom - c.getHeight() - c.getStyle().getMarginAt(2));
			bottom -= c.getHeight() + c.getStyle().getMarginAt(0)
					+ c.getStyle().getMarginAt(2);
		}
		// Each side component is pinned to its current edge and narrows the band by its width plus
		// both horizontal margins.
		if (eastComponent != null) {
			placeHorizontal(c = eastComponent, parentWidth, bottom, top);
			c.setX(right - c.getWidth() - c.getStyle().getMarginAt(3));
			right -= c.getWidth() + c.getStyle().getMarginAt(1)
					+ c.getStyle().getMarginAt(3);
		}
		if (westComponent != null) {
			placeHorizontal(c = westComponent, parentWidth, bottom, top);
			c.setX(left + c.getStyle().getMarginAt(1));
			left += c.getWidth() + c.getStyle().getMarginAt(1)
					+ c.getStyle().getMarginAt(3);
		}
		if (centerComponent != null) {
			c = centerComponent;
			int centerWidth = right - left - c.getStyle().getMarginAt(1)
					- c.getStyle().getMarginAt(3);
			int centerHeight = bottom - top - c.getStyle().getMarginAt(0)
					- c.getStyle().getMarginAt(2);
			int centerLeft = left + c.getStyle().getMarginAt(1);
			int centerTop = top + c.getStyle().getMarginAt(0);

			switch (alignment) {
			// Example: free width 100, preferred 40, so left moves by 50 - 20 = 30 and the width
			// becomes 40.
			case 1:
				Size dim;

				if ((dim = c.getPreferredSize()).getWidth() < centerWidth) {
					centerLeft += centerWidth / 2 - dim.getWidth() / 2;
					centerWidth = dim.getWidth();
				}
				if (dim.getHeight() < centerHeight) {
					centerTop += centerHeight / 2 - dim.getHeight() / 2;
					centerHeight = dim.getHeight();
				}
				break;

			// Centers on the parent's full size instead, but never starts before the free
			// rectangle's edge.
			case 2:
				if ((dim = c.getPreferredSize()).getWidth() < centerWidth) {
					int xx = parentWidth / 2 - dim.getWidth() / 2;
					if (xx > centerLeft)
						centerLeft = xx;
					centerWidth = dim.getWidth();
				}
				if (dim.getHeight() < centerHeight) {
					int yy = parentHeight / 2 - dim.getHeight() / 2;
					if (yy > centerTop)
						centerTop = yy;
					centerHeight = dim.getHeight();
				}
				break;
			}
			c.setWidth(centerWidth);
			c.setHeight(centerHeight);
			c.setX(centerLeft);
			c.setY(centerTop);
		}
	}

	/**
	 * Preferred width capped at the parent width, the full band height less vertical margins, and
	 * y; the caller sets x.
	 */
	private static void placeHorizontal(Component c, int width, int bottom,
			int top) {
		c.setWidth(Math.min(width, c.getPreferredWidth()));
		c.setHeight(bottom - top - c.getStyle().getMarginAt(0)
				- c.getStyle().getMarginAt(2));
		c.setY(top + c.getStyle().getMarginAt(0));
	}

	/**
	 * Full free width less horizontal margins and preferred height capped at the parent height
	 * passed in; the caller sets y.
	 */
	private static void placeVertical(Component c, int right, int left,
			int centerH) {
		c.setWidth(right - left - c.getStyle().getMarginAt(1)
				- c.getStyle().getMarginAt(3));
		c.setHeight(Math.min(centerH, c.getPreferredHeight()));
		c.setX(left + c.getStyle().getMarginAt(1));
	}

	/**
	 * East, west and center widths with margins are added and their heights maxed; north and south
	 * heights are added and their widths maxed against that; parent padding comes last.
	 */
	public final Size preferredLayoutSize(Container parent) {
		Size dim = new Size(0, 0);

		Component eastComponent = getEast();
		Component westComponent = getWest();
		Component southComponent = getSouth();
		Component northComponent = getNorth();
		Component centerComponent = getCenter();
		Component c;

		if (eastComponent != null) {
			c = eastComponent;
			dim.setWidth(c.getPreferredWidth()
					+ c.getStyle().getMarginAt(1) + c.getStyle().getMarginAt(3));
			dim.setHeight(Math.max(c.getPreferredHeight()
					+ c.getStyle().getMarginAt(0) + c.getStyle().getMarginAt(2),
					dim.getHeight()));
		}
		if (westComponent != null) {
			c = westComponent;
			dim.setWidth(dim.getWidth() + c.getPreferredWidth()
					+ c.getStyle().getMarginAt(1) + c.getStyle().getMarginAt(3));
			dim.setHeight(Math.max(c.getPreferredHeight()
					+ c.getStyle().getMarginAt(0) + c.getStyle().getMarginAt(2),
					dim.getHeight()));
		}
		if (centerComponent != null) {
			c = centerComponent;
			dim.setWidth(dim.getWidth() + c.getPreferredWidth()
					+ c.getStyle().getMarginAt(1) + c.getStyle().getMarginAt(3));
			dim.setHeight(Math.max(c.getPreferredHeight()
					+ c.getStyle().getMarginAt(0) + c.getStyle().getMarginAt(2),
					dim.getHeight()));
		}
		if (northComponent != null) {
			c = northComponent;
			dim.setWidth(Math.max(c.getPreferredWidth()
					+ c.getStyle().getMarginAt(1) + c.getStyle().getMarginAt(3),
					dim.getWidth()));
			dim.setHeight(dim.getHeight() + c.getPreferredHeight()
					+ c.getStyle().getMarginAt(0) + c.getStyle().getMarginAt(2));
		}
		if (southComponent != null) {
			c = southComponent;
			dim.setWidth(Math.max(c.getPreferredWidth()
					+ c.getStyle().getMarginAt(1) + c.getStyle().getMarginAt(3),
					dim.getWidth()));
			dim.setHeight(dim.getHeight() + c.getPreferredHeight()
					+ c.getStyle().getMarginAt(0) + c.getStyle().getMarginAt(2));
		}

		dim.setWidth(dim.getWidth() + parent.getStyle().getPaddingAt(1)
				+ parent.getStyle().getPaddingAt(3));
		dim.setHeight(dim.getHeight() + parent.getStyle().getPaddingAt(0)
				+ parent.getStyle().getPaddingAt(2));

		return dim;
	}

	public final String toString() {
		return "BorderLayout";
	}

	public final boolean equals(Object o) {
		// Slot contents play no part; only alignment is compared once super.equals accepts o.
		if (super.equals(o)) {
			BorderLayout that = (BorderLayout) o;
			return alignment == that.alignment;
		}
		return false;
	}

	public final void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	private Component getWest() {
		return west;
	}

	private Component getEast() {
		return east;
	}

	private Component getNorth() {
		return north;
	}

	private Component getCenter() {
		return center;
	}

	private Component getSouth() {
		return south;
	}
}
