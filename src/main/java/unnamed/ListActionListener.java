/*
 * Carries out list commands posted through a CallbackContext and picks the ListWidget operation by
 * command id: selecting an index, clearing the pressed item, dropping and repainting the item
 * cache, scrolling to an item, updating or laying out one item again, notifying the selection
 * listener, and resizing the item cache. The parameter in getParam1 is cast to the type each id
 * expects. Ids that are not listed, such as 1, do nothing.
 */
package unnamed;

final class ListActionListener implements TaskVisitor {
    private ListWidget owner;

    ListActionListener(ListWidget owner) {
        super();
        this.owner = owner;
    }

    public final void visit(CallbackContext ctx) {
        // Ids 0, 4, 6 and 9 need an Integer parameter and id 5 needs a Cell; any other type fails
        // with ClassCastException.
        switch(ctx.getCommandId()) {
            case 0:
                owner.setSelectedIndex(((Integer)ctx.getParam1()).intValue(), true, 0, true);
                break;
            case 2:
                ListWidget.clearPressedItem(owner);
                break;
            case 3:
                ListWidget.clearItemCacheFrom(owner, 0);
                ListWidget.repaintList(owner);
                break;
            case 4:
                owner.scrollToItem(((Integer)ctx.getParam1()).intValue(), ListWidget.getLayoutFlag(owner));
                break;
            case 5:
                ListWidget.updateItem(owner, (Cell)ctx.getParam1());
                break;
            case 6:
                ListWidget.processChangeItemLayout(owner, ((Integer)ctx.getParam1()).intValue());
                break;
            case 7:
                if(ListWidget.selectionListenerOf(owner) != null) {
                    ListWidget.selectionListenerOf(owner);
                }
                break;
            case 8:
                if(ListWidget.selectionListenerOf(owner) != null) {
                    CellListener listener = ListWidget.selectionListenerOf(owner);
                    listener.notifyChanged();
                }
                break;
            case 9:
                // Passes the new LRU cache size to the listener, clears the cache and repaints
                // only if the size differs, then stores it. For example, going from 10 to 20
                // clears and repaints; setting 10 again only calls scrollBy.
                int cacheSize = ((Integer)ctx.getParam1()).intValue();
                // Records how far the resize got so an OutOfMemoryError can be logged with that
                // step before it is rethrown.
                int step = 1;
                try {
                    if(ListWidget.listenerOf(owner) == null) {
                        // This exception is not caught, so setCacheSize is skipped when no
                        // listener is set.
                        throw new IllegalStateException("Renderer not set");
                    }

                    step = 2;
                    ListWidget.listenerOf(owner).scrollBy(cacheSize);
                    step = 3;
                    if(cacheSize != ListWidget.cacheSizeOf(owner)) {
                        step = 4;
                        ListWidget.clearItemCacheFrom(owner, 0);
                        step = 5;
                        owner.repaint();
                        step = 6;
                    }
                } catch(OutOfMemoryError error) {
                    Logger.log("Debug XXXXXX List::setItemLRUCacheSize " + step + ", " + error);
                    throw error;
                }

                // Stored only after the comparison above, which needs the old size.
                ListWidget.setCacheSize(owner, cacheSize);
            default:
                break;
        }

    }
}
