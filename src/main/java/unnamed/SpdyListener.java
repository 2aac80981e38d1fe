/*
 * Callbacks a SpdySession raises on reset, received frames, errors and closing.
 */
package unnamed;

public interface SpdyListener {
	void onReset(SpdySession session);

	void onFrame(SpdySession session, SpdyFrame frame);

	void onMessage(SpdySession session, String message);

	void onClosed();
}
