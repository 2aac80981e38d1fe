package napi;

import unnamed.NotificationIdentifiable;

/**
 * Immutable holder of one notification id; NotificationSession passes it to the handler's
 * onNotificationInfo.
 */
public final class NotificationInfoImpl implements NotificationIdentifiable {
	private final String notificationId;

	public NotificationInfoImpl(String notificationId) {
		this.notificationId = notificationId;
	}

	public final String getNotificationId() {
		return this.notificationId;
	}

	public final String toString() {
		StringBuffer buffer;
		(buffer = new StringBuffer()).append("NotificationInfoImpl[");
		buffer.append("notificationId=").append(this.notificationId);
		buffer.append("]");
		return buffer.toString();
	}
}
