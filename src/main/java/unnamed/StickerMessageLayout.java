/*
 * Right-side sticker message row built on AbstractMessageLayout: an 80x80 sticker image at x 15,
 * with the unread and time labels right-aligned to the sticker's left and the status icon left of
 * them. onPrepare applies the base mode and hides the sticker in failed mode. getItemExtent lays
 * out the labels and icon from the bound text and, in failed mode, places the two action buttons
 * below the sticker. onEvent fills the sticker image, unread text and time.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

public final class StickerMessageLayout extends AbstractMessageLayout implements ItemListener {
    private MessageText stickerView;

    public StickerMessageLayout(final ChatListContext chatListContext) {
        super(chatListContext);
        this.stickerView = new MessageText();
    }

    protected final void onInit() {
        super.onInit();
        // The sticker has no balloon; its view is added first, so its own z-order of 105 applies.
        this.stickerView.reset();
        this.stickerView.setX(3 + 12);
        this.stickerView.setY(0);
        this.stickerView.setWidth(80);
        this.stickerView.setHeight(80);
        this.stickerView.setZOrder(105);
        this.addCellWithListener(this.stickerView, this);
        this.addCellWithListener(this.nameLabel, this);
        this.addCellWithListener(this.timeLabel, this);
        this.addLightCell(this.rightPanel);
        this.addLightCell(this.leftPanel);
    }

    public final void onPrepare(final ListCell listCell, final int n, final boolean b) {
        super.onPrepare(listCell, n, b);
        if (this.sentByMe) {
            this.stickerView.setVisible(false);
        }
        else {
            this.stickerView.setVisible(true);
        }
    }

    public final int getItemExtent(final ListCell listCell) {
        final boolean b = this.timeLabel.getText() != null && this.timeLabel.getText().length() > 0;
        final boolean b2 = this.nameLabel.getText() != null && this.nameLabel.getText().length() > 0;
        int n2 = 0;
        // Failed mode reserves 31 + 3 = 34 pixels below the sticker for the buttons.
        if (this.sentByMe) {
            final Size size = this.avatarSprite.getSize();
            final Size size2 = this.badgeSprite.getSize();
            n2 = 31;
            n2 += 3;
            // the two action buttons sit side by side below the sticker
            final int n3 = this.stickerView.getY() + this.stickerView.getHeight() + 3;
            // The right button ends 5 + 10 pixels inside the owner's right edge, with its top 3
            // pixels under the sticker (y 83); the other button sits 3 pixels to its left.
            final int x = this.owner.getWidth() - 5 - 10 - size2.getWidth();
            this.badgeSprite.setLeft(x);
            this.badgeSprite.setTop(n3);
            this.badgeSprite.setAreaWidth(size2.getWidth());
            this.badgeSprite.setAreaHeight(31);
            final int x2 = x - (3 + size.getWidth());
            this.avatarSprite.setLeft(x2);
            this.avatarSprite.setTop(n3);
            this.avatarSprite.setAreaWidth(size.getWidth());
            this.avatarSprite.setAreaHeight(31);
        }
        // The left offset uses the wider of the non-empty labels, or 0 when both are empty.
        int n4 = 0;
        Label_0228: {
            if (b2 || b) {
                if (b2 && b) {
                    n4 = Math.max(this.nameLabel.getWidth(), this.timeLabel.getWidth());
                    break Label_0228;
                }
                if (b2) {
                    n4 = this.nameLabel.getWidth();
                    break Label_0228;
                }
                n4 = this.timeLabel.getWidth();
                break Label_0228;
            }
            n4 = 0;
        }
        // The time label's bottom sits 10 pixels above the sticker's bottom; both labels end at x
        // 10, 5 pixels left of the sticker.
        final int y = this.stickerView.getY() + this.stickerView.getHeight() - 10 - this.timeLabel.getHeight();
        final int n5 = this.stickerView.getX() - 5;
        this.timeLabel.setX(n5 - n4);
        this.timeLabel.setY(y);
        final int n6 = y - (1 + this.nameLabel.getHeight());
        this.nameLabel.setX(n5 - n4);
        this.nameLabel.setY(n6);
        // Row height is the sticker's bottom (80), plus 34 in failed mode.
        final int n7 = this.stickerView.getY() + this.stickerView.getHeight() + n2;
        int n8;
        if (b) {
            n8 = this.timeLabel.getX();
        }
        else {
            n8 = this.stickerView.getX();
        }
        this.icon.setX(n8 - 5 - 9);
        // The icon's top sits 24 pixels above the row's bottom, 14 pixels left of the time label
        // or of the sticker.
        this.icon.setY(n7 - 10 - 9 - 5);
        return n7;
    }

    public final void onDraw(final Graphics2 gameGraphics, final ListCell listCell, final int n, final boolean b) {
        if (AppConfig.touchScreen) {
            return;
        }
        // No border in failed mode, because the sticker is hidden then.
        if (b && !this.sentByMe) {
            gameGraphics.setColor(4231146);
            LayoutUtil.drawBorder(gameGraphics, this.stickerView.getX(), this.getY() + this.stickerView.getY(), this.stickerView.getWidth(), this.stickerView.getHeight(), false);
        }
    }

    public final void onEvent(final ContextEntry contextEntry, final ListCell listCell, final int n, final boolean b) {
        final ChatMessageEntry chatMessageEntry = (ChatMessageEntry)listCell;
        if (this.stickerView == contextEntry) {
            this.stickerView.setImage(chatMessageEntry.getStickerImage());
        } else if (this.nameLabel == contextEntry) {
            this.nameLabel.setText(chatMessageEntry.getUnreadText());
        } else if (this.timeLabel == contextEntry) {
            String text = chatMessageEntry.getTimeText();
            if (AppSettings.showChatMsgTime) {
                // With showChatMsgTime set, only the expire time is prefixed, as "[expire] time".
                text = "[" + chatMessageEntry.getExpireTime() + "] " + text;
            }
            this.timeLabel.setText(text);
        }
    }
}
