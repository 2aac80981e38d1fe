package unnamed;

/**
 * Country row of HomeScreen: the code, the dialing code after it, and a radio that is on while
 * the country is selected. One instance paints every row.
 */
final class CheckListItem extends ListCell {
    private Image2[] radioImages = new Image2[4];

    public CheckListItem(ListWidget list) {
        super(list);
        this.radioImages[0] = CommonUtils.loadImage("/img/bt_radio_on_normal.png", false);
        this.radioImages[1] = CommonUtils.loadImage("/img/bt_radio_off_normal.png", false);
        this.radioImages[2] = CommonUtils.loadImage("/img/bt_radio_on_select.png", false);
        this.radioImages[3] = CommonUtils.loadImage("/img/bt_radio_off_select.png", false);
    }

    public final void paintForeground(Graphics2 g, Cell cell, int index, boolean selected) {
        ItemWrapperListItem item = (ItemWrapperListItem) cell;
        if (selected) {
            CommonUtils.drawRect(g, getX(), getY(), getWidth(), getHeight() - 1);
        } else {
            int y = getY() + getHeight() - 1;
            g.setColor(14672098);
            g.drawLine(getX(), y, getX() + getWidth(), y);
        }
        NativeHandle font = NativeHandle.create(0, 0, 0);
        g.setFont(font);
        int y = getY() + (39 - font.length()) / 2;
        g.setColor(selected ? 16777215 : 1118481);
        g.drawString(item.getTitle(), getX() + 10, y);
        g.setColor(selected ? 16777215 : 10658466);
        g.drawString("+" + item.getSubtitle(), getX() + 20 + font.write(item.getTitle()), y);
        // The 21-pixel radio sits 10 in from the right edge, centred: (39 - 21) / 2 = 9.
        g.drawImage(this.radioImages[(item.isEnabled() ? 0 : 1) + (selected ? 2 : 0)], getX() + getWidth() - 31, getY() + 9);
    }

    public final void prepareCells(Cell cell, int index, boolean selected) {
    }
}
