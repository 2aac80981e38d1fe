/*
 * Builds a three-row settings list and routes each row's selection by its item type: 0 opens a
 * name editor whose answer arrives in onInputChanged, 1 opens the picture picker whose answer
 * arrives in visit, and 2 opens ID registration unless the row is locked. Each answer becomes a
 * CallbackContext whose command id (0 for name, 1 for picture) picks the branch in execute, which
 * talks to the server and saves the resulting profile. onNoUpdate fills the name and ID rows from
 * the stored profile and runs from both onRefreshChanged and onStart.
 */
package unnamed;

import java.io.IOException;

/**
 * The settings row "Profile": the user's display name, profile photo and user ID. The name is
 * changed through a TextEntryScreen and sent with updateProfile, as InitialProfileSettingScreen
 * does on first launch; the photo is picked with PictureChooser and uploaded; a user without an ID
 * opens RegisterLineIdScreen. The stored profile is written back, so the rows show the new values
 * after a restart.
 */
public final class MyProfileScreen extends Form
        implements CellListener, TextInputListener, TaskVisitor, ResponseHandler {

    private SettingsPanel optionList;
    private SettingListItem nameItem;
    private SettingListItem photoItem;
    private SettingListItem useridItem;

    public MyProfileScreen() {
        super(LocalizedStrings.getString(71), 6);
        optionList = new SettingsPanel();
        setLayout(new BorderLayout());
        addConstrained("Center", optionList);

        ItemList optionListModel = new ItemList();
        // The last constructor argument is the item type that onItemSelected switches on: 0 for
        // name, 1 for photo, 2 for user ID.
        nameItem = new SettingListItem(optionList, 1, LocalizedStrings.getString(22), true, 0);
        optionListModel.addCell(nameItem);
        photoItem = new SettingListItem(optionList, 1, LocalizedStrings.getString(232), 1);
        optionListModel.addCell(photoItem);
        useridItem = new SettingListItem(optionList, 1, LocalizedStrings.getString(17), true, 2);
        optionListModel.addCell(useridItem);
        optionList.setModel(optionListModel);
        CommonUtils.singletonVector(optionList);

        WidgetUtils.setBackground(this, 15001319);
        optionList.setSelectionListener(this);
    }

    public final String getName() {
        return "MyProfileScreen";
    }

    public final void onRefreshChanged(boolean visible) {
        onNoUpdate();
    }

    /**
     * Shows the stored name and user ID; a user ID that is set can't be changed, so its row is
     * locked.
     */
    private void onNoUpdate() {
        // The loaded profile may be null; the name row then shows an empty string.
        Profile profile = MyProfileDao.drainPending().load(null);
        String name = profile != null ? profile.getDisplayName() : null;
        nameItem.setValue(name != null ? name : "");
        // A user ID in the stored profile wins over RegisterLineIdScreen.pendingLineId, which is
        // shown only when the profile has none.
        String userid = RegisterLineIdScreen.pendingLineId;
        if (profile != null && profile.hasUserid()) {
            userid = profile.getUserid();
        }
        useridItem.setValue(userid != null ? userid : "");
        // Once locked, onItemSelected ignores the ID row, so registration can't be opened again
        // for a set ID.
        if (!CommonUtils.isEmpty(userid))
            useridItem.markLocked(true);
        optionList.repaintItem(nameItem);
        optionList.repaintItem(useridItem);
    }

    public final void onItemSelected(Cell target, int cellIndex) {
        // The row is looked up in the model by cellIndex rather than taken from target; a null row
        // does nothing.
        SettingListItem item = (SettingListItem) optionList.getModel().getCell(cellIndex);
        if (item == null) return;

        switch (item.getItemType()) {
        case 0:
            // The current name is the starting text, and this screen is passed as the listener
            // that receives onInputChanged.
            ScreenManager.getInstance().activate(new TextEntryScreen(LocalizedStrings.getString(22),
                    nameItem.getValue(), LocalizedStrings.getString(179), 1, 20,
                    LocalizedStrings.getString(177), this));
            break;
        case 1:
            // This screen goes with the context, and visit handles what the picker hands back.
            PictureChooser.showPicker(new CallbackContext(1, this));
            break;
        case 2:
            if (!item.isLocked()) {
                ScreenManager.getInstance().activate(new RegisterLineIdScreen());
            }
            break;
        }
    }

    public final void onItemLongPressed(int index) {
    }

    public final void onMessageClicked() {
    }

    public final void cellSelected(Cell item, int index, int position, int itemIndex) {
    }

    public final void notifyChanged() {
    }

    /**
     * A name made only of ideographic spaces is refused, as on the first launch.
     */
    public final void onInputChanged(TextEntryScreen screen, String text) {
        // For example, text of two ideographic spaces trims to an empty name: a notice is shown
        // and the entry screen stays open. Otherwise the screen hides before the request is
        // queued.
        String name = CommonUtils.trimIdeographicSpace(text);
        if (name.length() == 0) {
            Dialog.showNotice(LocalizedStrings.getString(248));
            return;
        }
        screen.hide();
        CallbackContext context = new CallbackContext(0);
        context.setParam1(name);
        RequestFactory.createDefaultRequest(context, this);
    }

    /**
     * The picker's answer: a ready picture is uploaded.
     */
    public final void visit(CallbackContext context) {
        // Null data ends here without any message.
        Object data = context.getData();
        if (data == null)
            return;
        ImageContext picture = (ImageContext) data;
        if (picture.isReady()) {
            CallbackContext upload = new CallbackContext(1);
            upload.setParam1(picture);
            RequestFactory.createDefaultRequest(upload, this);
        } else if (!CommonUtils.isEmpty(picture.getStatusMsg())) {
            Dialog.showWithoutCancel(picture.getStatusMsg());
        }
    }

    public final Object execute(CallbackContext context, TransferListener listener) throws IOException {
        switch (context.getCommandId()) {
        case 0: {
            // The client's current profile is changed only in its display name, sent, and then
            // saved locally, so the stored copy matches what was sent.
            Profile profile = SharedManager.ensureInitialized().getClient().getProfile();
            profile.setDisplayName((String) context.getParam1());
            SharedManager.ensureInitialized().getClient().updateProfile(0, profile);
            MyProfileDao.drainPending().save(profile);
            break;
        }
        case 1: {
            ImageContext picture = (ImageContext) context.getParam1();
            // A NullPointerException from the upload is rethrown as IOException, the declared
            // type; finally releases the picture whether the upload succeeds or fails.
            try {
                SharedService.getInstance().uploadPersonImage(AuthManager.getInstance().getUserId(),
                        picture.getPath(), listener);
            } catch (NullPointerException e) {
                throw new IOException(e.getMessage());
            } finally {
                picture.release();
            }
            // After the upload, the client's profile is saved again; the picture itself is not
            // stored here.
            MyProfileDao.drainPending().save(SharedManager.ensureInitialized().getClient().getProfile());
            break;
        }
        }
        // Both commands return null, and an unknown id does nothing.
        return null;
    }

    public final void onStart(CallbackContext context) {
        onNoUpdate();
    }

    /**
     * Exceptions and error results both go to InitialProfileSettingScreen.showError; a
     * TalkException goes to CommonUtils.handleError with the user ID, and a cancel is ignored.
     */
    public final void onError(Exception exception, CallbackContext context) {
        InitialProfileSettingScreen.showError(exception);
    }

    public final void onEvent(ErrorResult error, CallbackContext context) {
        InitialProfileSettingScreen.showError(error);
    }

    public final void onResponse(TalkException exception, CallbackContext context) {
        CommonUtils.handleError(AuthManager.getInstance().getUserId(), exception, null);
    }

    public final void onResult(CancelException exception, CallbackContext context) {
    }
}
