/*
 * A toggle item that, when hidden, sets its dialog's shown flag and has the dialog reapply its
 * state.
 */
package unnamed;

final class EnableItem extends ToggleItem {
    private Dialog checked;

    EnableItem(Dialog dialog, String text) {
        super(dialog, text);
        this.checked = dialog;
    }

    public final void onHide() {
        this.checked.shown = true;
        this.checked.applyState();
    }
}
