package unnamed;

/**
 * Single-method callback that is handed an Operation.
 */
public interface EventListener2 {
    void accept(Operation operation);
}
