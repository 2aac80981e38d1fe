/*
 * Lays out a centered row of count focusable square buttons, each 80 pixels wide with 10-pixel
 * gaps, and keeps them in items for painting and per-row updates. onShow builds the buttons.
 * prepareCells and onCellChanged then read enabled state and icons from a StickerListItemModel row
 * by button index, so button i shows the row's icon i.
 */
package unnamed;

import java.util.Vector;

public final class HorizontalButtonRow extends ListCell implements CellListener2 {
	private Vector items = new Vector();
	private int count = 0;

	public HorizontalButtonRow(ListWidget owner, int count) {
		super(owner);
		this.count = count;
	}

	protected final void onShow() {
		int fullWidth = owner.getWidth();
		int buttonWidth = 80;
		int separatorSpace = 0;

		if (count > 1) {
			int buttonCount = count;
			// For example, 3 buttons give 2 * 10 = 20, so totalWidth = 240 + 20 = 260.
			separatorSpace = (buttonCount - 1) * 10;
		}

		int totalWidth = buttonWidth * count + separatorSpace;
		// Centers the row within the owner's width, then makes the position relative to the
		// owner's x; for example, width 320 with three buttons gives (320 - 260) / 2 = 30.
		int startX = (fullWidth - totalWidth) / 2 - owner.getX();

		for (int i = 0; i < count; i++) {
			ImageWidget button = new ImageWidget();
			button.initPosition(startX);
			button.setY(0);
			button.setWidth(buttonWidth);
			button.setHeight(buttonWidth);
			button.setFocusable(true);
			button.setName(LocalizedStrings.getString(14));

			addCell(button, this);
			items.addElement(button);

			// Steps by the 80-pixel width plus the 10-pixel gap that separatorSpace counts.
			startX += 90;
		}
	}

	public final int getCellHeight(Cell row) {
		return 80;
	}

	public final void paintBackground(Graphics2 canvas, Cell row, int index,
			boolean paintFocus) {
		// Only non-touch devices that paint focus draw a border around the selected button.
		if (AppConfig.touchScreen || !paintFocus) {
			return;
		}

		int itemCount = items.size();
		for (int i = 0; i < itemCount; i++) {
			ImageWidget button = (ImageWidget) items.elementAt(i);

			if (button != null && button.isSelected()) {
				canvas.setColor(4231146);
				WidgetUtils.drawBorder(canvas, button.getX(), getY() + button.getY(), button.getWidth(), button.getHeight(), false);
			}
		}
	}

	public final void prepareCells(Cell row, int viewIndex, boolean isSelected) {
		for (int i = 0; i < items.size(); i++) {
			// A button is disabled when the row reports the icon at the same index as the default
			// one.
			StickerListItemModel list = (StickerListItemModel) row;
			ImageWidget button = (ImageWidget) items.elementAt(i);

			if (button != null) {
				button.setEnabled(!list.isDefaultIcon(i));
			}
		}
	}

	public final void onCellChanged(Widget widget, Cell row, int viewIndex,
			boolean isSelected) {
		for (int index = 0; index < items.size(); index++) {
			StickerListItemModel list = (StickerListItemModel) row;
			ImageWidget button = (ImageWidget) items.elementAt(index);

			if (button != null && button == widget) {
				button.setImage(list.getIcon(index));
				button.setEnabled(!list.isDefaultIcon(index));

				break;
			}
		}
	}
}
