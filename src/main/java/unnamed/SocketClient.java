/*
 * Holds one current connection, an AsyncSocket at first, and becomes its event listener once
 * doAttach installs a connection. attach() parks a new connection as pending, closing any earlier
 * pending one, and calls the subclass's onAttach, which may then call doAttach to replace the
 * current connection. While the client is active, connection events update ConnectManager's shared
 * current data.
 */
package unnamed;

public abstract class SocketClient implements SocketEventListener {
	protected SocketConnection2 connection;
	protected ServiceType type;
	private SocketConnection2 pending;
	private long lastActivity;
	/**
	 * True while doAttach swaps connections; onClose ignores events in that window, so closing the
	 * replaced connection does not clear ConnectManager's data.
	 */
	private boolean attaching;
	private boolean active;
	
	public SocketClient(ServiceType type) {
		connection = new AsyncSocket();
		this.type = null;
		pending = null;
		lastActivity = -1L;
		attaching = false;
		active = false;
		this.type = type;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final boolean isActive() {
		return this.active;
	}

	public String toString() {
		StringBuffer buff;
		(buff = new StringBuffer()).append("[SocketClient : ");
		buff.append("connection=" + this.connection);
		buff.append("]");
		return buff.toString();
	}

	public final void connect(ConnectData connData, long activityHint) {
		// Closes and discards any pending connection before reconnecting the current one.
		swapPending(null);
		connection.connect(connData);
	}

	private void swapPending(SocketConnection2 newConnection) {
		SocketConnection2 oldConnection = null;
		synchronized (this) {
			oldConnection = this.pending;
			this.pending = newConnection;
		}
		if (oldConnection != null) {
			oldConnection.close(true);
		}
	}

	public final void attach(SocketConnection2 newConnection) {
		swapPending(newConnection);
		lastActivity = System.currentTimeMillis();
		onAttach(newConnection);
	}

	public final void pauseConnection(boolean pause) {
		connection.setPaused(pause);
	}

	public final void doAttach(SocketConnection2 newConnection) {
		boolean connectionClosing = false;
		try {

			synchronized (this) {
				attaching = true;

				if (newConnection == connection) {
					String msg = new StringBuffer().append("attach called : SAME : ").append(newConnection).toString();
					Logger.errorTagged("SocketClient", msg);
					return;
				}
			}

			// For LEGY_SPDY clients, replacing a connected socket counts toward
			// AppConfig2.failedCount and replacing an unconnected one toward errorCount.
			if (connection != null && newConnection != connection) {
				if (this.type == ServiceType.LEGY_SPDY) {
					if (this.connection.isConnected()) {
						++AppConfig2.failedCount;
					} else {
						++AppConfig2.errorCount;
					}
				}

				connectionClosing = this.connection.isConnected();
				closeConnection(true);
			}

			SocketConnection2 previous = this.connection;
			this.connection = newConnection;
			this.connection.setListener(this);
			this.onConnected();

			StringBuffer buff;
			if (connectionClosing) {
				buff = new StringBuffer();
				Logger.errorTagged("SocketClient", buff.append("attach called : REPLACE : CURR=").append(newConnection).append(", PREV=").append(previous).toString());
			} else {
				buff = new StringBuffer();
				Logger.errorTagged("SocketClient", buff.append("attach called : NEW : ").append(newConnection).toString());
			}

			return;
		} finally {
			// Clear Value
			synchronized (this) {
				// The finally block also runs on the same-connection early return, so pending is
				// dropped and attaching cleared in every outcome.
				pending = null;
				attaching = false;
			}
			lastActivity = System.currentTimeMillis();
		}

	}

	public final synchronized boolean isAttaching() {
		return attaching;
	}

	/**
	 * A connection is stale when it is disconnected, when its network type differs from the new
	 * request's, or when more than 5000 ms have passed since the last attach. For example, last
	 * activity 10000 and timestamp 16000 gives 6000, so it is stale. A null request is never
	 * stale.
	 */
	public final synchronized boolean isStale(long timestamp, ConnectData newRequest) {
		if (newRequest == null) {
			return false;
		}
		if (!isConnected()) {
			return true;
		}
		if ((newRequest.getConnType() != connection.getRequest().getConnType())) {
			return true;
		}
		if (timestamp - lastActivity > 5 * 1000) {
			return true;
		}
		return false;
	}

	public final SocketConnection2 takeConnection() {
		// Passing null installs a no-op listener, which detaches this client from the connection's
		// events while it keeps its reference.
		connection.setListener(null);
		return connection;
	}

	public final boolean isConnected() {
		return connection.isConnected();
	}

	public void close(boolean fast) {
		synchronized (this) {
			// Cleared first so the resulting onClose reaches ConnectManager.
			attaching = false;
		}
		closeConnection(fast);
	}

	private void closeConnection(boolean fast) {
		connection.close(fast);
	}

	public final ServiceType getType() {
		return type;
	}

	public final NetworkType getRequest() {
		return connection.getRequest().getConnType();
	}

	/**
	 * Gets stream.
	 *
	 * @return the stream
	 */
	public final ConnectionStream getStream() {
		return connection.getStream();
	}

	public final void setPersistent(boolean persistentFlag) {
		// Writes the connection's errored flag; true makes isConnected report false.
		connection.setErrored(persistentFlag);
	}

	/**
	 * Has error boolean.
	 *
	 * @return the boolean
	 */
	public final boolean hasError() {
		return connection.isErrored();
	}

	/**
	 * Gets pending connection.
	 *
	 * @return the pending
	 */
	public final synchronized SocketConnection2 getPending() {
		return pending;
	}
	
	
	public void onConnected() {
		if ( !this.active ) return;
		
		ConnectionStream stream = getStream();
		
		if ( stream == null ) return;
		
		ConnectManager connMgr = ConnectManager.getInstance();
		connMgr.setCurrentData(stream.getRequest());
	}
	public void onError(final String s) {}
	public void onData(final byte[] array, final int n) {}
	
	public final void onClose() {
		if ( !this.active || this.isAttaching()) return;
		
		ConnectManager connMgr = ConnectManager.getInstance();
		connMgr.setCurrentData((ConnectData)null);
	}

	protected abstract void onAttach(SocketConnection2 newConnection);
}
