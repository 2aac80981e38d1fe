package unnamed;

/**
 * Hides the popup dialog through onHideScreen when run.
 */
final class PopupShowTask implements Runnable {

    private final BaseDialog dialog;

    PopupShowTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        dialog.onHideScreen();
    }
}
