/*
 * Dispatches list events by code to operations on the wrapped ItemList, reading the payload as the
 * type each code expects. Codes 0, 4 and 6 carry an Integer index, 1 a BaseListModel and 5 a
 * BaseListItemModel. Code 2 clears the pressed state, 3 refreshes all items and redraws, and 8
 * clears the model and notifies the listener.
 */
package unnamed;

final class ListEventListener implements ContextHandler {

    private ItemList list;

    ListEventListener(ItemList list) {
        this.list = list;
    }

    /**
     * Handle event type.
     */
    public final void handle(ErrorContext context) {
        switch (context.getCode()) {
            case 0:
                {
                    // Selects the item at the payload index; a payload of another type makes the
                    // cast throw ClassCastException.
                    this.list.selectItem(((Integer) context.getPayload()).intValue(), true, 0, true);
                    return;
                }
            case 1:
                this.list.setModel((BaseListModel) context.getPayload());
                return;
            case 2:
                ItemList.clearPressedState(this.list);
                return;
            case 3:
                ItemList.refreshAllItems(this.list, 0);
                ItemList.redrawAfterScroll(this.list);
                return;
            case 4:
                this.list.scrollToItem(((Integer) context.getPayload()).intValue(), ItemList.getPendingScrollMode(this.list));
                return;
            case 5:
                ItemList.refreshItemState(this.list, (BaseListItemModel) context.getPayload());
                return;
            case 6:
                ItemList.refreshFromIndex(this.list, ((Integer) context.getPayload()).intValue());
                return;
            case 7:
                if (ItemList.peekListener(this.list) != null) {
                    ItemList.peekListener(this.list);
                    return;
                }
                break;
            case 8:
                // Without a listener the model is left as it is.
                if (ItemList.peekListener(this.list) != null) {
                    LayoutListener listener = ItemList.peekListener(this.list);
                    ItemList.peekModel(this.list).clear();
                    listener.onClear();
                }
                break;
        }
    }
}
