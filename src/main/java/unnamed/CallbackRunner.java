/*
 * Runnable that passes one stored argument to each listener's setDataAndFire, in array order; the
 * EventBus constructor argument is not kept.
 */
package unnamed;

final class CallbackRunner implements Runnable {

    private final CallbackContext[] listeners;
    private final Object argument;

    CallbackRunner(final EventBus target,
            final CallbackContext[] callbacks,
            final Object argument) {
        super();
        this.listeners = callbacks;
        this.argument = argument;
    }

    public final void run() {
        for (int i = 0; i < this.listeners.length; i++) {
            this.listeners[i].setDataAndFire(this.argument);
        }
    }

}
