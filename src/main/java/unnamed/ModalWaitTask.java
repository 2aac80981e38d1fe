package unnamed;

final class ModalWaitTask implements Runnable {

    private BaseDialog dialog;

    ModalWaitTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Waits until the dialog is no longer shown.
     */
    public final void run() {
        // Polls isShown every 40 ms on DisplayManager.lock. An interrupt is printed and the loop
        // keeps waiting until the dialog is hidden.
        while (this.dialog.isShown()) {
            try {
                synchronized (DisplayManager.lock) {
                    DisplayManager.lock.wait(40L);
                }
            } catch (InterruptedException ex) {
                InterruptedException exception = ex;
                ex.printStackTrace();
            }
        }
    }
}
