/*
 * Cell manager for the contact list: every cell gets the one renderer built for the view, reports
 * type 0 and counts as visible.
 */
package unnamed;

final class ContactListAdapter extends ListCellManager {
    private ContactListItemRenderer renderer;

    public ContactListAdapter(ContactListView view) {
        this.renderer = new ContactListItemRenderer(view, view);
    }

    public final ListCell createListCell(Cell cell) {
        return this.renderer;
    }

    public final int findCellIndex(Cell cell) {
        // Returns 48 for every cell, the same value the invite screen passes to setItemSize.
        return 48;
    }

    public final boolean isCellVisible(ListWidget list, Cell cell) {
        return true;
    }

    public final int getCellType(Cell cell) {
        return 0;
    }
}
