package unnamed;

/**
 * Shows the popup dialog without blocking by calling setModal(false).
 */
final class PopupHideTask implements Runnable {

    private final BaseDialog dialog;

    PopupHideTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        dialog.setModal(false);
    }
}
