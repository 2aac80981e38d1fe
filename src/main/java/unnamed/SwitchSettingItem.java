/*
 * Renders a group row in a friend list: an icon button, a name label, and an id label in
 * parentheses placed after the name. The constructor makes this object the handler of all three
 * widgets and sets up focus links. onShow positions the widgets, and onCellChanged fills each one
 * from a GroupListItem row. Painting draws a focus rectangle, a fill and a divider, plus a border
 * around the focused icon on key devices.
 */
package unnamed;

public final class SwitchSettingItem extends ListCell implements CellListener2 {
	private ImageWidget toggleButton = new ImageWidget();
	private CellLabel valueButton = new CellLabel("");
	private CellLabel subLabel = new CellLabel("");

	public SwitchSettingItem(ListWidget list) {
		super(list);

		toggleButton.setHandler(this);
		valueButton.setHandler(this);
		subLabel.setHandler(this);

		addCellToList(toggleButton);
		addCellToList(valueButton);
		addCellToList(subLabel);

		toggleButton.setIndex(100);

		// The list must be a FriendListScreen or the cast throws; its updateLayoutMetrics result
		// decides whether the icon takes focus and links right to the value label.
		boolean supportsWideLayout = ((FriendListScreen) list).updateLayoutMetrics();
		// The links are rewired only when the focusable state actually changes.
		if (toggleButton.isFocusable() != supportsWideLayout) {
			toggleButton.setFocusable(supportsWideLayout);

			if (supportsWideLayout) {
				toggleButton.setRight(valueButton);
				valueButton.setLeft(toggleButton);
			} else {
				valueButton.setLeft(null);
			}
		}

		// On key devices the outer links are cleared so that focus moves only between the icon and
		// the value label, and the focus index starts at 1.
		if (!AppConfig.touchScreen) {
			toggleButton.setUp(null);
			toggleButton.setDown(null);
			toggleButton.setLeft(null);

			valueButton.setUp(null);
			valueButton.setDown(null);
			valueButton.setRight(null);
			valueButton.setFocusable(true);

			setFocusIndex(1);

			subLabel.setAnchor(valueButton);
		}
	}

	protected final void onShow() {
		toggleButton.initPosition(0);
		toggleButton.setY(0);
		toggleButton.setWidth(48);
		toggleButton.setHeight(48);
		toggleButton.setName(LocalizedStrings.getString(204));

		int spaceBetweenWidgets = 5;
		// valueWidth is getListInnerWidth() minus 60: the value label starts at x 55, and 5 px is left as
		// a gap. For example, 240 gives 180.
		int valueWidth = getListInnerWidth() - 55 - spaceBetweenWidgets;

		valueButton.initPosition(55);
		valueButton.setY(12);
		// The value width is limited together with subLabel, which is drawn after it.
		valueButton.setWidthRangeForItems(valueWidth, new Widget[] { subLabel });
		valueButton.getLayout().setFont(NativeHandle.create(0, 1, 0));
		valueButton.getFlowLayout().setColor(1118481);
		valueButton.getFixedLayout().setColor(16777215);

		// subLabel follows valueButton through setPreviousSibling and adjusts its own width.
		subLabel.setPreviousSibling(valueButton);
		subLabel.initPosition(2);
		subLabel.setY(12);
		subLabel.enableAutoAdjustWidth();
		subLabel.getLayout().setFont(NativeHandle.create(0, 1, 0));
		subLabel.getFlowLayout().setColor(1118481);
		subLabel.getFixedLayout().setColor(16777215);
	}

	public final void paintForeground(Graphics2 canvas, Cell row, int viewIndex,
			boolean reason) {
		// showBorder turns false when the selected value label gets the full-row rectangle, and
		// that suppresses both the fill and the divider.
		boolean showBorder = true;

		if (reason) {
			if (AppConfig.touchScreen) {
				CommonUtils.drawRect(canvas, getX(), getY(), getWidth(), getHeight());
				return;
			} else {
				if (valueButton != null && valueButton.isSelected()) {
					showBorder = false;
					CommonUtils.drawRect(canvas, getX(), getY(), getWidth(), getHeight());
				}
			}
		}

		if (showBorder && getScrollPosition() != -1) {
			canvas.setColor(getScrollPosition());
			canvas.fillArc(getX(), getY(), getWidth(), getHeight());
		}

		if (showBorder) {
			canvas.setColor(14672098);
			int newY = getY() + getHeight() - 1;
			// The divider starts 48 pixels in, past the icon column.
			canvas.drawLine(getX() + 48, newY, getX() + getWidth(), newY);
		}
	}

	public final void paintBackground(Graphics2 canvas, Cell item, int index,
			boolean force) {
		// Only key devices that paint focus draw a border around the selected icon.
		if (AppConfig.touchScreen || !force) {
			return;
		}

		if (toggleButton != null && toggleButton.isSelected()) {
			canvas.setColor(4231146);
			WidgetUtils.drawBorder(canvas, toggleButton.getX(), getY() + toggleButton.getY(), toggleButton.getWidth(), toggleButton.getHeight(), false);
		}
	}

	public final void prepareCells(Cell row, int viewIndex, boolean isSelected) {
	}

	public final void onCellChanged(Widget widget, Cell row, int index,
			boolean visible) {
		GroupListItem chat = (GroupListItem) row;

		if (toggleButton == widget) {
			toggleButton.setImage(chat.getIcon());
		} else if (valueButton == widget) {
			valueButton.setText(chat.getDisplayText());
		} else if (subLabel == widget) {
			// Wraps the group id text in parentheses, so 12 becomes (12).
			subLabel.setText(new StringBuffer("(").append(chat.getGroupIdText()).append(")").toString());
		}
	}
}
