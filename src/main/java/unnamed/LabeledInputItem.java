/*
 * Builds a fixed form cell that stacks a centered title image, an input label and a wide button
 * from top to bottom, and reports their combined extent as the cell height. All layout happens
 * once in the constructor. prepareCells does nothing, and paintForeground draws a region around
 * the cell in a fixed color.
 */
package unnamed;

public class LabeledInputItem extends ListCell {
	private int totalHeight = 0;
	private ImageWidget titleLabel = null;
	private CellLabel inputField = null;
	private ImageButton textModel = new ImageButton("");
	private BoundWidget textView = new BoundWidget(textModel);

	public LabeledInputItem(ListWidget listWidget, Image2 titleImage,
			String placeholder, String buttonText, Image2 buttonIcon) {
		super(listWidget);

		titleLabel = new ImageWidget(titleImage);
		inputField = new CellLabel(placeholder, true);
		textModel.setText(buttonText);

		this.addCellToList(titleLabel);
		this.addCellToList(inputField);
		this.addCellToList(textView);

		// Centers the title on the screen; each later widget is placed below the previous one's
		// bottom edge, so these position calls must keep this order.
		titleLabel.initPosition((DisplayInfo.screenWidth - titleLabel.getWidth()) / 2);
		titleLabel.setY(20);

		inputField.initPosition(20);
		inputField.setY(titleLabel.getY() + titleLabel.getHeight() + 10);
		inputField.setWidth(DisplayInfo.screenWidth - 50);
		ThemeColors.applyStyle(inputField, new TextStyle(false, 0, 9343643));

		WidgetUtils.setPadding(textModel, 0, 0, 0, 0);

		// Without an icon the button keeps its default skins and gap size.
		if (buttonIcon != null) {
			textModel.setSkins(buttonIcon, null);
			textModel.setGapSize(4);
		}

		textModel.setPadding(4);

		textView.validateWidthMode();
		textView.initPosition(9);
		textView.setY(inputField.getY() + inputField.getHeight() + 13);
		textView.setWidth(getListInnerWidth() - 28);
		textView.setFocusable(true);

		// The height is the button's bottom edge plus 19 pixels; for example, a button at y 100
		// that is 30 tall gives 149.
		totalHeight += textView.getY() + textView.getHeight() + 19;

		WidgetUtils.setPadding(this, 5, 0, 5, 5);
	}

	public final void prepareCells(Cell row, int viewIndex, boolean isSelected) {

	}

	public final int getCellHeight(Cell row) {
		return totalHeight;
	}

	public final void paintForeground(Graphics2 canvas, Cell row, int viewIndex, boolean selected) {
		canvas.setColor(13225426);
		canvas.drawRegion(getX(), getY(), getWidth() - 2, getHeight() - 2, 8, 8);
	}
}
