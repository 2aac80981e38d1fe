/*
 * Tab bar for the sticker screen: tab 0 switches it to mode 2 through setTabMode, and any other
 * tab switches it to mode 3.
 */
package unnamed;

import java.util.Vector;

final class MyStickerTabSwitcher extends TabBar2 {
	private MyStickerScreen screen;

	MyStickerTabSwitcher(final MyStickerScreen screen, final Vector v) {
		super(screen, v);
		this.screen = screen;
	}

	public final void onTabSelected(final int i) {
		if (i == 0) {
			MyStickerScreen.setTabMode(MyStickerTabSwitcher.this.screen, true);
		} else {
			MyStickerScreen.setTabMode(MyStickerTabSwitcher.this.screen, false);
		}
	}
}
