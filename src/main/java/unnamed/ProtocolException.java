package unnamed;

/**
 * A failure of the protocol or the transport under it. Type 1 is a failed connect.
 */
public class ProtocolException extends BaseTalkException {

	private int type;

	public ProtocolException(String message) {
		super(message);
	}

	public ProtocolException(Throwable cause) {
		super(cause);
	}

	public ProtocolException(int type, String message) {
		super(message);
		this.type = type;
	}

	public final int getType() {
		return type;
	}
}
