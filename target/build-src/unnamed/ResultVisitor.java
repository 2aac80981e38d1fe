package unnamed;

/**
 * Receives each Operation passed to visit.
 */
public interface ResultVisitor {
    public abstract void visit(Operation operation);
}
