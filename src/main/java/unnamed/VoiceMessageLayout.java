/*
 * Lays out a chat row for a sent voice message: a bubble with a play/stop button and a duration
 * label, primaryText and secondaryText inside it when autoResendEnabled, and headerLabel and
 * subLabel to the bubble's left. It builds on ResendRowBase, running that class's onShow and
 * prepareCells first and using its inherited labels, buttons, flags and iconView. getCellHeight
 * sizes the bubble from the button, the duration text and, with resending enabled, the two texts,
 * then places every other part relative to the bubble, so the labels' text must already be set.
 * onCellChanged reloads the button's image and name from isPlaying.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

/**
 * A layout that displays content of sent voice messages.
 */
public final class VoiceMessageLayout
		extends ResendRowBase
		implements CellListener2 {

	private FourCornerBackground normalIcon = ChatRoomScreen.ballonRightNormal;

	private FourCornerBackground highlightIcon = ChatRoomScreen.ballonRightSelect;

	private ImageWidget background = new ImageWidget(normalIcon);

	private ImageWidget voiceButton = new ImageWidget();

	private CellLabel durationLabel = new CellLabel();

	public VoiceMessageLayout(ListWidget aOwner) {
		super(aOwner);
	}

	@Override
	protected final void onShow() {

		// super.onShow() runs before any of this row's widgets are set up or added.
		super.onShow();

		background.resetPositions();
		background.setAlignEnd();
		background.initPosition(5);
		background.setY(0);
		voiceButton.initPosition(18);
		voiceButton.setY(15);
		voiceButton.clearHighlight(false);
		voiceButton.setFocusable(true);
		voiceButton.setIndex(106);

		ThemeColors.applyStyle(durationLabel,
				new TextStyle(true, 0x10, 0x2F9501));
		// Provisional: getCellHeight moves the duration label beside the button.
		durationLabel.setY(voiceButton.getY() + voiceButton.getHeight() + 10);
		durationLabel.enableAutoAdjustWidth();

		addCellToList(background);
		addCell(voiceButton, this);
		addCell(durationLabel, this);
		addCell(headerLabel, this);
		addCell(subLabel, this);
		// offButton and onButton go in without this listener, and onCellChanged has no branch for
		// them.
		addCellToList(offButton);
		addCellToList(onButton);
	}

	@Override
	public final void prepareCells(Cell aItem, int aIndex,
			boolean aSelected) {

		super.prepareCells(aItem, aIndex, aSelected);

		// height is a flag that is true only when the selection state changed, so the decorator is
		// swapped only then.
		boolean height = false;
		if (highlighted != aSelected) {
			highlighted = aSelected;
			height = true;
		}

		if (height) {
			if (highlighted) {
				background.setDecorator(highlightIcon);
			} else {
				background.setDecorator(normalIcon);
			}
		}

		// For key navigation the off and on buttons lead up to the voice button, and down from it
		// reaches onButton only while autoResendEnabled; otherwise down is cleared.
		if (!AppConfig.touchScreen) {
			voiceButton.setUp((ImageWidget) null);
			voiceButton.setDown((ImageWidget) null);
			offButton.setUp(voiceButton);
			onButton.setUp(voiceButton);
		}

		if (autoResendEnabled) {
			if (!AppConfig.touchScreen) {
				voiceButton.setDown(onButton);
			}
		} else {
			if (!AppConfig.touchScreen) {
				voiceButton.setDown((ImageWidget) null);
			}
		}
	}

	@Override
	public final int getCellHeight(Cell aItem) {

		int height = 0;
		// contentWidth is the button plus a 9-pixel gap plus the duration text: a 30-pixel button
		// and 20-pixel text give 59.
		int contentWidth = voiceButton.getWidth() + 9 + durationLabel.getTextWidth();
		int width;
		if (autoResendEnabled) {

			Size layout1 = primaryText.getPreferredSize();
			Size layout2 = secondaryText.getPreferredSize();
			// With resending enabled the bubble is as wide as the two texts plus 3 between them
			// and 44 taller (a 34-pixel row plus 10), with the texts on a row 10 below the button.
			width = layout1.getWidth() + 3 + layout2.getWidth();
			height = 34;
			height += 10;
			int h = voiceButton.getY() + voiceButton.getHeight() + 10;

			// secondaryText is anchored right at screenWidth - 5 - 16 minus its width, and
			// primaryText ends 3 pixels to its left.
			int x = DisplayInfo.screenWidth - 5 - 16 - layout2.getWidth();
			secondaryText.setX(x);
			secondaryText.setY(h);
			secondaryText.setPreferredWidth(layout2.getWidth());
			secondaryText.setHeight(34);

			x = x - 3 - layout1.getWidth();

			primaryText.setX(x);
			primaryText.setY(h);

			primaryText.setPreferredWidth(layout1.getWidth());
			primaryText.setHeight(34);

		} else {
			width = contentWidth;
		}
		// Without resending and the 59 example, the bubble is 13 + 59 + 16 = 88 wide and 15 + 30 +
		// 0 + 15 = 60 high; with texts of 50 and 50 it is 132 wide and 104 high.
		background.setWidth(13 + width + 16);
		background.setHeight(15 + voiceButton.getHeight() + height + 15);

		// subLabel's bottom sits 10 above the bubble bottom, and headerLabel is stacked 1 pixel
		// above it.
		int bottom = background.getY() + background.getHeight() - 10
				- subLabel.getHeight();
		int x = background.getX() - 5;
		int w = 0;
		// A label counts only when its text is non-null and non-empty; w is the widest counted
		// label, or 0 when neither has text, and both labels start at the same x, w plus 5 pixels
		// left of the bubble.
		boolean hasSubLabel = (subLabel.getText() != null)
				&& (subLabel.getText().length() > 0);
		boolean hasHeaderLabel = (headerLabel.getText() != null)
				&& (headerLabel.getText().length() > 0);
		if (hasHeaderLabel || hasSubLabel) {
			if (hasHeaderLabel && hasSubLabel) {
				w = Math.max(headerLabel.getWidth(), subLabel.getWidth());
			} else if (hasHeaderLabel) {
				w = headerLabel.getWidth();
			} else {
				w = subLabel.getWidth();
			}
		}

		subLabel.initPosition(x - w);
		subLabel.setY(bottom);

		bottom = bottom - 1 - headerLabel.getHeight();
		headerLabel.initPosition(x - w);
		headerLabel.setY(bottom);

		// With resending the button is centred on the bubble's width less 3: (132 - 3 - 59) / 2 =
		// 35 from the bubble's left; otherwise it is 13 in.
		if (autoResendEnabled) {
			x = background.getX() + (background.getWidth() - 3 - contentWidth) / 2;
		} else {
			x = background.getX() + 13;
		}

		// The duration label starts 5 pixels after the button and 2 below its top.
		int labelX = x + 4 + 1 + voiceButton.getWidth();
		int y = voiceButton.getY() + 2;
		voiceButton.initPosition(x);
		durationLabel.initPosition(labelX);
		durationLabel.setY(y);

		height = background.getY() + background.getHeight();

		// iconView goes 14 pixels left of subLabel when that has text, else of the bubble, with
		// its y 14 above subLabel's bottom.
		final int rx = hasSubLabel ? subLabel.getX()
				: background.getX();
		iconView.initPosition(rx - 5 - 9);
		iconView.setY(subLabel.getY() + subLabel.getHeight()
				- 9 - 5);

		return height;
	}

	@Override
	public final void paintBackground(Graphics2 aCanvas, Cell aItem,
			int aIndex, boolean aSelected) {
		if (!AppConfig.touchScreen && aSelected) {
			aCanvas.setColor(0x408FEA);
			if (voiceButton != null && voiceButton.isSelected()) {
				WidgetUtils
						.drawBorder(aCanvas, voiceButton.getX() - 4, getY()
								+ voiceButton.getY() - 1,
								voiceButton.getWidth() + 8,
								voiceButton.getHeight() + 2, false, 2);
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
		if (voiceButton == aComponent) {

			// The play or stop image is reloaded on every change, following isPlaying. The name
			// follows the same flag.
			String asset = item.isPlaying() ? "/img/voice01_stop.png"
					: "/img/voice01_play.png";
			voiceButton.setImage(CommonUtils.loadImage(asset, false));
			voiceButton
					.setName(item.isPlaying() ? LocalizedStrings.getString(271)
							: LocalizedStrings.getString(270));
			// After the image and name are replaced, a selected button in a selected row is passed
			// to setCurrent again.
			if (aSelected && voiceButton.isSelected()) {
				setCurrent(voiceButton);
			}
		} else if (durationLabel == aComponent) {

			durationLabel.setText(item.getReadCountText());
		} else if (headerLabel == aComponent) {

			headerLabel.setText(item.getCountLabel());
		} else if (subLabel == aComponent) {

			String txt = item.getDisplayText();
			// When AppSettings.showChatMsgTime is set, the text from MessageListItemModel.describe
			// is put in front of the display text.
			if (AppSettings.showChatMsgTime) {
				txt = MessageListItemModel.describe(item) + txt;
			}
			subLabel.setText(txt);
		}
	}
}
