/*
 * Draws a SettingListItem row with a name label, a second label and a small image button, held in
 * fields and reused for each row. onShow places and registers the widgets, and prepareCells
 * decides visibility per row. getCellHeight sizes and positions, onCellChanged fills each widget,
 * and paintForeground draws the frame and background. The second label shows only when the item is
 * highlighted or has a non-empty value, and the button only when the item is locked.
 */
package unnamed;

final class MoreStickerItem extends ListCell implements CellListener2 {
	private SettingsPanel settingsPanel;
	private Image2 normalImage;
	private Image2 selectedImage;
	
	private CellLabel topLabel;
	private CellLabel bottomLabel;	
	private ImageWidget button;	
	
	public MoreStickerItem(SettingsPanel owner, ListWidget list) {
		super(list);
		settingsPanel = owner;
		
		normalImage = CommonUtils.loadImage("/img/img_more_normal.png", false);
		selectedImage = CommonUtils.loadImage("/img/img_more02_select.png", false);
			
		topLabel = new CellLabel();
		
		bottomLabel = new CellLabel();
	
		button = new ImageWidget(normalImage);
	}	
	
	
	public final boolean isVisible() {
		return true;
	}	

	public final int getCellHeight(Cell cell) {
		final SettingListItem item = (SettingListItem) cell;
		
		// With both labels the height is 16 plus both lengths plus 2; if NORMAL_COLOR.length() is
		// 20 and SELECT_COLOR.length() is 16, that is 54, against 36 with the top label alone.
		int cellHeight = 16 + SettingsPanel.NORMAL_COLOR.length() + 2 + SettingsPanel.SELECT_COLOR.length();
		
		boolean hasBottom = true;
		// Same test as prepareCells, so the height drops exactly when the second label is hidden.
		if (!item.isHighlighted() && CommonUtils.isEmpty(item.getValue())) {
			hasBottom = false;
			cellHeight = 16 + SettingsPanel.NORMAL_COLOR.length();
		}
		
		if (hasBottom) {
			bottomLabel.setY(8 + SettingsPanel.NORMAL_COLOR.length() + 2);		
		}
		// Centres the button vertically: a 30-pixel button in a 54-pixel row gets y 12.
		button.setY((cellHeight - button.getHeight()) / 2);		
		
		return cellHeight;
	}
	
	protected final void onShow() {
		final int tInteger1 = settingsPanel.getStyle().getMarginAt(1) + settingsPanel.getStyle().getMarginAt(3);
		// Usable width is the screen width less 16 and the style margins at 1 and 3; on a
		// 240-pixel screen with margins of 4 and 4 that is 216, and each label gets (int)(0.9 *
		// 216) = 194.
		final int tInteger2 = DisplayInfo.screenWidth - 16 - tInteger1;
		
		topLabel.setX(8);
		topLabel.setY(8);
		topLabel.setWidth((int) (0.9 * tInteger2));
		topLabel.getFlowLayout().setColor(0x111111);
		topLabel.getFixedLayout().setColor(0xFFFFFF);
		topLabel.getFlowLayout().setFont(SettingsPanel.NORMAL_COLOR);		
		topLabel.getFixedLayout().setFont(SettingsPanel.NORMAL_COLOR);

		bottomLabel.setX(8);
		bottomLabel.setY(topLabel.getY() + SettingsPanel.NORMAL_COLOR.length() + 8);
		bottomLabel.setWidth((int) (0.9 * tInteger2));
		bottomLabel.getFlowLayout().setColor(0x55607F);
		bottomLabel.getFixedLayout().setColor(0xFFFFFF);		
		bottomLabel.getFlowLayout().setFont(SettingsPanel.SELECT_COLOR);
		bottomLabel.getFixedLayout().setFont(SettingsPanel.SELECT_COLOR);		

		button.setWidth(normalImage.getWidth());
		button.setHeight(normalImage.getHeight());
		button.setX(8);	
		button.setY(8);
		
		topLabel.setHandler(this);
		bottomLabel.setHandler(this);
		button.setHandler(this);

		addCellToList(topLabel);
		addCellToList(bottomLabel);
		addCellToList(button);
	}
	

	public final void paintForeground(Graphics2 g2d, Cell cell, int index, boolean selected) {
		final SettingListItem item = (SettingListItem) cell;

		g2d.setColor(0xCECECE);
		int height = getHeight();
		// One pixel comes off the frame height for checked or dirty items.
		if (item.isChecked() || item.isDirty()) {
			height--;
		}
		g2d.drawRect(getX(), getY(), getWidth() - 1, height);
		if (selected) {
			CommonUtils.drawRect(g2d, getX() + 1, getY() + 1, getWidth() - 2, height - 1);
		} else {
			g2d.setColor(0xFFFFFF);
			g2d.fillRect(getX() + 1, getY() + 1, getWidth() - 2, height - 1);
		}
	}	
	
	public final void prepareCells(Cell cell, int index, boolean z) {
		final SettingListItem item = (SettingListItem) cell;
		
		button.setVisible(item.isLocked());
		
		if (!item.isHighlighted()) {
			if (CommonUtils.isEmpty(item.getValue())) {
				//mark gone.
				bottomLabel.setVisible(false);
			} else {
				//mark visible
				bottomLabel.setVisible(true);
			}
		} else {
			//mark visible
			bottomLabel.setVisible(true);
		}
	}
	
	public final void onCellChanged(Widget widget, Cell cell, int index, boolean selected) {
		SettingListItem item = (SettingListItem) cell;
		
		if (topLabel == widget) {
			topLabel.setText(item.getName());
		} else if (bottomLabel == widget) {
			if (!item.isHighlighted()) {
				bottomLabel.setText(item.getValue());				
			} else {
				// Highlighted items show one of two localized strings, chosen by isOn, instead of
				// their value.
				bottomLabel.setText(item.isOn() ? LocalizedStrings.getString(24) : LocalizedStrings.getString(23));				
			}
		} else if (button == widget) {
			if (selected) {
				button.setImage(selectedImage);
			} else {
				button.setImage(normalImage);
			}
		}
	}	

}
