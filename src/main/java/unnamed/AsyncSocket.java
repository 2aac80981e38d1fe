/*
 * Manages one connection at a time: connect() opens a ConnectionStream from the AppConfig2 factory
 * and installs it. In asynchronous mode it also starts a RecvThread that reads the stream and
 * feeds the listener. The socket's monitor guards the stream and the flags, which RecvThread reads
 * through the static accessors. A close() during a blocking open sets connectPending, so the fresh
 * stream is discarded. AppConfig2.retryAttempts rises on each open and falls on each close, under
 * the class lock.
 */
package unnamed;

import java.io.IOException;

public class AsyncSocket implements SocketConnection2 {
	/**
	 * Set by close() and cleared when connect() starts; if it is true again after the open, a
	 * close happened meanwhile.
	 */
	private boolean connectPending;
	private ConnectionStream stream;
	private ConnectData request;
	/**
	 * Stays true after close() until the next connect() installs a stream, so further close calls
	 * return early.
	 */
	private boolean closing;
	/**
	 * Set by handleError while a stream exists; it stops the RecvThread loop and makes isConnected
	 * false.
	 */
	private boolean errored;
	private boolean paused;
	private boolean unusedFlag;
	private RecvThread recvThread;
	private boolean asyncRecv;
	
	/**
	 * Never null, because setListener substitutes a no-op adapter for null.
	 */
	private SocketEventListener listener;
	
	public AsyncSocket() {
		this(true);
	}
	
	public AsyncSocket(boolean async) {
		connectPending = false;
		stream = null;
		request = ConnectData.EMPTY;
		closing = false;
		errored = false;
		paused = false;
		unusedFlag = false;
		recvThread = null;
		asyncRecv = true;
		listener = new SocketListenerAdapter(this);
		asyncRecv = async;
	}
	
	public final void setListener(SocketEventListener sockEvtListener) {
		if ( sockEvtListener == null ) {
			sockEvtListener = new SocketListenerAdapter(this);
		}
		listener = sockEvtListener;
	}
	
	public final synchronized boolean isConnected() {
		if ((stream != null) && (!(closing)) && (!(errored))) {
			return true;
		}
		return false;
	}
	
	public final boolean isErrored() {
		return errored;
	}
	
	public final void setErrored(boolean errored) {
		this.errored = errored;
	}
	
	/**
	 * Unpausing wakes a RecvThread waiting in its pause; pausing takes effect only after its
	 * current read returns. The thread is captured under the lock and woken outside it.
	 */
	public final void setPaused(boolean pause) {
		RecvThread lastRecvThread = null;
		synchronized (this) {
			boolean paused = this.paused;
			if (paused == pause) return;
			StringBuffer buffer = new StringBuffer();
			String message = buffer.append("pause received : pause=").append(pause).toString();
			Logger.errorTagged("AsyncSocket", message);
			this.paused = pause;
			lastRecvThread = recvThread;
		}
		
		if ( lastRecvThread != null ) lastRecvThread.wakeUp();
	}
	
	public final ConnectionStream getStream() {
		return stream;
	}
	
	public final ConnectData getRequest() {
		return request;
	}
	
	public final void connect(ConnectData connectData) {
		close(true);
		try {
			this.connectPending = false;
			ConnectionStream connStream = AppConfig2.getSocketContainerFactory().openStream(connectData);

			synchronized (AsyncSocket.class) {
				++AppConfig2.retryAttempts;
				Logger.errorTagged("STATICS", new StringBuffer().append("SOCKET OPEN : ").append(AppConfig2.retryAttempts).toString());
			}

			boolean aborted;
			synchronized (this) {
				// A close() during the open leaves this true; the new stream is then closed and
				// uncounted instead of installed.
				aborted = connectPending;
			}
			if ( aborted ) {
				connStream.close();
				synchronized (AsyncSocket.class) {
					--AppConfig2.retryAttempts;
					Logger.errorTagged("STATICS", new StringBuffer().append("SOCKET CLOSE : ").append(AppConfig2.retryAttempts).toString());
				}
				return;
			}

			if ((stream != null) && (stream != connStream)) {
				close(true);
			} else if (stream == connStream) {
				return;
			}
			synchronized (this) {
				stream = connStream;
				int streamId = connStream.getConnId();
				request = stream.getRequest();
				paused = false;
				errored = false;
				closing = false;
				// Called with this socket's monitor held, so threads calling isConnected or close
				// wait until it returns.
				listener.onConnected();
				if (asyncRecv) {
					recvThread = new RecvThread(this, streamId);
					recvThread.start();
				}
				if (recvThread != null) {
					recvThread.wakeUp();
				}

				StringBuffer buffer = new StringBuffer();
				String message = buffer.append("connect ok : connId=").append(streamId).append(", connReq=").append(request).toString();
				Logger.errorTagged("AsyncSocket", message);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			StringBuffer buffer = new StringBuffer();
			Logger.errorTagged("AsyncSocket", buffer.append("connect failed : connReq=").append(connectData).append(", e=[").append(ex).append("]").toString());
			throw AsyncSocket.<RuntimeException>rethrowUnchecked(ex);
		}
	}
	
	/**
	 * Returns the packet id even when there is no stream and nothing is sent. An IOException
	 * propagates unchanged; other exceptions are swallowed and give -1. Either way the finally
	 * block reports the error unless closing, and wakes waiters on the packet.
	 */
	public final int send(OutputDataPacket packet) {
		Exception error = null;
		try {
			packet.serialize();
			
			ConnectionStream current = null;
			synchronized (this) {
				current = stream;
			}
			if ( current != null ) {
				current.send(packet);
			}
			return packet.getId();
		} catch (IOException ex) {
			error = ex;
			throw AsyncSocket.<RuntimeException>rethrowUnchecked(ex);
		} catch (Exception ex) {
			error = ex;
		} finally {
			if ( (error != null) && (!(closing))) {
				Logger.logTagged("AsyncSocket", new StringBuffer().append("send error : packet=").append(packet).append(", error=").append(error).toString());
				handleError(error);
			}
			if ( packet != null ) {
				if (error != null) packet.onError(error);
				packet.wakeUp();
			}
		}
		return -1;
	}
	
	/**
	 * connectPending is set even when nothing is closed, so an in-flight connect abandons its
	 * stream. With fast false it joins the receive thread, which leaves its loop once it sees
	 * closing.
	 */
	public final void close(boolean fast) {
		synchronized (this) {
			connectPending = true;
			if ((closing) || (stream == null)) return;
			closing = true;
		}

		ConnectionStream connStream = stream;
		synchronized (this) {
			connStream = stream;
		}
		if (connStream != null) {
			connStream.close();

			synchronized (AsyncSocket.class) {
				--AppConfig2.retryAttempts;
				Logger.errorTagged("STATICS", new StringBuffer().append("SOCKET CLOSE : ").append(AppConfig2.retryAttempts).toString());
			}
			
			synchronized (this) {
				stream = null;
			}
		}

		if (!(fast) && (recvThread != null)) {
			synchronized (recvThread) {
				try {
					recvThread.join();
				} catch (InterruptedException interruptedException) {
					interruptedException.printStackTrace();
				}
			}
		}
		
		synchronized (this) {
			recvThread = null;
			errored = false;
		}		
		
		Logger.errorTagged("AsyncSocket", new StringBuffer().append("close called : fast=").append(fast).append(", ").append(this).toString());
		listener.onClose();
	}
	
	/**
	 * Errors arriving while closing are only printed; they reach neither the listener nor the
	 * errored flag.
	 */
	private void handleError(Throwable throwable) {
		throwable.printStackTrace();

		if ( closing ) return;
		
		listener.onError(throwable.toString());
		synchronized (this) {
			if (stream != null) 
				errored = true;
		}
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[SocketConnection : ");

		buffer.append(", connected=" + isConnected());

		StringBuffer socketPart = new StringBuffer();
		buffer.append(socketPart.append(", socket=").append(stream).toString());
		buffer.append("]");
		return buffer.toString();
	}

	static boolean isClosing(AsyncSocket asyncSocket) {
		return asyncSocket.closing;
	}

	static boolean isErrored(AsyncSocket asyncSocket) {
		return asyncSocket.errored;
	}

	static ConnectionStream getStreamOf(AsyncSocket asyncSocket) {
		return asyncSocket.stream;
	}

	static boolean isPaused(AsyncSocket asyncSocket) {
		return asyncSocket.paused;
	}

	static SocketEventListener getListenerOf(AsyncSocket asyncSocket) {
		return asyncSocket.listener;
	}

	static void handleErrorOf(AsyncSocket asyncSocket, Throwable throwable) {
		asyncSocket.handleError(throwable);
	}

	// rethrows a checked exception through methods that do not declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
