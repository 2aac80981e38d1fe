/*
 * Dialog button that sets the dialog's confirmed flag to true and then hides the dialog.
 */
package unnamed;

final class OkButton extends DialogButton {

    private BaseDialog dialog;

    OkButton(BaseDialog dialog, String text) {
        super(dialog, text);
        this.dialog = dialog;
    }

    public final void press() {
        this.dialog.confirmed = true;
        this.dialog.onHideScreen();
    }
}
