/*
 * A list control tied to a DeviceManagerScreen, with bounds, insets and font size all set to zero.
 * Its rows are drawn through a DeviceListItemFactory, which gets this panel as both owner and
 * parent.
 */
package unnamed;

// class DeviceListPanel
// ======================================================
final class DeviceListPanel extends ItemList
{
  // fields
  // ============================================
  private DeviceManagerScreen screen;

  // public
  // ============================================
  public DeviceListPanel(DeviceManagerScreen screen)
  {
    // initialize fields
    this.screen = screen;

    // initialize properties
    LayoutUtil.setBounds(this, 0, 0, 0, 0);
    LayoutUtil.setInsets(this, 0, 0, 0, 0);
    LayoutUtil.setFontSize(this, 0);

    // initialize control
    setRenderer(new DeviceListItemFactory(this));
  }

  /**
   * DeviceListItem.onInit reads the row width through this.
   */
  DeviceManagerScreen getScreen()
  {
    return this.screen;
  }
}
