/*
 * Keeps a ChatScreen's title in step with the chat bound to it. bindChat stores the chat and
 * subscribes changeEvent: to the group source for VALUE_3 chats, or otherwise to the contact
 * dispatcher, after collecting member ids. It then builds the title at once. handle refreshes the
 * title only when a change payload names the bound group or a member id. A chat must be bound
 * before any event reaches handle, because refreshTitle reads this.chat.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.AppController;
import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ContactModel;

public final class ChatTitleUpdater implements ContextHandler {

    private ChatDto chat;

    private ChatScreen screen;

    /**
     * Member ids used both for the title text and for matching change events. For VALUE_2 chats
     * they are the chat's members; otherwise the list holds only the chat name.
     */
    private Vector memberMids = null;

    private ErrorContext changeEvent = new ErrorContext(0, this);

    public ChatTitleUpdater(ChatScreen screen) {
        this.screen = screen;
    }

    /**
     * Names are joined through CommonUtils.appendWithComma in memberMids order. The id that
     * matches the current device uses the user's own profile name, and other ids use their
     * contact's name. Either falls back to LoadingImageHolder.defaultName when nothing is found. A
     * null or empty list yields resource string 175 instead.
     */
    private String buildMemberNames() {
        String names = "";
        if (!(this.memberMids == null || this.memberMids.size() == 0)) {
            Enumeration elements = this.memberMids.elements();
            while (elements.hasMoreElements()) {
                Object nextElement = elements.nextElement();
                String mid = (String) nextElement;
                if (AppController.getInstance().isCurrentDevice(mid)) {
                    String str;
                    YourMyProfile profile = MyProfileDao.drainPending().loadProfile(null);
                    if (profile != null) {
                        str = profile.getDisplayName();
                    } else {
                        str = LoadingImageHolder.defaultName;
                    }
                    names = CommonUtils.appendWithComma(names, str);
                } else {
                    ContactModel contact = ContactChangeListener.getInstance().getContact(mid, null);
                    if (contact != null) {
                        names = CommonUtils.appendWithComma(names, contact.getDisplayName());
                    } else {
                        names = CommonUtils.appendWithComma(names, LoadingImageHolder.defaultName);
                    }
                }
            }
            return names;
        }
        return StringUtils.getString(175);
    }

    public final void bindChat(ChatDto chat) {
        // Runs while this.chat still holds the previous chat, so that chat's listener is removed
        // before the new one is added.
        unbindChat();
        this.chat = chat;
        // This branch does not touch memberMids, so any earlier value remains.
        if (chat.getType() == NumericType.VALUE_3) {
            GroupV2Dao.getInstance().getLogger().addListener(this.changeEvent);
        } else {
            if (chat.getType() == NumericType.VALUE_2) {
                this.memberMids = ChatDao2.getInstance().getChatMembers(chat.getName());
            } else {
                this.memberMids = new Vector();
                this.memberMids.addElement(chat.getName());
            }
            ContactChangeListener.getInstance().getEventDispatcher().addListener(this.changeEvent);
        }
        refreshTitle();
    }

    public final void unbindChat() {
        if (this.chat == null) {
            return;
        }
        if (this.chat.getType() == NumericType.VALUE_3) {
            GroupV2Dao.getInstance().getLogger().removeListener(this.changeEvent);
        } else {
            ContactChangeListener.getInstance().getEventDispatcher().removeListener(this.changeEvent);
        }
    }

    public final void rebindChat(ChatDto chat) {
        unbindChat();
        bindChat(chat);
    }

    /**
     * For VALUE_3, the group's name and member count are shown, and the title is left unchanged
     * when the group is not found. For VALUE_2, the count is memberMids size plus one; for
     * example, 3 ids give " (4)". Other types pass 0, so no count is shown.
     */
    private void refreshTitle() {
        if (this.chat.getType() == NumericType.VALUE_3) {
            Group group = GroupV2Dao.getInstance().getGroup(this.chat.getName(), null);
            if (group != null) {
                GroupV2Dao.getInstance();
                setTitleWithCount(GroupV2Dao.getNameOrDefault(group, LoadingImageHolder.defaultName), group.getMemberCount());
                return;
            }
            return;
        } else if (this.chat.getType() != NumericType.VALUE_2) {
            setTitleWithCount(buildMemberNames(), 0);
            return;
        } else if (this.memberMids != null) {
            setTitleWithCount(buildMemberNames(), this.memberMids.size() + 1);
            return;
        } else {
            return;
        }
    }

    /**
     * A kicked-out chat swaps the name for string 299 but keeps the count. The name is cut to the
     * screen width minus the suffix width minus 20. For example, a 240-wide screen with a 30-wide
     * " (4)" leaves 190 for the name.
     */
    private void setTitleWithCount(String str, int i) {
        String str2 = "";
        if (this.chat.isKickedOut()) {
            str = StringUtils.getString(299);
        }
        NativeHandle font = this.screen.getHeaderStyle().getFont();
        int stringWidth = 0;
        // Counts of 0 and 1 add no suffix.
        if (i >= 2) {
            str2 = new StringBuffer(" (").append(i).append(")").toString();
            stringWidth = font.write(str2);
        }
        this.screen.setTitle(new StringBuffer(String.valueOf(WidgetPainter.truncateToWidth(str, DeviceMetrics.screenWidth - stringWidth - 20, font))).append(str2).toString());
        this.screen.updateInputHint();
    }

    /**
     * The payload is taken as a String id. For group chats it must equal the chat name; otherwise
     * it must equal one of the memberMids entries. An event that matches nothing returns without
     * refreshing.
     */
    public final void handle(ErrorContext event) {
        String str = (String) event.getPayload();
        try {
            if (this.chat.getType() == NumericType.VALUE_3) {
                if (!this.chat.getName().equals(str)) {
                    return;
                }
            } else {
                boolean z = false;
                int i = 0;
                while (true) {
                    if (i >= this.memberMids.size()) {
                        break;
                    } else if (((String) this.memberMids.elementAt(i)).equals(str)) {
                        z = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (!z) {
                    return;
                }
            }
        } catch (Exception e) {
        }
        refreshTitle();
    }
}
