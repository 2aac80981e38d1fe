package unnamed;

/**
 * Context menu item
 */
final class ContextMenuAction extends ContextMenuItem {
  
  /* Parent menu */
  private ContextMenu      menu;
  
  /* Associated command */
  private final ErrorContext  item;
  
  /**
   * The default constructor
   * 
   * @param owner the controlling pop-up menu
   * @param container the container
   * @param label the action label
   * @param item the action to be raised when selected
   */
  ContextMenuAction(ContextMenu owner, ItemList container,
      String label, ErrorContext item) {
    super(owner, container, label);
    
    menu = owner;
    this.item = item;
  }
  
  
  /**
   * Select the item to notify the parent pop-up.
   */
  public final void onSelectIndex(int index) {
    // Close the menu
    menu.dismiss();
    // Assign listener if needed
    if (this.item.getTarget() == null) {
      // The target is filled in at selection, so a listener set after the items were added still
      // receives them.
      this.item.setTarget(ContextMenu.listenerOf(menu));
    }
    // The menu is already dismissed when the command is dispatched.
    menu.dispatchCommand(10, this.item);
  }
  
}
