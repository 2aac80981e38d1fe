/*
 * A chat message row for a link, made of an avatar, a sender line, a balloon background holding a
 * preview image, the file size text, a time line and a link icon. onInit places the fixed widgets
 * once. getItemExtent then sizes the balloon from the size text and the image and positions the
 * time line and the link icon inside it, so its result depends on the text currently in the
 * labels. onPrepare swaps the balloon skin when the row's selection changes, onEvent fills each
 * widget from the MessageListItem, and onPostDraw draws focus borders on key-driven devices.
 */
package unnamed;

public final class LinkMessageItem extends BaseListCell
    implements ComponentListener
{

    public LinkMessageItem(ItemList list)
    {
        super(list);
        titleLabel = new LightCellLabel();
        contentLabel = new LightCellLabel();
        avatar = new MessageText();
        onIcon = ChatMessageScreen.balloonLeftNormal;
        offIcon = ChatMessageScreen.balloonLeftSelect;
        toggleIcon = new MessageText(onIcon);
        timeLabel = new MessageText();
        sizeLabel = new LightCellLabel(true);
        linkIcon = new MessageText(ImageLoader.load("/img/link_go.png"));
        expanded = false;
    }

    public final void onPrepare(ListCell listcell, int idx, boolean isSelected)
    {
        // flag is set only when the selection differs from the last one seen, so setBalloon runs
        // on a change and not on every prepare.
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
    }
 
    protected final void onInit()
    {
        avatar.setX(5);
        avatar.setY(0);
        avatar.setWidth(28);
        avatar.setHeight(28);
        avatar.setFocusable(true);
        avatar.setIconSize(103);
        avatar.setLabel(StringUtils.getString(231));
        // The text column starts at x=36, which is past the 28-wide avatar at x=5 plus a 3-pixel
        // gap; the width is what remains of the owner's width.
        int w = owner.getWidth() - 36;
        Styles.applyStyle(titleLabel, TextStyles.senderStyle);
        titleLabel.setX(36);
        titleLabel.setY(0);
        titleLabel.setWidth(w);
        titleLabel.setHeight(titleLabel.getTextStyle().getFont().getHeight());
        // The balloon top sits 3 pixels under the title line; k then moves 10 pixels further down,
        // inside the balloon, for the image.
        int k = 0 + (titleLabel.getHeight() + 3);
        toggleIcon.setX(36);
        toggleIcon.setY(k);
        k += 10;
        timeLabel.setX(49);
        timeLabel.setY(k);
        // timeLabel holds the preview image, which is given a fixed 50x50 box.
        timeLabel.setWidth(50);
        timeLabel.setHeight(50);
        // For example, an owner 240 wide leaves 117 pixels for the size text.
        int textWidth = owner.getWidth() - 123;
        Styles.applyStyle(sizeLabel, TextStyles.linkStyle);
        sizeLabel.setX(107);
        sizeLabel.beginAutoLayout();
        sizeLabel.setWidth(textWidth);
        sizeLabel.getTextStyle().setHeight(AppConfig.runtimeFlag ? 15 : 8);
        Styles.applyStyle(contentLabel, TextStyles.timeStyle);
        int fontHeight = contentLabel.getTextStyle().getFont().getHeight();
        // The time line shares sizeLabel's x, so both texts line up in the balloon's column.
        contentLabel.setX(sizeLabel.getX());
        contentLabel.autoSize();
        contentLabel.setHeight(fontHeight);
        linkIcon.setLabel(StringUtils.getString(220));
        // Widgets added with this listener get onEvent callbacks that fill in per-row data;
        // toggleIcon and linkIcon are added plainly because they keep fixed content.
        addCellWithListener(avatar, this);
        addCellWithListener(titleLabel, this);
        addWidget(toggleIcon);
        addCellWithListener(timeLabel, this);
        addCellWithListener(sizeLabel, this);
        addCellWithListener(contentLabel, this);
        addWidget(linkIcon);
        if(!AppConfig.touchScreen)
        {
            // key navigation moves between the avatar and the link button
            linkIcon.setFocusable(true);
            linkIcon.setIconSize(107);
        	avatar.setAlign(null);
        	avatar.setBoundsNode(null);
        	avatar.setPrevNeighbor(null);
            avatar.setNeighbor(linkIcon);
            linkIcon.setAlign(avatar);
            linkIcon.setBoundsNode(null);
            linkIcon.setPrevNeighbor(avatar);
            linkIcon.setNeighbor(null);
            selectFirst(1);
        }
    }

    public final int getItemExtent(ListCell listcell)
    {
        // Horizontal space for the link icon: 6 pixels before it, its width, and 9 pixels after
        // it.
        int iconSpace = 6 + linkIcon.getWidth() + 9;
        // Balloon width is 13 + image width + 8 + size text width + icon space; for example, a
        // 20-wide icon and 60 pixels of text give 13+50+8+60+35 = 166.
        toggleIcon.setWidth(13 + timeLabel.getWidth() + 8 + sizeLabel.getTextWidth() + iconSpace);
        // The text stack uses 10 pixels of padding above, between and below the size text and the
        // time line, and the image stack is 10+50+10 = 70; the taller stack sets the balloon's
        // height.
        int textHeight = 10 + sizeLabel.getTextHeight() + 10 + contentLabel.getTextStyle().getFont().getHeight() + 10;
        int imageHeight = 10 + timeLabel.getHeight() + 10;
        toggleIcon.setHeight(Math.max(textHeight, imageHeight));
        // The time line is placed so its bottom sits 10 pixels above the balloon's bottom edge.
        contentLabel.setY(toggleIcon.getY() + (toggleIcon.getHeight() - 10 - contentLabel.getTextStyle().getFont().getHeight()));
        // The link icon's right edge sits 9 pixels inside the balloon's right edge, and the icon
        // is centred vertically in the balloon.
        linkIcon.setX(toggleIcon.getX() + toggleIcon.getWidth() - linkIcon.getWidth() - 9);
        linkIcon.setY(toggleIcon.getY() + (toggleIcon.getHeight() - linkIcon.getHeight()) / 2);
        // The balloon is the lowest widget, so its bottom edge is the row's extent.
        int extent = toggleIcon.getY() + toggleIcon.getHeight();
        return extent;
    }

    public final void onPostDraw(GraphicsContext g, ListCell listcell, int idx, boolean isSelected)
    {
        // Widget y values are relative to the cell, so getY() is added; the link icon's border is
        // padded by 3 pixels on each side.
        if(!AppConfig.touchScreen && isSelected)
        {
            g.setColor(0x408fea);
            if(avatar != null && avatar.isSelected())
                LayoutUtil.drawBorder(g, avatar.getX(), getY() + avatar.getY(), avatar.getWidth(), avatar.getHeight(), false, 2);
            if(linkIcon != null && linkIcon.isSelected())
                LayoutUtil.drawBorder(g, linkIcon.getX() - 3, getY() + linkIcon.getY() - 3, linkIcon.getWidth() + 6, linkIcon.getHeight() + 6, true);
        }
    }

    public final void onEvent(Widget widget2, ListCell listcell, int idx, boolean isSelected)
    {
        // The cast expects a MessageListItem; onEvent matches the widget by identity, so each
        // widget receives exactly one field.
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
        if(sizeLabel == widget2)
            sizeLabel.setText(messagelistitem.getFileSizeText());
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
    private LightCellLabel sizeLabel;
    private MessageText linkIcon;
    private boolean expanded;

}
