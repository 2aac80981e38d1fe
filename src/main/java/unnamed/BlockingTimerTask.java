/*
 * Advances the owning screen's loading-animation frame while holding that screen's own lock, then
 * asks for a repaint so the new frame is drawn.
 */
package unnamed;

import java.util.TimerTask;

final class BlockingTimerTask extends TimerTask {

    private UIBlockingScreen owner;

    BlockingTimerTask(UIBlockingScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (this.owner) {
            UIBlockingScreen self = this.owner;
            UIBlockingScreen.setFrameIndex(self, UIBlockingScreen.getFrameIndex(self) + 1);
        }

        owner.repaint();
    }
}
