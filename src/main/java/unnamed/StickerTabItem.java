/*
 * Tab button that posts its own position to the bar's listeners when actioned and, on becoming
 * pressed, unpresses every other item in the bar.
 */
package unnamed;

final class StickerTabItem extends Button {
	private StickerTabBar owner;

	StickerTabItem(StickerTabBar owner, Image2 left, Image2 center,
			Image2 right, Image2 buttonText, int width, int height) {
		super(left, center, right, buttonText, width, height);
		this.owner = owner;		
	}

	public final void onAction() {
		owner.postSelectEvent(StickerTabBar.indexOf(owner, this));
	}
		
	public final void onPressedChanged(boolean pressed) {
		if (pressed) {
			for (int i = 0; i < owner.items.size(); ++i) {
				Button item;
				if ((item = owner.getItem(i)) != null) {
					if (item != this) {
						item.setPressed(false);
					}
				}
			}
		} 
	}
}
