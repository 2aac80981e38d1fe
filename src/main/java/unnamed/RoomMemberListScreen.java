/*
 * Lists the members of one chat room, leaving out the current user. onRefreshChanged submits
 * command 4400; visit builds the member list for it and posts it back, and handleCommand installs
 * it as the list model. The options soft key and a long press open a context menu. Its choices
 * return to visit as commands 4401 (hide and open the chat) and 4402 (queue a memo change), each
 * carrying the member id. Selecting a friend other than the user asks for confirmation and then
 * opens the chat.
 */
package unnamed;

import java.util.Vector;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class RoomMemberListScreen extends Form implements CellListener, TaskVisitor {

    private String roomId;
    private FriendListScreen memberList;

    public RoomMemberListScreen(String roomId) {
        super(LocalizedStrings.getString(202), 7);

        this.roomId = roomId;
        this.memberList = new FriendListScreen();
        this.memberList.enableKeepItemState(true);
        this.memberList.setSelectionListener(this);
        WidgetUtils.setSpacing(this.memberList, 255);
        WidgetUtils.setBackground(this.memberList, 16053752);
        setLayout(new ScaleLayout());
        addComponent(this.memberList);
        this.memberList.setX(0);
        this.memberList.setY(0);
        this.memberList.setWidth(DisplayInfo.screenWidth);
        // The list fills the screen width and the height left after subtracting MenuBar.MAX_ITEMS
        // and the title bar height.
        this.memberList.setHeight(DisplayInfo.screenHeight - MenuBar.MAX_ITEMS - getTitleBarHeight());
        WidgetUtils.setBackground(this, 14869734);
        setScrollableY(false);
    }

    public final String getName() {
        return "RoomMemberListScreen";
    }

    private void onNoUpdate() {
        ContextMenu menu = ContextMenu.getInstance();
        FriendListItem item;
        // No menu appears when no item is selected or the item's name is missing.
        if (((item = (FriendListItem) this.memberList.getSelectedItem()) == null) || (item.isNameMissing())) {
            return;
        }

        menu.setActionListener(this);
        ContactDao.drainPending();

        // The two checks are complementary, so a friend gets entry 4401, and anyone else gets
        // entry 4402 with the display text as its second value.
        if (ContactDao.isFriend(item.getText())) {
            menu.addItemWithData(LocalizedStrings.getString(28), 4401, item.getText());
        }

        ContactDao.drainPending();
        if (!ContactDao.isFriend(item.getText())) {
            menu.addItemWithValues(LocalizedStrings.getString(4), 4402, item.getText(), item.getDisplayText());
        }
        menu.show();
    }

    public final void onRefreshChanged(boolean firstShow) {
        CallbackContext load = new CallbackContext(4400, this);

        // Each call, first show or not, reloads the members and adds the options soft key.
        CrashLogListener.getInstance().submit("RoomMemberListScreen::updateFromDao", load);
        addSoftKey(AppConfig.optionsLabel);
    }

    public final void onHide() {
    }

    public final void onKeyAction(int index) {

        switch (index) {
            case 0:
                onNoUpdate();
                break;
        }
    }

    public final void handleCommand(CallbackContext context) {
        this.memberList.setModel((ItemList) context.getParam1());
        this.memberList.invalidateLayout(true);
    }

    public final void onItemLongPressed(int index) {
        onNoUpdate();
    }

    public final void onMessageClicked() {
    }

    public final void cellSelected(Cell item, int index, int position, int itemIndex) {
    }

    public final void onItemSelected(Cell item, int index) {
        if ((item instanceof FriendListItem)) {
            String mid = ((FriendListItem) item).getText();

            ContactDao.drainPending();
            // Only friends other than the current user can be chosen. The confirmation names the
            // contact's title, or UiImages.anonymousName when no contact record exists.
            if ((ContactDao.isFriend(mid)) && (!AuthManager.getInstance().getUserId().equals(mid))) {
                Object[] args = new Object[1];
                StatusTextFormatter contact;
                args[0] = ((contact = ExtendedContactDao.drainPending().getContactById(mid, null)) != null ? contact.getTitle() : UiImages.anonymousName);
                if (Dialog.showMessage(LocalizedStrings.getFormattedString(188, args))) {
                    hide();
                    ChatScreen.showChat(mid, null, false);
                }
            }
        }
    }

    public final void notifyChanged() {
    }

    public final void visit(CallbackContext context) {
        switch (context.getCommandId()) {
            case 4400:
                ChatMemberHelper.getInstance();
                Vector members = ChatMemberHelper.getMembers(this.roomId);
                ItemList items = new ItemList();
                String ownId = AuthManager.getInstance().getUserId();
                for (int i = 0; i < members.size(); i++) {
                    String memberId;
                    // Every id except the current user's becomes a FriendListItem.
                    if (!(memberId = (String) members.elementAt(i)).equals(ownId))
                        items.addCell(new FriendListItem(this.memberList, memberId));
                }
                // Posts the list so handleCommand can install it.
                postCommand(0, null, items);
                return;
            default:
                String mid = (String) context.getParam1();
                switch (context.getCommandId()) {
                    case 4401:
                        hide();
                        ChatScreen.showChat(mid, null, false);
                        break;
                    case 4402:
                        // Param 2 is the display text stored with menu entry 4402.
                        ContactTasks.queueMemoChange(mid, (String) context.getParam2(), true, null);
                }
        }
    }
}
