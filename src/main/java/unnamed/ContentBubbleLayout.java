/*
 * Lays out one chat row as a 28-pixel avatar at the left, a sender line across the top, an 80 by
 * 80 image under it and a time label whose bottom lines up with the image's bottom. onShow fixes
 * every position once, and onCellChanged fills each widget from the row's MessageListItemModel by
 * matching which widget is being refreshed. getCellHeight reports the row height from the image's
 * position, and paintBackground draws focus borders only for a selected row on non-touch devices.
 */
package unnamed;

/**
 * A layout to display a bubble with content from the user.
 */
public final class ContentBubbleLayout
		extends ListCell
		implements CellListener2 {

	private CellLabel titleLabel = new CellLabel();

	private CellLabel timeLabel = new CellLabel();

	private ImageWidget bubble = new ImageWidget();

	private ImageWidget contentView = new ImageWidget();

	private boolean highlighted = false;

	/**
	 * Constructor
	 * 
	 * @param aOwner
	 *            The owning widget.
	 */
	public ContentBubbleLayout(ListWidget aOwner) {
		super(aOwner);
	}

	@Override
	public final void prepareCells(Cell aItem, int aIndex,
			boolean aSelected) {

		if (highlighted != aSelected) {
			highlighted = aSelected;
		}

		// Runs on every prepare whether or not the selection changed, with the avatar widget as
		// the target.
		ChatRoomScreen.updateStatusText((MessageListItemModel) aItem, bubble);
	}

	@Override
	protected final void onShow() {

		bubble.initPosition(5);
		bubble.setY(0);
		bubble.setWidth(28);
		bubble.setHeight(28);
		bubble.setFocusable(true);
		bubble.setIndex(103);
		bubble.setName(LocalizedStrings.getString(28));

		int y = 0;
		int titleY = y;
		int baseY = 0;
		int contentWidth = DisplayInfo.screenWidth - 36;
		ThemeColors.applyStyle(titleLabel, ColorStyles.colorSlate);
		titleLabel.initPosition(36);
		titleLabel.setY(titleY);
		titleLabel.setWidth(contentWidth);
		titleLabel.setHeight(titleLabel.getLayout().getFont().length());

		// baseY is the first y below the sender line plus a 3-pixel gap; with a font height of 16
		// it is 19, so the image spans 19 to 99.
		baseY = y + 3 + titleLabel.getHeight();

		// contentWidth is reused here as the image's x offset, the same 36 the sender line starts
		// at.
		contentWidth = 36;
		y = baseY;
		contentView.initPosition(contentWidth);
		contentView.setY(y);
		contentView.setWidth(80);
		contentView.setHeight(80);
		contentView.setFocusable(true);
		contentView.setIndex(105);

		y += 80;

		contentWidth = 121;

		ThemeColors.applyStyle(timeLabel, ColorStyles.colorSlateDeep);
		int h = timeLabel.getLayout().getFont().length();
		timeLabel.initPosition(contentWidth);
		// The time label moves up by its own height so its bottom meets the image bottom: with
		// font height 16 it sits at 99 - 16 = 83, at x 121, just right of the image's right edge
		// at 36 + 80 = 116.
		y = y - h;
		timeLabel.setY(y);
		timeLabel.enableAutoAdjustWidth();
		timeLabel.setHeight(h);

		addCell(bubble, this);
		addCell(titleLabel, this);
		addCell(contentView, this);
		addCell(timeLabel, this);

		// Directional links are set only for key navigation: right from the avatar reaches the
		// image and left returns, with every other direction cleared.
		if (!AppConfig.touchScreen) {

			bubble.setUp((ImageWidget) null);
			bubble.setDown((ImageWidget) null);
			bubble.setLeft((ImageWidget) null);
			bubble.setRight(contentView);

			contentView.setUp((ImageWidget) null);
			contentView.setDown((ImageWidget) null);
			contentView.setLeft(bubble);
			contentView.setRight((ImageWidget) null);

			setFocusIndex(1);
		}
	}

	@Override
	public final int getCellHeight(Cell aItem) {
		// The image is the lowest widget, so its bottom is the row height, 99 in the example
		// above; the item itself is not consulted.
		return contentView.getY() + contentView.getHeight();
	}

	@Override
	public final void paintBackground(Graphics2 aCanvas, Cell aItem,
			int aIndex, boolean aSelected) {
		// Child y values are relative to the row, so the row's getY() is added before drawing.
		if (!AppConfig.touchScreen && aSelected) {
			aCanvas.setColor(0x408FEA);
			int margin = 2;
			if (bubble != null && bubble.isSelected()) {
				WidgetUtils.drawBorder(aCanvas, bubble.getX(),
						getY() + bubble.getY(), bubble.getWidth(),
						bubble.getHeight(), false, margin);
			}
			if (contentView != null && contentView.isSelected()) {
				WidgetUtils.drawBorder(aCanvas, contentView.getX(), getY()
						+ contentView.getY(), contentView.getWidth(),
						contentView.getHeight(), false);
			}
			return;
		}
	}

	/**
	 * @see CellListener2#onCellChanged(Widget, Cell, int, boolean)
	 */
	@Override
	public final void onCellChanged(Widget aComponent, Cell aItem,
			int aIndex, boolean aSelected) {
		MessageListItemModel item = (MessageListItemModel) aItem;
		if (bubble == aComponent) {

			bubble.setImage(item.getDefaultImage());
		} else if (titleLabel == aComponent) {

			titleLabel.setText(item.getSenderName());
		} else if (contentView == aComponent) {

			contentView.setImage(item.getStickerImage());
		} else if (timeLabel == aComponent) {

			timeLabel.setText(item.getDisplayText());
		}
	}
}
