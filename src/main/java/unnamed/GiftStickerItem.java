/*
 * Gift button that, when activated or turned pressed, presses itself and records its index in the
 * owning bar's selectedIndex. It then clears the pressed and selected state of every other button
 * in the bar's static array.
 */
package unnamed;

final class GiftStickerItem extends Button {
        private final int index;
        private GiftStickerBar owner;        
        GiftStickerItem(GiftStickerBar owner, String buttonText, String normalImageName, String pressedImageName, String selectedImageName, int width, int height, final int index){
            super(buttonText, normalImageName, pressedImageName, selectedImageName, width, height);   
            this.owner = owner;
            this.index = index;       
        }
        
        protected final void onActivated() {
        	selectExclusive();
        }
        
		public final void onPressedChanged(boolean pressed) {
			if (pressed) {
				selectExclusive();
			}
		}
        
        private void selectExclusive() {
			this.press(true);
			owner.selectedIndex = index;
        	for (int i = 0; i < GiftStickerBar.giftCount; i++) {
                // Null slots are skipped, as the array fills one entry at a time in the bar
                // constructor.
                if (GiftStickerBar.gifts[i] != null && GiftStickerBar.gifts[i] != this) {
                    GiftStickerBar.gifts[i].setPressed(false);
                    GiftStickerBar.gifts[i].setSelectedState(false);
                }
            }            
        }
        
		public final boolean isVisible() {
			return false;
		}        
    }
