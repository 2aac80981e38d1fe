package unnamed;

/**
 * Raised when a value does not fit the room kept for it in a record file.
 */
public class ValueException extends IoErrorWrapper {
    public ValueException(String message) {
        super(message);
    }
}
