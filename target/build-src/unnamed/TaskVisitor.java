package unnamed;

/**
 * Receives each CallbackContext passed to visit.
 */
public interface TaskVisitor {
    public abstract void visit(CallbackContext callbackcontext);
}
