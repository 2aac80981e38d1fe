package unnamed;

/**
 * Receives status for an operation type as a text and an Integer value.
 */
public interface StatusReporter
{

    public abstract void reportStatus(OperationType operationType, String text, Integer value);
}
