/*
 * Renders one post in a list in one of two forms, chosen by the item's isVisible flag. The compact
 * form has a fixed height, shows the more icon and hides the date label. The expanded form wraps
 * the title, shows the date label with the item summary under the body label (which holds the
 * creation time text), and draws an extra divider between the two. getItemExtent places the body,
 * the date label and the new marker from the title's measured size and returns the row height.
 * onPrepare sets visibility and title width, onEvent fills text on request, and onDraw paints the
 * background and dividers from those positions.
 */
package unnamed;

final class PostRow extends BaseListCell implements ComponentListener {
    private LightCellLabel titleLabel;
    private LightCellLabel bodyLabel;
    private LightCellLabel dateLabel;
    private MessageText moreIcon;
    private MessageText newIcon;
    private MainContentScreen listPanel;

    public PostRow(MainContentScreen screen, ItemList container) {
        super(container);
        listPanel = screen;
        titleLabel = new LightCellLabel();
        bodyLabel = new LightCellLabel();
        dateLabel = new LightCellLabel(true);
        moreIcon = new MessageText(ImageCache.load("/img/img_more02_normal.png"));
        newIcon = new MessageText(ImageCache.load("/img/img_new.png"));
    }

    public final boolean isEnabled() {
        return true;
    }

    protected final void onInit() {
        // Width after the horizontal margin on both sides and the screen's insets 1 and 3. The
        // title takes 85% and the other labels 90%: a 240-pixel screen with margin 8 and no insets
        // gives 224, so the title is 190 wide and the others 201.
        int availableWidth = AppConfig.screenWidth - (MainContentScreen.getMarginX(listPanel) << 1) - listPanel.getLayout().getInset(1) - listPanel.getLayout().getInset(3);

        titleLabel.setX(MainContentScreen.getMarginX(listPanel));
        titleLabel.setY(10);
        titleLabel.setWidth((int) (availableWidth * 0.85));
        titleLabel.getNormalStyle().setFont(NativeHandle.create(0, 1, 0));
        titleLabel.getNormalStyle().setColor(4605510);
        titleLabel.getFocusStyle().setFont(NativeHandle.create(0, 1, 0));
        titleLabel.getFocusStyle().setColor(16777215);

        bodyLabel.setX(MainContentScreen.getMarginX(listPanel));
        bodyLabel.setWidth((int) (availableWidth * 0.9));
        bodyLabel.getNormalStyle().setFont(NativeHandle.create(0, 0, 8));
        bodyLabel.getNormalStyle().setColor(10658466);
        bodyLabel.getFocusStyle().setFont(NativeHandle.create(0, 0, 8));
        bodyLabel.getFocusStyle().setColor(16777215);

        // Hidden until onPrepare sees an expanded item.
        dateLabel.setVisible(false);
        dateLabel.setX(MainContentScreen.getMarginX(listPanel));
        dateLabel.setWidth((int) (availableWidth * 0.9));
        dateLabel.getNormalStyle().setFont(NativeHandle.create(0, 0, 8));
        dateLabel.getNormalStyle().setColor(4605510);
        dateLabel.getFocusStyle().setFont(NativeHandle.create(0, 0, 8));
        dateLabel.getFocusStyle().setColor(4605510);

        // These line settings apply only when AppConfig.touchScreen is set.
        if (AppConfig.touchScreen) {
            dateLabel.setMaxLines(0);
            dateLabel.setEllipsis(true);
        }

        moreIcon.setIconMode();
        moreIcon.setX(MainContentScreen.getMarginX(listPanel));
        moreIcon.setY(21);

        // moreIcon and newIcon get no listener because their images are fixed; only the three
        // labels ask for text through onEvent.
        titleLabel.setListener(this);
        dateLabel.setListener(this);
        bodyLabel.setListener(this);

        addLightCell(titleLabel);
        addLightCell(bodyLabel);
        addLightCell(dateLabel);
        addLightCell(moreIcon);
        addLightCell(newIcon);
    }

    public final void onDraw(Graphics2 g, BaseListItemModel item, int index, boolean selected) {
        SettingListItem settingItem = (SettingListItem)item;
        g.setColor(13553358);

        // Full row height, used by both fills.
        int halfHeight = getHeight();
        if (selected) {
            g.setColor(3902437);
            int fillHeight = halfHeight;
            // For expanded items, the selection fill stops at the bottom of the body label plus
            // the vertical margin, which leaves the date area unhighlighted.
            if (!settingItem.isVisible()) {
                fillHeight = bodyLabel.getY() + bodyLabel.getHeight() + MainContentScreen.getMarginY(listPanel);
            }
            g.fillArc(getX(), getY(), getWidth(), fillHeight);
        } else {
            g.setColor(16777215);
            // The unselected fill starts one pixel lower, leaving the row's top line unpainted.
            g.fillArc(getX(), getY() + 1, getWidth(), halfHeight);
        }

        g.setColor(14672098);
        int dividerY;
        // Expanded items get an extra divider at the same y that bounds the selection fill.
        if (!settingItem.isVisible()) {
            dividerY = getY() + bodyLabel.getY() + bodyLabel.getHeight() + MainContentScreen.getMarginY(listPanel);
            g.drawLine(getX(), dividerY, getWidth(), dividerY);
        }
        dividerY = getY() + getHeight() - 1;
        g.drawLine(getX(), dividerY, getWidth(), dividerY);
    }

    public final void onPrepare(BaseListItemModel item, int index, boolean selected) {
        SettingListItem settingItem = (SettingListItem)item;
        Document doc = settingItem.getSetting();
        if (settingItem.isVisible()) {
            moreIcon.setVisible(true);
            dateLabel.setVisible(false);
            titleLabel.setWordWrap(false);
        } else {
            moreIcon.setVisible(false);
            dateLabel.setVisible(true);
            titleLabel.setWordWrap(true);
        }
        moreIcon.setVisible(settingItem.isVisible());
        // Unread posts show the new marker and narrow the title to 75% of the available width to
        // leave room for it; read posts get 85% again.
        if (doc.isUnread()) {
            newIcon.setVisible(true);
            titleLabel.setWidth((int) (getAvailableWidth() * 0.75));
            return;
        }
        newIcon.setVisible(false);
        titleLabel.setWidth((int) (getAvailableWidth() * 0.85));
    }

    public final int getItemExtent(BaseListItemModel item) {
        SettingListItem settingItem = (SettingListItem)item;

        // The body sits 3 pixels below the title's current height, so its position follows the
        // title's wrapping for this item.
        bodyLabel.setY(titleLabel.getY() + titleLabel.getHeight() + 3);
        // The new marker goes 5 pixels to the right of the title's widest line.
        newIcon.setX(titleLabel.getX() + titleLabel.getMaxWidth() + 5);
        newIcon.setY(titleLabel.getY() + titleLabel.getExtraHeight() + 3);

        // Compact rows are always 54 pixels tall, whatever size the labels are.
        if (settingItem.isVisible()) {
            return 54;
        }

        int extraHeight = dateLabel.getHeight();
        int labelY = bodyLabel.getY() + bodyLabel.getHeight() + (MainContentScreen.getMarginY(listPanel) << 1);

        // When the item is not changed, the date area is fixed at 35 pixels and the label is
        // centered in it vertically: with a 15-pixel font the label moves down by (35 - 15) / 2 =
        // 10.
        if (!settingItem.isChanged()) {
            extraHeight = 35;
            labelY += (35 - dateLabel.getNormalStyle().getHandle().getHeight()) / 2;
        }

        dateLabel.setY(labelY);
        // The extent ends 5 pixels below the date area. If the body ends at 40 with margin 6, the
        // label is placed at 52, and a changed item with a 20-pixel label returns 77.
        return dateLabel.getY() + extraHeight + 5;
    }

    public final void onEvent(Widget widget, BaseListItemModel item, int index, boolean selected) {
        SettingListItem settingItem = (SettingListItem)item;
        Document doc = settingItem.getSetting();

        if (titleLabel == widget) {
            titleLabel.setText(doc.getTitle());
        } else if (dateLabel == widget) {
            dateLabel.setText(settingItem.getSummary());
        } else if (bodyLabel == widget) {
            bodyLabel.setText(doc.getCreateTimeText());
        }
    }
}
