/*
 * Routes a form callback by its command id. 11000 and 11001 activate or deactivate the form. 11002
 * ends editing in a focused text field, and 11003 first moves focus to the callback's component
 * and then does the same. 11004 only moves focus, and any other id goes to the form's command
 * handler.
 */
package unnamed;

final class FormEventListener implements TaskVisitor {
    private Form form;

    FormEventListener(Form form) {
        this.form = form;
    }

    public final void visit(CallbackContext context) {
        switch(context.getCommandId()) {
        case 11000:
            this.form.activate();
            return;
        case 11001:
            this.form.deactivate();
            return;
        case 11002:
            if (Form.currentItemOf(this.form) instanceof BaseTextField && ((BaseTextField)Form.currentItemOf(this.form)).isEditing()) {
                ((BaseTextField)Form.currentItemOf(this.form)).endEditing(true);
                return;
            }

            // Leaves the switch without calling handleCommand, so the callback has no further
            // effect when no text field is being edited.
            break;
        case 11003:
            Component focused = (Component)context.getParam1();
            this.form.setCurrentItem(focused);
            if (Form.currentItemOf(this.form) instanceof BaseTextField && ((BaseTextField)Form.currentItemOf(this.form)).isEditing()) {
                ((BaseTextField)Form.currentItemOf(this.form)).endEditing(true);
                return;
            }

            break;
        case 11004:
            Component target = (Component)context.getParam1();
            this.form.setCurrentItem(target);
            return;
        default:
            this.form.handleCommand(context);
        }

    }
}
