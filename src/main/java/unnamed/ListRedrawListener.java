package unnamed;

/**
 * Runs a ListWidget's posted requests on the EDT; the command id names the request.
 */
final class ListRedrawListener implements TaskVisitor {
    private final ListWidget list;

    ListRedrawListener(ListWidget list) {
        this.list = list;
    }

    private static int intParam(CallbackContext context) {
        return ((Integer) context.getParam1()).intValue();
    }

    public final void visit(CallbackContext context) {
        ItemSelectListener selectionListener;
        switch (context.getCommandId()) {
        case 0:
            // List::setSelectedIndex
            this.list.setSelectedIndex(intParam(context), true, 0, false);
            break;
        case 2:
            // LongPressedTask: the press on an item was held
            ListWidget.clearPressedItem(this.list);
            break;
        case 3:
            // List::setModel
            ListWidget.repaintList(this.list);
            break;
        case 4:
            // List::processChangeItemLayoutTask: keeps the last, focused item in view
            this.list.scrollToItem(intParam(context), 0);
            break;
        case 5:
            // List::repaintItem
            ListWidget.updateItem(this.list, (Cell) context.getParam1());
            break;
        case 6:
            // List::changeItemLayout
            ListWidget.processChangeItemLayout(this.list, intParam(context));
            break;
        case 7:
            if ((selectionListener = ListWidget.selectionListenerOf(this.list)) != null) {
                selectionListener.onFirstItemReached();
            }
            break;
        case 8:
            if ((selectionListener = ListWidget.selectionListenerOf(this.list)) != null) {
                selectionListener.onLastItemReached();
            }
            break;
        case 9:
            // List::setItemLRUCacheSize
            ListWidget.setCacheSize(this.list, intParam(context));
            ListWidget.clearItemCacheFrom(this.list, 0);
            break;
        default:
            break;
        }
    }
}
