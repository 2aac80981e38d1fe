/*
 * Tab bar of four image buttons. The constructor picks touch or non-touch artwork and bar height,
 * builds a MainTabItem for each tab into the static tabs array, and links the tabs into a circular
 * left/right chain. It also pads the first tab so the row is centred. paint fills the bar
 * background, and selectTab presses a tab and calls the onTabSelected hook. setTabListener
 * attaches a painter to one tab.
 */
package unnamed;

public class MainTabBarScreen extends Container implements ComponentPainter {

    public static int tabCount = 4;

    private static int tabWidth = 60;

    /**
     * Set in the constructor to 43 on touch screens and 30 otherwise; paint uses it as the
     * background height.
     */
    private int barHeight = -1;

    /**
     * Static, so all instances share one array, and constructing another bar replaces the earlier
     * bar's buttons.
     */
    private static final Button[] tabs = new Button[tabCount];

    private int selectedTab = -1;

    public MainTabBarScreen() {
        getStyle().setPainter(this);
        setLayout(new BoxLayout(1));
        String[] strArr = null;
        String[] strArr2 = null;
        String[] strArr3 = null;
        if (AppConfig.touchScreen) {
            this.barHeight = 43;
            strArr = new String[]{"tc_gnb_01_normal.png", "tc_gnb_02_normal.png", "tc_gnb_03_normal.png", "tc_gnb_04_normal.png"};
            strArr2 = new String[]{"tc_gnb_01_pressed.png", "tc_gnb_02_pressed.png", "tc_gnb_03_pressed.png", "tc_gnb_04_pressed.png"};
            strArr3 = new String[]{"tc_gnb_01_select.png", "tc_gnb_02_select.png", "tc_gnb_03_select.png", "tc_gnb_04_select.png"};
        } else {
            this.barHeight = 30;
            strArr = new String[]{"qt_gnb_01_normal.png", "qt_gnb_02_normal.png", "qt_gnb_03_normal.png", "qt_gnb_04_normal.png"};
            strArr2 = new String[]{"qt_gnb_01_pressed.png", "qt_gnb_02_pressed.png", "qt_gnb_03_pressed.png", "qt_gnb_04_pressed.png"};
            strArr3 = new String[]{"qt_gnb_01_select.png", "qt_gnb_02_select.png", "qt_gnb_03_select.png", "qt_gnb_04_select.png"};
        }
        for (int i = 0; i < tabCount; i++) {
            String normalPath = new StringBuffer("/img/").append(strArr[i]).toString();
            String pressedPath = new StringBuffer("/img/").append(strArr2[i]).toString();
            String selectPath = new StringBuffer("/img/").append(strArr3[i]).toString();
            tabs[i] = new MainTabItem(this, normalPath, selectPath, pressedPath, "", tabWidth, this.barHeight, i);
            if (!AppConfig.touchScreen) {
                // On non-touch devices, the tabs have pointer input blocked.
                tabs[i].setPointerBlocked(true);
            }
            addComponent(tabs[i]);
        }
        // Link the tabs into a circular focus chain
        for (int i2 = 0; i2 < tabCount; i2++) {
            // Tab 0 wraps left to the last tab, and the last tab wraps right to tab 0. For
            // example, with 4 tabs, tab 3's right neighbour is tab 0.
            if (i2 == 0) {
                tabs[i2].setLeftNeighbor(tabs[tabCount - 1]);
                tabs[i2].setRightNeighbor(tabs[1]);
            } else if (i2 == tabCount - 1) {
                tabs[i2].setLeftNeighbor(tabs[i2 - 1]);
                tabs[i2].setRightNeighbor(tabs[0]);
            } else {
                tabs[i2].setLeftNeighbor(tabs[i2 - 1]);
                tabs[i2].setRightNeighbor(tabs[i2 + 1]);
            }
        }
        // Tab 0 gets padding at index 1 of half the leftover width. A 320-wide display with four
        // 60-wide tabs gives (320 - 240) / 2 = 40; a 240-wide display gives 0.
        tabs[0].getStyle().setPaddingAt(1, (DisplayManager.getInstance().getWidth() - (tabWidth * tabCount)) / 2);
    }

    public final void paint(Component component, Graphics2 graphics, Bounds bounds) {
        graphics.setColor(2830912);
        graphics.fillArc(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), this.barHeight);
    }

    /**
     * Empty hook for subclasses. selectTab calls it after pressing the tab and before recording
     * selectedTab.
     */
    public void onTabSelected(int i) {
    }

    public final void selectTab(int i) {
        // Selecting the tab that is already selected does nothing, so the hook does not fire
        // twice.
        if (this.selectedTab == i) {
            return;
        }
        tabs[i].setPressed(true);
        onTabSelected(i);
        if (AppConfig.touchScreen) {
            tabs[i].requestFocus();
        }
        this.selectedTab = i;
    }

    public static void setTabListener(int i, ComponentPainter renderer) {
        tabs[i].setPostListener(renderer);
    }

    static Button[] getTabs() {
        return tabs;
    }
}
