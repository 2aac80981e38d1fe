package unnamed;

public final class Size {

	private int width;
	private int height;

	public Size() {
	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setWidth(int width) {
		this.width = width;
	}
	public final void setHeight(int height) {
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}
	public final int getHeight() {
		return height;
	}

	public final String toString() {
		return new StringBuffer("width = ").append(width).append(" height = ").append(height).toString();
	}

	/**
	 * Example: width 10, height 20 gives (213 + 10) * 71 + 20 = 15853.
	 */
	public final int hashCode() {
		return (213 + width) * 71 + height;
	}

	public final boolean equals(Object o) {
		// Expects a Size or null; any other type throws ClassCastException.
		if ( o != null && ((Size) o).width == width && ((Size) o).height == height) {
			return true;
		}
        else {
        	return false;
        }
    }
}
