/*
 * Renders one row of a sticker package list: an icon, a title, a status or count line, an author
 * line when editable, and an arrow button at the right edge. onShow positions the widgets for the
 * 59-pixel row. prepareCells sets the title width, picks whether status or count is visible and
 * sets the status color from the row's MyStickerListItem and its MyStickerDto. onCellChanged fills
 * in text and images one widget at a time, choosing them by priority and sticker status. On
 * non-touch devices the title and arrow form a left/right focus loop.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.MyStickerDto;

public final class MyStickerItem extends ListCell implements CellListener2 {
	/**
	 * Row height shared by all instances; it is also the base of the text margin, 59 + 4 = 63.
	 */
	private static int itemHeight = 59;
	private int iconSize = 47;
	private int arrowWidth = 40;
	private int padding = 6;
	private int gap = 3;
	private boolean editable;
	private ImageWidget rowButton;
	private CellLabel toggleIcon;
	private CellLabel titleLabel;
	private CellLabel statusLabel;
	private CellLabel countLabel;
	private ImageWidget arrowButton;
	/**
	 * Arrow-button images in pairs, with the normal image at an even index and the focused one at
	 * the next odd index: arrow, download, close, delete.
	 */
	private Image2[] icons;
	private Image2 newIcon;
	private Image2 newBadge;
	/**
	 * Fixed indexes 0 to 7 into icons, assigned in the constructor.
	 */
	private int idxNone;
	private int idxOne;
	private int idxTwo;
	private int idxThree;
	private int idxFour;
	private int idxFive;
	private int idxSix;
	private int idxSeven;

	public MyStickerItem(ListWidget owner, boolean editable) {
		super(owner);
		this.rowButton = new ImageWidget();
		this.titleLabel = new CellLabel();
		this.statusLabel = new CellLabel();
		this.countLabel = new CellLabel();
		this.arrowButton = new ImageWidget(CommonUtils.loadImage("/img/icon_set_arrow_normal.png", false));
		this.idxNone = 0;
		this.idxOne = 1;
		this.idxTwo = 2;
		this.idxThree = 3;
		this.idxFour = 4;
		this.idxFive = 5;
		this.idxSix = 6;
		this.idxSeven = 7;
		// Sized idxSeven + 1 = 8 so that every index fits.
		this.icons = new Image2[idxSeven + 1];
		this.icons[idxNone] = CommonUtils.loadImage("/img/icon_set_arrow_normal.png", false);
		this.icons[idxOne] = CommonUtils.loadImage("/img/icon_set_arrow_focus.png", false);
		this.icons[idxTwo] = CommonUtils.loadImage("/img/icon_set_download_normal.png", false);
		this.icons[idxThree] = CommonUtils.loadImage("/img/icon_set_download_focus.png", false);
		this.icons[idxFour] = CommonUtils.loadImage("/img/icon_set_close_normal.png", false);
		this.icons[idxFive] = CommonUtils.loadImage("/img/icon_set_close_focus.png", false);
		this.icons[idxSix] = CommonUtils.loadImage("/img/icon_set_delete_normal.png", false);
		this.icons[idxSeven] = CommonUtils.loadImage("/img/icon_set_delete_focus.png", false);
		this.newIcon = CommonUtils.loadImage("/img/icon_set_new.png", false);
		this.newBadge = CommonUtils.loadImage("/img/img_new.png", false);
		this.editable = editable;

		addCell(rowButton, this);
		if (editable) {
			toggleIcon = new CellLabel();
			addCell(toggleIcon, this);
			toggleIcon.setAnchor(titleLabel);
		}

		addCell(titleLabel, this);
		addCell(statusLabel, this);
		addCell(countLabel, this);
		addCell(arrowButton, this);

		statusLabel.setAnchor(titleLabel);
		countLabel.setAnchor(titleLabel);

		// For key navigation, the title and arrow point to each other for both left and right, and
		// their up/down links are cleared.
		if (!AppConfig.touchScreen) {
			setFocusIndex(0);

			titleLabel.setFocusable(true);
			titleLabel.setIndex(100);
			titleLabel.setUp(null);
			titleLabel.setDown(null);
			titleLabel.setLeft(arrowButton);
			titleLabel.setRight(arrowButton);

			arrowButton.setUp(null);
			arrowButton.setDown(null);
			arrowButton.setLeft(titleLabel);
			arrowButton.setRight(titleLabel);
		}

		arrowButton.setFocusable(true);
		arrowButton.setIndex(101);
	}

	protected final void onShow() {
		rowButton.initPosition(padding);
		rowButton.setY(padding);
		rowButton.setWidth(iconSize);
		rowButton.setHeight(iconSize);
		rowButton.setName(LocalizedStrings.getString(300));

		NativeHandle font = NativeHandle.create(0, 0, 8);

		// Line height comes from the font's length(); custom-mask devices trim 3 pixels and 2 more
		// with a text editor, so 20 becomes 17 or 15.
		int fontHeight = font.length();
		if (AppConfig.usesCustomMask) {
			fontHeight -= 3;

			if (AppConfig.hasTextEditor) {
				fontHeight--;
				fontHeight--;
			}
		}

		int textSpacing = 3;
		// Text starts right of the 47-pixel icon at 59 + 4 = 63, leaving screenWidth - 63 for text
		// and arrow; a 240 screen leaves 177.
		int textMargin = itemHeight + 4;
		int widthAvailable = DisplayInfo.screenWidth - textMargin;
		int y1;

		if (editable) {
			textSpacing = 0;

			// Editable rows stack three lines with no spacing and center them: fontHeight 15 gives
			// textHeight 45 and top (59 - 45) / 2 = 7, with the title directly below the author
			// line.
			int textHeight = fontHeight + (fontHeight << 1);
			int top = (itemHeight - textHeight) / 2;

			toggleIcon.initPosition(textMargin);
			toggleIcon.setY(top);
			toggleIcon.setWidthRangeForItems(widthAvailable, new Widget[] { arrowButton });
			toggleIcon.setHeight(fontHeight);
			toggleIcon.getLayout().setFont(font);
			toggleIcon.getFlowLayout().setColor(10066329);
			toggleIcon.getFixedLayout().setColor(16777215);

			y1 = top + toggleIcon.getHeight();
		} else {
			// Otherwise two lines with 3 pixels between them are centered: fontHeight 15 gives 33
			// and y1 (59 - 33) / 2 = 13.
			int textAreaHeight = fontHeight + textSpacing + fontHeight;
			y1 = (itemHeight - textAreaHeight) / 2;
		}

		titleLabel.initPosition(textMargin);
		titleLabel.setY(y1);
		titleLabel.setWidth(widthAvailable - arrowWidth);
		titleLabel.setHeight(fontHeight);
		titleLabel.getLayout().setFont(font);
		titleLabel.getFlowLayout().setColor(1118481);
		titleLabel.getFixedLayout().setColor(16777215);

		// Status and count share the line under the title; prepareCells shows only one of them.
		int statusY = y1 + fontHeight + textSpacing;

		statusLabel.initPosition(textMargin);
		statusLabel.setY(statusY);
		statusLabel.setWidthRangeForItems(widthAvailable, new Widget[] { arrowButton });
		statusLabel.setHeight(fontHeight);
		statusLabel.getLayout().setFont(font);
		statusLabel.getFlowLayout().setColor(6710886);
		statusLabel.getFixedLayout().setColor(16777215);
		statusLabel.setAutoSize(UiImages.debugMode);

		countLabel.initPosition(textMargin);
		countLabel.setY(statusY);
		countLabel.setWidthRangeForItems(widthAvailable, new Widget[] { arrowButton });
		countLabel.setHeight(fontHeight);
		countLabel.getLayout().setFont(font);
		countLabel.getFlowLayout().setColor(7702697);
		countLabel.getFixedLayout().setColor(16777215);
		countLabel.setAutoSize(UiImages.debugMode);

		// Arrow Button.
		int arrowX = DisplayInfo.screenWidth - arrowWidth;
		// The arrow spans the full row height at the right edge; the title width is reduced by the
		// same arrowWidth so the two don't overlap.
		arrowButton.initPosition(arrowX);
		arrowButton.setY(0);
		arrowButton.setWidth(arrowWidth);
		arrowButton.setHeight(itemHeight);
		arrowButton.getFlowLayout().setColor(16777215);
		arrowButton.getFlowLayout().setMargin(0);
		arrowButton.getFlowLayout().setMargin(0);
		arrowButton.getFixedLayout().setMargin(0);
	}

	public final int getCellHeight(Cell row) {
		return itemHeight;
	}

	public final void prepareCells(Cell item, int viewIndex, boolean isSelected) {
		MyStickerListItem row = (MyStickerListItem) item;
		MyStickerDto sticker = row.getSticker();

		int textMargin = itemHeight + 4;
		int widthAvailable = DisplayInfo.screenWidth - textMargin;
		int priority = row.getPriority();

		// Reset on every call because an earlier row may have narrowed the title for the badge.
		titleLabel.setWidth(widthAvailable - arrowWidth);

		// Priority 2 rows that are neither visible nor a local package draw the new badge left of
		// the arrow, so the title gives up the badge width plus gap.
		if (priority == 2) {
			// Leave room for the "new" badge.
			if (!sticker.isVisible() && !sticker.isLocalPackage()) {
				titleLabel.setWidth(widthAvailable - arrowWidth
						- newBadge.getWidth() - gap);
			}
		}

		// Statuses 2 and 3 show the count label; every other status shows the status label.
		switch (sticker.getStatus()) {
			case 2:
			case 3:
				statusLabel.setVisible(false);
				countLabel.setVisible(true);
				break;
			default:
				statusLabel.setVisible(true);
				countLabel.setVisible(false);
				break;
		}

		// Follows the same branch order as the status text in onCellChanged: buddy gift and event
		// mode share one color, and other priority 4 rows get another.
		if (priority == 4) {
			boolean isNeedDefaultStatus = true;
			if (sticker.isBuddyGift()) {
				statusLabel.getFlowLayout().setColor(6710886);
				isNeedDefaultStatus = false;
			} else if (sticker.isEventMode()) {
				statusLabel.getFlowLayout().setColor(6710886);
				isNeedDefaultStatus = false;
			}

			if (isNeedDefaultStatus) {
				// Set color.
				statusLabel.getFlowLayout().setColor(16711680);
			}
		} else {
			// Outside priority 4, active and inactive stickers use different status colors.
			if (sticker.isActive()) {
				statusLabel.getFlowLayout().setColor(11119017);
			} else {
				statusLabel.getFlowLayout().setColor(6710886);
			}
		}
	}

	public final void paintForeground(Graphics2 canvas, Cell row, int viewIndex,
			boolean selected) {
		// Touch devices highlight the whole row and return, skipping the fill and divider; key
		// devices highlight only the focused part, either the title area or the arrow column.
		if (selected) {
			if (AppConfig.touchScreen) {
				CommonUtils.drawRect(canvas, getX(), getY(), getWidth(), getHeight());
				return;
			} else if (titleLabel.isSelected()) {
				CommonUtils.drawRect(canvas, getX(), getY(), getWidth() - arrowWidth, getHeight());
			} else if (arrowButton.isSelected()) {
				CommonUtils.drawRect(canvas, getX() + getWidth() - arrowWidth, getY(), arrowWidth, getHeight());
			}
		}

		// The value of getScrollPosition() is used as the fill color, and -1 skips the fill.
		if (getScrollPosition() != -1) {
			canvas.setColor(getScrollPosition());
			canvas.fillArc(getX(), getY(), getWidth(), getHeight());
		}

		// The divider sits on the row's bottom pixel line.
		int newY = getY() + getHeight() - 1;
		canvas.setColor(14672098);
		canvas.drawLine(getX(), newY, getX() + getWidth(), newY);
	}

	public final void paintBackground(Graphics2 canvas, Cell row, int index,
			boolean paintFocus) {
		// In debug mode the scroll indicator is painted for whichever of status or count is shown,
		// or for null when neither is.
		if (UiImages.debugMode) {
			CellLabel activeLabel = null;
			if (statusLabel.isShown()) {
				activeLabel = statusLabel;
			} else if (countLabel.isShown()) {
				activeLabel = countLabel;
			}
			UiImages.paintScrollIndicator(canvas, activeLabel, paintFocus);
		}

		if (!AppConfig.touchScreen && paintFocus && rowButton != null && rowButton.isSelected()) {
			canvas.setColor(4231146);
			WidgetUtils.drawBorder(canvas, rowButton.getX(), getY() + rowButton.getY(), rowButton.getWidth(), rowButton.getHeight(), false);
		}

		MyStickerListItem stickerItem = (MyStickerListItem) row;
		MyStickerDto sticker = stickerItem.getSticker();
		// Without a sticker the badges are skipped, but the focus border above has already been
		// drawn.
		if (sticker == null) {
			return;
		}

		int priority = stickerItem.getPriority();
		if (priority == 2) {
			if (!sticker.isVisible() && !sticker.isLocalPackage()) {
				// Centers the badge on the title line and places it gap pixels left of the arrow's
				// screen x.
				int badgeY = (titleLabel.getHeight() - newBadge.getHeight()) / 2;
				canvas.drawImage(newBadge, arrowButton.getScreenX()
						- newBadge.getWidth() - gap, titleLabel.getScreenY()
						+ badgeY);
			}
		} else if (sticker.isNew() && !sticker.isLocalPackage()) {
			// The new icon is drawn padding pixels above and left of the row icon, so it overlaps
			// the icon's corner.
			canvas.drawImage(newIcon, rowButton.getScreenX() - padding, rowButton.getScreenY() - padding);
		}
	}

	public final void onCellChanged(Widget widget, Cell item, int index,
			boolean paintFocus) {
		MyStickerListItem row = (MyStickerListItem) item;
		int priority = row.getPriority();

		// Each call fills only the widget passed in, matched by identity.
		if (rowButton == widget) {
			rowButton.setImage(row.getIcon());
		} else if (editable && toggleIcon == widget) {
			MyStickerDto sticker = row.getSticker();
			toggleIcon.setText(sticker.getAuthor());
		} else if (titleLabel == widget) {
			titleLabel.setText(row.getPackageKey());
		} else if (statusLabel == widget) {
			MyStickerDto sticker = row.getSticker();

			// In priority 4, buddy gifts and event mode get their own strings; otherwise price
			// tier 0 gets a string and any other tier an empty status.
			if (priority == 4) {
				boolean isNeedDefaultStatus = true;
				if (sticker.isBuddyGift()) {
					statusLabel.setText(LocalizedStrings.getString(378));
					isNeedDefaultStatus = false;
				} else if (sticker.isEventMode()) {
					statusLabel.setText(LocalizedStrings.getString(382));
					isNeedDefaultStatus = false;
				}

				if (isNeedDefaultStatus) {
					if (sticker.getPriceTier() == 0) {
						statusLabel.setText(LocalizedStrings.getString(358));
					} else {
						statusLabel.setText("");
					}
				}
			} else if (priority == 2
					|| priority == 3) {
				// Priorities 2 and 3 show the row's tag.
				statusLabel.setText(row.getTag());
			} else if (!sticker.isVisible()) {
				// Other rows show a separate string when the sticker is not visible, and the
				// sticker's display status otherwise.
				statusLabel.setText(LocalizedStrings.getString(321));
			} else {
				statusLabel.setText(sticker.getDisplayStatus(false, priority));
			}
		} else if (countLabel == widget) {
			countLabel.setText(row.getDisplayName());
		} else if (arrowButton == widget) {
			MyStickerDto sticker = row.getSticker();

			// On touch devices the arrow is marked layout-dirty with the row's focus flag and that
			// flag is used; on key devices focus counts only when the arrow itself is selected.
			boolean isFocus = paintFocus;
			if (AppConfig.touchScreen) {
				arrowButton.setLayoutDirty(paintFocus);
			} else if (paintFocus) {
				isFocus = arrowButton.isSelected();
			}

			Image2 img = null;
			// Priorities 4, 2 and 3 use the plain arrow. Otherwise active stickers use the arrow,
			// or delete for priority 1, and inactive ones pick by status: 0, 1 and 5 download, 2
			// and 3 close, others delete for priority 1 or the arrow. Each pair uses its focused
			// image when isFocus.
			if (priority == 4
					|| priority == 2
					|| priority == 3) {
				img = isFocus ? icons[idxOne] : icons[idxNone];
			} else {
				if (sticker.isActive()) {
					img = isFocus ? icons[idxOne] : icons[idxNone];

					if (priority == 1) {
						img = isFocus ? icons[idxSeven] : icons[idxSix];
					}
				} else {
					switch (sticker.getStatus()) {
						case 0:
						case 1:
						case 5:
							img = isFocus ? icons[idxThree]
									: icons[idxTwo];
							break;
						case 2:
						case 3:
							img = isFocus ? icons[idxFive]
									: icons[idxFour];
							break;
						default:
							if (priority == 1) {
								img = isFocus ? icons[idxSeven]
										: icons[idxSix];
							} else {
								img = isFocus ? icons[idxOne]
										: icons[idxNone];
							}
					}
				}
			}

			if (img != null) {
				arrowButton.setImage(img);
			}
		}
	}
}
