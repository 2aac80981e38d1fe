/*
 * Row that shows one date-styled label holding the entry's display text. onInit sizes and styles
 * the label and registers this row as its listener. onEvent fills in the text, and getItemExtent
 * reports the row height from the label's position.
 */
package unnamed;

public final class DateSeparatorLayout extends Cell implements ItemListener {
    private CellLabel separatorLabel;

    public DateSeparatorLayout(final ChatListContext chatListContext) {
        super(chatListContext);
        this.separatorLabel = new CellLabel(true);
    }

    /**
     * Nothing changes per bind; the text arrives through onEvent.
     */
    public final void onPrepare(final ListCell listCell, final int n, final boolean b) {
    }

    protected final void onInit() {
        // Leaves a 5-pixel margin on each side, e.g. a 240-wide owner gives a 230-wide label.
        final int n2 = this.owner.getWidth() - 5 - 5;
        this.separatorLabel.resetLayout();
        this.separatorLabel.setY(5);
        this.separatorLabel.setWidth(n2);
        // Both the normal and focus style rectangles are zeroed before dateStyle is applied.
        this.separatorLabel.getStyle().setX(0);
        this.separatorLabel.getStyle().setY(0);
        this.separatorLabel.getStyle().setWidth(0);
        this.separatorLabel.getStyle().setHeight(0);
        this.separatorLabel.getFocusStyle().setX(0);
        this.separatorLabel.getFocusStyle().setY(0);
        this.separatorLabel.getFocusStyle().setWidth(0);
        this.separatorLabel.getFocusStyle().setHeight(0);
        Styles.applyStyle(this.separatorLabel, StyleKeys.dateStyle);
        this.addCellWithListener(this.separatorLabel, this);
    }

    public final int getItemExtent(final ListCell listCell) {
        // Height is the label's bottom edge, so it includes the 5-pixel top offset.
        return this.separatorLabel.getY() + this.separatorLabel.getHeight();
    }

    public final void onEvent(final ContextEntry contextEntry, final ListCell listCell, final int n, final boolean b) {
        // Only the separator label is filled; any other view is ignored.
        if (this.separatorLabel == contextEntry) {
            final ChatMessageEntry chatMessageEntry = (ChatMessageEntry)listCell;
            this.separatorLabel.setText(chatMessageEntry.getDisplayText());
        }
    }
}
