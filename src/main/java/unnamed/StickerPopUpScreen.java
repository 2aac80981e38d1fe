/*
 * Shows a pop-up sticker picker over a chat screen, with a row of tab icons on top and, below it,
 * either a grid of stickers or a panel for a package that cannot be listed as a grid. open()
 * builds the dialog and queues command 4901. Its handler in visit() rebuilds the tab list: a
 * history tab first, one tab per qualifying package, and a final tab that opens another screen. It
 * then restores each tab's saved page and slot, selects a tab, and only after that sets
 * initialized, so show() starts working. Tab clicks go through handleEvent() to selectTab(), which
 * picks the content and rewires key focus, while choosing a sticker in cellSelected() sends it to
 * the chat, saves every tab's position as one string and hides the pop-up. Package manager
 * callbacks post 4901 again to rebuild, or 4902 to put progress text in the info label.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.MyStickerDto;
import jp.quatenex.line.s40.database.dao.model.StickerDto;

public final class StickerPopUpScreen extends DialogPane implements ComponentPainter, EventListener, CellListener,
        TaskVisitor, MyStickerListener {

    /**
     * Stickers per grid row: 3 when the screen mode is 3, otherwise 2. buildPages cuts the sticker
     * list into rows of this size, and the constructor hands it to the grid.
     */
    private static int columnCount = 3 == DisplayInfo.getScreenMode() ? 3 : 2;

    /**
     * Grid shown for the history tab and for packages whose stickers can be listed. selectTab
     * swaps it in and out of the dialog with the two panels.
     */
    private StickerPanel stickerList;
    /**
     * Built lazily by buildPanel. Index 0 holds the two-button panel for a package not available
     * locally, and index 1 the text-and-action panel for a local package without a sticker list.
     */
    private Container[] panels;

    /**
     * Tab icons in the same order as tabs, so an item index from the bar is used directly as an
     * index into tabs.
     */
    private StickerTabBar tabList;

    /**
     * Created with panels[1] and null until then, which selectCenterButton and selectTab check
     * before using it.
     */
    private ImageButton actionButton;
    private Container actionPanel;
    /**
     * Shares the center slot of actionPanel with actionButton, and also receives progress and
     * status text.
     */
    private MultilineLabel infoLabel;
    /**
     * Left and right buttons of panels[0]: left asks the sticker manager to delete the selected
     * package, right opens its detail screen.
     */
    private ImageButton leftButton;
    private ImageButton rightButton;

    /**
     * Chat screen that receives the chosen sticker as command 3203.
     */
    private ChatScreen navigator;

    /**
     * One StickerTab per tab item. Index 0 is the history tab (package id -1), the last is the tab
     * with package id 0 that opens another screen, and package tabs lie between.
     */
    private Vector tabs;
    /**
     * Index into tabs, -1 until the first build picks one. It is kept across rebuilds and clamped
     * when out of range.
     */
    private int selectedTab;

    /**
     * Set at the end of the 4901 build, which open() queues on an executor, and read under this
     * object's monitor. show, showExisting and onRefreshChanged do nothing until it is true.
     */
    private boolean initialized;
    /**
     * Set by the constructor and by onRefreshChanged. onRefreshChanged re-adds the tab listener
     * and re-applies the tab only while it is true.
     */
    private boolean shown;

    private TextStyle titleStyle;

    private TextStyle bodyStyle;

    /**
     * Private so callers go through open(), which also queues the tab build. After construction
     * the dialog has its size, tab bar and painter, but no tabs or content.
     */
    private StickerPopUpScreen(ChatScreen chat) {

        super(6, false);

        this.stickerList = new StickerPanel();
        this.panels = new Container[2];

        this.actionButton = null;
        this.actionPanel = null;
        this.infoLabel = null;
        this.leftButton = null;
        this.rightButton = null;

        this.navigator = null;

        this.tabs = new Vector();
        this.selectedTab = -1;

        this.initialized = false;
        this.shown = false;

        this.titleStyle = new TextStyle(false, 8, 1118481);

        this.bodyStyle = new TextStyle(false, 8, 7702697);

        this.navigator = chat;

        // The column count is handed to the grid before the item cache size and the selection listener are
        // set.
        this.stickerList.selectAndScroll(columnCount);
        // Low-memory devices keep only 6 grid items in the cache; others keep as many as the
        // selection limit allows.
        if (AppConfig.lowMemory) {
            this.stickerList.setItemLRUCacheSize(6);
        } else {
            this.stickerList.setItemLRUCacheSize(jp.quatenex.line.s40.AppSettings.maxSelectionCount);
        }

        // Grid selections come back through cellSelected.
        this.stickerList.setSelectionListener(this);

        setLayout(new BoxLayout(2));
        setFocusable(true);
        setScrollableY(false);

        // layoutTabList recomputes this same width to centre the tab icons.
        int width = DisplayManager.getInstance().getWidth() - 18;

        this.tabList = new StickerTabBar();

        WidgetUtils.setBackground(this.tabList, 0xFFFFFF);
        WidgetUtils.setSpacing(this.tabList, 0);
        WidgetUtils.setPadding(this.stickerList, 5, 5, 6, 6);
        WidgetUtils.setBackground(this.stickerList, 0xFFFFFF);
        WidgetUtils.setSpacing(this.stickerList, 0);

        addComponent(this.tabList);

        // The pop-up is 18 px narrower than the key-mapper width and fills the screen height less
        // the menu bar and 18 px.
        int height = DisplayInfo.screenHeight - MenuBar.MAX_ITEMS - 18;

        setBounds(width, height);

        // The grid gets the height left under the tab bar, less two of its padding values, so it
        // scrolls inside the pop-up instead of growing it. setScrollableY(false) above keeps the
        // dialog itself from scrolling.
        this.stickerList.setHeight(height - this.tabList.getHeight()
                - this.stickerList.getStyle().getPaddingAt(0)
                - this.stickerList.getStyle().getPaddingAt(2));

        // The tab bar is still empty here; visit calls layoutTabList again once the icons are in.
        layoutTabList();

        // paint draws the rounded frame and the shaded divider under the tabs.
        setPainter(this);

        this.shown = true;
    }

    /**
     * Returns at once with an uninitialized, unshown screen. The queued 4901 context carries the
     * progress dialog as param1, so visit can hide it once the tabs are built and then show the
     * pop-up itself.
     */
    public static StickerPopUpScreen open(ChatScreen chat) {
        StickerPopUpScreen screen = new StickerPopUpScreen(chat);
        screen.initialized = false;

        UIBlockingScreen prog = UIBlockingScreen.createWithFlags(
                LocalizedStrings.getString(21),
                true, false, null);

        CallbackContext msg = new CallbackContext(4901, screen);
        msg.setParam1(prog);
        TaskQueueThread.miscExecutor.execute(msg);
        return screen;
    }

    /**
     * Reopens a screen that was built before: it shows at once with the old tabs, then posts 4901
     * to rebuild them from current package data. No progress dialog is attached, so none is hidden
     * afterwards.
     */
    public final void showExisting() {
        synchronized(this) {
            if (!this.initialized) {
                return;
            }
        }

        super.show();

        CallbackContext msg = new CallbackContext(4901, this);
        MessageSender.postContext("showExistInstance", msg);
    }

    /**
     * Ignored until the first 4901 build finishes, so a caller cannot show an empty tab bar; visit
     * calls it itself when done.
     */
    public final void show() {
        synchronized(this) {
            if (!this.initialized) {
                return;
            }
        }

        super.show();
    }

    /**
     * Puts either actionButton or infoLabel into the center of actionPanel and removes the other.
     * It does nothing unless panels[1] exists and is in the dialog, so progress messages for a tab
     * showing the grid or panels[0] are dropped. Relayout happens only when the center actually
     * changes.
     */
    private void selectCenterButton(final boolean isActionButton) {
        if (this.panels[1] == null) {
            return;
        }
        if (!containsComponent(this.panels[1])) {
            return;
        }
        if (this.actionPanel == null) {
            return;
        }

        if (isActionButton) {
            this.actionPanel.removeComponent(this.infoLabel);
            if (!this.actionPanel.containsComponent(this.actionButton)) {
                this.actionPanel.addConstrained(
                        (Object) "Center",
                        (Component) this.actionButton);
                requestLayout();
            }
        } else {
            this.actionPanel.removeComponent(this.actionButton);
            if (!this.actionPanel.containsComponent(this.infoLabel)) {
                this.actionPanel.addConstrained(
                        (Object) "Center",
                        (Component) this.infoLabel);
                requestLayout();
            }
        }
    }

    /**
     * Creates panels[index] on first use and, if it is not already in the dialog, replaces
     * whatever panel is there with it; callers remove the grid first. Index 1 stacks a heading,
     * the action area and a trailing text vertically, while index 0 places a label and two equal
     * buttons by absolute coordinates.
     */
    private void buildPanel(int index) {

        if (this.panels[index] == null) {
            if (index == 1) {

                this.panels[index] = new Container(new BoxLayout(2));

                MultilineLabel head = new MultilineLabel(LocalizedStrings.getString(295));

                MultilineLabel tail = new MultilineLabel(LocalizedStrings.getFormattedString(296,
                        new Object[] {
                                LocalizedStrings.getString(3),
                                LocalizedStrings.getString(307),
                                LocalizedStrings.getString(308)
                        }));

                head.setWrap(true);
                tail.setWrap(true);

                ThemeColors.applyStyle(head, this.titleStyle);

                ThemeColors.applyStyle(tail, this.titleStyle);

                this.actionButton = new ImageButton(LocalizedStrings.getString(300));
                this.actionPanel = new Container(new BorderLayout());
                this.infoLabel = new MultilineLabel();

                this.actionButton.addListener(this);

                this.infoLabel.getStyle().setGap(4);

                ThemeColors.applyStyle(this.infoLabel, this.bodyStyle);

                WidgetUtils.setPadding(this.panels[index], 0, 0, 7, 7);

                this.actionPanel.removeComponent(this.actionButton);

                WidgetUtils.resetLayout(this.actionPanel);
                WidgetUtils.resetLayout(this.actionButton);

                this.panels[index].addComponent(head);
                this.panels[index].addComponent(this.actionPanel);
                this.panels[index].addComponent(tail);
            } else {

                this.panels[index] = new Container(new ScaleLayout());

                MultilineLabel label = new MultilineLabel(LocalizedStrings.getString(317));

                ThemeColors.applyStyle(label, this.titleStyle);

                this.leftButton = new ImageButton(LocalizedStrings.getString(12));
                this.leftButton.addListener(this);

                this.rightButton = new ImageButton(LocalizedStrings.getString(320));
                this.rightButton.addListener(this);

                WidgetUtils.resetLayout(label);
                WidgetUtils.resetLayout(this.leftButton);
                WidgetUtils.resetLayout(this.rightButton);

                this.panels[index].addComponent(label);
                this.panels[index].addComponent(this.leftButton);
                this.panels[index].addComponent(this.rightButton);

                // Worked example for a width of 200 from onNoUpdate: the label sits at (10, 20)
                // and is 180 wide. Each button is (200 - 20 - 15) / 2 = 82 wide, the left at x 10
                // and the right at 10 + 82 + 15 = 107, both on a row 10 px below the label.
                int x = 10;
                int y = 20;

                Size params = onNoUpdate();

                label.setX(x);
                label.setY(y);
                label.setWidth(params.getWidth() - 20);
                label.setHeight(label.computePreferredSize(false).getHeight());

                x = 10;
                y = label.getY() + label.getHeight() + 10;

                int btnWidth = (params.getWidth() - 20 - 15) / 2;

                this.leftButton.setX(x);
                this.leftButton.setY(y);
                this.leftButton.setWidth(btnWidth);
                this.leftButton.setHeight(this.leftButton.getPreferredHeight());

                x = this.leftButton.getX() + this.leftButton.getWidth() + 15;
                y = this.leftButton.getY();

                this.rightButton.setX(x);
                this.rightButton.setY(y);
                this.rightButton.setWidth(btnWidth);
                this.rightButton.setHeight(this.rightButton.getPreferredHeight());

                // Panel height ends at the bottom of the button row, since both buttons share one
                // y.
                this.panels[index].setHeight(this.leftButton.getY() + this.leftButton.getHeight());

                // Down from the left button and left from the right button move between the pair;
                // selectTab points the remaining directions at the selected tab.
                this.leftButton.setDownNeighbor(this.rightButton);
                this.rightButton.setLeftNeighbor(this.leftButton);
            }
        }

        // removePanels also drops the other panel, so this method attaches only one panel at a
        // time.
        if (!containsComponent(this.panels[index])) {
            removePanels();
            addComponent(this.panels[index]);

            requestLayout();
        }
    }

    private void removePanels() {
        if (this.panels != null) {
            for (int i = 0; i < this.panels.length; i++) {
                removeComponent(this.panels[i]);
            }
        }
    }

    private void showStickerList() {
        if (!containsComponent(this.stickerList)) {
            addComponent(this.stickerList);
            requestLayout();
        }
    }

    private void removeStickerList() {
        removeComponent(this.stickerList);
    }

    public final String getName() {
        return "StickerPopUpScreen";
    }

    /**
     * Loads a bundled image by path through CommonUtils, scales it to 38 px wide and caches it
     * under the path, so later calls and rebuilds reuse the scaled copy. A failed load returns
     * null and caches nothing, so it is tried again next time.
     */
    private static Image2 loadCachedImage(String path) {
        Image2 image = ImageCache.getInstance().getImage(path);
        if (image == null) {
            image = CommonUtils.loadImage(path, false);

            if (image != null) {
                image = image.scaleToWidth(38);

                ImageCache.getInstance().addImage(path, image);
            }
        }
        return image;
    }

    /**
     * Same caching and 38 px scaling as loadCachedImage, but reads raw bytes from a file path, for
     * downloaded package tab icons. A missing file leaves image null and nothing is cached.
     */
    private static Image2 loadStickerImage(String path) {

        Image2 image = ImageCache.getInstance().getImage(path);

        if (image == null) {
            byte[] buf = CommonUtils.readFileBytes(path);
            if (buf != null) {
                image = Image2.createFromBytes(buf, 0, buf.length);
            }

            if (image != null) {
                image = image.scaleToWidth(38);

                ImageCache.getInstance().addImage(path, image);
            }
        }
        return image;
    }

    /**
     * Sets the badge of the last tab, the one with package id 0, to the sticker manager's count of
     * new free stickers. visit first resets that badge to 0 and then calls this.
     */
    private void refreshTabSelection() {
        if (this.tabList != null) {
            this.tabList.setItemBadge(this.tabList.getItemCount() - 1,
                    AppSettings.getInstance().getNewFreeStickerCount(0));
        }
    }

    /**
     * Draws the pop-up frame: a white rounded rectangle with a dark outline of radius 15, then
     * three 1 px bands, darkest first, as a shaded divider under the tab bar.
     */
    public final void paint(Component c, Graphics2 canvas, Bounds vp) {
        final int radius = 15;
        canvas.setColor(0xFFFFFF);
        canvas.fillRegion(vp.getX(), vp.getY(),
                vp.getSize().getWidth(), vp.getSize().getHeight(),
                radius, radius);

        canvas.setColor(0x464646);
        canvas.drawRegion(vp.getX(), vp.getY(),
                vp.getSize().getWidth() - 1, vp.getSize().getHeight() - 1,
                radius, radius);

        // The divider sits 38 + 5 + 4 = 47 px below the top; 38 is the width the tab icons are
        // scaled to by the loaders.
        int lineY = vp.getY() + 38 + 5 + 4;

        final int shadeDark = 0xa3a8ae;
        final int shadeMid = 0xe3e5e7;
        final int shadeLight = 0xf6f6f7;

        final int lineHeight = 1;

        canvas.setColor(shadeDark);
        canvas.fillArc(vp.getX() + 1, lineY, vp.getSize().getWidth() - 2, lineHeight);

        canvas.setColor(shadeMid);
        canvas.fillArc(vp.getX() + 1, lineY + lineHeight, vp.getSize().getWidth() - 2, lineHeight);

        canvas.setColor(shadeLight);
        canvas.fillArc(vp.getX() + 1, lineY + lineHeight + lineHeight, vp.getSize().getWidth() - 2, lineHeight);

    }

    /**
     * forward registers this screen for sticker manager events. On returns after the first show,
     * the tab listener removed in onDetachHook is re-added and the selected tab is re-applied,
     * falling back to 0 if the tab count has shrunk.
     */
    public final void onRefreshChanged(boolean forward) {

        synchronized(this) {
            if (!this.initialized) {
                return;
            }
        }

        if (forward) {
            StickerManager2.getInstance().addListener(this);
        }

        if (this.shown && this.initialized) {
            this.tabList.addListener(this);

            // Worked example: with selectedTab 5 after a rebuild left four tabs, selection falls
            // back to the history tab at 0.
            if (this.selectedTab >= this.tabList.getItemCount()) {
                this.selectedTab = 0;
            }

            this.tabList.selectAndNotify(this.selectedTab);

            // After the tab is re-applied, the grid is scrolled back to its top.
            if (containsComponent(this.stickerList)) {
                this.stickerList.setScrollY(0);
            }

            refreshTabSelection();
        }

        this.shown = true;
    }

    /**
     * Undoes the listener registrations made in onRefreshChanged and visit.
     */
    public final void onDetachHook() {
        StickerManager2.getInstance().removeListener(this);

        this.tabList.removeListener(this);

        this.stickerList.getSize();
    }

    /**
     * Centres the tab icons by setting the left and right padding to half the spare width, never
     * below 10. With a width of 222 and 150 px of icons the margin is 36; with 220 px of icons the
     * spare 2 px gives 1, which is raised to 10. requestLayout runs first so the content width
     * reflects the current icons.
     */
    private void layoutTabList() {

        int width = DisplayManager.getInstance().getWidth() - 18;

        this.tabList.requestLayout();

        int margin = 0;

        if (width > this.tabList.getContentWidth()) {
            margin = (width - this.tabList.getContentWidth()) / 2;
        }

        margin = Math.max(margin, 10);

        WidgetUtils.setPadding(this.tabList, 5, 5, margin, margin);
        WidgetUtils.setBackground(this.tabList, 0xFFFFFF);
        WidgetUtils.setSpacing(this.tabList, 0);
    }

    /**
     * Bounds-checked access to tabs. It returns null for -1 before the first build or for an index
     * past the last tab, which callers treat as nothing to do.
     */
    private StickerTab getTab(int index) {
        if (index < 0) {
            return null;
        }

        if (index >= this.tabs.size()) {
            return null;
        }

        return (StickerTab) this.tabs.elementAt(index);
    }

    /**
     * Resets every tab to page 0, slot 0, then looks up its package id among the saved entries
     * written by saveSelectedPackages, each "packageId,page,slot". The search starts at the tab's
     * own index, where the entry sits if the tab order is unchanged, then wraps to the start and
     * stops at the first match. Entries without exactly three fields are skipped; a number that
     * fails to parse is logged and ends the search for that tab.
     */
    private void restoreTabStates(String[] packageHistory) {
        StickerTab tab;

        if (packageHistory == null) {
            return;
        }

        if (packageHistory.length == 0) {
            return;
        }

        final int histLength = packageHistory.length;

        for (int i = 0; i < this.tabs.size(); i++) {
            tab = (StickerTab) this.tabs.elementAt(i);
            tab.pageIndex = 0;
            tab.slotIndex = 0;
            int passes = 2;
            try {
                // search from this tab's position to the end, then from the start up to it
                int start = i;
                int end = histLength;
                while (--passes >= 0) {
                    for (int j = start; j < end; j++) {
                        String[] tabPos = CommonUtils.split(packageHistory[j], ",");
                        if (tabPos != null && tabPos.length == 3) {
                            // Compared as text, so the -1 of the history tab and the 0 of the last
                            // tab match their saved entries too.
                            if (tabPos[0].equalsIgnoreCase(String.valueOf(tab.packageId))) {
                                tab.pageIndex = Integer.parseInt(tabPos[1]);
                                tab.slotIndex = Integer.parseInt(tabPos[2]);
                                // Setting passes to -1 makes the pre-decrement in the while test
                                // fail, so no second pass runs after a match.
                                passes = -1;
                                break;
                            }
                        }
                    }

                    // Second pass covers the entries before i. For tab 2 with four entries,
                    // entries 2 and 3 are checked first, then 0 and 1; for tab 0 this pass is
                    // empty.
                    start = 0;
                    end = i;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the content for one tab and wires key focus. The history tab (id -1) gets the grid,
     * with an empty-text message when there is nothing to list. A package tab gets the grid only
     * if the package is locally available, has status 4 and yields at least one sticker. Otherwise
     * a locally available package gets panels[1], showing the info label for status 3 and the
     * action button for any other status, and any other package gets panels[0].
     */
    private void selectTab(StickerTab tab) {

        ItemList page = new ItemList();

        if (tab.packageId == -1L) {

            removePanels();

            showStickerList();

            page = buildPages(StickerManager2.getInstance().loadStickerList());

            if (page == null || page.getCount() <= 0) {
                this.stickerList.setEmptyText(LocalizedStrings.getString(315));
            }
        } else {
            // Package tabs show the grid only with a non-empty sticker list, so no empty-text is
            // needed.
            this.stickerList.setEmptyText("");

            MyStickerDto sticker;

            Vector stickers = null;

            sticker = StickerManager2.getInstance().getMyPackage(tab.packageId);
            // Status 4 is the only status for which the sticker list is read from the package's
            // meta file.
            if (sticker != null && sticker.getStatus() == 4) {
                stickers = buildStickerDtos(tab.tabIndex, sticker);
            }

            if (sticker != null && sticker.isAvailableLocally()) {

                if (stickers != null && stickers.size() > 0) {
                    removePanels();

                    page = buildPages(stickers);

                    showStickerList();
                } else {
                    removeStickerList();

                    buildPanel(1);
                    if (sticker.getStatus() == 3) {
                        selectCenterButton(false);
                    } else {
                        selectCenterButton(true);
                    }
                }
            } else {
                removeStickerList();

                buildPanel(0);
            }
        }

        // In the panel cases page is still the empty ItemList created above, so the hidden grid
        // drops the previous tab's rows.
        this.stickerList.setModel(page);

        this.stickerList.invalidateLayout(true);
        requestLayout();

        // Restores the row and slot saved for this tab: (0, 0) unless restoreTabStates or
        // cellSelected recorded another.
        this.stickerList.selectItemAt(tab.pageIndex, tab.slotIndex);

        try {
            if (this.selectedTab >= 0
                    && this.selectedTab < this.tabList.getComponentCount()) {
                Button selected = this.tabList.getItem(this.selectedTab);

                Component left = null;
                Component right = null;
                // Left and right from the tab icons lead into the content, checked in order: the
                // grid if attached, else the action button, else the left button of panels[0],
                // else no neighbour.
                if (containsComponent(this.stickerList)) {
                    left = this.stickerList;
                    right = this.stickerList;
                } else {
                    if (containsComponent(this.actionButton)) {
                        left = this.actionButton;
                        right = this.actionButton;
                    } else {
                        if (containsComponent(this.leftButton)) {
                            left = this.leftButton;
                            right = this.leftButton;
                        }
                    }
                }

                for (int i = 0; i < this.tabList.getComponentCount(); i++) {
                    if (left != null) {
                        this.tabList.getItem(i).setLeftNeighbor(left);
                    } else {
                        this.tabList.getItem(i).setLeftNeighbor(null);
                    }

                    if (right != null) {
                        this.tabList.getItem(i).setRightNeighbor(right);
                    } else {
                        this.tabList.getItem(i).setRightNeighbor(null);
                    }

                    // The content controls point their other directions back at the selected tab
                    // icon, so focus can return to the bar from the content.
                    this.stickerList.setUpNeighbor(selected);
                    this.stickerList.setDownNeighbor(selected);
                    this.stickerList.setLeftNeighbor(selected);
                    this.stickerList.setRightNeighbor(selected);

                    if (this.actionButton != null) {
                        this.actionButton.setUpNeighbor(selected);
                        this.actionButton.setDownNeighbor(selected);
                        this.actionButton.setLeftNeighbor(selected);
                        this.actionButton.setRightNeighbor(selected);
                    }

                    if (this.leftButton != null) {
                        this.leftButton.setLeftNeighbor(selected);
                        this.leftButton.setUpNeighbor(selected);
                        this.leftButton.setRightNeighbor(selected);
                    }
                    if (this.rightButton != null) {
                        this.rightButton.setDownNeighbor(selected);
                        this.rightButton.setUpNeighbor(selected);
                        this.rightButton.setRightNeighbor(selected);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads productInfo.meta under the package's base path and turns each listed sticker id into a
     * StickerDto carrying the tab index, package id, version and its position in the file as order
     * number. A package id of 0 or less, an unreadable file, or a parse that throws AppException
     * gives an empty vector. An exception while building the DTOs is printed and a DaoException is
     * thrown.
     */
    private static Vector buildStickerDtos(int tabIndex, MyStickerDto sticker) {
        long packageId = sticker.getPackageId();
        int packageVersion = sticker.getVersion();

        long stickerId;

        Vector stickers = new Vector();

        if (packageId <= 0L) {

            return stickers;
        }

        String metaPath = new StringBuffer(String.valueOf(sticker.getBasePath())).append("productInfo.meta").toString();
        String metaText = "";
        try {
            byte[] buf = CommonUtils.readFileBytes(metaPath);
            // Any read failure, including a null buffer reaching the String constructor, is
            // swallowed and leaves empty text for the parser.
            metaText = new String(buf);
        } catch (Exception ex) {
        }

        StickerPackInfo pack = null;

        try {
            pack = StickerPackInfo.parse(metaText);

            if (pack != null) {
                try {

                    int stkCount = pack.stickers.size();
                    for (int i = 0; i < stkCount; i++) {
                        stickerId = ((Long) pack.stickers.elementAt(i)).longValue();

                        StickerDto dto = new StickerDto(null);
                        dto.setTabIndex(tabIndex);
                        dto.setPackageId((int) packageId);
                        dto.setVersion(packageVersion);
                        dto.setStickerId((int) stickerId);
                        dto.setOrderNumber(i);

                        stickers.addElement(dto);
                    }
                    return stickers;
                } catch (Exception ex) {

                    System.err.println(ex.toString());
                    throw new DaoException(ex.toString());
                }
            }
        } catch (AppException ex) {
        }

        return stickers;
    }

    /**
     * Cuts a flat sticker list into grid rows of columnCount, one StickerListItemModel per row, so
     * the last row may be short. With 7 stickers and 3 columns, nRows = 7 / 3 + 1 = 3 and the rows
     * hold 3, 3 and 1. A null or empty list gives an empty ItemList.
     */
    private ItemList buildPages(Vector list) {
        ItemList page = new ItemList();

        this.stickerList.relayout();

        if (list == null) {
            return page;
        }

        final int count = list.size();

        if (count == 0) {
            return page;
        }

        final int nCols = columnCount;
        final int nRows = count / nCols + ((count % nCols > 0) ? 1 : 0);

        int k = 0;

        for (int i = 0; i < nRows; i++) {
            Vector items = new Vector();

            for (int j = 0; j < nCols && k < count; j++) {
                items.addElement(list.elementAt(k));
                k += 1;
            }

            page.addCell(new StickerListItemModel(this.stickerList, 0, items));
        }

        return page;
    }

    public final void onMessageClicked() {
    }

    public final void onItemLongPressed(int command) {
    }

    /**
     * Called by the grid when a cell is chosen; a slot past the end of a short last row is
     * ignored. Otherwise the sticker is saved with the manager and sent to the chat screen as
     * command 3203. The selected tab then remembers the page and slot, all tab positions are
     * persisted, and the pop-up closes, so the next build reopens each tab where it was left.
     */
    public final void cellSelected(Cell source, int pageIndex, int slotIndex, int row) {

        StickerDto sticker;

        StickerListItemModel item = (StickerListItemModel) source;

        Vector items = item.getStickers();

        if (slotIndex < items.size()) {
            sticker = (StickerDto) items.elementAt(slotIndex);
        } else {
            sticker = null;
        }

        if (sticker != null) {
            StickerManager2.getInstance().saveSticker(sticker);

            this.navigator.postCommand(3203, null, sticker);

            int tabIndex = this.selectedTab;

            StickerTab tab = getTab(tabIndex);
            if (tab != null) {
                tab.pageIndex = pageIndex;
                tab.slotIndex = slotIndex;
            }

            AppSettings.getInstance().setStickerTabPackagePos(saveSelectedPackages());

            hide();
        }
    }

    /**
     * Serialises every tab as packageId,pageIndex,slotIndex joined by "|" in tab order, the format
     * restoreTabStates parses back. Three tabs give for example "-1,0,0|42,1,2|0,0,0".
     */
    private String saveSelectedPackages() {
        if (this.tabs != null) {
            StringBuffer selectedPkgs = new StringBuffer("");

            for (int i = 0; i < this.tabs.size(); i++) {

                if (i != 0) {
                    selectedPkgs.append("|");
                }

                StickerTab tab = (StickerTab) this.tabs.elementAt(i);

                selectedPkgs.append(tab.packageId).append(",")
                        .append(tab.pageIndex).append(",")
                        .append(tab.slotIndex);
            }

            return selectedPkgs.toString();
        } else {
            return "";
        }
    }

    public final void onItemSelected(Cell item, int count) {
    }

    public final void notifyChanged() {
    }

    /**
     * Handles both button presses and tab bar selections, told apart by the event source. Buttons
     * act on the selected tab: the action button (only for a positive package id) and the right
     * button open the package detail screen, and the left button requests deletion. Any other
     * source is treated as a tab click whose index selects into tabs.
     */
    public final void handleEvent(ActionEvent e) {

        StickerTab tab;

        if (e.getSource() == this.actionButton
                || e.getSource() == this.leftButton
                || e.getSource() == this.rightButton) {

            tab = getTab(this.selectedTab);
            if (tab == null) {
                return;
            }

            if (e.getSource() == this.actionButton) {
                if (tab.packageId > 0L) {
                    openStickerPackage(tab);
                }
            } else if (e.getSource() == this.leftButton) {
                StickerManager2.getInstance().requestDelete(tab.packageId);

            } else if (e.getSource() == this.rightButton) {
                openStickerPackage(tab);

            }

        } else {
            int index = e.getIndex();

            if (this.tabs == null || this.tabs.size() <= 0) {

                return;
            }

            this.stickerList.getStyle().getPainter();

            tab = (StickerTab) this.tabs.elementAt(index);
            // The package-0 tab opens another screen instead of showing content, so the bar is set
            // back to the previous tab and selectedTab is left unchanged.
            if (tab.packageId == 0L) {
                this.tabList.selectItem(this.selectedTab);

                MyStickerScreen my = new MyStickerScreen(4);
                my.show();
            } else {
                this.selectedTab = index;

                selectTab(tab);
            }
        }
    }

    /**
     * Opens the detail screen for the tab's package if the sticker manager returns it; otherwise
     * nothing happens.
     */
    private static void openStickerPackage(StickerTab tab) {
        MyStickerDto sticker = StickerManager2.getInstance().getMyPackage(tab.packageId);
        if (sticker != null) {
            StickerDetailScreen.open(sticker, 0);

        }
    }

    /**
     * Runs queued contexts. 4901 rebuilds all tabs and, on first run, makes the screen showable;
     * 4902 puts a progress text from param1 into the info label.
     */
    public final void visit(CallbackContext msg) {
        final int cmd = msg.getCommandId();
        switch (cmd) {
            case 4901:
                try {
                    StickerTab tab;

                    // Tabs are rebuilt from scratch, so indexes are reassigned on every rebuild
                    // and saved positions are matched later by package id.
                    this.tabs.removeAllElements();

                    String savedTabPackaged = AppSettings.getInstance().getStickerTabPackagePos("");

                    String[] packageHistory = CommonUtils.split(savedTabPackaged, "|");

                    this.tabList.addListener(this);
                    this.tabList.findScrollParent();
                    this.tabList.removeAll();

                    removePanels();

                    Image2 img_off = loadCachedImage("/img/img_sticker_history_off.png");
                    Image2 img_on = loadCachedImage("/img/img_sticker_history_on.png");

                    this.tabList.addItem(img_off, img_on, img_on);

                    tab = new StickerTab(this, this.tabs.size(),
                            -1L, -1);

                    this.tabs.addElement(tab);

                    Vector myList = StickerManager2.getInstance().syncMyPackages(false, true);

                    for (int i = 0; i < myList.size(); i++) {
                        MyStickerDto sticker = (MyStickerDto) myList.elementAt(i);

                        // A package gets a tab if it is local, or usable and not in status 5, or
                        // in status 4, 1 or 3.
                        if (sticker.isLocalPackage()
                                || (sticker.isUsable() && sticker.getStatus() != 5)
                                || sticker.getStatus() == 4
                                || sticker.getStatus() == 1
                                || sticker.getStatus() == 3) {
                            img_off = null;
                            img_on = null;

                            // Local packages load bundled icons from this base path; others load
                            // downloaded icons from paths the sticker manager gives.
                            String basePath = new StringBuffer("/sticker/").append(sticker.getPackageId()).append("/").toString();

                            try {
                                if (sticker.isLocalPackage()) {
                                    img_off = loadCachedImage(basePath + "tab_off.png");

                                } else {
                                    img_off = loadStickerImage(StickerManager2.getTabOffPath(sticker.getPackageId()));
                                }

                                if (sticker.isLocalPackage()) {
                                    img_on = loadCachedImage(basePath + "tab_on.png");

                                } else {
                                    img_on = loadStickerImage(StickerManager2.getTabOnPath(sticker.getPackageId()));
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } catch (OutOfMemoryError e) {
                                CrashReporter.getInstance().onOutOfMemory(new StringBuffer().append(this).append(":addStickerTab").toString(),
                                        e);

                                e.printStackTrace();
                            }

                            // A tab is added only when an "off" icon was loaded, and a missing
                            // "on" icon reuses it. Items and tabs are added together so their
                            // indexes stay aligned.
                            if (img_off != null) {
                                if (img_on == null) {
                                    img_on = img_off;
                                }

                                this.tabList.addItem(img_off, img_on, img_on);

                                tab = new StickerTab(this, this.tabs.size(),
                                        sticker.getPackageId(), sticker.getVersion());

                                this.tabs.addElement(tab);
                            }
                        }
                    }

                    img_off = loadCachedImage("/img/img_sticker_my_off.png");
                    img_on = loadCachedImage("/img/img_sticker_my_off.png");
                    this.tabList.addItem(img_off, img_on, img_on);

                    this.tabList.setItemBadge(this.tabList.getItemCount() - 1,
                            0);

                    tab = new StickerTab(this, this.tabs.size(),
                            0L, -1);

                    this.tabs.addElement(tab);

                    // Positions are restored only after all tabs exist, since the search starts
                    // from each tab's index.
                    restoreTabStates(packageHistory);

                    layoutTabList();

                    WarmupPingSender.getInstance().keepAlive();

                    // On the first build selectedTab is -1, so the default is tab 0 when the
                    // manager has stickers and tab 1 otherwise. Tab 1 has package id 0 only when
                    // no package tabs were added, and then the next check steps back to 0.
                    int selectedTab = this.selectedTab;
                    if (selectedTab < 0 || selectedTab >= this.tabs.size()) {
                        if (StickerManager2.getInstance().getStickerCount() > 0) {
                            selectedTab = 0;
                        } else {
                            selectedTab = 1;
                        }
                    }

                    tab = getTab(selectedTab);
                    if (tab != null && tab.packageId == 0L) {
                        selectedTab -= 1;
                    }

                    this.tabList.selectAndNotify(selectedTab);
                    this.selectedTab = selectedTab;

                    refreshTabSelection();

                    if (msg.getParam1() != null
                            && msg.getParam1() instanceof UIBlockingScreen) {
                        ((UIBlockingScreen) msg.getParam1()).hide();
                    }

                    // Set only after the tabs are complete. If anything above throws, the error is
                    // logged, the progress dialog is hidden and the flag stays false, so show()
                    // remains a no-op.
                    synchronized(this) {
                        this.initialized = true;
                    }

                    if (!isShown()) {
                        show();
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    if (msg.getParam1() instanceof UIBlockingScreen) {
                        ((UIBlockingScreen) msg.getParam1()).hide();
                    }
                }
                break;
            // Progress text from onPackUpdated or onPackDownloaded replaces the action button with
            // the info label, if panels[1] is showing.
            case 4902:
                selectCenterButton(false);

                if (this.infoLabel != null) {
                    this.infoLabel.setText((String) msg.getParam1());
                }
                break;
        }
    }

    public final void onStickerChanged(MyStickerDto mine, boolean updated) {
    }

    public final void onPackRemoved(long packageId) {
    }

    /**
     * Only progress for the selected tab's package is forwarded, as a 4902 context carrying the
     * formatted text.
     */
    public final void onPackUpdated(long packageId, long packTotal, long packProgress) {
        StickerTab tab = getTab(this.selectedTab);
        if (tab != null) {
            if (tab.packageId == packageId) {
                CallbackContext msg = new CallbackContext(4902, this);

                msg.setParam1(StickerManager2.formatProgress(true, packTotal, packProgress));

                MessageSender.postContext("onDownloadingProgress", msg);
            }
        }
    }

    /**
     * Same as onPackUpdated, but formatProgress gets false instead of true and the context is
     * posted under the extracting name.
     */
    public final void onPackDownloaded(long packageId, long packTotal, long packProgress) {
        StickerTab tab = getTab(this.selectedTab);
        if (tab != null) {
            if (tab.packageId == packageId) {
                CallbackContext msg = new CallbackContext(4902, this);

                msg.setParam1(StickerManager2.formatProgress(false, packTotal, packProgress));

                MessageSender.postContext("onExtractingProgress", msg);
            }
        }
    }

    /**
     * Any selection event triggers a full tab rebuild through 4901; the package id is not used.
     */
    public final void onPackSelected(long packageId) {

        CallbackContext msg = new CallbackContext(4901, this);

        MessageSender.postContext("onRemoved", msg);
    }

    /**
     * An unknown package means the tab set may need to grow, so a rebuild is posted. A status
     * change for the selected tab re-runs selectTab so the content matches the new status.
     * Whichever tab is selected, status 3 puts localized text 257 in the info label and status 4
     * clears it.
     */
    public final void onPackStatusChanged(long packageId, int status) {

        StickerTab found = null;
        for (int i = 0; i < this.tabs.size(); i++) {
            StickerTab tab = (StickerTab) this.tabs.elementAt(i);
            if (tab.packageId == packageId) {
                found = tab;

                break;
            }
        }

        if (found == null) {
            CallbackContext msg = new CallbackContext(4901, this);
            MessageSender.postContext("onStatusChanged", msg);
        } else if (this.selectedTab == found.tabIndex) {
            selectTab(found);
        }

        if (this.infoLabel != null) {
            if (status == 3) {
                this.infoLabel.setText(LocalizedStrings.getString(257));
            } else if (status == 4) {
                this.infoLabel.setText("");
            }
        }
    }

    public final void onPackDeleted(long packageId) {
    }
}
