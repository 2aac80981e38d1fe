/*
 * A list with zero padding, bounds and spacing whose rows come from a CellFactory built for it.
 */
package unnamed;

public final class MenuList
extends ListWidget {
    public MenuList(ContextMenu contextMenu) {
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
        WidgetUtils.setSpacing(this, 0);
        this.setListener(new CellFactory(this));
    }
}
