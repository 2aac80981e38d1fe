/*
 * Builds a contact list with zeroed bounds, insets and font size and draws its rows through a
 * ContactRowFactory bound to itself.
 */
package unnamed;

final class ContentPane extends ItemList {
    public ContentPane(InviteLocalContactScreen screen) {
        super();
        WidgetPainter.setBounds(this, 0, 0, 0, 0);
        WidgetPainter.setInsets(this, 0, 0, 0, 0);
        WidgetPainter.setFontSize(this, 0);
        setRenderer(new ContactRowFactory(this));
    }
}
