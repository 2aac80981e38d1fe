/*
 * Tab bar that runs the base tab handling first, then passes the selected index to its
 * LineMainScreen.
 */
package unnamed;

final class MainTabBar extends MainTabBarScreen {
    private LineMainScreen owner;

    MainTabBar(LineMainScreen owner) {
        this.owner = owner;
    }

    public final void onTabSelected(int index) {
        super.onTabSelected(index);
        LineMainScreen.selectTabIndex(this.owner, index);
    }
}
