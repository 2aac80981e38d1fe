/*
 * Shows a setting's name as the label of a compact button panel that spans the row. onInit sets
 * the horizontal layout, getItemExtent sets the vertical position and height for each item, and
 * onEvent sets the button's label when the panel asks.
 */
package unnamed;

final class DetailTitleRow extends BaseListCell implements ComponentListener {
    private ImageButton button = new ImageButton("");
    private ButtonPanel buttonPanel = new ButtonPanel(button);

    public DetailTitleRow(SettingsScreen screen, ItemList container) {
        super(container);
        addCellWithListener(buttonPanel, this);
        addLightCell(buttonPanel);
    }

    protected final void onInit() {
        buttonPanel.setX(8);
        buttonPanel.setWidth(getAvailableWidth() - 16);
        buttonPanel.setHeight(31);
        buttonPanel.setCompact(true);
    }

    public final int getItemExtent(BaseListItemModel item) {
        SettingListItem setting = (SettingListItem)item;
        // The item's level is both the panel's top offset and part of the extent: level 4 and
        // anchor 6 with the 31-pixel panel give 41.
        buttonPanel.setY(setting.getLevel());
        return buttonPanel.getHeight() + setting.getLevel() + setting.getAnchor();
    }

    public final void onPrepare(BaseListItemModel item, int index, boolean selected) {
    }

    public final void onDraw(Graphics2 g, BaseListItemModel item, int index, boolean selected) {
        // Always passes false for selected, so this row never draws the selected look.
        super.onDraw(g, item, index, false);
    }

    public final void onEvent(Widget widget, BaseListItemModel item, int index, boolean selected) {
        SettingListItem setting = (SettingListItem)item;
        if (buttonPanel == widget) {
            button.setLabel(setting.getName());
        }
    }
}
