/*
 * Lays out a chat row for a text message: avatar, sender line and a bubble wrapping the message
 * text with the time label under it. onShow fixes x positions and widths; getCellHeight reads the
 * text label's height and text width, so it needs the text already set, then places the time label
 * under the text and sizes the bubble to fit. prepareCells swaps the bubble decorator only on
 * selection change and refreshes the avatar status, and onCellChanged fills avatar, sender, text
 * and time.
 */
package unnamed;

/**
 * A layout to display text from the user.
 */
public final class TextBubbleLayout
		extends ListCell
		implements CellListener2 {

	private CellLabel titleLabel = new CellLabel();

	private CellLabel timeLabel = new CellLabel();

	private ImageWidget bubble = new ImageWidget();

	private FourCornerBackground normalBackground = ChatRoomScreen.ballonLeftNormal;

	private FourCornerBackground highlightBackground = ChatRoomScreen.ballonLeftSelect;

	private ImageWidget backgroundView = new ImageWidget(normalBackground);

	/**
	 * Here contentView is a text label, not an image widget.
	 */
	private CellLabel contentView = new CellLabel(true);

	private boolean highlighted = false;

	/**
	 * Constructor
	 * 
	 * @param aOwner
	 *            The owning widget.
	 */
	public TextBubbleLayout(ListWidget aOwner) {
		super(aOwner);
	}

	@Override
	public final void prepareCells(Cell aItem, int aIndex,
			boolean aSelected) {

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
		y = baseY;
		ThemeColors.applyStyle(timeLabel, ColorStyles.colorSlateDim);
		// Only x is set for the time label here; its y comes from getCellHeight, below the text.
		timeLabel.initPosition(contentWidth);
		timeLabel.enableAutoAdjustWidth();
		timeLabel.setHeight(timeLabel.getLayout().getFont().length());

		y += 10;
		// The text column starts 13 inside the bubble (36 + 13 = 49) and keeps 16 + 14 pixels free
		// on the right: 161 wide on a 240-pixel-wide screen.
		contentWidth = DisplayInfo.screenWidth - 49 - 16 - 14;
		contentView.initPosition(49);
		contentView.setY(y);
		contentView.setWidth(contentWidth);

		TextStyle style = AppConfig.touchScreen ? ColorStyles.colorBlackSmall : ColorStyles.colorBlackBold;
		ThemeColors.applyStyle(contentView, style);
		contentView.setFocusable(true);
		contentView.setIndex(100);

		addCell(bubble, this);
		addCell(titleLabel, this);
		addCellToList(backgroundView);
		addCell(contentView, this);
		addCell(timeLabel, this);

		// In key navigation right from the avatar reaches the text and left returns, with every
		// other direction cleared.
		if (!AppConfig.touchScreen) {

			bubble.setUp((ImageWidget) null);
			bubble.setDown((ImageWidget) null);
			bubble.setLeft((ImageWidget) null);
			bubble.setRight(contentView);

			contentView.setUp((Widget) null);
			contentView.setDown((Widget) null);
			contentView.setLeft(bubble);
			contentView.setRight((Widget) null);

			setFocusIndex(1);
		}
	}

	@Override
	public final int getCellHeight(Cell aItem) {

		int x = 2;
		// The time label sits 2 pixels under the text's bottom.
		timeLabel.setY(contentView.getY() + contentView.getHeight() + x);
		int width = contentView.getTextWidth();
		int timeWidth = timeLabel.getTextWidth();
		// Bubble width fits the wider of text and time plus 13 left and 10 right: text 120 and
		// time 30 give 143.
		int baseWidth = Math.max(width, timeWidth);
		int maxWidth = 13 + baseWidth + 10;
		backgroundView.setWidth(maxWidth);
		// Height matches the stack of 10 above the text, the text, 2, the time line and 8 below;
		// text height 40 and font height 16 give 76, so the time label ends at bubble top + 68.
		int maxHeight = 10 + contentView.getHeight() + 2
				+ timeLabel.getHeight() + 8;
		backgroundView.setHeight(maxHeight);
		int height = backgroundView.getY() + backgroundView.getHeight();
		return height;
	}

	@Override
	public final void paintBackground(Graphics2 aCanvas, Cell aItem,
			int aIndex, boolean aSelected) {
		// Only the avatar's selection gets a border here.
		if (!AppConfig.touchScreen && aSelected) {
			aCanvas.setColor(0x408FEA);
			int margin = 2;
			if (bubble != null && bubble.isSelected()) {
				WidgetUtils.drawBorder(aCanvas, bubble.getX(),
						getY() + bubble.getY(), bubble.getWidth(),
						bubble.getHeight(), false, margin);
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

			contentView.setText(item.getContent());
		} else if (timeLabel == aComponent) {

			timeLabel.setText(item.getDisplayText());
		}
	}
}
