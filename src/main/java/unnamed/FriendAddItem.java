/*
 * List row of a fixed 36-pixel height. It draws the add-friends icon and a resource-string label,
 * centred together horizontally. prepareCells records whether the row is selected. paintContents
 * then draws a framed highlight for a selected row or a bottom separator line otherwise, followed
 * by the icon and text.
 */
package unnamed;

final class FriendAddItem extends ListCell {

    private int itemHeight = 36;

    private int textWidth = -1;

    private int textOffsetY = -1;

    private final NativeHandle font = NativeHandle.create(0, 0, 0);

    private boolean selected = false;

    private Image2 normalImage = ImageCache.load("/img/img_addfriends.png");

    private Image2 selectedImage = ImageCache.load("/img/img_addfriends.png");

    private String text = StringUtils.getString(34);

    public FriendAddItem(FriendListScreen friendList, ListWidget list) {
        super(list);
        // Text width and vertical offset are measured once here. For example, if font.length() is
        // 16, the offset is (36 - 16) / 2 = 10.
        this.textWidth = this.font.write(this.text);
        this.textOffsetY = (this.itemHeight - this.font.length()) / 2;
    }

    public final int getCellHeight(Cell model) {
        return this.itemHeight;
    }

    public final void prepareCells(Cell model, int i, boolean z) {
        this.selected = z;
    }

    public final void paintContents(Graphics2 g) {
        Image2 image;
        if (this.selected) {
            ListWidget listOwner = this.owner;
            CommonUtils.drawRect(g, getX(), getY(), getWidth(), getHeight() - 1);
            image = this.selectedImage;
        } else {
            int y = (getY() + getHeight()) - 1;
            g.setColor(14672098);
            g.drawLine(getX(), y, getX() + getWidth(), y);
            image = this.normalImage;
        }
        // The icon, a 5-pixel gap and the text are centred as one block. For example, a row 240
        // wide with a 30-wide icon and 100-wide text starts the block at (240 - 135) / 2 = 52.
        int width = (getWidth() - (image.getWidth() + 5 + this.textWidth)) / 2;
        int height = (this.itemHeight - image.getHeight()) / 2;
        int x = getX() + width;
        g.drawImage(image, x, getY() + height);
        g.setColor(this.selected ? 16777215 : 12962766);
        g.setFont(this.font);
        g.drawString(this.text, x + image.getWidth() + 5, getY() + this.textOffsetY);
    }
}
