package unnamed;

/**
 * A basic application exception
 */
public final class AppException extends Exception {
  public AppException(String reason) {
    super(reason);
  }

  /**
   * Only the cause's message is kept, not the cause itself.
   */
  public AppException(Throwable cause) {
    super(cause.getMessage());
  }
}
