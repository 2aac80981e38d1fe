/*
 * Settings-list row that shows an item name with an arrow image at the right. The row height is
 * fixed at 48 px on touch screens and 37 px otherwise. onShow centres the arrow vertically and
 * computes a right limit from the screen width and the owner margins, and prepareCells applies
 * that limit to the label width. paintForeground draws the frame, the fill and the arrow, choosing
 * among them from the SettingListItem's flags and the selection state. isVisible always returns
 * true.
 */
package unnamed;

/**
 * 一覧画面のメイン・タブ表示を行う。
 *
 */
public final class TabArrowRow extends ListCell implements CellListener2 {
    /**
     * 画像投影位置の調整
     */
    private int iconTop = -1;
    /**
     * iconLeft stays -1 until onShow runs; prepareCells subtracts 35 from it to get the label
     * width.
     */
    private int iconLeft = -1;
    /**
     * The same height is returned by getCellHeight, used for the label height, and used to centre
     * the arrow.
     */
    private int rowHeight = AppConfig.touchScreen ? 48 : 37;
    /**
     * タブ要素を表すラベル
     */
    private CellLabel tabLabel = new CellLabel();
    /**
     * 矢印の画像
     */
    private Image2 arrowImage;
    private Image2 selectedArrowImage;
    /**
     * the constructor
     *
     * @param owner
     */
    public TabArrowRow(final ListWidget owner)
    {
        super(owner);
        new CellLabel();
        final Image2 imageTmpl = CommonUtils.loadImage("/img/tab_arrow.png", false);
        final Image2 selectedImageTmpl = CommonUtils.loadImage("/img/tab_arrow.png", false);
        this.arrowImage = imageTmpl;
        this.selectedArrowImage = selectedImageTmpl;
    }

    public final boolean isVisible()
    {
        return true;
    }
    /**
     * セルの表示時に行う処理を規定する。
     */
    protected final void onShow() {
        // For example, a 37 px row with an 11 px arrow gives iconTop = (37 - 11) / 2 = 13.
        this.iconTop = (this.rowHeight - this.arrowImage.getHeight()) / 2;
        final ListWidget owner = this.getOwner();
        // iconLeft is the screen width minus 16 and the owner's margins at indexes 1 and 3; a 240
        // px screen with 4 px margins gives 216.
        this.iconLeft = DisplayInfo.screenWidth - 16 - owner.getStyle().getMarginAt(1) - owner.getStyle().getMarginAt(3);
        final NativeHandle font = NativeHandle.create(0, 0, 0);

        this.tabLabel.initPosition(7);
        this.tabLabel.setHeight(this.rowHeight);
        this.tabLabel.getLayout().setColor(2369843);
        this.tabLabel.getFixedLayout().setColor(16777215);
        this.tabLabel.getLayout().setFont(font);
        this.tabLabel.getFixedLayout().setFont(font);

        this.tabLabel.setHandler(this);
        this.addCellToList(this.tabLabel);
    }
    /**
     * getPreferredHeightの呼び出し前に行う
     */
    public final int getCellHeight(final Cell cell)
    {
        return this.rowHeight;
    }
    /**
     * セル表示時に呼び出される。
     *
     * @param source -
     * @param cell -
     * @param selected -
     */
    public final void prepareCells(final Cell source, final int cell, final boolean selected)
    {
        this.tabLabel.setWidthRangeForItems(0, null);
        // The label width stops 35 px short of iconLeft, for example 216 - 35 = 181.
        this.tabLabel.setWidth(this.iconLeft - 35);
    }
    /**
     * ラベルの描画
     *
     * @param g -
     */
    public final void paintForeground(final Graphics2 g, final Cell cell, final int index, final boolean selected)
    {
        final SettingListItem item = (SettingListItem)cell;
        //枠線を表示する。
        g.setColor(13553358);

        // 枠線の高さ
        int bottomRightY = this.getHeight();
        // Checked or dirty items make the frame and the fill 1 px shorter.
        if (item.isChecked() || item.isDirty()) {
            --bottomRightY;
        }

        // When getListInnerWidth equals the owner width, only top and bottom lines are drawn; otherwise a
        // rounded frame is drawn.
        if (this.getListInnerWidth() == this.getOwner().getWidth()) {
            // 上部境界線の描画
            g.drawLine(this.getX(), this.getY(), this.getWidth(), this.getY());
            // 下部境界線の描画
            g.drawLine(this.getX(), this.getY() + this.getHeight() - 1, this.getWidth(), this.getY() + this.getHeight() - 1);
        } else {
            // 枠を描画する。
            g.drawArc(this.getX(), this.getY(), this.getWidth() - 1, bottomRightY);
        }

        /*
         * 矢印の描画
         */
        final int x = this.getX() + this.getWidth() - 19;
        // The arrow sits 19 px left of the row's right edge, iconTop px below the row top.
        final int y = this.getY() + this.iconTop;

        final Image2 image;
        // selected picks both the colour used for the fill below and which arrow image is drawn.
        if (selected) {
            g.setColor(4099816);
            image = this.selectedArrowImage;
            g.drawImage(this.selectedArrowImage, x, y);
        }
        else {
            g.setColor(15264234);
            image = this.arrowImage;
            g.drawImage(this.arrowImage, x, y);
        }

        // 塗りつぶし
        g.fillArc(this.getX() + 1, this.getY() + 1, this.getWidth() - 2, bottomRightY - 1);

        // The fill is painted after the arrow from the branch above, so the arrow is drawn again
        // on top of the fill.
        g.drawImage(image, x, y);
    }
    /**
     * セル表示時に呼び出される。
     *
     * @param widget the cell
     * @param cell the cell
     * @param index the index
     * @param selected the flage of selected.
     */
    public final void onCellChanged(final Widget widget, final Cell cell, final int index, final boolean selected)
    {
        // Only the label is filled, with the SettingListItem's name.
        final SettingListItem item = (SettingListItem)cell;
        if (this.tabLabel == widget) {
            this.tabLabel.setText(item.getName());
        }
    }
}
