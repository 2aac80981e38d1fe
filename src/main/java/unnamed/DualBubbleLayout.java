/*
 * Row that shows a 28x28 sender picture on the left, the sender name beside it, an 80x80 sticker
 * image under the name, and a time label aligned to the sticker's bottom. onInit computes every
 * position once from the owner's width and style heights. onEvent fills each registered view from
 * the ChatMessageEntry. onDraw outlines the images when the row is selected on a non-touch device,
 * and keypad focus moves left and right between the two images.
 */
package unnamed;

public final class DualBubbleLayout extends Cell implements ItemListener {
    private CellLabel nameLabel;
    private CellLabel timeLabel;
    private MessageText picture;
    private MessageText secondPicture;
    private boolean selected;

    public DualBubbleLayout(ChatListContext context) {
        super(context);
        this.nameLabel = new CellLabel();
        this.timeLabel = new CellLabel();
        this.picture = new MessageText();
        this.secondPicture = new MessageText();
        this.selected = false;
    }

    public final void onPrepare(final ListCell listCell, final int n, final boolean b) {
        if (this.selected != b) {
            this.selected = b;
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
        // The picture ends at 33, so the content column starts at 36 (a 3-pixel gap), and the name
        // takes the remaining width, e.g. 240 - 36 = 204.
        final int n2 = this.owner.getWidth() - (5 + 31);
        Styles.applyStyle(this.nameLabel, StyleKeys.senderNameStyle);
        this.nameLabel.setX(5 + 31);
        this.nameLabel.setY(n);
        this.nameLabel.setWidth(n2);
        this.nameLabel.setHeight(this.nameLabel.getStyle().getHandle().getHandle());
        // The sticker starts 3 pixels below the name label.
        int y = n + (this.nameLabel.getHeight() + 3);
        this.secondPicture.setX(5 + 31);
        this.secondPicture.setY(y);
        this.secondPicture.setWidth(80);
        this.secondPicture.setHeight(80);
        this.secondPicture.setVisible(true);
        this.secondPicture.setZOrder(105);
        // y now points at the sticker's bottom edge.
        y += 80;
        Styles.applyStyle(this.timeLabel, StyleKeys.timeStyle);
        final int handle = this.timeLabel.getStyle().getHandle().getHandle();
        // x 121 sits 5 pixels right of the sticker's right edge (36 + 80 = 116).
        this.timeLabel.setX(15 + 6 + 100);
        // The time label's bottom lines up with the sticker's bottom; a 12-pixel style height puts
        // its top 12 pixels higher.
        this.timeLabel.setY(y - handle);
        this.timeLabel.pack();
        this.timeLabel.setHeight(handle);
        this.addCellWithListener(this.picture, this);
        this.addCellWithListener(this.nameLabel, this);
        this.addCellWithListener(this.secondPicture, this);
        this.addCellWithListener(this.timeLabel, this);
        // For keypad navigation, only left and right links join the two images and the other
        // directions are cleared; selectFirst(1) follows.
        if (!AppConfig.touchScreen) {
            this.picture.setFocusUp(null);
            this.picture.setFocusDown(null);
            this.picture.setFocusLeft(null);
            this.picture.setFocusRight(this.secondPicture);
            this.secondPicture.setFocusUp(null);
            this.secondPicture.setFocusDown(null);
            this.secondPicture.setFocusLeft(this.picture);
            this.secondPicture.setFocusRight(null);
            this.selectFirst(1);
        }
    }

    public final int getItemExtent(final ListCell listCell) {
        // Row height ends at the sticker's bottom, because the time label sits inside that band.
        return this.secondPicture.getY() + this.secondPicture.getHeight();
    }

    public final void onDraw(final Graphics2 gameGraphics, final ListCell listCell, final int n, final boolean b) {
        // Borders are drawn only for the selected row, and only on non-touch devices.
        if (AppConfig.touchScreen || !b) {
            return;
        }
        gameGraphics.setColor(4231146);
        if (this.picture != null && this.picture.isVisible()) {
            // View coordinates are relative to the cell, so getY() is added to draw in list space;
            // this border call passes an extra 2 that the sticker border does not.
            LayoutUtil.drawBorder(gameGraphics, this.picture.getX(), this.getY() + this.picture.getY(), this.picture.getWidth(), this.picture.getHeight(), false, 2);
        }
        if (this.secondPicture != null && this.secondPicture.isVisible()) {
            LayoutUtil.drawBorder(gameGraphics, this.secondPicture.getX(), this.getY() + this.secondPicture.getY(), this.secondPicture.getWidth(), this.secondPicture.getHeight(), false);
        }
    }

    public final void onEvent(final ContextEntry contextEntry, final ListCell listCell, final int n, final boolean b) {
        final ChatMessageEntry chatMessageEntry = (ChatMessageEntry)listCell;
        // Each registered view is filled from the matching entry getter; any other view falls
        // through untouched.
        if (this.picture == contextEntry) {
            this.picture.setImage(chatMessageEntry.getSenderImage());
        } else if (this.nameLabel == contextEntry) {
            this.nameLabel.setText(chatMessageEntry.getSenderName());
        } else if (this.secondPicture == contextEntry) {
            this.secondPicture.setImage(chatMessageEntry.getStickerImage());
        } else if (this.timeLabel == contextEntry) {
            this.timeLabel.setText(chatMessageEntry.getTimeText());
        }
    }
}
