/*
 * Ignores every callback; SpdySession uses it by default and in place of null, so its listener is
 * never null.
 */
package unnamed;

final class NoopSpdyListener implements SpdyListener {
	NoopSpdyListener(final SpdySession owner) {
	}

	public final void onReset(final SpdySession session) {
	}

	public final void onFrame(final SpdySession session, final SpdyFrame frame) {
	}

	public final void onMessage(final SpdySession session, final String message) {
	}

	public final void onClosed() {
	}
}
