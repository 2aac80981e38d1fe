/*
 * Builds the list cell for one local phone contact. The title is the contact's display name and
 * the subtitle is its phone numbers joined by the invite screen. Each is cut with an ellipsis to
 * the screen's width limit, measured in the font that later paints it. The layout and lifecycle
 * hooks do nothing.
 */
package unnamed;

final class ContactItem extends Cell {
    private String title = "";

    private String subtitle = "";

    private LocalPhoneContact contact;

    public ContactItem(InviteLocalContactScreen screen, ListWidget list, LocalPhoneContact contact) {
        super(list, 0);
        this.contact = contact;
        this.title = WidgetUtils.truncateWithEllipsis(this.contact.displayName,
                InviteLocalContactScreen.getMaxCount(screen), InviteLocalContactScreen.getNameFont(screen));
        // The numbers are joined first, as "a, b", and then truncated in the number font.
        this.subtitle = InviteLocalContactScreen.joinNumbers(this.contact);
        this.subtitle = WidgetUtils.truncateWithEllipsis(this.subtitle,
                InviteLocalContactScreen.getMaxCount(screen), InviteLocalContactScreen.getNumberFont(screen));
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final LocalPhoneContact getContact() {
        return this.contact;
    }

    public final void onDetach() {
    }

    public final void onLayout(int i, int j) {
    }

    public final void init() {
    }
}
