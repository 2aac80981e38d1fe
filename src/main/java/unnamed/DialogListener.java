/*
 * Handles the two dialog command ids: 12001 shows the Dialog in param1 through setActive(false),
 * and 12000 hides it; other ids are ignored.
 */
package unnamed;

final class DialogListener
implements TaskVisitor {
    public final void visit(CallbackContext commandContext) {
        switch (commandContext.getCommandId()) {
            case 12001: {
                ((Dialog) commandContext.getParam1()).setActive(false);
                break;
            }
            case 12000: {
                ((Dialog) commandContext.getParam1()).hide();
                break;
            }
        }
    }
}
