/*
 * Friend-list row that adds a text button at the end edge and resizes it for each item to fit the
 * item's subtitle. It reuses the ListItemBase layout, but on key devices it moves focus from the
 * main label to the button and links the icon and the button to each other. It always paints as an
 * unselected row, so the base selection rectangle and icon focus border are never drawn.
 */
package unnamed;

/**
 * チャット削除時のメンバーリストを表示する。
 *
 */
public final class ResendInputRow extends ListItemBase {
    /**
     * 文字列-ボタン化用
     */
    private int textPadding = 16;

    /**
     * 文字列-ボタン化用
     */
    private ImageButton buttonText = new ImageButton("");

    /**
     * 文字列-ボタン化用
     */
    private BoundWidget actionButton = new BoundWidget(this.buttonText);

    /**
     * the constructor
     *
     * @param owner
     */
    public ResendInputRow(final ListWidget owner)
    {
        super(owner);

        // Zero padding means the button width comes only from the measured subtitle plus
        // textPadding (16 px) set in prepareCells.
        WidgetUtils.setPadding(this.buttonText, 0, 0, 0, 0);

        this.actionButton.setIndex(101);
        this.actionButton.setFocusable(true);

        // 操作関連初期化
        this.addCellToList(this.actionButton);
        // On key devices the focus links join the icon and the button, the main label loses focus
        // and both of its side links, and focus index 1 is chosen.
        if (!AppConfig.touchScreen) {
            container.setRight(this.actionButton);

            labelView.setFocusable(false);
            labelView.setLeft(null);
            labelView.setRight(null);

            this.actionButton.setUp(null);
            this.actionButton.setDown(null);
            this.actionButton.setLeft(this.container);
            this.actionButton.setRight(null);
            this.setFocusIndex(1);
        }
    }

    /**
     * Widget以外の初期化処理を行う。
     */
    protected final void onShow() {
        super.onShow();

        this.actionButton.setAlignEnd();
        this.actionButton.initPosition(6);
        this.actionButton.setY(9);
        this.actionButton.validateWidthMode();

        WidgetUtils.applyStyles(buttonText,
                new TextStyle(false, 8, 5595263),
                new TextStyle(false, 8, 16777215));

        final int width = this.getListInnerWidth() - this.labelView.getX() - 10;
        this.labelView.setWidthRangeForItems(width, new Widget [] {this.actionButton});
        this.footerLabel.setWidthRangeForItems(width, new Widget [] {this.actionButton});

        this.labelView.getFixedLayout().setColor(1118481);
        this.footerLabel.getFixedLayout().setColor(10658466);
    }

    /**
     * 行表示直前の文字列設定。
     */
    public final void prepareCells(final Cell source, final int cell, final boolean selected)
    {
        super.prepareCells(source, cell, selected);

        // source must be a NamedFriendListItem; the super call has already treated it as a
        // FriendListItem to place the main label.
        final NamedFriendListItem item = (NamedFriendListItem)source;

        // Example: a label 50 px wide gives 50 + 16 = 66.
        final int width = this.buttonText.getStyle().getFont().write(item.getSubtitle()) + this.textPadding;
        // The width is recomputed on every call, before the new text is set, so a long subtitle
        // from an earlier item does not stay as the button width.
        this.actionButton.setWidth(width);

        this.buttonText.setText(item.getSubtitle());
    }

    /**
     * 非選択状態として背景を描画する。
     */
    public final void paintBackground(final Graphics2 g, final Cell cell, final int index, final boolean selected)
    {
        // Passing false still paints the scroll indicator but never the icon focus border.
        super.paintContent(g, false);
    }

    /**
     * 非選択状態として前景を描画する。
     */
    public final void paintForeground(final Graphics2 g, final Cell cell, final int index, final boolean selected)
    {
        // Passing false means the base never draws the selection rectangle, so the fill and the
        // separator are always painted.
        super.paintForeground(g, cell, index, false);
    }
}
