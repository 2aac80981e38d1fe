/*
 * A list screen whose cells come from a ContentFactory. It holds a column count that starts at 2,
 * which the factory reads through the static accessor.
 */
package unnamed;

public final class MainScreen extends ItemList {
    private int columnCount = 2;

    public MainScreen() {
        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);
        WidgetPainter.setFontSize(this, 0);
        setRenderer(new ContentFactory(this));
    }

    /**
     * The argument becomes the column count used whenever the factory next builds its
     * ButtonGroupView.
     */
    public final void moveSelection(int direction) {
        this.columnCount = direction;
    }

    static int columnCount(MainScreen screen) {
        return screen.columnCount;
    }
}
