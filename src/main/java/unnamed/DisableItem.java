/*
 * A toggle item that, when hidden, clears its dialog's shown flag and has the dialog reapply its
 * state.
 */
package unnamed;

final class DisableItem extends ToggleItem {
    private Dialog checked;

    DisableItem(Dialog dialog, String text) {
        super(dialog, text);
        this.checked = dialog;
    }

    public final void onHide() {
        this.checked.shown = false;
        this.checked.applyState();
    }
}
