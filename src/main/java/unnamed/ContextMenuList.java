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
    WidgetPainter.setBounds(this, 0, 0, 0, 0);
    WidgetPainter.setInsets(this, 0, 0, 0, 0);
    WidgetPainter.setFontSize(this, 0);
    
    setRenderer(new ContextMenuRendererFactory(this));
  }
  
}
