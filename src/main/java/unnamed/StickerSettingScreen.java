/*
 * Shows a settings form with two locked list rows, each opening a MyStickerScreen when selected.
 * On every refresh the form registers with StickerManager2 as a listener and recomputes which rows
 * are visible from stored counts. onHide unregisters it, so sticker-change callbacks reach the
 * form only between those two calls. A sticker change recomputes visibility the same way.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.MyStickerDto;

public final class StickerSettingScreen extends Form
    implements CellListener, TaskVisitor, MyStickerListener {

    private SettingsPanel panel = null;

    public StickerSettingScreen() {
        super(LocalizedStrings.getString(307), 6);
        panel = new SettingsPanel();

        setLayout(new BorderLayout());
        addConstrained("Center", panel);

        final StickerSettingScreen self = this;
        ItemList list = new ItemList();

        SettingListItem item = null;
        // Row order matters: onNoUpdate ties index 0 to the my-sticker count and index 1 to the
        // gift-box count.
        item = new SettingListItem(self.panel, 1, LocalizedStrings.getString(308), true, 0);

        item.markLocked(true);
        list.addCell(item);

        item = new SettingListItem(self.panel, 1, LocalizedStrings.getString(309), true, 1);
        item.markLocked(true);
        list.addCell(item);

        panel.setModel(list);
        CommonUtils.singletonVector(panel);

        WidgetUtils.setBackground(this, 15001319);
        panel.invalidateLayout(true);
        panel.setSelectionListener(self);
    }

    public String getName() {
        return "StickerSettingScreen";
    }

    /**
     * Registers and refreshes on every call, whatever flag is, so row visibility is rebuilt from
     * settings each time.
     */
    public void onRefreshChanged(boolean flag) {
        StickerManager2.getInstance().addListener(this);
        onNoUpdate();
    }

    public void onHide() {
        StickerManager2.getInstance().removeListener(this);
    }

    /**
     * Resets the new-sticker counter to zero, then shows each row only while its stored count is
     * nonzero. For example, a gift-box count of 0 hides row 1, while row 0 stays visible if the
     * my-sticker count is 3. Rows past index 1 are repainted but keep their visibility.
     */
    private void onNoUpdate() {
        AppSettings.getInstance().setConfigStickersNewCount(0);

        ItemList list = (ItemList) panel.getModel();
        int count = list.getCount();
        for (int i = 0; i < count; i++) {
            SettingListItem si = (SettingListItem) list
                    .getCell(i);
            if (i == 0) {
                int num = AppSettings.getInstance()
                        .getConfigManageStickersMyStickerCount(0);
                if (num == 0) {
                    si.setVisible(false);
                } else {
                    si.setVisible(true);
                }
            } else if (i == 1) {
                int num = AppSettings.getInstance()
                        .getConfigManageStickersGiftBoxCount(0);
                if (num == 0) {
                    si.setVisible(false);
                } else {
                    si.setVisible(true);
                }
            }

            //  refresh
            panel.repaintItem(si);
        }
    }

    @Override
    public void handleCommand(CallbackContext context) {

    }

    @Override
    public void onMessageClicked() {

    }

    @Override
    public void onItemLongPressed(int area) {
    }

    @Override
    public void cellSelected(Cell sender, int row, int x, int y) {

    }

    @Override
    public void onItemSelected(Cell sender, int row) {
        // A null cell ends the call without opening anything, and item types other than 0 and 1
        // fall through with no screen shown.
        SettingListItem item = (SettingListItem) panel.getModel().getCell(row);
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 0: {
                MyStickerScreen myscreen = new MyStickerScreen(0);
                myscreen.show();
                break;
            }
            case 1: {
                // Type 1 passes 2, not 1, to MyStickerScreen.
                MyStickerScreen myscreen = new MyStickerScreen(2);
                myscreen.show();
                break;
            }
        }
    }

    @Override
    public void notifyChanged() {

    }

    @Override
    public void visit(CallbackContext context) {

    }

    @Override
    public void onStickerChanged(MyStickerDto result, boolean changeAll) {
        // Any sticker change, whatever changeAll is, re-reads both counts and clears the
        // new-sticker counter.
        onNoUpdate();
    }

    @Override
    public void onPackDownloaded(long id, long count, long total) {

    }

    @Override
    public void onPackUpdated(long id, long count, long total) {

    }

    @Override
    public void onPackRemoved(long id) {

    }

    @Override
    public void onPackStatusChanged(long id, int status) {

    }

    @Override
    public void onPackSelected(long id) {
    }

    @Override
    public void onPackDeleted(long id) {
    }

}
