/*
 * Supplies cells for the main screen's list and hands out one shared ButtonGroupView for every
 * non-null item. The view is built lazily on first need, using the owner's column count read at
 * that moment.
 */
package unnamed;

final class ContentFactory extends ListCellController {
    private ButtonGroupView sectionFactory;
    private MainScreen owner;

    ContentFactory(MainScreen owner) {
        this.owner = owner;
        sectionFactory = null;
    }

    public final BaseListCell createCell(BaseListItemModel item) {
        if (item == null) {
            return null;
        } else {
            // Created on first request and then reused for all items. findItemIndex builds it the
            // same way, so whichever of the two runs first creates it.
            if (sectionFactory == null) {
                sectionFactory = new ButtonGroupView(owner, MainScreen.columnCount(owner));
            }
            return sectionFactory;
        }
    }

    public final int getRowHeight(BaseListItemModel item) {
        return 6;
    }

    public final int findItemIndex(ItemList container, BaseListItemModel item, int direction) {
        // Looks up the model item at position direction; an empty slot yields 0, otherwise the
        // result is a fixed 80.
        StickerListItemModel category = (StickerListItemModel)container.getModel().getItem(direction);
        if (category == null) {
            return 0;
        } else {
            if (sectionFactory == null) {
                sectionFactory = new ButtonGroupView(owner, MainScreen.columnCount(owner));
            }
            ButtonGroupView panel = sectionFactory;
            return 80;
        }
    }

    public final boolean isItemVisible(ItemList container, BaseListItemModel item) {
        return true;
    }
}
