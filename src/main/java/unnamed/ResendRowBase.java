/*
 * Shared base for the resend-screen message rows. It owns the count and text labels, the status
 * icon, the two button wrappers, and the autoResendEnabled and highlighted flags that subclasses
 * read during layout and painting. prepareCells derives autoResendEnabled from the item's
 * isSendFailed and shows either the buttons or the labels and icon. Every subclass calls it first
 * and then adjusts its own widgets.
 */
package unnamed;

/**
 * <p>
 *  再送画面の行Row基底クラス
 * </p>
 */
public abstract class ResendRowBase extends ListCell {
    /**
     * ヘッダーラベル
     */
    protected CellLabel headerLabel = new CellLabel();
    protected CellLabel subLabel = new CellLabel();

    /**
     * These fields refer to the ImageButton objects held in ChatRoomScreen's static fields at
     * construction, so every row instance wraps and positions those same objects.
     */
    protected ImageButton primaryText = ChatRoomScreen.firstButton;
    protected ImageButton secondaryText = ChatRoomScreen.secondButton;

    /**
     * ステータスアイコン
     */
    protected ImageWidget iconView;
    protected BoundWidget onButton;
    protected BoundWidget offButton;

    /**
     * 自動再送中ならtrue
     */
    protected boolean autoResendEnabled = false;
    /**
     * Last selection state seen by subclass prepareCells, used to replace the bubble decorator
     * only when the state changes.
     */
    protected boolean highlighted = false;

    /**
     * the constructor
     *
     * @param owner -
     */
    public ResendRowBase(final ListWidget owner)
    {
        super(owner);

        // 自動再送アイコンの設定
        this.iconView = new ImageWidget(CommonUtils.loadImage("/img/icon_auto_resend.png", false));

        // ボタンの設定
        this.onButton = new BoundWidget(this.primaryText);
        this.offButton = new BoundWidget(this.secondaryText);

        this.autoResendEnabled = false;
        this.highlighted = false;

        // The wrappers are named after their button texts and get indexes 101 and 102.
        this.onButton.setName(this.primaryText.getText());
        this.onButton.setIndex(101);
        this.offButton.setName(this.secondaryText.getText());
        this.offButton.setIndex(102);
    }

    /**
     * セルの表示時に行う処理を規定する。
     */
    protected void onShow()
    {
        this.iconView.setFocusable(false);
        this.addCellToList(this.iconView);

        // メインテキスト用ラベル設定
        ThemeColors.applyStyle(this.subLabel, ColorStyles.colorTeal);
        this.subLabel.setAlignEnd();
        this.subLabel.enableAutoAdjustWidth();
        // Each label's height is its font's length() value.
        this.subLabel.setHeight(this.subLabel.getLayout().getFont().length());

        // ヘッダーラベルの設定
        ThemeColors.applyStyle(this.headerLabel, ColorStyles.colorTeal);
        this.headerLabel.setAlignEnd();
        this.headerLabel.enableAutoAdjustWidth();
        this.headerLabel.setHeight(this.headerLabel.getLayout().getFont().length());
    }

    /**
     * セル表示時に呼び出される。
     *
     * @param source -
     * @param cell -
     * @param selected -
     */
    public void prepareCells(final Cell source, final int cell, final boolean selected)
    {
        /*
         * 自動再送待ちのメッセージの場合、「自動再送/手動再送」を座標調整を行い、表示する。
         */
        MessageListItemModel item = (MessageListItemModel)source;
        // Failed sends hide the icon and both labels and show both buttons as focusable; the early
        // return skips the icon handling below.
        this.autoResendEnabled = item.isSendFailed();
        if (this.autoResendEnabled) {
            this.iconView.setVisible(false);

            this.headerLabel.setVisible(false);
            this.subLabel.setVisible(false);

            // 変化する部分を決定する。
            this.onButton.setFocusable(true);
            this.onButton.setVisible(true);
            this.offButton.setFocusable(true);
            this.offButton.setVisible(true);
            return;
        }
        // Otherwise the icon is hidden for items reporting isFailedStatus and shown for all
        // others, the buttons are hidden and unfocusable, and both labels are shown.
        if (item.isFailedStatus()) {
            this.iconView.setVisible(false);
        }
        else {
            this.iconView.setVisible(true);
        }

        // 「自動送信」「送信済み」の切り替えを隠す。
        this.onButton.setFocusable(false);
        this.onButton.setVisible(false);
        this.offButton.setFocusable(false);
        this.offButton.setVisible(false);

        // 送信日時・終了理由表記も隠さない。
        this.headerLabel.setVisible(true);
        this.subLabel.setVisible(true);
    }
}
