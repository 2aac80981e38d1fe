/*
 * When the timer fires, sends the list's callback as a message tagged LongPressedTask with code 2.
 */
package unnamed;

import java.util.TimerTask;

final class LongPressedTask extends TimerTask {
    private ListWidget owner;

    private LongPressedTask(ListWidget owner) {
        super();
        this.owner = owner;
    }

    public final void run() {
        MessageSender.dispatchMessage("LongPressedTask", 2, ListWidget.callbackOf(this.owner));
    }

    LongPressedTask(ListWidget owner, byte marker) {
        this(owner);
    }
}
