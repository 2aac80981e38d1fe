/*
 * Paints one contact cell. A selected cell gets a rectangle from CommonUtils.drawRect; any other
 * cell gets a separator on its bottom row. The name and the numbers are then drawn 10 pixels from
 * the left, at 4 and 26 pixels down, in the owner screen's fonts.
 */
package unnamed;

final class ContactListItemRenderer extends ListCell {
    private ContactListView view;

    public ContactListItemRenderer(ContactListView view, ListWidget list) {
        super(list);
        this.view = view;
    }

    public final void paintForeground(Graphics2 g, Cell cell, int index, boolean selected) {
        // Assumes every cell in this list is a ContactItem; any other cell type throws
        // ClassCastException.
        ContactItem item = (ContactItem) cell;
        if (selected) {
            CommonUtils.drawRect(g, getX(), getY(), getWidth(), getHeight() - 1);
        } else {
            // Last pixel row of the cell, the same row the selected rectangle leaves out through
            // getHeight() - 1.
            int i = getY() + getHeight() - 1;
            g.setColor(14672098);
            g.drawLine(getX(), i, getX() + getWidth(), i);
        }
        g.setColor(selected ? 16777215 : 1118481);
        g.setFont(InviteLocalContactScreen.getNameFont(ContactListView.getOwner(this.view)));
        g.drawString(item.getTitle(), getX() + 10, getY() + 4);
        g.setColor(selected ? 16777215 : 10658466);
        g.setFont(InviteLocalContactScreen.getNumberFont(ContactListView.getOwner(this.view)));
        g.drawString(item.getSubtitle(), getX() + 10, getY() + 26);
    }

    public final void prepareCells(Cell cell, int index, boolean selected) {
    }
}
