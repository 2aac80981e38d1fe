/*
 * A list cell with one centred dark-gray label that shows the message item's display text and
 * whose bottom edge sets the cell height.
 */
package unnamed;

public final class ChatSpacerItem extends ListCell
        implements CellListener2 {

    private CellLabel spacerLabel = new CellLabel();

    public ChatSpacerItem(ListWidget listWidget) {
        super(listWidget);
    }

    public final void prepareCells(Cell item, int index, boolean selected) {
    }

    protected final void onShow() {
        int cellWidth = this.owner.getWidth() - 5 - 5;

        this.spacerLabel.center();
        this.spacerLabel.setY(6);
        // The width range runs from 27 to the list width less 10; for a 240-pixel list that is 27
        // to 230.
        this.spacerLabel.setWidthRange(27, cellWidth);
        ThemeColors.applyStyle(this.spacerLabel, ColorStyles.colorDarkGray);

        addCell(this.spacerLabel, this);
    }

    public final int getCellHeight(Cell item) {
        // Height is the 6-pixel top offset plus the label height.
        return this.spacerLabel.getY() + this.spacerLabel.getHeight();
    }

    public final void onCellChanged(Widget cell, Cell item, int index, boolean selected) {
        MessageListItemModel messageItem = (MessageListItemModel) item;

        if (this.spacerLabel == cell) {
            this.spacerLabel.setText(messageItem.getDisplayText());
        }
    }
}
