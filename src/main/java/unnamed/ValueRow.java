/*
 * Shows a setting's name in one label whose color depends on the item's read-only mark.
 */
package unnamed;

final class ValueRow extends BaseListCell implements ComponentListener {
    private LightCellLabel label = new LightCellLabel(true);

    public ValueRow(SettingsScreen screen, ItemList container) {
        super(container);
        // The listener and cell are added once, at construction; onInit only positions and styles
        // the label.
        label.setListener(this);
        addLightCell(label);
    }

    protected final void onInit() {
        NativeHandle font = NativeHandle.create(0, 0, 0);
        label.setX(8);
        label.setY(8);
        // Width is the available width minus 16 for margins and the owner's insets 1 and 3: 240 -
        // (16 + 4 + 4) = 216.
        label.setWidth(getAvailableWidth() - (16 + (owner.getLayout().getInset(1) + owner.getLayout().getInset(3))));
        label.getNormalStyle().setFont(font);
    }

    public final int getItemExtent(BaseListItemModel item) {
        SettingListItem setting = (SettingListItem)item;
        // Replaces the y set in onInit. The level is the label's top offset and, with the anchor,
        // part of the height: a 20-pixel label with level 8 and anchor 4 gives 32.
        label.setY(setting.getLevel());
        return label.getHeight() + setting.getLevel() + setting.getAnchor();
    }

    public final void onPrepare(BaseListItemModel item, int index, boolean selected) {
        SettingListItem setting = (SettingListItem)item;
        // The color is chosen in onPrepare, so each reuse of the shared label gets the color for
        // its item.
        if (setting.isReadOnlyMarked()) {
            label.getNormalStyle().setColor(1118481);
        } else {
            label.getNormalStyle().setColor(6120039);
        }
    }

    public final void onEvent(Widget widget, BaseListItemModel item, int index, boolean selected) {
        SettingListItem setting = (SettingListItem)item;
        if (label == widget) {
            label.setText(setting.getName());
        }
    }
}
