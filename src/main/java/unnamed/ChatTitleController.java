/*
 * Keeps a chat screen's title and header bar in step with the chat it shows. setChat records the
 * chat, works out its member ids by chat type, subscribes one shared CallbackContext to the
 * writers that matter for that type, and paints the title. Writer notifications come back through
 * visit, which refreshes only when the changed id belongs to this chat. refreshTitle turns group
 * or member data into a name and count, and showTitle fits them into the screen width.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class ChatTitleController
    implements TaskVisitor
{

    private ChatScreen view;
    private String titleText;
    private ChatDto chatDto;
    private Vector memberIds;
    private CallbackContext listener;

    public ChatTitleController(ChatScreen chatScreen)
    {
        memberIds = null;
        listener = new CallbackContext(0, this);
        view = chatScreen;
    }

    /**
     * Joins the display names of all member ids: the own account uses the stored profile, others
     * use the contact's title, and any missing record adds anonymousName instead. A null or empty
     * list yields string 169.
     */
    private String buildMemberNames()
    {
        String names = "";
        if(memberIds == null || memberIds.size() == 0)
            return LocalizedStrings.getString(169);
        Enumeration enumeration = memberIds.elements();
        while(enumeration.hasMoreElements()) 
        {
            String memberId = (String)enumeration.nextElement();
            LineApplication.getInstance();
            if(LineApplication.isSameAccount(memberId))
            {
                Profile myprofile;
                if((myprofile = MyProfileDao.drainPending().load(null)) != null)
                    names = CommonUtils.appendWithComma(names, myprofile.getDisplayName());
                else
                    names = CommonUtils.appendWithComma(names, UiImages.anonymousName);
            } else
            {
                jp.quatenex.line.s40.database.dao.model.StatusTextFormatter contact;
                if((contact = ExtendedContactDao.drainPending().getContactById(memberId, null)) != null)
                    names = CommonUtils.appendWithComma(names, contact.getTitle());
                else
                    names = CommonUtils.appendWithComma(names, UiImages.anonymousName);
            }
        }
        return names;
    }

    public final void setChat(ChatDto chat)
    {
        // Must run before chatDto is replaced, since unregister reads the old chat's type to pick
        // which writers to detach the callback from.
        unregister();
        chatDto = chat;
        // Type 3 chats are looked up by title in GroupDao, so only the group writer is watched and
        // no member list is kept.
        if(chat.getType() == 3)
        {
            memberIds = null;
            GroupDao.drainPending().getWriter().addListener(listener);
        } else
        {
            if(chat.getType() == 2)
            {
                ChatMemberHelper.getInstance();
                // Type 2 chats take their member ids from ChatMemberHelper; any other type treats
                // the chat title as its single member id.
                memberIds = ChatMemberHelper.getMembers(chat.getTitle());
            } else
            {
                memberIds = new Vector();
                memberIds.addElement(chat.getTitle());
            }
            BlockedContactDao.drainPending().getLogger().addListener(listener);
            ExtendedContactDao.drainPending().getWriter().addListener(listener);
        }
        refreshTitle();
    }

    public final void unregister()
    {
        if(chatDto == null)
            return;
        if(chatDto.getType() == 3)
        {
            GroupDao.drainPending().getWriter().removeListener(listener);
            return;
        } else
        {
            BlockedContactDao.drainPending().getLogger().removeListener(listener);
            ExtendedContactDao.drainPending().getWriter().removeListener(listener);
            return;
        }
    }

    public final void changeChat(ChatDto chat)
    {
        unregister();
        setChat(chat);
    }

    /**
     * For type 3 the changed id must equal the chat's title; for other types it must be one of
     * memberIds. An exception while matching is swallowed and the title is refreshed anyway.
     */
    private void refreshIfAffected(Object changed)
    {
        String changedId = (String)changed;
        try
        {
            if(chatDto.getType() == 3)
            {
                if(!chatDto.getTitle().equals(changedId))
                    return;
            } else
            {
                boolean isMember = false;
                for(int i = 0; i < memberIds.size(); i++)
                    if(((String)memberIds.elementAt(i)).equals(changedId))
                    {
                        isMember = true;
                        break;
                    }

                if(!isMember)
                    return;
            }
        }
        catch(Exception exception) { }
        refreshTitle();
    }

    /**
     * Type 2 shows memberIds plus one as the count, e.g. 3 ids show (4); other non-group types
     * pass 0 so no count appears. A type 3 chat whose group is not found keeps its old title, but
     * the header bar is still updated, receiving null memberIds for groups.
     */
    private void refreshTitle()
    {
        if(chatDto.getType() == 3)
        {
            Group group;
            if((group = GroupDao.drainPending().getGroup(chatDto.getTitle(), null)) != null)
            {
                GroupDao.drainPending();
                showTitle(GroupDao.nameOrDefault(group, UiImages.anonymousName), group.getMemberCount());
            }
        } else
        if(chatDto.getType() == 2)
        {
            if(memberIds != null)
                showTitle(buildMemberNames(), memberIds.size() + 1);
        } else
        {
            showTitle(buildMemberNames(), 0);
        }
        view.updateHeaderBar(memberIds);
    }

    private void showTitle(String name, int memberCount)
    {
        if(chatDto.isKickedOut())
            name = LocalizedStrings.getString(277);
        NativeHandle font = view.getTitleStyle().getFont();
        String countSuffix = "";
        int suffixWidth = 0;
        // Counts below 2 get no suffix; e.g. 5 becomes " (5)", and its pixel width from font.write
        // is reserved.
        if(memberCount >= 2)
        {
            countSuffix = (new StringBuffer(" (")).append(memberCount).append(")").toString();
            suffixWidth = font.write(countSuffix);
        }
        // The name gets the screen width minus the suffix and 20 pixels, e.g. a 24-pixel suffix on
        // a 240-pixel screen leaves 196.
        String shownName = WidgetUtils.truncateWithEllipsis(name, DisplayInfo.screenWidth - suffixWidth - 20, font);
        view.setTitle((new StringBuffer(String.valueOf(shownName))).append(countSuffix).toString());
        view.repaint();
        titleText = shownName;
    }

    /**
     * Notifications carry either a ContactNotifyType, whose first mid is checked, or a bare id
     * string, which reaches refreshIfAffected through the ClassCastException branch. Null data and
     * null or empty mids are ignored.
     */
    public final void visit(CallbackContext context)
    {
        Object data;
        if((data = context.getData()) == null)
            return;
        try
        {
            String mid;
            if((mid = ((ContactNotifyType)data).getFirstMid(0)) == null || mid.length() <= 0)
                return;
            refreshIfAffected(mid);
        }
        catch(ClassCastException classcastexception)
        {
            refreshIfAffected(context.getData());
        }
    }

    public final String getTitleText()
    {
        return titleText;
    }
}
