/*
 * Renderer for ChatMessageScreen rows. createCell maps each model's getIndex value from 0 to 12 to
 * one cached cell object. That object is built on the first request, with the screen and an empty
 * label, and the same object is then handed back for every later row of that index. getRowHeight
 * answers 7 for every model, and isItemVisible reports indices 8, 9 and 11 as not visible.
 */
package unnamed;

final class ChatMessageItemFactory extends ListCellController {

    private TextMessageLayout textLayout;

    private PhotoMessageLayout photoLayout;

    private VoiceMessageLayout voiceLayout;

    private StickerMessageLayout stickerLayout;

    /**
     * Declared as BaseListCell, but case 4 fills it with a PairedBubbleLayout.
     */
    private BaseListCell pairedLayout;

    private TextMessageItem textItem;

    private VoiceMessageItem voiceItem;

    private DualBubbleLayout dualLayout;

    private BoldLabelItem boldLabelItem;

    private SingleLabelItem singleLabelItem;

    private DateSeparatorLayout dateSeparator;

    private BackButtonItem backButtonItem;

    private LinkMessageItem linkItem;

    private ChatMessageScreen screen;

    ChatMessageItemFactory(ChatMessageScreen screen) {
        this.screen = screen;
        this.textLayout = null;
        this.photoLayout = null;
        this.voiceLayout = null;
        this.stickerLayout = null;
        this.pairedLayout = null;
        this.textItem = null;
        this.voiceItem = null;
        this.dualLayout = null;
        this.boldLabelItem = null;
        this.singleLabelItem = null;
        this.dateSeparator = null;
        this.backButtonItem = null;
        this.linkItem = null;
    }

    /**
     * The model is not read, so the answer is 7 even for null.
     */
    public final int getRowHeight(BaseListItemModel model) {
        return 7;
    }

    public final BaseListCell createCell(BaseListItemModel model) {
        // Stays null when getIndex matches no case, so an index below 0 or above 12 makes
        // createCell return null.
        BaseListCell cell = null;
        // A model that is not a MessageListItem fails this cast with ClassCastException. A null
        // model passes the cast and returns null just below.
        MessageListItem item = (MessageListItem) model;
        if (item == null) {
            return null;
        }
        // Cells are created lazily, one per message view type
        switch (item.getIndex()) {
            // The first switch only builds a missing cell, so the cell's constructor and setLabel
            // run at most once per index for this factory. For example, the first index-3 row
            // builds voiceLayout, and every later index-3 row skips this block.
            case 0:
                if (this.textLayout == null) {
                    this.textLayout = new TextMessageLayout(this.screen);
                    this.textLayout.setLabel("");
                    break;
                }
                break;
            case 1:
                if (this.photoLayout == null) {
                    this.photoLayout = new PhotoMessageLayout(this.screen);
                    this.photoLayout.setLabel("");
                    break;
                }
                break;
            case 2:
                if (this.stickerLayout == null) {
                    this.stickerLayout = new StickerMessageLayout(this.screen);
                    this.stickerLayout.setLabel("");
                    break;
                }
                break;
            case 3:
                if (this.voiceLayout == null) {
                    this.voiceLayout = new VoiceMessageLayout(this.screen);
                    this.voiceLayout.setLabel("");
                    break;
                }
                break;
            case 4:
                if (this.pairedLayout == null) {
                    this.pairedLayout = new PairedBubbleLayout(this.screen);
                    this.pairedLayout.setLabel("");
                    break;
                }
                break;
            case 5:
                if (this.textItem == null) {
                    this.textItem = new TextMessageItem(this.screen);
                    this.textItem.setLabel("");
                    break;
                }
                break;
            case 6:
                if (this.dualLayout == null) {
                    this.dualLayout = new DualBubbleLayout(this.screen);
                    this.dualLayout.setLabel("");
                    break;
                }
                break;
            case 7:
                if (this.voiceItem == null) {
                    this.voiceItem = new VoiceMessageItem(this.screen);
                    this.voiceItem.setLabel("");
                    break;
                }
                break;
            case 8:
                if (this.boldLabelItem == null) {
                    this.boldLabelItem = new BoldLabelItem(this.screen);
                    this.boldLabelItem.setLabel("");
                    break;
                }
                break;
            case 9:
                if (this.singleLabelItem == null) {
                    this.singleLabelItem = new SingleLabelItem(this.screen);
                    this.singleLabelItem.setLabel("");
                    break;
                }
                break;
            case 10:
                if (this.backButtonItem == null) {
                    // Unlike the other indices, the back button cell gets no setLabel call.
                    this.backButtonItem = new BackButtonItem(this.screen);
                    break;
                }
                break;
            case 11:
                if (this.dateSeparator == null) {
                    this.dateSeparator = new DateSeparatorLayout(this.screen);
                    this.dateSeparator.setLabel("");
                    break;
                }
                break;
            case 12:
                if (this.linkItem == null) {
                    this.linkItem = new LinkMessageItem(this.screen);
                    this.linkItem.setLabel("");
                    break;
                }
                break;
        }
        // The second switch picks the cached object for the index, so one instance serves every
        // row that shares that index.
        switch (item.getIndex()) {
            case 0:
                cell = this.textLayout;
                break;
            case 1:
                cell = this.photoLayout;
                break;
            case 2:
                cell = this.stickerLayout;
                break;
            case 3:
                cell = this.voiceLayout;
                break;
            case 4:
                cell = this.pairedLayout;
                break;
            case 5:
                cell = this.textItem;
                break;
            case 6:
                cell = this.dualLayout;
                break;
            case 7:
                cell = this.voiceItem;
                break;
            case 8:
                cell = this.boldLabelItem;
                break;
            case 9:
                cell = this.singleLabelItem;
                break;
            case 10:
                cell = this.backButtonItem;
                break;
            case 11:
                cell = this.dateSeparator;
                break;
            case 12:
                cell = this.linkItem;
                break;
        }
        return cell;
    }

    /**
     * Returns false for a null model and for indices 8, 9 and 11. Every other index, including
     * ones createCell has no cell for, returns true.
     */
    public final boolean isItemVisible(ItemList list, BaseListItemModel model) {
        if (model == null) {
            return false;
        }
        switch (model.getIndex()) {
            case 8:
            case 9:
            case 11:
                return false;
            default:
                return true;
        }
    }
}
