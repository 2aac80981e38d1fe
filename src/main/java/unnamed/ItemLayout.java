/*
 * Keeps a list's saved layout: scroll position, cell height and gap, a cached image, the focus
 * index and snapshots of cell bounds. isValid needs saved set to true and a non-empty snapshot,
 * yet saveContexts leaves saved false. While frozen, invalidate, clearScrollPosition and
 * clearCachedImage do nothing and reset keeps the height and gap.
 */
package unnamed;

import java.util.Vector;

public final class ItemLayout
{
	boolean frozen = false;

	boolean saved = false;

	int focusIndex = -1;

	Vector cellContexts = null;

	private int scrollPosY;

	private int cellHeight;

	private int cellGap;

	Image2 cachedImage = null;

	public ItemLayout()
	{
		reset();
	}

	/**
	 * 현재 상태를 문자열로 얻는다.
	 * @return 문자열
	 */
	public final String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("[ListCellCache : ");
		buf.append("cachedImage=" + this.cachedImage);
		buf.append(", scrollPosY=" + scrollPosY);
		buf.append(", cellHeight=" + cellHeight);
		buf.append(", cellGap=" + cellGap);
		buf.append(", valid=" + isValid());
		buf.append(", saved=" + saved);
		buf.append(", focusIndex=" + focusIndex);
		buf.append(", cellContextVector=" + cellContexts);
		buf.append("]");
		return buf.toString();
	}

	final boolean isValid()
	{
		if (this.cellContexts != null && this.cellContexts.size() > 0 && this.saved)
		{
			return true;
		}
		return false;
	}

	public final int getScrollPosY()
	{
		return scrollPosY;
	}

	public final void setScrollPosY(int scrollPosY)
	{
		this.scrollPosY = scrollPosY;
	}

	public final int getCellHeight()
	{
		return cellHeight;
	}

	public final void setCellHeight(int cellHeight)
	{
		this.cellHeight = cellHeight;
	}

	public final int getCellGap()
	{
		return cellGap;
	}

	public final void setCellGap(int cellGap)
	{
		this.cellGap = cellGap;
	}

	public final void reset()
	{
		invalidate();
		if (!frozen)
		{
			this.cellHeight = -1;
			this.cellGap = -1;
		}
		// Unlike the other fields, the snapshots are dropped here even when the layout is frozen.
		this.cellContexts = null;
	}

	public final void invalidate()
	{
		if (frozen)
		{
			return;
		}

		clearScrollPosition();
		clearCachedImage();
		saved = false;

		// In low-memory mode invalidating also drops the snapshots, so isValid stays false until
		// new ones are saved.
		if (AppConfig.lowMemory)
		{
			this.cellContexts = null;
		}
	}

	public final void clearScrollPosition()
	{
		if (frozen)
		{
			return;
		}
		scrollPosY = -1;
	}

	public final void clearCachedImage()
	{
		if (frozen)
		{
			return;
		}
		this.cachedImage = null;
	}

	public final void setFocusIndex(int index)
	{
		this.focusIndex = index;
	}

	final void saveContexts(Vector cellContexts)
	{
		// A null or empty input only clears saved and leaves any earlier snapshots in place.
		this.saved = false;

		if (cellContexts != null && cellContexts.size() > 0)
		{
			this.cellContexts = new Vector();
			for (int i = 0; i < cellContexts.size(); ++i)
			{
				Widget cell = (Widget) cellContexts.elementAt(i);
				// Each widget gets a new bounds object, filled by writeBoundsTo, which is kept in
				// place of the widget itself.
				Renderer cellContext = cell.createBounds();
				cell.writeBoundsTo(cellContext);
				this.cellContexts.addElement(cellContext);
			}
		}
	}
}
