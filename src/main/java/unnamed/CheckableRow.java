/*
 * Renders one settings list row with a title line, a value line below it and an icon, and reuses
 * the same label widgets for every item it draws. The list calls onInit once to place and style
 * the labels. For each item, onPrepare copies per-item flags into the row, onEvent fills a label's
 * text when that label asks for it, and onDraw paints the framed background.
 */
package unnamed;

final class CheckableRow extends BaseListCell implements ComponentListener {
    /**
     * Set from the item in onPrepare and read by the following onDraw, so the frame matches the
     * item just prepared.
     */
    private boolean changed;
    private LightCellLabel titleLabel;
    private LightCellLabel valueLabel;
    private MessageText moreIcon;
    private SettingsScreen screen;

    public CheckableRow(SettingsScreen screen, ItemList container) {
        super(container);
        this.screen = screen;
        changed = false;
        titleLabel = new LightCellLabel();
        valueLabel = new LightCellLabel();
        moreIcon = new MessageText(ImageCache.load("/img/img_more_normal.png"));
    }

    public final boolean isEnabled() {
        return true;
    }

    protected final void onInit() {
        // Width left after an 8-pixel margin on each side and the screen's insets 1 and 3. Both
        // labels take 90% of it: a 240-pixel screen with zero insets gives 224, so the labels are
        // 201 wide after the int cast.
        int availableWidth = AppConfig.screenWidth - 16 - screen.getLayout().getInset(1) - screen.getLayout().getInset(3);
        NativeHandle font = NativeHandle.create(0, 0, 0);

        titleLabel.setX(8);
        titleLabel.setY(10);
        titleLabel.setWidth((int) (availableWidth * 0.9));
        titleLabel.getNormalStyle().setColor(1118481);
        titleLabel.getFocusStyle().setColor(16777215);
        titleLabel.getNormalStyle().setFont(font);
        titleLabel.getFocusStyle().setFont(font);

        valueLabel.setX(8);
        valueLabel.setY(43);
        valueLabel.setWidth((int) (availableWidth * 0.9));
        valueLabel.getNormalStyle().setColor(5595263);
        valueLabel.getFocusStyle().setColor(16777215);
        valueLabel.getNormalStyle().setFont(font);
        valueLabel.getFocusStyle().setFont(font);

        moreIcon.setIconMode();
        moreIcon.setX(8);
        moreIcon.setY(13);

        // Registering the row as listener sends the labels' text requests to onEvent; the icon has
        // no listener because its image is fixed.
        titleLabel.setListener(this);
        valueLabel.setListener(this);
        addLightCell(titleLabel);
        addLightCell(valueLabel);
        addLightCell(moreIcon);
    }

    public final void onDraw(Graphics2 g, BaseListItemModel item, int index, boolean selected) {
        SettingListItem setting = (SettingListItem)item;
        g.setColor(13553358);

        int height = getHeight();
        // Changed or hidden items draw the frame one pixel shorter.
        if (changed || setting.isHidden()) {
            height--;
        }

        g.drawArc(getX(), getY(), getWidth() - 1, height);
        // Selected rows get the bubble inside the frame; the others get a plain fill inset by one
        // pixel on each side.
        if (selected) {
            ItemList pList = this.owner;
            NotificationServiceFactory.drawBubble(g, getX() + 1, getY() + 1, getWidth() - 2, height - 1);
        } else {
            g.setColor(16777215);
            g.fillArc(getX() + 1, getY() + 1, getWidth() - 2, height - 1);
        }
    }

    public final void onPrepare(BaseListItemModel item, int index, boolean selected) {
        SettingListItem setting = (SettingListItem)item;
        changed = setting.isChanged();
        moreIcon.setVisible(setting.isLocked());
    }

    public final void onEvent(Widget widget, BaseListItemModel item, int index, boolean selected) {
        SettingListItem setting = (SettingListItem)item;
        if (titleLabel == widget) {
            titleLabel.setText(setting.getName());
        } else if (valueLabel == widget) {
            // Items that are not enabled show their stored value text; enabled ones show one of
            // two fixed strings, chosen by the toggle state.
            if (!setting.isEnabled()) {
                valueLabel.setText(setting.getValue());
            } else {
                valueLabel.setText(setting.isToggled() ? StringUtils.getString(24) : StringUtils.getString(23));
            }
        }
    }
}
