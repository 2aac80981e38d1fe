/*
 * Right-aligned bubble row for a text message. The content fills a wrapping label at the top of
 * the bubble; beneath it are either the count and display-text labels or, for a failed send, the
 * pair of resend buttons. ResendRowBase.prepareCells sets autoResendEnabled and which of these
 * lower parts is visible. This class switches the bubble decorator when the selection changes and,
 * on key devices, takes focus away from the text while the buttons are shown. getCellHeight sizes
 * the bubble around whichever lower part applies, returns the bubble bottom as the row height, and
 * places the status icon outside the bubble's lower left.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

/**
 * iPhoneライクなタイムスタンプの行表示を行う。
 *
 */
public final class ResendLabelRow extends ResendRowBase implements CellListener2 {
    /**
     * メッセージ内容のプレビュー表示
     */
    private CellLabel titleText = new CellLabel(true);

    /**
     * 吹き出し枠
     */
    private FourCornerBackground offStyle = ChatRoomScreen.ballonRightNormal;
    /**
     * Decorator used on bodyPanel while the row is highlighted; offStyle above is the
     * unhighlighted decorator and the initial one.
     */
    private FourCornerBackground onStyle = ChatRoomScreen.ballonRightSelect;

    /**
     * Bubble frame, end-aligned 5 px in at y 0, created with offStyle to match the initial
     * highlighted value of false.
     */
    private ImageWidget bodyPanel = new ImageWidget(offStyle);

    /**
     * the constructor
     *
     * @param owner
     */
    public ResendLabelRow(final ListWidget owner)
    {
        super(owner);
    }

    /**
     * セルの表示時に行う処理を規定する。
     */
    protected final void onShow() {
        super.onShow();

        // フレーム全体のbounds
        final int PAD_FRAME = 5;
        this.bodyPanel.setAlignEnd();
        this.bodyPanel.initPosition(PAD_FRAME);
        this.bodyPanel.setY(0);

        // ラベル表示サイズ
        final int MARGIN_RIGHT = 30;
        final int PAD_LABEL = 10;
        final int X_LABEL_START = 18;
        // The text width is the owner width minus 18 and 30, for example 192 for a 240 px owner;
        // the text starts 10 px below the bubble top.
        final int rowWidth = this.owner.getWidth() - X_LABEL_START - MARGIN_RIGHT;
        this.titleText.setAlignEnd();
        this.titleText.initPosition(X_LABEL_START);
        this.titleText.setY(PAD_LABEL);
        this.titleText.setWidth(rowWidth);
        if (AppConfig.touchScreen) {
            this.titleText.setFocusable(true);
        }
        this.titleText.setIndex(100);
        ThemeColors.applyStyle(this.titleText, AppConfig.touchScreen ?
                ColorStyles.colorBlackSmall : ColorStyles.colorBlack);

        this.subLabel.initPosition(X_LABEL_START);
        // headerLabel starts 5 px in and gets subLabel as its previous sibling, while subLabel
        // starts at 18 px like the text.
        this.headerLabel.initPosition(PAD_FRAME);
        this.headerLabel.setPreviousSibling(this.subLabel);

        this.addCellToList(this.bodyPanel);
        this.addCell(this.titleText, this);
        this.addCell(this.headerLabel, this);
        this.addCell(this.subLabel, this);

        // offButton is registered before onButton.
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
                this.bodyPanel.setDecorator(this.onStyle);
            }
            else {
                // 背景画像を切りかえる。
                this.bodyPanel.setDecorator(this.offStyle);
            }
        }

        /*
         * 自動再送待ちメッセージであれば、フォーカスを持たない。
         */
        if (this.autoResendEnabled) {
            // For failed sends the button pair takes focus instead of the text; touch screens keep
            // the focusability that onShow set.
            if (!AppConfig.touchScreen) {
                this.titleText.setFocusable(false);
            }
        }
        else {
            if (!AppConfig.touchScreen) {
                this.titleText.setFocusable(true);
            }
        }
    }

    /**
     * getPreferredHeightの呼び出し前に行う
     */
    public final int getCellHeight(final Cell cell)
    {
        final int PAD_LABEL = 10;
        final int HGT_BUTTON = 34;
        final int PAD_TEXT   = 3;

        // The labels or buttons start 2 px below the text.
        final int fixedBottom = this.titleText.getY() + this.titleText.getHeight() + 2;

        boolean validSubLabel = this.subLabel.validateWidthMode() != null && this.subLabel.validateWidthMode().length() > 0;
        boolean validHeaderLabel = this.headerLabel.validateWidthMode() != null && this.headerLabel.validateWidthMode().length() > 0;

        final int Y_LABEL = fixedBottom;
        this.subLabel.setY(Y_LABEL);
        this.headerLabel.setY(Y_LABEL);

        // p and s start as zero sizes and are replaced only in the failed-send branch.
        Size p = new Size(0, 0);
        Size s = new Size(0, 0);

        int hghtLabels = 0;
        int pBaseW = 0;

        int hght = 0;
        // The failed-send branch sizes only the buttons: hght becomes 34 + 8 = 42, and hghtLabels
        // stays 0 because the labels are hidden.
        if (this.autoResendEnabled) {
            p = this.primaryText.getPreferredSize();
            s = this.secondaryText.getPreferredSize();

            //高さ調整。
            pBaseW = Math.max(this.titleText.getTextWidth(), p.getWidth() + PAD_TEXT + s.getWidth());
            hght = HGT_BUTTON;
            hght += PAD_LABEL - 2;

            //---------- 再送中表記
            final int MARGIN_TOP = PAD_LABEL - 4;

            // 再送ボタンのサイズを決定する。
            int fixedBottom_Buttons = fixedBottom + MARGIN_TOP;
            //---------- 基準となる右端X座標
            final int fixedRight = this.owner.getWidth();
            // The buttons sit 6 px below the label line and are placed right to left:
            // secondaryText ends 5 + 13 px before the owner's right edge, and primaryText ends 3
            // px left of it. With a 240 px owner, s = 70 and p = 60, the x values are 152 and 89.
            int fixedLeft_Buttons = fixedRight - 5 - 13 - s.getWidth();
            int maxWidth_Buttons = fixedLeft_Buttons;
            this.secondaryText.setX(maxWidth_Buttons);
            this.secondaryText.setY(fixedBottom_Buttons);
            this.secondaryText.setPreferredWidth(s.getWidth());
            this.secondaryText.setHeight(HGT_BUTTON);

            // 自動再送ボタンのサイズを決定する。
            maxWidth_Buttons -= PAD_TEXT;
            maxWidth_Buttons -= p.getWidth();
            this.primaryText.setX(maxWidth_Buttons);
            this.primaryText.setY(fixedBottom_Buttons);
            this.primaryText.setPreferredWidth(p.getWidth());
            this.primaryText.setHeight(HGT_BUTTON);
        }
        else {
            // Without buttons, the label row height is the taller label plus 2 px, and the width
            // is the widest of the text and the labels, with two labels 5 px apart.
            if (validHeaderLabel || validSubLabel) {
                final int MARGIN_BOTTOM_LABELS_RESENDBTN = 2;
                final int MARGIN_BTWN = 5;
                hghtLabels = Math.max(this.headerLabel.getHeight(), this.subLabel.getHeight());
                hghtLabels += MARGIN_BOTTOM_LABELS_RESENDBTN;

                if (validHeaderLabel && validSubLabel) {
                    pBaseW = Math.max(this.titleText.getTextWidth(), this.headerLabel.getTextWidth() + MARGIN_BTWN + this.subLabel.getTextWidth());
                }
                else if (validHeaderLabel) {
                    pBaseW = Math.max(this.titleText.getTextWidth(), this.headerLabel.getTextWidth());
                }
                else {
                    pBaseW = Math.max(this.titleText.getTextWidth(), this.subLabel.getTextWidth());
                }
            }
            else {
                pBaseW = this.titleText.getTextWidth();
            }
        }

        // The bubble width adds 13 + 10 px of bitmap inset, so a 192 px content width gives a 215
        // px bubble.
        int pWidth = pBaseW;
        pWidth += 13;   // left insets (ballon bitmap)
        pWidth += 10;   // right insets (ballon bitmap)
        this.bodyPanel.setWidth(pWidth);

        final int MARGIN_BOTTOM = PAD_LABEL - 2;
        // At most one of hght and hghtLabels is non-zero. For a 40 px text, buttons give 10 + 40 +
        // 42 + 8 = 100, and 16 px labels give 10 + 40 + 18 + 8 = 76.
        final int pHeight = PAD_LABEL + this.titleText.getHeight() + hght + hghtLabels + MARGIN_BOTTOM;
        this.bodyPanel.setHeight(pHeight);

        final int fixedFrameBottom = this.bodyPanel.getY() + this.bodyPanel.getHeight();
        final int ICON_WIDTH = 9;
        // The 9 px icon sits 5 px left of the bubble, and its top lies 10 + 9 + 5 - 2 = 22 px
        // above the bubble bottom.
        this.iconView.initPosition(this.bodyPanel.getX() - 5 - ICON_WIDTH);
        final int Y_ICON = fixedFrameBottom - PAD_LABEL - ICON_WIDTH - 5 + 2;
        this.iconView.setY(Y_ICON);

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
        MessageListItemModel item = (MessageListItemModel)cell;
        if (this.titleText == widget) {
            // The text shows getContent, while subLabel shows getDisplayText.
            this.titleText.setText(item.getContent());
        }
        else if (this.headerLabel == widget) {
            this.headerLabel.setText(item.getCountLabel());
        }
        else if (this.subLabel == widget) {
            String message = item.getDisplayText();
            if (AppSettings.isDebugBuild) {
                // Debug builds put the output of MessageListItemModel.describe(item) in front of
                // the display text.
                message = new StringBuffer().append(MessageListItemModel.describe(item)).append(message).toString();
            }
            this.subLabel.setText(message);
        }
    }
}
