/*
 * Lets the user pick contacts from a searchable, paged list and hands the picked ids to a
 * ResultCallback. Editing the search text or a contact-change notice reloads the first page.
 * requestFriendPage either posts command 0 for handleCommand or starts a one-shot task that
 * reaches visit as 3301; both paths run loadFriendPage, which posts command 1 so that
 * handleCommand rebuilds the rows under a header showing the total. selectedNames keeps the chosen
 * ids across reloads, and onNoUpdate keeps the confirm soft key's count in step with them. The
 * listener registered on the contact writer in the constructor is removed in onHide.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class ChooseFriendScreen extends Form 
        implements IntEventListener, CellListener, TaskVisitor {

    /**
     * Ids left out of every search and count, and passed back unchanged to the callback.
     */
    private ObjectSet excludedIds;
    private int maxSelect;
    /**
     * True only when max is -1: selecting a row then unticks every other row, so one row at most
     * stays chosen, and the caption shows no count.
     */
    private boolean unlimited = false;
    private SearchButton searchBar;
    private FriendListScreen friendList;
    /**
     * Last search text acted on; handleIntEvent compares against it to skip reloading when the
     * text is unchanged.
     */
    private String filterText = "";
    private String confirmText;
    private String emptyMessage;
    /**
     * An id to preselect: it is counted and returned while non-empty, and cleared once its row
     * appears and it is added to selectedNames.
     */
    private String preferredName;
    /**
     * Disabled divider at index 0, created on the first non-empty first page and reused
     * afterwards; friend rows always start at index 1.
     */
    private DividerListItem headerItem = null;
    private ObjectSet selectedNames = new ObjectSet();
    private ResultCallback resultCallback;
    private StringFilter nameFilter;
    private boolean multiSelect = false;
    /**
     * Together with messageArgs, picks a plural message that the user must confirm before the
     * callback runs; -1 turns it off.
     */
    private int messageResId = -1;
    private Object[] messageArgs = null;
    /**
     * Registered with the contact writer so that change notices arrive in visit as command 3302.
     */
    private CallbackContext refreshRequest = new CallbackContext(3302, this);
    /**
     * Offset of the next page, taken from the last id of the latest load; reset to 0 whenever the
     * first page reloads.
     */
    private int pageOffset = 0;

    public ChooseFriendScreen(String title, String confirmLabel, ResultCallback resultCallback, int msgResId, Object[] msgArgs) {
        // A limit of 1000000000 leaves only the fixed cap of 20 in onItemSelected in effect.
        this(title, confirmLabel, new ObjectSet(), 1000000000, "", "", resultCallback, null, msgResId, msgArgs);
    }

    public ChooseFriendScreen(String title, String confirmLabel, ObjectSet excluded, int max, String message, String initial, ResultCallback callback) {
        this(title, confirmLabel, excluded, max, message, initial, callback, null, -1, null);
    }

    public ChooseFriendScreen(String title, String confirmLabel, ResultCallback callback, StringFilter filter) {
        // Max -1 allows one choice at a time, and the filter is checked when the user confirms.
        this(title, confirmLabel, new ObjectSet(), -1, null, "", callback, filter, -1, null);
    }

    private ChooseFriendScreen(String title, String confirmLabel, ObjectSet excluded, int max, String message, String initial, ResultCallback callback, StringFilter filter, int msgResId, Object[] msgArgs) {
        super(title, 0x07);
        this.confirmText = LocalizedStrings.getString(18);
        this.resultCallback = callback;
        this.nameFilter = filter;
        this.preferredName = initial;
        this.excludedIds = excluded;
        // confirmLabel must be non-null; an empty label keeps the default text from string 18.
        if (confirmLabel.length() > 0) {
            this.confirmText = confirmLabel;
        }
        this.maxSelect = max;
        if (max == -1) {
            this.unlimited = true;
        }
        this.emptyMessage = message;
        this.messageResId = msgResId;
        this.messageArgs = msgArgs;
        setLayout(new BorderLayout());
        searchBar = new SearchButton("", this);
        searchBar.setHintText(LocalizedStrings.getString(174));
        searchBar.setInputMode(13);
        WidgetUtils.setPadding(searchBar, 5, 5, 5, 5);
        friendList = new FriendListScreen();
        friendList.setModel(new ItemList());
        friendList.setSelectionListener(this);
        // Contact changes come back through refreshRequest until onHide removes it.
        ContactDao dao = ContactDao.drainPending();
        dao.getWriter().addListener(refreshRequest);
        addConstrained("North", searchBar);
        addConstrained("Center", friendList);
        getSoftKeyBar().onIndexChanged(1);
        // Focus moves down from the search bar into the list, and any direction out of the list
        // goes back to the search bar.
        searchBar.setDownNeighbor(friendList);
        friendList.setUpNeighbor(searchBar);
        friendList.setDownNeighbor(searchBar);
        friendList.setLeftNeighbor(searchBar);
        friendList.setRightNeighbor(searchBar);
        // Starts the first page load as a one-shot task, then sets the caption from whatever is
        // already selected.
        requestFriendPage(0, false);
        onNoUpdate();
        setScrollableY(false);
    }

    public final String getName() {
        return "ChooseFriendScreen";
    }

    public final void onHide() {
        ContactDao dao = ContactDao.drainPending();
        dao.getWriter().removeListener(refreshRequest);
    }

    public final void handleIntEvent(int before, int count) {
        String text = searchBar.getText();
        // When both are non-null and equal the text has not changed, so nothing reloads; otherwise
        // paging restarts at offset 0.
        if (filterText != null && text != null && filterText.equals(text)) {
            return;
        }
        filterText = text;
        pageOffset = 0;
        requestFriendPage(0, false);
    }

    public final void onItemLongPressed(int scrollDirection) {
    }

    public final void onMessageClicked() {
        // Loads the next page through the posted-command path; while pageOffset is still 0 the
        // list is rebuilt as a first page instead of being appended to.
        requestFriendPage(pageOffset, true);
    }

    /**
     * Counts what the confirm key would return: selectedNames, plus a pending preferredName, plus
     * any ticked row not yet recorded. E.g. selectedNames {a, b}, preferredName c and an
     * unrecorded ticked row d give 2 + 1 + 1 = 4.
     */
    private int clearActiveCanvas() {
        int extra = 0;
        if (preferredName != null && preferredName.length() > 0) {
            if (!selectedNames.contains(preferredName)) {
                extra++;
            }
        }
        // Starts at 1 to skip the header; every later cell is cast to ToggleFriendListItem.
        for (int i = 1; i < friendList.getModel().getCount(); i++) {
            ToggleFriendListItem item = (ToggleFriendListItem) friendList.getModel().getCell(i);
            if (item.selected) {
                String name = item.getText();
                if (!selectedNames.contains(name)) {
                    extra++;
                }
            }
        }
        return extra + selectedNames.size();
    }

    private void requestFriendPage(int groupId, boolean sync) {
        String query = searchBar.getText();
        if (sync) {
            // Command 0 carries the offset as data and the query as param1, which handleCommand
            // unpacks into loadFriendPage.
            postCommand(0, new Integer(groupId), query);
        } else {
            CallbackContext task = new CallbackContext(3301, this);
            task.setParam1(new Integer(groupId));
            task.setParam2(query);
            // Runs as a one-shot task, which comes back through visit as command 3301.
            CrashLogListener.getInstance().startOneShot("ChooseFriendScreen::requestUpdateListFromDao::thread", task);
        }
    }

    private void loadFriendPage(int offset, String query) {
        ContactDao dao = ContactDao.drainPending();
        // Page size is 1000 in multi-select mode, otherwise UiImages.defaultHeight.
        int limit = multiSelect ? 1000 : UiImages.defaultHeight;
        Vector results = dao.searchContacts(query, limit, offset, excludedIds, false);
        dao = ContactDao.drainPending();
        // The total counts every match, not just this page, and is shown in the header.
        int total = dao.countSearchResults(query, excludedIds, false);
        // Command 1 carries the results as data, the offset as param1 and the total as param2.
        postCommand(1, results, new Integer(offset), new Integer(total), null);
    }

    public final void handleCommand(CallbackContext task) {
        switch (task.getCommandId()) {
            case 0:
                int opcode = ((Integer) task.getData()).intValue();
                String query = (String) task.getParam1();
                loadFriendPage(opcode, query);
                break;
            case 1:
                Vector contacts = (Vector) task.getData();
                int origIdx = ((Integer) task.getParam1()).intValue();
                int totalCount = ((Integer) task.getParam2()).intValue();
                friendList.beginBatchUpdate();

                // An offset of 0 or less replaces the rows; a larger one appends after the current
                // rows.
                boolean isFirstPage = origIdx <= 0;
                if (contacts != null) {
                    int flag = 0;
                    CellModel cm = friendList.getModel();
                    ObjectSet used = new ObjectSet();
                    int targetIndex = cm.getCount();
                    if (isFirstPage) {
                        // Index 0 is kept for the header, so rows fill from index 1.
                        targetIndex = 1;
                        // When the old model holds more cells than the new results, a fresh
                        // ItemList is built (flag 1) instead of pruning; otherwise the old model
                        // is reused and used records which cells survive.
                        if (cm.getCount() > contacts.size()) {
                            cm = new ItemList();
                            flag = 1;
                        }
                        if (contacts.size() > 0) {
                            if (headerItem == null) {
                                headerItem = new DividerListItem(friendList);
                                headerItem.setEnabled(false);
                            }
                            cm.moveCell(headerItem, 0);
                        }
                    }
                    if (contacts.size() > 0) {
                        if (flag == 0) {
                            used.add(headerItem);
                        }
                        String lastName = "";
                        Enumeration en = contacts.elements();
                        while (en.hasMoreElements()) {
                            ContactEntry user = (ContactEntry) en.nextElement();
                            lastName = user.id;
                            if (!excludedIds.contains(lastName)) {
                                // Reuse an existing friend cell with the same id
                                AbstractListItem found = null;
                                // Looks for a cell with the same text whose getIndex() is 1, so
                                // that an existing row is moved rather than rebuilt and keeps its
                                // ticked state.
                                for (int c = 0; c < cm.getCount(); c++) {
                                    if (cm.getCell(c) instanceof AbstractListItem) {
                                        AbstractListItem candidate = (AbstractListItem) cm.getCell(c);
                                        if (lastName != null && !lastName.equals(candidate.getText())) {
                                            continue;
                                        }
                                        if (candidate.getIndex() == 1) {
                                            found = candidate;
                                            break;
                                        }
                                    }
                                }
                                ToggleFriendListItem friendItem = (ToggleFriendListItem) found;
                                if (friendItem == null) {
                                    friendItem = new ToggleFriendListItem(friendList, lastName);
                                    friendItem.setStatusMessage(user.statusMessage);
                                    friendItem.setDisplayText(user.displayName);
                                    // In multi-select mode, rows placed at indexes 1 to 199 start
                                    // ticked and recorded; later rows do not.
                                    if (multiSelect && targetIndex < 200) {
                                        friendItem.setSelected(true);
                                        if (!selectedNames.contains(lastName)) {
                                            selectedNames.add(lastName);
                                        }
                                    }
                                    cm.insertCell(friendItem, targetIndex++);
                                } else {
                                    cm.moveCell(friendItem, targetIndex++);
                                }
                                // The preferred id is recorded once, when its row shows up, then
                                // cleared so that clearActiveCanvas and onKeyAction stop adding it
                                // separately.
                                if (preferredName != null && lastName.equals(preferredName)) {
                                    if (!selectedNames.contains(preferredName)) {
                                        selectedNames.add(lastName);
                                    }
                                    preferredName = "";
                                }
                                // Re-ticks rows chosen before this reload, such as after a new
                                // search.
                                if (selectedNames.contains(lastName)) {
                                    friendItem.setSelected(true);
                                }
                                if (flag == 0) {
                                    used.add(friendItem);
                                }
                            }
                        }
                        ContactDao drained = ContactDao.drainPending();
                        // The next page starts one past the position countByGroup reports for the
                        // last id in this batch.
                        pageOffset = drained.countByGroup(lastName) + 1;
                    }
                    if (isFirstPage && flag == 0) {
                        // Drop cells that are no longer part of the first page
                        int start = 0;
                        // Removes cells outside used one at a time; start resumes the scan at the
                        // removal point because later cells shift down into it. E.g. [H, A, B, C]
                        // with used {H, B}: A at 1 is removed, then C at 2, leaving [H, B].
                        while (cm.getCount() > used.size()) {
                            int rm;
                            for (rm = start; rm < cm.getCount(); rm++) {
                                Object cell = cm.getCell(rm);
                                if (!used.contains(cell)) {
                                    cm.removeCell(rm);
                                    break;
                                }
                            }
                            start = rm;
                            // Stops when a full scan finds nothing left to remove.
                            if (rm >= cm.getCount()) {
                                break;
                            }
                        }
                    }
                    if (flag != 0) {
                        friendList.setModel(cm);
                    }
                }
                if (friendList.getSize() > 0) {
                    int displayed = totalCount;
                    // The header reads string 175 followed by the total in parentheses, e.g. a
                    // total of 37 appends (37).
                    headerItem.setDisplayName(new StringBuffer(String.valueOf(LocalizedStrings.getString(175))).append(" (").append(displayed).append(")").toString());
                } else {
                    // An empty list shows string 138 instead.
                    friendList.setEmptyText(LocalizedStrings.getString(138));
                }
                friendList.endBatchUpdate();
                // Multi-select loads tick rows themselves, so the caption is refreshed afterwards.
                if (multiSelect) {
                    onNoUpdate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the confirm soft key from the selection count: three chosen shows the confirm text
     * followed by (3), unlimited mode shows the text alone, and zero removes the key.
     */
    private void onNoUpdate() {
        int activeCount = clearActiveCanvas();
        if (activeCount > 0) {
            String newCaption;
            if (!unlimited) {
                newCaption = new StringBuffer(String.valueOf(confirmText)).append("(").append(activeCount).append(")").toString();
            } else {
                newCaption = confirmText;
            }
            addSoftKey(newCaption);
        } else {
            getSoftKeyBar().clearSecond();
        }
    }

    public final void onKeyAction(int command) {
        switch (command) {
            case 0:
                {
                    // The pending preferred id comes first, then selectedNames in their
                    // enumeration order.
                    Vector chosen = new Vector();
                    if (preferredName != null && preferredName.length() > 0 && !selectedNames.contains(preferredName)) {
                        chosen.addElement(preferredName);
                    }
                    Enumeration en = selectedNames.elements();
                    while (en.hasMoreElements()) {
                        chosen.addElement((String) en.nextElement());
                    }
                    if (chosen.size() > 0 && messageResId >= 0 && messageArgs != null) {
                        // The arguments are the count as a string followed by messageArgs; the
                        // count also picks the plural form.
                        Vector args = new Vector(messageArgs.length + 1);
                        args.addElement(String.valueOf(chosen.size()));
                        for (int i = 0; i < messageArgs.length; i++) {
                            args.addElement(messageArgs[i]);
                        }
                        Object[] argArray = new Object[args.size()];
                        args.copyInto(argArray);
                        String message = LocalizedStrings.getPluralForm(messageResId, chosen.size(), argArray, 0);
                        // Ask the user to confirm when a message is defined for this selection
                        if (!CommonUtils.isEmpty(message) && !Dialog.showMessage(message)) {
                            return;
                        }
                    }
                    // With a filter, the first selected name must pass or confirming does nothing,
                    // and the screen is not hidden here; without a filter the screen hides before
                    // the callback runs.
                    if (nameFilter != null) {
                        String first = null;
                        Enumeration selected = selectedNames.elements();
                        if (selected.hasMoreElements()) {
                            first = (String) selected.nextElement();
                        }
                        if (first != null && !nameFilter.accept(first)) {
                            return;
                        }
                    } else {
                        hide();
                    }
                    if (resultCallback != null) {
                        // Receives the chosen ids and the same excluded set that was given to the
                        // constructor.
                        resultCallback.onResult(chosen, excludedIds);
                    }
                    break;
                }
            default:
                break;
        }
    }

    public final void cellSelected(Cell item, int x, int y, int type) {
        // The select key on a row's name label comes here; a touch screen's row (onLayout) does not
        // tick itself, so it is ticked here as a tap ticks it.
        if (AppConfig.touchScreen) {
            item.init();
            // x is passed on as the row index that onItemSelected compares against.
            onItemSelected(item, x);
        }
    }

    public final void onItemSelected(Cell item, int n) {
        if (item instanceof ToggleFriendListItem) {
            ToggleFriendListItem contactItem = (ToggleFriendListItem) item;
            String name;
            // One-at-a-time mode clears the recorded set and unticks every other row, so only the
            // tapped row can stay chosen.
            if (unlimited) {
                selectedNames.clear();
                for (int i = 1; i < friendList.getModel().getCount(); i++) {
                    if (n != i) {
                        ToggleFriendListItem curItem = (ToggleFriendListItem) friendList.getModel().getCell(i);
                        if (curItem.selected) {
                            curItem.setSelected(false);
                            curItem.requestRedraw();
                        }
                    }
                }
            } else {
                // Outside multi-select, a tick that pushes the count past maxSelect is undone and
                // emptyMessage is shown, and a tick past 20 is undone with message 205. With the
                // default limit of 1000000000 only the cap of 20 applies, so the 21st tick is
                // undone.
                if (!multiSelect && clearActiveCanvas() > maxSelect) {
                    contactItem.selected = false;
                    Dialog.showWithoutCancel(emptyMessage);
                }
                if (!multiSelect && clearActiveCanvas() > 20) {
                    contactItem.selected = false;
                    String limitstr = "20";
                    String limitMsg = LocalizedStrings.getFormattedString(205, new Object[]{limitstr});
                    Dialog.showWithoutCancel(limitMsg);
                }
            }
            name = contactItem.getText();
            // selectedNames is then brought in line with the row's final ticked state.
            if (contactItem.selected) {
                if (!selectedNames.contains(name)) {
                    selectedNames.add(name);
                }
            } else if (selectedNames.contains(name)) {
                selectedNames.remove(name);
            }
            onNoUpdate();
        }
    }

    public final void notifyChanged() {
    }

    public final void visit(CallbackContext task) {
        switch (task.getCommandId()) {
            // Runs the page load started by requestFriendPage's one-shot task.
            case 3301:
                int offset = ((Integer) task.getParam1()).intValue();
                String keyword = (String) task.getParam2();
                loadFriendPage(offset, keyword);
                break;
            case 3302:
                // Type 2 drops the listed ids from the rows and from the selection; every non-null
                // notice then reloads the first page and refreshes the caption.
                ContactNotifyType result = (ContactNotifyType) task.getData();
                if (result != null) {
                    switch (result.type) {
                        case 2:
                            for (int i = 0; i < result.midList.size(); i++) {
                                String id = (String) result.midList.elementAt(i);
                                CellModel cm = friendList.getModel();
                                for (int k = 0; k < cm.getCount(); k++) {
                                    if (id.equals(cm.getCell(k).getText())) {
                                        selectedNames.remove(id);
                                        cm.removeCell(k);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    pageOffset = 0;
                    requestFriendPage(0, false);
                    onNoUpdate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Read by later page loads and by the caption refresh after each load; the constructor's first
     * load has already been started before this can be called.
     */
    public final void setMultiSelect(boolean value) {
        multiSelect = value;
    }
}
