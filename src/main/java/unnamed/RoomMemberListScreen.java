package unnamed;

import java.util.Vector;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

/**
 * Lists a room's members other than the current user. Each entry can open a chat or add a contact.
 */
public final class RoomMemberListScreen extends Form implements CellListener, TaskVisitor {

    private String roomId;
    private FriendListScreen memberList;

    public RoomMemberListScreen(String paramString) {
        super(LocalizedStrings.getString(202), 7);

        this.roomId = paramString;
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
        // The list fills the height between the title bar and the bottom bar.
        this.memberList.setHeight(DisplayInfo.screenHeight - MenuBar.MAX_ITEMS - getTitleBarHeight());
        WidgetUtils.setBackground(this, 14869734);
        setScrollableY(false);
    }

    public final String getName() {
        return "RoomMemberListScreen";
    }

    /**
     * Builds the context menu for the selected member. Nothing is shown when no item is selected
     * or the name is missing.
     */
    private void onNoUpdate() {
        ContextMenu localCe = ContextMenu.getInstance();
        FriendListItem localWp;
        if (((localWp = (FriendListItem) this.memberList.getSelectedItem()) == null) || (localWp.isNameMissing())) {
            return;
        }

        localCe.setActionListener(this);
        // drainPending runs before each isFriend check, so the two checks agree. Exactly one of
        // 4401 (chat) or 4402 (add) is offered.
        ContactDao.drainPending();

        if (ContactDao.isFriend(localWp.getText())) {
            localCe.addItemWithData(LocalizedStrings.getString(28), 4401, localWp.getText());
        }

        ContactDao.drainPending();
        if (!ContactDao.isFriend(localWp.getText())) {
            localCe.addItemWithValues(LocalizedStrings.getString(4), 4402, localWp.getText(), localWp.getDisplayText());
        }
        localCe.show();
    }

    public final void onRefreshChanged(boolean paramBoolean) {
        // The member list is loaded asynchronously as command 4400 and handled in visit().
        CallbackContext localKu = new CallbackContext(4400, this);

        CrashLogListener.getInstance().submit("RoomMemberListScreen::updateFromDao", localKu);
        addSoftKey(AppConfig.optionsLabel);
    }

    public final void onHide() {
    }

    public final void onKeyAction(int paramInt) {

        switch (paramInt) {
            case 0:
                onNoUpdate();
                break;
        }
    }

    public final void handleCommand(CallbackContext paramKu) {
        this.memberList.setModel((ItemList) paramKu.getParam1());
        this.memberList.invalidateLayout(true);
    }

    public final void onItemLongPressed(int paramInt) {
        onNoUpdate();
    }

    public final void onMessageClicked() {
    }

    public final void cellSelected(Cell paramFk, int paramInt1, int paramInt2, int paramInt3) {
    }

    /**
     * A tap opens a chat only for a friend who is not the user. The confirmation uses the
     * contact's title, or the anonymous name when no contact is stored.
     */
    public final void onItemSelected(Cell paramFk, int paramInt) {
        if ((paramFk instanceof FriendListItem)) {
            FriendListItem localWp = (FriendListItem) paramFk;
            String str1 = localWp.getText();

            ContactDao.drainPending();
            if ((ContactDao.isFriend(str1)) && (!AuthManager.getInstance().getUserId().equals(str1))) {
                Object[] arrayOfObject = new Object[1];
                String str2 = UiImages.anonymousName;

                StatusTextFormatter localO;
                arrayOfObject[0] = ((localO = ExtendedContactDao.drainPending().getContactById(str1, null)) != null ? localO.getTitle() : str2);
                if (Dialog.showMessage(LocalizedStrings.getFormattedString(188, arrayOfObject))) {
                    hide();
                    ChatScreen.showChat(str1, null, false);
                }
            }
        }
    }

    public final void notifyChanged() {
    }

    public final void visit(CallbackContext pCallbackContext) {
        // 4400 rebuilds the list from the room's members and skips the current user's id. 4401
        // opens a chat with param1. 4402 queues a memo change using param1 and param2.
        switch (pCallbackContext.getCommandId()) {
            case 4400:
                ChatMemberHelper.getInstance();
                Vector localVector = ChatMemberHelper.getMembers(this.roomId);
                ItemList localFb = new ItemList();
                String str1 = AuthManager.getInstance().getUserId();
                for (int i = 0; i < localVector.size(); i++) {
                    String str2;
                    if (!(str2 = (String) localVector.elementAt(i)).equals(str1))
                        localFb.addCell(new FriendListItem(this.memberList, str2));
                }
                postCommand(0, null, localFb);
                return;
            default:
                CallbackContext localKu = pCallbackContext;
                RoomMemberListScreen fGroupMidList = this;
                String str = (String) localKu.getParam1();
                switch (localKu.getCommandId()) {
                    case 4401:
                        fGroupMidList.hide();
                        ChatScreen.showChat(str, null, false);
                        break;
                    case 4402:
                        ContactTasks.queueMemoChange(str, (String) localKu.getParam2(), true, null);
                }
        }
    }
}
