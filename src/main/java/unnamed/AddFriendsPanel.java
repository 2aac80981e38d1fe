/*
 * Builds and maintains the add-friends tab, a grouped list with four groups. Group 0 holds one
 * locked search row, group 3 holds headerFold followed by official-account rows, group 2 holds
 * contact rows, and group 1 holds type-12 rows built from recommendations minus blocked ids. Four
 * DAO loggers fire updateEvent (2200), which visit turns into requestUpdateList. The read runs as
 * command 2201 through CrashLogListener.startOneShot, and its results come back as 2202, which
 * rebuilds the groups inside one batch update. Context-menu choices arrive as visit commands
 * 2203–2214, group invitation accept/reject run as talk-service calls 2212/2213 in execute, and
 * two fold states persist in AppSettings as a bit mask.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

/**
 * The interfaces split the work: visit dispatches this panel's own command ids, execute runs the
 * blocking invitation calls, the ResponseHandler methods forward to RequestFactory.noopHandler,
 * and the remaining callbacks react to fold and row events.
 */
public final class AddFriendsPanel extends ActiveScreen implements ResponseHandler, Listener, CellListener, TaskVisitor {
    private FriendListScreen listPanel;
    /**
     * Header of group 2, installed in onPause. Its expanded state is bit 2 of foldStatus, and
     * itemCountChanged gives it a label with a count.
     */
    private DividerListItem recommendedFold = null;
    /**
     * Header of group 1; its expanded state is bit 4 of foldStatus.
     */
    private DividerListItem contactsFold = null;
    /**
     * Inserted as the first row of group 3 rather than as a group header. Changing it opens
     * OfficialAccountScreen instead of updating fold status.
     */
    private DividerListItem headerFold = null;
    /**
     * Guards command 2201 so only one data read runs at a time; it is read and written under the
     * panel's monitor.
     */
    private boolean updating = false;
    /**
     * Set when a refresh is wanted but has not run yet, and consumed by onReset. It starts true so
     * the first onReset loads the list.
     */
    private boolean needsRefresh = true;
    /**
     * Cleared after the first 2202 on non-touch devices, so the initial jump of the selection to
     * index 0 happens once.
     */
    private boolean firstLoad = true;
    /**
     * Bit mask of fold states: 2 means recommendedFold is expanded and 4 means contactsFold is
     * expanded, so 6 means both. Loaded from the foldStatusForAddFriend setting with 0 as the
     * default.
     */
    private int foldStatus = 0;
    /**
     * True while 2202 reapplies saved fold states, so updateFoldStatus leaves foldStatus untouched
     * during that window.
     */
    private boolean foldStatusLocked = false;
    /**
     * Shared callback registered with four DAO loggers in the constructor and removed in
     * onDestroy; each event reaches visit as 2200. One instance is kept so that removeListener is
     * given the same object that was added.
     */
    private CallbackContext updateEvent = new CallbackContext(2200, this);

    public AddFriendsPanel(Form parent) {
        super(parent);
        this.listPanel = new FriendListScreen();
        this.listPanel.setSelectionListener(this);
        this.listPanel.setModel(new GroupListModel());
        this.listPanel.setItemLRUCacheSize(UiImages.defaultHeight);
        this.listPanel.fireItemClicked(AppConfig.touchScreen);
        this.listPanel.markLayoutDirty(1);
        this.setLayout(new BorderLayout());
        this.addConstrained("Center", this.listPanel);
        InvitedGroupSetDao.drainPending().getLogger().addListener(this.updateEvent);
        RecommendContactSetDao.getInstance().getLogger().addListener(this.updateEvent);
        RecommendOfficialContactSetDao.drainPending().getLogger().addListener(this.updateEvent);
        BlockedContactDao.drainPending().getLogger().addListener(this.updateEvent);
        AppSettings settings = AppSettings.getInstance();
        // A missing setting yields "0", so no fold bit is set and 2202 will deselect both folds.
        this.foldStatus = CommonUtils.parseIntOrDefault(settings.get("foldStatusForAddFriend", "0"), 0);
        this.setScrollableY(false);
    }

    public final ListWidget getPanel() {
        return this.listPanel;
    }

    public final String getTitle() {
        return LocalizedStrings.getString(4);
    }

    public final void onShow() {
        this.listPanel.setScrollable(true);
        this.listPanel.setFocusable(true);
        this.listPanel.setSelectable(true);
        this.listPanel.setPointerBlocked(false);
    }

    /**
     * Creates the three folds lazily on the first call and installs headers only for groups the
     * model lacks, so repeated calls reuse the same fold objects. Groups 0 and 3 get a null
     * header; headerFold instead becomes the first row of group 3 via addHeaderRows. The method
     * ends by asking the official-account refresher to refresh if due.
     */
    public final void onPause() {
        FriendListScreen listPanel = this.listPanel;
        GroupListModel model = (GroupListModel) listPanel.getModel();
        if (this.headerFold == null) {
            this.headerFold = new DividerListItem(this.listPanel, 5, this);
            this.headerFold.setDisplayName(LocalizedStrings.getString(273));
        }

        if (this.recommendedFold == null) {
            this.recommendedFold = new DividerListItem(this.listPanel, this);
        }

        if (this.contactsFold == null) {
            this.contactsFold = new DividerListItem(this.listPanel, this);
        }

        if (!model.hasGroup(0)) {
            model.setGroupHeader(0, (SelectableItem) null);
        }

        if (!model.hasGroup(3)) {
            model.setGroupHeader(3, (SelectableItem) null);
        }

        if (!model.hasGroup(2)) {
            model.setGroupHeader(2, this.recommendedFold);
        }

        if (!model.hasGroup(1)) {
            model.setGroupHeader(1, this.contactsFold);
        }

        RecommendOfficialAccountSetRefresher.getInstance().refreshIfDue(false);
    }

    public final void onResume() {
        this.listPanel.getListener().showCells();
    }

    /**
     * A pending refresh runs once per set flag. If requestUpdateList cannot start, it sets the
     * flag again, so the next onReset retries. The options soft key posts 2203, which opens the
     * context menu with fromList false.
     */
    public final void onReset() {
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.requestUpdateList();
        }

        if (!AppConfig.touchScreen) {
            this.listPanel.requestFocus();
        }

        CallbackContext menuEvent = new CallbackContext(2203, this);
        this.getScreen().getSoftKeyBar().addItem(AppConfig.optionsLabel, menuEvent);
    }

    /**
     * Builds a menu from the selected row's type (getIndex). type stays -1 when no row is selected
     * or the list is not in selected state. Type 3 rows get accept and reject (2204/2205), and
     * types 0 and 12 get add entries. Each item carries the row's getText as data, which visit
     * reads back as param1.
     */
    private void showContextMenu(boolean fromList) {
        Cell selected = this.listPanel.getSelectedItem();
        int type = -1;
        if (selected != null && this.listPanel.isSelected()) {
            type = selected.getIndex();
        }

        this.listPanel.clearFlingState();
        ContextMenu menu = ContextMenu.getInstance();
        menu.setActionListener(this);
        if (selected != null) {
            if (type == 3) {
                menu.addItemWithData(LocalizedStrings.getString(19), 2204, selected.getText());
                menu.addItemWithData(LocalizedStrings.getString(13), 2205, selected.getText());
            } else if (type == 0 || type == 12) {
                FriendListItem friend = (FriendListItem) selected;
                // a recommended friend (row type 12) is added or blocked; an official account
                // (type 0) goes through the buddy check first (2207)
                if (type == 12) {
                    menu.addItemWithValues(LocalizedStrings.getString(4), 2206, selected.getText(), friend.getDisplayText());
                    menu.addItemWithData(LocalizedStrings.getString(6), 2208, selected.getText());
                } else {
                    menu.addItemWithValues(LocalizedStrings.getString(4), 2207, selected.getText(), friend.getDisplayText());
                }
            }
        }

        // Invite (2209) and search (2210) are offered for types 9, 10, 4 and 5, or from the soft
        // key when no row type was found. For example, a long press with nothing selected
        // (fromList true, type -1) adds neither.
        if ((type < 0 && !fromList || type == 9 || type == 10 || type == 4 || type == 5)) {
            menu.addItem(LocalizedStrings.getString(18), 2209);
            menu.addItem(LocalizedStrings.getString(44), 2210);
        }

        // The profile-image preview is offered only on non-touch devices and only when a URL
        // exists. param2 is true for type 3 rows, matching the flag used for the URL lookup.
        if (selected != null && !AppConfig.touchScreen) {
            String imageUrl = "";
            if (type == 3) {
                imageUrl = ProfileImageManager.getInstance().getProfileImageUrl(selected.getText(), true);
            } else if (type == 0 || type == 12) {
                imageUrl = ProfileImageManager.getInstance().getProfileImageUrl(selected.getText(), false);
            }

            if (!CommonUtils.isEmpty(imageUrl)) {
                menu.addItemWithValues(LocalizedStrings.getString(211), 2211, selected.getText(), new Boolean(type == 3));
            }
        }

        if (selected != null && jp.quatenex.line.s40.AppSettings.debugMenuEnabled) {
            menu.addItemWithData("Add All Friends for Dev", 2214, selected.getText());
        }

        // Only the soft-key path appends the main screen's own entries.
        if (!fromList) {
            LineApplication.getInstance().getMainScreen().populateContextMenu(menu);
        }

        menu.show();
    }

    /**
     * Listeners are always removed, but the fold mask is saved only when all three folds exist,
     * which needs a prior onPause; otherwise the stored setting is left as it was. For example,
     * with both folds expanded it saves "6".
     */
    public final void onDestroy() {
        InvitedGroupSetDao.drainPending().getLogger().removeListener(this.updateEvent);
        RecommendContactSetDao.getInstance().getLogger().removeListener(this.updateEvent);
        RecommendOfficialContactSetDao.drainPending().getLogger().removeListener(this.updateEvent);
        BlockedContactDao.drainPending().getLogger().removeListener(this.updateEvent);
        if (this.headerFold == null || this.recommendedFold == null || this.contactsFold == null) {
            return;
        }

        this.updateFoldStatus();
        AppSettings settings = AppSettings.getInstance();
        settings.put("foldStatusForAddFriend", "" + this.foldStatus);
    }

    /**
     * Recomputes the mask from scratch. An expanded recommendedFold gives 2 and an expanded
     * contactsFold adds 4; for example, only contactsFold expanded gives 0 | 4 = 4, and both
     * expanded give 6.
     */
    private void updateFoldStatus() {
        // fold states are being restored, don't overwrite the saved value
        if (this.foldStatusLocked) {
            return;
        }

        int status = 0;
        if (this.recommendedFold != null && this.recommendedFold.isExpanded()) {
            status = 2;
        }

        if (this.contactsFold != null && this.contactsFold.isExpanded()) {
            status |= 4;
        }

        this.foldStatus = status;
    }

    /**
     * Replaces group 1 with one type-12 FriendListItem per id, in the set's enumeration order.
     * Returns the row count, which is 0 for an empty set.
     */
    private int addRecommendedRows(ObjectSet ids) {
        GroupListModel model = (GroupListModel) this.listPanel.getModel();
        Vector rows = new Vector();
        Enumeration it = ids.elements();

        while (it.hasMoreElements()) {
            String mid = (String) it.nextElement();
            FriendListItem item = new FriendListItem(this.listPanel, 12, mid);
            item.load(false);
            rows.addElement(item);
        }

        model.setGroupItems(1, rows, true);
        return rows.size();
    }

    /**
     * Replaces group 2 with one GroupListItem per contact id, in vector order, and returns how
     * many were added.
     */
    private int addContactRows(Vector ids) {
        GroupListModel model = (GroupListModel) this.listPanel.getModel();
        Vector rows = new Vector();
        Enumeration it = ids.elements();

        while (it.hasMoreElements()) {
            String mid = (String) it.nextElement();
            GroupListItem item = new GroupListItem(this.listPanel, mid);
            item.reload(false);
            rows.addElement(item);
        }

        model.setGroupItems(2, rows, true);
        return rows.size();
    }

    /**
     * Replaces group 3 with headerFold followed by one FriendListItem per id. The returned count
     * is therefore the id count plus one and never below 1, which 2202 relies on when it tests
     * totalCount <= 1.
     */
    private int addHeaderRows(ObjectSet ids) {
        GroupListModel model = (GroupListModel) this.listPanel.getModel();
        Vector rows = new Vector();
        rows.addElement(this.headerFold);
        Enumeration it = ids.elements();

        while (it.hasMoreElements()) {
            String mid = (String) it.nextElement();
            FriendListItem item = new FriendListItem(this.listPanel, mid);
            item.load(false);
            rows.addElement(item);
        }

        model.setGroupItems(3, rows, true);
        return rows.size();
    }

    /**
     * When the screen is busy or the panel is not in its screen, needsRefresh stays set and the next
     * onReset retries. Otherwise the data is collected as command 2201.
     */
    private void requestUpdateList() {
        if (this.getScreen().isLocked() || this.getParent() == null) {
            this.needsRefresh = true;
            return;
        }

        // The empty text is set before the read starts, so an empty list shows it until 2202 fills
        // the groups.
        this.listPanel.setEmptyText(LocalizedStrings.getString(26) + "...");
        CallbackContext loadTask = new CallbackContext(2201, this);
        CrashLogListener.getInstance().startOneShot("AddFriendsListPanel::requestUpdateListFromDao", loadTask);
    }

    /**
     * Only marks needsRefresh; the reload itself waits for the next onReset.
     */
    public final void resetList() {
        this.listPanel.selectIndex(0);
        this.listPanel.resetLayout();
        this.needsRefresh = true;
    }

    /**
     * item is cast to DividerListItem, so callers must pass a fold. recommendedFold and
     * contactsFold get their localized label plus the count, so a count of 3 appends " (3)". Any
     * other fold, such as headerFold, keeps its name.
     */
    public final void itemCountChanged(SelectableItem item, int count) {
        DividerListItem fold = (DividerListItem) item;
        if (fold == this.recommendedFold) {
            fold.setDisplayName(LocalizedStrings.getString(51) + " (" + count + ")");
        } else if (fold == this.contactsFold) {
            fold.setDisplayName(LocalizedStrings.getString(52) + " (" + count + ")");
        }
    }

    /**
     * headerFold acts as a link to OfficialAccountScreen. A change to any other fold is recorded
     * in foldStatus unless the restore lock is set.
     */
    public final void onChanged(SelectableItem item) {
        DividerListItem fold = (DividerListItem) item;
        if (fold == this.headerFold) {
            OfficialAccountScreen screen = new OfficialAccountScreen();
            screen.show();
        } else {
            this.updateFoldStatus();
        }

    }

    public final void onItemLongPressed(int key) {
        this.showContextMenu(true);
    }

    public final void onMessageClicked() {

    }

    public final void notifyChanged() {

    }

    /**
     * Only the SpaceListItem placeholder reacts here, by opening the invite screen; 2202 appends
     * that placeholder when the list holds nothing beyond headerFold.
     */
    public final void cellSelected(Cell cell, int index, int x, int y) {
        if (cell instanceof SpaceListItem) {
            new InviteLocalContactScreen().show();
        }

    }

    /**
     * SettingListItem is the locked search row built in 2202 and opens search by ID. Friend and
     * group rows open the same context menu as a long press.
     */
    public final void onItemSelected(Cell cell, int index) {
        if (cell instanceof SettingListItem) {
            SearchFriendByIdScreen screen = new SearchFriendByIdScreen();
            screen.show();
        } else if (cell instanceof FriendListItem) {
            this.showContextMenu(true);
        } else if (cell instanceof GroupListItem) {
            this.showContextMenu(true);
        } else if (cell instanceof SpaceListItem) {
            // the invite placeholder has no label of its own, so its select comes here
            this.cellSelected(cell, index, 0, 0);
        }

    }

    /**
     * Runs the blocking work for requests built in visit 2204/2205, with the group id in param1.
     * Each case sends the call and then waits for its reply before refreshing cached contact sets;
     * accepting also refreshes favorites. Other ids do nothing, and the result is always null.
     */
    public final Object execute(CallbackContext task, TransferListener listener) {
        switch (task.getCommandId()) {
            case 2212: {
                String groupId = (String) task.getParam1();
                TalkServiceClient client = SharedManager.ensureInitialized().getClient();
                client.sendAcceptGroupInvitation(0, groupId);
                client.receiveAcceptGroupInvitation();
                BlockedListLoader.getInstance().fetchContactSet();
                FavoriteListLoader.getInstance().fetchContactSet();
                break;
            }
            case 2213: {
                String groupId = (String) task.getParam1();
                TalkServiceClient client = SharedManager.ensureInitialized().getClient();
                client.sendRejectGroupInvitation(0, groupId);
                client.receiveRejectGroupInvitation();
                BlockedListLoader.getInstance().fetchContactSet();
                break;
            }
        }

        return null;
    }

    public final void onStart(CallbackContext task) {
    }

    /**
     * Every response callback forwards to the matching RequestFactory.noopHandler method, so
     * invitation results get no panel-specific handling.
     */
    public final void onResponse(TalkException error, CallbackContext task) {
        RequestFactory.noopHandler.onResponse(error, task);
    }

    public final void onEvent(ErrorResult error, CallbackContext task) {
        RequestFactory.noopHandler.onEvent(error, task);
    }

    public final void onError(Exception error, CallbackContext task) {
        RequestFactory.noopHandler.onError(error, task);
    }

    public final void onResult(CancelException error, CallbackContext task) {
        RequestFactory.noopHandler.onResult(error, task);
    }

    /**
     * Single entry point for this panel's command ids: 2200 comes from DAO events and 2201/2202
     * are the two halves of a list load. 2203 comes from the soft key, and 2204–2214 come from
     * context-menu items whose param1/param2 carry the values given to
     * addItemWithData/addItemWithValues.
     */
    public final void visit(CallbackContext task) {
        switch (task.getCommandId()) {
            case 2200:
                // needsRefresh is left true whether or not the load starts, so the next onReset
                // also reloads.
                this.needsRefresh = true;
                this.requestUpdateList();
                break;
            case 2201: {
                // A second 2201 arriving while one is running returns at once instead of queuing.
                // The finally block releases the flag even if a DAO read throws.
                synchronized (this) {
                    if (this.updating) {
                        return;
                    }
                    this.updating = true;
                }

                // collect the list contents and hand them back as 2202
                try {
                    ObjectSet officialIds = RecommendOfficialContactSetDao.drainPending().readSet();
                    Vector contactIds = ContactFinder.listAllContacts();
                    ObjectSet recommendedIds = RecommendContactSetDao.getInstance().readSet();
                    ObjectSet blockedIds = BlockedContactDao.drainPending().getBlockedIds();
                    // Blocked ids are dropped from recommendations; for example, recommended {a,
                    // b, c} with blocked {b} leaves {a, c}. Official ids and contacts pass through
                    // unfiltered.
                    ObjectSet visibleRecommendedIds = new ObjectSet();
                    Enumeration it = recommendedIds.elements();

                    while (it.hasMoreElements()) {
                        String mid = (String) it.nextElement();
                        if (!blockedIds.contains(mid)) {
                            visibleRecommendedIds.add(mid);
                        }
                    }

                    CallbackContext result = new CallbackContext(2202, this);
                    result.setParam1(officialIds);
                    result.setParam2(contactIds);
                    result.setParam3(visibleRecommendedIds);
                    MessageSender.dispatchContext("AddFriendsListPanel::requestUpdateListFromDaoEventOccur", result, true);
                } finally {
                    synchronized (this) {
                        this.updating = false;
                    }
                }

                return;
            }
            case 2202: {
                ObjectSet officialIds = (ObjectSet) task.getParam1();
                Vector contactIds = (Vector) task.getParam2();
                ObjectSet recommendedIds = (ObjectSet) task.getParam3();
                // All group changes happen between beginBatchUpdate and endBatchUpdate.
                // endBatchUpdate sits in finally, so it also runs after the early return and on
                // exceptions.
                this.listPanel.beginBatchUpdate();

                try {
                    GroupListModel model = (GroupListModel) this.listPanel.getModel();
                    // The default group is removed and group 0 is rebuilt with a single locked
                    // search row on every load, so repeated loads do not stack rows.
                    model.removeGroup(GroupListModel.defaultGroupId);
                    GroupListModel settingsModel = (GroupListModel) this.listPanel.getModel();
                    Vector settingRows = new Vector();
                    SettingListItem searchItem = new SettingListItem(this.listPanel, 8, LocalizedStrings.getString(44), true, 1);
                    searchItem.markLocked(true);
                    settingRows.addElement(searchItem);
                    settingsModel.setGroupItems(0, settingRows, true);
                    // The counts are cumulative, and headerCount is at least 1 because of
                    // headerFold. With no official ids, contacts or recommendations the total is 1
                    // + 0 + 0 = 1, so the invite placeholder is appended; one contact makes it 2,
                    // and no placeholder is added.
                    int headerCount = 0 + this.addHeaderRows(officialIds);
                    int contactCount = headerCount + this.addContactRows(contactIds);
                    int totalCount = contactCount + this.addRecommendedRows(recommendedIds);
                    if (totalCount <= 1) {
                        model.appendCell(new SpaceListItem(this.listPanel));
                    }

                    InvitationDao.getInstance().markRecognitionTime();
                    // Saved fold states are applied under the lock so updateFoldStatus cannot
                    // overwrite foldStatus mid-restore. For example, foldStatus 4 selects
                    // contactsFold and deselects recommendedFold.
                    this.foldStatusLocked = true;
                    if (this.recommendedFold != null) {
                        this.recommendedFold.setSelected((this.foldStatus & 2) == 2);
                    }

                    if (this.contactsFold != null) {
                        this.contactsFold.setSelected((this.foldStatus & 4) == 4);
                    }

                    this.foldStatusLocked = false;
                    return;
                } finally {
                    // On non-touch devices the first load puts the selection on row 0; later loads
                    // keep the current position.
                    if (!AppConfig.touchScreen && this.firstLoad) {
                        this.listPanel.selectIndex(0);
                        this.firstLoad = false;
                    }

                    this.listPanel.endBatchUpdate();
                }
            }
            case 2203:
                this.showContextMenu(false);
                break;
            // Accept (2204) and reject (2205) only wrap the group id in a 2212/2213 request; the
            // blocking calls run in execute.
            case 2204: {
                String groupId = (String) task.getParam1();
                CallbackContext request = new CallbackContext(2212);
                request.setParam1(groupId);
                RequestFactory.createDefaultRequest(request, this);
                break;
            }
            case 2205: {
                String groupId = (String) task.getParam1();
                CallbackContext request = new CallbackContext(2213);
                request.setParam1(groupId);
                RequestFactory.createDefaultRequest(request, this);
                break;
            }
            // 2206 and 2207 receive the row text and display text from addItemWithValues and queue
            // a contact change with them.
            case 2206:
                ContactTasks.queueMemoChange((String) task.getParam1(), (String) task.getParam2(), false, null);
                break;
            case 2207:
                ContactTasks.queueNameChange((String) task.getParam1(), (String) task.getParam2(), false, null);
                break;
            // Looks up the contact so its title goes with the remove request; an id with no
            // contact sends an empty title.
            case 2208: {
                String mid = (String) task.getParam1();
                StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(mid, null);
                ContactTasks.queueRemoveRequest(mid, contact != null ? contact.getTitle() : "");
                break;
            }
            case 2209:
                new InviteLocalContactScreen().show();
                break;
            case 2210:
                ScreenManager.getInstance().push(new SearchFriendByIdScreen());
                break;
            // param2 is the Boolean set in showContextMenu, true for type 3 rows.
            case 2211:
                ProfileImageManager.getInstance().downloadPreview((String) task.getParam1(), ((Boolean) task.getParam2()).booleanValue());
                break;
            // Collects getText of every cell whose getIndex is 0 across the whole model, not just
            // the selection, and queues one batch update. Nothing is queued when no cell matches.
            case 2214: {
                Vector mids = new Vector();
                GroupListModel model = (GroupListModel) this.listPanel.getModel();
                int index = 0;

                while (index < model.getItemCount()) {
                    Cell cell;
                    if ((cell = model.getCell(index)) != null && cell.getIndex() == 0) {
                        mids.addElement(cell.getText());
                    }

                    ++index;
                }

                if (mids.size() > 0) {
                    ContactTasks.queueBatchUpdate(mids, false, null);
                }
                break;
            }
        }

    }

}
