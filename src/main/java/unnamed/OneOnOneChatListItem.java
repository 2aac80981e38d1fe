/*
 * Chat row for a one-to-one chat. The chat title is looked up as a contact id to fill the
 * subtitle, and the name is left empty. The partner's photo is requested through loadImage and
 * arrives through onProfileImageLoaded.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class OneOnOneChatListItem extends ChatListItem implements ProfileImageCallback {

    public OneOnOneChatListItem(ListWidget parent, ChatDto chat) {
        super(parent, 0, chat);
    }

    public void fillFields(boolean updateImedium)
    {
        // With no chat, the row is only activated through the parent, and no fields are filled
        // here.
        if (chat == null) {
            super.onActivate();
            return;
        }
        StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(chat.getTitle(), null);
        if (contact != null) {
            subtitle = contact.getTitle();
        } else {
            subtitle = UiImages.anonymousName;
        }

        name = "";
        imageStale = true;

        super.fillFields(updateImedium);
    }

    public void init()
    {
        this.clearUnreadCount();
        ChatScreen.showChat(getChat().getTitle(), null, false);
    }

    public void onProfileImageLoaded(String param1, boolean param2, int param3,
            Image2 image) {
        // 1: a thumbnail was delivered
        if(param3 == 1){
            if(image != null && this.image != image){
                this.image = image;
                requestRedraw();
            }
        }else{
            // Any other result puts the person placeholder back.
            Image2 invisibleImage = ProfileImageManager.getInstance().getPersonPhoto();
            if(this.image != invisibleImage){
                this.image = invisibleImage;
                requestRedraw();
            }
        }
    }

    protected void loadImage()
    {
        if (image == null) {
            image = ProfileImageManager.getInstance().getPersonPhoto();
        }
        // A request is made only when the image is stale and the row is selected and near the
        // viewport; otherwise the stale flag stays set for a later call.
        if (!imageStale || !isSelected() || !getParent().isItemNearViewport(getListIndex()))
            return;
        else{
            ProfileImageManager.getInstance().requestProfileImage(getText(), false, 48, this);
            imageStale = false;
            return;
        }
    }
}
