/*
 * Base friend-list row with a 48 px icon, a main label and a status label beneath it. The
 * constructor registers the three widgets with this row as their handler and wires the focus
 * links. onShow fixes their geometry, fonts and colours, prepareCells lowers the main label when
 * there is no status message, and onCellChanged copies the icon, display text and status message
 * from a FriendListItem. paintForeground draws the selection rectangle, fill and separator, while
 * paintBackground delegates to paintContent for the scroll indicator and the icon focus border.
 * Subclasses reuse the protected widgets and paintContent.
 */
package unnamed;

/**
 * リスト表示の基底クラス。
 *
 */
public class ListItemBase extends ListCell implements CellListener2 {
    /**
     * 画像
     */
    protected ImageWidget container = new ImageWidget();
    /**
     * メインテキスト用ラベル
     */
    protected CellLabel labelView = new CellLabel();
    /**
     * サブテキスト用ラベル
     */
    protected CellLabel footerLabel = new CellLabel();

    /**
     * the constructor
     *
     * @param owner -
     */
    public ListItemBase(final ListWidget owner)
    {
        super(owner);

        this.container.setHandler(this);
        this.labelView.setHandler(this);
        this.footerLabel.setHandler(this);

        this.addCellToList(this.container);
        this.addCellToList(labelView);
        this.addCellToList(footerLabel);

        this.container.setIndex(100);

        // owner is cast to FriendListScreen, so this row requires that screen as its owner; the
        // returned flag decides whether the icon takes focus and links right to the label.
        boolean modeChange = ((FriendListScreen)owner).updateLayoutMetrics();
        // The links are only rewired when the icon's focusability actually changes; when focus is
        // taken away, only the label's left link is cleared.
        if (this.container.isFocusable() != modeChange) {
            this.container.setFocusable(modeChange);

            if (modeChange) {
                this.container.setRight(this.labelView);
                this.labelView.setLeft(this.container);
            }
            else {
                this.labelView.setLeft(null);
            }
        }

        // On non-touch devices the icon and label lose their up, down and outer side links, the
        // label becomes focusable, focus index 1 is chosen, and the status label is anchored to
        // the main label.
        if (!AppConfig.touchScreen) {
            this.container.setUp(null);
            this.container.setDown(null);
            this.container.setLeft(null);

            this.labelView.setUp(null);
            this.labelView.setDown(null);
            this.labelView.setRight(null);

            this.labelView.setFocusable(true);
            this.setFocusIndex(1);
            this.footerLabel.setAnchor(this.labelView);
        }
    }

    /**
     * セルの表示時に行う処理を規定する。
     */
    protected void onShow()
    {
        this.container.initPosition(0);
        this.container.setY(0);
        this.container.setWidth(48);
        this.container.setHeight(48);

        this.container.setName(LocalizedStrings.getString(204));

        // Label width is getListInnerWidth minus the 55 px start and 10 px on the right.
        final int width = this.getListInnerWidth() - 55 - 10;
        final NativeHandle font1 = NativeHandle.create(0, 1, 0);
        // Both labels start at x 55, 7 px right of the 48 px icon; an inner width of 240 gives
        // them a width of 240 - 55 - 10 = 175.
        this.labelView.initPosition(55);
        this.labelView.setY(4);
        this.labelView.setWidth(width);
        // Each label is as tall as its font's length() value, so the row geometry follows the
        // chosen fonts.
        this.labelView.setHeight(font1.length());
        this.labelView.getLayout().setFont(font1);
        this.labelView.getFlowLayout().setColor(1118481);
        this.labelView.getFixedLayout().setColor(16777215);

        final NativeHandle font2 = NativeHandle.create(0, 0, 8);
        this.footerLabel.initPosition(55);
        this.footerLabel.setY(27);
        this.footerLabel.setWidth(width);
        this.footerLabel.setHeight(font2.length());
        this.footerLabel.getLayout().setFont(font2);
        this.footerLabel.getFlowLayout().setColor(10658466);
        this.footerLabel.getFixedLayout().setColor(16777215);

        // The status label is auto-sized only when UiImages.debugMode is set.
        this.footerLabel.setAutoSize(UiImages.debugMode);
    }

    /**
     * 表示サイズ調整のためにテキストサイズ設定。
     *
     * @param source -
     * @param cell -
     * @param selected -
     */
    public void prepareCells(final Cell source, final int cell, final boolean selected)
    {
        final FriendListItem item = (FriendListItem)source;
        // With an empty status message, the main label moves from y 4 to y 15; the else branch
        // sets 4 again so a value left from an earlier item is not kept.
        if (CommonUtils.isEmpty(item.getStatusMessage())) {
            // ステータスメッセージが未設定の場合、表示位置をずらして縦センタリングっぽくする。
            this.labelView.setY(15);
        }
        else {
            this.labelView.setY(4);
        }
    }

    /**
     * 選択行の枠表示と、どの位置でフォーカスしているのかの制御をする。
     */
    public void paintForeground(final Graphics2 g, final Cell cell, final int index, final boolean selected)
    {
        // These flags let a focused main label suppress both the fill and the separator, because
        // its rectangle already frames the row.
        boolean proceedHandling = true;
        boolean proceedSecondary = true;

        if (selected) {
            // Touch screens draw only the selection rectangle and return, skipping the fill and
            // the separator.
            if (AppConfig.touchScreen) {
                CommonUtils.drawRect(g, this.getX(), this.getY(), this.getWidth(), this.getHeight());
                return;
            }
            if (this.labelView != null && this.labelView.isSelected()) {
                CommonUtils.drawRect(g, this.getX(), this.getY(), this.getWidth(), this.getHeight());
                proceedSecondary = false;
                proceedHandling = false;
            }
        }

        // 背景の描画。
        if (proceedHandling && this.getScrollPosition() != -1) {
            // The value from getScrollPosition is used as the fill colour, and -1 means no fill.
            g.setColor(this.getScrollPosition());
            g.fillArc(this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }

        // 区切り線の描画。
        if (proceedSecondary) {
            // The separator runs along the row's last pixel line, starting at x + 48 so the icon
            // column has no line.
            final int bottom = this.getY() + this.getHeight() - 1;
            //枠線を表示する。
            g.setColor(14672098);
            g.drawLine(this.getX() + 48, bottom, this.getX() + this.getWidth(), bottom);
        }
    }

    /**
     * フォーカス判定後の制御をする。
     */
    public void paintBackground(final Graphics2 g, final Cell cell, final int index, final boolean selected)
    {
        this.paintContent(g, selected);
    }

    /**
     * スクロールと、フォーカス時の枠表示のために用意された。
     */
    protected final void paintContent(final Graphics2 g, final boolean selected)
    {
        // The scroll indicator is painted for the status label on every call; the icon border is
        // added only on non-touch devices when the row is selected and the icon has focus.
        UiImages.paintScrollIndicator(g, this.footerLabel, selected);
        if (!AppConfig.touchScreen && selected) {
            if (this.container != null && this.container.isSelected()) {
                // 枠描画
                g.setColor(4231146);
                WidgetUtils.drawBorder(
                        g, this.container.getX(), this.getY() + this.container.getY(),
                        this.container.getWidth(), this.container.getHeight(),
                        false);
            }
        }
    }

    /**
     * セルの内容を入れ替える。
     *
     * @param widget the cell
     * @param cell the cell
     * @param index the index
     * @param selected the flage of selected.
     */
    public void onCellChanged(final Widget widget, final Cell cell, final int index, final boolean selected)
    {
        // cell must be a FriendListItem; which field gets copied depends on the identity of
        // widget.
        final FriendListItem item = (FriendListItem)cell;
        if (this.container == widget) {
            this.container.setImage(item.getIcon());
        }
        else if (this.labelView == widget) {
            this.labelView.setText(item.getDisplayText());
        }
        else if (this.footerLabel == widget) {
            this.footerLabel.setText(item.getStatusMessage());
        }
    }

}
