/*
 * Item list for main content. The constructor zeroes bounds and insets, sets a text color, selects
 * pending scroll mode 1 and installs a ThreadSectionFactory. Fixed gaps of 10 and 8 are exposed
 * through static accessors.
 */
package unnamed;

public final class MainContentScreen extends ItemList {

    private int horizontalGap = 10;

    private int verticalGap = 8;

    public MainContentScreen() {
        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);
        WidgetPainter.setTextColor(this, 16777215);
        setPendingScrollMode(1);
        setRenderer(new ThreadSectionFactory(this));
    }

    static int getHorizontalGap(MainContentScreen screen) {
        return screen.horizontalGap;
    }

    static int getVerticalGap(MainContentScreen screen) {
        return screen.verticalGap;
    }
}
