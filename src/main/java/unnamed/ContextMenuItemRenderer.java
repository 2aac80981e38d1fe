package unnamed;

/**
 * Context menu item renderer
 */
final class ContextMenuItemRenderer extends BaseListCell 
  implements CellEventListener {
	
  /**
   * One instance draws every row, and the label text is refilled for each row through onEvent.
   */
  private LightCellLabel label;

  /**
   * Constructor
   * 
   * @param menu the owner menu list
   * @param container the container
   */
  public ContextMenuItemRenderer(ContextMenuList menu, ItemList container) {
    super(container);
    label = new LightCellLabel();
    label.accept(this);
    addLightCell(label);
  }
  
  /**
   * Set up the label of the cell.
   */
  protected final void onInit() {
    // Font
    NativeHandle font = NativeHandle.create(0, 0, 0);
    
    // Setup
    label.resetLayout();
    
    // Label
    label.setWidth(getAvailableWidth() - 10);
    // 35 matches the row height used by ContextMenu.onShowScreen and by the separator below. The
    // width leaves 10 pixels spare.
    label.setHeight(35);
    // Normal text is 0x111111 and selected text 0xFFFFFF.
    label.getNormalStyle().setColor(1118481);
    label.getSelectedStyle().setColor(16777215);
    label.getNormalStyle().setFont(font);
    label.getSelectedStyle().setFont(font);
  }
  
  /**
   * Prepare the cell for an item; nothing to do.
   */
  public final void onPrepare(BaseListItemModel item, int rowIndex, 
      boolean selected) {}
  
  /**
   * Draw the cell background and the separator line.
   */
  public final void onDraw(DrawContext graphics, BaseListItemModel item, 
      int rowIndex, boolean selected) {
    // Background
    graphics.setColor(selected
        ? 4362731
        : 16053492);
    // The whole cell is filled with 0x4291EB when selected, otherwise 0xF4F4F4.
    graphics.fillRect(getX(), getY(), getWidth(), getHeight());
    // Draw edge/frame
    if (rowIndex != getOwner().getItemCount() - 1) {
      // A 0xD4D6D8 separator is drawn on the last pixel row of every row except the final one. A
      // cell at y=70 gets its line at y=104.
      graphics.setColor(13948632);
      graphics.drawLine(getX(),
                 getY() + 35 - 1,
                 getX() + getWidth(),
                 getY() + 35 - 1);
    }
  }
  
  /**
   * Fill the label with the item text.
   */
  public final void onEvent(LightCell source, BaseListItemModel item, 
      int rowIndex, boolean selected) {
    // Check source
    if (source == label) {
      // Every item the menu adds is a ContextMenuItem, so the cast holds for its rows.
      ContextMenuItem menuItem = (ContextMenuItem)item;
      label.setText(menuItem.getText());
    }
  }
}
