/*
 * Supplies list cells for contact rows, and every item gets back the same ContactRow instance, so
 * each item must be prepared right before it is painted.
 */
package unnamed;

final class ContactRowFactory extends ItemFactory {
    private ContactRow rowPainter;

    public ContactRowFactory(ContentPane contentpanefriends) {
        // The pane is passed both as the owning pane and as the item list the cell belongs to.
        rowPainter = new ContactRow(contentpanefriends, contentpanefriends);
    }

    public final BaseListCell createCell(BaseListItemModel baselistitemmodel) {
        return rowPainter;
    }

    public final int findItemIndex(ItemList itemlist, BaseListItemModel baselistitemmodel, int i) {
        return 46;
    }

    public final int getRowHeight(BaseListItemModel baselistitemmodel) {
        return 0;
    }

    public final boolean isItemVisible(ItemList itemlist, BaseListItemModel baselistitemmodel) {
        return true;
    }
}
