/*
 * Labeled input row built from the friend-list image-map picture, resource strings 35 and 34, and
 * the tell-a-friend icon. All of its behaviour comes from LabeledInputItem.
 */
package unnamed;

final class TellFriendsItem extends LabeledInputItem {
    public TellFriendsItem(FriendListScreen friendList, ListWidget list) {
        super(list, ImageCache.load(new StringBuffer("/img/imagemap/").append(FriendListScreen.getImageMapName(friendList)).toString()), StringUtils.getString(35), StringUtils.getString(34), ImageCache.load("/img/ic_tellafriends.png"));
    }
}
