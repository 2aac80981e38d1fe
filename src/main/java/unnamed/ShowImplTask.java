/*
 * Runnable whose run revalidates the screen given second, then reports event 1000 with the command
 * handler of the screen given first.
 */
package unnamed;

final class ShowImplTask implements Runnable {
    private BaseScreen commandScreen;

    private final BaseScreen screen;

    /**
     * Creates a new instance of ShowImplTask
     */
    ShowImplTask(BaseScreen show, BaseScreen commandScreen) {
        this.commandScreen = show;
        this.screen = commandScreen;
    }

    public final void run() {
        screen.revalidate();
        EventDispatcher.reportError("BaseScreen:showImpl", 1000, BaseScreen.getCommandHandler(commandScreen));
    }
}
