/*
 * Shows a media Player's video through the VideoControl that GameEngine returns for this item,
 * keeping its location, size and visibility in step with the item's layout. Preferred size is the
 * control's current display size.
 */
package unnamed;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

final class VideoPlayerItem extends MediaItem {
	private GameEngine owner;

	VideoPlayerItem(GameEngine owner, Player player) {
		super(player);
		this.owner = owner;
		addProperty("Player", player);
	}

	public final void updateDisplay(Graphics2 g) {
		if (isPlayerReady()) {
			try {
				VideoControl vc = GameEngine.getVideoControl(owner, this);
				vc.setDisplayLocation(getDisplayX(), getDisplayY());
				int w = getWidth();
				int h = getHeight();
				// Resizes only when the size differs, so repeated updates at a stable size skip
				// setDisplaySize.
				if (vc.getDisplayWidth() != w || vc.getDisplayHeight() != h)
					vc.setDisplaySize(w, h);
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	public final void setDisplayVisible(boolean visible) {
		super.setDisplayVisible(visible);
		GameEngine.getVideoControl(owner, this).setVisible(visible);
	}

	public final void startPlayer() {
		// Errors when starting or stopping are logged and rethrown unchecked, while errors in
		// updateDisplay are only logged.
		try {
			GameEngine.getVideoControl(owner, this).setVisible(true);
			((Player) getPlayer()).start();
		} catch (MediaException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex.toString());
		}
	}

	protected final Size calcPreferredSize() {
		VideoControl vc = GameEngine.getVideoControl(owner, this);
		return new Size(vc.getDisplayWidth(), vc.getDisplayHeight());
	}

	public final void stopPlayer() {
		try {
			((Player) getPlayer()).stop();
		} catch (MediaException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex.toString());
		}
	}
}
