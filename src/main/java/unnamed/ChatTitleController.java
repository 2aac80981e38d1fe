package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.ChatDto;

/**
 * Keeps a chat screen's title in step with group, contact and block changes for the current chat.
 */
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
     * Joins display names of memberIds with commas. The own account uses the profile name and
     * others the contact title, with anonymousName when a lookup returns null. A null or empty
     * list gives string 169 instead.
     */
    private String buildMemberNames()
    {
        String s = "";
        if(memberIds == null || memberIds.size() == 0)
            return LocalizedStrings.getString(169);
        Enumeration enumeration = memberIds.elements();
        while(enumeration.hasMoreElements()) 
        {
            String s1 = (String)enumeration.nextElement();
            LineApplication.getInstance();
            if(LineApplication.isSameAccount(s1))
            {
                Profile myprofile;
                if((myprofile = MyProfileDao.drainPending().load(null)) != null)
                    s = CommonUtils.appendWithComma(s, myprofile.getDisplayName());
                else
                    s = CommonUtils.appendWithComma(s, UiImages.anonymousName);
            } else
            {
                jp.quatenex.line.s40.database.dao.model.StatusTextFormatter ExtendedContact;
                if((ExtendedContact = ExtendedContactDao.drainPending().getContactById(s1, null)) != null)
                    s = CommonUtils.appendWithComma(s, ExtendedContact.getTitle());
                else
                    s = CommonUtils.appendWithComma(s, UiImages.anonymousName);
            }
        }
        return s;
    }

    public final void setChat(ChatDto chatdto)
    {
        // Must run while chatDto still holds the previous chat, because unregister picks the
        // notifiers by its type.
        unregister();
        chatDto = chatdto;
        // Type 3 is tracked through GroupDao only. Other types track members through the contact
        // and block notifiers.
        if(chatdto.getType() == 3)
        {
            memberIds = null;
            GroupDao.drainPending().getWriter().addListener(listener);
        } else
        {
            if(chatdto.getType() == 2)
            {
                ChatMemberHelper.getInstance();
                // Type 2 loads members by title. Other types treat the title as the single member.
                memberIds = ChatMemberHelper.getMembers(chatdto.getTitle());
            } else
            {
                memberIds = new Vector();
                memberIds.addElement(chatdto.getTitle());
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

    public final void changeChat(ChatDto chatdto)
    {
        unregister();
        setChat(chatdto);
    }

    /**
     * Refreshes only when the changed id is the group id (type 3) or one of memberIds. An
     * exception while matching still ends in a refresh.
     */
    private void refreshIfAffected(Object obj)
    {
        String s = (String)obj;
        try
        {
            if(chatDto.getType() == 3)
            {
                if(!chatDto.getTitle().equals(s))
                    return;
            } else
            {
                boolean flag = false;
                for(int i = 0; i < memberIds.size(); i++)
                    if(((String)memberIds.elementAt(i)).equals(s))
                    {
                        flag = true;
                        break;
                    }

                if(!flag)
                    return;
            }
        }
        catch(Exception exception) { }
        refreshTitle();
    }

    private void refreshTitle()
    {
        if(chatDto.getType() == 3)
        {
            Group GroupEntity;
            if((GroupEntity = GroupDao.drainPending().getGroup(chatDto.getTitle(), null)) != null)
            {
                GroupDao.drainPending();
                showTitle(GroupDao.nameOrDefault(GroupEntity, UiImages.anonymousName), GroupEntity.getMemberCount());
            }
        } else
        if(chatDto.getType() == 2)
        {
            if(memberIds != null)
                showTitle(buildMemberNames(), memberIds.size() + 1);
        } else
        {
            // A count of 0 means no suffix.
            showTitle(buildMemberNames(), 0);
        }
        view.updateHeaderBar(memberIds);
    }

    private void showTitle(String s, int i)
    {
        // Kicked-out chats show string 277 instead of the name.
        if(chatDto.isKickedOut())
            s = LocalizedStrings.getString(277);
        NativeHandle font = view.getTitleStyle().getFont();
        String s1 = "";
        int j = 0;
        // Counts below 2 get no suffix.
        if(i >= 2)
        {
            s1 = (new StringBuffer(" (")).append(i).append(")").toString();
            j = font.write(s1);
        }
        // The name is truncated to screen width minus suffix width minus 20. With a 240 screen and
        // a 30-wide suffix, it gets 190.
        String s2 = WidgetUtils.truncateWithEllipsis(s, DisplayInfo.screenWidth - j - 20, font);
        view.setTitle((new StringBuffer(String.valueOf(s2))).append(s1).toString());
        view.repaint();
        // Stores the truncated name without the count suffix.
        titleText = s2;
    }

    public final void visit(CallbackContext context)
    {
        Object obj;
        // Null data is ignored.
        if((obj = context.getData()) == null)
            return;
        try
        {
            ContactNotifyType notifyType;
            String s;
            // ContactNotifyType data is reduced to its first id, and a null or empty id is
            // ignored. Any other data type lands in the catch and is matched as is.
            if((s = (notifyType = (ContactNotifyType)obj).getFirstMid(0)) == null || s.length() <= 0)
                return;
            refreshIfAffected(s);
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
