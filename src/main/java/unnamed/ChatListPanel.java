/*
 * Shows the chat list tab and keeps it in step with ChatCache. The cache's listeners fire
 * refreshEvent (2305) with a chat id, and refreshList either patches that row in place, reordering
 * it by last-updated time, or rebuilds every row via command 2301. An empty cache gets a single
 * placeholder cell, type 3 when no friends are counted and type 4 otherwise, and showingEmpty
 * makes each onReset rebuild. Context-menu commands 2302–2304 act on the selected row, and the
 * ChooseFriendScreen result opens a one-to-one chat or creates a room through request 2306.
 * Request results come back through onStart and the error callbacks.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class ChatListPanel extends ActiveScreen implements ResponseHandler, CellListener, TaskVisitor, ResultCallback {
    private MessageListScreen chatListView;
    /**
     * True while the model holds only the type 3 or 4 placeholder. It blocks in-place patching in
     * refreshList and forces a rebuild on each onReset.
     */
    private boolean showingEmpty = false;
    /**
     * Set when refreshList could not run because the screen was locked or the panel was detached.
     * It starts true so the first onReset builds the list.
     */
    private boolean needsRefresh = true;
    /**
     * Limits the non-touch selection of row 0 to after the first 2301.
     */
    private boolean firstLoad = true;
    /**
     * Registered with ChatCache listeners in the constructor and removed in onDestroy; visit reads
     * its data as the changed chat id.
     */
    private CallbackContext refreshEvent = new CallbackContext(2305, this);

    public ChatListPanel(Form parent) {
        super(parent);
        this.chatListView = new MessageListScreen();
        this.chatListView.setSelectionListener(this);
        this.chatListView.markLayoutDirty(1);
        this.setLayout(new BorderLayout());
        this.addConstrained("Center", this.chatListView);
        ChatCache.getInstance().getListeners().addListener(this.refreshEvent);
    }

    public final ListWidget getPanel() {
        return this.chatListView;
    }

    public final String getTitle() {
        return LocalizedStrings.getString(2);
    }

    public final void onShow() {
        this.chatListView.setScrollable(true);
        this.chatListView.setFocusable(true);
        this.chatListView.setSelectable(true);
        this.chatListView.setPointerBlocked(false);
    }

    public final void onPause() {
    }

    public final void onResume() {
        this.chatListView.getListener().showCells();
    }

    /**
     * The soft key posts 2300, which opens the menu without the list-only path. A rebuild runs
     * when one is pending or the placeholder is showing, so a later friend count can switch the
     * placeholder type.
     */
    public final void onReset() {
        CallbackContext menuEvent = new CallbackContext(2300, this);
        this.getScreen().getSoftKeyBar().addItem(AppConfig.optionsLabel, menuEvent);
        if (this.needsRefresh || this.showingEmpty) {
            this.needsRefresh = false;
            this.refreshList((String) null);
        }

        if (!AppConfig.touchScreen) {
            this.chatListView.requestFocus();
        }
    }

    public final void onItemLongPressed(int key) {
        this.showContextMenu(true);
    }

    public final void onMessageClicked() {
    }

    /**
     * Handles only the placeholder cells: type 3 pushes the invite screen and type 4 opens the
     * chat creation dialog with empty text. Chat rows are ignored here.
     */
    public final void cellSelected(Cell cell, int index, int x, int y) {
        switch (cell.getIndex()) {
            case 3:
                ScreenManager.getInstance().push(new InviteLocalContactScreen());
                break;
            case 4:
                this.showCreateChatDialog("");
        }

    }

    public final void onItemSelected(Cell cell, int index) {
    }

    public final void notifyChanged() {
    }

    public final void onDestroy() {
        ChatCache.getInstance().getListeners().removeListener(this.refreshEvent);
    }

    /**
     * 2302 is always listed, and visit decides whether it opens the selected row or the new-chat
     * dialog. 2303 needs a selected row that is not a placeholder (type 3 or 4).
     */
    private void showContextMenu(boolean fromList) {
        boolean hasSelection = this.chatListView.isSelected();
        Cell selected = this.chatListView.getSelectedItem();
        this.chatListView.clearFlingState();
        ContextMenu menu = ContextMenu.getInstance();
        menu.setActionListener(this);
        menu.addItem(LocalizedStrings.getString(118), 2302);
        if (hasSelection && selected != null && selected.getIndex() != 4 && selected.getIndex() != 3) {
            menu.addItem(LocalizedStrings.getString(117), 2303);
        }

        // The preview (2304) is offered on non-touch devices only when a URL exists. Type 1 rows
        // look it up with true and type 0 rows with false; other types never get it.
        if (!AppConfig.touchScreen && hasSelection && selected != null) {
            String imageUrl = "";
            if (selected.getIndex() == 1) {
                imageUrl = ProfileImageManager.getInstance().getProfileImageUrl(selected.getText(), true);
            } else if (selected.getIndex() == 0) {
                imageUrl = ProfileImageManager.getInstance().getProfileImageUrl(selected.getText(), false);
            }

            if (!CommonUtils.isEmpty(imageUrl)) {
                menu.addItem(LocalizedStrings.getString(211), 2304);
            }
        }

        if (!fromList) {
            LineApplication.getInstance().getMainScreen().populateContextMenu(menu);
        }

        menu.show();
    }

    public final Object execute(CallbackContext task, TransferListener listener) {
        return null;
    }

    /**
     * On success, 2306 opens the created room and hides the progress screen passed as param1, and
     * 2307 and 2308 rebuild the list.
     */
    public final void onStart(CallbackContext task) {
        switch (task.getCommandId()) {
            case 2306:
                Room room;
                if ((room = (Room) task.getData()) != null) {
                    ChatScreen.showChat(room.getMid(), null, false);
                    ((UIBlockingScreen) task.getParam1()).hide();
                }
                break;
            case 2307:
            case 2308:
                this.refreshList((String) null);
        }

    }

    /**
     * For talk errors, 2306 hides the progress screen and shows an error dialog. 2307 handles only
     * ResultCode.VALUE_9, by deleting the chat and its cache subdirectory locally, keyed by title,
     * and rebuilding. 2308 shows the error dialog.
     */
    public final void onResponse(TalkException error, CallbackContext task) {
        RequestFactory.noopHandler.onError(error, task);
        switch (task.getCommandId()) {
            case 2306:
                ((UIBlockingScreen) task.getParam1()).hide();
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
                break;
            case 2307:
                if (error != null && error.getCode() == ResultCode.VALUE_9) {
                    ChatDto chat = (ChatDto) task.getParam1();
                    ChatManager.getInstance();
                    ChatManager.deleteChat(chat.getTitle());
                    CacheManager.deleteSubDir(chat.getTitle());
                    this.refreshList((String) null);
                }
                break;
            case 2308:
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
        }

    }

    /**
     * Handles 2306 as onResponse does, but 2307 here shows the error dialog instead of deleting
     * locally.
     */
    public final void onEvent(ErrorResult error, CallbackContext task) {
        RequestFactory.noopHandler.onError(error, task);
        switch (task.getCommandId()) {
            case 2306:
                ((UIBlockingScreen) task.getParam1()).hide();
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
                break;
            case 2307:
            case 2308:
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
        }

    }

    /**
     * Same per-command handling as onEvent, for exceptions raised while a request ran.
     */
    public final void onError(Exception error, CallbackContext task) {
        RequestFactory.noopHandler.onError(error, task);
        switch (task.getCommandId()) {
            case 2306:
                ((UIBlockingScreen) task.getParam1()).hide();
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
                break;
            case 2307:
            case 2308:
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
        }

    }

    public final void onResult(CancelException error, CallbackContext task) {
        RequestFactory.noopHandler.onResult(error, task);
    }

    /**
     * Opens ChooseFriendScreen with an empty exclusion set and initialText prefilled; the
     * selection comes back through onResult(Vector, ObjectSet).
     */
    public final void showCreateChatDialog(String initialText) {
        ObjectSet excluded = new ObjectSet();
        ChooseFriendScreen screen;
        (screen = new ChooseFriendScreen(LocalizedStrings.getString(135), LocalizedStrings.getString(136), excluded, 1000000000, "", initialText, this)).show();
    }

    /**
     * An empty selection does nothing, and a single id opens that chat directly without a request.
     * For example, picking two friends creates the progress screen and sends 2306 with both ids;
     * onStart or an error callback later hides it.
     */
    public final void onResult(Vector mids, ObjectSet selection) {
        if (mids.size() > 0) {
            if (mids.size() == 1) {
                String mid = (String) mids.elementAt(0);
                ChatScreen.showChat(mid, null, false);
                return;
            }

            UIBlockingScreen progress = UIBlockingScreen.create(LocalizedStrings.getString(26));
            CallbackContext request = new CallbackContext();
            request.setCommandId(2306);
            request.setParam1(progress);
            SendRequestHandler handler = SendRequestHandler.getInstance();
            handler.sendListRequest(0, mids, request, this);
        }
    }

    /**
     * With a chat id and real rows showing, patches that one row. Otherwise, or when the id is no
     * longer cached, it snapshots all chats and rebuilds through 2301, dispatched via
     * MessageSender. A locked screen or detached panel only sets needsRefresh for the next
     * onReset.
     */
    public final void refreshList(String chatId) {
        if (this.getScreen().isLocked() || this.getParent() == null) {
            this.needsRefresh = true;
            return;
        }

        // a single chat changed: update its row in place
        if (!this.showingEmpty && !CommonUtils.isEmpty(chatId)) {
            ChatDto chat;
            if ((chat = ChatCache.getInstance().getChat(chatId)) == null) {
                this.refreshList((String) null);
                return;
            }

            // Holds the same monitor as the synchronized findChatRow. The finally block clears
            // showingEmpty and ends the batch on every return path, including the early ones.
            synchronized (this) {
                try {
                    this.chatListView.beginBatchUpdate();
                    CellModel model;
                    if ((model = this.chatListView.getModel()) == null) {
                        return;
                    }

                    ChatListItem row;
                    // A chat with no row yet is inserted at the top without comparing times.
                    if ((row = this.findChatRow(chat)) == null) {
                        row = this.createChatRow(chat);
                        model.insertCell(row, 0);
                        return;
                    }

                    // Searches above the chat's own row for the first row whose last update is not
                    // newer. With rows at times 50 and 40, where the chat at 40 is now at 60,
                    // index 0 has 50 <= 60, so the row moves to 0. If the chat is at 45 instead,
                    // index 0 is newer and index 1 is the chat itself, so the loop ends with -1
                    // and the row stays.
                    int targetIndex = -1;

                    for (int index = 0; index < this.chatListView.getSize(); ++index) {
                        ChatDto current;
                        ChatListItem currentRow;
                        if ((current = (currentRow = (ChatListItem) model.getCell(index)).getChat()) != null) {
                            if (current.getTitle().equals(chat.getTitle())) {
                                break;
                            }

                            if (current.getLastUpdated().getTime() <= chat.getLastUpdated().getTime()) {
                                targetIndex = index;
                                break;
                            }
                        }
                    }

                    if (targetIndex >= 0 && targetIndex != row.getLayoutIndex()) {
                        model.moveCell(row, targetIndex);
                    }

                    // The row's data is replaced after the move check, whether or not it moved.
                    row.setChat(chat);
                    return;
                } finally {
                    this.showingEmpty = false;
                    this.chatListView.endBatchUpdate();
                }
            }
        }

        Vector chats = ChatCache.getInstance().getAllChats();
        CallbackContext updateTask;
        (updateTask = new CallbackContext(2301, this)).setParam1(chats);
        MessageSender.dispatchContext("ChatListPanel::updateListView", updateTask, false);
    }

    /**
     * Linear search by getTitle, which serves as the chat key throughout this class. Returns null
     * when there is no model or no match.
     */
    private synchronized ChatListItem findChatRow(ChatDto chat) {
        CellModel model;
        if ((model = this.chatListView.getModel()) == null) {
            return null;
        }

        for (int index = 0; index < this.chatListView.getSize(); ++index) {
            ChatListItem row;
            ChatDto current;
            if ((current = (row = (ChatListItem) model.getCell(index)).getChat()) != null && current.getTitle().equals(chat.getTitle())) {
                return row;
            }
        }

        return null;
    }

    /**
     * Picks the row class by chat type: 3 gives GroupChatListItem, 2 gives ChatMemberListItem, and
     * any other type gives OneOnOneChatListItem.
     */
    private ChatListItem createChatRow(ChatDto chat) {
        ChatListItem row;
        if (chat.getType() == 3) {
            row = new GroupChatListItem(this.chatListView, chat);
        } else if (chat.getType() == 2) {
            row = new ChatMemberListItem(this.chatListView, chat);
        } else {
            row = new OneOnOneChatListItem(this.chatListView, chat);
        }

        return row;
    }

    public final void visit(CallbackContext task) {
        switch (task.getCommandId()) {
            case 2300:
                this.showContextMenu(false);
                break;
            case 2301: {
                Vector chats = (Vector) task.getParam1();
                try {
                    // Rows keep the order ChatCache returned; no sorting happens here.
                    ItemList rows = new ItemList();

                    for (int index = 0; index < chats.size(); ++index) {
                        ChatListItem row = this.createChatRow((ChatDto) chats.elementAt(index));
                        rows.appendCell(row);
                    }

                    this.chatListView.setModel(rows);
                    // With no chats, the empty model is swapped for one placeholder. Friends are
                    // counted from the primary tab's favorites first, and from ContactDao only
                    // when that count is 0 or less. No friends gives type 3, otherwise type 4.
                    if (chats.size() == 0) {
                        this.chatListView.invalidateLayout(true);
                        ItemList emptyRows = new ItemList();
                        FriendListPanel friendListPanel = LineApplication.getInstance().getMainScreen().getPrimaryTab();
                        int friendCount = friendListPanel.countFavorites();
                        if (friendCount <= 0) {
                            ContactDao.drainPending();
                            friendCount = ContactDao.countSearchResults("", null, false);
                        }

                        boolean hasFriends = friendCount > 0;
                        if (!hasFriends) {
                            emptyRows.appendCell(new Cell(this.chatListView, 3));
                        } else {
                            emptyRows.appendCell(new Cell(this.chatListView, 4));
                        }

                        this.showingEmpty = true;
                        this.chatListView.setModel(emptyRows);
                    } else {
                        this.showingEmpty = false;
                    }
                } finally {
                    // The finally block runs even if row creation throws, so the first-load
                    // selection still happens once.
                    if (!AppConfig.touchScreen && this.firstLoad) {
                        this.chatListView.selectIndex(0);
                        this.firstLoad = false;
                    }

                }
                break;
            }
            case 2305:
                // The event data is the changed chat id; an empty id falls through to a full
                // rebuild.
                this.refreshList((String) task.getData());
                break;
            // 2302–2304 all need a selected cell; with none selected, the command is dropped.
            default: {
                boolean hasSelection = this.chatListView.isSelected();
                Cell selected;
                if ((selected = this.chatListView.getSelectedItem()) != null) {
                    switch (task.getCommandId()) {
                        case 2302:
                            // With a chat row selected, 2302 re-inits it and forwards it to its
                            // list's selection listener as if it were chosen. Otherwise, for
                            // example when a placeholder is selected, it opens the new-chat
                            // dialog.
                            if (hasSelection && selected instanceof ChatListItem) {
                                ChatListItem row = (ChatListItem) selected;
                                int index = row.getLayoutIndex();
                                row.init();
                                ListWidget owner;
                                CellListener listener;
                                if ((owner = row.getParent()) != null && (listener = owner.getSelectionListener()) != null) {
                                    listener.onItemSelected(row, index);
                                }
                                return;
                            }
                            this.showCreateChatDialog("");
                            return;
                        case 2303: {
                            Cell focused;
                            ChatListItem row;
                            ChatDto chat;
                            // Deleting needs a ChatListItem, a confirmed dialog and chat data.
                            // Type 2 chats send request 2307 keyed by title. Other chats go
                            // through SendJobWorker as job 1, carrying the 2308 request, this
                            // handler, 0, the title and the last server id from ChatHistoryDao.
                            if ((row = (focused = this.chatListView.getSelectedItem()) instanceof ChatListItem ? (ChatListItem) focused : null) != null
                                    && Dialog.showMessage(LocalizedStrings.getString(116)) && (chat = row.getChat()) != null) {
                                if (chat.getType() == 2) {
                                    CallbackContext request = new CallbackContext();
                                    request.setCommandId(2307);
                                    request.setParam1(chat);
                                    SendRequestHandler.getInstance().sendTextRequest(0, chat.getTitle(), request, this);
                                    return;
                                }

                                ChatManager.getInstance();
                                String chatTitle = chat.getTitle();
                                String lastServerId = ChatHistoryDao.getInstance().getLastServerId(chatTitle);
                                CallbackContext request;
                                (request = new CallbackContext()).setCommandId(2308);
                                SendRequestHandler handler = SendRequestHandler.getInstance();
                                String targetId = chat.getTitle();
                                CallbackContext job;
                                (job = new CallbackContext(1)).setParam1(request);
                                job.setParam2(this);
                                job.setParam3(new Integer(0));
                                job.setParam4(targetId);
                                job.setParam5(lastServerId);
                                SendJobWorker.getInstance().send(NoOpListener.INSTANCE, job, handler);
                            }
                            break;
                        }
                        case 2304:
                            // The flag is true for type 1 rows, matching the URL lookup in
                            // showContextMenu.
                            ProfileImageManager.getInstance().downloadPreview(selected.getText(), selected.getIndex() == 1);
                            return;
                        default:
                            break;
                    }
                }
                return;
            }
        }

    }
}
