/*
 * Presses the soft-key bar item at index 2 on the top screen when the callback fires. It does
 * nothing if there is no screen or no bar, and it prints any exception.
 */
package unnamed;

final class BackKeyListener implements TaskVisitor {
    BackKeyListener(BackKeyTask backKeyTask) {
    }

    public final void visit(CallbackContext context) {
        try {
            ScreenManager.getInstance();
            Form top;
            if ((top = ScreenManager.top()) == null || top.getSoftKeyBar() == null) {
                return;
            }

            top.getSoftKeyBar().activateItem(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
