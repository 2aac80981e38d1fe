/*
 * Blocks the calling thread until the dialog stops showing, re-checking every 40 ms on the shared
 * display lock. An interrupt sets the flag again and ends the wait early.
 */
package unnamed;

final class RepaintWaiter implements Runnable {
    private Dialog dialog;

    RepaintWaiter(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        while(this.dialog.isShowing()) {
            try {
                synchronized(DisplayManager.lock) {
                    DisplayManager.lock.wait(40L);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

    }
}
