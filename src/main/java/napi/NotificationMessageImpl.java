/*
 * Immutable value object that NotificationSession builds for each incoming item and hands to the
 * handler. The object reports all five values through getters and toString, and has no behavior of
 * its own.
 */
package napi;

import java.util.Date;

import unnamed.NotificationInfo;
import unnamed.NotificationPayload;

/**
 * Immutable notification given to onMessageReceived; NotificationSession fills from with the
 * sender's JID, senderInformation with its name, and title with its category.
 */
public final class NotificationMessageImpl implements NotificationInfo {
	private final String from;
	/**
	 * Null when the incoming item carried no cached payload.
	 */
	private final NotificationPayload payload;
	private final String senderInformation;
	/**
	 * Built by passing the incoming timestamp to new Date(long), which takes milliseconds since
	 * the epoch.
	 */
	private final Date timestamp;

	private final String title;

	public NotificationMessageImpl(final String from, NotificationPayload payload, final String senderInformation,
								   final Date timestamp, final String title) {
		this.from = from;
		this.payload = payload;
		this.senderInformation = senderInformation;
		this.timestamp = timestamp;
		this.title = title;
	}

	public final String getFrom() {
		return this.from;
	}

	public final NotificationPayload getPayload() {
		return this.payload;
	}

	public final String getSenderInformation() {
		return this.senderInformation;
	}

	public final Date getTimestamp() {
		return this.timestamp;
	}

	public final String getTitle() {
		return this.title;
	}

	/**
	 * Null fields, such as an absent payload, print as "null".
	 */
	public final String toString() {
		StringBuffer buffer;
		(buffer = new StringBuffer()).append("NotificationMessage[");
		buffer.append("from=").append(this.from).append(",");
		buffer.append("senderInformation=").append(this.senderInformation).append(",");
		buffer.append("timestamp=").append(this.timestamp).append(",");
		buffer.append("title=").append(this.title).append(",");
		buffer.append("payload=").append(this.payload);
		buffer.append("]");
		return buffer.toString();
	}
}
