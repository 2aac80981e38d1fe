/*
 * A context menu row that, when run, hides the menu first, gives its command the menu's action
 * listener if the command has none, and posts it to the menu with id 10.
 */
package unnamed;

final class MenuAction extends MenuItem {
    private ContextMenu menu;
    private final CallbackContext command;

    MenuAction(ContextMenu contextMenu, ListWidget list , String string, CallbackContext commandContext) {
        super(contextMenu, list , string);
        menu = contextMenu;
        this.command = commandContext;
    }

    public final void init() {
        menu.hide();
        if (this.command.getListener() == null) {
            this.command.setListener(ContextMenu.listenerOf(menu));
        }
        ContextMenu contextMenu = menu;

        CallbackContext commandContext = this.command;
        contextMenu.postCommand(10, commandContext);
    }
}
