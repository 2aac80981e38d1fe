/*
 * Chat row for a group chat: fillFields takes the group's name for the subtitle and its member
 * count for the name from the group store. It falls back to localized string 277 when the user was
 * kicked out or no name is available. When the group is not stored yet, a one-time refresh is
 * queued; its visit loads the chat and activates the row again. Photos are requested only for
 * selected rows near the viewport and arrive through onProfileImageLoaded.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class GroupChatListItem extends ChatListItem
    implements TaskVisitor, ProfileImageCallback {

    /**
     * Set once the refresh has been queued, so repeated fillFields calls submit it only once.
     */
    private boolean refreshRequested;

    public GroupChatListItem(ListWidget parent, ChatDto chat) {
        super(parent, 1, chat);
        refreshRequested = false;
    }

    public void fillFields(boolean updateImediate)
    {
        if (chat == null) {
            super.fillFields(updateImediate);
            return;
        }
        Group groupObj = GroupDao.drainPending().getGroup(chat.getTitle(), null);
        if (groupObj != null) {
            if (chat.isKickedOut()) {
                subtitle = LocalizedStrings.getString(277);
            } else {
                GroupDao.drainPending();
                subtitle = GroupDao.nameOrDefault(groupObj, UiImages.anonymousName);
            }
            name = Integer.toString(groupObj.getMemberCount());
        } else if (!refreshRequested) {
            refreshRequested = true;
            CallbackContext cbc = new CallbackContext(this);
        	 CrashLogListener.getInstance().submit("GroupChatListItem::refresh", cbc);
        }
        if(CommonUtils.isEmpty(subtitle)){
            subtitle = LocalizedStrings.getString(277);
        }
        // Forces the next loadImage to request the group photo again.
        imageStale = true;
        super.fillFields(updateImediate);
    }

    public void init() {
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
            // Any other result puts the group placeholder photo back.
            Image2 invisibleImage = ProfileImageManager.getInstance().getGroupPhoto();

            if(this.image != invisibleImage){
                this.image = invisibleImage;
                requestRedraw();
            }
        }
    }

    protected void loadImage()
    {
        if (image == null) 
            image = ProfileImageManager.getInstance().getGroupPhoto();
        if(!imageStale) 
        	return;
        if(!isSelected()) 
        	return;
        if(!getParent().isItemNearViewport(getListIndex())) 
        	return;
        ProfileImageManager.getInstance().requestProfileImage(getText(), true, 48, this);
        imageStale = false;
    }

    /**
     * Runs as the queued task: loads the chat by its title and activates the row again. Errors
     * from loading are printed, and the row stays as it was.
     */
    public void visit(CallbackContext cbc)
    {
        try{
            if(chat == null){
                return;
            }
            ContactListLoader.getInstance().loadChat(chat.getTitle());
            onActivate();
        } catch(TalkException talkE){
            talkE.printStackTrace();
        }catch(BaseTalkException baseE){
            baseE.printStackTrace();
        }
    }
    
}
