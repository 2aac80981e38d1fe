package unnamed;

/**
 * Renderer for TabSelectionScreen that returns the one RadioOptionItem it builds for every model.
 * findItemIndex answers 39, the same height the item reports, while getRowHeight answers 0.
 */
final class RadioOptionItemFactory extends ListCellController {

    private RadioOptionItem item;

    public RadioOptionItemFactory(TabSelectionScreen screen) {
        this.item = new RadioOptionItem(screen, screen);
    }

    public final int findItemIndex(ItemList list, BaseListItemModel model, int i) {
        return 39;
    }

    public final int getRowHeight(BaseListItemModel model) {
        return 0;
    }

    public final BaseListCell createCell(BaseListItemModel model) {
        return this.item;
    }

    public final boolean isItemVisible(ItemList list, BaseListItemModel model) {
        return true;
    }
}
