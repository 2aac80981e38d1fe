/*
 * Reads from the socket's current stream in a loop and passes each chunk to the socket's listener,
 * until the socket is closing, errored or has no stream. While the socket is paused it waits on a
 * private lock that setPaused notifies through wakeUp.
 */
package unnamed;

import java.io.IOException;

final class RecvThread extends WorkerThread {
	private Object lock;
	private AsyncSocket socket;

	RecvThread(AsyncSocket socket, int streamId) {
		super(new StringBuffer().append("AsyncRecv-").append(streamId).toString());
		this.socket = socket;
		lock = new Object();
		setPriority(Thread.MAX_PRIORITY);
	}
	
	final void wakeUp() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}
	
	public final void doWork() {
		byte[] recvBuffer = new byte[1024];
		while ((!(AsyncSocket.isClosing(socket)) && !(AsyncSocket.isErrored(socket)) && AsyncSocket.getStreamOf(socket) != null)) {
			ConnectionStream stream = null;
			synchronized (socket) {
				stream = AsyncSocket.getStreamOf(socket);
			}

			if (stream == null) {
				break;
			}

			if ( AsyncSocket.isPaused(socket) ) {
				synchronized (lock) {
					try {
						// The pause flag is checked again while holding the lock, so an unpause
						// that races with this point notifies only after wait() begins and is not
						// missed.
						if ( AsyncSocket.isPaused(socket) ) {
							lock.wait();
						}
					} catch (InterruptedException e) { /* Intentionally Empty */ }
				}
			} else {
				try { // RECV
					int recvSize = -1;
					if ((recvSize = stream.readBytes(recvBuffer, 0, recvBuffer.length)) > 0) {
						// The 1024-byte buffer is reused for every read, so the listener must copy
						// whatever it keeps.
						AsyncSocket.getListenerOf(socket).onData(recvBuffer, recvSize);
					} else if (recvSize <= 0) {
						throw new IOException( new StringBuffer().append("failed to read. this socket may be closed. read=").append(recvSize).toString());
					}
				} catch (Exception e) {
					Logger.logTagged("AsyncSocket", new StringBuffer().append("read error : ").append(e).append(", closed=").append(AsyncSocket.isClosing(socket)).toString());
					if ( !AsyncSocket.isClosing(socket) ) {
						AsyncSocket.handleErrorOf(socket, e);
					}
					break;				
				}
				
			}
		}
		
		StringBuffer message = new StringBuffer();
		Logger.errorTagged("AsyncSocket", message.append("RecvThread execute END : closed=").append(AsyncSocket.isClosing(socket)).append(", needToCloseFlag=").append(AsyncSocket.isErrored(socket)).append(", sock=").append(AsyncSocket.getStreamOf(socket)).toString());
	}
}
