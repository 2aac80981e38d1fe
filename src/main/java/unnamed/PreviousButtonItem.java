/*
 * A fixed-height list row holding one full-width button label, with a localized caption and a
 * three-slice normal, selected and pressed background.
 */
package unnamed;

public final class PreviousButtonItem extends ListCell {
    private CellLabel previousButton = new CellLabel(LocalizedStrings.getString(170),
            false, new ThreeSliceBackground("/img/bt_previous_normal.png",
            "/img/bt_previous_select.png", "/img/bt_previous_pressed.png",
            "", 1, 1, 28));

    public PreviousButtonItem(ListWidget listWidget) {
        super(listWidget);
    }

    public final void prepareCells(Cell item, int index, boolean selected) {
        // The selection flag is passed to the label through setLayoutDirty on each prepare.
        this.previousButton.setLayoutDirty(selected);
    }

    protected final void onShow() {
        // The normal layout gets the light-blue style and the fixed layout gets the white bold
        // style.
        Styles.applyStyle(this.previousButton.getLayout(), ColorStyles.colorBlueLight);
        Styles.applyStyle(this.previousButton.getFixedLayout(), ColorStyles.colorWhiteBold);

        int cellWidth = this.owner.getWidth();

        this.previousButton.setAlignment(4);
        this.previousButton.initPosition(0);
        this.previousButton.setY(0);
        this.previousButton.setWidth(cellWidth);
        this.previousButton.setHeight(28);

        addCellToList(this.previousButton);
    }

    public final int getCellHeight(Cell item) {
        // This constant 28 matches the height set in onShow, so the row height does not depend on
        // the item.
        return 28;
    }
}
