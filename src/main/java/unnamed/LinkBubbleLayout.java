/*
 * Lays out a chat row for a link post: avatar and sender line on top, then a bubble background
 * holding a 50 by 50 preview, a wrapped description, a time label and a link icon at the bubble's
 * right edge. onShow fixes the parts that do not depend on the item. getCellHeight sizes the
 * bubble from the description's text size and then places the time label and link icon inside it,
 * so it needs the description text already set. prepareCells swaps the bubble's decorator when the
 * selection state changes, and onCellChanged fills avatar, sender, preview, description and time
 * from the MessageListItemModel.
 */
package unnamed;

/**
 * A layout to display a url in a user's post.
 */
public final class LinkBubbleLayout
		extends ListCell implements CellListener2 {

	private CellLabel titleLabel = new CellLabel();

	private CellLabel timeLabel = new CellLabel();

	private ImageWidget bubble = new ImageWidget();

	private FourCornerBackground normalBackground = ChatRoomScreen.ballonLeftNormal;

	private FourCornerBackground highlightBackground = ChatRoomScreen.ballonLeftSelect;

	private ImageWidget backgroundView = new ImageWidget(normalBackground);

	private ImageWidget contentView = new ImageWidget();

	private CellLabel descriptionLabel = new CellLabel(true);

	private ImageWidget linkIcon = new ImageWidget(
			CommonUtils.loadImage("/img/link_go.png", false));

	private boolean highlighted = false;

	/**
	 * Constructor
	 * 
	 * @param aOwner
	 *            The owning widget.
	 */
	public LinkBubbleLayout(ListWidget aOwner) {
		super(aOwner);
	}

	@Override
	public final void prepareCells(Cell aItem, int aIndex,
			boolean aSelected) {

		// rightItem is true only on a selection change, so the decorator is not set again on each
		// prepare of an unchanged row.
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
	}

	@Override
	protected final void onShow() {

		bubble.initPosition(5);
		bubble.setY(0);
		bubble.setWidth(28);
		bubble.setHeight(28);
		bubble.setFocusable(true);
		bubble.setIndex(103);
		bubble.setName(LocalizedStrings.getString(215));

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

		// The preview sits 13 pixels inside the bubble (36 + 13 = 49) and 10 below its top.
		contentWidth = 49;
		y = baseY + 10;
		contentView.initPosition(contentWidth);
		contentView.setY(y);
		contentView.setWidth(50);
		contentView.setHeight(50);

		// The description starts at x 107, after the preview and its gaps, and its width is what
		// remains less a 16-pixel right margin: 117 on a 240-pixel-wide screen.
		contentWidth = 49 + 5 + 53;
		contentWidth = DisplayInfo.screenWidth - contentWidth - 16;
		ThemeColors.applyStyle(descriptionLabel, ColorStyles.colorBlackBold);
		descriptionLabel.initPosition(49 + 5 + 53);
		descriptionLabel.expand();
		descriptionLabel.setWidth(contentWidth);
		// The label's gap depends on the platform: 15 on Symbian, 8 elsewhere.
		descriptionLabel.getLayout()
				.setMargin(AppConfig.isSymbian ? 15 : 8);

		ThemeColors.applyStyle(timeLabel, ColorStyles.colorSlateDim);
		int h = timeLabel.getLayout().getFont().length();
		// Only x is set here; the time label's y depends on the bubble height and is set in
		// getCellHeight.
		timeLabel.initPosition(descriptionLabel.getX());
		timeLabel.enableAutoAdjustWidth();
		timeLabel.setHeight(h);

		linkIcon.setName(LocalizedStrings.getString(204));

		addCell(bubble, this);
		addCell(titleLabel, this);
		// The background and link icon go in through addCellToList rather than addCell with this
		// listener, and onCellChanged has no branch for them; the icon keeps the image loaded in
		// its field initializer.
		addCellToList(backgroundView);
		addCell(contentView, this);
		addCell(descriptionLabel, this);
		addCell(timeLabel, this);
		addCellToList(linkIcon);

		// On non-touch devices the link icon becomes focusable; the avatar links right to it, and
		// both up and left from the icon return to the avatar.
		if (!AppConfig.touchScreen) {

			linkIcon.setFocusable(true);
			linkIcon.setIndex(107);
			bubble.setUp((ImageWidget) null);
			bubble.setDown((ImageWidget) null);
			bubble.setLeft((ImageWidget) null);
			bubble.setRight(linkIcon);

			linkIcon.setUp(bubble);
			linkIcon.setDown((ImageWidget) null);
			linkIcon.setLeft(bubble);
			linkIcon.setRight((ImageWidget) null);

			setFocusIndex(1);
		}
	}

	@Override
	public final int getCellHeight(Cell aItem) {

		// nextY is the horizontal room kept for the link icon, 6 pixels before it and 9 after;
		// with a 20-pixel icon and a 100-pixel description, nextY is 35 and the bubble width 13 +
		// 50 + 8 + 100 + 35 = 206.
		int nextY = 6 + linkIcon.getWidth() + 9;
		int w = 13 + contentView.getWidth() + 8 + descriptionLabel.getTextWidth() + nextY;
		backgroundView.setWidth(w);

		// Both values are heights: the text block plus time line with 10-pixel paddings, against
		// the preview plus padding (70), and the taller wins; text height 20 and font height 16
		// give 66, so the bubble is 70 high.
		int baseWidth = 10 + descriptionLabel.getTextHeight() + 10 + timeLabel.getLayout().getFont().length() + 10;
		int iconWidth = 10 + contentView.getHeight() + 10;
		int maxHeight = Math.max(baseWidth, iconWidth);
		backgroundView.setHeight(maxHeight);

		// The time label's bottom sits 10 pixels above the bubble bottom: bubble top + 70 - 10 -
		// 16 = top + 44 in the example.
		timeLabel
				.setY(backgroundView.getY()
						+ (backgroundView.getHeight() - 10 - timeLabel.getLayout().getFont()
								.length()));
		// The icon's right edge ends 9 pixels inside the bubble, matching the 9 reserved in nextY:
		// bubble x + 206 - 20 - 9 = bubble x + 177, and its y centres it vertically in the bubble.
		linkIcon.initPosition(backgroundView.getX()
				+ backgroundView.getWidth()
				- linkIcon.getWidth()
				- 9);
		linkIcon.setY(backgroundView.getY()
				+ (backgroundView.getHeight() - linkIcon.getHeight()) / 2);
		int height = backgroundView.getY() + backgroundView.getHeight();
		return height;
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
			if (linkIcon != null && linkIcon.isSelected()) {
				// The icon's border is grown by 3 pixels on every side.
				WidgetUtils.drawBorder(aCanvas, linkIcon.getX() - 3, getY()
						+ linkIcon.getY() - 3, linkIcon.getWidth() + 6,
						linkIcon.getHeight() + 6, true);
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
		} else if (descriptionLabel == aComponent) {

			descriptionLabel.setText(item.getContent());
		} else if (timeLabel == aComponent) {

			timeLabel.setText(item.getDisplayText());
		}
	}
}
