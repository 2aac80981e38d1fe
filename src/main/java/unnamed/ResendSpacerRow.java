/*
 * Shows one centred label holding the item's content, nearly as wide as the owner, with the
 * colorNavy style and no padding. There is no per-item layout work: prepareCells does nothing, and
 * the row height is just the label's bottom edge.
 */
package unnamed;

/**
 * iPhoneライクな列挙追加ヘッダの行表示を行う。
 *
 */
public final class ResendSpacerRow extends ListCell implements CellListener2 {
    /**
     * メッセージ内容のプレビュー表示
     */
    private CellLabel spacer = new CellLabel(true);

    /**
     * the constructor
     *
     * @param owner
     */
    public ResendSpacerRow(final ListWidget owner)
    {
        super(owner);
    }

    /**
     * セルの表示時に行う処理を規定する。
     */
    protected final void onShow() {
        final int PAD_FRAME = 5;
        final int PAD_LABEL = 5;
        // The label width is the owner width minus 10, for example 230 for a 240 px owner, and the
        // label starts 5 px from the top.
        final int rowWidth = this.owner.getWidth() - PAD_LABEL - PAD_FRAME;
        final int Y_LABEL_START = PAD_LABEL;

        this.spacer.center();
        this.spacer.setY(Y_LABEL_START);
        this.spacer.setWidth(rowWidth);
        // Padding is cleared on both the normal and the fixed layout of the label.
        this.spacer.getLayout().setPaddingTop(0);
        this.spacer.getLayout().setPaddingLeft(0);
        this.spacer.getLayout().setPaddingBottom(0);
        this.spacer.getLayout().setPaddingRight(0);
        this.spacer.getFixedLayout().setPaddingTop(0);
        this.spacer.getFixedLayout().setPaddingLeft(0);
        this.spacer.getFixedLayout().setPaddingBottom(0);
        this.spacer.getFixedLayout().setPaddingRight(0);
        ThemeColors.applyStyle(this.spacer, ColorStyles.colorNavy);
        this.addCell(this.spacer, this);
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
    }

    /**
     * getPreferredHeightの呼び出し前に行う
     */
    public final int getCellHeight(final Cell cell)
    {
        // The row height is 5 plus the label's height; this row never sets that height itself.
        final int fixedBottom = this.spacer.getY() + this.spacer.getHeight();

        return fixedBottom;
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
        if (this.spacer == widget) {
            // The cast to MessageListItemModel happens only when the spacer is the widget.
            MessageListItemModel item = (MessageListItemModel)cell;
            this.spacer.setText(item.getContent());
        }
    }
}
