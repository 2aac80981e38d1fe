/*
 * Shows contacts in one centred list, with subclasses supplying the records through loadItems and
 * handling a chosen entry through onItemSelected. When the screen comes to the foreground, or
 * returns after a selection, reloadItems rebuilds the list model. It then posts one shared
 * callback to the event bus and to the contact writer, so that their later events reach handle and
 * rebuild the list again. onDeactivate removes that same callback from both.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ContactRecord;

public abstract class MemberListScreenBase extends BaseScreen implements
        LayoutListener, ContextHandler {
    private FriendListScreen list = null;
    private String emptyText;
    private String itemKind;
    private EventBus listener;
    private boolean pendingRefresh = false;
    /**
     * One instance is used for every post and removal, so removeMatching can find what onFirstShow
     * registered; its type 0 and this screen as handler route events to handle.
     */
    private ErrorContext refreshCallback = new ErrorContext(0, this);

    public MemberListScreenBase(String title, String kind, String emptyText,
            EventBus target) {
        super(title, 6);
        this.emptyText = emptyText;
        listener = target;
        itemKind = kind;
        LayoutUtil.setTextColor(this, 0xe4e6e7);
        list = new FriendListScreen();
        list.markRestored(true);
        list.setSelectionListener((LayoutListener) this);
        list.moveSelection(0xffffff);
        setLayout(new BorderLayout());
        addToRegion((Object) "Center", list);
        setContentEnabled(false);
        list.requestLayout();
    }

    public final void onFirstShow(boolean isForeground) {
        // pendingRefresh is set when an item is selected, so coming back from that selection
        // reloads even when isForeground is false.
        if (isForeground || pendingRefresh) {
            reloadItems();
            listener.post(refreshCallback);
            ContactDao.drainPending().getWriter().post(refreshCallback);
            pendingRefresh = false;
        }
    }

    public final void onDeactivate() {
        listener.removeMatching(refreshCallback);
        ContactDao.drainPending().getWriter().removeMatching(refreshCallback);
    }

    /**
     * Always installs a brand-new model, with one FriendInfoListItem per record keyed by the
     * contact's mid; with no records the model stays empty and the list shows emptyText instead.
     */
    private void reloadItems() {
        Vector items = loadItems();
        ArrayModel model = new ArrayModel();
        if (!items.isEmpty()) {
            Enumeration e = items.elements();
            while (e.hasMoreElements()) {
                String id;
                ContactRecord contactEntry = (ContactRecord) e.nextElement();
                id = contactEntry.getContact().getMid();
                model.add(new FriendInfoListItem(list, id, itemKind));
            }
        } else {
            list.setEmptyText(emptyText);
        }
        list.setModel(model);
    }

    public final void handle(ErrorContext item) {
        reloadItems();
    }

    public abstract Vector loadItems();

    public abstract void onItemSelected(String id);

    public final void onClear() {
    }

    public final void onScroll(int offset) {
    }

    public final void onLayout(BaseListItemModel item, int currIndex,
            int prevIndex, int action) {
        if (item instanceof FriendInfoListItem) {
            // Action 100 refreshes the profile image for the item's label, and action 101 treats
            // the label as the selected id; other actions and non-friend items are ignored.
            if (action == 100) {
                ProfileImageManager.getInstance().refreshProfileImage(
                        item.getLabel(), false);
            } else if (action == 101) {
                onItemSelected(item.getLabel());
                pendingRefresh = true;
            }
        }
    }

    public final void onAdd(BaseListItemModel item, int index) {
    }

    public final void onFinish() {
    }
}
