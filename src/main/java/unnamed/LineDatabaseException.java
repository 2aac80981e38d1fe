/*
 * Unchecked exception that logs its message through Logger as soon as it is built and returns that
 * message from getMessage.
 */
package unnamed;

public final class LineDatabaseException extends RuntimeException {

    /**
     * Kept here because the message is not passed to the superclass constructor.
     */
    private final String message;

    public LineDatabaseException(String message) {
        this.message = message;
        Logger.log(new StringBuffer("LineDatabaseException : ").append(message).toString());
    }

    public final String getMessage() {
        return this.message;
    }
}
