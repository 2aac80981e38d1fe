/*
 * Renders a settings row with a name label, an optional right-aligned value label, a "more" icon
 * and a "new" badge icon. onShow computes rowWidth and iconX from the screen width and the owner's
 * margins, then lays out and styles the widgets. prepareCells runs for each item: it shows or
 * hides the icons, shifts the badge left of the more icon when both are shown, and decides how the
 * title shares its width with the value. onCellChanged fills in the texts and swaps the more
 * icon's image by selection. getCellHeight returns a one-line height and centres both icons
 * vertically.
 */
package unnamed;

public final class ImageRow extends ListCell implements CellListener2 {

    private CellLabel titleLabel;
    private CellLabel valueLabel;
    private ImageWidget moreIcon;
    private ImageWidget newIcon;
    private Image2 normalIcon;
    private Image2 selectedIcon;
    /**
     * iconX is the right edge used to place the icons. Like rowWidth, it holds -1 until onShow
     * computes it, yet prepareCells reads both.
     */
    private int iconX;
    private int rowWidth;

    public final int getCellHeight(Cell listItem) {
        // One line of text: 8 + title handle length + 8. A length of 16 gives 32, and a 12-pixel
        // icon is then placed at y = (32-12)/2 = 10.
        int height = 8 + SettingsPanel.NORMAL_COLOR.length() + 8;
        this.moreIcon.setY((height - this.moreIcon.getHeight()) / 2);
        this.newIcon.setY((height - this.newIcon.getHeight()) / 2);
        return height;
    }

    public final void onCellChanged(Widget widget, Cell listItem, int index, boolean selected) {
        SettingListItem item = (SettingListItem) listItem;
        if (this.titleLabel == widget) {
            this.titleLabel.setText(item.getName());
        } else if (this.valueLabel == widget) {
            // Non-highlighted items show their own value. Highlighted items show the on/off string
            // instead: 24 when on, 23 when off.
            if (!item.isHighlighted()) {
                this.valueLabel.setText(item.getValue());
            } else {
                this.valueLabel.setText(item.isOn() ? LocalizedStrings
                        .getString(24) : LocalizedStrings.getString(23));
            }
        } else if (this.moreIcon == widget) {
            // Only the more icon reacts to selection. The badge widget has no handler, so it never
            // reaches this method.
            if (selected) {
                this.moreIcon.setImage(this.selectedIcon);
            } else {
                this.moreIcon.setImage(this.normalIcon);
            }
        }

    }

    public final boolean isVisible() {
        return true;
    }

    public final void prepareCells(Cell listItem, int index, boolean selected) {
        SettingListItem item = (SettingListItem) listItem;
        // The more icon follows isLocked and the badge follows the item's isVisible, each
        // independently.
        this.moreIcon.setVisible(item.isLocked());
        this.newIcon.setVisible(item.isVisible());
        if (item.isVisible()) {
            // When both icons show, the badge moves left of the more icon with 8-pixel gaps. With
            // iconX 232, a 10-pixel more icon and a 20-pixel badge, x = 232-8-10-8-20 = 186. When
            // only the badge shows, x = 232-8-20 = 204.
            if (item.isLocked()) {
                this.newIcon.initPosition(this.iconX - 8 - this.moreIcon.getWidth() - 8 - this.newIcon.getWidth());
            } else {
                this.newIcon.initPosition(this.iconX - 8 - this.newIcon.getWidth());
            }
        }

        // With no value, the title takes the whole rowWidth and no companion widget. Otherwise the
        // title shares rowWidth with valueLabel.
        if (CommonUtils.isEmpty(item.getValue())) {
            this.titleLabel.setWidthRangeForItems(0, (Widget[]) null);
            this.titleLabel.setWidth(this.rowWidth);
        } else {
            this.titleLabel.setWidthRangeForItems(this.rowWidth, new Widget[]{this.valueLabel});
        }

    }

    public final void paintForeground(Graphics2 canvas, Cell listItem, int index, boolean selected) {
        SettingListItem item = (SettingListItem) listItem;
        boolean fullWidth = false;
        canvas.setColor(13553358);
        int height = this.getHeight();
        if (item.isChecked() || item.isDirty()) {
            --height;
        }

        if (this.getWidth() == this.getOwner().getWidth()) {
            fullWidth = true;
        }

        if (!fullWidth) {
            canvas.drawArc(this.getX(), this.getY(), this.getWidth() - 1, height);
        } else {
            canvas.drawLine(this.getX(), this.getY(), this.getWidth(), this.getY());
            canvas.drawLine(this.getX(), this.getY() + this.getHeight() - 1, this.getWidth(), this.getY() + this.getHeight() - 1);
        }

        if (selected) {
            CommonUtils.drawRect(canvas, this.getX() + 1, this.getY() + 1, this.getWidth() - 2, height - 1);
        } else {
            canvas.setColor(16777215);
            canvas.fillArc(this.getX() + 1, this.getY() + 1, this.getWidth() - 2, height - 1);
        }

    }

    protected final void onShow() {
        ListWidget owner = this.getOwner();
        this.rowWidth = DisplayInfo.screenWidth - 8 - 8 - (owner.getStyle().getMarginAt(1) + owner.getStyle().getMarginAt(3));
        // iconX is the screen width minus 8 and the right margin at index 3. A 240 screen with
        // margin 4 gives 228.
        this.iconX = DisplayInfo.screenWidth - 8 - owner.getStyle().getMarginAt(3);
        this.titleLabel.initPosition(8);
        this.titleLabel.setY(8);
        this.titleLabel.getFlowLayout().setColor(1118481);
        this.titleLabel.getFixedLayout().setColor(16777215);
        this.titleLabel.getFlowLayout().setFont(SettingsPanel.NORMAL_COLOR);
        this.titleLabel.getFixedLayout().setFont(SettingsPanel.NORMAL_COLOR);
        // The value label is capped at 80% of the row width. A rowWidth of 216 gives 172.
        int valueWidth = (int) ((double) this.rowWidth * 0.8);
        this.valueLabel.setAlignEnd();
        this.valueLabel.setWidthRange(0, valueWidth);
        this.valueLabel.setAlignment(3);
        this.valueLabel.initPosition(8);
        this.valueLabel.setY(8);
        this.valueLabel.getFlowLayout().setColor(5595263);
        this.valueLabel.getFixedLayout().setColor(16777215);
        this.valueLabel.getFlowLayout().setFont(SettingsPanel.NORMAL_COLOR);
        this.valueLabel.getFixedLayout().setFont(SettingsPanel.NORMAL_COLOR);
        this.valueLabel.getFlowLayout().setMargin(5);
        this.valueLabel.getFixedLayout().setMargin(5);
        // These are the starting icon positions. prepareCells later repositions the badge for each
        // item.
        this.moreIcon.initPosition(this.iconX - 8 - this.moreIcon.getWidth());
        this.moreIcon.setY(8);
        this.newIcon.initPosition(this.iconX - 8 - this.newIcon.getWidth());
        this.newIcon.setY(8);
        // newIcon gets no handler, so its image is never changed through onCellChanged.
        this.titleLabel.setHandler(this);
        this.valueLabel.setHandler(this);
        this.moreIcon.setHandler(this);
        this.addCellToList(this.titleLabel);
        this.addCellToList(this.valueLabel);
        this.addCellToList(this.moreIcon);
        this.addCellToList(this.newIcon);
    }

    public ImageRow(SettingsPanel panel, ListWidget list) {
        super(list);
        this.rowWidth = -1;
        this.iconX = -1;
        // Both more-icon images are loaded once here, and onCellChanged switches between them. The
        // icon starts with the normal image.
        this.normalIcon = CommonUtils.loadImage("/img/img_more02_normal.png", false);
        this.selectedIcon = CommonUtils.loadImage("/img/img_more02_select.png", false);
        this.titleLabel = new CellLabel();
        this.valueLabel = new CellLabel();
        this.moreIcon = new ImageWidget(this.normalIcon);
        this.newIcon = new ImageWidget(CommonUtils.loadImage("/img/new_setting.png", false));
    }
}
