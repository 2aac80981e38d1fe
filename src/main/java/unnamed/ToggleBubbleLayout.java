/*
 * Lays out a chat row with an avatar, a sender line and a bubble around an 80 by 80 preview image,
 * with the time label placed just outside the bubble's right edge. onShow sets the fixed
 * positions, and getCellHeight sizes the bubble from the preview's current size and moves the time
 * label beside it. paintBackground draws focus borders only for a selected row on non-touch
 * devices. prepareCells swaps the bubble decorator only when the selection state changes, and
 * onCellChanged fills avatar, sender, preview and time from the MessageListItemModel.
 */
package unnamed;

/**
 * A layout to display a user's post.
 */
public final class ToggleBubbleLayout
		extends ListCell
		implements CellListener2 {

	private CellLabel titleLabel = new CellLabel();

	private CellLabel timeLabel = new CellLabel();

	private ImageWidget bubble = new ImageWidget();

	private FourCornerBackground normalBackground = ChatRoomScreen.ballonLeftNormal;

	private FourCornerBackground highlightBackground = ChatRoomScreen.ballonLeftSelect;

	private ImageWidget backgroundView = new ImageWidget(normalBackground);

	private ImageWidget contentView = new ImageWidget();

	private boolean highlighted = false;

	/**
	 * Constructor
	 * 
	 * @param aOwner
	 *            The owning widget.
	 */
	public ToggleBubbleLayout(ListWidget aOwner) {
		super(aOwner);
	}

	@Override
	public final void prepareCells(Cell aItem, int aIndex,
			boolean aSelected) {

		// rightItem records whether the selection state changed, so the decorator is set only
		// then.
		boolean rightItem = false;
		if (highlighted != aSelected) {
			highlighted = aSelected;
			rightItem = true;
		}

		if (rightItem) {
			if (highlighted) {
				backgroundView.setDecorator(highlightBackground);
			} else {
				backgroundView.setDecorator(normalBackground);
			}
		}

		// The status update runs on every prepare, independent of selection.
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

		baseY = y + 3 + titleLabel.getHeight();

		backgroundView.initPosition(36);
		backgroundView.setY(baseY);

		contentWidth = 49;
		// The preview sits 13 inside the bubble (36 + 13 = 49) and 10 below its top.
		y = baseY + 10;
		contentView.initPosition(contentWidth);
		contentView.setY(y);
		contentView.setWidth(80);
		contentView.setHeight(80);
		contentView.setFocusable(true);
		contentView.setIndex(104);
		contentView.setName(LocalizedStrings.getString(204));

		ThemeColors.applyStyle(timeLabel, ColorStyles.colorSlateDeep);
		int h = timeLabel.getLayout().getFont().length();
		timeLabel.initPosition(contentWidth);
		// This y, one font height above the preview top, holds only until getCellHeight moves the
		// label.
		timeLabel.setY((y - h));
		timeLabel.enableAutoAdjustWidth();
		timeLabel.setHeight(h);

		addCell(bubble, this);
		addCell(titleLabel, this);
		addCellToList(backgroundView);
		addCell(contentView, this);
		addCell(timeLabel, this);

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

		// Bubble size follows the preview's current size with 13 left, 10 right and 10 top and
		// bottom padding: 80 by 80 gives 103 by 100.
		int widthPast = contentView.getWidth();
		int maxWidth = 13 + widthPast + 10;
		backgroundView.setWidth(maxWidth);
		int maxHeight = 10 + contentView.getHeight() + 10;
		backgroundView.setHeight(maxHeight);
		// The time label starts 5 pixels past the bubble's right edge, 36 + 103 + 5 = 144, with
		// its bottom 10 above the bubble bottom.
		timeLabel.initPosition(backgroundView.getX() + backgroundView.getWidth()
				+ 5);
		timeLabel
				.setY(backgroundView.getY() + backgroundView.getHeight() - 10
						- timeLabel.getHeight());
		// Row height is the bubble bottom; with font height 16 the bubble top is 19, so the row is
		// 119.
		return backgroundView.getY() + backgroundView.getHeight();
	}

	@Override
	public final void paintBackground(Graphics2 aCanvas, Cell aItem,
			int aIndex, boolean aSelected) {
		if (!AppConfig.touchScreen && aSelected) {

			aCanvas.setColor(0x408FEA);
			int margin = 2;
			if (bubble != null && bubble.isSelected()) {
				WidgetUtils.drawBorder(aCanvas, bubble.getX(),
						getY() + bubble.getY(), bubble.getWidth(),
						bubble.getHeight(), false, margin);
			}
			// The preview's border is drawn without the 2-pixel margin used for the avatar.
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

			contentView.setImage(item.getPreviewImage());
		} else if (timeLabel == aComponent) {

			timeLabel.setText(item.getDisplayText());
		}
	}
}
