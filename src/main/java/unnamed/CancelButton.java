/*
 * Dialog button that sets the dialog's confirmed flag to false and hides the dialog, so a modal
 * wait can end.
 */
package unnamed;

final class CancelButton extends DialogButton {

    private BaseDialog dialog;

    CancelButton(BaseDialog dialog, String text) {
        super(dialog, text);
        this.dialog = dialog;
    }

    public final void press() {
        this.dialog.confirmed = false;
        this.dialog.onHideScreen();
    }
}
