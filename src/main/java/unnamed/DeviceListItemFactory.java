/*
 * Gives the device list one shared DeviceListItem renderer and fixed layout answers that do not
 * depend on the item.
 */
package unnamed;

// class DeviceListItemFactory
// ======================================================
final class DeviceListItemFactory extends ListCellController
{
  // fields
  // ============================================
  private DeviceListItem rowRenderer;

  // public
  // ============================================
  public DeviceListItemFactory(DeviceListPanel owner)
  {
    // initialize renderer
    this.rowRenderer = new DeviceListItem(owner, owner);
  }

  /**
   * Every call returns the same renderer instance, whatever the item.
   */
  public final BaseListCell createCell(ListCell item)
  {
    return this.rowRenderer;
  }

  /**
   * Constant height for every item.
   */
  public final int getRowHeight(ListCell item)
  {
    return 5;
  }

  public final int findItemIndex(ItemList owner, ListCell item, int index)
  {
    // Constant, whatever the arguments.
    return 70;
  }

  public final boolean isItemVisible(ItemList owner, ListCell item)
  {
    // Every item is reported visible.
    return true;
  }
}
