/*
 * Supplies MessageListScreen's row views by cell index. Indices 0–2 share one ChatMessageItem, 3
 * gets a TellFriendsItem2 and 4 an ImageMapView, each built on first use and reused; other indices
 * get null.
 */
package unnamed;

final class ItemViewFactory extends ListCellManager
{

    private ListCell defaultView;
    private TellFriendsItem2 stickerView;
    private ImageMapView imageMapView;
    private MessageListScreen messageListScreen;

    ItemViewFactory(MessageListScreen alistwidget)
    {
        messageListScreen = alistwidget;
        stickerView = null;
        imageMapView = null;
        defaultView = null;
    }

    /**
     * One view object serves every cell of its index, so settings made on it carry over to the
     * next cell of that index.
     */
    public final ListCell createListCell(Cell listcell)
    {
        switch(listcell.getIndex())
        {
        case 0: // '\0'
        case 1: // '\001'
        case 2: // '\002'
            if(defaultView == null)
                this.defaultView = new ChatMessageItem(messageListScreen);
            return defaultView;

        case 3:
            if(stickerView == null)
                stickerView = new TellFriendsItem2(messageListScreen);
            return stickerView;
        case 4:
            if(imageMapView == null)
                imageMapView = new ImageMapView(messageListScreen, messageListScreen);
            return imageMapView;
        default:
            return null;
        }
    }

    /**
     * Returns ChatMessageItem.itemHeight for indices 0–2, -1 for 3 and 4, and 0 for any other
     * index.
     */
    public final int findCellIndex(Cell listcell)
    {
        switch(listcell.getIndex())
        {
        case 0: // '\0'
        case 1: // '\001'
        case 2: // '\002'
            return ChatMessageItem.itemHeight;
        default:
            return 0;
        case 3: // '\003'
        case 4: // '\004'
            return -1;
        }
    }

    public final boolean isCellVisible(ListWidget alistwidget, Cell listcell)
    {
        return true;
    }

    /**
     * Indices 3 and 4 report type 5; every other index reports 0.
     */
    public final int getCellType(Cell listcell)
    {
        switch(listcell.getIndex())
        {
        default:
            return 0;
        case 3: // '\003'
        case 4: // '\004'
            return 5;
        }
    }
}
