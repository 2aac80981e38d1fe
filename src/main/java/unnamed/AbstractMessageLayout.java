/*
 * Shared base for chat message rows that have a name label, a time label, a small status icon and
 * two action buttons. The constructor wraps the two buttons taken from ChatMessageScreen in
 * ButtonSprite panels. onInit styles the labels and buttons. onPrepare switches the row between
 * two modes using the entry's isFailed flag. Subclasses call super.onInit and super.onPrepare
 * first, then read sentByMe and checked to lay out their own content.
 */
package unnamed;

public abstract class AbstractMessageLayout extends Cell {
    protected CellLabel nameLabel;
    protected CellLabel timeLabel;
    /**
     * Holds the same object as ChatMessageScreen.resendButton, so the bounds and styles applied
     * here change that shared button.
     */
    protected ActionButton avatarSprite;
    protected ActionButton badgeSprite;
    protected MessageText icon;
    protected ButtonSprite leftPanel;
    protected ButtonSprite rightPanel;
    /**
     * Set from the bound entry's isFailed flag; subclasses hide their main content while it is
     * true.
     */
    protected boolean sentByMe;
    /**
     * The last selection flag a subclass applied; subclasses compare it with the new flag so a
     * skin is swapped only when selection changes.
     */
    protected boolean checked;

    public AbstractMessageLayout(final ChatListContext chatListContext) {
        super(chatListContext);
        this.nameLabel = new CellLabel();
        this.timeLabel = new CellLabel();
        this.avatarSprite = ChatMessageScreen.resendButton;
        this.badgeSprite = ChatMessageScreen.deleteButton;
        this.icon = new MessageText(ImageLoader.load("/img/icon_auto_resend.png"));
        this.leftPanel = new ButtonSprite(this.avatarSprite);
        this.rightPanel = new ButtonSprite(this.badgeSprite);
        this.sentByMe = false;
        this.checked = false;
        this.leftPanel.setText(this.avatarSprite.getLabel());
        this.leftPanel.setZOrder(101);
        this.rightPanel.setText(this.badgeSprite.getLabel());
        this.rightPanel.setZOrder(102);
    }

    protected void onInit() {
        this.icon.setVisible(false);
        this.addLightCell(this.icon);
        Styles.applyStyle(this.timeLabel, StyleKeys.timeStyle);
        this.timeLabel.reset();
        this.timeLabel.pack();
        // Height comes from the style's nested handle value, not from the packed text, so both
        // labels get a fixed row height.
        this.timeLabel.setHeight(this.timeLabel.getStyle().getHandle().getHandle());
        Styles.applyStyle(this.nameLabel, StyleKeys.timeStyle);
        this.nameLabel.reset();
        this.nameLabel.pack();
        this.nameLabel.setHeight(this.nameLabel.getStyle().getHandle().getHandle());
        // These 5x5 bounds are only a starting value; getItemExtent in subclasses sets each
        // button's real left, top and area.
        LayoutUtil.setBounds(this.avatarSprite, 0, 0, 5, 5);
        LayoutUtil.setBounds(this.badgeSprite, 0, 0, 5, 5);
        Styles.applyStyle(this.avatarSprite, StyleKeys.buttonStyle);
        Styles.applyStyle(this.badgeSprite.getLabelView(), StyleKeys.buttonLabelStyle);
        Styles.applyStyle(this.badgeSprite.getIcon(), StyleKeys.buttonStyle);
    }

    public void onPrepare(final ListCell listCell, final int n, final boolean b) {
        final ChatMessageEntry chatMessageEntry = (ChatMessageEntry)listCell;
        // Failed entry: the icon and both labels go inactive and both button panels are shown; the
        // return skips the normal-mode setup below.
        this.sentByMe = chatMessageEntry.isFailed();
        if (this.sentByMe) {
            this.icon.setActive(false);
            this.nameLabel.setActive(false);
            this.timeLabel.setActive(false);
            this.leftPanel.setVisible(true);
            this.leftPanel.setActive(true);
            this.rightPanel.setVisible(true);
            this.rightPanel.setActive(true);
            return;
        }
        // The status icon is active only for entries that are not isOutgoingLike.
        if (chatMessageEntry.isOutgoingLike()) {
            this.icon.setActive(false);
        }
        else {
            this.icon.setActive(true);
        }
        this.leftPanel.setVisible(false);
        this.leftPanel.setActive(false);
        this.rightPanel.setVisible(false);
        this.rightPanel.setActive(false);
        this.nameLabel.setActive(true);
        this.timeLabel.setActive(true);
    }
}
