/*
 * Right-aligned row for a sticker message: an 80 px thumbnail at the top, a bubble under it
 * holding a fixed localized caption, and the count and display-text labels under the caption.
 * ResendRowBase.prepareCells decides whether the send failed and sets label visibility. This class
 * then switches the bubble decorator when the selection changes and makes the caption focusable on
 * key devices. getCellHeight sizes the bubble around the caption and labels and returns its bottom
 * edge as the row height. This row never adds the resend buttons to the cell, and in this class
 * autoResendEnabled is read only to suppress the thumbnail focus border.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

/**
 * iPhoneライクなタイムスタンプの行表示を行う。
 *
 */
public final class ResendBubbleRow extends ResendRowBase implements CellListener2 {
    /**
     * メッセージ内容のプレビュー表示
     */
    private ImageWidget contentPanel = new ImageWidget();
    /**
     * The caption inside the bubble gets its text once in onShow, not for each item.
     */
    private CellLabel textView = new CellLabel(true);

    /**
     * 吹き出し枠
     */
    private FourCornerBackground offStyle = ChatRoomScreen.ballonRightNormal;
    /**
     * Decorator used on timeBlock while the row is highlighted; offStyle above is the
     * unhighlighted decorator and the initial one.
     */
    private FourCornerBackground onStyle = ChatRoomScreen.ballonRightSelect;

    /**
     * Bubble frame at y 85, 5 px under the 80 px thumbnail, created with offStyle to match the
     * initial highlighted value of false.
     */
    private ImageWidget timeBlock = new ImageWidget(offStyle);

    /**
     * the constructor
     *
     * @param owner
     */
    public ResendBubbleRow(final ListWidget owner)
    {
        super(owner);
    }

    /**
     * セルの表示時に行う処理を規定する。
     */
    protected final void onShow() {
        super.onShow();

        // サムネイルのbounds
        final int PAD_THUMBNAIL = 15;
        final int THUMBNAIL_WIDTH = 80;
        final int THUMBNAIL_HEIGHT = 80;
        this.contentPanel.setAlignEnd();
        // The thumbnail is 80 by 80 at y 0, inset 15 px from the end edge.
        this.contentPanel.initPosition(PAD_THUMBNAIL);
        this.contentPanel.setY(0);
        this.contentPanel.setWidth(THUMBNAIL_WIDTH);
        this.contentPanel.setHeight(THUMBNAIL_HEIGHT);

        // フレーム全体のbounds
        final int PAD_FRAME = 5;
        this.timeBlock.setAlignEnd();
        this.timeBlock.initPosition(PAD_FRAME);
        this.timeBlock.setY(85);

        // ラベル表示サイズ
        final int MARGIN_RIGHT = 30;
        final int X_LABEL_START = 18;
        // The caption width is the owner width minus 18 and 30, for example 240 - 48 = 192; the
        // caption starts at y 95, 10 px inside the bubble.
        final int rowWidth = this.owner.getWidth() - X_LABEL_START - MARGIN_RIGHT;
        this.textView.setAlignEnd();
        this.textView.initPosition(X_LABEL_START);
        this.textView.setY(95);
        this.textView.setWidth(rowWidth);
        this.textView.setText(LocalizedStrings.getString(352));
        if (AppConfig.touchScreen) {
            this.textView.setFocusable(true);
        }
        this.textView.setIndex(100);
        // Touch screens use the smaller black style, and key devices use the regular one.
        ThemeColors.applyStyle(this.textView, AppConfig.touchScreen ?
                ColorStyles.colorBlackSmall : ColorStyles.colorBlack);

        // subLabel starts 18 px in, like the caption; headerLabel starts 1 px in and gets subLabel
        // as its previous sibling.
        this.subLabel.initPosition(X_LABEL_START);
        this.headerLabel.initPosition(1);
        this.headerLabel.setPreviousSibling(this.subLabel);

        // Only the thumbnail and the two labels get this row as their listener, so these are the
        // widgets that onCellChanged fills.
        this.addCell(this.contentPanel, this);

        this.addCellToList(this.timeBlock);
        this.addCellToList(this.textView);
        this.addCell(this.headerLabel, this);
        this.addCell(this.subLabel, this);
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
        super.prepareCells(source, cell, selected);

        /*
         * フォーカスが変化したら、書式を切りかえる
         */
        boolean changeStyle = false;
        if (this.highlighted != selected) {
            this.highlighted = selected;
            changeStyle = true;
        }
        if (changeStyle) {
            if (this.highlighted) {
                // 背景画像を切りかえる。
                this.timeBlock.setDecorator(this.onStyle);
            }
            else {
                // 背景画像を切りかえる。
                this.timeBlock.setDecorator(this.offStyle);
            }
        }

        // On key devices the caption is made focusable on every call, whatever the item.
        if (!AppConfig.touchScreen) {
            this.textView.setFocusable(true);
        }
    }

    /**
     * getPreferredHeightの呼び出し前に行う
     */
    public final int getCellHeight(final Cell cell)
    {
        final int PAD_LABEL = 10;
        final int PAD_TEXT   = 1;

        // Both labels share one y, 2 px under the caption.
        final int fixedBottom = this.textView.getY() + this.textView.getHeight() + 2;

        boolean validSubLabel = this.subLabel.validateWidthMode() != null && this.subLabel.validateWidthMode().length() > 0;
        boolean validHeaderLabel = this.headerLabel.validateWidthMode() != null && this.headerLabel.validateWidthMode().length() > 0;

        final int Y_LABEL = fixedBottom;
        this.subLabel.setY(Y_LABEL);
        this.headerLabel.setY(Y_LABEL);

        int hghtLabels = 0;
        int pBaseW = 0;

        // When at least one label is present, its row adds the taller label height plus 2 px, and
        // the content width becomes the widest of the caption and the labels, with 1 px between
        // two labels.
        if (validHeaderLabel || validSubLabel) {
            final int MARGIN_BOTTOM_LABELS_RESENDBTN = 2;
            final int MARGIN_BTWN = PAD_TEXT;
            hghtLabels = Math.max(this.headerLabel.getHeight(), this.subLabel.getHeight());
            hghtLabels += MARGIN_BOTTOM_LABELS_RESENDBTN;

            if (validHeaderLabel && validSubLabel) {
                // For example, a 120 px caption with labels of 40 and 70 px gives max(120, 40 + 1
                // + 70) = 120.
                pBaseW = Math.max(this.textView.getTextWidth(), this.headerLabel.getTextWidth() + MARGIN_BTWN + this.subLabel.getTextWidth());
            }
            else if (validHeaderLabel) {
                pBaseW = Math.max(this.textView.getTextWidth(), this.headerLabel.getTextWidth());
            }
            else {
                pBaseW = Math.max(this.textView.getTextWidth(), this.subLabel.getTextWidth());
            }
        }
        else {
            pBaseW = this.textView.getTextWidth();
        }

        // The bubble width adds 13 + 10 px of bitmap inset, so a 120 px content width becomes 143.
        int pWidth = pBaseW;
        pWidth += 13;   // left insets (ballon bitmap)
        pWidth += 10;   // right insets (ballon bitmap)
        this.timeBlock.setWidth(pWidth);

        final int MARGIN_BOTTOM = PAD_LABEL - 2;
        // The height is 10 + caption height + label row + 8; a 20 px caption and 16 px labels give
        // 10 + 20 + 18 + 8 = 56, so the row ends at 85 + 56 = 141.
        final int pHeight = PAD_LABEL + this.textView.getHeight() + hghtLabels + MARGIN_BOTTOM;
        this.timeBlock.setHeight(pHeight);

        final int fixedFrameBottom = this.timeBlock.getY() + this.timeBlock.getHeight();

        return fixedFrameBottom;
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
        // The thumbnail shows getStickerImage.
        MessageListItemModel item = (MessageListItemModel)cell;
        if (this.contentPanel == widget) {
            this.contentPanel.setImage(item.getStickerImage());
        }
        else if (this.headerLabel == widget) {
            this.headerLabel.setText(item.getCountLabel());
        }
        else if (this.subLabel == widget) {
            String message = item.getDisplayText();
            // Debug builds prefix the local id as "[id,e] " when AppConfig2.cacheEnabled is set,
            // and as "[id] " otherwise, for example "[42] hello".
            if (AppSettings.isDebugBuild) {
                if (AppConfig2.cacheEnabled) {
                    message = new StringBuffer("[").append(item.getLocalId()).append(",e] ").append(message).toString();
                }
                else {
                    final String localId = String.valueOf(item.getLocalId());
                    message = new StringBuffer().append('[').append(localId).append(']').append(' ').append(message).toString();
                }
            }
            this.subLabel.setText(message);
        }
    }

    /**
     * セルの背景を描画する。
     *
     * @param g -
     * @param cell -
     * @param index -
     * @param selected -
     */
    public final void paintBackground(final Graphics2 g, final Cell cell, final int index, final boolean selected)
    {
        if (AppConfig.touchScreen) {
            return;
        }

        /*
         * フォーカスの場合、強調表示。
         */
        if (selected && !this.autoResendEnabled) {
            // On key devices the thumbnail border is drawn for any selected row that is not a
            // failed send, without checking which widget holds focus.
            g.setColor(4231146);
            WidgetUtils.drawBorder(
                    g, this.contentPanel.getX(), this.getY() + this.contentPanel.getY(),
                    this.contentPanel.getWidth(), this.contentPanel.getHeight(),
                    false);
        }
    }
}
