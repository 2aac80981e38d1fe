/*
 * Friend-list row that adds a check icon at the end edge of the ListItemBase layout and shows one
 * of four images by combining the item's selected flag with row selection. The constructor loads
 * the images, onShow places the icon and fits both labels around it, and onCellChanged picks the
 * image after the base class has filled the icon and labels.
 */
package unnamed;

/**
 * フレンドリスト解除用の行表示を行う。
 *
 */
public final class CheckboxRow2 extends ListItemBase {
    /**
     * チェックアイコン用の画像一覧。
     */
    private Image2 [] checkImages = null;
    /**
     * 選択済の人にチェックをつけるためのアイコン。
     */
    private ImageWidget checkBox = new ImageWidget();

    /**
     * the constructor
     *
     * @param owner
     */
    public CheckboxRow2(final ListWidget owner)
    {
        super(owner);
        this.addCellToList(this.checkBox);

        // onCellChanged relies on this index order: 0 and 1 hold the checked and unchecked images,
        // and 2 and 3 hold the same two states for a selected row.
        if (this.checkImages == null) {
            this.checkImages = new Image2[4];
            this.checkImages[0] = CommonUtils.loadImage("/img/img_check_on.png", false);
            this.checkImages[1] = CommonUtils.loadImage("/img/img_check_off.png", false);
            this.checkImages[2] = CommonUtils.loadImage("/img/img_check_on_select.png", false);
            this.checkImages[3] = CommonUtils.loadImage("/img/img_check_off_select.png", false);
        }
    }

    /**
     * セルの表示時に行う処理を規定する。
     */
    protected final void onShow() {
        super.onShow();

        this.checkBox.setAlignEnd();
        this.checkBox.initPosition(10);
        this.checkBox.setY(0 + 13);
        this.checkBox.setHandler(this);

        // Both labels get the span from the main label's x to 10 px before the inner right edge,
        // and the check box is passed along as the item to fit against.
        final int width = this.getListInnerWidth() - this.labelView.getX() - 10;
        this.labelView.setWidthRangeForItems(width, new Widget [] {this.checkBox});
        this.footerLabel.setWidthRangeForItems(width, new Widget [] {this.checkBox});
    }

    /**
     * チェックボックス画像を更新する。
     *
     * @param source -
     * @param cell -
     * @param index -
     * @param selected -
     */
    public final void onCellChanged(final Widget source, final Cell cell, final int index, final boolean selected)
    {
        super.onCellChanged(source, cell, index, selected);
        final ToggleFriendListItem item = (ToggleFriendListItem)cell;
        if (checkBox == source) {
            if (item.selected) {
                // For example, a checked item in the selected row uses index 2, and an unchecked
                // item in an unselected row uses index 1.
                this.checkBox.setImage((this.checkImages[selected ?  2 : 0]));
            }
            else {
                this.checkBox.setImage((this.checkImages[selected ?  3 : 1]));
            }
        }
    }
}
