package unnamed;

/**
 * MyStickerScreen's list of sticker packages. Package rows (MyStickerListItem types 0 and 1) are
 * drawn by MyStickerItem, type 1 (the free package list of mode 4) with the author line; paging
 * rows (type 2) by PageNavPanel.
 */
public final class StickerListView extends ListWidget {

    public StickerListView() {
        setListener(new RowRenderers(this));
    }

    private static final class RowRenderers extends ListCellManager {
        private final ListCell packageRow;
        private final ListCell freePackageRow;
        private final ListCell pageRow;

        RowRenderers(ListWidget owner) {
            this.packageRow = new MyStickerItem(owner, false);
            this.freePackageRow = new MyStickerItem(owner, true);
            this.pageRow = new PageNavPanel(owner);
        }

        public ListCell createListCell(Cell cell) {
            switch (cell.getIndex()) {
                case 1:
                    return this.freePackageRow;
                case 2:
                    return this.pageRow;
                default:
                    return this.packageRow;
            }
        }

        public int getCellType(Cell cell) {
            return cell.getIndex();
        }

        public boolean isCellVisible(ListWidget owner, Cell cell) {
            return true;
        }
    }
}
