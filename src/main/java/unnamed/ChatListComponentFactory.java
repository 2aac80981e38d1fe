/*
 * Maps each list item's index to a reusable row component for the chat list, and gives per-index
 * sizing values. Indices 0–2 share one chat row, 3 gets a banner and 4 an image map component.
 * Each component is created on first request and then returned for every later item of its group,
 * so one instance serves many rows. Indices outside 0–4 get null from createCell and 0 from the
 * sizing methods.
 */
package unnamed;

final class ChatListComponentFactory extends ListCellController {
    
   private TellFriendsBanner stickerComponent;
   private ImageMapComponent imageMapComponent;
   private BaseListCell chatComponent;
   private ChatListScreen owner;
   
   ChatListComponentFactory(ChatListScreen screen) {
       owner = screen;
       stickerComponent = null;
       imageMapComponent = null;
       chatComponent = null;
   }

   
        /**
         * No new cell is made per item: the same cached instance comes back for every item in a
         * group, so state one row leaves on a cell is visible to the next row of that group.
         */
        public final BaseListCell createCell(BaseListItemModel item) {
        BaseListCell cell;
        switch (item.getIndex()) {
            case 0:
            case 1:
            case 2:
                if (chatComponent == null) {
                    chatComponent = new ChatListItem(owner);
                }
                cell = chatComponent;
                break;

            case 3:
                if (stickerComponent == null) {
                    stickerComponent = new TellFriendsBanner(owner);
                }
                cell = stickerComponent;

                break;

            case 4:
                if (imageMapComponent == null) {
                    imageMapComponent = new ImageMapComponent(owner, owner);
                }
                cell = imageMapComponent;
                break;

            default:
                return null;

        }
        
       return cell;
    }

    /**
     * Indices 0–2 return ChatListItem.itemHeight, 3 and 4 return -1, and any other index returns
     * 0; the third argument is not read.
     */
    public final int findItemIndex(ItemList list, BaseListItemModel item, int unused) {
        int index = 0;
        switch (item.getIndex()) {
            case 0:
            case 1:
            case 2:
                index= ChatListItem.itemHeight;
                break;

            case 3:
            case 4:
                index= -1;
                break;
        }
        return index;
    }
    
    public final boolean isItemVisible(ItemList list, BaseListItemModel item){
        return true;
    }

    /**
     * Indices 3 and 4 give 5; every other index gives 0.
     */
    public final int getRowHeight(BaseListItemModel item) {
        switch (item.getIndex()) {
            case 3:
            case 4:
                return 5;
        }
        return 0;
    }

    
}
