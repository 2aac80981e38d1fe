/*
 * Maps each settings list item to one of five row renderers held by this factory, and returns the
 * same instance for every row of a kind. getCellType returns 5 for checked items and 0 otherwise.
 * createListCell picks the renderer from the item's index. isCellVisible hides items whose index
 * is 3.
 */
package unnamed;

final class RowFactory extends ListCellManager {

    private ImageRow imageRow;
    private CheckboxRow checkboxRow;
    private MoreStickerItem inputRow;
    private ToggleRow toggleRow;
    private TextFieldRow textFieldRow;

    public final int getCellType(Cell listItem) {
        SettingListItem item;
        return (item = (SettingListItem) listItem).isChecked() ? 5 : 0;
    }

    public final int findCellIndex(Cell listItem) {
        return -1;
    }

    public final ListCell createListCell(Cell listItem) {
        // Any index outside 1 to 5 yields null.
        switch (listItem.getIndex()) {
            case 1:
                return this.imageRow;
            case 2:
                return this.inputRow;
            case 3:
                return this.toggleRow;
            case 4:
                return this.textFieldRow;
            case 5:
                return this.checkboxRow;
            default:
                return null;
        }
    }

    public final boolean isCellVisible(ListWidget list, Cell listItem) {
        return listItem.getIndex() != 3;
    }

    public RowFactory(SettingsPanel panel) {
        this.imageRow = new ImageRow(panel, panel);
        this.checkboxRow = new CheckboxRow(panel, panel);
        this.inputRow = new MoreStickerItem(panel, panel);
        this.toggleRow = new ToggleRow(panel, panel);
        this.textFieldRow = new TextFieldRow(panel, panel);
    }
}
