/*
 * Immutable payload of a notification, holding its data, encoding and type as strings, with
 * getBase64Data decoding the data when the encoding says it is Base64.
 */
package napi;

import java.io.IOException;

import unnamed.NotificationPayload;

public final class NotificationPayloadImpl implements NotificationPayload {
	private final String data;
	private final String encoding;
	private final String type;

	/**
	 * Package-private; NotificationSession fills it from the content, encoding and type fields of
	 * the incoming cache.
	 */
	NotificationPayloadImpl(final String data, final String encoding, final String type) {
		this.data = data;
		this.encoding = encoding;
		this.type = type;
	}

	public final String getData() {
		return this.data;
	}

	public final String getEncoding() {
		return this.encoding;
	}

	public final String getType() {
		return this.type;
	}

	public final String toString() {
		StringBuffer buffer;
		(buffer = new StringBuffer()).append("NotificationPayloadImpl[");
		buffer.append("type=").append(this.type).append(",");
		buffer.append("encoding=").append(this.encoding).append(",");
		buffer.append("data=").append(this.data);
		buffer.append("]");
		return buffer.toString();
	}

	public final byte[] getBase64Data() throws IOException {
		// The match is exact and case-sensitive, so "BASE64" or a null encoding also throws.
		if (!"base64".equals(this.encoding)) {
			throw new IllegalStateException("Payload is not Base64 encoded");
		} else {
			// Whitespace-only data returns an empty array without calling the decoder.
			String data = this.data.trim();
			return data.length() == 0 ? new byte[0] : unnamed.Base64.decode(data);
		}
	}
}
