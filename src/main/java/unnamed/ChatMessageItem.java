package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

/**
 * Chat list row: a 48x48 photo on the left and two text lines to its right. The top line holds the
 * subtitle, count, unread badge and failed icon; the bottom line holds the last message and time.
 */
public final class ChatMessageItem extends ListCell
        implements CellListener2 {

    /**
     * Equals the photo size set in init.
     */
    public static int itemHeight = 48;
    /**
     * Used as the height of the badge background and both failed icons.
     */
    private static int statusIconHeight = 23;
    private ImageWidget photoWidget = new ImageWidget();
    private CellLabel subtitleLabel = new CellLabel();
    private CellLabel countLabel = new CellLabel("");
    private CellLabel lastMessageLabel = new CellLabel();
    private CellLabel timeLabel = new CellLabel("");
    private CellLabel unreadBadge = new CellLabel(new ThreeSliceBackground("/img/img_chat_num.png", "",
            "", "", 13, 13, statusIconHeight));
    private ThreeSliceBackground failedNormalIcon = new ThreeSliceBackground("/img/icon_failed_normal.png",
            "", "", "", 11, 11, statusIconHeight);
    private ThreeSliceBackground failedSelectIcon = new ThreeSliceBackground("/img/icon_failed_select.png",
            "", "", "", 11, 11, statusIconHeight);
    private ImageWidget failedIcon = new ImageWidget();

    public ChatMessageItem(ListWidget listWidget) {
        super(listWidget);

        // failedIcon gets no handler and has no branch in onCellChanged; its look comes only from
        // setDecorator in prepareCells.
        this.photoWidget.setHandler(this);
        this.subtitleLabel.setHandler(this);
        this.countLabel.setHandler(this);
        this.lastMessageLabel.setHandler(this);
        this.timeLabel.setHandler(this);
        this.unreadBadge.setHandler(this);

        addCellToList(this.photoWidget);
        addCellToList(this.subtitleLabel);
        addCellToList(this.countLabel);
        addCellToList(this.lastMessageLabel);
        addCellToList(this.timeLabel);
        addCellToList(this.unreadBadge);
        addCellToList(this.failedIcon);
        this.photoWidget.setIndex(100);
        this.photoWidget.setFocusable(AppConfig.touchScreen);
        // Without touch, focus starts on subtitleLabel, position 1 in add order after photoWidget.
        // The other labels anchor to it.
        if (!AppConfig.touchScreen) {
            this.subtitleLabel.setFocusable(true);
            setFocusIndex(1);
            this.countLabel.setAnchor(this.subtitleLabel);
            this.lastMessageLabel.setAnchor(this.subtitleLabel);
            this.timeLabel.setAnchor(this.subtitleLabel);
            this.unreadBadge.setAnchor(this.subtitleLabel);
            this.failedIcon.setAnchor(this.subtitleLabel);
        }
    }

    protected final void onShow() {
        this.photoWidget.initPosition(0);
        this.photoWidget.setY(0);
        this.photoWidget.setWidth(48);
        this.photoWidget.setHeight(48);
        this.photoWidget.setName(LocalizedStrings.getString(204));

        NativeHandle ct1 = NativeHandle.create(0, 1, 0);
        NativeHandle ct2 = NativeHandle.create(0, 0, 8);

        this.subtitleLabel.initPosition(54);
        this.subtitleLabel.setY(6);
        this.subtitleLabel.setHeight(15);
        this.subtitleLabel.getLayout().setFont(ct1);
        this.subtitleLabel.getFlowLayout().setColor(1118481);
        this.subtitleLabel.getFixedLayout().setColor(16777215);

        this.countLabel.setPreviousSibling(this.subtitleLabel);
        this.countLabel.initPosition(2);
        this.countLabel.setY(6);
        this.countLabel.setHeight(15);
        this.countLabel.enableAutoAdjustWidth();
        this.countLabel.getLayout().setFont(ct1);
        this.countLabel.getFlowLayout().setColor(1118481);
        this.countLabel.getFixedLayout().setColor(16777215);

        this.lastMessageLabel.initPosition(54);
        this.lastMessageLabel.setY(27);
        this.lastMessageLabel.setHeight(15);
        this.lastMessageLabel.getLayout().setFont(ct2);
        this.lastMessageLabel.getFlowLayout().setColor(10658466);
        this.lastMessageLabel.getFixedLayout().setColor(16777215);
        // Replaces the height of 15 set above with the height of its font.
        this.lastMessageLabel.setHeight(ct2.length());

        this.timeLabel.setAlignment(3);
        this.timeLabel.setAlignEnd();
        this.timeLabel.initPosition(7);
        this.timeLabel.setY(27);
        this.timeLabel.enableAutoAdjustWidth();
        this.timeLabel.setHeight(15);
        this.timeLabel.getLayout().setPaddingBottom(3);
        this.timeLabel.getLayout().setFont(ct2);
        this.timeLabel.getFlowLayout().setColor(11316396);
        this.timeLabel.getFixedLayout().setColor(16777215);

        this.unreadBadge.setAlignEnd();
        this.unreadBadge.setAlignment(4);
        this.unreadBadge.initPosition(7);
        this.unreadBadge.setY(5);
        // Badge width grows with its text, between 19 and 50.
        this.unreadBadge.setWidthRange(19, 50);
        this.unreadBadge.setHeight(23);
        this.unreadBadge.getFlowLayout().setColor(16777215);
        this.unreadBadge.getFlowLayout().setPaddingLeft(1);
        this.unreadBadge.getLayout().setFont(ct2);
        this.unreadBadge.getFlowLayout().setPaddingBottom(4);
        this.unreadBadge.getFixedLayout().setPaddingBottom(4);

        this.failedIcon.setAlignEnd();
        this.failedIcon.initPosition(5);
        this.failedIcon.setY(3);
        this.failedIcon.setWidth(statusIconHeight);
        this.failedIcon.setHeight(statusIconHeight);
        this.failedIcon.getFlowLayout().setColor(16777215);
        this.failedIcon.getFlowLayout().setPaddingLeft(1);
        this.failedIcon.getFlowLayout().setPaddingBottom(4);
        this.failedIcon.getFixedLayout().setPaddingBottom(4);
    }

    public final void prepareCells(Cell item, int index, boolean selected) {
        ChatListItem chatItem = (ChatListItem) item;
        ChatDto chatContent = chatItem.getChat();

        // 54 is the text start, clearing the 48 px photo. 7 is the right margin that timeLabel and
        // unreadBadge use with end alignment from the list's inner width (getListInnerWidth), read here
        // because onShow runs before the list has its width. A 240 px list gives 179.
        int contentWidth = getListInnerWidth() - 54 - 7;
        // The subtitle shares its width with the badge, failed icon and count label that sit
        // beside it, the last message with the time.
        this.subtitleLabel.setWidthRangeForItems(contentWidth, new Widget[]{this.unreadBadge, this.failedIcon, this.countLabel});
        this.lastMessageLabel.setWidthRangeForItems(contentWidth, new Widget[]{this.timeLabel});

        // An empty unread-count string hides the badge.
        boolean hasUnread = chatItem.getUnreadCount().length() > 0;
        this.unreadBadge.setVisible(hasUnread);

        // The failed icon shows only when there is no unread badge and getMemberMidCount is above
        // 0. The selected row uses the select variant.
        if (!hasUnread && chatContent != null && chatContent.getMemberMidCount() > 0) {
            if (selected) {
                this.failedIcon.setDecorator(this.failedSelectIcon);
            } else {
                this.failedIcon.setDecorator(this.failedNormalIcon);
            }
            this.failedIcon.setVisible(true);
        } else {
            this.failedIcon.setVisible(false);
        }
        this.countLabel.setVisible(chatItem.getChat().getType() == 2 || chatItem.getChat().getType() == 3);
    }

    /**
     * With touch, a selected row gets the selection fill and no separator. Without touch, the same
     * happens only while subtitleLabel holds focus. -1 from getScrollPosition means no extra fill.
     */
    public final void paintForeground(Graphics2 graphics, Cell item, int index, boolean selected) {
        boolean drawSeparator = true;
        boolean drawSelection = true;

        if (selected) {
            if (AppConfig.touchScreen) {
                CommonUtils.drawRect(graphics, getX(), getY(), getWidth(), getHeight());
                return;
            } else if (this.subtitleLabel != null && this.subtitleLabel.isSelected()) {
                CommonUtils.drawRect(graphics, getX(), getY(), getWidth(), getHeight());
                drawSelection = false;
                drawSeparator = false;
            }
        }

        if (drawSelection && getScrollPosition() != -1) {
            graphics.setColor(getScrollPosition());
            graphics.fillArc(getX(), getY(), getWidth(), getHeight());
        }

        if (drawSeparator) {
            // Drawn on the row's last pixel line.
            int separatorY = (getY() + getHeight()) - 1;
            graphics.setColor(0xDFE0E2);
            graphics.drawLine(getX(), separatorY, getX() + getWidth(), separatorY);
        }
    }

    public final void paintBackground(Graphics2 graphics, Cell item, int index, boolean selected) {
        UiImages.paintScrollIndicator(graphics, this.lastMessageLabel, selected);

        if (!AppConfig.touchScreen && selected && this.photoWidget != null && this.photoWidget.isSelected()) {
            graphics.setColor(0x408FEA);
            WidgetUtils.drawBorder(graphics, this.photoWidget.getX(), getY() + this.photoWidget.getY(),
                    this.photoWidget.getWidth(), this.photoWidget.getHeight(), false);
        }
    }

    public final void onCellChanged(Widget cell, Cell item, int index, boolean selected) {
        ChatListItem chatItem = (ChatListItem) item;

        if (this.photoWidget == cell) {
            this.photoWidget.setImage(chatItem.getImage());
        } else if (this.subtitleLabel == cell) {
            this.subtitleLabel.setText(chatItem.getSubtitle());
        } else if (this.countLabel == cell) {
            // Shown in parentheses, for example "(name)".
            this.countLabel.setText(new StringBuffer().append("(").append(chatItem.getName()).append(")").toString());
        } else if (this.lastMessageLabel == cell) {
            this.lastMessageLabel.setText(chatItem.getLastMessage());
        } else if (this.timeLabel == cell) {
            this.timeLabel.setText(chatItem.getTimeText());
        } else if (this.unreadBadge == cell) {
            this.unreadBadge.setText(chatItem.getUnreadCount());
        }
    }
}
