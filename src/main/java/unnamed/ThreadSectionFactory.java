/*
 * Maps thread list items to two shared rows by index: 0 to a PostRow, 2 to a DividerRow, and any
 * other index to no cell. Both rows are built once for the screen and reused. The row height is
 * always 0 and every item counts as visible.
 */
package unnamed;

final class ThreadSectionFactory extends ListCellController {
    private PostRow postRow;
    private DividerRow dividerRow;

    public ThreadSectionFactory(MainContentScreen screen) {
        postRow = new PostRow(screen, screen);
        dividerRow = new DividerRow(screen, screen);
    }

    public final BaseListCell createCell(BaseListItemModel item) {
        BaseListCell cell = null;

        switch(item.getIndex()) {
            case 0:
                cell = postRow;
                break;
            case 2:
                cell = dividerRow;
                break;
            default:
                break;
        }

        return cell;
    }

    public final int getRowHeight(BaseListItemModel item) {
        return 0;
    }

    public final boolean isItemVisible(ItemList container, BaseListItemModel item) {
        return true;
    }
}
