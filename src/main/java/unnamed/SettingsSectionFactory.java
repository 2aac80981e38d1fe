/*
 * Maps settings items to one of four shared rows by the item's index. Index 1 gets a MoreListItem,
 * 2 a CheckableRow, 3 a ValueRow and 4 a DetailTitleRow; any other index gets no cell. Each row is
 * built once in the constructor and reused for every item with that index.
 */
package unnamed;

final class SettingsSectionFactory extends ListCellController {
    private MoreListItem titleRow;
    private CheckableRow bodyRow;
    private ValueRow dateRow;
    private DetailTitleRow detailRow;

    public SettingsSectionFactory(SettingsScreen screen) {
        titleRow = new MoreListItem(screen);
        bodyRow = new CheckableRow(screen, screen);
        dateRow = new ValueRow(screen, screen);
        detailRow = new DetailTitleRow(screen, screen);
    }

    public final BaseListCell createCell(BaseListItemModel item) {
        if (item.getIndex() == 1) {
            return titleRow;
        } else if (item.getIndex() == 3) {
            return dateRow;
        } else if (item.getIndex() == 4) {
            return detailRow;
        } else {
            return item.getIndex() == 2 ? bodyRow : null;
        }
    }

    public final int findItemIndex(ItemList container, BaseListItemModel item, int direction) {
        // Indexes 1 and 2 return the fixed values 37 and 70; every other index returns -1.
        if (item.getIndex() == 1) {
            return 37;
        } else if (item.getIndex() == 2) {
            return 70;
        } else {
            return -1;
        }
    }

    public final int getRowHeight(BaseListItemModel item) {
        SettingListItem setting = (SettingListItem)item;
        // Changed items get 5, all others 0.
        return setting.isChanged() ? 5 : 0;
    }

    public final boolean isItemVisible(ItemList container, BaseListItemModel item) {
        // Items with index 3, the ones handled by ValueRow, are reported as not visible.
        return item.getIndex() != 3;
    }
}
