/*
 * A chat message row for an image: an avatar, a sender line, a balloon around an 80x80 preview
 * image, and a time line to the right of the balloon. onInit sets the fixed positions.
 * getItemExtent sizes the balloon around the image and moves the time line beside it, aligned to
 * its bottom. onPrepare swaps the balloon skin when the selection changes and passes the row to
 * ChatMessageScreen.bindMessageText. onEvent fills in the widgets, and onPostDraw draws focus
 * borders on key-driven devices.
 */
package unnamed;

public final class TextMessageItem extends BaseListCell
    implements ComponentListener
{

    public TextMessageItem(ItemList list)
    {
        super(list);
        titleLabel = new LightCellLabel();
        contentLabel = new LightCellLabel();
        avatar = new MessageText();
        onIcon = ChatMessageScreen.balloonLeftNormal;
        offIcon = ChatMessageScreen.balloonLeftSelect;
        toggleIcon = new MessageText(onIcon);
        timeLabel = new MessageText();
        expanded = false;
    }

    public final void onPrepare(ListCell listcell, int idx, boolean isSelected)
    {
        // flag is set only when the selection changes, so the balloon skin is swapped once for
        // each change.
        boolean flag = false;
        if(expanded != isSelected)
        {
            expanded = isSelected;
            flag = true;
        }
        if(flag)
            if(expanded)
                toggleIcon.setBalloon(offIcon);
            else
                toggleIcon.setBalloon(onIcon);
        // Runs on every prepare, whether or not the selection changed.
        ChatMessageScreen.bindMessageText((MessageListItem)listcell, isSelected, this, avatar);
    }

    protected final void onInit()
    {
        avatar.setX(5);
        avatar.setY(0);
        avatar.setWidth(28);
        avatar.setHeight(28);
        avatar.setFocusable(true);
        avatar.setIconSize(103);
        avatar.setLabel(StringUtils.getString(28));
        int w = owner.getWidth() - 36;
        Styles.applyStyle(titleLabel, TextStyles.senderStyle);
        titleLabel.setX(36);
        titleLabel.setY(0);
        titleLabel.setWidth(w);
        titleLabel.setHeight(titleLabel.getTextStyle().getFont().getHeight());
        // The balloon starts 3 pixels below the title; k then moves 10 pixels into the balloon,
        // where the image's top edge goes.
        int k = 0 + (titleLabel.getHeight() + 3);
        toggleIcon.setX(36);
        toggleIcon.setY(k);
        k += 10;
        timeLabel.setX(49);
        timeLabel.setY(k);
        // timeLabel holds the preview image, which gets a fixed 80x80 box.
        timeLabel.setWidth(80);
        timeLabel.setHeight(80);
        timeLabel.setFocusable(true);
        timeLabel.setIconSize(104);
        timeLabel.setLabel(StringUtils.getString(220));
        Styles.applyStyle(contentLabel, TextStyles.timeStyle);
        int fontHeight = contentLabel.getTextStyle().getFont().getHeight();
        contentLabel.setX(49);
        // Starts with the time line's bottom at the image's top edge; getItemExtent moves it
        // later.
        contentLabel.setY(k - fontHeight);
        contentLabel.autoSize();
        contentLabel.setHeight(fontHeight);
        addCellWithListener(avatar, this);
        addCellWithListener(titleLabel, this);
        addWidget(toggleIcon);
        addCellWithListener(timeLabel, this);
        addCellWithListener(contentLabel, this);
        if(!AppConfig.touchScreen)
        {
            // key navigation moves between the avatar and the image
        	avatar.setAlign(null);
        	avatar.setBoundsNode(null);
            avatar.setPrevNeighbor(null);
            avatar.setNeighbor(timeLabel);
            timeLabel.setAlign(null);
            timeLabel.setBoundsNode(null);
            timeLabel.setPrevNeighbor(avatar);
            timeLabel.setNeighbor(null);
            selectFirst(1);
        }
    }

    public final int getItemExtent(ListCell listcell)
    {
        int imageWidth = timeLabel.getWidth();
        // The image is padded 13 pixels on the left and 10 on the right, so an 80-wide image makes
        // a balloon 103 wide; the height is 10+80+10 = 100.
        toggleIcon.setWidth(imageWidth + 13 + 10);
        toggleIcon.setHeight(10 + timeLabel.getHeight() + 10);
        // The time line goes 5 pixels right of the balloon, for example at 36+103+5 = 144, with
        // its bottom 10 pixels above the balloon's bottom.
        contentLabel.setX(toggleIcon.getX() + toggleIcon.getWidth() + 5);
        contentLabel.setY(toggleIcon.getY() + toggleIcon.getHeight() - 10 - contentLabel.getHeight());
        // The balloon's bottom edge is the row's extent.
        int extent = toggleIcon.getY() + toggleIcon.getHeight();
        return extent;
    }

    public final void onPostDraw(GraphicsContext g, ListCell listcell, int idx, boolean isSelected)
    {
        // Borders appear only on key-driven devices and only for the selected row; widget y values
        // are relative to the cell, so getY() is added.
        if(!AppConfig.touchScreen && isSelected)
        {
            g.setColor(0x408fea);
            if(avatar != null && avatar.isSelected())
                LayoutUtil.drawBorder(g, avatar.getX(), getY() + avatar.getY(), avatar.getWidth(), avatar.getHeight(), false, 2);
            if(timeLabel != null && timeLabel.isSelected())
                LayoutUtil.drawBorder(g, timeLabel.getX(), getY() + timeLabel.getY(), timeLabel.getWidth(), timeLabel.getHeight(), false);
        }
    }

    public final void onEvent(Widget widget2, ListCell listcell, int idx, boolean isSelected)
    {
        // The cast expects a MessageListItem, and each widget is matched by identity.
        MessageListItem messagelistitem = (MessageListItem)listcell;
        if(avatar == widget2)
            avatar.setText(messagelistitem.getDisplayText());
        else
        if(titleLabel == widget2)
            titleLabel.setText(messagelistitem.getSenderName());
        else
        if(timeLabel == widget2)
            timeLabel.setIcon(messagelistitem.getPreviewImage());
        else
        if(contentLabel == widget2)
            contentLabel.setText(messagelistitem.getTimeText());
    }

    private LightCellLabel titleLabel;
    private LightCellLabel contentLabel;
    private MessageText avatar;
    private BalloonSkin onIcon;
    private BalloonSkin offIcon;
    private MessageText toggleIcon;
    private MessageText timeLabel;
    private boolean expanded;

}
