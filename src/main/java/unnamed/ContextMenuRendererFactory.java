package unnamed;

/**
 * <p>An renderer factory for context-menu list</p>
 * 
 */
final class ContextMenuRendererFactory extends ListCellController {
  
  /* The renderer */
  private ContextMenuItemRenderer renderer;
      
  /**
   * Constructor
   * 
   * @param menu the context menu list
   */
  public ContextMenuRendererFactory(ContextMenuList menu) {
    // A single renderer is created up front and reused for all cells.
    renderer = new ContextMenuItemRenderer(menu, menu);
  }
  
  /**
   * @see ListCellController#createCell(BaseListItemModel)
   */
  public final BaseListCell createCell(BaseListItemModel item) {
    // The same instance is returned for every item, so its state is set again for each row it
    // draws.
    return renderer;
  }
  
  /**
   * @see ListCellController#getRowHeight(BaseListItemModel)
   */
  public final int getRowHeight(BaseListItemModel item) {
    return 0;
  }
  
  /**
   * @see ListCellController#isItemVisible(ItemList, BaseListItemModel)
   */
  public final boolean isItemVisible(ItemList owner, BaseListItemModel item) {
    return true;
  }
  
  /**
   * @see ListCellController#findItemIndex(ItemList, BaseListItemModel, int)
   */
  public final int findItemIndex(ItemList owner, 
      BaseListItemModel item, int mask) {
    // Always returns 35, the same number the renderer uses as its row height, regardless of the
    // arguments.
    return 35;
  }
  
}
