package unnamed;

/**
 * An HTTP reply whose status carries no body to read (such as 204 or 410).
 */
public final class InvalidStatusException extends ProtocolException {

	private final int statusCode;

	public InvalidStatusException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	public final int getStatusCode() {
		return statusCode;
	}
}
