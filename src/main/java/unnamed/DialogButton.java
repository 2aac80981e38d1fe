/*
 * A 40-pixel-high button for a dialog's bottom row, with no backdrop renderer, which draws its own
 * blue focus highlight under its label.
 */
package unnamed;

/**
 * Button shown in the bottom row of a dialog.
 */
class DialogButton extends ImageButton {

    private int index = 0;
    private boolean single = false;

    DialogButton(BaseDialog dialog, String text) {
        super(text);
        this.setRenderer((Backdrop) null);
        this.setMaxSize(40);
        this.setHeight(40);
    }

    final void setIndex(int index) {
        this.index = index;
    }

    final void markSingle() {
        this.single = true;
    }

    /**
     * Draws the focus highlight and the label.
     */
    public final void paint(Graphics2 graphics) {
        int spacing = LayoutUtil.lineSpacing;
        if (this.isFocused()) {
            graphics.setColor(0x408FE9);

            int fillWidth;
            // A lone button fills its width minus 2. Otherwise the fill is lineSpacing wider, and
            // buttons after the first start lineSpacing plus 2 to the left; e.g. spacing 4 and a
            // button at x 101, width 100, fill from x 95, 104 wide.
            if (this.single) {
                fillWidth = this.getWidth() - 2;
            } else {
                fillWidth = this.getWidth() + spacing;
            }

            int fillX;
            if (this.index == 0) {
                fillX = this.getX() + 1;
            } else {
                fillX = this.getX() - spacing - 2;
            }

            int fillHeight = this.getHeight() + spacing;
            graphics.fillRegion(fillX, this.getY() - spacing - 1, fillWidth, fillHeight, spacing, spacing);
        }
        LayoutUtil.drawLabel(graphics, this, this.getText(), null, 0, 4, 0);
    }
}
