/*
 * Each timer run increments the screen's progress count while holding the screen's lock, then
 * requests a repaint after releasing it.
 */
package unnamed;

import java.util.TimerTask;

final class ProgressTickTask extends TimerTask {
	private AccountInitializeScreen screen; 

	ProgressTickTask(AccountInitializeScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		synchronized (this.screen) {
			int frame = AccountInitializeScreen.getProgressCount(this.screen);
			
			frame++;

			AccountInitializeScreen.setProgressCount(screen, frame);
		}

		screen.requestRepaint();
	}
}
