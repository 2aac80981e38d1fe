/*
 * A list cell holding one dark-gray label, centred with a 5-pixel inset on each side and no inner
 * padding, that shows the message item's content; the label's bottom edge sets the cell height.
 */
package unnamed;

public final class ChatPaddingItem extends ListCell
        implements CellListener2 {

    private CellLabel paddingLabel = new CellLabel(true);

    public ChatPaddingItem(ListWidget listWidget) {
        super(listWidget);
    }

    public final void prepareCells(Cell item, int index, boolean selected) {
    }

    protected final void onShow() {
        // Leaves 5 pixels at each edge of the owning list; for example, a 240-pixel list gives a
        // 230-pixel label.
        int cellWidth = this.owner.getWidth() - 5 - 5;

        this.paddingLabel.center();
        this.paddingLabel.setY(5);
        this.paddingLabel.setWidth(cellWidth);

        // Both the normal and the fixed layout are zeroed so the label box is its text alone in
        // either state.
        this.paddingLabel.getLayout().setPaddingTop(0);
        this.paddingLabel.getLayout().setPaddingLeft(0);
        this.paddingLabel.getLayout().setPaddingRight(0);
        this.paddingLabel.getLayout().setPaddingBottom(0);

        this.paddingLabel.getFixedLayout().setPaddingTop(0);
        this.paddingLabel.getFixedLayout().setPaddingLeft(0);
        this.paddingLabel.getFixedLayout().setPaddingRight(0);
        this.paddingLabel.getFixedLayout().setPaddingBottom(0);

        ThemeColors.applyStyle(this.paddingLabel, ColorStyles.colorDarkGray);

        addCell(this.paddingLabel, this);
    }

    public final int getCellHeight(Cell item) {
        // Height is the 5-pixel top offset plus the label height; a 20-pixel label gives 25.
        return this.paddingLabel.getY() + this.paddingLabel.getHeight();
    }

    public final void onCellChanged(Widget cell, Cell item, int index, boolean selected) {
        MessageListItemModel messageItem = (MessageListItemModel) item;

        // Only the padding label is filled from the item; any other widget passed in is left
        // untouched.
        if (this.paddingLabel == cell) {
            this.paddingLabel.setText(messageItem.getContent());
        }
    }
}
