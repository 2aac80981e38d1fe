/*
 * Runnable that, when run, passes its stored screen and message to BaseScreen.dispatchCommand with
 * kind 0.
 */
package unnamed;

final class ScreenCommandTask implements Runnable {
    private BaseScreen screen;
    private final ErrorContext message;

    /**
     * Creates a new instance of ScreenCommandTask
     */
    ScreenCommandTask(BaseScreen screen, ErrorContext message) {
        this.screen = screen;
        this.message = message;
    }

    public final void run() {
        BaseScreen.dispatchCommand(screen, 0, message);
    }
}
