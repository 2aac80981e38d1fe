/*
 * Shared row renderer for the context menu. One CellLabel is added once and reused: onCellChanged
 * replaces its text with each MenuItem's label. onShow sizes and styles that label.
 * paintForeground fills the row, highlighted when bl is true, and draws a separator under every
 * row except the last.
 */
package unnamed;

final class MenuItemCell
extends ListCell implements CellListener2 {
    private CellLabel list = new CellLabel();

    public MenuItemCell(MenuList menuList, ListWidget widget) {
        super(widget);
        this.list.setHandler((CellListener2) this);
        this.addCellToList(this.list);
    }

    /**
     * The label width is the list's inner width (getListInnerWidth) minus 10. Row height 35 matches the
     * row step used by ContextMenu.show and the divider below.
     */
    protected final void onShow() {
        // Both text layouts get this same NativeHandle as their font.
        NativeHandle font = NativeHandle.create(0, 0, 0);
        this.list.resetPositions();
        this.list.setWidth(this.getListInnerWidth() - 10);
        this.list.setHeight(35);
        this.list.getFlowLayout().setColor(1118481);
        this.list.getFixedLayout().setColor(16777215);
        this.list.getFlowLayout().setFont(font);
        this.list.getFixedLayout().setFont(font);
    }

    public final void prepareCells(Cell cell, int n, boolean bl) {
    }

    public final void paintForeground(Graphics2 graphics2, Cell cell, int n, boolean bl) {
        graphics2.setColor(bl ? 4362731 : 16053492);
        graphics2.fillArc(this.getX(), this.getY(), this.getWidth(), this.getHeight());
        // n is the row index; the separator is drawn one pixel above the bottom of the 35-pixel
        // row.
        if (n != this.getOwner().getSize() - 1) {
            graphics2.setColor(13948632);
            graphics2.drawLine(this.getX(), this.getY() + 35 - 1, this.getX() + this.getWidth(), this.getY() + 35 - 1);
        }
    }

    public final void onCellChanged(Widget widget, Cell cell, int n, boolean bl) {
        if (widget == this.list) {
            MenuItem menuItem = (MenuItem) cell;
            this.list.setText(menuItem.getLabel());
        }
    }
}
