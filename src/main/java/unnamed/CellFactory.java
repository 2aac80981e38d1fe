/*
 * Cell manager for the context menu list. One MenuItemCell renders every row, every cell reports
 * type 0 and is visible, and index lookups always return 35.
 */
package unnamed;

final class CellFactory extends ListCellManager {
    private MenuItemCell renderer;

    public CellFactory(MenuList menuList) {
        this.renderer = new MenuItemCell(menuList, menuList);
    }

    public final ListCell createListCell(Cell cell) {
        return this.renderer;
    }

    public final int findCellIndex(Cell cell) {
        return 35;
    }

    public final int getCellType(Cell cell) {
        return 0;
    }

    public final boolean isCellVisible(ListWidget widget, Cell cell) {
        return true;
    }
}
