/*
 * A promo card showing the chat-start image from /img/imagemap/, sized by StringUtils.scale(120)
 * and StringUtils.scale(140).
 */
package unnamed;

final class ImageMapComponent extends PromoCardView {
    
    public ImageMapComponent(ChatListScreen screen, ItemList list) {
        super(list, ImageCache.load((new StringBuffer("/img/imagemap/")).append(ChatListScreen.getImageMapName(screen)).toString()), StringUtils.scale(120), StringUtils.scale(140), null);
    }
}
