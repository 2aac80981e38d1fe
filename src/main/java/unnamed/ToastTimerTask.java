package unnamed;

import java.util.TimerTask;

/**
 * Timer check that hides the list's toast once its scroll position is more than 5 pixels from the
 * list's top padding, or once the timeout has passed since startTime.
 */
final class ToastTimerTask extends TimerTask {

    private ItemList list;
    private final long startTime;
    private final int timeout;

    ToastTimerTask(ItemList list, long startTime, int timeout) {
        this.list = list;
        this.startTime = startTime;
        this.timeout = timeout;
    }

    public final void run() {
        // A negative position is first reset to the top padding, so it counts as unmoved; e.g.
        // with padding 10, a position of 16 hides the toast and 14 does not.
        if (ItemList.getToastScrollY(this.list) < 0) {
            ItemList.setToastScrollY(this.list, this.list.getTopPadding());
        }

        if (Math.abs(ItemList.getToastScrollY(this.list) - this.list.getTopPadding()) > 5 || System.currentTimeMillis() >= this.startTime + this.timeout) {
            this.list.hideToast();
        }
    }
}
