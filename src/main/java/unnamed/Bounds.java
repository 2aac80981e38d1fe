/*
 * Holds a rectangle as an integer origin plus a Size and tests containment and overlap, either
 * against its own bounds or, through the static forms, between any two rectangles given as raw
 * coordinates. The instance tests read width and height from the Size on each call, so later
 * changes to that Size show up in later tests. The copy constructor builds its own Size, while the
 * Size-taking constructor keeps the object it is given.
 */
package unnamed;

public final class Bounds {

	private int posX;
	private int posY;
	private Size size;

	public Bounds() {
		size = new Size();
	}

	public Bounds(int x, int y, Size size1) {
		posX = x;
		posY = y;
		size = size1;
	}

	public Bounds(int x, int y, int width, int height) {
		posX = x;
		posY = y;
		size = new Size(width, height);
	}

	/**
	 * Copies width and height into a fresh Size, so resizing the copy never changes the source's
	 * Size.
	 */
	public Bounds(Bounds bounds) {
		this(bounds.posX, bounds.posY, bounds.size.getWidth(), bounds.size.getHeight());
	}

	public final Size getSize() {
		return size;
	}

	public final int getX() {
		return posX;
	}

	public final int getY() {
		return posY;
	}

	public final String toString() {
		return (new StringBuffer("x = ")).append(posX).append(" y = ").append(posY).append(" size = ").append(size).toString();
	}

	public final void setX(int x) {
		posX = x;
	}

	public final void setY(int y) {
		posY = y;
	}

	/**
	 * Edges count as inside, so a rectangle equal to this one is contained; e.g. this at (0,0)
	 * 10x10 contains (2,2) 8x8 because 0+10 >= 2+8.
	 */
	public final boolean contains(int x, int y, int width, int height) {
		return posX <= x && posY <= y &&
			   posX + size.getWidth() >= x + width &&
			   posY + size.getHeight() >= y + height;
	}

	public static boolean containsRect(int x, int y, int width, int height, int otherX, int otherY, int otherWidth, int otherHeight) {
		return x <= otherX && y <= otherY && x + width >= otherX + otherWidth && y + height >= otherY + otherHeight;
	}

	public final boolean intersects(int x, int y, int width, int height) {
		int ownWidth = size.getWidth();
		int ownHeight = size.getHeight();
		return intersectsRect(posX, posY, ownWidth, ownHeight, x, y, width, height);
	}

	/**
	 * A zero or negative size on either side never intersects. Touching edges do not count: a
	 * rectangle at x=0 of width 10 and one at x=10 do not overlap, since the right edge 10 is <=
	 * 10.
	 */
	public static boolean intersectsRect(int x, int y, int width, int height, int otherX, int otherY, int otherWidth, int otherHeight) {
		if (otherWidth <= 0 || otherHeight <= 0 || width <= 0 || height <= 0) {
			return false;
		}
		int otherRight = otherX + otherWidth;
		int otherBottom = otherY + otherHeight;
		int right = x + width;
		int bottom = y + height;
		// Each right or bottom edge is first compared with its own start, so an edge whose sum
		// wrapped past the int range to a negative value is not treated as separating.
		if (otherRight >= otherX && otherRight <= x || otherBottom >= otherY && otherBottom <= y
				|| right >= x && right <= otherX || bottom >= y && bottom <= otherY) {
			return false;
		}
		return true;
	}
}
