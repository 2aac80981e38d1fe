/*
 * Lays out a chat row for a playable media item: avatar, sender line and a bubble holding an 80 by
 * 80 preview with a play icon painted over its centre, and a time label just right of the bubble.
 * onShow places the parts, and getCellHeight sizes the bubble around the preview and moves the
 * time label and preview to their final spots. paintBackground draws the play icon on every paint,
 * plus focus borders on non-touch devices for a selected row. prepareCells swaps the bubble
 * decorator on selection changes; onCellChanged fills the preview and also sets its name and
 * current focus.
 */
package unnamed;

/**
 * A layout to display a video/audio reference.
 */
public final class PlayableMediaLayout
		extends ListCell
		implements CellListener2 {

	private CellLabel titleLabel = new CellLabel();

	private CellLabel timeLabel = new CellLabel();

	private ImageWidget bubble = new ImageWidget();

	private FourCornerBackground normalBackground = ChatRoomScreen.ballonLeftGiftNormal;

	private FourCornerBackground highlightBackground = ChatRoomScreen.ballonLeftGiftSelect;

	private ImageWidget backgroundView = new ImageWidget(normalBackground);

	private ImageWidget contentView = new ImageWidget();

	private boolean highlighted = false;

	/**
	 * Loaded once per layout instance; paintBackground skips the overlay when this is null.
	 */
	private final Image2 playIcon = CommonUtils.loadImage("/img/img_play.png",
			false);

	/**
	 * Constructor
	 * 
	 * @param aOwner
	 *            The owning widget.
	 */
	public PlayableMediaLayout(ListWidget aOwner) {
		super(aOwner);
	}

	@Override
	public final void prepareCells(Cell aItem, int aIndex,
			boolean aSelected) {

		// rightItem is true only when the selection state changed, so the decorator is set only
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
		y = baseY + 10;
		contentView.initPosition(contentWidth);
		contentView.setY(y);
		contentView.setWidth(80);
		contentView.setHeight(80);
		contentView.clearHighlight(false);
		contentView.setFocusable(true);
		contentView.setIndex(109);

		ThemeColors.applyStyle(timeLabel, ColorStyles.colorSlateDeep);
		int h = timeLabel.getLayout().getFont().length();
		timeLabel.initPosition(contentWidth);
		// This y, one font height above the preview top, is provisional; getCellHeight sets both x
		// and y of the time label again.
		y = y - h;
		timeLabel.setY(y);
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

		// The preview size is forced back to 80 by 80 on each call before the bubble is sized from
		// it, giving a bubble 13 + 80 + 10 = 103 wide and 10 + 80 + 10 = 100 high.
		contentView.setWidth(80);
		contentView.setHeight(80);
		int widthPast = contentView.getWidth();
		int maxWidth = 13 + widthPast + 10;
		backgroundView.setWidth(maxWidth);
		int maxHeight = 10 + contentView.getHeight() + 10;
		backgroundView.setHeight(maxHeight);

		// The time label starts 5 pixels right of the bubble with its bottom 10 above the bubble
		// bottom: with the bubble at x 36 it starts at x 144.
		timeLabel.initPosition(backgroundView.getX()
				+ backgroundView.getWidth() + 5);
		timeLabel
				.setY(backgroundView.getY() + backgroundView.getHeight() - 10
						- timeLabel.getHeight());
		// The preview is re-anchored 13 pixels inside the bubble's left edge, the same 49 that
		// onShow used for a bubble at 36.
		contentView
				.initPosition(backgroundView.getX()
						+ (10 + 3));
		return backgroundView.getY() + backgroundView.getHeight();
	}

	@Override
	public final void paintBackground(Graphics2 aCanvas, Cell aItem,
			int aIndex, boolean aSelected) {

		if (playIcon != null) {

			final int pw = playIcon.getWidth();
			final int ph = playIcon.getHeight();
			// The icon is centred on the preview: a 24-pixel icon over the 80-pixel preview is
			// offset (80 - 24) / 2 = 28 each way, and the row's own x and y are added to the child
			// position.
			final int px = this.getX() + contentView.getX()
					+ ((contentView.getWidth() - pw) / 2);
			final int py = this.getY() + contentView.getY()
					+ ((contentView.getHeight() - ph) / 2);
			aCanvas.drawSubImage(playIcon, px, py, pw, ph);
		}

		if (!AppConfig.touchScreen && aSelected) {

			aCanvas.setColor(0x408FEA);
			int margin = 2;
			if (bubble != null && bubble.isSelected()) {
				WidgetUtils.drawBorder(aCanvas, bubble.getX(),
						getY() + bubble.getY(), bubble.getWidth(),
						bubble.getHeight(), false, margin);
			}
			if (contentView != null && contentView.isSelected()) {
				// The preview's border reaches 4 pixels past it left and right and 1 pixel above
				// and below.
				WidgetUtils.drawBorder(aCanvas,
						contentView.getX() - 4,
						getY() + contentView.getY() - 1,
						contentView.getWidth() + 8,
						contentView.getHeight() + 2, false, 2);
			}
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
			contentView.setName(LocalizedStrings.getString(270));
			// After the image and name are replaced, a selected preview in a selected row is
			// passed to setCurrent again.
			if (aSelected && contentView.isSelected()) {
				setCurrent(contentView);
			}
		} else if (timeLabel == aComponent) {

			timeLabel.setText(item.getDisplayText());
		}
	}
}
