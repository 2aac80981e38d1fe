package unnamed;

/**
 * Unchecked error of the DAO layer, thrown when a store operation fails.
 */
public class DaoException extends RuntimeException {
    public DaoException(String message) {
        super(message);
    }

    public DaoException(Throwable cause) {
        super(cause == null ? null : cause.toString());
    }
}
