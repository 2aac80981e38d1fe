package unnamed;

/**
 * ContextMenu list
 */
public final class ContextMenuList extends ItemList {
  
  /**
   * Constructor
   * 
   * @param dialog the pop-up menu owns this object
   */
  public ContextMenuList(ContextMenu dialog) {
    // Zero bounds, insets and font size; rows are drawn by one shared renderer from the factory.
    LayoutUtil.setBounds(this, 0, 0, 0, 0);
    LayoutUtil.setInsets(this, 0, 0, 0, 0);
    LayoutUtil.setFontSize(this, 0);
    
    setRenderer(new ContextMenuRendererFactory(this));
  }
  
}
