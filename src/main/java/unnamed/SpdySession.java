/*
 * SPDY session over a socket client that turns incoming bytes into typed frames and hands each to
 * the listener, then to the onFrame hook that subclasses override. It allocates odd stream and
 * ping ids, restarting them on every connect, keeps the latest SETTINGS frame, and answers pings
 * without payload by echoing them.
 */
package unnamed;

import java.io.IOException;

public class SpdySession extends SocketClient {
	private SpdyListener listener = new NoopSpdyListener(this);

	private int lastStreamId = -1;

	private int lastPingId = -1;

	private SpdyFrame currentFrame = null;

	private SettingsFrame lastSettings = null;

	private CheckerFactory unusedParser = null;

	CheckerFactory frameParser = null;

	public SpdySession() {
		super(ServiceType.LEGY_SPDY);

		connection.setListener(this);
	}

	/**
	 * Ids start at -1 and step by 2, giving 1, 3, 5 and so on.
	 */
	final synchronized int allocateStreamId() {
		lastStreamId += 2;

		return lastStreamId;
	}

	private synchronized int allocatePingId() {
		lastPingId += 2;

		return lastPingId;
	}

	public final synchronized void setListener(final SpdyListener listener) {
		this.listener = listener;

		if (this.listener == null) {
			this.listener = new NoopSpdyListener(this);
		}
	}

	public final void sendPing() {
		final int pingId = allocatePingId();
		final PingFrame frame = (PingFrame) CommonUtils.createHandler(6);
		frame.setPingId(pingId);

		if (frame != null) {
			final SimplePacket packet = new SimplePacket();
			frame.writePayload(null, packet.getData());
			connection.send(packet);
		}
	}

	public final SettingsFrame getSettings() {
		return lastSettings;
	}

	protected void onReset() {
	}

	protected void onFrame(final SpdyFrame frame) {
	}

	/**
	 * Ids reset and the onReset hook runs under the session lock before the listener hears of the
	 * reset.
	 */
	public final void onConnected() {
		super.onConnected();

		synchronized (this) {
			lastStreamId = -1;
			lastPingId = -1;

			onReset();
		}

		listener.onReset(this);
	}

	// Creates the typed frame for a completely received raw frame and parses it.
	private static SpdyFrame buildFrame(final SpdyFrame raw, final CheckerFactory dict) throws SpdyException {
		if (raw == null) {
			return null;
		}

		final SpdyFrame frame = CommonUtils.createHandler(raw.getType());

		if (frame == null) {
			throw new SpdyException("Invalid frame type");
		}

		frame.copyFrom(raw);
		frame.parse(dict);

		return frame;
	}

	/**
	 * Bytes may split or join frames: a partial frame stays in currentFrame between calls, and
	 * after each complete frame the loop continues with the bytes that follow it.
	 */
	public final void onData(final byte[] data, final int size) {
		try {
			super.onData(data, size);

			int pos = 0;

			while (pos < size) {
				try {
					if (currentFrame == null) {
						currentFrame = new SpdyFrame();
					}

					final int consumed = currentFrame.parseBytes(data, pos, size - pos);

					// An incomplete frame has taken every remaining byte, so the loop ends and
					// waits for more data.
					if (currentFrame.isComplete()) {
						final SpdyFrame frame = buildFrame(currentFrame, null);

						if (AppConfig2.packetLogEnabled && AppConfig2.notifyEnabled) {
							Logger.errorTagged("SPDY", new StringBuffer("Frame received : frame=").append(frame).toString());
						}

						switch (frame.getType()) {
						case 4:
							lastSettings = (SettingsFrame) frame;
							break;
						case 6:
							final PingFrame ping = (PingFrame) frame;

							// Pings for which hasPayload is false are answered by resending the
							// received bytes unchanged from offset 0.
							if (!ping.hasPayload()) {
								try {
									// Keeps the handlers valid where send declares no checked exception.
									if (false) {
										throw new IOException();
									}
									ping.getBuffer().setReadPos(0);
									connection.send(new SimplePacket(ping.getBuffer()));
								} catch (IOException e) {
									e.printStackTrace();
								}
							}

							break;
						}

						listener.onFrame(this, frame);
						onFrame(frame);

						pos += consumed;
						currentFrame = null;
					} else {
						break;
					}
				} catch (SpdyException e) {
					e.printStackTrace();
					currentFrame = null;
					throw new IOException(e.getMessage());
				}
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public final void onError(final String error) {
		super.onError(error);
		listener.onMessage(this, error);
	}

	/**
	 * Attachment is reported to the listener as onClosed.
	 */
	protected final void onAttach(final SocketConnection2 connection) {
		listener.onClosed();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
