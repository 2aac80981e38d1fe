package unnamed;

/**
 * RecvThread reuses the onData buffer after the call returns.
 */
public interface SocketEventListener {
	void onConnected();
	void onError(String message);
	void onData(byte[] data, int size);
	void onClose();
}
