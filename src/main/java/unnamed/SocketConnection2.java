/*
 * Connection operations that SocketClient drives; AsyncSocket implements them, reporting
 * isConnected false after close or an error.
 */
package unnamed;

public interface SocketConnection2 {

	void setListener(SocketEventListener listener);
	
	void connect(ConnectData connData);
	
	/**
	 * Close.
	 *
	 * @param fastFlag
	 *            the fast flag
	 */
	void close(boolean fastFlag);
	
	int send(OutputDataPacket dataPacket);
	
	boolean isConnected();
	
	boolean isErrored();
	
	void setErrored(boolean errorFlag);
	
	void setPaused(boolean pauseFlag);
	
	ConnectionStream getStream();
	
	ConnectData getRequest();

}
