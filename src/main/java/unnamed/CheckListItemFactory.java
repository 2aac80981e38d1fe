package unnamed;

/**
 * Row factory of HomeScreen, the country list: one shared CheckListItem serves every row.
 */
final class CheckListItemFactory extends ListCellManager {
    private CheckListItem item;

    public CheckListItemFactory(HomeScreen list) {
        this.item = new CheckListItem(list);
    }

    public final ListCell createListCell(Cell cell) {
        return this.item;
    }

    /**
     * Always 39, the same value as the list's item size.
     */
    public final int findCellIndex(Cell cell) {
        return 39;
    }

    public final int getCellType(Cell cell) {
        return 0;
    }

    public final boolean isCellVisible(ListWidget list, Cell cell) {
        return true;
    }
}
