/*
 * A single radio-button row that TabSelectionScreen reuses for every row. onInit places a label on
 * the left and a 21-pixel icon on the right and registers this row as their listener. onDraw draws
 * separators and the selection highlight, and onEvent fills each child for the row being drawn.
 * The icon shows the on image only for the row whose index equals the screen's selected index.
 */
package unnamed;

final class RadioOptionItem extends BaseListCell implements ComponentListener {

    private LightCellLabel label;

    private MessageText icon;

    private Image2[] radioImages;

    private TabSelectionScreen screen;

    public RadioOptionItem(TabSelectionScreen screen, ItemList list) {
        super(list);
        this.screen = screen;
        this.label = new LightCellLabel();
        this.icon = new MessageText();
        // onEvent picks from this array by position: 0 is on, 1 off, 2 on-selected and 3
        // off-selected.
        this.radioImages = new Image2[4];
        this.radioImages[0] = ImageCache.load("/img/bt_radio_on_normal.png");
        this.radioImages[1] = ImageCache.load("/img/bt_radio_off_normal.png");
        this.radioImages[2] = ImageCache.load("/img/bt_radio_on_select.png");
        this.radioImages[3] = ImageCache.load("/img/bt_radio_off_select.png");
    }

    public final boolean isEnabled() {
        return true;
    }

    /**
     * 39 matches the label height set in onInit.
     */
    public final int getItemExtent(BaseListItemModel model) {
        return 39;
    }

    protected final void onInit() {
        // The label width removes 20 for both outer edges, the list margins at 1 and 3, and 31 for
        // the icon column. For example, an available width of 240 with zero margins gives 189.
        int availableWidth = (((getAvailableWidth() - 20) - this.screen.getLayoutManager().getMargin(1)) - this.screen.getLayoutManager().getMargin(3)) - 31;
        this.label.setX(10);
        this.label.setY(0);
        this.label.setWidth(availableWidth);
        this.label.setHeight(39);
        this.label.getNormalStyle().setColor(1118481);
        this.label.getNormalStyle().setFont(NativeHandle.create(0, 0, 0));
        this.label.getSelectedStyle().setColor(16777215);
        this.label.getSelectedStyle().setFont(NativeHandle.create(0, 0, 0));
        // The icon sits 10 from the right edge: 240 - 10 - 21 = 209.
        int availableWidth2 = (getAvailableWidth() - 10) - 21;
        this.icon.setX(availableWidth2);
        this.icon.setY(9);
        this.icon.setWidth(21);
        this.icon.setHeight(21);
        addCellWithListener(this.icon, this);
        addCellWithListener(this.label, this);
    }

    public final void onDraw(Graphics2 g, BaseListItemModel model, int i, boolean z) {
        g.setColor(13553358);
        int height = getHeight();
        // Every row except the first draws a top line, and only the last row also draws a bottom
        // line, so adjacent rows share one separator.
        if (i != 0) {
            g.drawLine(getX(), getY(), getX() + getWidth(), getY());
        }
        // With no owner, the bottom line is skipped.
        if (getOwner() != null && i == getOwner().getItemCount() - 1) {
            g.drawLine(getX(), (getY() + height) - 1, getX() + getWidth(), (getY() + height) - 1);
        }
        if (z) {
            getOwner();
            NotificationServiceFactory.drawSelection(g, getX(), getY(), getWidth(), height);
        }
    }

    public final void onPrepare(BaseListItemModel model, int i, boolean z) {
    }

    /**
     * The model is cast to ProfileListItem before either branch, so any other model type fails
     * here. The image index adds 2 when z is set and 1 for every row but the chosen one.
     */
    public final void onEvent(Widget widget, BaseListItemModel model, int i, boolean z) {
        int length;
        ProfileListItem item = (ProfileListItem) model;
        if (this.icon == widget) {
            if (z) {
                if (i == TabSelectionScreen.getSelectedIndex(this.screen)) {
                    length = 2;
                } else {
                    length = 3;
                }
            } else if (i == TabSelectionScreen.getSelectedIndex(this.screen)) {
                length = 0;
            } else {
                length = 1;
            }
            this.icon.setImage(this.radioImages[length]);
            return;
        }
        if (this.label == widget) {
            this.label.setText(item.getName());
        }
    }
}
