/*
 * Lays out a right-aligned speech-bubble row with an 80 px message preview, two small labels to
 * its left, a status icon and, for a message that failed to send, a pair of resend buttons under
 * the preview. onShow sets the fixed positions and registers the widgets. prepareCells first lets
 * ResendRowBase set autoResendEnabled and widget visibility, then switches the bubble decorator
 * when the selection changes. getCellHeight reads that flag to size the bubble, place the buttons,
 * labels, preview and icon, and returns the row height. onCellChanged copies the preview image,
 * count label and display text from a MessageListItemModel.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

/**
 * iPhoneライクな「自動送信」の行表示を行う。
 *
 */
public final class AutoResendRow extends ResendRowBase implements CellListener2 {
    /**
     * 吹き出し枠
     */
    private FourCornerBackground offStyle = ChatRoomScreen.ballonRightNormal;
    /**
     * Decorator used on rootPanel while the row is highlighted; offStyle above is used when it is
     * not, and is also the initial decorator.
     */
    private FourCornerBackground onStyle = ChatRoomScreen.ballonRightSelect;

    /**
     * Bubble frame, created with offStyle so that it already matches the initial highlighted value
     * of false before prepareCells runs.
     */
    private ImageWidget rootPanel = new ImageWidget(offStyle);
    /**
     * メッセージ内容のプレビュー表示
     */
    private ImageWidget contentPanel = new ImageWidget();

    /**
     * the constructor
     *
     * @param owner
     */
    public AutoResendRow(final ListWidget owner)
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
        // The bubble is end-aligned with a 5 px inset at y 0; getCellHeight later reads its x to
        // place the labels and icon outside its left edge.
        this.rootPanel.setAlignEnd();
        this.rootPanel.initPosition(PAD_FRAME);
        this.rootPanel.setY(0);

        // プレビュー画像用
        final int PAD_PREVIEW = 10;
        // The preview is fixed at 80 by 80 and sits 10 px below the bubble top; getCellHeight
        // overrides the x given here so the preview ends up centred.
        this.contentPanel.initPosition(18);
        this.contentPanel.setY(PAD_PREVIEW);
        this.contentPanel.setWidth(80);
        this.contentPanel.setHeight(80);
        this.contentPanel.setIndex(104);
        this.contentPanel.setName(LocalizedStrings.getString(204));


        // Only the widgets added through addCell with this row as listener are matched in
        // onCellChanged; rootPanel and the two buttons are added without a listener.
        this.addCellToList(this.rootPanel);
        this.addCell(this.contentPanel, this);
        this.addCell(this.headerLabel, this);
        this.addCell(this.subLabel, this);

        // The two button wrappers come from ResendRowBase, whose prepareCells shows or hides them
        // for each item.
        this.addCellToList(this.offButton);
        this.addCellToList(this.onButton);

        this.contentPanel.setFocusable(true);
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
        // highlighted keeps the last selection state, so the decorator is only replaced when the
        // state flips; repeated calls with selected true set onStyle once.
        if (this.highlighted != selected) {
            this.highlighted = selected;
            changeStyle = true;
        }
        if (changeStyle) {
            if (this.highlighted) {
                // 背景画像を切りかえる。
                this.rootPanel.setDecorator(onStyle);
            }
            else {
                // 背景画像を切りかえる。
                this.rootPanel.setDecorator(offStyle);
            }
        }
    }

    /**
     * getPreferredHeightの呼び出し前に行う
     */
    public final int getCellHeight(final Cell cell)
    {
        //---------- frame
        final int PAD_FRAME = 5;
        final int PAD_PREVIEW = 10;
        final int HGT_BUTTON = 34;
        final int PAD_TEXT   = 3;

        int pBaseW = 0;
        int hght = 0;
        // Only failed sends reserve a button strip: hght becomes 34 + 10 = 44, and pBaseW becomes
        // the wider of the preview and both buttons with their 3 px gap.
        if (this.autoResendEnabled) {
            // 「再送」ボタン用。
            Size p = this.primaryText.getPreferredSize();
            Size s = this.secondaryText.getPreferredSize();

            //高さ調整。
            pBaseW = Math.max(this.contentPanel.getWidth(), p.getWidth() + PAD_TEXT + s.getWidth());
            hght = HGT_BUTTON;
            hght += PAD_PREVIEW;

            // 再送ボタンのサイズを決定する。
            int fixedBottom = this.contentPanel.getY() + this.contentPanel.getHeight() + PAD_PREVIEW;
            //---------- 基準となる右端X座標
            int fixedRight = this.owner.getWidth();
            // The buttons sit 10 px under the preview (y 10 + 80 + 10 = 100) and are placed right
            // to left: secondaryText ends 5 px of frame plus 13 px of bubble inset before the
            // owner's right edge, and primaryText ends 3 px left of that. With a 240 px owner, s =
            // 70 and p = 60, the x values are 152 and 89.
            int fixedLeft = fixedRight - PAD_FRAME - 13 - s.getWidth();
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

        //---------- frame
        int pWidth = Math.max(this.contentPanel.getWidth(), pBaseW);
        // The bubble width adds 13 px of left and 10 px of right bitmap inset; without buttons
        // this is 80 + 23 = 103, and with the example buttons it is 133 + 23 = 156.
        pWidth += 13;   // left insets (ballon bitmap)
        pWidth += 10;  // right-pad
        this.rootPanel.setWidth(pWidth);

        // The height is 10 + 80 + hght + 10, so 100 without buttons and 144 with them.
        int pHeight = PAD_PREVIEW + this.contentPanel.getHeight() + hght + PAD_PREVIEW;
        this.rootPanel.setHeight(pHeight);

        int fixedBottom = this.rootPanel.getY() + this.rootPanel.getHeight();

        // 最終更新時間と退室理由用
        final int PAD_LABEL = 5;
        // The labels stack upward from 10 px above the bubble bottom: subLabel comes first, and
        // headerLabel sits 1 px above it.
        final int Y_LABEL = fixedBottom - PAD_PREVIEW - this.subLabel.getHeight();
        final int X_LABEL_START = this.rootPanel.getX() - PAD_LABEL;

        // A label counts as present only when validateWidthMode returns a non-null value of
        // non-zero length; the value is read twice for each label.
        boolean validSubLabel = this.subLabel.validateWidthMode() != null && this.subLabel.validateWidthMode().length() > 0;
        boolean validHeaderLabel = this.headerLabel.validateWidthMode() != null && this.headerLabel.validateWidthMode().length() > 0;

        int lblWidth = 0;
        // lblWidth is the width of the wider present label, or 0 when neither label is present;
        // both labels then start at the same x, and the wider one ends PAD_LABEL px before the
        // bubble's x.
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

        int imgX;
        if (this.autoResendEnabled) {
            final int P_RESEND_LABEL_WIDTH = this.primaryText.getWidth();
            final int PAD_RESEND = PAD_TEXT;
            final int S_RESEND_LABEL_WIDTH = this.secondaryText.getWidth();

            // With buttons, the preview is centred over the button pair using integer division;
            // for the example above this is 89 + (133 - 80) / 2 = 115.
            imgX = this.primaryText.getX() + (P_RESEND_LABEL_WIDTH + PAD_RESEND + S_RESEND_LABEL_WIDTH - this.contentPanel.getWidth()) / 2;
        }
        else {
            // Without buttons, the preview is centred in the bubble width less 3 px; a 103 px
            // bubble gives an offset of (103 - 3 - 80) / 2 = 10.
            imgX = this.rootPanel.getX() + (this.rootPanel.getWidth() - PAD_TEXT - this.contentPanel.getWidth()) / 2;
        }
        this.contentPanel.initPosition(imgX);

        // The returned height is the bubble's bottom edge; rootPanel y is 0 from onShow, so this
        // equals pHeight.
        int imgY = this.rootPanel.getY() + this.rootPanel.getHeight();

        // The 9 px status icon sits 5 px left of subLabel when that label is present, and
        // otherwise 5 px left of the bubble; its bottom lies 5 px above subLabel's bottom.
        final int X_ICON_RIGHT = validSubLabel ? this.subLabel.getX() : this.rootPanel.getX();
        final int ICON_WIDTH = 9;
        this.iconView.initPosition(X_ICON_RIGHT - PAD_LABEL - ICON_WIDTH);
        this.iconView.setY(this.subLabel.getY() + this.subLabel.getHeight() - ICON_WIDTH - PAD_LABEL);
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
        // cell is cast without a check, so any item type other than MessageListItemModel throws
        // ClassCastException.
        MessageListItemModel item = (MessageListItemModel)cell;
        if (this.contentPanel == widget) {
            this.contentPanel.setImage(item.getPreviewImage());
        }
        else if (this.headerLabel == widget) {
            this.headerLabel.setText(item.getCountLabel());
        }
        else if (this.subLabel == widget) {
            String message = item.getDisplayText();
            // Debug builds put the output of MessageListItemModel.describe(item) in front of the
            // display text.
            if (AppSettings.isDebugBuild) {
                message = new StringBuffer().append(MessageListItemModel.describe(item)).append(message).toString();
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
        // Touch screens get no focus border.
        if (AppConfig.touchScreen) {
            return;
        }

        /*
         * フォーカスの境界線の描画
         */
        if (selected) {
            // The border frames only the preview, and only while the preview holds focus inside a
            // selected row; its y is shifted by the row's own y because the preview's y is
            // relative to the row.
            if (this.contentPanel.isSelected()) {
                g.setColor(4231146);
                WidgetUtils.drawBorder(
                        g, this.contentPanel.getX(), this.getY() + this.contentPanel.getY(),
                        this.contentPanel.getWidth(), this.contentPanel.getHeight(),
                        false);
            }
        }
    }
}
