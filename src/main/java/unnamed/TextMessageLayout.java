/*
 * Right-side text message row built on AbstractMessageLayout: a balloon background holds the
 * message text, with the unread and time labels on one line below it and the status icon left of
 * the balloon. onPrepare applies the base mode, swaps the balloon skin when selection changes, and
 * on non-touch devices hides the text in failed mode. getItemExtent sizes the balloon to the text
 * and labels, and in failed mode to the two action buttons as well. onEvent fills the text, unread
 * text and time.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

public final class TextMessageLayout extends AbstractMessageLayout implements ItemListener {
    private CellLabel messageText;
    private BalloonSkin normalBackground;
    private BalloonSkin selectedBackground;
    private MessageText background;

    public TextMessageLayout(final ChatListContext chatListContext) {
        super(chatListContext);
        this.messageText = new CellLabel(true);
        this.normalBackground = ChatMessageScreen.balloonRightNormal;
        this.selectedBackground = ChatMessageScreen.balloonRightSelect;
        this.background = new MessageText(this.normalBackground);
    }

    protected final void onInit() {
        super.onInit();
        this.background.reset();
        this.background.setX(5);
        this.background.setY(0);
        // The text column starts at 18 (balloon x 5 + 13 padding) and keeps 30 pixels clear on the
        // right.
        final int n2 = this.owner.getWidth() - 18 - 30;
        this.messageText.reset();
        this.messageText.setX(13 + 5);
        this.messageText.setY(10);
        this.messageText.setWidth(n2);
        // On touch devices the text stays visible; on other devices onPrepare sets its visibility
        // per entry.
        if (AppConfig.touchScreen) {
            this.messageText.setVisible(true);
        }
        this.messageText.setZOrder(100);
        Styles.applyStyle(this.messageText, AppConfig.touchScreen ? StyleKeys.nativeTextStyle : StyleKeys.textStyle);
        // The time label starts in the text column, and the unread label at the balloon's edge.
        this.timeLabel.setX(18);
        this.nameLabel.setX(5);
        this.nameLabel.setNavDown(this.timeLabel);
        this.addLightCell(this.background);
        this.addCellWithListener(this.messageText, this);
        this.addCellWithListener(this.nameLabel, this);
        this.addCellWithListener(this.timeLabel, this);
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
                this.background.setSkin(this.selectedBackground);
            }
            else {
                this.background.setSkin(this.normalBackground);
            }
        }
        if (this.sentByMe) {
            // Visibility is toggled only on non-touch devices, matching onInit.
            if (!AppConfig.touchScreen) {
                this.messageText.setVisible(false);
            }
        }
        else if (!AppConfig.touchScreen) {
            this.messageText.setVisible(true);
        }
    }

    public final int getItemExtent(final ListCell listCell) {
        final boolean b = this.timeLabel.getText() != null && this.timeLabel.getText().length() > 0;
        final boolean b2 = this.nameLabel.getText() != null && this.nameLabel.getText().length() > 0;
        int n = this.messageText.getY() + this.messageText.getHeight() + 2;
        this.timeLabel.setY(n);
        this.nameLabel.setY(n);
        // When both labels have text, the time follows the unread text plus 5 and is never left of
        // 18, e.g. x 5 and width 20 give 30.
        this.timeLabel.setX((b2 && b) ? Math.max(18, this.nameLabel.getX() + this.nameLabel.getTextWidth() + 5) : 18);
        new Size(0, 0);
        new Size(0, 0);
        int n3 = 0;
        int n2;
        // Failed mode: the width must fit both buttons, 31 + 8 = 39 extra pixels of height are
        // added, and the buttons sit 6 pixels below the label line.
        if (this.sentByMe) {
            final Size size = this.avatarSprite.getSize();
            final Size size2 = this.badgeSprite.getSize();
            n2 = Math.max(this.messageText.getTextWidth(), size.getWidth() + 3 + size2.getWidth());
            n3 = 31;
            n3 += 8;
            n += 6;
            // the two action buttons sit side by side below the message text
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
        }
        else if (!b2 && !b) {
            n2 = this.messageText.getTextWidth();
        }
        else {
            // With label text, the extra height is the taller label + 2, and the width covers the
            // label line (unread + 5 + time when both are present).
            n3 = Math.max(this.nameLabel.getHeight(), this.timeLabel.getHeight());
            n3 += 2;
            if (b2 && b) {
                n2 = Math.max(this.messageText.getTextWidth(), this.nameLabel.getTextWidth() + 5 + this.timeLabel.getTextWidth());
            }
            else if (b2) {
                n2 = Math.max(this.messageText.getTextWidth(), this.nameLabel.getTextWidth());
            }
            else {
                n2 = Math.max(this.messageText.getTextWidth(), this.timeLabel.getTextWidth());
            }
        }
        // Balloon width is content + 13 + 10, and its height is 10 + text + extra + 8, e.g. text
        // 100x30 with labels 12 tall gives 123x62.
        this.background.setWidth(n2 + 13 + 10);
        this.background.setHeight(10 + this.messageText.getHeight() + n3 + 8);
        final int n7 = this.background.getY() + this.background.getHeight();
        // The icon sits 14 pixels left of the balloon, with its top 22 pixels above the row's
        // bottom.
        this.icon.setX(this.background.getX() - 5 - 9);
        this.icon.setY(n7 - 10 - 9 - 5 + 2);
        return n7;
    }

    public final void onEvent(final ContextEntry contextEntry, final ListCell listCell, final int n, final boolean b) {
        final ChatMessageEntry chatMessageEntry = (ChatMessageEntry)listCell;
        if (this.messageText == contextEntry) {
            this.messageText.setText(chatMessageEntry.getDisplayText());
        } else if (this.nameLabel == contextEntry) {
            this.nameLabel.setText(chatMessageEntry.getUnreadText());
        } else if (this.timeLabel == contextEntry) {
            String text = chatMessageEntry.getTimeText();
            if (AppSettings.showChatMsgTime) {
                text = "[" + chatMessageEntry.getExpireTime() + "] " + text;
            }
            this.timeLabel.setText(text);
        }
    }
}
