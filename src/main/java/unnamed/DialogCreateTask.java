/*
 * Builds a BaseDialog from the captured arguments, gives its confirm button focus if asked and the
 * button exists, and shows it through setModal. It then stores the dialog's confirmed flag as a
 * Boolean in the shared ObjectHolder for the waiting caller.
 */
package unnamed;

final class DialogCreateTask implements Runnable {

    private final String title;
    private final String message;
    private final int type;
    private final String confirmText;
    private final String cancelText;
    private final boolean framed;
    private final boolean focusConfirm;
    private final boolean modal;
    private final ObjectHolder result;

    DialogCreateTask(String title, String message, int type, String confirmText, String cancelText, boolean framed, boolean focusConfirm, boolean modal, ObjectHolder result) {
        this.title = title;
        this.message = message;
        this.type = type;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.framed = framed;
        this.focusConfirm = focusConfirm;
        this.modal = modal;
        this.result = result;
    }

    public final void run() {
        String title = this.title;
        BaseDialog dialog = new BaseDialog(message, type, confirmText, cancelText, framed);
        if (focusConfirm && BaseDialog.getConfirmButton(dialog) != null) {
            BaseDialog.getConfirmButton(dialog).requestFocus();
        }
        // When modal this blocks until the dialog is hidden, so confirmed reflects the button
        // pressed; otherwise it is read right after showing and is still false.
        dialog.setModal(modal);
        boolean confirmed = dialog.confirmed;
        result.value = new Boolean(confirmed);
    }
}
