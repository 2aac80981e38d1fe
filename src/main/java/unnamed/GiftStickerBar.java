/*
 * Builds a box-layout container of four gift sticker buttons and tracks which one is chosen. The
 * constructor creates each GiftStickerItem from image paths under /img/, then links the buttons
 * left and right in a ring. The buttons live in the static gifts array. GiftStickerItem reads that
 * array to unpress the others and writes selectedIndex when one is chosen.
 */
package unnamed;

public final class GiftStickerBar extends Container {
    public static int giftCount = 4;
    public static int itemWidth = 58;
    public static int itemHeight = 67;
    
    /**
     * Static and sized from giftCount when the class loads, so getGift and GiftStickerItem reach
     * the buttons through the class.
     */
    static final Button[] gifts = new Button[giftCount];
    /**
     * Stays -1 until a button is chosen; selectFirst and GiftStickerItem set it.
     */
    int selectedIndex = -1;
    
    public GiftStickerBar() {    
    	setLayout(new BoxLayout(1));
    	
        String[] normal_first = {"img_sticker_gift01_off.png", "img_sticker_gift02_off.png", 
                "img_sticker_gift03_off.png", "img_sticker_gift04_off.png"}; 
         
        String[] pressed = {"img_sticker_gift01_on.png", "img_sticker_gift02_on.png", 
                "img_sticker_gift03_on.png", "img_sticker_gift04_on.png"};

        String[] focused = {"img_sticker_gift01_on.png", "img_sticker_gift02_on.png", 
                "img_sticker_gift03_on.png", "img_sticker_gift04_on.png"};
    
        for (int i = 0; i < GiftStickerBar.giftCount; i++) {
            gifts[i] = new GiftStickerItem(this, 
                    new StringBuffer("/img/").append(normal_first[i]).toString(), 
                    new StringBuffer("/img/").append(focused[i]).toString(), 
                    new StringBuffer("/img/").append(pressed[i]).toString(),
                    "", GiftStickerBar.itemWidth, GiftStickerBar.itemHeight, i);
            gifts[i].setPressOnNext();
            this.addComponent(gifts[i]);
        }

        // Wraps the ends so focus cycles: with four buttons, 0 has 3 on its left and 1 on its
        // right, and 3 has 0 on its right.
        for (int i = 0; i < GiftStickerBar.giftCount; i++) {
            if (i == 0) {
                gifts[i].setLeftNeighbor(gifts[GiftStickerBar.giftCount - 1]);
                gifts[i].setRightNeighbor(gifts[1]);
            } else if (i == GiftStickerBar.giftCount - 1) {
                gifts[i].setLeftNeighbor(gifts[i - 1]);
                gifts[i].setRightNeighbor(gifts[0]);
            } else {
                gifts[i].setLeftNeighbor(gifts[i - 1]);
                gifts[i].setRightNeighbor(gifts[i + 1]);
            }
        }
    }
    
    public static Component getGift(int index) {
        if (index >= 0 && index < gifts.length) {
            return gifts[index];
        }
        
        // Out-of-range indexes such as -1 or 4 give null rather than throwing.
        return null;
    }
    
    public final int getSelectedIndex() {
        return selectedIndex;
    }
    
    public final void selectFirst(int startGiftID) {
        // Does nothing when the first button is already recorded as chosen.
        if (selectedIndex == 0)
            return;
        
        gifts[0].requestFocus();        
        gifts[0].setPressed(true);
        selectedIndex = 0;
    }
}
