/*
 * Friend list widget that installs a FriendListItemFactory and follows group and contact changes
 * while it is shown. notifyShown subscribes groupEvent and contactEvent. notifyHidden drops both
 * subscriptions only when the widget has no form or its form is no longer shown. handle uses the
 * event type to pick which row indices to reload by matching text. clickEnabled is set by
 * fireItemClicked and read back by updateLayoutMetrics.
 */
package unnamed;

public final class FriendListScreen extends ListWidget implements ContextHandler {

    private int anchorIndex = -1;

    private boolean clickEnabled = true;

    /**
     * Its type 0 selects the group branch in handle; contactEvent's type 1 selects the contact
     * branch.
     */
    private ErrorContext groupEvent = new ErrorContext(0, this);

    private ErrorContext contactEvent = new ErrorContext(1, this);

    public FriendListScreen() {
        LayoutUtil.setBounds(this, 0, 0, 0, 0);
        LayoutUtil.setInsets(this, 0, 0, 0, 0);
        LayoutUtil.setFontSize(this, 0);
        setListener(new FriendListItemFactory(this));
    }

    protected final void notifyShown() {
        GroupV2Dao.getInstance().getLogger().addListener(this.groupEvent);
        ContactChangeListener.getInstance().getLogger().addListener(this.contactEvent);
    }

    protected final void notifyHidden() {
        Form parent = getForm();
        // While the form is still shown, both listeners stay registered, so a later notifyShown
        // can add them a second time.
        if (parent == null || !parent.isShown()) {
            GroupV2Dao.getInstance().getLogger().removeListener(this.groupEvent);
            ContactChangeListener.getInstance().getLogger().removeListener(this.contactEvent);
            Logger.logTagged("FriendList", "unregister events..");
        }
    }

    public final void moveSelection(int i) {
        this.anchorIndex = 16777215;
    }

    public final void fireItemClicked(boolean z) {
        this.clickEnabled = z;
    }

    /**
     * Returns whatever fireItemClicked last stored; it starts as true.
     */
    public final boolean updateLayoutMetrics() {
        return this.clickEnabled;
    }

    /**
     * Type 0 reloads (onActivate) index-3 rows whose label equals the payload. Type 1 does the same for
     * index 0 and 1 rows. Every matching row is touched, not just the first.
     */
    public final void handle(ErrorContext event) {
        switch (event.getType()) {
            case 0:
                String str2 = (String) event.getPayload();
                CellModel model = getModel();
                for (int i = 0; i < model.getCount(); i++) {
                    Cell item = model.getCell(i);
                    int index = item.getIndex();
                    if (index == 3 && str2.equals(item.getText())) {
                        item.onActivate();
                    }
                }
                return;
            case 1:
                String str3 = (String) event.getPayload();
                CellModel model2 = getModel();
                for (int i2 = 0; i2 < model2.getCount(); i2++) {
                    Cell item2 = model2.getCell(i2);
                    int index2 = item2.getIndex();
                    if ((index2 == 0 || index2 == 1) && str3.equals(item2.getText())) {
                        item2.onActivate();
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * The screen argument is not read; the result is WelcomeImageNames.getImageFileName(0).
     */
    static String getImageMapName(FriendListScreen screen) {
        return WelcomeImageNames.getImageFileName(0);
    }

    static int getAnchorIndex(FriendListScreen screen) {
        return screen.anchorIndex;
    }
}
