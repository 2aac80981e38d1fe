/*
 * Renders a settings list row with the item name, an on/off subtitle and a check icon with four
 * states. onShow places and styles the three child widgets, registers the row as their handler and
 * adds them to the cell list. The list then calls onCellChanged once per widget to fill it from
 * the SettingListItem. getCellHeight derives the row height from the two shared font handles and
 * re-centres the icon. paintForeground draws the row frame and then either the selection rectangle
 * or a filled background.
 */
package unnamed;

public final class CheckboxRow extends ListCell implements CellListener2 {
    private CellLabel titleLabel;
    private CellLabel subtitleLabel;
    private ImageWidget checkIcon;
    /**
     * Holds the four check images, indexed 0 on/normal, 1 off/normal, 2 on/selected and 3
     * off/selected. The index order must match both the loading order in the constructor and the
     * lookups in onCellChanged.
     */
    private Image2[] checkImages;

    public final int getCellHeight(Cell listItem) {
        // Height is 8 top padding, plus the title handle's length, a 2-pixel gap, the subtitle
        // handle's length and 8 bottom padding. With lengths 16 and 12 this gives 8+16+2+12+8 =
        // 46.
        int height = 8 + SettingsPanel.NORMAL_COLOR.length() + 2 +
                SettingsPanel.SELECT_COLOR.length() + 8;
        // Also moves the check icon so it stays centred for each computed height. With height 46
        // and a 20-pixel icon, y = (46-20)/2 = 13.
        this.checkIcon.setY((height - this.checkIcon.getHeight()) / 2);
        return height;
    }

    public final void onCellChanged(Widget widget, Cell listItem, int index, boolean selected) {
        // Any Cell that is not a SettingListItem fails this cast. The identity checks below decide
        // which one of the three widgets is being filled.
        SettingListItem item = (SettingListItem) listItem;
        if (this.titleLabel == widget) {
            this.titleLabel.setText(item.getName());
        } else if (this.subtitleLabel == widget) {
            // Localized string 24 is shown when the item is on and string 23 when it is off.
            this.subtitleLabel.setText(item.isOn() ? LocalizedStrings
                    .getString(24) : LocalizedStrings.getString(23));
        } else if (this.checkIcon == widget) {
            // The image index is chosen like this: off and selected gives 3, off gives 1, on and
            // selected gives 2, on gives 0.
            if (!item.isOn()) {
                this.checkIcon.setImage(this.checkImages[selected ? 3 : 1]);
            } else {
                this.checkIcon.setImage(this.checkImages[selected ? 2 : 0]);
            }
        }

    }

    public final boolean isVisible() {
        return true;
    }

    public final void prepareCells(Cell listItem, int index, boolean selected) {
    }

    public final void paintForeground(Graphics2 canvas, Cell listItem, int index, boolean selected) {
        SettingListItem item = (SettingListItem) listItem;
        boolean fullWidth = false;
        canvas.setColor(13553358);
        int height = this.getHeight();
        // Checked or dirty items frame and fill one pixel shorter. The full-width bottom line
        // below still uses the full height.
        if (item.isChecked() || item.isDirty()) {
            --height;
        }

        // A row as wide as its owner gets only top and bottom lines instead of the drawArc frame.
        if (this.getWidth() == this.getOwner().getWidth()) {
            fullWidth = true;
        }

        if (!fullWidth) {
            canvas.drawArc(this.getX(), this.getY(), this.getWidth() - 1, height);
        } else {
            canvas.drawLine(this.getX(), this.getY(), this.getWidth(), this.getY());
            canvas.drawLine(this.getX(), this.getY() + this.getHeight() - 1, this.getWidth(), this.getY() + this.getHeight() - 1);
        }

        // Selected rows get CommonUtils.drawRect inside the frame. Other rows get a fillArc in a
        // fixed colour, inset by one pixel.
        if (selected) {
            CommonUtils.drawRect(canvas, this.getX() + 1, this.getY() + 1, this.getWidth() - 2, height - 1);
        } else {
            canvas.setColor(16777215);
            canvas.fillArc(this.getX() + 1, this.getY() + 1, this.getWidth() - 2, height - 1);
        }

    }

    protected final void onShow() {
        ListWidget owner = this.getOwner();
        // Row width is the screen width minus 8 on each side, minus the owner's margins at indices
        // 1 and 3. A 240 screen with margins 4 and 4 gives 216, and each label then gets
        // (int)(216*0.9) = 194.
        int rowWidth = DisplayInfo.screenWidth - 8 - 8 - (owner.getStyle().getMarginAt(1) + owner.getStyle().getMarginAt(3));
        this.titleLabel.initPosition(8);
        this.titleLabel.setY(8);
        this.titleLabel.setWidth((int) ((double) rowWidth * 0.9));
        this.titleLabel.getFlowLayout().setColor(1118481);
        this.titleLabel.getFixedLayout().setColor(16777215);
        this.titleLabel.getFlowLayout().setFont(SettingsPanel.NORMAL_COLOR);
        this.titleLabel.getFixedLayout().setFont(SettingsPanel.NORMAL_COLOR);
        this.subtitleLabel.initPosition(8);
        // The subtitle sits below the title by the title handle's length plus 2, using the same
        // spacing as getCellHeight.
        this.subtitleLabel.setY(8 + SettingsPanel.NORMAL_COLOR.length() + 2);
        this.subtitleLabel.setWidth((int) ((double) rowWidth * 0.9));
        this.subtitleLabel.getFlowLayout().setColor(5595263);
        this.subtitleLabel.getFixedLayout().setColor(16777215);
        this.subtitleLabel.getFlowLayout().setFont(SettingsPanel.SELECT_COLOR);
        this.subtitleLabel.getFixedLayout().setFont(SettingsPanel.SELECT_COLOR);
        this.checkIcon.setAlignEnd();
        this.checkIcon.initPosition(8);
        this.checkIcon.setY(8);
        // Registering the row as handler is what routes each widget's updates into onCellChanged.
        this.titleLabel.setHandler(this);
        this.subtitleLabel.setHandler(this);
        this.checkIcon.setHandler(this);
        this.addCellToList(this.titleLabel);
        this.addCellToList(this.checkIcon);
        this.addCellToList(this.subtitleLabel);
    }

    public CheckboxRow(SettingsPanel panel, ListWidget list) {
        super(list);
        this.checkImages = null;
        this.titleLabel = new CellLabel();
        this.subtitleLabel = new CellLabel();
        this.checkIcon = new ImageWidget();
        // checkImages was set to null just above, so this branch runs in every constructor call
        // and loads all four images.
        if (this.checkImages == null) {
            this.checkImages = new Image2[4];
            this.checkImages[0] = CommonUtils.loadImage("/img/bt_check02_on_normal.png", false);
            this.checkImages[1] = CommonUtils.loadImage("/img/bt_check02_off_normal.png", false);
            this.checkImages[2] = CommonUtils.loadImage("/img/bt_check02_on_select.png", false);
            this.checkImages[3] = CommonUtils.loadImage("/img/bt_check02_off_select.png", false);
        }

    }
}
