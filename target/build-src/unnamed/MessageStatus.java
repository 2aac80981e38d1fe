package unnamed;

/**
 * Fixed set of status instances compared by identity. Code 7 is unassigned, and fromCode maps any
 * unknown code to NEW.
 */
public final class MessageStatus {
	public static final MessageStatus NEW = new MessageStatus(0);
	public static final MessageStatus QUEUED = new MessageStatus(1);
	public static final MessageStatus SENT = new MessageStatus(2);
	public static final MessageStatus RETRYING = new MessageStatus(3);
	public static final MessageStatus UPLOADING = new MessageStatus(4);
	public static final MessageStatus FAILED = new MessageStatus(5);
	public static final MessageStatus CONFIRMED = new MessageStatus(6);
	public static final MessageStatus COMPLETED = new MessageStatus(8);

	private final int code;

	private MessageStatus(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}

	public static MessageStatus fromCode(int code) {
		switch (code) {
		case 0:
			return NEW;
		case 1:
			return QUEUED;
		case 2:
			return SENT;
		case 3:
			return RETRYING;
		case 4:
			return UPLOADING;
		case 5:
			return FAILED;
		case 6:
			return CONFIRMED;
		case 8:
			return COMPLETED;
		default:
			return NEW;
		}
	}

	public final String toString() {
		return "" + code;
	}

	/**
	 * SENT, QUEUED and CONFIRMED are pending. All codes fit in a byte, so the cast keeps them
	 * unchanged.
	 */
	public final boolean isPending() {
		return MessageStatus.isPendingCode((byte) code);
	}

	/**
	 * RETRYING and FAILED are retryable; finishMessage forgets messages in these states.
	 */
	public final boolean isRetryable() {
		byte raw = (byte) code;
		if (raw == RETRYING.code || raw == FAILED.code) {
			return true;
		}
		return false;
	}

	public static boolean isPendingCode(byte raw) {
		if (raw == SENT.code || raw == QUEUED.code || raw == CONFIRMED.code) {
			return true;
		}
		return false;
	}
}
