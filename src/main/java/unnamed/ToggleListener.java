/*
 * Holds dialog settings from construction. When the callback runs, it builds a dialog from them,
 * optionally fires its OK button and sets whether the dialog is active. It then stores the
 * dialog's resulting shown flag as a Boolean in the target holder.
 */
package unnamed;

final class ToggleListener implements TaskVisitor {
    private final String label;
    private final String text;
    private final int width;
    private final String hint;
    private final String name;
    private final boolean editable;
    private final boolean notify;
    private final boolean visible;
    private final ArraySorter target;

    ToggleListener(String label, String text, int width, String hint, String name, boolean editable, boolean notify, boolean visible, ArraySorter target) {
        this.label = label;
        this.text = text;
        this.width = width;
        this.hint = hint;
        this.name = name;
        this.editable = editable;
        this.notify = notify;
        this.visible = visible;
        this.target = target;
    }

    public final void visit(CallbackContext context) {
        Dialog dialog = new Dialog(this.text, this.width, this.hint, this.name, this.editable);
        // Fires only when notify is set and the dialog has an OK button; a null button is skipped.
        if (this.notify && Dialog.getOkButton(dialog) != null) {
            Dialog.getOkButton(dialog).fireAction();
        }

        dialog.setActive(this.visible);
        boolean shown = dialog.shown;
        this.target.value = new Boolean(shown);
    }
}
