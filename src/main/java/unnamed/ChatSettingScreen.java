/*
 * Shows the chat settings form: a panel holding a toggle for resending messages automatically and
 * two plain rows. The toggle's choice is stored in AppSettings as 0 (on), 1 (off) or -1 (no user
 * choice), where -1 falls back to the connection settings' auto-resend flag. clearActiveCanvas
 * copies the stored choice onto the toggle whenever onRefreshChanged fires. onItemSelected saves a
 * new choice, sets AppConfig2.pollEnabled to match, and wakes or cancels the message queue.
 */
package unnamed;

public final class ChatSettingScreen extends Form implements CellListener {

    private SettingsPanel panel;
    /**
     * Null until the constructor builds it; clearActiveCanvas returns early while it is null.
     */
    private SettingListItem autoResendBox = null;

    public ChatSettingScreen() {
        super(LocalizedStrings.getString(403), 6);
        WidgetUtils.setBackground(this, 0xE4E6E7);
        panel = new SettingsPanel();
        panel.setSelectionListener(this);
        ItemList il = new ItemList();
        autoResendBox = new SettingListItem(panel, 5, LocalizedStrings.getString(275), true, 0);
        il.addCell(autoResendBox);
        InputListItem cb = new InputListItem(panel, LocalizedStrings.getString(276));
        cb.setIconType(10);
        il.addCell(cb);
        LabelListItem li = new LabelListItem(panel, LocalizedStrings.getString(92), 1);
        li.setIconType(10);
        il.addCell(li);
        panel.setModel(il);
        setLayout(new BorderLayout());
        setScrollableY(false);
        addConstrained("Center", panel);
        CommonUtils.drawDialog(panel);
        panel.invalidateLayout(true);
    }

    @Override
	public final String getName() {
        return "ChatSettingScreen";
    }

    /**
     * Returns the stored auto-resend choice, read the same way clearActiveCanvas reads it: 0 on, 1
     * off, -1 for no user choice.
     */
    public static int onNoUpdate() {
        return AppSettings.getInstance().getAutoResendUserSetEnabled(-1);
    }

    private void clearActiveCanvas() {
        if (autoResendBox == null) {
            return;
        }
        int opt = AppSettings.getInstance().getAutoResendUserSetEnabled(-1);
        // With no user choice the toggle mirrors the connection settings' flag; 1 forces it off,
        // and any other value forces it on.
        if (opt == -1) {
            autoResendBox.setOn(ConnectionInfoManager.getInstance().getSettings().isAutoResendEnabled());
        } else if (opt == 1) {
            autoResendBox.setOn(false);
        } else {
            autoResendBox.setOn(true);
        }
    }

    @Override
	public final void onRefreshChanged(boolean b) {
        clearActiveCanvas();
    }

    @Override
	public final void onHide() {
    }

    @Override
	public final void onMessageClicked() {
    }

    @Override
	public final void onItemLongPressed(int page) {
    }

    @Override
	public final void cellSelected(Cell cell, int dir, int delta, int d) {
        if (cell instanceof SettingListItem) {
            SettingListItem sli = (SettingListItem) cell;
            switch (sli.getItemType()) {
                // Only item type 1 reacts to this callback; the toggle's changes are handled in
                // onItemSelected.
                case 1:
                    PrivacySettingScreen.onNoUpdate();
                    break;
            }
        }
    }

    @Override
	public final void onItemSelected(Cell cell, int idx) {
        if (cell instanceof SettingListItem) {
            SettingListItem sli = (SettingListItem) cell;
            switch (sli.getItemType()) {
                case 0:
                    // The toggle's current state is saved as 0 when on and 1 when off, the
                    // encoding that clearActiveCanvas reads back.
                    if (sli.isOn()) {
                        AppSettings.getInstance().setAutoResendUserSetEnabled(0);
                        AppConfig2.pollEnabled = true;
                    } else {
                        AppSettings.getInstance().setAutoResendUserSetEnabled(1);
                        AppConfig2.pollEnabled = false;
                    }
                    // Reads the saved value back onto the toggle so that it shows what was stored.
                    clearActiveCanvas();
                    // The pollEnabled value set above picks the queue action: on wakes the queue
                    // with a reason string, off cancels it with false.
                    if (AppConfig2.pollEnabled) {
                        AppConfig2.getMessageQueueManager().wakeUp("auto resend setting");
                    } else {
                        AppConfig2.getMessageQueueManager().cancelQueue(false);
                    }
                    break;
            }
        }
    }

    @Override
	public final void notifyChanged() {
    }
}
