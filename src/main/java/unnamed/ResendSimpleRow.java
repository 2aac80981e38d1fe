/*
 * Row for a sticker message, shown as a bare 80 px image at the end edge with no bubble.
 * ResendRowBase.prepareCells decides whether the send failed, and this class then makes the image
 * unfocusable while the resend buttons are shown. getCellHeight places the buttons under the image
 * and the labels and status icon to its left, and returns the row height. onCellChanged fills the
 * image with the sticker and the labels with the count and display text.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

/**
 * iPhoneライクなタイムスタンプの行表示を行う。
 *
 */
public final class ResendSimpleRow extends ResendRowBase implements CellListener2 {
    /**
     * メッセージ内容のプレビュー表示
     */
    private ImageWidget contentPanel = new ImageWidget();

    /**
     * the constructor
     *
     * @param owner
     */
    public ResendSimpleRow(final ListWidget owner)
    {
        super(owner);
    }

    /**
     * セルの表示時に行う処理を規定する。
     */
    protected final void onShow() {
        super.onShow();

        // プレビュー画像用
        final int PAD_PREVIEW = 10;
        this.contentPanel.setAlignEnd();
        // The image is 80 by 80 at y 0, inset 15 px from the end edge.
        this.contentPanel.initPosition(PAD_PREVIEW + 5);
        this.contentPanel.setY(0);
        this.contentPanel.setWidth(80);
        this.contentPanel.setHeight(80);
        this.contentPanel.setIndex(105);

        this.addCell(this.contentPanel, this);
        this.addCell(this.headerLabel, this);
        this.addCell(this.subLabel, this);

        // The button wrappers are registered here, and their visibility comes from
        // ResendRowBase.prepareCells.
        this.addCellToList(this.offButton);
        this.addCellToList(this.onButton);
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
         * 自動再送待ちメッセージであれば、フォーカスを持たない。
         */
        if (this.autoResendEnabled) {
            // For failed sends the buttons take focus instead of the image.
            this.contentPanel.setFocusable(false);
        }
        else {
            this.contentPanel.setFocusable(true);
        }
    }

    /**
     * getPreferredHeightの呼び出し前に行う
     */
    public final int getCellHeight(final Cell cell)
    {
        //---------- frame
        final int PAD_PREVIEW = 10;
        final int HGT_BUTTON = 34;
        final int PAD_TEXT   = 3;

        int hght = 0;
        // Failed sends reserve hght = 34 + 3 = 37 px under the image for the buttons.
        if (this.autoResendEnabled) {
            // 「再送」ボタン用。
            Size p = this.primaryText.getPreferredSize();
            Size s = this.secondaryText.getPreferredSize();

            // 「自動再送」ボタン用。
            final int MARGIN_TOP = PAD_PREVIEW - 7;
            hght = HGT_BUTTON;

            //高さ調整。
            hght += PAD_TEXT;


            // 再送ボタンのサイズを決定する。
            int fixedBottom = this.contentPanel.getY() + this.contentPanel.getHeight() + MARGIN_TOP;
            //---------- 基準となる右端X座標
            int fixedRight = this.owner.getWidth();
            // The buttons sit 3 px under the image, at y 0 + 80 + 3 = 83, and are placed right to
            // left: secondaryText ends 5 + 10 px before the owner's right edge, and primaryText
            // ends 3 px left of it. A 240 px owner with s = 70 and p = 60 gives x values of 155
            // and 92.
            int fixedLeft = fixedRight - 5 - PAD_PREVIEW - s.getWidth();
            int maxWidth = fixedLeft;
            this.secondaryText.setX(maxWidth);
            this.secondaryText.setY(fixedBottom);
            this.secondaryText.setPreferredWidth(s.getWidth());
            this.secondaryText.setHeight(HGT_BUTTON);

            // 自動再送ボタンのサイズを決定する。
            maxWidth -= PAD_TEXT;
            maxWidth -= p.getWidth();
            this.primaryText.setX(maxWidth);
            this.primaryText.setY(fixedBottom);
            this.primaryText.setPreferredWidth(p.getWidth());
            this.primaryText.setHeight(HGT_BUTTON);
        }

        // This fixedBottom is a separate local, since the earlier one is scoped to the if block.
        // The labels are bottom-aligned 10 px above the image bottom, at y 70 minus subLabel's
        // height, with headerLabel 1 px above subLabel.
        int fixedBottom = this.contentPanel.getY() + this.contentPanel.getHeight() - PAD_PREVIEW;

        // 最終更新時間と退室理由用
        final int PAD_LABEL = 5;
        final int Y_LABEL = fixedBottom - this.subLabel.getHeight();
        final int X_LABEL_START = this.contentPanel.getX() - PAD_LABEL;

        boolean validSubLabel = this.subLabel.validateWidthMode() != null && this.subLabel.validateWidthMode().length() > 0;
        boolean validHeaderLabel = this.headerLabel.validateWidthMode() != null && this.headerLabel.validateWidthMode().length() > 0;

        // lblWidth is the width of the wider present label, or 0 if neither label is present, so
        // both labels share one start x and the wider one ends 5 px before the image.
        int lblWidth = 0;
        if (validSubLabel || validHeaderLabel) {
            if (validHeaderLabel && validSubLabel) {
                lblWidth = Math.max(this.headerLabel.getWidth(), this.subLabel.getWidth());
            }
            else if (validHeaderLabel) {
                lblWidth = this.headerLabel.getWidth();
            }
            else {
                lblWidth = this.subLabel.getWidth();
            }
        }

        this.subLabel.initPosition(X_LABEL_START - lblWidth);
        this.subLabel.setY(Y_LABEL);

        final int Y_LABEL_UP = Y_LABEL - 1 - this.headerLabel.getHeight();
        this.headerLabel.initPosition(X_LABEL_START - lblWidth);
        this.headerLabel.setY(Y_LABEL_UP);

        // The row height is 80, or 117 when the buttons are shown; in both cases the labels stay
        // beside the image.
        int imgY = this.contentPanel.getY() + this.contentPanel.getHeight() + hght;

        final int X_ICON_RIGHT = validSubLabel ? this.subLabel.getX() : this.contentPanel.getX();
        final int ICON_WIDTH = 9;
        // The 9 px icon sits 5 px left of subLabel when that label is present, and otherwise 5 px
        // left of the image; its y is imgY - 24, which is 56 without buttons.
        this.iconView.initPosition(X_ICON_RIGHT - PAD_LABEL - ICON_WIDTH);
        this.iconView.setY(imgY - PAD_PREVIEW - ICON_WIDTH - PAD_LABEL);
        return imgY;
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
        MessageListItemModel item = (MessageListItemModel)cell;
        if (this.contentPanel == widget) {
            this.contentPanel.setImage(item.getStickerImage());
        }
        else if (this.headerLabel == widget) {
            this.headerLabel.setText(item.getCountLabel());
        }
        else if (this.subLabel == widget) {
            String message = item.getDisplayText();
            if (AppSettings.isDebugBuild) {
                // Debug builds prefix the local id as "[id,e] " when AppConfig2.cacheEnabled is
                // set, and as "[id] " otherwise.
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
         * フォーカスの境界線の描画
         */
        if (selected) {
            // On key devices the image border is drawn for any selected row except a failed send.
            if (!this.autoResendEnabled) {
                g.setColor(4231146);
                WidgetUtils.drawBorder(
                        g, this.contentPanel.getX(), this.getY() + this.contentPanel.getY(),
                        this.contentPanel.getWidth(), this.contentPanel.getHeight(),
                        false);
            }
        }
    }
}
