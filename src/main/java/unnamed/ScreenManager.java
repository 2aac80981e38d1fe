/*
 * Keeps one static stack of Forms, with the topmost at the end, and decides where a new form goes
 * and what is shown when one leaves. push keeps dialogs above ordinary forms, and pop shows the
 * new top when the top form is removed. showTopWindow and repaintTop hand requests to
 * MessageSender with this object as visitor. Lookups search from the top down and match forms by
 * identity or by exact class.
 */
package unnamed;

import java.util.Stack;
import java.util.Vector;

public final class ScreenManager implements TaskVisitor {
    /**
     * While true, every push, and every pop that removed a form, writes the whole stack through
     * Logger.error.
     */
    private static boolean debugLog = true;

    private static ScreenManager instance = null;

    private static Vector observers = new Vector();

    private static Stack screenStack = new Stack();

    /**
     * Created lazily; the stack and observer list are static, so they are shared whatever instance
     * is used.
     */
    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    static void notifyObservers() {
        for (int i = 0; i < observers.size(); i++) {
            observers.elementAt(i);
        }
    }

    private void logStack() {
        Logger.error(new StringBuffer("\r\n").append(describeStack()).toString());
    }

    public static String describeStack() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("===== Current Screen Stack =====\r\n");
        // Lists the stack top first, one line per form in the form index : form, and skips null
        // entries.
        for (int i = screenStack.size() - 1; i >= 0; i--) {
            final Form form = (Form) screenStack.elementAt(i);
            if (form != null) {
                buffer.append(new StringBuffer(String.valueOf(i)).append(" : ")
                        .append(form.toString()).append("\r\n").toString());
            }
        }
        buffer.append("================================");
        return buffer.toString();
    }

    public static void activate(Form form) {
        form.show();
    }

    public final void showTopWindow(Form top) {
        // Sends command id 1 with the form as parameter, the id that visit's case 1 handles.
        MessageSender.dispatchMessage("ScreenManager::showTopWindow",
                1, top, this);
    }

    /**
     * Compares by identity, not equals.
     */
    public final synchronized boolean contains(Form entry) {
        for (int i = screenStack.size() - 1; i >= 0; i--) {
            final Form form = (Form) screenStack.elementAt(i);
            if (form == entry) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the top form; does nothing while it is the only one (the display would keep showing
     * it, popped, and its taps would be dropped).
     */
    public static void resumeTop() {
        if (screenStack.size() <= 1) {
            return;
        }
        final Form currentForm = (Form) screenStack.peek();
        currentForm.hide();
    }

    public static Form previousOf(Form form) {
        // Returns the form directly beneath the given one, or null when that form is at the bottom
        // or not on the stack.
        for (int i = screenStack.size() - 1; i >= 0; i--) {
            final Form form2 = (Form) screenStack.elementAt(i);
            if (form2 == form) {
                if (i > 0) {
                    return (Form) screenStack.elementAt(i - 1);
                }
                return null;
            }
        }
        return null;
    }

    public static Form findByClass(Class c) {
        for (int i = screenStack.size() - 1; i >= 0; i--) {
            final Form form = (Form) screenStack.elementAt(i);
            // Requires an exact class match, so subclasses are not found, and the topmost match
            // wins.
            if (form.getClass() == c) {
                return form;
            }
        }
        return null;
    }

    public static Form top() {
        if (screenStack.size() <= 0) {
            return null;
        }
        return (Form) screenStack.peek();
    }

    public final void refreshTop() {
        final Form topWindow = top();
        if (topWindow != null) {
            // Shows the current top again directly, without going through MessageSender.
            topWindow.showImmediately();
        }
    }

    public final void repaintTop() {
        // Sends command id 0, which visit's case 0 treats as a back action on the top form.
        MessageSender.dispatchMessage("ScreenManager::repaintTopWindow",
                0, this);
    }

    final void push(Form form) {
        boolean isIn = false;
        boolean isDlg = form instanceof Dialog;
        int firstDlg = -1;
        Form x;
        // One downward pass records whether the form is already present and, because later hits
        // overwrite earlier ones, the index of the lowest dialog.
        for (int i = screenStack.size() - 1; i >= 0; i--) {
            x = (Form) screenStack.elementAt(i);
            if (x == form) {
                isIn = true;
            }
            if (x instanceof Dialog) {
                firstDlg = i;
            }
        }
        if (isIn) {
            // An existing entry is removed first so the form is never on the stack twice, and a
            // dialog above it moves down one index; for [B, A, D], pushing B removes B, D moves
            // from 2 to 1, and inserting at 1 gives [A, B, D].
            for (int i = screenStack.size() - 1; i >= 0; i--) {
                x = (Form) screenStack.elementAt(i);
                if (x == form) {
                    screenStack.removeElementAt(i);
                    if (i < firstDlg) {
                        firstDlg--;
                    }
                    break;
                }
            }
        }
        if (isDlg) {
            // A dialog always goes on top of the stack.
            firstDlg = -1;
        }

        // non-dialog screens go below the lowest dialog on the stack
        if (firstDlg != -1) {
            screenStack.insertElementAt(form, firstDlg);
        } else {
            screenStack.push(form);
        }
        if (debugLog) {
            logStack();
        }
        notifyObservers();
    }

    final void pop(Form form) {
        boolean b = false;
        boolean isTop = false;
        // Only the first match from the top is removed, and onDetach runs before the removal.
        for (int i = screenStack.size() - 1; i >= 0; i--) {
            final Form x = (Form) screenStack.elementAt(i);
            if (x != form) {
                continue;
            }
            if (i == screenStack.size() - 1) {
                isTop = true;
            }
            x.onDetach();
            screenStack.removeElementAt(i);
            b = true;
            break;
        }
        // Removing a lower form leaves the display alone; removing the top shows the form now
        // beneath it.
        if (isTop) {
            final Form top = top();
            if (top != null && top instanceof Form) {
                top.showImmediately();
            }
        }
        if (debugLog && b) {
            logStack();
        }
        notifyObservers();
    }

    public final void visit(CallbackContext context) {
        switch (context.getCommandId()) {
        case 0:
            // Case 0: the top form handles back; with an empty stack nothing happens.
            getInstance();
            final Form back = top();
            if (back != null) {
                back.handleBack();
                return;
            }
            break;

        case 1:
            final Form form = (Form) context.getParam1();
            // Removes every non-dialog form from the top down, calling onDetach on each, so only
            // dialogs stay on the stack before the requested form is shown.
            for (int i = screenStack.size() - 1; i >= 0; i--) {
                final Form x = (Form) screenStack.elementAt(i);
                if (!(x instanceof Dialog)) {
                    x.onDetach();
                    screenStack.removeElementAt(i);
                }
                if (x == null) {
                    break;
                }
            }
            notifyObservers();
            System.gc();
            form.show();
            break;
        }
    }
}
