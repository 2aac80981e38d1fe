/*
 * Shared handler for the two commands every MenuBar fires, with the command id choosing the
 * action.
 */
package unnamed;

final class MenuBarListener implements TaskVisitor {
    public final void visit(CallbackContext ctx) {
        switch(ctx.getCommandId()) {
            // Command 0 resumes the top screen, but not when there is none or when it is modal.
            case 0: {
                Form top;
                if ((top = ScreenManager.getInstance().top()) == null) {
                    return;
                }
                if (top.isModal()) {
                    return;
                }

                ScreenManager.getInstance().resumeTop();
                break;
            }
            // Command 1 runs the bar's current owner and sets pressed, so activateItem returns
            // false for slot 1.
            case 1: {
                MenuBar menuBar;
                Actionable owner;
                if ((owner = MenuBar.getOwner(menuBar = (MenuBar)ctx.getData())) == null) {
                    return;
                }

                menuBar.pressed = true;
                if (owner instanceof Actionable) {
                    owner.performAction();
                    break;
                }

                if (owner instanceof FormComponent) {
                    ((FormComponent)owner).fireAction();
                    break;
                }

                // Reached only when the owner is neither type, so the press is undone.
                menuBar.pressed = false;
            }
            default:
                break;
        }
    }

    MenuBarListener() {
        super();
    }
}
