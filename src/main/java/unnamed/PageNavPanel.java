/*
 * List row holding previous and next buttons, each wrapped in a BoundWidget, side by side at half
 * the list width. onShow adds both to the list. Without a touch screen, it also links them to each
 * other for left and right focus and sets focus index 1. prepareCells reads the cell's priority
 * and shows, enables and makes focusable either both panels or only one.
 */
package unnamed;

public final class PageNavPanel extends ListCell {
	private PageNavButton prevButton;
	private PageNavButton nextButton;

	private BoundWidget prevPanel;
	private BoundWidget nextPanel;

	public PageNavPanel(ListWidget owner) {
		super(owner);
		
		final String prevDescription = LocalizedStrings.getString(355);
		prevButton = new PageNavButton(this ,prevDescription, 1, CommonUtils.loadImage("/img/bt_prev_normal.png", false), CommonUtils.loadImage("/img/bt_prev_pressed.png", false), 8);

		final String postDescription = LocalizedStrings.getString(356);
		// Direction 1 for previous and 3 for next is handed to WidgetUtils.drawIconAndText when
		// the buttons paint.
		nextButton = new PageNavButton(this, postDescription, 3, CommonUtils.loadImage("/img/bt_next_normal.png", false), CommonUtils.loadImage("/img/bt_next_pressed.png", false), 8);

		prevPanel = new BoundWidget(prevButton);
		nextPanel = new BoundWidget(nextButton);		

		final TextStyle normalStyle = new TextStyle(false, 0, 0x7D8696);
		final TextStyle selectStyle = new TextStyle(false, 0, 0x55607F);

		WidgetUtils.setBounds(prevButton, 0, 0, 10, 0);
		WidgetUtils.setBounds(nextButton, 0, 0, 0, 10);
		WidgetUtils.setPadding(prevButton, 0, 0, 0, 0);
		WidgetUtils.setPadding(nextButton, 0, 0, 0, 0);
		WidgetUtils.applyStyles(prevButton, normalStyle, selectStyle);
		WidgetUtils.applyStyles(nextButton, normalStyle, selectStyle);
		
		prevPanel.setName(prevButton.getText());
		prevPanel.setIndex(1001);
		
		nextPanel.setName(nextButton.getText());
		nextPanel.setIndex(1002);
	}

	protected final void onShow() {
		addCellToList(prevPanel);
		addCellToList(nextPanel);

		if (!AppConfig.touchScreen) {
			prevPanel.setUp(null);
			prevPanel.setDown(null);
			prevPanel.setLeft((Widget) null);
			prevPanel.setRight(nextPanel);
	
			nextPanel.setUp(null);
			nextPanel.setDown(null);
			nextPanel.setLeft(prevPanel);
			nextPanel.setRight(null);
			
			setFocusIndex(1);
		}
	}
	
	public final void prepareCells(Cell cell, int index, boolean z) {
		// 100 shows both buttons, 101 only previous, 102 only next; any other priority leaves the
		// state from the previous call.
		switch (cell.getPriority()) {
		case 100:
			prevPanel.setFocusable(true);
			prevPanel.setEnabled(true);
			prevPanel.setVisible(true);
			nextPanel.setFocusable(true);
			nextPanel.setEnabled(true);
			nextPanel.setVisible(true);
			break;

		case 101:
			prevPanel.setFocusable(true);
			prevPanel.setEnabled(true);
			prevPanel.setVisible(true);
			nextPanel.setFocusable(false);
			nextPanel.setEnabled(false);
			nextPanel.setVisible(false);
			break;

		case 102:
			prevPanel.setFocusable(false);
			prevPanel.setEnabled(false);
			prevPanel.setVisible(false);
			nextPanel.setFocusable(true);
			nextPanel.setEnabled(true);
			nextPanel.setVisible(true);
			break;	
		}
	}	

	public final int getCellHeight(Cell cell) {
		int cellHeight = 0;
		// Integer halving: a 241-pixel list gives two 120-pixel panels, the next one at x 120,
		// leaving one pixel unused.
		int width = owner.getWidth() / 2;
		int height = 43;
		
		prevPanel.setX(0);
		prevPanel.setY(0);
		prevPanel.setWidth(width);
		prevPanel.setHeight(height);
			
		// If getHeight returns the 43 just set, the offset is 0 and both panels sit at y 0 with
		// height 43.
		cellHeight += (height - prevPanel.getHeight()) / 2;
		prevPanel.setY(cellHeight);
		
		nextPanel.setX(width);
		nextPanel.setY(cellHeight);
		nextPanel.setWidth(width);		
		nextPanel.setHeight(height - cellHeight);
		
		return height;
	}
}
