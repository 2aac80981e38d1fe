/*
 * A dialog entry capped at 40 pixels for its maximum size and height limit. It draws its text and
 * icon, and while focused it first fills a highlight behind them.
 */
package unnamed;

class ToggleItem extends FormComponent {
    private int level = 0;
    private boolean dirty = false;

    ToggleItem(Dialog owner, String text) {
        super(text);
        this.setRenderer((Backdrop)null);
        this.setMaxSize(40);
        this.setHeightLimit(40);
    }

    final void setLevel(int level) {
        this.level = level;
    }

    final void prepareSkins() {
        this.dirty = true;
    }

    public final void paint(Graphics2 g) {
        int spacing = WidgetUtils.defaultSpacing;
        if (this.hasFocus()) {
            g.setColor(4231145);
            int highlightWidth;
            // After prepareSkins the highlight is the width minus 2; before it, the width plus
            // spacing, so 100 and 4 give 104.
            if (this.dirty) {
                highlightWidth = this.getWidth()-2;
            } else {
                highlightWidth = this.getWidth() + spacing;
            }
            int highlightX;
            // Level 0 starts one pixel inside the item's left edge; other levels start spacing
            // plus 2 pixels to its left.
            if (this.level == 0) {
                highlightX = this.getX() + 1;
            } else {
                highlightX = this.getX() - spacing-2;
            }

            g.fillRegion(highlightX, this.getY() - spacing-1, highlightWidth, this.getHeight() + spacing, spacing, spacing);
        }

        WidgetUtils.drawTextAndIcon(g, this, this.getText(), null, 0, 4, 0);
    }
}
