/*
 * Paints one contact row of a list by reading an SmsInviteItem. onPrepare copies the item's name,
 * cut to fit textWidth, and its numbers into fields. paint then draws them over either a selection
 * highlight or a thin bottom separator. Each paint relies on the most recent onPrepare for its
 * text and selection flag.
 */
package unnamed;

final class ContactRow extends BaseListCell {
    /**
     * Set from the focused argument of onPrepare; it picks between the highlight and separator
     * branches and between the two text color sets.
     */
    private boolean selected = true;
    private final NativeHandle titleColor = NativeHandle.create(0, 1, 0);
    private final NativeHandle detailColor = NativeHandle.create(0, 0, 0);
    /**
     * Leaves 10 pixels on each side, matching the x + 10 text offset; for example, a
     * 240-pixel-wide app gives 220.
     */
    private final int textWidth = AppController.getInstance().getWidth() - 20;
    private String displayName;
    private String detailText;

    public ContactRow(ContentPane contentpanefriends, ItemList itemlist) {
        super(itemlist);
        displayName = "";
        detailText = "";
    }

    public final void onPrepare(BaseListItemModel baselistitemmodel, int i, boolean focused) {
        // Only SmsInviteItem models may reach this cell; any other model type fails the cast.
        SmsInviteItem smsinviteitem = (SmsInviteItem) baselistitemmodel;
        selected = focused;
        // The name is cut to textWidth using the same handle that paint later passes to setFont,
        // so the measured width matches the drawn text.
        displayName = LayoutUtil.truncateToWidth(smsinviteitem.getDisplayName(), textWidth, titleColor);
        detailText = smsinviteitem.getNumbers();
    }

    public final void paint(Graphics2 nativegraphics) {
        if (selected) {
            updateHighlight();
            // Height is reduced by one so the highlight leaves the row's last pixel line free.
            NotificationServiceFactory.drawSelection(nativegraphics,
                    getX(), getY(), getWidth(),
                    getHeight() - 1);
        } else {
            // The bottom pixel row of the cell; for a cell at y = 100 with height 46 the separator
            // is drawn at y = 145.
            int i = (getY() + getHeight()) - 1;
            nativegraphics.setColor(0xdfe0e2);
            nativegraphics.drawLine(getX(), i, getX() + getWidth(), i);
        }
        nativegraphics.setColor(selected ? 0xffffff : 0x111111);
        nativegraphics.setFont(titleColor);
        nativegraphics.drawString(displayName, getX() + 10, getY() + 3);
        nativegraphics.setColor(selected ? 0xffffff : 0xa2a2a2);
        nativegraphics.setFont(detailColor);
        // Unlike the name, the numbers are not cut in onPrepare, so they are cut to the same width
        // here while being drawn.
        LayoutUtil.drawTruncatedText(nativegraphics, detailText, getX() + 10, getY() + 22, textWidth, detailColor);
    }
}
