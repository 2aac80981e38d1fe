package unnamed;

import java.io.IOException;

/**
 * The SPDY client's worker. Requests queued by enqueue are sent in order over the client's stream
 * manager, which is connected through ConnectManager first when it is not connected. A request is
 * woken when its stream ends or fails.
 */
final class SpdyThread extends WorkerThread implements RequestCallback, LifecycleListener {
	private final SpdyClient client;

	SpdyThread(SpdyClient client) {
		super("SpdyThread");
		this.client = client;
	}

	/**
	 * Keeps the request's headers and body so that a resend after a reconnect starts from them.
	 */
	final void enqueue(Request request) {
		request.saveHeaders();
		request.saveBody();
		request.setCallback(this);
		request.setHandler(new SpdyConnectTask(client, request));
		synchronized (client) {
			client.readyQueue.addElement(request);
		}
		SpdyClient.wakeWaiterThreads(client);
	}

	public final void doWork() {
		while (!SpdyClient.isStopped(client)) {
			Request request = null;
			synchronized (client) {
				if (client.readyQueue.size() > 0) {
					request = (Request) client.readyQueue.elementAt(0);
					client.readyQueue.removeElementAt(0);
				}
			}
			if (request == null) {
				SpdyClient.waitFor(client, "idle", SpdyClient.getTimeout(client), true);
				continue;
			}
			try {
				SpdyStreamManager session = SpdyClient.getSession(client);
				if (!session.isConnected()) {
					connect(session);
				}
				session.dispatchRequest(request);
			} catch (IOException e) {
				request.setLastError(e);
				onRequest(request);
			}
		}
	}

	/**
	 * The connected stream's data becomes the client's state, which the frames packets read.
	 */
	private void connect(SpdyStreamManager session) throws IOException {
		session.setActive(true);
		ConnectManager.getInstance().connect(new ConnectData(session), true);
		if (!session.isConnected()) {
			throw new ConnectFailedException();
		}
		synchronized (client) {
			SpdyClient.setState(client, session.getStream().getRequest());
		}
	}

	/**
	 * Called when the request's stream ended or failed.
	 */
	public final void onRequest(Request request) {
		request.notifyCompletion();
		request.wakeUp();
	}

	public final void onReset() {
		SpdyClient.getSession(client).close(true);
	}

	public final void onPause() {
	}

	public final void onResume() {
		SpdyClient.wakeWaiterThreads(client);
	}
}
