/*
 * Serializes one request into a SYN_STREAM frame plus data frames, using the client's current
 * connection state. Under the client lock it picks the headers, applies proxy encryption and sets
 * the host, then writes the frames into the packet's data buffer through the session's stream
 * manager. Marking the packet sent wakes an async callback.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

final class SpdyConnectTask extends OutputDataPacket {
	private SpdyClient client;

	public SpdyConnectTask(final SpdyClient client, final Request request) {
		super(request);

		this.client = client;
	}

	public final void serialize() {
		try {
			SpdyClient.getState(client);

			ConnectData connectData = null;

			synchronized (client) {
				connectData = SpdyClient.getState(client);
			}

			// A default-type connection state means no connection was requested, so serializing is
			// refused.
			if (connectData.isDefaultType()) {
				throw new IOException(new StringBuffer("invalid connReq : ").append(connectData).toString());
			}

			final boolean isSecondCharNotDigit = LegyUtil.isAlphaSecondChar(callback);

			// Stored client headers replace the callback's own only when isAlphaSecondChar is
			// true; otherwise headers are restored and the defaults keyed by the first two
			// characters of the connection type are added without overwriting existing keys.
			synchronized (client) {
				if (isSecondCharNotDigit && SpdyClient.getHeaders(client) != null) {
					callback.setHeaders(SpdyClient.getHeaders(client));
				} else {
					callback.restoreHeaders();

					final String typeKey = connectData.getConnType().toString().substring(0, 2);
					final Hashtable copiedHeaders = LineHeaders.getInstance().copyHeaders(typeKey);

					final Enumeration headerKeys = copiedHeaders.keys();
					final Enumeration headerValues = copiedHeaders.elements();

					while (headerKeys.hasMoreElements()) {
						final String headerKey = (String) headerKeys.nextElement();
						final Object headerValue = headerValues.nextElement();

						if (!callback.hasHeader(headerKey)) {
							callback.setHeader(headerKey, (String) headerValue);
						}
					}
				}

				callback.restoreBody();

				if (SpdyClient.isProxyMode(client)) {
					// Random bytes are generated once and kept on the client, so every proxied
					// request reuses them while they are set.
					if (SpdyClient.getData(client) == null) {
						SpdyClient.setData(client, LegyUtil.generateRandomBytes());
					}

					LegyUtil.encryptRequest(callback, SpdyClient.getData(client), callback.getStreamId() == 1, true);
				}

				LegyUtil.copyClientHeaders(callback);
				callback.setHeader("host", connectData.getConnInfo().getHost());
			}

			// Clears earlier output so a re-serialized packet holds only this frame set.
			data.clear();
			final SpdyStreamManager manager = SpdyClient.getSession(client);
			manager.writeHeaders(callback, data);

			if (AppConfig2.packetLogEnabled) {
				Logger.errorTagged("SPDY", new StringBuffer("==> ").append(SpdyClient.getSession(client).getStream()).append(", packetId=").append(getId()).append(", ").append(callback).toString());
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public final synchronized void setSent(final boolean sent) {
		super.setSent(sent);

		if (sent && callback.isAsync()) {
			callback.wakeUp();
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
