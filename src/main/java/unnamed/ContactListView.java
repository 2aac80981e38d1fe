/*
 * List widget for the invite screen that zeroes its padding, bounds and spacing and installs the
 * contact adapter; getOwner lets the renderer reach the screen's fonts.
 */
package unnamed;

final class ContactListView extends ListWidget {
    private InviteLocalContactScreen owner;

    public ContactListView(InviteLocalContactScreen owner) {
        this.owner = owner;
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
        WidgetUtils.setSpacing(this, 0);
        setListener(new ContactListAdapter(this));
    }

    static InviteLocalContactScreen getOwner(ContactListView view) {
        return view.owner;
    }
}
