/*
 * A list row holding one ImageButton wrapped in a BoundWidget. onShow makes the wrapper 31 high,
 * inset 8 on each side and focusable. onCellChanged copies the item name into the button.
 */
package unnamed;

final class TextFieldRow extends ListCell implements CellListener2 {

    private BoundWidget labelLayout;
    private ImageButton textLabel;

    public final int getCellHeight(Cell listItem) {
        SettingListItem item;
        this.labelLayout.setY((item = (SettingListItem) listItem).getIconType());
        // The item's icon type is used as the top offset and its subtype as the bottom space. A
        // 31-pixel wrapper with values 8 and 4 gives 43.
        return this.labelLayout.getHeight() + item.getIconType() + item.getSubType();
    }

    public final void onCellChanged(Widget widget, Cell listItem, int index, boolean selected) {
        SettingListItem item = (SettingListItem) listItem;
        if (this.labelLayout == widget) {
            this.textLabel.setText(item.getName());
        }

    }

    public final void prepareCells(Cell listItem, int index, boolean selected) {
    }

    public final void paintForeground(Graphics2 canvas, Cell listItem, int index, boolean selected) {
        // false is always passed, so this row never paints as selected.
        super.paintForeground(canvas, listItem, index, false);
    }

    protected final void onShow() {
        this.labelLayout.initPosition(8);
        this.labelLayout.setWidth(this.getWidth() - 16);
        this.labelLayout.setHeight(31);
        this.labelLayout.setFocusable(true);
    }

    public TextFieldRow(SettingsPanel panel, ListWidget list) {
        super(list);
        this.textLabel = new ImageButton("");
        this.labelLayout = new BoundWidget(this.textLabel);
        this.addCell((Widget) this.labelLayout, (CellListener2) this);
        this.addCellToList(this.labelLayout);
    }
}
