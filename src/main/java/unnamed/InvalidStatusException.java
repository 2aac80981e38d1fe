package unnamed;

/**
 * An HTTP reply whose status carries no body to read (such as 204 or 410); the status is its type.
 */
public final class InvalidStatusException extends ProtocolException {

	public InvalidStatusException(int statusCode, String message) {
		super(statusCode, message);
	}
}
