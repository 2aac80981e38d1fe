/*
 * A list row with one label that shows the item name. prepareCells styles it for each item:
 * pressed items get no indent, the title font handle and one colour, while others get an 8-pixel
 * indent, the smaller handle and another colour.
 */
package unnamed;

final class ToggleRow extends ListCell implements CellListener2 {
    private CellLabel divider;

    public final int getCellHeight(Cell listItem) {
        SettingListItem item;
        this.divider.setY((item = (SettingListItem) listItem).getIconType());
        // The icon type is the label's top offset and the subtype is the space below it. A
        // 20-pixel label with 8 and 4 gives 32.
        return this.divider.getHeight() + item.getIconType() + item.getSubType();
    }

    public final void onCellChanged(Widget widget, Cell listItem, int index, boolean selected) {
        SettingListItem item = (SettingListItem) listItem;
        if (this.divider == widget) {
            this.divider.setText(item.getName());
        }

    }

    public final void prepareCells(Cell listItem, int index, boolean selected) {
        SettingListItem item;
        if ((item = (SettingListItem) listItem).isPressed()) {
            this.divider.initPosition(0);
            this.divider.getFlowLayout().setFont(SettingsPanel.NORMAL_COLOR);
            this.divider.getFlowLayout().setColor(1118481);
        } else {
            this.divider.initPosition(8);
            this.divider.getFlowLayout().setFont(SettingsPanel.SELECT_COLOR);
            this.divider.getFlowLayout().setColor(6120039);
        }
    }

    protected final void onShow() {
        this.divider.initPosition(8);
        this.divider.setY(8);
        // The label spans the row minus 8 padding on each side and the owner's margins at indices
        // 1 and 3.
        this.divider.setWidth(this.getWidth() - (8 + 8 + (this.owner.getStyle().getMarginAt(1) + this.owner.getStyle().getMarginAt(3))));
        this.divider.getFlowLayout().setFont(SettingsPanel.SELECT_COLOR);
    }

    public ToggleRow(SettingsPanel panel, ListWidget list) {
        super(list);
        this.divider = new CellLabel(true);
        this.divider.setHandler(this);
        this.addCellToList(this.divider);
    }
}
