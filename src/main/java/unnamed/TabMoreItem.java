/*
 * Paints a divider-style list row with a single label and, when the row's bottom line is visible,
 * a right-aligned indicator. With useTabIcons the indicator is one of four images chosen by
 * expanded state and focus; otherwise it is a single arrow image. prepareCells sets the label
 * width from the list width, and onCellChanged truncates the display name to whatever width was
 * last set.
 */
package unnamed;

public final class TabMoreItem extends ListCell implements CellListener2 {
	private CellLabel layout = new CellLabel();
	/**
	 * Decides which images the constructor loads; only that set is non-null, so paintForeground
	 * branches on the same flag.
	 */
	private boolean useTabIcons = true;
	private Image2 moreIcon2Normal;
	private Image2 moreIcon2Select;
	private Image2 moreIcon1Normal;
	private Image2 moreIcon1Select;
	private Image2 arrowIcon;

	public TabMoreItem(ListWidget owner, boolean useTabIcons) {
		super(owner);
		this.useTabIcons = useTabIcons;
		if (useTabIcons) {
			moreIcon2Normal = CommonUtils.loadImage("/img/tab_more2_nomal.png",
					false);
			moreIcon2Select = CommonUtils.loadImage("/img/tab_more2_select.png",
					false);
			moreIcon1Normal = CommonUtils.loadImage("/img/tab_more1_nomal.png",
					false);
			moreIcon1Select = CommonUtils.loadImage("/img/tab_more1_select.png",
					false);
		} else {
			arrowIcon = CommonUtils.loadImage("/img/tab_arrow.png", false);
		}

		layout.setHandler(this);
		addCellToList(layout);
	}

	public TabMoreItem(ListWidget owner) {
		this(owner, true);
	}

	protected final void onShow() {
		layout.initPosition(7);
		layout.expand();
		layout.getLayout().setFont(NativeHandle.create(0, 0, 8));
		layout.getFlowLayout().setColor(9409690);
		layout.getFixedLayout().setColor(9409690);
	}

	public final void prepareCells(Cell row, int viewIndex,
			boolean isSelected) {
		DividerListItem item = (DividerListItem) row;
		int hPadding = 7;
		// With getListInnerWidth() at 240, this is 233. The label width is then 228, or 213 when the
		// bottom line is visible.
		int iconSize = this.getListInnerWidth() - hPadding;
		int paddingLeft = 5;
		// A visible bottom line means an indicator is drawn, so the label gives up 20 pixels
		// instead of 5.
		if (item.isBottomLineVisible()) {
			paddingLeft = 20;
		}
		int labelWidth = iconSize - paddingLeft;
		layout.setWidth(labelWidth);
	}

	public final boolean usesCachedImage() {
		return false;
	}

	public final void paintForeground(Graphics2 canvas, Cell row, int viewIndex,
			boolean force) {
		DividerListItem item = (DividerListItem) row;

		// Background
		canvas.setColor(15592944);
		canvas.fillArc(getX(), getY(), getWidth(), getHeight());

		// lineOffset 1 extends the focus outline up by one pixel unless this row drew the top
		// line, which only the first visible row does.
		int lineOffset = 1;
		// Draw top line of list item.
		if (item.isTopLineVisible() && viewIndex == 0) {
			canvas.setColor(14672098);
			canvas.drawLine(getX(), getY(), getX() + getWidth(), getY());
			lineOffset = 0;
		}

		// Draw arrow/more_icon.
		if (item.isBottomLineVisible()) {
			// The indicator is placed 9 pixels from the right edge and centered vertically; for
			// example, a 240-wide row at x 0 with a 16-pixel image puts it at x 215.
			if (useTabIcons) {
				// Place arrow on right of item.
				int arrowX = getX() + getWidth() - moreIcon2Normal.getWidth()
						- 9;
				int arrowY = getY()
						+ ((getHeight() - moreIcon2Normal.getHeight()) / 2);
				if (item.isExpanded()) {
					if (force) {
						canvas.drawImage(moreIcon2Select, arrowX, arrowY);
					} else {
						canvas.drawImage(moreIcon2Normal, arrowX, arrowY);
					}
				} else {
					if (force) {
						canvas.drawImage(moreIcon1Select, arrowX, arrowY);
					} else {
						canvas.drawImage(moreIcon1Normal, arrowX, arrowY);
					}
				}
			} else {
				// Place arrow on right of item.
				int arrowX = getX() + getWidth() - arrowIcon.getWidth() - 1;
				int arrowY = getY()
						+ ((getHeight() - arrowIcon.getHeight()) / 2);
				canvas.drawImage(arrowIcon, arrowX, arrowY);
			}
		}

		// Draw bottom line.
		canvas.setColor(14672098);
		int newY = getY() + getHeight() - 1;
		canvas.drawLine(getX(), newY, getX() + getWidth(), newY);

		// Key devices outline the focused row, reaching up by lineOffset where no top line was
		// drawn.
		if (force && !AppConfig.touchScreen) {
			canvas.setColor(4231146);
			canvas.drawArc(getX(), getY() - lineOffset, getWidth() - 1,
					getHeight() - 1 + lineOffset);
		}
	}

	public final void onCellChanged(Widget widget, Cell row, int index,
			boolean isSelected) {
		DividerListItem item = (DividerListItem) row;
		if (layout == widget) {
			// Fits the display name to the label's current width and font through
			// truncateKeepingSuffix.
			layout.setText(WidgetUtils.truncateKeepingSuffix(
					item.getDisplayName(), layout.getWidth(), layout.getLayout()
							.getFont()));
		}
	}
}
