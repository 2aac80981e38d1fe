/*
 * A chat-list row for a left-side voice message: an avatar, the sender name, a balloon background
 * holding a play/stop button and a read-count label, and a text label to the right of the balloon.
 * onShow sets the starting positions and registers the widgets. getCellHeight then sizes the
 * balloon from the button and read-count widths and moves the button, count and text to fit it.
 * onCellChanged fills each widget from the MessageListItemModel. prepareCells swaps the balloon
 * decorator when selection changes, and on non-touch devices paintBackground outlines the focused
 * avatar or play button.
 */
package unnamed;

public final class VoiceMessageItem extends ListCell
        implements CellListener2 {

    private CellLabel senderLabel = new CellLabel();
    private CellLabel textLabel = new CellLabel();
    private ImageWidget avatar = new ImageWidget();
    private FourCornerBackground normalBackground = ChatRoomScreen.ballonLeftNormal;
    private FourCornerBackground selectedBackground = ChatRoomScreen.ballonLeftSelect;
    private ImageWidget backgroundWidget = new ImageWidget(this.normalBackground);
    private ImageWidget playButton = new ImageWidget();
    private CellLabel readCountLabel = new CellLabel();
    /**
     * Last selection state seen, so the balloon decorator is swapped only when the state actually
     * flips.
     */
    private boolean lastSelected = false;

    public VoiceMessageItem(ListWidget listWidget) {
        super(listWidget);
    }

    public final void prepareCells(Cell item, int index, boolean selected) {
        boolean selectionChanged = false;
        if (this.lastSelected != selected) {
            this.lastSelected = selected;
            selectionChanged = true;
        }
        if (selectionChanged) {
            if (this.lastSelected) {
                this.backgroundWidget.setDecorator(this.selectedBackground);
            } else {
                this.backgroundWidget.setDecorator(this.normalBackground);
            }
        }

        // The avatar status is refreshed from the item on every prepare, not only on selection
        // changes.
        ChatRoomScreen.updateStatusText((MessageListItemModel) item, this.avatar);
    }

    protected final void onShow() {
        this.avatar.initPosition(5);
        this.avatar.setY(0);
        this.avatar.setWidth(28);
        this.avatar.setHeight(28);
        this.avatar.setFocusable(true);
        this.avatar.setIndex(103);
        this.avatar.setName(LocalizedStrings.getString(28));

        // Text starts at x 36, which is the avatar's x of 5 plus its 28-pixel width plus a 3-pixel
        // gap.
        int textAreaWidth = this.owner.getWidth() - 36;

        ThemeColors.applyStyle(this.senderLabel, ColorStyles.colorSlate);

        int y = 0;
        this.senderLabel.initPosition(36);
        this.senderLabel.setY(y);
        this.senderLabel.setWidth(textAreaWidth);
        // The sender label is one font line tall.
        this.senderLabel.setHeight(this.senderLabel.getLayout().getFont().length());
        // The next row starts 3 pixels below the sender label; a 12-pixel font puts the balloon
        // top at y 15.
        y += this.senderLabel.getHeight() + 3;

        this.backgroundWidget.initPosition(36);
        this.backgroundWidget.setY(y);
        // The button sits 15 pixels below the balloon top, matching the 15-pixel top margin that
        // getCellHeight uses.
        y += 15;

        this.playButton.initPosition(52);
        this.playButton.setY(y);
        this.playButton.clearHighlight(false);
        this.playButton.setFocusable(true);
        this.playButton.setIndex(106);

        ThemeColors.applyStyle(this.readCountLabel, new TextStyle(true, 16, 5202561));

        this.readCountLabel.initPosition(52);
        // This starting position is replaced in getCellHeight, which puts the count 2 pixels below
        // the button top.
        this.readCountLabel.setY(this.playButton.getY() + this.playButton.getHeight() + 10);
        this.readCountLabel.enableAutoAdjustWidth();

        ThemeColors.applyStyle(this.textLabel, ColorStyles.colorSlateDeep);

        int labelHeight = this.textLabel.getLayout().getFont().length();
        this.textLabel.initPosition(52);
        // The text bottom is aligned to the button top for now; getCellHeight moves it beside the
        // balloon.
        this.textLabel.setY(y - labelHeight);
        this.textLabel.enableAutoAdjustWidth();
        this.textLabel.setHeight(labelHeight);

        addCell(this.avatar, this);
        addCell(this.senderLabel, this);
        // The balloon is added without this listener, and onCellChanged has no branch for it.
        addCellToList(this.backgroundWidget);
        addCell(this.playButton, this);
        addCell(this.readCountLabel, this);
        addCell(this.textLabel, this);

        // Without a touch screen, focus moves only left and right between the avatar and the play
        // button.
        if (!AppConfig.touchScreen) {
            this.avatar.setUp(null);
            this.avatar.setDown(null);
            this.avatar.setLeft((Widget) null);
            this.avatar.setRight(this.playButton);

            this.playButton.setUp(null);
            this.playButton.setDown(null);
            this.playButton.setLeft(this.avatar);
            this.playButton.setRight(null);

            setFocusIndex(1);
        }
    }

    public final int getCellHeight(Cell item) {
        // Example: a 20-pixel button and 30-pixel count text give 59, so the balloon is 59 + 16 +
        // 13 = 88 wide and button height plus 30 tall.
        int entryWidth = this.playButton.getWidth() + 9 + this.readCountLabel.getTextWidth();

        this.backgroundWidget.setWidth(entryWidth + 16 + 13);
        this.backgroundWidget.setHeight(15 + this.playButton.getHeight() + 15);

        // The text starts 5 pixels right of the balloon, with its bottom 10 pixels above the
        // balloon bottom.
        this.textLabel.initPosition((this.backgroundWidget.getX() + this.backgroundWidget.getWidth()) + 5);
        this.textLabel.setY(((this.backgroundWidget.getY() + this.backgroundWidget.getHeight()) - 10) - this.textLabel.getHeight());

        // The button sits 16 pixels inside the balloon and the count 5 pixels past the button's
        // right edge; with the balloon at x 36 and a 20-pixel button, the button lands at 52 and
        // the count at 77.
        int buttonX = this.backgroundWidget.getX() + 16;
        int countX = buttonX + 4 + 1 + this.playButton.getWidth();
        int countY = this.playButton.getY() + 2;
        this.playButton.initPosition(buttonX);
        readCountLabel.initPosition(countX);
        readCountLabel.setY(countY);

        // The row ends at the balloon bottom.
        return this.backgroundWidget.getY() + this.backgroundWidget.getHeight();
    }

    public final void paintBackground(Graphics2 graphics, Cell item, int index, boolean selected) {
        // Outlines are drawn only on non-touch devices for the selected row, and getY() converts
        // cell-relative child positions to list coordinates.
        if (!AppConfig.touchScreen && selected) {
            graphics.setColor(0x408FEA);

            if (this.avatar != null && this.avatar.isSelected()) {
                WidgetUtils.drawBorder(graphics, this.avatar.getX(),
                        getY() + this.avatar.getY(), this.avatar.getWidth(),
                        this.avatar.getHeight(), false, 2);
            }

            if (this.playButton != null && this.playButton.isSelected()) {
                // The play-button outline is widened by 4 pixels on each side and by 1 pixel above
                // and below.
                WidgetUtils.drawBorder(graphics, this.playButton.getX() - 4,
                        getY() + this.playButton.getY() - 1,
                        this.playButton.getWidth() + 8,
                        this.playButton.getHeight() + 2, false, 2);
            }
        }
    }

    public final void onCellChanged(Widget cell, Cell item, int index, boolean selected) {
        MessageListItemModel messageItem = (MessageListItemModel) item;

        if (this.avatar == cell) {
            this.avatar.setImage(messageItem.getDefaultImage());
        } else if (this.senderLabel == cell) {
            this.senderLabel.setText(messageItem.getSenderName());
        } else if (this.playButton == cell) {
            // The icon and its accessible name both follow the item's playing state.
            Image2 image = messageItem.isPlaying()
                    ? CommonUtils.loadImage("/img/voice02_stop.png", false)
                    : CommonUtils.loadImage("/img/voice02_play.png", false);
            this.playButton.setImage(image);
            this.playButton.setName(messageItem.isPlaying()
                    ? LocalizedStrings.getString(271)
                    : LocalizedStrings.getString(270));
            // When the row is selected and the button holds focus, the button is made current
            // again after its image changes.
            if (selected && this.playButton.isSelected()) {
                setCurrent((Actionable) this.playButton);
            }
        } else if (this.readCountLabel == cell) {
            this.readCountLabel.setText(messageItem.getReadCountText());
        } else if (this.textLabel == cell) {
            this.textLabel.setText(messageItem.getDisplayText());
        }
    }
}
