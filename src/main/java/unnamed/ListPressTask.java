/*
 * A timer task that dismisses the list's message once the list has scrolled more than 5 px from
 * where it was on the first run, or once the duration has passed.
 */
package unnamed;

import java.util.TimerTask;

final class ListPressTask extends TimerTask {
    private ListWidget owner;
    private final long startTime;
    private final int duration;

    ListPressTask(ListWidget owner, long startTime, int duration) {
        super();
        this.owner = owner;
        this.startTime = startTime;
        this.duration = duration;
    }

    public final void run() {
        // A negative step means there is no baseline yet; the first run stores the current scroll
        // Y. With a baseline of 100, a scroll Y of 106 dismisses the message.
        if (ListWidget.messageStepOf(this.owner) < 0) {
            ListWidget.setMessageStep(this.owner, this.owner.getScrollY());
        }

        // Dismiss once the list moved noticeably or the time ran out
        if (Math.abs(ListWidget.messageStepOf(this.owner) - this.owner.getScrollY()) > 5 || System.currentTimeMillis() >= this.startTime + this.duration) {
            this.owner.dismissMessage();
        }

    }
}
