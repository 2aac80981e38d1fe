package napi;

import unnamed.SessionEventListener;

/**
 * Immutable state event. Errors outside 0..18 or states outside 0..2 throw
 * IllegalArgumentException, so every mapped code must stay in these ranges.
 */
public final class NotificationStateImpl implements SessionEventListener {
	private final int sessionError;
	private final int sessionState;

	public NotificationStateImpl(int sessionError, int sessionState) {
		if (sessionError >= 0 && sessionError <= 18) {
			if (sessionState >= 0 && sessionState <= 2) {
				this.sessionError = sessionError;
				this.sessionState = sessionState;
			} else {
				throw new IllegalArgumentException("sessionState is invalid");
			}
		} else {
			throw new IllegalArgumentException("sessionError is invalid");
		}
	}

	public final int getSessionError() {
		return this.sessionError;
	}

	public final int getSessionState() {
		return this.sessionState;
	}

	public final String toString() {
		StringBuffer buffer;
		(buffer = new StringBuffer()).append("NotificationStateImpl[");
		buffer.append("sessionError=").append(this.sessionError).append(",");
		buffer.append("sessionState=").append(this.sessionState);
		buffer.append("]");
		return buffer.toString();
	}
}
