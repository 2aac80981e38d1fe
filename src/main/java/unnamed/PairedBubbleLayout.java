/*
 * Row for a text message from another sender: a 28x28 sender picture, the sender name to its
 * right, and under the name a balloon background that holds the message text with the time below
 * it. onPrepare swaps the balloon skin when the selection flag changes. getItemExtent sizes the
 * balloon to the bound text and places the time label. onEvent fills the picture, name, text and
 * time from the entry, and keypad focus moves between the picture and the text.
 */
package unnamed;

public final class PairedBubbleLayout extends Cell implements ItemListener {
    private CellLabel nameLabel;
    private CellLabel timeLabel;
    private MessageText picture;
    /**
     * Left-balloon skins shared from ChatMessageScreen; onPrepare picks one according to
     * selection.
     */
    private BalloonSkin normalBackground;
    private BalloonSkin selectedBackground;
    private MessageText background;
    private CellLabel contentText;
    /**
     * The selection flag last applied to the background, kept so the skin is not reset on every
     * bind.
     */
    private boolean selected;

    public PairedBubbleLayout(ChatListContext context) {
        super(context);
        this.nameLabel = new CellLabel();
        this.timeLabel = new CellLabel();
        this.picture = new MessageText();
        this.normalBackground = ChatMessageScreen.balloonLeftNormal;
        this.selectedBackground = ChatMessageScreen.balloonLeftSelect;
        this.background = new MessageText(this.normalBackground);
        this.contentText = new CellLabel(true);
        this.selected = false;
    }

    public final void onPrepare(final ListCell listCell, final int n, final boolean b) {
        boolean b2 = false;
        // The skin is replaced only when selection actually flips.
        if (this.selected != b) {
            this.selected = b;
            b2 = true;
        }
        if (b2) {
            if (this.selected) {
                this.background.setSkin(this.selectedBackground);
            } else {
                this.background.setSkin(this.normalBackground);
            }
        }
        ChatMessageScreen.bindMessageText((ChatMessageEntry)listCell, b, this, this.picture);
    }

    protected final void onInit() {
        this.picture.setX(5);
        this.picture.setY(0);
        this.picture.setWidth(28);
        this.picture.setHeight(28);
        this.picture.setVisible(true);
        this.picture.setZOrder(103);
        this.picture.setText(ImageUtil.getString(28));
        final int n = 0;
        final int n2 = this.owner.getWidth() - (5 + 31);
        Styles.applyStyle(this.nameLabel, StyleKeys.senderNameStyle);
        this.nameLabel.setX(5 + 31);
        this.nameLabel.setY(n);
        this.nameLabel.setWidth(n2);
        this.nameLabel.setHeight(this.nameLabel.getStyle().getHandle().getHandle());
        // The balloon's top sits 3 pixels under the name label, at x 36 beside the picture.
        int y = n + (this.nameLabel.getHeight() + 3);
        this.background.setX(5 + 31);
        this.background.setY(y);
        Styles.applyStyle(this.timeLabel, StyleKeys.timeStyle);
        // x 49 is the balloon's x of 36 plus its 13-pixel left padding; contentText uses the same
        // column.
        this.timeLabel.setX(49);
        this.timeLabel.pack();
        this.timeLabel.setHeight(this.timeLabel.getStyle().getHandle().getHandle());
        // The text starts 10 pixels inside the balloon's top.
        final int n3 = y + 10;
        // The text wraps within the owner's width less 49 on the left and 30 on the right, e.g.
        // 240 gives 161.
        final int n4 = this.owner.getWidth() - 49 - 30;
        this.contentText.setX(49);
        this.contentText.setY(n3);
        this.contentText.setWidth(n4);
        Styles.applyStyle(this.contentText, AppConfig.touchScreen ? StyleKeys.nativeContentStyle : StyleKeys.contentStyle);
        this.contentText.setVisible(true);
        this.contentText.setZOrder(100);
        this.addCellWithListener(this.picture, this);
        this.addCellWithListener(this.nameLabel, this);
        // The background carries no entry data, so it is added without a listener.
        this.addLightCell(this.background);
        this.addCellWithListener(this.contentText, this);
        this.addCellWithListener(this.timeLabel, this);
        if (!AppConfig.touchScreen) {
            this.picture.setFocusUp(null);
            this.picture.setFocusDown(null);
            this.picture.setFocusLeft(null);
            this.picture.setFocusRight(this.contentText);
            this.contentText.setFocusUp(null);
            this.contentText.setFocusDown(null);
            this.contentText.setFocusLeft(this.picture);
            this.contentText.setFocusRight(null);
            this.selectFirst(1);
        }
    }

    public final int getItemExtent(final ListCell listCell) {
        // The time label's y is set here because the text height is known only after binding; it
        // sits 2 pixels below the text.
        final int n = this.contentText.getY() + this.contentText.getHeight() + 2;
        this.timeLabel.setY(n);
        final int max = Math.max(this.contentText.getTextWidth(), this.timeLabel.getTextWidth());
        final int n2 = 13;
        final int n3 = 0;
        // Balloon width is 13 left padding + the wider of text and time + 10 right padding, e.g.
        // text 100 and time 40 give 123.
        this.background.setWidth(n2 + max + 10 + n3);
        // Height is 10 top + text + 2 gap + time + 8 bottom, e.g. 30 and 12 give 62; the row ends
        // at the balloon's bottom.
        this.background.setHeight(10 + this.contentText.getHeight() + 2 + this.timeLabel.getHeight() + 8);
        return this.background.getY() + this.background.getHeight();
    }

    public final void onDraw(final Graphics2 gameGraphics, final ListCell listCell, final int n, final boolean b) {
        // Only the picture gets a border, and only for the selected row on non-touch devices.
        if (AppConfig.touchScreen || !b) {
            return;
        }
        gameGraphics.setColor(4231146);
        if (this.picture != null && this.picture.isVisible()) {
            LayoutUtil.drawBorder(gameGraphics, this.picture.getX(), this.getY() + this.picture.getY(), this.picture.getWidth(), this.picture.getHeight(), false, 2);
        }
    }

    public final void onEvent(final ContextEntry contextEntry, final ListCell listCell, final int n, final boolean b) {
        final ChatMessageEntry chatMessageEntry = (ChatMessageEntry)listCell;
        if (this.picture == contextEntry) {
            this.picture.setImage(chatMessageEntry.getSenderImage());
        } else if (this.nameLabel == contextEntry) {
            this.nameLabel.setText(chatMessageEntry.getSenderName());
        } else if (this.contentText == contextEntry) {
            this.contentText.setText(chatMessageEntry.getDisplayText());
        } else if (this.timeLabel == contextEntry) {
            this.timeLabel.setText(chatMessageEntry.getTimeText());
        }
    }
}
