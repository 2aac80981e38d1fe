/*
 * Chat row for a chat made of members: fillFields turns the chat's member ids into a
 * comma-separated subtitle of names and a count for the name, then hands off to ChatListItem. The
 * user's own id is named from the stored profile, other ids from the contact store, and ids that
 * match nothing show the anonymous name. Activating the row clears its unread count and opens the
 * chat screen, and hasMember checks membership by id.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class ChatMemberListItem extends ChatListItem {

    public ChatMemberListItem(ListWidget parent, ChatDto chat) {
        super(parent, 2, chat);
    }

    public void init()
    {
        this.clearUnreadCount();
        ChatScreen.showChat(getChat().getTitle(), null, false);
    }

    /**
     * With no chat, the parent fills the fields on its own.
     */
    public void fillFields(boolean updateImediate){
    	if (chat == null) {
            super.fillFields(updateImediate);
            return;
        }
        Vector membersList = chat.getMemberIds();
        String membersListText = "";

        for (Enumeration e = membersList.elements(); e.hasMoreElements(); ) {
            String memberId = (String) e.nextElement();
            // The signed-in user's id is named from the stored profile rather than the contact
            // store; with no profile it falls back to the anonymous name.
            if (memberId.equals(AuthManager.getInstance().getUserId())) {
                String memberName;
                Profile myProfile = MyProfileDao.drainPending().load(null);
                if (myProfile != null) {
                    memberName = myProfile.getDisplayName();
                    membersListText = CommonUtils.appendWithComma(membersListText, memberName);
                    continue;
                }
            	membersListText = CommonUtils.appendWithComma(membersListText, UiImages.anonymousName);
                continue;
            }
            StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(memberId, null); 
            if (contact != null) {
                membersListText = CommonUtils.appendWithComma(membersListText, contact.getTitle());
            } else {
            	membersListText = CommonUtils.appendWithComma(membersListText, UiImages.anonymousName);
            }
        }

        // An empty member list leaves the text empty, so the anonymous name is shown instead.
        if(CommonUtils.isEmpty(membersListText)){
        	membersListText = UiImages.anonymousName;
        }
        subtitle = membersListText;
        // Member count plus one, as text: three member ids give "4".
        name = String.valueOf(membersList.size()+1);
        super.fillFields(updateImediate);
    }

    protected void loadImage()
    {
        if (image == null) {
            image = ProfileImageManager.getInstance().getNoGroupPhoto();
        }
        if (!imageStale) {
            return;
        } else {
            imageStale = false;
            return;
        }
    }

    public boolean hasMember(String userId)
    {
        if (chat == null) {
            return false;
        }
        Vector memberIds = chat.getMemberIds();
        for (int i = 0; i < memberIds.size(); i++) {
        	String memberId = (String) memberIds.elementAt(i);
            if (memberId.equals(userId)) {
                return true;
            }
        }
        return false;
    }
}
