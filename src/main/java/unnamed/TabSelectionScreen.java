/*
 * List of radio choices. moveSelection stores the chosen row index, which starts at -1 so no row
 * shows as on. RadioOptionItem reads it through getSelectedIndex to pick the on or off image.
 */
package unnamed;

public final class TabSelectionScreen extends ItemList {

    private int selectedIndex = -1;

    public TabSelectionScreen() {
        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);
        WidgetPainter.setFontSize(this, 0);
        setRenderer(new RadioOptionItemFactory(this));
    }

    public final void moveSelection(int i) {
        this.selectedIndex = i;
    }

    static int getSelectedIndex(TabSelectionScreen screen) {
        return screen.selectedIndex;
    }
}
