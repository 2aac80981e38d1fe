/*
 * Right-side photo message row built on AbstractMessageLayout: a balloon background holds an 80x80
 * preview image, with the unread and time labels right-aligned to the balloon's left and the
 * status icon left of them. onPrepare applies the base mode, swaps the balloon skin on a selection
 * change, and hides the photo in failed mode. getItemExtent derives every position from the bound
 * text and, in failed mode, places the two action buttons near the owner's right edge. onEvent
 * fills the preview, unread text and time, adding extra fields when AppSettings.showChatMsgTime is
 * set.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

public final class PhotoMessageLayout extends AbstractMessageLayout implements ItemListener {
    private BalloonSkin idleBackground;
    private BalloonSkin activeBackground;
    /**
     * The balloon behind the photo; onPrepare toggles its skin between the two right-balloon
     * skins.
     */
    private MessageText playButtonBackground;
    private MessageText photoView;

    public PhotoMessageLayout(ChatListContext context) {
        super(context);
        this.idleBackground = ChatMessageScreen.balloonRightNormal;
        this.activeBackground = ChatMessageScreen.balloonRightSelect;
        this.playButtonBackground = new MessageText(this.idleBackground);
        this.photoView = new MessageText();
    }

    protected final void onInit() {
        super.onInit();
        this.playButtonBackground.reset();
        this.playButtonBackground.setX(5);
        this.playButtonBackground.setY(0);
        this.photoView.setX(13 + 5);
        this.photoView.setY(10);
        this.photoView.setWidth(80);
        this.photoView.setHeight(80);
        this.photoView.setZOrder(104);
        this.photoView.setText(ImageUtil.getString(220));
        this.addLightCell(this.playButtonBackground);
        this.addCellWithListener(this.photoView, this);
        this.addCellWithListener(this.nameLabel, this);
        this.addCellWithListener(this.timeLabel, this);
        // The button panels are added after the content views.
        this.addLightCell(this.rightPanel);
        this.addLightCell(this.leftPanel);
    }

    public final void onPrepare(final ListCell listCell, final int n, final boolean b) {
        super.onPrepare(listCell, n, b);
        boolean b2 = false;
        if (this.checked != b) {
            this.checked = b;
            b2 = true;
        }
        if (b2) {
            if (this.checked) {
                this.playButtonBackground.setSkin(this.activeBackground);
            } else {
                this.playButtonBackground.setSkin(this.idleBackground);
            }
        }
        // In failed mode the preview is hidden while the base class shows the button panels.
        if (this.sentByMe) {
            this.photoView.setVisible(false);
        } else {
            this.photoView.setVisible(true);
        }
    }

    public final int getItemExtent(final ListCell listCell) {
        int n4;
        int n5;
        int n6;
        // Failed mode: the content width must fit both buttons plus a 3-pixel gap, and 31 + 10 =
        // 41 extra pixels of height are reserved below the photo.
        if (this.sentByMe) {
            final Size size = this.avatarSprite.getSize();
            final Size size2 = this.badgeSprite.getSize();
            final int max = Math.max(this.photoView.getWidth(), size.getWidth() + 3 + size2.getWidth());
            n4 = 0 + 31 + 10;
            // the two action buttons sit side by side below the photo
            final int n = this.photoView.getY() + this.photoView.getHeight() + 10;
            // The right button ends 5 + 13 pixels inside the owner's right edge, and the other
            // sits 3 pixels to its left, e.g. owner 240 and widths 40 and 30 give x 182 and 149.
            final int x = this.owner.getWidth() - 5 - 13 - size2.getWidth();
            this.badgeSprite.setLeft(x);
            this.badgeSprite.setTop(n);
            this.badgeSprite.setAreaWidth(size2.getWidth());
            this.badgeSprite.setAreaHeight(31);
            final int x2 = x - (3 + size.getWidth());
            this.avatarSprite.setLeft(x2);
            this.avatarSprite.setTop(n);
            this.avatarSprite.setAreaWidth(size.getWidth());
            this.avatarSprite.setAreaHeight(31);
            n5 = max;
            n6 = n4;
        }
        else {
            // Normal mode adds no width or height beyond the photo.
            n6 = (n4 = 0);
            n5 = n4;
        }
        // Balloon width is 10 + content + 13, e.g. an 80-pixel photo gives 103.
        final int n2 = Math.max(this.photoView.getWidth(), n5) + 13;
        final int n3 = 0;
        this.playButtonBackground.setWidth(10 + n2 + n3);
        // Height is 10 + photo + extra + 10, i.e. 100 normally and 141 in failed mode.
        this.playButtonBackground.setHeight(10 + this.photoView.getHeight() + n6 + 10);
        // The time label's bottom sits 10 pixels above the balloon's bottom; the labels end 5
        // pixels left of the balloon.
        final int y = this.playButtonBackground.getY() + this.playButtonBackground.getHeight() - 10 - this.timeLabel.getHeight();
        final int x3 = this.playButtonBackground.getX() - 5;
        final boolean b = this.timeLabel.getText() != null && this.timeLabel.getText().length() > 0;
        final boolean b2 = this.nameLabel.getText() != null && this.nameLabel.getText().length() > 0;
        int n7 = 0;
        Label_0375: {
            // The left offset uses the wider of the non-empty labels, or 0 when both are empty, so
            // the labels stay right-aligned.
            if (b2 || b) {
                if (b2 && b) {
                    n7 = Math.max(this.nameLabel.getWidth(), this.timeLabel.getWidth());
                    break Label_0375;
                }
                if (b2) {
                    n7 = this.nameLabel.getWidth();
                    break Label_0375;
                }
                n7 = this.timeLabel.getWidth();
                break Label_0375;
            }
            n7 = 0;
        }
        this.timeLabel.setX(x3 - n7);
        this.timeLabel.setY(y);
        // The unread label sits 1 pixel above the time label.
        final int n8 = y - (1 + this.nameLabel.getHeight());
        this.nameLabel.setX(x3 - n7);
        this.nameLabel.setY(n8);
        int n9;
        if (this.sentByMe) {
            // Failed mode centres the photo over the button pair; otherwise (balloon width - 3 -
            // photo) / 2 is used, e.g. (103 - 3 - 80) / 2 = 10 gives x 15.
            final int n10 = (this.avatarSprite.getWidth() + 3 + this.badgeSprite.getWidth() - this.photoView.getWidth()) / 2;
            n9 = this.avatarSprite.getX() + n10;
        }
        else {
            final int n11 = (this.playButtonBackground.getWidth() - 3 - this.photoView.getWidth()) / 2;
            n9 = this.playButtonBackground.getX() + n11;
        }
        this.photoView.setX(n9);
        final int n12 = this.playButtonBackground.getY() + this.playButtonBackground.getHeight();
        int n13;
        // The icon sits 14 pixels left of the time label, or of the balloon when there is no time
        // text, with its top 14 pixels above the time label's bottom.
        if (b) {
            n13 = this.timeLabel.getX();
        }
        else {
            n13 = this.playButtonBackground.getX();
        }
        this.icon.setX(n13 - 5 - 9);
        this.icon.setY(this.timeLabel.getY() + this.timeLabel.getHeight() - 9 - 5);
        return n12;
    }

    public final void onDraw(final Graphics2 gameGraphics, final ListCell listCell, final int n, final boolean b) {
        if (AppConfig.touchScreen) {
            return;
        }
        // The photo outline is drawn for a selected row, even in failed mode.
        if (b) {
            gameGraphics.setColor(4231146);
            LayoutUtil.drawBorder(gameGraphics, this.photoView.getX(), this.getY() + this.photoView.getY(), this.photoView.getWidth(), this.photoView.getHeight(), false);
        }
    }

    public final void onEvent(final ContextEntry contextEntry, final ListCell listCell, final int n, final boolean b) {
        final ChatMessageEntry chatMessageEntry = (ChatMessageEntry)listCell;
        if (this.photoView == contextEntry) {
            this.photoView.setImage(chatMessageEntry.getPreviewImage());
        } else if (this.nameLabel == contextEntry) {
            // nameLabel shows the entry's unread text, not a sender name.
            this.nameLabel.setText(chatMessageEntry.getUnreadText());
        } else if (this.timeLabel == contextEntry) {
            String text = chatMessageEntry.getTimeText();
            // With showChatMsgTime set, the text becomes "[expire,size] time".
            if (AppSettings.showChatMsgTime) {
                text = "[" + chatMessageEntry.getExpireTime() + "," + chatMessageEntry.getFileSizeText() + "] " + text;
            }
            this.timeLabel.setText(text);
        }
    }
}
