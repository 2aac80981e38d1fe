/*
 * Draws a list row with a fixed height of 44 pixels that holds one label. The label's text is set
 * when the row is built and no item data changes it.
 */
package unnamed;

final class DividerRow extends BaseListCell {
    private LightCellLabel dividerLine = new LightCellLabel(StringUtils.getString(155));

    public DividerRow(MainContentScreen screen, ItemList container) {
        super(container);
    }

    protected final void onInit() {
        // Each onInit resets the label and sizes it to the full available width, matching the
        // 44-pixel extent reported below.
        dividerLine.reset();
        dividerLine.setY(0);
        dividerLine.setWidth(getAvailableWidth());
        dividerLine.setHeight(44);
        dividerLine.getNormalStyle().setFont(NativeHandle.create(0, 1, 0));
        dividerLine.getNormalStyle().setColor(9343643);
        dividerLine.getFocusStyle().setFont(NativeHandle.create(0, 1, 0));
        dividerLine.getFocusStyle().setColor(16777215);
        addLightCell(dividerLine);
    }

    public final void onPrepare(BaseListItemModel item, int index, boolean selected) {
    }

    public final void onDraw(Graphics2 g, BaseListItemModel item, int index, boolean selected) {
        // Selected rows get a solid fill. Unselected rows get a plain fill plus a one-pixel line
        // at getY() + getHeight() - 1, which keeps the line inside the row.
        if (selected) {
            g.setColor(3902437);
            g.fillArc(getX(), getY(), getWidth(), getHeight());
        } else {
            g.setColor(16777215);
            g.fillArc(getX(), getY(), getWidth(), getHeight());
            g.setColor(14672098);
            int dividerY = getY() + getHeight() - 1;
            g.drawLine(getX(), dividerY, getX() + getWidth(), dividerY);
        }
    }

    /**
     * The same height as the label, so label and row line up for every item.
     */
    public final int getItemExtent(BaseListItemModel item) {
        return 44;
    }
}
