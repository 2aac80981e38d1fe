/*
 * Lays out a chat row with an avatar, a sender line, an 80 by 80 image and below it a bubble
 * holding a fixed header text, a button and a time label. The header text and button label come
 * from LocalizedStrings and are set in onShow, not per item; onCellChanged fills only avatar,
 * sender, image and time. getCellHeight places the button under the header's wrapped text and then
 * sizes the bubble around both, so it needs the header laid out first. prepareCells swaps the
 * bubble decorator on selection change, refreshes the avatar status and shows the button.
 */
package unnamed;

/**
 * A layout to display a text pair from the user.
 */
public final class PairedTextLayout
		extends ListCell
		implements CellListener2 {

	private FourCornerBackground normalBackground = ChatRoomScreen.ballonLeftGiftNormal;

	private FourCornerBackground highlightBackground = ChatRoomScreen.ballonLeftGiftSelect;

	/**
	 * Here bubble is the decorated background, while contentView is the 28-pixel avatar.
	 */
	private ImageWidget bubble = new ImageWidget(normalBackground);

	private CellLabel headerLabel = new CellLabel(true);

	private CellLabel titleLabel = new CellLabel();

	private CellLabel timeLabel = new CellLabel();

	private ImageWidget contentView = new ImageWidget();

	private ImageWidget iconImage = new ImageWidget();

	private ImageButton iconView = new ImageButton(
			LocalizedStrings.getString(313),
			ChatRoomScreen.bigButtonImages);

	private BoundWidget iconBound = new BoundWidget(iconView);

	private boolean highlighted = false;

	/**
	 * Constructor
	 * 
	 * @param aOwner
	 *            The owning widget.
	 */
	public PairedTextLayout(ListWidget aOwner) {
		super(aOwner);
	}

	@Override
	protected final void onShow() {

		contentView.initPosition(5);
		contentView.setY(0);
		contentView.setWidth(28);
		contentView.setHeight(28);
		contentView.setFocusable(true);
		contentView.setIndex(103);
		contentView.setName(LocalizedStrings.getString(28));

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

		contentWidth = 80;
		y = baseY;
		iconImage.initPosition(36);
		iconImage.setY(y);
		iconImage.setWidth(contentWidth);
		iconImage.setHeight(contentWidth);

		// The bubble starts 5 pixels under the 80-pixel image; with font height 16 the image spans
		// 19 to 99 and the bubble top is 104.
		baseY = y + contentWidth + 5;

		bubble.initPosition(36);
		bubble.setY(baseY);

		contentWidth = 49;
		y = baseY + 10;

		// labelWidth leaves 16 and 14 pixels free to the right of x 49: 161 on a 240-pixel-wide
		// screen.
		final int labelWidth = DisplayInfo.screenWidth - contentWidth - 16 - 14;
		headerLabel.initPosition(contentWidth);
		headerLabel.setY(y);
		headerLabel.setWidth(labelWidth);
		headerLabel.setText(LocalizedStrings.getString(312));

		TextStyle msgStyle = AppConfig.touchScreen
				? ColorStyles.colorBlackSmall
				: ColorStyles.colorBlackBold;
		ThemeColors.applyStyle(headerLabel, msgStyle);

		Size layoutParams = iconView.getPreferredSize();
		// The button is cut below its preferred width when needed so 55 pixels of the label width
		// stay for the gap and the time label after it; with labelWidth 161 it is at most 106
		// wide.
		int buttonWidth = Math.min(layoutParams.getWidth(),
				labelWidth - 48 - 7);
		// The wrapper iconBound, not iconView, takes the position, size, focus index and place in
		// the row.
		iconBound.initPosition(contentWidth);
		iconBound.setWidth(buttonWidth);
		iconBound.setHeight(layoutParams.getHeight());
		iconBound.setFocusable(true);
		iconBound.setIndex(108);

		WidgetUtils.applyStyles(iconView, ThemeColors.HIGHLIGHT_STYLE,
				ThemeColors.HIGHLIGHT_STYLE);

		WidgetUtils.clearColors(iconView, 0xFFFFFF);

		ThemeColors.applyStyle(timeLabel, ColorStyles.colorSlateDim);
		timeLabel.initPosition(contentWidth + buttonWidth + 5);
		timeLabel.enableAutoAdjustWidth();
		timeLabel.setHeight(timeLabel.getLayout().getFont().length());

		// headerLabel and iconBound go in without this listener, and onCellChanged has no branch
		// for them.
		addCellToList(bubble);
		addCellToList(headerLabel);
		addCell(contentView, this);
		addCell(titleLabel, this);
		addCell(iconImage, this);
		addCell(timeLabel, this);
		addCellToList(iconBound);

		// In key navigation down or right from the avatar reaches the button, and up or left from
		// the button returns.
		if (!AppConfig.touchScreen) {

			contentView.setUp((Widget) null);
			contentView.setDown(iconBound);
			contentView.setLeft((Widget) null);
			contentView.setRight(iconBound);

			iconBound.setUp(contentView);
			iconBound.setDown((Widget) null);
			iconBound.setLeft(contentView);
			iconBound.setRight((Widget) null);

			setFocusIndex(1);
		}
	}

	@Override
	public final int getCellHeight(Cell aItem) {

		// The button goes 5 pixels under the header's actual text height, so a longer wrapped
		// header pushes the button and time label down; the time label is then centred on the
		// button's height.
		int y = headerLabel.getY() + headerLabel.getTextHeight() + 5;
		iconBound.setY(y);
		timeLabel.setY(iconBound.getY() + (iconBound.getHeight() - timeLabel
				.getHeight()) / 2);
		// Bubble width fits the wider of the header text and the button row (time text + button +
		// 5), plus 13 and 10 padding: header 120, time 30 and button 60 give max(120, 95) = 120
		// and a width of 143.
		int width = headerLabel.getTextWidth();
		int timeWidth = timeLabel.getTextWidth() + iconBound.getWidth() + 5;
		int baseWidth = Math.max(width, timeWidth);
		int maxWidth = 13 + baseWidth + 10;
		bubble.setWidth(maxWidth);
		// Height stacks 10 padding, the header, 2, the button and 10; the returned row height is
		// the bubble's bottom.
		int maxHeight = 10 + headerLabel.getHeight() + 2 + iconBound.getHeight()
				+ 10;
		bubble.setHeight(maxHeight);

		int height = bubble.getY() + bubble.getHeight();
		return height;
	}

	@Override
	public final void prepareCells(Cell aItem, int index, boolean aSelected) {
		boolean rightItem = false;
		if (highlighted != aSelected) {
			highlighted = aSelected;
			rightItem = true;
		}

		if (rightItem) {
			if (highlighted) {
				bubble.setDecorator(highlightBackground);
			} else {
				bubble.setDecorator(normalBackground);
			}
		}

		ChatRoomScreen.updateStatusText((MessageListItemModel) aItem, contentView);

		// The button is made visible again on every prepare.
		iconBound.setVisible(true);
	}

	@Override
	public final void paintBackground(Graphics2 aCanvas, Cell aItem,
			int aIndex, boolean aSelected) {
		if (!AppConfig.touchScreen && aSelected) {
			aCanvas.setColor(0x408FEA);
			int margin = 2;
			if (contentView != null && contentView.isSelected()) {
				WidgetUtils.drawBorder(aCanvas, contentView.getX(),
						getY() + contentView.getY(), contentView.getWidth(),
						contentView.getHeight(), false, margin);
			}
			if (iconImage != null && iconImage.isSelected()) {
				WidgetUtils.drawBorder(aCanvas, iconImage.getX(), getY()
						+ iconImage.getY(), iconImage.getWidth(),
						iconImage.getHeight(), false);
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
		if (contentView == aComponent) {

			contentView.setImage(item.getDefaultImage());
		} else if (titleLabel == aComponent) {

			titleLabel.setText(item.getSenderName());
		} else if (iconImage == aComponent) {

			iconImage.setImage(item.getStickerImage());
		} else if (timeLabel == aComponent) {

			timeLabel.setText(item.getDisplayText());
		}
	}
}
