package unnamed;

final class MainTabBar extends TabBar {
    private LineMainScreen owner;

    MainTabBar(LineMainScreen owner) {
        this.owner = owner;
    }

    /**
     * A tab change in the bar also switches the screen's content.
     */
    public final void setSelectedTab(int index) {
        super.setSelectedTab(index);
        LineMainScreen.selectTabIndex(this.owner, index);
    }
}
