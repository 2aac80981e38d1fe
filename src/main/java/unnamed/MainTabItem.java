package unnamed;

final class MainTabItem extends Button {

    private final int tabIndex;

    private MainTabBarScreen tabBar;

    MainTabItem(MainTabBarScreen tabBar, String str, String str2, String str3, String str4, int i, int i2, int i3) {
        super(str, str2, str3, str4, i, i2);
        this.tabBar = tabBar;
        this.tabIndex = i3;
    }

    /**
     * Selects the tab through the bar, so the bar's selectedTab follows a press.
     */
    public final void onAction() {
        this.tabBar.selectTab(this.tabIndex);
    }

    /**
     * Pressing releases every other tab. Releasing does nothing.
     */
    public final void onPressedChanged(boolean z) {
        if (z) {
            for (int i = 0; i < MainTabBarScreen.tabCount; i++) {
                if (MainTabBarScreen.getTabs()[i] != null && MainTabBarScreen.getTabs()[i] != this) {
                    MainTabBarScreen.getTabs()[i].setPressed(false);
                }
            }
        }
    }
}
