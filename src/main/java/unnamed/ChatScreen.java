/*
 * Runs one chat conversation screen: it holds the open ChatDto, fills a list model with message
 * rows built from stored history pages and from ChatCache's pending messages, and offers text,
 * sticker, picture and voice input plus an options menu. One static instance is shared: showChat
 * either starts a background SessionStarter when none exists or swaps the chat on the existing
 * screen through loadChat. onRefreshChanged(true) builds the input row and overlay resources and
 * registers listeners, and onDetachHook undoes all of it, so the two must stay paired. Callback
 * contexts with ids 2900 to 2917 and menu ids 3000 to 3022 arrive in visit and handleMenuCommand.
 * Work that must reach the event thread is posted as commands 3200 to 3207 and handled in
 * handleCommand.
 */
package unnamed;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.BackgroundTasks;
import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;
import jp.quatenex.line.s40.database.dao.model.StickerDto;

public class ChatScreen extends Form
    implements ResponseHandler, CellListener,
    ChatMessageCallback, TaskVisitor, MediaStateListener,
    RecordListener, MessageCallback, StatusReporter,
    ProfileImageCallback, ResultCallback, TextInputListener {

    /**
     * Monitor taken whenever the messages model is replaced or filled, and when the paging cursor
     * and seenIds are reset. A full rebuild, an older-page load, a row deletion and a history
     * clear therefore never interleave their changes to the list.
     */
    private Object lock = new Object();

    private ChatDto chat;
    /**
     * Free heap in bytes, recorded by finishLoad after a full reload. It is 0 until then, and
     * checkMemory compares each request against it before it collects and measures again.
     */
    private long freeMemory;
    /**
     * Title controller for the open chat: it gets setChat on show and changeChat from
     * refreshChat(true), and is unregistered on detach and before a CSV export.
     */
    private ChatTitleController historyView;
    /**
     * Add and Block panel at the North edge. It is non-null only while updateHeaderBar has decided
     * to show it, and the focus chain built by switchInputMode depends on whether it is present.
     */
    private ConfirmButtonsPanel headerBar;
    /**
     * Row model behind messageList. Rebuilds and history clears replace it with a new ItemList
     * instead of emptying it, so code that reads it must use the field rather than keep an older
     * reference.
     */
    private ItemList messages;
    private ChatRoomScreen messageList;
    /**
     * The row the message menu was built for: its items act on that row, also when a refresh
     * (updateListViewOnEdt, run as the menu hides) has moved the list's selection meanwhile.
     */
    private MessageListItemModel menuItem;
    /**
     * Holds the active input row: switchInputMode removes inputBar or voiceBar and adds the other,
     * so at most one of them is in it at a time.
     */
    private Container bottomBar;
    private TextInputPanel inputBar;
    private VoiceInputRow voiceBar;
    /**
     * Set when reloadMessages is asked to run while the screen is inactive.
     * onRefreshChanged(false) clears it and runs a merge reload.
     */
    private boolean pendingRefresh;
    /**
     * One-shot request to jump to the newest row. It is set before sending text, pictures,
     * stickers or voice, and the next updateListViewOnEdt reads it and resets it to false.
     */
    private boolean autoScroll;
    /**
     * Set by Type26 and SentMessageSync events for the open chat. The next REVISION_UPDATE
     * consumes it to re-read the chat and mark it read once.
     */
    private boolean editing;
    /**
     * Maps a sender id to its avatar ImageContext. Every access except the read in visit goes
     * through methods synchronized on this screen.
     */
    private Hashtable groupCache;
    /**
     * Message ids already turned into rows by createItem. Loading an older page skips any id in
     * this set, so a message never gets a second row, and a full reload clears it.
     */
    private ObjectSet seenIds;
    /**
     * Paging cursor returned by the last getHistoryPage. The next older page is requested from
     * minIndex - 1, and -1 stands for reading from the newest message.
     */
    private int minIndex;
    /**
     * Unread count copied from the chat at the start of a full reload, before markUnreadAsRead
     * zeroes it in the cache. It sizes the first page and tells insertLoadMore where to put the
     * marker row.
     */
    private int unreadCount;
    /**
     * The single type 12 marker row above the first unread message, or null. While it is set,
     * insertLoadMore adds no second marker.
     */
    private MessageListItemModel loadMoreItem;
    private boolean voiceMode;
    /**
     * True when a pointer release during a recording fell outside the voice row. paintOverlay then
     * draws the label in red with text 269 instead of white with text 261, and startRecording
     * resets it to false.
     */
    private boolean recording;
    /**
     * Flag for the partner of a one-to-one chat, read from ContactDao by updateInputState. While
     * it is set, recording and the voice toggle menu item are withheld, and loadChat resets it for
     * a new chat.
     */
    private boolean hidden;

    /**
     * Sticker popup opened by toggleVoice and reused through showExisting on later calls.
     * onDetachHook hides it and drops it, so the next chat opens a fresh one.
     */
    private StickerPopUpScreen searchDialog;

    private NineSliceBackground voiceBackground;
    private NativeHandle font;
    private Image2 voiceIcon;
    private MultilineLabel voiceLabel;

    /**
     * Context with command 2910 given to the text row; visit sends its data as a text message.
     */
    private CallbackContext inputHandler;
    /**
     * Context with command 2912 given to both input rows; visit answers it with toggleVoice, which
     * opens the sticker popup.
     */
    private CallbackContext voiceHandler;
    /**
     * Created together with blockHandler by the first updateHeaderBar that shows the panel, and
     * then reused with new data and labels on every later call.
     */
    private CallbackContext addHandler;
    private CallbackContext blockHandler;

    /**
     * Registered with ChatCache's listeners while the screen is shown; command 2900 reloads avatar
     * information for a sender key that groupCache already holds.
     */
    private CallbackContext chatUpdateHandler;
    /**
     * Registered with the history writer while shown; command 2901 runs a merge reload when the
     * written chat id is the open chat.
     */
    private CallbackContext readHandler;

    /**
     * Re-entry guard for showChat. It stays set while a background SessionStarter is pending and
     * is cleared through resetShowing or at the end of a swap.
     */
    private static boolean showing;
    /**
     * Shared screen object. It is assigned under the class monitor in the constructor,
     * createInstance and onDetachHook, the same monitor the static synchronized methods hold.
     */
    private static ChatScreen instance;
    /**
     * Running offset for debug test sends, so successive batches number their messages without
     * repeating.
     */
    private static int testSendIndex;

    /**
     * Receives every row that insertItem or an older-page load adds. It is cleared on a rebuild
     * and when loadChat resets state.
     */
    private RecordList listener;

    /**
     * Builds the empty screen: the message list goes in the centre and the input container at the
     * bottom. No chat is loaded here, so loadChat must run before the screen is shown, because
     * most methods read chat without a null check.
     */
    public ChatScreen() {
        super(7);
        chat = null;
        freeMemory = 0L;
        historyView = null;
        headerBar = null;
        messages = new ItemList();
        messageList = null;
        bottomBar = null;
        inputBar = null;
        pendingRefresh = false;
        autoScroll = true;
        editing = false;
        groupCache = new Hashtable();
        seenIds = new ObjectSet();
        minIndex = -1;
        unreadCount = 0;
        loadMoreItem = null;
        voiceMode = false;
        recording = false;
        hidden = false;
        searchDialog = null;
        voiceBackground = null;
        font = null;
        voiceIcon = null;
        voiceLabel = null;
        inputHandler = new CallbackContext(2910, this);
        voiceHandler = new CallbackContext(2912, this);

        chatUpdateHandler = new CallbackContext(2900, this);
        readHandler = new CallbackContext(2901, this);

        addHandler = blockHandler = null;
        listener = new RecordList(this);
        // Publishes this object as the shared instance under the class monitor, so it cannot
        // interleave with createInstance or showChat.
        synchronized (ChatScreen.class) {
            ChatScreen.instance = this;
        }
        setLayout(new BorderLayout());
        setScrollableY(false);
        historyView = new ChatTitleController(this);
        messageList = new ChatRoomScreen();
        messageList.setModel(messages);
        messageList.disableSelection(false);
        messageList.setAlwaysSelectable(AppConfig.touchScreen);
        // Low-memory devices keep 10 cached rendered rows instead of 30. Rows outside the cache
        // are rebuilt when scrolled back into view.
        if (AppConfig.lowMemory) {
            messageList.setItemLRUCacheSize(10);
        } else {
            messageList.setItemLRUCacheSize(30);
        }
        messageList.disableAutoScroll(false);
        messageList.setSelectionListener((CellListener) this);
        bottomBar = new Container(new BoxLayout(2));
        this.addConstrained((Object) "Center", (Component) messageList);
        this.addConstrained((Object) "South", (Component) bottomBar);
        setCurrentItem(messageList);
        lockNavigation(true);
        setTitleBarVisible(true);
    }

    public final String getScreenName() {
        return "ChatScreen";
    }

    /**
     * Decides whether the text row may be edited. A one-to-one partner in the block list, or one
     * whose contact status is VALUE_2, only selects hint 133. Input is disabled when no member
     * other than this account has a ContactDao record, or when a type 3 chat is kicked out. A
     * disabled row is emptied, given the hint and forced back to text mode; an enabled one gets
     * hint 167. With three members who are not friends and none stored locally, the count stays 0
     * and input is disabled.
     */
    public final void updateInputState() {
        String hint = "";
        boolean partnerBlocked = false;
        // hidden is recomputed only for type 1 chats; for other types it keeps the value loadChat
        // reset it to.
        if (chat.getType() == 1) {
            String partnerId = chat.getChatId();
            hidden = ContactDao.drainPending().hasFlag(partnerId);
            ObjectSet blocklist = BlockedContactDao.drainPending().getBlockedIds();
            boolean blocked = blocklist.contains(partnerId);
            if (blocked) {
                partnerBlocked = true;
            } else {
                // A partner missing from the local store is looked up remotely. A failed lookup is
                // printed and the partner is then treated as not blocked.
                Contact2 contact = ContactDao.drainPending().loadContact(partnerId, null);
                if (contact == null) {
                    try {
                        contact = ContactRemoteLookup.getInstance().findContact(partnerId, -1);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                if (contact != null && contact.getStatus() == ErrorCode.VALUE_2) {
                    partnerBlocked = true;
                }
            }
            if (partnerBlocked) {
                hint = LocalizedStrings.getString(133);
            }
        }
        ChatMemberHelper.getInstance();
        boolean noOtherMembers = false;
        // Type 3 chats skip the member count; only their kicked-out flag can disable input.
        if (chat.getType() != 3) {
            Vector memberIds;
            if (chat.getType() == 2) {
                ChatMemberHelper.getInstance();
                memberIds = ChatMemberHelper.getMembers(chat.getChatId());
            } else {
                memberIds = new Vector();
                memberIds.addElement(chat.getChatId());
            }
            int otherMembers = 0;
            for (Enumeration _enum = memberIds.elements(); _enum.hasMoreElements();) {
                String memberId = (String) _enum.nextElement();
                LineApplication.getInstance();
                // This account's own id is never counted, so a group whose only stored member is
                // this account disables input.
                if (!LineApplication.isSameAccount(memberId)) {
                    StatusTextFormatter member = ContactDao.drainPending().getContact(memberId);
                    if (member != null) {
                        otherMembers++;
                    }
                }
            }

            // otherMembers counts members other than this account that find resolves; zero
            // disables input.
            if (otherMembers <= 0) {
                noOtherMembers = true;
            }
        }
        boolean disableInput = false;
        if (noOtherMembers) {
            disableInput = true;
        } else {
            if (chat.getType() == 3
                && chat.isKickedOut()) {
                disableInput = true;
            }
        }
        // When the row is disabled the hint chosen above is applied; for a disabled group it stays
        // the empty string set at the start.
        if (disableInput) {
            if (inputBar != null) {
                inputBar.setText("");
                inputBar.setHint(hint);
                inputBar.setEditable(false);
            }
            switchInputMode(false);
        } else {
            if (inputBar != null) {
                inputBar.setHint(LocalizedStrings.getString(167));
                inputBar.setEditable(true);
            }
        }
    }

    /**
     * Creates the shared screen only when none exists; otherwise it does nothing.
     */
    public static synchronized void createInstance() {
        if (ChatScreen.instance == null) {
            ChatScreen.instance = new ChatScreen();
        }
    }

    /**
     * Opens chat id on the shared screen. A second call while one is in progress returns at once.
     * Without an instance, a blocking dialog is shown and a SessionStarter is fired from a
     * background task; that path returns with showing still set. Otherwise the main screen
     * switches to tab 1 and the chat is swapped either in place or through hide and show.
     */
    public static synchronized void showChat(String id, Group group, boolean official) {
        if (ChatScreen.showing) {
            return;
        }
        ChatScreen.showing = true;
        if (ChatScreen.instance == null) {
            UIBlockingScreen progressDialog = UIBlockingScreen
                .createWithFlags(LocalizedStrings.getString(26), true, false, null);
            final CallbackContext context = new CallbackContext(
                new SessionStarter(id, group, official, progressDialog));
            BackgroundTasks.scheduleTask("ChatScreen::showChatScreen", new Runnable() {
                public void run() {
                    context.fire();
                }
            });
            return;
        }
        LineApplication.getInstance().getMainScreen().showDefaultTab(1);
        if (ChatScreen.instance.isActive()) {
            // The old chat's resources, listeners and unsaved draft are released before the chat
            // is swapped. onRefreshChanged is called directly because an active screen gets no new
            // show.
            ChatScreen.instance.onDetachHook();
            ChatScreen.instance.loadChat(false, id, official);
            ChatScreen.instance.onRefreshChanged(true);
            // The input bar and list were rebuilt inside a form already laid out.
            ChatScreen.instance.revalidate();
        } else {
            // An inactive screen is hidden, loaded with the new chat and shown again, so showing
            // it runs the normal show path for the new chat.
            ChatScreen.instance.hide();
            ChatScreen.instance.loadChat(false, id, official);
            ChatScreen.instance.show();
        }
        ChatScreen.showing = false;
    }

    /**
     * Makes id the current chat. An id missing from ChatCache gets a new empty entry stored in the
     * cache: type 3 when official is set, type 1 otherwise. keepState true keeps the paging,
     * unread and voice state; false resets it for a newly opened chat.
     */
    private void loadChat(boolean keepState, String id, boolean official) {
        chat = ChatCache.getInstance().getChat(id);
        if (chat == null) {
            ChatManager.getInstance();
            ChatDto newChat = new ChatDto();
            newChat.setChatId(id);
            newChat.setLastUpdated(Calendar.getInstance().getTime());
            newChat.setLastMessage("");
            newChat.setUnreadCount(0);
            newChat.setType(official ? 3 : 1);
            ChatCache.getInstance().insertChat(newChat);
            this.chat = newChat;
        }
        if (chat == null) {
            throw new RuntimeException("not found chat data..");
        }
        // Marks this chat as the open one in the cache; onDetachHook sets it back to the empty
        // id.
        ChatCache.getInstance().setCurrentChatId(chat.getChatId());
        // keepState false is used by showChat for a newly opened chat. The state reset here must
        // happen before onRefreshChanged(true), which reads unreadCount, voiceMode and the paging
        // fields.
        if (!keepState) {
            hidden = false;
            loadMoreItem = null;
            pendingRefresh = false;
            autoScroll = true;
            freeMemory = 0L;
            minIndex = -1;
            seenIds = new ObjectSet();
            unreadCount = 0;
            voiceMode = false;
            recording = false;
            listener.clear();
        }
    }

    /**
     * Shows the Add and Block panel only for a one-to-one chat, or when chat is null, given a list
     * with exactly one non-null partner id. That partner must be a stored non-friend whose loaded
     * contact status is neither VALUE_0 nor VALUE_1. Every other case removes the panel and
     * re-lays out the form. Each exit ends in switchInputMode(voiceMode), so the up and down key
     * neighbours are rebuilt for whether the panel is present.
     */
    public final void updateHeaderBar(Vector memberIds) {
        if (memberIds == null || memberIds.size() >= 2
            || !(chat == null || chat.getType() == 1)) {
            if (headerBar != null) {
                removeComponent(headerBar);
                revalidate();
            }
            headerBar = null;
            switchInputMode(voiceMode);
            return;
        }
        // A list with two or more ids has already left above, so the first element is the only
        // partner.
        String partnerId = (String) memberIds.elementAt(0);
        if (partnerId == null) {
            if (headerBar != null) {
                removeComponent(headerBar);
                revalidate();
            }
            headerBar = null;
            switchInputMode(voiceMode);
            return;
        }
        ContactDao.drainPending();
        if (ContactDao.isFriend(partnerId)) {
            if (headerBar != null) {
                removeComponent(headerBar);
                revalidate();
            }
            headerBar = null;
            switchInputMode(voiceMode);
            return;
        }
        ContactDao.drainPending();
        if (!ContactDao.exists(partnerId)) {
            if (headerBar != null) {
                removeComponent(headerBar);
                revalidate();
            }
            headerBar = null;
            switchInputMode(voiceMode);
            return;
        }
        Contact2 contact = ContactDao.drainPending().loadContact(partnerId, null);
        if (contact == null || contact.getStatus() == ErrorCode.VALUE_1
            || contact.getStatus() == ErrorCode.VALUE_0) {
            if (headerBar != null) {
                removeComponent(headerBar);
                revalidate();
            }
            headerBar = null;
            switchInputMode(voiceMode);
            return;
        }
        // canBlock false, for a blocked or hidden partner, gives the second button label 29
        // instead of 6. It is also stored as arg1 on both handlers, and command 2917 reads it to
        // choose between blocking and unblocking.
        boolean canBlock = true;
        if (BlockedContactDao.drainPending().isBlocked(partnerId)
            || contact.getStatus() == ErrorCode.VALUE_2
            || contact.getStatus() == ErrorCode.VALUE_4) {
            canBlock = false;
        }
        // Both handlers are created once and reused; only their data and labels change per call.
        // The first button (Add) runs 2916, the second (Block or Unblock) runs 2917.
        if (addHandler == null) {
            addHandler = new CallbackContext(2916, this);
            blockHandler = new CallbackContext(2917, this);
        }
        addHandler.setData(partnerId);
        blockHandler.setData(partnerId);
        addHandler.setParam1(new Boolean(canBlock));
        blockHandler.setParam1(new Boolean(canBlock));
        addHandler.setParam2(LocalizedStrings.getString(380));
        if (canBlock) {
            blockHandler.setParam2(LocalizedStrings.getString(6));
        } else {
            blockHandler.setParam2(LocalizedStrings.getString(29));
        }
        // An existing panel gets the refreshed contexts through setPartners. A new one is 54
        // pixels high and is added at North, and switchInputMode below then rewires focus around
        // it.
        if (headerBar != null) {
            headerBar.setPartners(addHandler, blockHandler);
            revalidate();
        } else {
            headerBar = new ConfirmButtonsPanel(this, addHandler, blockHandler);
            headerBar.setHeight(54);
            this.addConstrained((Object) "North", (Component) headerBar);
        }
        switchInputMode(voiceMode);
    }

    /**
     * Adds the row items for the row at index, each only while the list has a valid selection. Row
     * types come from createItem: 1 and 5 (CODE_9 rows) get 3001; 3 and 7 (CODE_8 rows) get stop
     * 3015 while playing, or play 3014 otherwise. Type 8 (incoming CODE_12) gets 3016, and any row
     * with links gets its link items under 3022 plus copy item 3002.
     */
    private static void addMessageMenuItems(ContextMenu menu, ListWidget list, int index) {
        MessageListItemModel item = (MessageListItemModel) list
            .getModel().getCell(index);
        boolean hasSelection = list.getSelectedItemIfValid() != null;
        if (item != null) {
            int type = item.getIndex();
            if (hasSelection
                && (type == 1
                || type == 5)) {
                menu.addItem(LocalizedStrings.getString(206),
                    3001);
            }
            if (hasSelection
                && (type == 3
                || type == 7)) {
                if (item.isPlaying()) {
                    menu.addItem(LocalizedStrings.getString(271),
                        3015);
                } else {
                    menu.addItem(LocalizedStrings.getString(270),
                        3014);
                }
            }
            if (hasSelection && type == 8) {
                menu.addItem(LocalizedStrings.getString(270),
                    3016);
            }
            if (hasSelection && item.hasLinks()) {
                item.addLinkMenuItems(menu,
                    3022);
                menu.addItem(LocalizedStrings.getString(242),
                    3002);
            }
        }
    }

    /**
     * Makes the chosen input row the only one in bottomBar, marks it active and records the mode.
     * Each row is created once and kept until onDetachHook drops it. The up and down neighbours
     * form a cycle: with the panel, panel to list to input row and back to the panel; without it,
     * list and input row point at each other. In voice mode focus moves to the voice row only when
     * the voice branch finds no panel.
     */
    private void switchInputMode(boolean voiceMode) {
        this.voiceMode = voiceMode;
        if (voiceMode) {
            if (voiceBar == null) {
                voiceBar = new VoiceInputRow(this, voiceHandler);
            }
            if (inputBar != null) {
                bottomBar.removeComponent(inputBar);
                inputBar.setActive(false);
            }
            voiceBar.setActive(true);
            if (!bottomBar.containsComponent(voiceBar)) {
                bottomBar.addComponent(voiceBar);
            }
            // The voice row always starts in its idle display; onRecordStopped switches it to true
            // and onRecordFinished back to false.
            voiceBar.setVoiceMode(false);
            if (headerBar != null) {
                headerBar.setUpNeighbor(voiceBar);
                headerBar.setDownNeighbor(messageList);
                messageList.setDownNeighbor(voiceBar);
                messageList.setUpNeighbor(headerBar);
                voiceBar.setUpNeighbor(headerBar);
                voiceBar.setDownNeighbor(messageList);
            } else {
                voiceBar.setUpNeighbor(messageList);
                voiceBar.setDownNeighbor(messageList);
                messageList.setDownNeighbor(voiceBar);
                messageList.setUpNeighbor(voiceBar);
                voiceBar.requestFocus();
            }
            return;
        } else {
            if (inputBar == null) {
                inputBar = new TextInputPanel(this,
                    inputHandler, voiceHandler);
            }
            if (voiceBar != null) {
                voiceBar.setActive(false);
                bottomBar.removeComponent(voiceBar);
            }
            inputBar.setActive(true);
            if (!bottomBar.containsComponent(inputBar)) {
                bottomBar.addComponent(inputBar);
            }
            // The text branch also requires the panel to be shown before it links focus through
            // it; a panel that is present but not shown is left out of the cycle.
            if (headerBar != null && headerBar.isShown()) {
                headerBar.setUpNeighbor(inputBar);
                headerBar.setDownNeighbor(messageList);
                messageList.setDownNeighbor(inputBar);
                messageList.setUpNeighbor(headerBar);
                inputBar.setUpNeighbor(headerBar);
                inputBar.setDownNeighbor(messageList);
            } else {
                inputBar.setUpNeighbor(messageList);
                inputBar.setDownNeighbor(messageList);
                messageList.setDownNeighbor(inputBar);
                messageList.setUpNeighbor(inputBar);
            }
            // Text mode always ends with focus on the text field, including when updateInputState
            // has just made it read-only.
            inputBar.textField.requestFocus();
        }
    }

    /**
     * Builds and shows the options menu for soft key 0, and only while this form is the current
     * one. menuItem is captured before any item is added, so row commands act on that row later.
     * Row items come first, then the input items, which all need isInputReady; then items chosen
     * by chat type, debug items, and clear-history item 3013 last.
     */
    public final void onKeyAction(int softKey) {
        switch (softKey) {
            default:
                return;

            case 0:
                break;
        }
        if (DisplayManager.getInstance().getCurrentForm() != this) {
            return;
        }
        messageList.dismissMessage();
        ContextMenu menu = ContextMenu.getInstance();
        int index = messageList.getSelectedIndex();
        // May be null when nothing valid is selected; handleMenuCommand then sees row type -1.
        menuItem = (MessageListItemModel) messageList.getSelectedItemIfValid();
        menu.setActionListener((TaskVisitor) this);
        if (index >= 0) {
            addMessageMenuItems(menu, messageList, index);
        }
        boolean allowInput = isInputReady();
        if (allowInput && !AppConfig.touchScreen) {
            menu.addItem(LocalizedStrings.getString(231),
                3000);
        }
        // Paste is offered only when the clipboard refresh reports content; handler 3003 still
        // checks that the stored entry is text.
        if (allowInput && ClipboardManager.getInstance().refreshClipboard()) {
            menu.addItem(LocalizedStrings.getString(243),
                3003);
        }
        if (allowInput) {
            menu.addItem(LocalizedStrings.getString(128),
                3004);
        }
        // The voice toggle label is 267 while the voice row is shown and 268 otherwise; it is left
        // out when the partner is flagged hidden.
        if (allowInput && !hidden) {
            String voiceItemLabel;
            if (voiceMode) {
                voiceItemLabel = LocalizedStrings.getString(267);
            } else {
                voiceItemLabel = LocalizedStrings.getString(268);
            }
            menu.addItem(voiceItemLabel, 3005);
        }
        // Type 3 chats get 3006 and 3007 (plus debug copies 3020 and 3021) and, unless kicked out,
        // 3008. All other types get the chooser 3009 (plus debug 3019).
        if (chat.getType() == 3) {
            if (allowInput) {
                menu.addItem(LocalizedStrings.getString(40),
                    3006);
                menu.addItem(LocalizedStrings.getString(46),
                    3007);
                if (AppSettings.debugMenuEnabled) {
                    menu
                        .addItem(
                            (new StringBuffer())
                                .append(LocalizedStrings.getString(40))
                                .append(" for Dev").toString(),
                            3020);
                    menu
                        .addItem(
                            (new StringBuffer())
                                .append(LocalizedStrings.getString(46))
                                .append(" for Dev").toString(),
                            3021);
                }
            }
            if (!chat.isKickedOut()) {
                menu.addItem(LocalizedStrings.getString(43),
                    3008);
            }
        } else {
            if (allowInput) {
                menu.addItem(LocalizedStrings.getString(40),
                    3009);
                if (AppSettings.debugMenuEnabled) {
                    menu
                        .addItem(
                            (new StringBuffer())
                                .append(LocalizedStrings.getString(40))
                                .append(" for Dev").toString(),
                            3019);
                }
            }
        }
        // Type 2 chats add member list 3010 and leave 3011, whatever the input state.
        if (chat.getType() == 2) {
            menu.addItem(LocalizedStrings.getString(202),
                3010);
            menu.addItem(LocalizedStrings.getString(20),
                3011);
        }
        if (AppSettings.debugMenuEnabled) {
            menu.addItem("Export To CSV",
                3012);
            menu.addItem("Test Send Msg",
                3017);
            menu.addItem("Log Messages",
                3018);
        }
        menu.addItem(LocalizedStrings.getString(126),
            3013);
        menu.show();
    }

    /**
     * firstShow true sets the screen up for the current chat. firstShow false only runs a reload
     * deferred while the screen was inactive. Both paths then queue a check of the chat's failed
     * messages as job 2915.
     */
    public final void onRefreshChanged(boolean firstShow) {
        if (firstShow) {
            Logger.log("Debug XXXXXX ChatScreen::onShowScreen START");
            // Wakes the outgoing message queue so anything waiting for this chat is sent while the
            // screen is open.
            AppConfig2.getMessageQueueManager().wakeUp("chatscreen show");
            // Low-memory devices call showCells on both main tabs' lists; other devices call
            // hideCells on the secondary tab's list only.
            if (AppConfig.lowMemory) {
                if (LineApplication.getInstance().getMainScreen().getSecondaryTab() != null) {
                    LineApplication.getInstance().getMainScreen().getSecondaryTab()
                        .getPanel().getListener().showCells();
                }
                if (LineApplication.getInstance().getMainScreen().getPrimaryTab() != null) {
                    LineApplication.getInstance().getMainScreen().getPrimaryTab()
                        .getContentView().getListener().showCells();
                }
            } else {
                if (LineApplication.getInstance().getMainScreen().getSecondaryTab() != null) {
                    LineApplication.getInstance().getMainScreen().getSecondaryTab()
                        .getPanel().getListener().hideCells();
                }
            }
            // These overlay resources are used by paintOverlay while recording and are dropped
            // again in onDetachHook.
            voiceBackground = new NineSliceBackground(
                "/img/voice_layer_bg.png", 5, 5, 5, 5);
            font = NativeHandle.create(0, 1, 16);
            voiceIcon = CommonUtils.loadImage("/img/voice_layer_icon.png", false);
            voiceLabel = new MultilineLabel();
            voiceLabel.getStyle().setAlignment(4);
            voiceLabel.getStyle().setFont(
                NativeHandle.create(
                    0, 1, 8));
            voiceLabel.setWrap(true);
            voiceLabel.setSelectable(true);
            // Paired with closeRecord in onDetachHook; onPlay also closes the recorder when
            // playback starts.
            AudioRecorder.getInstance().initRecord();
            Logger.log("Debug XXXXXX ChatScreen::onShowScreen 111111");
            historyView.setChat(chat);
            // Each listener added here is removed in onDetachHook.
            AppConfig2.getMessageQueueManager().addListener(this);
            ChatCache.getInstance().getListeners()
                .addListener(chatUpdateHandler);
            DisplayStateManager.getInstance().addListener((MediaStateListener) this);
            ChatHistoryDao.getInstance().getWriter()
                .addListener(readHandler);
            OperationManager.getInstance().addListener(this);
            Logger.log("Debug XXXXXX ChatScreen::onShowScreen 222222");
            reloadMessages(true);
            Logger.log("Debug XXXXXX ChatScreen::onShowScreen 333333");
            SoundPlayer.getInstance().setSoundUrl(chat.getChatId());
            addSoftKey(AppConfig.optionsLabel);
            // The input rows were dropped by onDetachHook, so this creates the row for the current
            // mode before the draft is written into it.
            switchInputMode(voiceMode);
            if (inputBar != null) {
                inputBar.setText(chat.getDraft());
            }
            // Runs after the row exists, so the editable state and hint it sets land on the new
            // row and not on a dropped one.
            updateInputState();
            Logger.log("Debug XXXXXX ChatScreen::onShowScreen 444444");
            WarmupPingSender.getInstance().keepAlive();
            Logger.log("Debug XXXXXX ChatScreen::onShowScreen END");
        } else if (pendingRefresh) {
            pendingRefresh = false;
            reloadMessages(false);
        }
        CallbackContext callback = new CallbackContext(2915, this);
        callback.setParam1(chat.getChatId());
        CrashLogListener.getInstance().submit("checkFailedMessage", callback);
    }

    /**
     * Undoes onRefreshChanged. It saves the draft, drops the input bars and overlay resources, and
     * unregisters every listener added there. The next switchInputMode rebuilds the bars.
     */
    public final void onDetachHook() {
        // Reverse of the show path: saves the draft, drops the rows and overlay resources, stops
        // audio, empties the rendered row cache, removes each listener, and clears the open chat
        // id in the cache.
        clearGroupCache();
        // The draft is written only when the field differs from the stored draft. The chat is
        // re-read from the cache first, so the update starts from the cache's current copy rather
        // than from a copy that may be older.
        if (inputBar != null
            && !inputBar.textField
            .getText().equals(
                chat.getDraft())) {
            chat = ChatCache.getInstance().getChat(
                chat.getChatId());
            chat.setDraft(inputBar.textField
                .getText());
            ChatCache.getInstance().updateChat(chat);
        }
        if (searchDialog != null) {
            searchDialog.hide();
        }
        searchDialog = null;
        if (inputBar != null) {
            bottomBar.removeComponent(inputBar);
        }
        if (voiceBar != null) {
            bottomBar.removeComponent(voiceBar);
        }
        voiceBackground = null;
        font = null;
        voiceIcon = null;
        voiceLabel = null;
        inputBar = null;
        voiceBar = null;
        // Playback stops and the recorder closes before the listeners go, so no recording outlives
        // the screen.
        AudioPlayer.getInstance().stop();
        AudioRecorder.getInstance().closeRecord();
        // Discards the cached rendered rows and their layout, which frees their memory while the
        // screen is hidden.
        messageList.invalidateCacheFrom(0);
        messageList.resetLayout();
        historyView.unregister();
        AppConfig2.getMessageQueueManager().removeListener(this);
        ChatCache.getInstance().getListeners()
            .removeListener(chatUpdateHandler);
        ChatHistoryDao.getInstance().getWriter()
            .removeListener(readHandler);
        DisplayStateManager.getInstance().removeListener(this);
        OperationManager.getInstance().removeListener(this);
        ChatCache.getInstance().setCurrentChatId("");
        SoundPlayer.getInstance().setSoundUrl(null);
        // Command 3201 later reaches handleCommand, which notifies the application about this chat
        // id.
        postCommand(3201, null, chat.getChatId());
        synchronized (ChatScreen.class) {
            ChatScreen.instance = this;
        }
        // Paired with keepAlive in onRefreshChanged, onRecordStopped and before opening the
        // picture picker.
        WarmupPingSender.getInstance().pause();
    }

    /**
     * Replaces chat with the cached copy; with updateTitle set, it also pushes the copy to the
     * title controller. The field becomes null if the cache no longer holds the chat.
     */
    private void refreshChat(boolean updateTitle) {
        if (chat != null) {
            chat = ChatCache.getInstance().getChat(chat.getChatId());
            if (updateTitle) {
                historyView.changeChat(chat);
            }
        }
    }

    /**
     * Removes the first type 11 row found from the top and reports whether one was removed; an
     * empty list returns false without scanning.
     */
    private boolean removeVoiceHistoryItem() {
        int size = messages.getCount();
        if (size == 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            MessageListItemModel item = (MessageListItemModel) messages
                .getCell(i);
            if (item == null) {
                continue;
            }
            if (item.getIndex() == 11) {
                messages.removeCell(i);
                return true;
            }
        }

        return false;
    }

    /**
     * With hasOlder true, a type 11 row is kept at index 0; with false, it is removed. An empty
     * list is left untouched, so the row never appears on its own.
     */
    private void updateLoadingItem(boolean hasOlder) {
        int count = messages.getCount();
        if (count == 0) {
            return;
        }
        if (!hasOlder) {
            removeVoiceHistoryItem();
            return;
        }
        removeVoiceHistoryItem();
        MessageListItemModel item = new MessageListItemModel(
            messageList, null, null, 11, null, null);
        messages.insertCell(item, 0);
    }

    /**
     * Marks the open chat read. It needs a positive unread count and a last message id from the
     * cache's read state; without that id it returns and leaves the count unchanged. Otherwise the
     * cached unread count is set to 0 and request 0 is sent through SendJobWorker.
     */
    private void markUnreadAsRead() {
        int unread = chat.getUnreadCount();
        if (unread <= 0) {
            return;
        }
        Logger.errorTagged("ChatScreen",
            (new StringBuffer()).append("unread count=").append(
                unread).toString());
        // Command 3100 is the context the request handler reports back on: onStart answers it with
        // a merge reload, and onResponse, onEvent and onError ignore it.
        CallbackContext requestContext = new CallbackContext();
        requestContext.setCommandId(3100);
        SendRequestHandler handler = SendRequestHandler.getInstance();
        String chatId = chat.getChatId();
        ChatCacheEntry record = null;
        String messageId = null;
        record = ChatCache.getInstance().getReadState(chatId);
        if (record != null) {
            messageId = record.getLastMessageId();
        }
        if (messageId == null) {
            return;
        }
        ChatCache cache = ChatCache.getInstance();
        ChatDto cachedChat = cache.getChat(chatId);
        if (cachedChat != null) {
            boolean needUpdate = false;
            if (cachedChat.getUnreadCount() != 0) {
                needUpdate = true;
            }
            if (needUpdate) {
                cachedChat.setUnreadCount(0);
                cache.updateChat(cachedChat);
            }
        }
        // Parameter order here is request context, result target, 0, chat id, message id; onResult
        // uses the same layout with request 3 and the chosen id list.
        CallbackContext callback = new CallbackContext(0);
        callback.setParam1(requestContext);
        callback.setParam2(this);
        callback.setParam3(new Integer(0));
        callback.setParam4(chatId);
        callback.setParam5(messageId);
        SendJobWorker.getInstance().send(
            NoOpListener.INSTANCE, callback, handler);
    }

    /**
     * Rows keep their message id as decimal text, so id 42 matches a row whose text is "42". The
     * scan runs from the newest row and returns the first match, skipping rows with empty text and
     * type 10 rows.
     */
    private MessageListItemModel findItemById(Integer id) {
        for (int i = messages.getCount() - 1; i >= 0; i--) {
            MessageListItemModel item = (MessageListItemModel) messages
                .getCell(i);
            if (item.getText() != null
                && item.getText().length() > 0
                && item
                .getText().equals(
                    (new StringBuffer()).append(
                        id.intValue()).toString())
                && item.getIndex() != 10) {
                return item;
            }
        }

        return null;
    }

    /**
     * Places one item by walking from the newest row backwards and inserting it right after the
     * first row that is a type 11 row, a type 10 row of the same day, or an item that compareOrder
     * ranks before it. Example: rows [11, A at 09:00, B at 11:00] and a new C at 10:00: B is not
     * older, A is, so C lands at index 2. If the walk runs off the top, the item goes to index 0.
     * The item is always added to the record list, whatever moveCell returned. An item already in
     * the list (a row rebound by a later update of its message) is moved there, not added twice.
     */
    private boolean insertItem(MessageListItemModel item) {
        boolean result = true;
        int i;
        for (i = messages.getCount() - 1; i >= 0; i--) {
            MessageListItemModel existingItem = (MessageListItemModel) messages
                .getCell(i);
            if (existingItem.getIndex() == 11) {
                result = messages.moveCell(item,
                    i + 1);
                break;
            }
            if (existingItem.getIndex() == 10
                && CommonUtils.isSameDay(existingItem.getTime(),
                    item.getTime())) {
                result = messages.moveCell(item,
                    i + 1);
                break;
            }
            if (item.compareOrder(existingItem) > 0) {
                result = messages.moveCell(item,
                    i + 1);
                break;
            }
        }

        // nothing older was found: the item goes to the top
        if (i < 0) {
            result = messages.moveCell(item, 0);
        }
        listener.addRecord(item);
        return result;
    }

    /**
     * Merges one batch of history rows into the list and must run on the event thread;
     * reloadMessages calls it directly there or posts command 3207. Batches for a chat other than
     * the open one are dropped. reload asks for a full rebuild, which also happens whenever the
     * list is empty. reachedEnd says the oldest stored message has been reached, so a type 11 row
     * is added only when it is false.
     */
    private void updateListViewOnEdt(String chatId, boolean reload, Vector list, boolean reachedEnd) {
        if (CommonUtils.compareIgnoreCase(chatId, chat.getChatId()) != 0) {
            return;
        }
        Logger
            .logTagged(
                "ChatScreen",
                (new StringBuffer())
                    .append("updateListViewOnEdt called : listSize=")
                    .append(list.size()).toString());
        // Read before any change to the model: it tells whether the user was looking at the last
        // row before this batch arrived.
        boolean lastPageVisible = messageList.isItemVisible(messages.getCount() - 1);
        // The list jumps to the end when the user was already there, when a send asked for it
        // through autoScroll, or on a reload.
        boolean movingForward = lastPageVisible || autoScroll || reload;
        autoScroll = false;
        boolean rebuild = false;
        synchronized (lock) {
            if (messages.getCount() == 0 || reload) {
                rebuild = true;
            }
            if (rebuild) {
                messages = new ItemList();
                messageList.setModel(messages);
                listener.clear();
            }
            messageList.beginBatchUpdate();
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ChatHistoryDto dto = (ChatHistoryDto) list
                    .elementAt(i);
                // A message that already has a row is rebound with the new data, and insertItem
                // moves that row to its ordered place instead of adding a copy.
                MessageListItemModel item = findItemById(dto.getMessageId());
                if (item != null) {
                    item.bind(dto, true);
                } else {
                    item = createItem(dto, chat);
                }
                // createItem returns null for message kinds it has no row type for; those entries
                // are skipped.
                if (item == null) {
                    continue;
                }
                insertItem(item);
            }

            if (rebuild) {
                updateLoadingItem(!reachedEnd);
            }
            messageList.endBatchUpdate();
        }
        // The unread marker is placed only after a rebuild. When it is placed, the jump to the end
        // is cancelled, so the view stays on the marker and its first unread row.
        if (rebuild && loadMoreItem == null
            && unreadCount > 0 && insertLoadMore()) {
            movingForward = false;
        }
        if (movingForward) {
            scrollToLast();
        } else if (!rebuild) {
            if (messages.getCount() > 0) {
                MessageListItemModel last = (MessageListItemModel) messages
                    .getCell(messages.getCount() - 1);
                if (!last.isMine()) {
                    String preview = null;
                    if (last
                        .getItemTypeCode() == ResponseCode.CODE_5
                        .getValue()) {
                        preview = LocalizedStrings.getString(231);
                    } else if (last
                        .getItemTypeCode() == ResponseCode.CODE_9
                        .getValue()) {
                        preview = LocalizedStrings.getString(232);
                    } else if (last
                        .getItemTypeCode() == ResponseCode.CODE_10
                        .getValue()) {
                        preview = LocalizedStrings.getString(233);
                    } else if (last
                        .getItemTypeCode() == ResponseCode.CODE_8
                        .getValue()) {
                        preview = LocalizedStrings.getString(234);
                    } else if (last
                        .getItemTypeCode() == ResponseCode.CODE_12
                        .getValue()) {
                        preview = LocalizedStrings.getString(234);
                    } else if (last
                        .getItemTypeCode() == ResponseCode.CODE_11
                        .getValue()) {
                        preview = LocalizedStrings.getString(312);
                    }
                    if (preview == null) {
                        preview = last.getContent();
                    }
                    messageList.showTitledMessage(
                        last.getSenderName(), preview, -1);
                }
            }
        }
    }

    /**
     * Puts the marker row (type 12) just above the unreadCount-th newest incoming message, so
     * every incoming row below it is unread. Only rows that are messages and not sent by this
     * account are counted. Example: unreadCount 3 and incoming messages X, Y, Z, W from oldest to
     * newest: the walk counts W, Z, Y and puts the marker directly above Y. Returns false and
     * inserts nothing when a marker already exists, nothing is unread, or fewer incoming rows than
     * unreadCount are loaded. loadMoreItem is only cleared by loadChat with keepState false.
     */
    private boolean insertLoadMore() {
        if (loadMoreItem == null && unreadCount > 0) {
            int incoming = 0;
            MessageListItemModel cutItem = null;
            int i = messages.getCount() - 1;
            MessageListItemModel item;
            for (; i >= 0; i--) {
                item = (MessageListItemModel) messages
                    .getCell(i);
                if (!item.isVisibleType() || item.isMine()) {
                    continue;
                }
                incoming++;
                if (incoming >= unreadCount) {
                    cutItem = item;
                    break;
                }
            }

            if (cutItem == null) {
                return false;
            }
            loadMoreItem = new MessageListItemModel(
                messageList, chat, "", 12, null, this);
            loadMoreItem.setContent(LocalizedStrings.getString(235));
            // Inserting at the cut row's index pushes that row down one place. Selecting the
            // marker's index plus one selects the oldest unread message: a cut row at 5 puts the
            // marker at 5 and selects 6.
            messages.insertCell(
                loadMoreItem, cutItem.getLayoutIndex());
            messageList.selectIndex(loadMoreItem.getLayoutIndex() + 1);
            messageList.scrollToItem(loadMoreItem.getLayoutIndex(), 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a history entry to a row type by its response code and direction. CODE_1 and CODE_10
     * give 4 incoming and 0 outgoing; CODE_9 gives 5 or 1; CODE_5 gives 6 or 2; CODE_8 gives 7 or
     * 3; CODE_11 gives 14 or 15. CODE_12 gives 8 and CODE_4 gives 13, each only for incoming rows.
     * CODE_6, CODE_2, CODE_7 and CODE_3 give 9 in both directions. Anything else returns null, and
     * each created row's id is recorded in seenIds.
     */
    private MessageListItemModel createItem(ChatHistoryDto entry, ChatDto rowChat) {
        int type = -1;
        // incoming is true for rows not sent by this account.
        boolean incoming = !(entry.isAuthorMissing() || entry.getAuthorMid().equals(AuthManager.getInstance().getUserId()));
        MessageListItemModel item = null;
        String id = (new StringBuffer())
            .append(entry.getMessageId()).toString();
        ResponseCode state = entry.getType();
        if (state.equals(ResponseCode.CODE_1)) {
            if (incoming) {
                type = 4;
            } else {
                type = 0;
            }
        } else if (state
            .equals(ResponseCode.CODE_9)) {
            if (incoming) {
                type = 5;
            } else {
                type = 1;
            }
        } else if (state
            .equals(ResponseCode.CODE_5)) {
            if (incoming) {
                type = 6;
            } else {
                type = 2;
            }
        } else if (state
            .equals(ResponseCode.CODE_8)) {
            if (incoming) {
                type = 7;
            } else {
                type = 3;
            }
        } else if (state
            .equals(ResponseCode.CODE_12)) {
            if (incoming) {
                type = 8;
            }
        } else if (state
            .equals(ResponseCode.CODE_6)
            || state
            .equals(ResponseCode.CODE_2)
            || state
            .equals(ResponseCode.CODE_7)
            || state
            .equals(ResponseCode.CODE_3)) {
            type = 9;
        } else if (state
            .equals(ResponseCode.CODE_10)) {
            if (incoming) {
                type = 4;
            } else {
                type = 0;
            }
        } else if (state
            .equals(ResponseCode.CODE_4)) {
            if (incoming) {
                type = 13;
            }
        } else if (state
            .equals(ResponseCode.CODE_11)) {
            if (incoming) {
                type = 14;
            } else {
                type = 15;
            }
        }
        if (type < 0) {
            item = null;
        } else {
            ImageContext groupImage = null;
            // Rows with a known author get that sender's shared avatar entry, so one image load
            // serves every row from the same sender.
            if (!CommonUtils.isEmpty(entry.getAuthorMid())) {
                groupImage = getGroupCache(entry.getAuthorMid(), null);
            }
            item = new MessageListItemModel(
                messageList, rowChat, id, type,
                groupImage, this);
            item.bind(entry, false);
            Integer messageId = entry.getMessageId();
            seenIds.add(messageId);
        }
        return item;
    }

    /**
     * Selects and shows the last row. With fewer than two rows (lastIndex 0 or -1) nothing moves.
     */
    private void scrollToLast() {
        int lastIndex = messages.getCount() - 1;
        if (lastIndex > 0) {
            messageList.requestSelectedIndex(lastIndex);
            messageList.scrollToItem(
                lastIndex, -1);
        }
    }

    /**
     * Removes the loading placeholder text. After a full reload it also collects twice and stores
     * the free heap as the baseline for checkMemory.
     */
    private void finishLoad(boolean reload) {
        messageList.setEmptyText("");
        if (reload) {
            System.gc();
            System.gc();
            freeMemory = Runtime.getRuntime().freeMemory();
        }
    }

    /**
     * Loads history into the list. reload true resets paging and reads the newest page from the
     * database. reload false only merges ChatCache's pending messages. While the screen is inactive
     * the work is deferred through pendingRefresh until onRefreshChanged(false).
     */
    private void reloadMessages(boolean reload) {
        if (!isActive()) {
            pendingRefresh = true;
            return;
        }
        CellModel model = messageList.getModel();
        // An empty list shows text 26 followed by "..." until finishLoad clears it.
        if (model.getCount() <= 0) {
            messageList.setEmptyText(
                (new StringBuffer())
                    .append(LocalizedStrings.getString(26)).append("...")
                    .toString());
        }
        if (reload) {
            synchronized (lock) {
                minIndex = -1;
                seenIds.clear();
                groupCache.clear();
            }
        }
        boolean reachedEnd = false;
        Vector historyList = null;
        if (reload) {
            // Captured before markUnreadAsRead clears the cached count, so the marker can still be
            // placed after the chat is marked read.
            unreadCount = chat.getUnreadCount();
            markUnreadAsRead();
            // Page size: 10 by default, or the unread count plus 5 when 1 to 50 messages are
            // unread, never below 10. Unread 3 gives 8, which is raised to 10; unread 20 gives 25;
            // unread 60 keeps 10.
            int buffer = 10;
            if (unreadCount > 0 && unreadCount <= 50) {
                buffer = unreadCount + 5;
            }
            if (buffer < 10) {
                buffer = 10;
            }
            Hashtable result = ChatHistoryDao
                .getInstance().getHistoryPage(chat.getChatId(), -1, buffer);
            reachedEnd = ((Boolean) result.get("reachedEnd"))
                .booleanValue();
            historyList = (Vector) result
                .get("list");
            minIndex = (Integer) result.get("minIndex");
        } else {
            // A merge takes only ChatCache's pending messages. It reports reachedEnd true, so if
            // it finds the list empty and rebuilds it, no loading row is added.
            historyList = ChatCache.getInstance().getPendingMessages();
            reachedEnd = true;
        }
        // An empty merge batch skips the list update, but a full reload with no history still goes
        // through and leaves an empty list.
        if (historyList == null || (historyList.size() <= 0 && !reload)) {
            finishLoad(reload);
        } else {
            // Off the event thread the batch is posted as command 3207, whose handler calls
            // updateListViewOnEdt and finishLoad in the same order.
            if (DisplayManager.getInstance().isEdtThread()) {
                updateListViewOnEdt(chat.getChatId(),
                    reload, historyList, reachedEnd);
                finishLoad(reload);
            } else {
                CallbackContext loaded = new CallbackContext(3207);
                loaded.setParam1(chat.getChatId());
                loaded.setParam2(new Boolean(reload));
                loaded.setParam3(historyList);
                loaded.setParam4(new Boolean(reachedEnd));
                postCommand(0, loaded);
            }
        }
    }

    /**
     * Returns true when at least required bytes look free; otherwise shows text and returns false.
     * The first test uses the baseline recorded by the last full reload, without collecting; a
     * baseline below required fails at once. Since freeMemory is 0 after loadChat, every check
     * fails until a full reload has run. Otherwise the heap is collected and measured. If it is
     * still short, the list is reloaded from the newest page and measured once more. Example with
     * required = 150000: baseline 200000, 140000 after collecting, 160000 after the reload gives
     * true.
     */
    private boolean checkMemory(long required, String text) {
        if (freeMemory < required) {
            Dialog.showInfo(text);
            return false;
        }
        System.gc();
        System.gc();
        long nowFree = Runtime.getRuntime().freeMemory();
        if (nowFree < required) {
            reloadMessages(true);
            System.gc();
            System.gc();
            long nowFree2 = Runtime.getRuntime().freeMemory();
            if (nowFree2 < required) {
                Dialog.showInfo(text);
                return false;
            }
        }
        return true;
    }

    /**
     * Background job for command 0: exports the open chat's history to CSV, reporting through
     * progress. It returns null on success or text 247 when the export throws IoErrorWrapper.
     */
    private Object sendMessageTask(TransferListener progress) {
        ChatHistoryCsvExporter exporter = new ChatHistoryCsvExporter(
            chat.getChatId(), progress);
        historyView.unregister();
        try {
            exporter.export();
            return null;
        } catch (IoErrorWrapper e) {
            return LocalizedStrings.getString(247);
        }
    }

    /**
     * Opens the friend chooser with the current participants preselected: the partner of a
     * one-to-one chat plus the stored members. multiSelect true turns on setMultiSelect.
     */
    private void openSelectDialog(boolean multiSelect) {
        if (!isInputReady()) {
            return;
        }
        Vector idlist = new Vector();
        if (chat.getType() == 1) {
            idlist.addElement(chat.getChatId());
        }
        ChatMemberHelper.getInstance();
        Vector list = ChatMemberHelper
            .getMembers(chat.getChatId());
        for (int i = 0; i < list.size(); i++) {
            idlist.addElement((String) list.elementAt(i));
        }

        ObjectSet selected = CommonUtils.toSet(idlist.elements());
        ChooseFriendScreen select = new ChooseFriendScreen(
            LocalizedStrings.getString(135),
            LocalizedStrings.getString(136), selected,
            1000000000, "", "", this);
        if (multiSelect) {
            select.setMultiSelect(multiSelect);
        }
        select.show();
    }

    /**
     * Receives the chooser's result. For a one-to-one chat the preset ids are added to the chosen
     * list and a list request is sent under 3102, whose start callback opens the returned room
     * through command 3202. Other chats send request 3 under 3101 with the chosen ids. Each path
     * carries the blocking dialog in param1 so the callbacks can hide it.
     */
    public final void onResult(Vector chosen, ObjectSet presetIds) {
        UIBlockingScreen progressDialog = UIBlockingScreen
            .createWithTag(LocalizedStrings.getString(26), null);
        if (chat.getType() == 1) {
            Enumeration enumeration = presetIds.elements();
            while (enumeration.hasMoreElements()) {
                chosen.addElement(enumeration.nextElement());
            }
            CallbackContext requestContext = new CallbackContext();
            requestContext.setCommandId(3102);
            requestContext.setParam1(progressDialog);
            SendRequestHandler.getInstance().sendListRequest(0, chosen, requestContext, this);
            return;
        }
        CallbackContext requestContext = new CallbackContext();
        requestContext.setCommandId(3101);
        requestContext.setParam1(progressDialog);
        SendRequestHandler handler = SendRequestHandler.getInstance();
        String chatId = chat.getChatId();
        CallbackContext callback = new CallbackContext(3);
        callback.setParam1(requestContext);
        callback.setParam2(this);
        callback.setParam3(new Integer(0));
        callback.setParam4(chatId);
        callback.setParam5(chosen);
        SendJobWorker.getInstance().send(
            NoOpListener.INSTANCE, callback, handler);
    }

    /**
     * Gate for every send and for the input menu items. It is false before the first
     * switchInputMode after a show, after onDetachHook, and while updateInputState has made the
     * field read-only. Since the text row is kept in voice mode, it can be true there too.
     */
    private boolean isInputReady() {
        if (inputBar != null && inputBar.textField.isEditable()) {
            return true;
        }
        return false;
    }

    /**
     * Opens the sticker popup, creating it once and reusing it after that. The rendered row cache
     * is emptied first to free memory.
     */
    private void toggleVoice() {
        if (!isInputReady()) {
            return;
        }
        messageList.invalidateCacheFrom(0);
        if (searchDialog == null) {
            searchDialog = StickerPopUpScreen.open(this);
            return;
        }
        searchDialog.showExisting();
    }

    /**
     * Debug helper for menu 3018: logs each row's index and text form.
     */
    private void dumpItems() {
        for (int i = 0; i < messages.getCount(); i++) {
            MessageListItemModel item = (MessageListItemModel) messages.getCell(i);
            Logger.log((new StringBuffer()).append("- Index=").append(i).append(", ")
                .append(item.toString()).toString());
        }
    }

    /**
     * Handles a finished recording at path. A null path ends silently, and a length below
     * AppSettings.minVoiceLength gets a toast. On non-touch devices, or when timeLimitReached is
     * set, the user must confirm first, with sending disabled meanwhile; a refusal re-enables it.
     * The send runs as background job 2913, which re-enables sending through event 3206.
     */
    public final void onRecordFinished(String path, long elapsedMs, boolean timeLimitReached) {
        if (voiceBar != null) {
            voiceBar.setVoiceMode(false);
        }
        repaint();
        if (path == null) {
            return;
        }
        if (elapsedMs < AppSettings.minVoiceLength) {
            Dialog.showPopup(3,
                LocalizedStrings.getString(262), 1000);
            return;
        }
        // Touch devices send short recordings at once. Others, or a recording stopped by the time
        // limit, ask first; the submit button stays disabled until the answer or the finished
        // send.
        if (!AppConfig.touchScreen || timeLimitReached) {
            if (inputBar != null) {
                inputBar.disableSubmit();
            }
            boolean sendAutoPlayVoice = Dialog.showDefault(
                LocalizedStrings.getString(246), true);
            if (!sendAutoPlayVoice) {
                if (inputBar != null) {
                    inputBar.findScrollParent();
                }
                return;
            }
        }
        UIBlockingScreen progressDialog = UIBlockingScreen
            .createWithTag(LocalizedStrings.getString(272), null);
        CallbackContext ctx = new CallbackContext(
            2913, this);
        ctx.setParam1(progressDialog);
        ctx.setParam2(path);
        ctx.setParam3(new Long(elapsedMs));
        CrashLogListener.getInstance().submit(
            "runSendAudio", ctx);
    }

    /**
     * Called when recording stops; the voice row returns to its voice display and the repaint
     * removes the overlay.
     */
    public final void onRecordStopped() {
        if (voiceBar != null) {
            voiceBar.setVoiceMode(true);
        }
        repaint();
        WarmupPingSender.getInstance().keepAlive();
    }

    public final void onRecordProgress() {
        repaint();
    }

    /**
     * Starts recording unless the partner is flagged hidden or input is not ready. Playback is
     * stopped first, so the player and the recorder never run together. A start failure is printed
     * and the screen is only repainted.
     */
    private void startRecording() {
        if (hidden || !isInputReady()) {
            return;
        }
        recording = false;
        try {
            AudioPlayer.getInstance().stop();
            AudioRecorder.getInstance().startRecord(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        repaint();
    }

    /**
     * Draws the recording panel while AudioRecorder is recording. The 135 by 130 panel is centred:
     * on a 240 by 320 display it starts at (52, 95). Icon and duration are centred as one block
     * with 10 pixels between them. The label is clipped to a 125 by 50 area 70 pixels down. The
     * previous clip and alpha are restored so later painting is unaffected.
     */
    public final void paintOverlay(Graphics2 graphics) {
        if (!AudioRecorder.getInstance().isRecording()) {
            super.paintOverlay(graphics);
            return;
        }

        int width = DisplayInfo.screenWidth;
        int height = DisplayInfo.screenHeight;
        int layoutWidth = 135;
        int layoutHeight = 130;
        int x = (width - layoutWidth) / 2;
        int y = (height - layoutHeight) / 2;
        int prevAlpha = graphics.getAlpha();
        // The panel background is drawn at alpha 80, and the saved alpha is restored at the end.
        graphics.setAlpha(80);
        voiceBackground.drawBackgroundFrame(graphics, new Bounds(
            x, y, layoutWidth, layoutHeight));
        String timeStr = CommonUtils
            .formatDuration(AudioRecorder.getInstance().getElapsedTime());
        // Width of the icon and time text as one block, with a 10 pixel gap, so contentX centres
        // the pair inside the 135 pixel panel.
        int contentWidth = font.write(timeStr)
            + voiceIcon.getWidth() + 10;
        int contentX = x + (layoutWidth - contentWidth) / 2;
        int contentY = y + 32;
        graphics.drawImage(voiceIcon, contentX, contentY);
        int textColor;
        String labeltext;
        if (recording) {
            textColor = 0xff4334;
            labeltext = LocalizedStrings.getString(269);
        } else {
            textColor = 0xffffff;
            labeltext = LocalizedStrings.getString(261);
        }
        int cx = graphics.getClipWidth();
        int cy = graphics.getClipHeight();
        int cwidth = graphics.getWidth();
        int cheight = graphics.getHeight();
        graphics.fillRect(x + 5, y + 70, 125, 50);
        voiceLabel.getStyle().setForegroundColor(textColor);
        voiceLabel.setX(x + 5);
        voiceLabel.setY(y + 70);
        voiceLabel.setWidth(125);
        voiceLabel.setHeight(50);
        voiceLabel.setText(labeltext);
        voiceLabel.paint(graphics);
        graphics.fillRect(cx, cy, cwidth,
            cheight);
        graphics.setFont(font);
        graphics.setColor(0xffffff);
        // The time text starts right of the icon plus the 10 pixel gap and 4 pixels lower than the
        // icon's top.
        graphics.drawString(timeStr, contentX
            + voiceIcon.getWidth() + 10,
            contentY + 4);
        graphics.setAlpha(prevAlpha);
    }

    /**
     * Any key pressed during a recording cancels it and goes no further. Key -10 starts a
     * recording when allowed, and so does a key with state 8 in voice mode while the voice row is
     * selectable. All other keys go to the form.
     */
    public final void keyPressed(int key) {
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().cancel();
            return;
        }
        if (key == -10 && !hidden && isInputReady()) {
            startRecording();
            return;
        }
        if (voiceMode
            && DisplayManager.getInstance().getKeyState(key) == 8
            && voiceBar.isSelectable()) {
            startRecording();
            return;
        } else {
            super.keyPressed(key);

            return;
        }
    }

    /**
     * Releasing key -10 during a recording asks the recorder to stop, so holding the key records
     * and letting go finishes. In voice mode, key state 8 stops a recording when the voice row is
     * selectable and cancels it when not.
     */
    public final void onKeyReleased(int key) {
        if (key == -10 && AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().requestStop();
            return;
        }
        if (voiceMode
            && DisplayManager.getInstance().getKeyState(key) == 8) {
            if (voiceBar.isSelectable()) {
                if (AudioRecorder.getInstance().isRecording()) {
                    AudioRecorder.getInstance().requestStop();
                    return;
                }
            } else if (AudioRecorder.getInstance().isRecording()) {
                AudioRecorder.getInstance().cancel();
                return;
            }
        }
        super.onKeyReleased(key);
    }

    /**
     * A release anywhere during a recording cancels it; in voice mode, a release inside the voice
     * row starts a new recording.
     */
    public final void handlePointerReleased(int x, int y) {
        if (AudioRecorder.getInstance().isRecording()) {
            AudioRecorder.getInstance().cancel();
            return;
        }
        if (voiceMode
            && !AudioRecorder.getInstance().isRecording()
            && voiceBar.contains(x, y)) {
            startRecording();
            return;
        }
        super.handlePointerReleased(x, y);
    }

    /**
     * While recording in voice mode, dragging out of the voice row cancels and dragging within it
     * asks the recorder to stop. Every other drag goes to the form.
     */
    public final void onPointerDragged(int x, int y) {
        if (!voiceMode
            || !AudioRecorder.getInstance().isRecording()) {
            super.onPointerDragged(x, y);
            return;
        }
        if (!voiceBar.contains(x, y)) {
            AudioRecorder.getInstance().cancel();
            return;
        } else {
            AudioRecorder.getInstance().requestStop();
            return;
        }
    }

    /**
     * During a voice recording only the red or white label state is updated and repainted; the
     * release is not passed to the form.
     */
    public final void onPointerReleased(int x, int y) {
        if (!voiceMode
            || !AudioRecorder.getInstance().isRecording()) {
            super.onPointerReleased(x, y);
            return;
        }
        if (!voiceBar.contains(x, y)) {
            recording = true;
            repaint();
        } else {
            recording = false;
            repaint();
        }
    }

    /**
     * Returns the avatar entry for a sender. On first use it is created with the default image and
     * the real one is requested. A non-null image replaces the stored image. Synchronized on
     * this, like the other methods touching groupCache.
     */
    private synchronized ImageContext getGroupCache(String key, Image2 image) {
        ImageContext cache = (ImageContext) groupCache.get(key);
        if (cache == null) {
            cache = new ImageContext();
            cache.setImage(ProfileImageManager.getDefaultPersonPhoto());

            loadGroupInfo(key, cache);
            groupCache.put(key, cache);
        }

        if (image != null) {
            cache.setImage(image);
        }
        return cache;
    }

    /**
     * Fills an avatar entry for sender key. With no stored contact or picture path, the entry is
     * marked not ready and the default photo is posted through 3204. Otherwise the entry is marked
     * ready and the profile image is requested, with the answer arriving in onProfileImageLoaded.
     */
    private void loadGroupInfo(String key, ImageContext cache) {
        if (CommonUtils.isEmpty(key)) {
            return;
        }
        Contact2 contact = ContactDao.drainPending().loadContact(key, null);
        if (contact == null || contact.getPicturePath() == null) {
            cache.setReady(false);
            postCommand(3204, null, key, ProfileImageManager.getDefaultPersonPhoto(), null);
        } else {
            if (cache != null) {
                if (contact.getPictureStatus() == null && contact.getPicturePath() == null) {
                    cache.setReady(false);
                } else {
                    cache.setReady(true);
                }
            }
            ProfileImageManager.getInstance()
                .requestProfileImage(key, false, 28, this);
        }
    }

    private synchronized void clearGroupCache() {
        groupCache.clear();
    }

    /**
     * Repaints each row whose sender is senderId, so a newly loaded avatar appears on all of that
     * sender's messages.
     */
    private synchronized void refreshItemsFor(String senderId) {
        for (int i = 0; i < messages.getCount(); i++) {
            MessageListItemModel item = (MessageListItemModel) messages
                .getCell(i);
            if (!CommonUtils.isEmpty(item
                .getSenderId())
                && item.getSenderId().equals(senderId)) {
                messageList.repaintItem(item);
            }
        }
    }

    /**
     * Status 1 with an image posts it through 3204; status 1 without an image does nothing. Any
     * other status marks the cached entry not ready and posts the default photo instead. Images
     * reach groupCache only in handleCommand 3204, on the event thread.
     */
    public final void onProfileImageLoaded(String id, boolean imageType, int statusCode, Image2 image) {
        if (statusCode == 1) {
            if (image == null) {
                return;
            }
            postCommand(3204, null, id, image, null);
            return;
        }
        synchronized (this) {
            ImageContext groupImage = (ImageContext) groupCache.get(id);
            if (groupImage != null) {
                groupImage.setReady(false);
            }
        }
        postCommand(3204, null, id, ProfileImageManager.getDefaultPersonPhoto(), null);
    }

    /**
     * Background job entry point: only command 0, the CSV export from menu 3012, does any work;
     * every other id returns null.
     */
    public final Object execute(CallbackContext ctx, TransferListener progress) {
        switch (ctx.getCommandId()) {
            case 0:
                return sendMessageTask(progress);

            default:
                return null;
        }
    }

    /**
     * Dispatches the request handler's start callback on the command id. 3100 merges the list
     * after marking read, 3101 hides the dialog, 3102 opens the returned room through 3202, and
     * 3103 closes the screen after leaving the chat.
     */
    public final void onStart(CallbackContext ctx) {
        switch (ctx.getCommandId()) {
            case 3100:
                reloadMessages(false);
                return;

            case 3101: {
                UIBlockingScreen progressDialog = (UIBlockingScreen) ctx.getParam1();
                progressDialog.hide();
                return;
            }

            case 3102: {
                Room room = (Room) ctx.getData();
                if (room != null) {
                    postCommand(3202, null,
                        (UIBlockingScreen) ctx.getParam1(),
                        room.getMid(), null);
                }
                break;
            }

            case 3103:
                hide();
                return;

            default:
                break;
        }
    }

    /**
     * For 3101, a LIMIT_EXCEEDED error shows text 274 and any other outcome shows 31. 3102 shows
     * 31. Both hide the dialog and merge the list; 3100 is ignored, and other ids go to the shared
     * no-op handler.
     */
    public final void onResponse(TalkException exception, CallbackContext ctx) {
        switch (ctx.getCommandId()) {
            case 3100:
                return;

            case 3101: {
                UIBlockingScreen progressDialog = (UIBlockingScreen) ctx.getParam1();
                progressDialog.hide();
                if (exception != null
                    && exception.getCode() == ResultCode.LIMIT_EXCEEDED) {
                    Dialog.showInfo(LocalizedStrings.getString(274));
                } else {
                    Dialog.showInfo(LocalizedStrings.getString(31));
                }
                reloadMessages(false);
                return;
            }

            case 3102: {
                UIBlockingScreen progressDialog = (UIBlockingScreen) ctx.getParam1();
                progressDialog.hide();
                Dialog.showInfo(LocalizedStrings.getString(31));
                reloadMessages(false);
                return;
            }

            default:
                RequestFactory.noopHandler.onResponse(exception, ctx);
                return;
        }
    }

    /**
     * Event outcomes of 3101 and 3102 hide the dialog, show text 31 and merge the list; 3100 is
     * ignored, and others are delegated.
     */
    public final void onEvent(ErrorResult error, CallbackContext ctx) {
        int commandId = ctx.getCommandId();
        if (commandId != 3100) {
            if (commandId == 3101
                || commandId == 3102) {
                UIBlockingScreen progressDialog = (UIBlockingScreen) ctx.getParam1();
                progressDialog.hide();
                Dialog.showInfo(LocalizedStrings.getString(31));
                reloadMessages(false);
            } else {
                RequestFactory.noopHandler.onEvent(error, ctx);
            }
        }
    }

    /**
     * Same handling as onEvent, for exceptions.
     */
    public final void onError(Exception exception, CallbackContext ctx) {
        int commandId = ctx.getCommandId();
        if (commandId != 3100) {
            if (commandId == 3101
                || commandId == 3102) {
                UIBlockingScreen progressDialog = (UIBlockingScreen) ctx.getParam1();
                progressDialog.hide();
                Dialog.showInfo(LocalizedStrings.getString(31));
                reloadMessages(false);
            } else {
                RequestFactory.noopHandler.onError(exception,
                    ctx);
            }
        }
    }

    /**
     * Cancellation results are passed straight to the shared no-op handler.
     */
    public final void onResult(CancelException exception, CallbackContext handler) {
        RequestFactory.noopHandler.onResult(exception,
            handler);
    }

    /**
     * Puts the row's message back on the outgoing queue. The row text must be a decimal message
     * id, or Integer.parseInt throws NumberFormatException.
     */
    public final void onComplete(MessageListItemModel item) {
        Integer messageId = new Integer(Integer
            .parseInt(item.getText()));
        ChatMessageRequest request = new ChatMessageRequest(item
            .getChatId(), messageId);
        AppConfig2.getMessageQueueManager().requeue(request);
    }

    /**
     * Deletes the row's message from stored history first, then, under the lock, removes the cell
     * at selectedIndex when a row with that id is found and forgets the id in seenIds, so a later
     * page load may show it again.
     */
    public final void onItem(int selectedIndex, MessageListItemModel selectedItem) {
        Integer itemId = Integer
            .valueOf(selectedItem.getText());
        ChatHistoryDao.getInstance().deleteHistory(chat.getChatId(), itemId);
        synchronized (lock) {
            Integer messageId = Integer
                .valueOf(selectedItem.getText());
            if (messageId != null) {
                MessageListItemModel existing = findItemById(messageId);
                if (existing != null) {
                    messages.removeCell(selectedIndex);
                    seenIds.remove(messageId);
                }
            }
        }
    }

    /**
     * Long-press menu: only the row items, for the row at index, which is also captured as
     * menuItem.
     */
    public final void onItemLongPressed(int index) {
        ContextMenu menu = ContextMenu.getInstance();
        menu.setActionListener((TaskVisitor) this);
        menuItem = (MessageListItemModel) messageList.getModel().getCell(index);
        addMessageMenuItems(menu, messageList, index);
        menu.show();
    }

    public final void onProgress(int position) {}

    public final void onMessageClicked() {
        messageList.requestRedraw();
    }

    public final void cellSelected(Cell cell, int position, int offsetX, int offsetY) {}

    /**
     * Choosing the type 11 row loads the next older page through command 3200 with a blocking
     * dialog. Once the list holds more rows than AppSettings.maxMessages, text 203 with that limit
     * is shown instead.
     */
    public final void onItemSelected(Cell item, int action) {
        switch (item.getIndex()) {
            case 11:
                if (messages.getCount() > AppSettings.maxMessages) {
                    Dialog
                        .showInfo(LocalizedStrings.getFormattedString(203,
                            new Object[]{
                                String
                                    .valueOf(AppSettings.maxMessages)}));
                    return;
                }
                UIBlockingScreen progressDialog = UIBlockingScreen
                    .createWithTag(
                        LocalizedStrings.getString(26), null);
                postCommand(3200, null, progressDialog);
                break;

            default:
                break;
        }
    }

    public final void notifyChanged() {
        scrollToLast();
    }

    /**
     * A send result for the open chat merges pending messages and redraws that message's row;
     * results for other chats are ignored.
     */
    public final void onSent(String chatId, Integer id) {
        if (!chatId.equals(chat.getChatId())) {
            return;
        }
        reloadMessages(false);
        MessageListItemModel item = findItemById(id);
        if (item != null) {
            item.requestRedraw();
        }
    }

    public final void onError(String chatId) {
        if (!chatId.equals(chat.getChatId())) {
            return;
        }
        reloadMessages(false);
    }

    /**
     * Shows upload progress on the message's row as a rounded percentage: current 1 of total 3
     * gives 0.333, and 33.8 rounds down to "33%". A zero total, or current above total, changes
     * nothing.
     */
    public final void onProgress(String chatId, Integer messageId, long current, long total) {
        if (!chatId.equals(chat.getChatId())) {
            return;
        }
        if (!chatId.equals(chat.getChatId())) {
            return;
        }
        if (total == 0L
            || current > total) {
            return;
        }
        double progress = current / (double) total;
        int percent = (int) (progress * 100D + 0.5D);
        String progressText = (new StringBuffer())
            .append(String.valueOf(percent)).append("%").toString();
        MessageListItemModel widget = findItemById(messageId);
        if (widget != null) {
            widget.setMemo(progressText);
        }
    }

    /**
     * Starting playback closes the recorder; recording opens it again through startRecord.
     */
    public final void onPlay() {
        AudioRecorder.getInstance().closeRecord();
    }

    public final void onStop() {}

    public final void onTrackChanged(Form track) {
        reloadMessages(false);
    }

    /**
     * Handles the contexts this screen created (2900 to 2917); every other command id, including
     * all menu ids, goes to handleMenuCommand.
     */
    public final void visit(CallbackContext ctx) {
        switch (ctx.getCommandId()) {
            // Only sender keys that already have an avatar entry are reloaded; unknown keys are
            // ignored.
            case 2900: {
                String key = (String) ctx.getData();
                if (CommonUtils.isEmpty(key)) {
                    return;
                }
                ImageContext groupImage = (ImageContext) groupCache.get(key);
                if (groupImage != null) {
                    loadGroupInfo(key, groupImage);
                    return;
                }
                break;
            }

            case 2901: {
                String chatId = (String) ctx.getData();
                if (chat != null && chat.getChatId().equals(chatId)) {
                    reloadMessages(false);
                    return;
                }
                break;
            }

            // Text is trimmed of ideographic spaces before the readiness and empty checks, so a
            // message of only such spaces is not sent.
            case 2910: {
                String send = (String) ctx.getData();
                send = CommonUtils.trimIdeographicSpace(send);
                if (!isInputReady()) {
                    return;
                }
                if (send.length() == 0) {
                    return;
                }
                // Tabs become single spaces before sending.
                send = CommonUtils.replaceAll(send,
                    "\t", " ");

                autoScroll = true;
                SendTextTask sendTextTask = new SendTextTask(
                    chat, send, 1);
                AppConfig2.getMessageQueueManager().submit(sendTextTask);
                return;
            }

            // A picked picture is sent only when its context is ready and input is ready. A null
            // context shows text 210, and a context that is not ready shows its status message, or
            // 210 when that is empty.
            case 2911: {
                ImageContext imageCtx = (ImageContext) ctx.getData();
                if (imageCtx == null) {
                    Dialog.showInfo(LocalizedStrings.getString(210));
                    return;
                }
                if (imageCtx.isReady()) {
                    if (isInputReady()) {
                        autoScroll = true;
                        SendImageTask sendImageTask = new SendImageTask(chat, imageCtx, 1);
                        AppConfig2.getMessageQueueManager().submit(sendImageTask);
                    }
                    return;
                }
                if (CommonUtils.isEmpty(imageCtx.getStatusMsg())) {
                    Dialog.showInfo(LocalizedStrings.getString(210));
                    return;
                }
                Dialog.showInfo(imageCtx.getStatusMsg());
                return;
            }

            case 2912:
                toggleVoice();
                return;

            // Background part of a voice send: queues the audio task, hides the dialog and posts
            // 3206 so the text row's submit is re-enabled on the event thread.
            case 2913: {
                UIBlockingScreen progressDialog = (UIBlockingScreen) ctx.getParam1();
                String path = (String) ctx.getParam2();
                long elapsedMs = ((Long) ctx.getParam3()).longValue();
                autoScroll = true;
                SendAudioTask sendAudioTask = new SendAudioTask(
                    chat, path, elapsedMs);
                AppConfig2.getMessageQueueManager().submit(sendAudioTask);
                progressDialog.hide();
                postCommand(3206);
                return;
            }

            // Debug burst of count text messages. With testSendIndex 5 and count 3 the texts end
            // in "Test : 0-5", "1-6" and "2-7", and the index becomes 8.
            case 2914: {
                int count = ((Integer) ctx.getParam1()).intValue();
                String vendor = AppConfig.getVendor();
                int i;
                for (i = 0; i < count; i++) {
                    String shareText = (new StringBuffer())
                        .append(vendor)
                        .append(" Test : ")
                        .append(i)
                        .append("-")
                        .append(
                            testSendIndex + i)
                        .toString();
                    SendTextTask sendTextTask = new SendTextTask(
                        chat, shareText, 1);
                    AppConfig2.getMessageQueueManager().submit(sendTextTask);
                }

                testSendIndex += i;
                return;
            }

            // Checks the chat's reserved queue entries: non-numeric ids are skipped, and an entry
            // is cleared when its stored message is gone or its status is retryable.
            case 2915: {
                String chatId = (String) ctx.getParam1();
                MessageQueue queue = AppConfig2.getMessageQueueManager();
                Vector reservedIds = queue.listReservedIds(chatId);
                if (reservedIds.size() > 0) {
                    for (int i = 0; i < reservedIds
                        .size(); i++) {
                        String idText = (String) reservedIds
                            .elementAt(i);
                        if (idText != null
                            && idText.length() != 0) {
                            Integer messageId = null;
                            try {
                                messageId = Integer
                                    .valueOf(idText);
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                                continue;
                            }
                            ChatHistoryDto dto = ChatHistoryDao
                                .getInstance().getHistoryById(chatId, messageId);
                            if (dto == null) {
                                queue.clearRecord(
                                    chatId, messageId);
                            } else if (dto.getStatus().isRetryable()) {
                                queue.clearRecord(
                                    chatId,
                                    messageId);
                            }
                        }
                    }
                }
                return;
            }

            // Add button: the contact's blocked state chooses queueNameChange over
            // queueMemoChange; an unknown contact uses an empty name and the memo change.
            case 2916: {
                String id = (String) ctx.getData();
                boolean block = false;
                String name = "";
                Contact2 contact = ContactDao.drainPending().loadContact(id, null);
                if (contact != null) {
                    block = ContactTasks.isBlocked(contact);
                    name = contact.getDisplayName();
                }
                // an official account (attribute 32) is added through its buddy detail, as
                // SearchFriendByIdScreen adds one
                if (block) {
                    ContactTasks.queueNameChange(id, name, true, null);
                    return;
                }
                ContactTasks.queueMemoChange(id, name, true, null);
                return;
            }

            // Block button: with canBlock set and the partner not yet blocked, a remove request is
            // queued. With canBlock false and the partner not a friend, a delete is queued. Other
            // cases do nothing.
            case 2917: {
                String id = (String) ctx.getData();
                boolean canBlock = ((Boolean) ctx.getParam1())
                    .booleanValue();
                String name = "";
                Contact2 contact = ContactDao.drainPending().loadContact(id, null);
                if (contact != null) {
                    name = contact.getDisplayName();
                }
                if (canBlock) {
                    if (!BlockedContactDao.drainPending().isBlocked(id)) {
                        ContactTasks.queueRemoveRequest(id, name);
                        return;
                    }
                    break;
                }
                ContactDao.drainPending();
                if (!ContactDao.isFriend(id)) {
                    ContactTasks.queueDelete(id);
                    return;
                }
                break;
            }

            default:
                handleMenuCommand(ctx);
                break;
        }
    }

    /**
     * Menu commands act on menuItem, the row captured when the menu was built, with row type -1
     * when there is none. Commands 3014 to 3016 assume a row, which the menu offers them only for.
     */
    private void handleMenuCommand(CallbackContext ctx) {
        MessageListItemModel selected = menuItem;
        int type = selected != null ? selected.getIndex() : -1;
        switch (ctx.getCommandId()) {
            case 3000:
                toggleVoice();
                return;

            case 3001:
                if (selected != null) {
                    CacheManager.getInstance().downloadImageIfNeeded(selected.getChatId(), selected.getText(),
                        String.valueOf(selected.getServerId()));
                    return;
                }
                break;

            // Copy is accepted only for type 0 and 4 rows, the plain text rows from createItem.
            case 3002: {
                if (type != 0 && type != 4) {
                    break;
                }
                Hashtable content = new Hashtable();
                content.put("type", "text");
                content.put("content", selected.getContent());
                ClipboardManager.getInstance().setClipboardMap(content);
                return;
            }

            case 3003: {
                Hashtable state = ClipboardManager.getInstance().getClipboardMap();
                if (state != null
                    && ((String) state.get("type")).equals("text") && inputBar != null) {
                    String content = (String) state.get("content");
                    // Pasted text is cut so the field holds at most 230 characters: with 200
                    // already typed, a 50-character paste inserts its first 30.
                    int leftLen = 230 - inputBar.textField.getText().length();
                    if (content.length() > leftLen) {
                        content = content.substring(0, leftLen);
                    }
                    inputBar.textField.insertText(content);
                    inputBar.textField.requestFocus();
                }
                return;
            }

            // The picture picker needs 150000 free bytes, or 120000 on low-memory devices after
            // the rendered row cache is emptied; checkMemory may reload the list to reach that.
            case 3004: {
                if (isInputReady()) {
                    long required = 150000L;
                    if (AppConfig.lowMemory) {
                        messageList.invalidateCacheFrom(0);
                        required = 120000L;
                    }
                    if (checkMemory(required, LocalizedStrings.getString(210))) {
                        WarmupPingSender.getInstance().keepAlive();
                        PictureChooser.showPicker(new CallbackContext(2911, this));
                    }
                }
                return;
            }

            // Flips between text and voice input and lays the form out again for the swapped row.
            case 3005:
                voiceMode = !voiceMode;
                switchInputMode(voiceMode);
                requestLayout();
                return;

            case 3006:
                messageList.invalidateCacheFrom(0);
                ContactTasks.showContactDialog(chat.getChatId(), false);
                return;

            case 3007:
                messageList.invalidateCacheFrom(0);
                new GroupProfileScreen(chat
                    .getChatId(), false).show();
                return;

            case 3008:
                ContactTasks.queuePhotoChange(chat.getChatId(), this);
                return;

            case 3009:
                messageList.invalidateCacheFrom(0);
                openSelectDialog(false);
                return;

            case 3010:
                messageList.invalidateCacheFrom(0);
                new RoomMemberListScreen(chat
                    .getChatId()).show();
                return;

            // Leaving needs ready input and a confirmation; request 3103 then closes the screen
            // from onStart.
            case 3011: {
                if (isInputReady()
                    && Dialog.showMessage(LocalizedStrings.getString(47))) {
                    CallbackContext leaveContext = new CallbackContext();
                    leaveContext.setCommandId(3103);
                    SendRequestHandler
                        .getInstance()
                        .sendTextRequest(
                            0, chat.getChatId(), leaveContext, this);
                    return;
                }
                break;
            }

            // Runs the CSV export as background job 0 through the request factory, which calls
            // execute.
            case 3012: {
                CallbackContext exportContext = new CallbackContext(0);
                RequestFactory.createDefaultRequest(exportContext, this);
                return;
            }

            // After confirmation, the chat is re-read so the clear uses its current last sequence.
            // The cache entry, stored history and cached files are deleted, the application is
            // notified, and the list is replaced with an empty model under the lock.
            case 3013: {
                boolean isAgree = Dialog.showMessage(LocalizedStrings.getString(131));
                if (isAgree) {
                    refreshChat(true);
                    ChatCache.getInstance().clearChat(chat.getChatId(), chat.getLastSeq());
                    ChatHistoryDao.getInstance();
                    ChatHistoryDao.deleteByChat(chat.getChatId());
                    CacheManager.deleteSubDir(chat.getChatId());
                    LineApplication.getInstance().notifyScreen(
                        chat.getChatId());
                    synchronized (lock) {
                        messages = new ItemList();
                        messageList.setModel(messages);
                    }
                    return;
                }
                break;
            }

            case 3014:
                selected.togglePlayback();
                return;

            case 3015:
                if (selected.isPlaying()) {
                    selected.togglePlayback();
                    return;
                }
                break;

            case 3016:
                selected.requestDownload();
                return;

            case 3017:
                WarmupPingSender.getInstance().keepAlive();
                (
                    new TextEntryScreen("Msg count",
                        "5",
                        "", 2, 0, 100,
                        "OK",
                        null, this)).show();
                return;

            case 3018:
                dumpItems();
                return;

            case 3019:
                messageList.invalidateCacheFrom(0);
                openSelectDialog(true);
                return;

            case 3020:
                messageList.invalidateCacheFrom(0);
                ContactTasks.showContactDialog(chat.getChatId(), true);
                return;

            case 3021:
                messageList.invalidateCacheFrom(0);
                new GroupProfileScreen(chat
                    .getChatId(), true).show();
                return;

            // A link starting with the app scheme carries a number after the scheme, which opens a
            // sticker view; a parse failure is printed and other links do nothing.
            case 3022: {
                String url = (String) ctx.getParam1();
                if (url.toLowerCase().startsWith(AppEnvironment.getScheme())) {
                    try {
                        long contactId = Long
                            .parseLong(url
                                .substring(AppEnvironment.getScheme().length()));
                        MessageListItemModel.showSticker(contactId, false);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Commands posted to the screen. 3200 loads an older page, 3201 notifies, 3202 opens a room,
     * 3203 sends a sticker, 3204 stores an avatar, 3205 scrolls to the selected row, 3206
     * re-enables submit, and 3207 applies a deferred list batch.
     */
    public final void handleCommand(CallbackContext ctx) {
        switch (ctx.getCommandId()) {
            // Loads the 10 messages before minIndex. The page is walked from its last entry to its
            // first, and each unseen row is inserted at index 0, so the page keeps its order above
            // the existing rows.
            case 3200: {
                UIBlockingScreen progressDialog = (UIBlockingScreen) ctx.getParam1();
                System.gc();
                System.gc();
                try {
                    messageList.beginBatchUpdate();
                    Hashtable result = ChatHistoryDao.getInstance()
                        .getHistoryPage(chat.getChatId(), minIndex - 1, 10);
                    Boolean reachedEnd = (Boolean) result.get("reachedEnd");
                    Vector list = (Vector) result.get("list");
                    // Returning here still runs the finally block, so the batch update ends and
                    // the dialog is hidden even when no page came back.
                    if (list == null) {
                        return;
                    }
                    minIndex = (Integer) result.get("minIndex");
                    synchronized (lock) {
                        for (int i = list.size() - 1; i >= 0; i--) {
                            ChatHistoryDto dto = (ChatHistoryDto) list.elementAt(i);
                            MessageListItemModel item;
                            if (!seenIds.contains(dto.getMessageId())
                                && (item = createItem(dto, chat)) != null) {
                                messages.insertCell(item, 0);
                                listener.addRecord(item);
                            }
                        }
                    }
                    // The marker is placed if the new rows now hold enough incoming messages. The
                    // loading row is then removed and reinserted at the top only while older
                    // history remains.
                    insertLoadMore();
                    updateLoadingItem(!reachedEnd.booleanValue());
                } finally {
                    messageList.endBatchUpdate();
                    messageList.selectIndex(0);
                    progressDialog.hide();
                    System.gc();
                    System.gc();
                }
                return;
            }

            case 3201:
                LineApplication.getInstance().notifyScreen((String) ctx.getParam1());
                return;

            // The room mid from request 3102 is opened as a normal chat.
            case 3202:
                ((UIBlockingScreen) ctx.getParam1()).hide();
                showChat((String) ctx.getParam2(), null, false);
                return;

            // Sets autoScroll so the list jumps to the sent sticker when it arrives.
            case 3203: {
                StickerDto sticker = (StickerDto) ctx.getParam1();
                autoScroll = true;
                long packageId = sticker.getPackageId();
                // SendStickerTask stores its arguments as package id, package version, sticker id.
                SendStickerTask sendStickerTask = new SendStickerTask(
                    chat, packageId, sticker.getVersion(), sticker.getStickerId(), 1);
                AppConfig2.getMessageQueueManager().submit(sendStickerTask);
                return;
            }

            // Stores the image in the sender's avatar entry, creating the entry if needed, then
            // repaints that sender's rows.
            case 3204: {
                String key = (String) ctx.getParam1();
                getGroupCache(key, (Image2) ctx.getParam2());
                refreshItemsFor(key);
                return;
            }

            // Scrolls to the first selected row and repaints the list.
            case 3205:
                for (int i = 0; i < messages.getCount(); i++) {
                    MessageListItemModel item = (MessageListItemModel) messages.getCell(i);
                    if (item.isSelected()) {
                        messageList.scrollToItem(i, 0);
                        break;
                    }
                }
                messageList.repaint();
                return;

            case 3206:
                if (inputBar != null) {
                    inputBar.findScrollParent();
                    return;
                }
                break;

            // Deferred half of reloadMessages off the event thread; the chat id check inside drops
            // batches for a chat closed meanwhile.
            case 3207: {
                String chatId = (String) ctx.getParam1();
                boolean reload = ((Boolean) ctx.getParam2()).booleanValue();
                updateListViewOnEdt(chatId, reload, (Vector) ctx.getParam3(),
                    ((Boolean) ctx.getParam4()).booleanValue());
                finishLoad(reload);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Debug message count prompt: non-numeric input falls back to 5, and the burst runs as
     * background job 2914.
     */
    public final void onInputChanged(TextEntryScreen screen, String text) {
        screen.hide();
        int count = 5;
        try {
            count = Integer.parseInt(text);
        } catch (Exception exception) {}

        CallbackContext smsCtx;
        smsCtx = new CallbackContext(2914, this);
        smsCtx.setParam1(new Integer(count));
        CrashLogListener.getInstance().submit(
            "runTestSendMsg", smsCtx);
    }

    /**
     * REVISION_UPDATE (the end of a fetched batch) is handled for any chat: if a message arrived since the last sync, the chat
     * is re-read and marked read once. Other events apply only to the open chat.
     */
    public final void reportStatus(OperationType eventCode, String chatId, Integer messageId) {
        if (eventCode == OperationType.REVISION_UPDATE) {
            if (editing) {
                refreshChat(false);
                markUnreadAsRead();
                editing = false;
            }
            return;
        }
        // Every other event is ignored unless its chat id is the open chat.
        if (chat.getChatId().compareTo(chatId) != 0) {
            return;
        }
        // These event types can change membership or blocking, so input state and the title are
        // both refreshed.
        if (eventCode == OperationType.Type19
            || eventCode == OperationType.Type33
            || eventCode == OperationType.Type15
            || eventCode == OperationType.Type24
            || eventCode == OperationType.Type17
            || eventCode == OperationType.Type22
            || eventCode == OperationType.Type28) {
            updateInputState();
            refreshChat(true);
        } else if (eventCode == OperationType.ChatUpdate) {
            refreshChat(true);
        } else if (eventCode == OperationType.Type40) {
            // Type40 and Type43 for the open chat close the screen.
            hide();
        } else if (eventCode == OperationType.Type43) {
            hide();
        } else if (eventCode == OperationType.ReadCountUpdate
            || eventCode == OperationType.SentMessageAdd) {
            // Only the row whose message id matches is refreshed; a read mark (no id) refreshes
            // every message row.
            String idText = String.valueOf(messageId);
            for (int i = 0; i < messages.getCount(); i++) {
                MessageListItemModel item = (MessageListItemModel) messages
                    .getCell(i);
                if (!item.isVisibleType()) {
                    continue;
                }
                String serviceMessageId = item.getText();
                if (messageId != null && !serviceMessageId.equals(idText)) {
                    continue;
                }
                item.requestRedraw();
                if (messageId != null) {
                    return;
                }
            }
        } else if (eventCode == OperationType.Type26
            || eventCode == OperationType.SentMessageSync) {
            this.editing = true;
        }
    }

    /**
     * Package-level accessors used by collaborating classes for the shared instance and its list.
     */
    static ItemList getMessages(ChatScreen screen) {
        return screen.messages;
    }

    static ChatRoomScreen getMessageList(ChatScreen screen) {
        return screen.messageList;
    }

    static ChatScreen getInstance() {
        return instance;
    }

    static void setInstance(ChatScreen screen) {
        instance = screen;
    }

    /**
     * Reloads id keeping paging, unread and voice state; flag and group are not used.
     */
    static void loadChatKeepingState(ChatScreen screen, boolean flag, String id, Group group, boolean official) {
        screen.loadChat(true, id, official);
    }

    /**
     * Clears the showChat guard whatever flag is passed.
     */
    static void resetShowing(boolean flag) {
        showing = false;
    }
}
