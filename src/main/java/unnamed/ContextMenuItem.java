package unnamed;

/**
 * Base menu item
 */
public class ContextMenuItem extends BaseListItemModel {
  
  /* Label */
  private String   text;

  /**
   * Constructor 
   * 
   * @param menu the parent controlling pop up menu
   * @param container the parent item list
   * @param label the menu item label
   */
  public ContextMenuItem(ContextMenu menu, ItemList container, String label) {
    super(container, 0);
    
    // Stored unchanged and returned by getText for the renderer's label.
    text = label;
  }

  // Properties
  public final String getText() {
    // Pointer, attach, detach and selection do nothing here; ContextMenuAction overrides
    // selection.
    return text;
  }

  /**
   * Pointer events are ignored.
   */
  public final void onPointer(int subtype, int x, int y) {}
  
  /**
   * Nothing to do on attach.
   */
  public final void onAttach() {}

  /**
   * Nothing to do on detach.
   */
  public final void onDetach() {}

  /**
   * Called when the item is selected.
   */
  public void onSelectIndex(int viewIndex) {
    // Override for generic menu item
  }
  
  
}
