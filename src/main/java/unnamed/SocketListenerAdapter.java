/*
 * No-op listener that ignores its socket argument; AsyncSocket uses it whenever no listener is
 * set.
 */
package unnamed;

final public class SocketListenerAdapter implements SocketEventListener {
	public SocketListenerAdapter(final AsyncSocket socket) {
	}
	public final void onConnected() {}
	public final void onError(final String s) {}
	public final void onData(final byte[] array, final int n) {}
	public final void onClose() {}
}
