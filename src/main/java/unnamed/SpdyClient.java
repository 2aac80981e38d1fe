/*
 * Single shared SPDY client that owns one SpdyStreamManager session, a worker SpdyThread and a
 * lock object used for wait and notify between threads. Requests go through sendRequest to the
 * thread's queue, which start must create first. The package-level static accessors expose
 * connection state, stored headers, proxy mode, random data and the wait helpers to companion
 * classes such as SpdyConnectTask, which reads them while synchronized on the client.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public final class SpdyClient {
	private static int protocolVersion = 2;

	private ConnectData connState = ConnectData.EMPTY;

	private byte[] pendingData = null;

	private Hashtable headers = null;

	private boolean closed = false;

	/**
	 * Monitor for waitFor and wakeWaiters only, kept apart from the client's own monitor, which
	 * guards state and headers.
	 */
	private Object lock = new Object();

	Vector readyQueue = new Vector();

	Vector pendingQueue = new Vector();

	private SpdyStreamManager session = new SpdyStreamManager();

	private boolean retryEnabled = true;

	private boolean primaryOptionEnabled = true;

	private boolean secondaryOptionEnabled = true;

	private boolean proxyMode = false;

	private SpdyThread thread = null;
	
	private long timeout = 1000;

	private static SpdyClient instance = new SpdyClient();

	public static SpdyClient getInstance() {
		return instance;
	}

	private SpdyClient() {
	}

	public final void setRetryEnabled(boolean flag) {
		retryEnabled = flag;
	}

	public final SocketClient getConnection() {
		return session;
	}

	/**
	 * Fails with IOException until start has created the worker thread.
	 */
	public final void sendRequest(Request req) throws IOException {
		if (thread == null) {
			throw new IOException("queue has been not started");
		}

		thread.enqueue(req);
	}

	public final boolean isConnected() {
		if (thread == null || session == null) {
			return false;
		}

		return session.isConnected();
	}

	/**
	 * Only the first call creates and starts the thread; later calls return before the lifecycle
	 * registration, so the listener is added once.
	 */
	public final void start() {
		synchronized (this) {
			if (thread != null) {
				return;
			}

			thread = new SpdyThread(this);
			thread.start();
		}

		AppConfig2.getApplicationEventManager().addLifecycleListener(thread);
	}

	/**
	 * notify wakes a single thread blocked in waitFor, not all of them.
	 */
	private void wakeWaiters() {
		synchronized (lock) {
			lock.notify();
		}
	}

	/**
	 * Marks the session persistent, then wakes one waiting thread so it can act on the close
	 * request.
	 */
	public final void requestClose() {
		Logger.errorTagged("SPDY", "requestClose called");

		session.setPersistent(true);
		wakeWaiters();
	}

	/**
	 * Returns setting id from the last SETTINGS frame received, or -1 when none has arrived, the
	 * id is absent or reading it fails.
	 */
	public final int readStatus(int id) {
		SettingsFrame frame = session.getSettings();

		if (frame == null) {
			return -1;
		}

		if (!frame.hasSetting(id)) {
			return -1;
		}

		try {
			return frame.getSetting(id);
		} catch (SpdyException e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Keeps only the first accepted table: once headers are stored, or when the argument is null
	 * or no access token is set, nothing changes. Only the x-ls entry is copied, and only when
	 * non-empty, so a table without it leaves headers null and a later call may still succeed.
	 */
	final synchronized void setHeaders(Hashtable headers) {
		if (this.headers != null || headers == null) {
			return;
		}

		if (CommonUtils.isEmpty(AppConfig2.getApplicationInfoGetter().getAccessToken())) {
			return;
		}

		final String forwardedIp = (String) headers.get("x-ls");

		if (!CommonUtils.isEmpty(forwardedIp)) {
			this.headers = new Hashtable();
			this.headers.put("x-ls", forwardedIp);
		}
	}

	final synchronized void clearHeaders() {
		headers = null;
	}

	/**
	 * Builds a text block with one labelled line per AppConfig2 counter.
	 */
	public static String dumpStats() {
		StringBuffer buff = new StringBuffer();

		buff.append("[SPDY]\n");
		buff.append("Connect Count=").append(AppConfig2.errorCount).append("\n");
		buff.append("LE Fail=").append(AppConfig2.sentCount).append("\n");
		buff.append("Retry Fail=").append(AppConfig2.receivedCount).append("\n");
		buff.append("Poller Fail=").append(AppConfig2.pendingCount).append("\n");
		buff.append("Replace Count=").append(AppConfig2.failedCount).append("\n");

		return buff.toString();
	}

	static ConnectData getState(final SpdyClient instance) {
		return instance.connState;
	}

	static Hashtable getHeaders(final SpdyClient instance) {
		return instance.headers;
	}

	static boolean isProxyMode(final SpdyClient instance) {
		return instance.proxyMode;
	}

	static byte[] getData(final SpdyClient instance) {
		return instance.pendingData;
	}

	static void setData(final SpdyClient instance, final byte[] data) {
		instance.pendingData = data;
	}

	static SpdyStreamManager getSession(final SpdyClient instance) {
		return instance.session;
	}

	static int getVersion() {
		return protocolVersion;
	}

	static void wakeWaiterThreads(final SpdyClient instance) {
		instance.wakeWaiters();
	}

	static boolean isRetryEnabled(final SpdyClient instance) {
		return instance.retryEnabled;
	}

	static long getTimeout(final SpdyClient instance) {
		return instance.timeout;
	}

	/**
	 * A positive timeoutMs bounds the wait in milliseconds; zero or less waits until notified. An
	 * interrupt is printed and swallowed, so callers return as if woken.
	 */
	static void waitFor(final SpdyClient instance, final String traceTag, final long timeoutMs, final boolean debug) {
		synchronized (instance.lock) {
			try {
				if (debug && AppConfig2.notifyEnabled) {
					Logger.errorTagged("SPDY", new StringBuffer("Thread sleep : [").append(traceTag).append("]").toString());
				}

				if (timeoutMs > 0) {
					instance.lock.wait(timeoutMs);
				} else {
					instance.lock.wait();
				}

				if (debug && AppConfig2.notifyEnabled) {
					Logger.errorTagged("SPDY", new StringBuffer("Thread wakeup : [").append(traceTag).append("]").toString());
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	static boolean isStopped(final SpdyClient instance) {
		return false;
	}

	static void setState(final SpdyClient instance, final ConnectData data) {
		instance.connState = data;
	}

	static void setProxyMode(final SpdyClient instance, final boolean proxyMode) {
		instance.proxyMode = proxyMode;
	}

	static boolean isSecondaryOptionEnabled(final SpdyClient instance) {
		return instance.secondaryOptionEnabled;
	}

	static boolean isPrimaryOptionEnabled(final SpdyClient instance) {
		return instance.primaryOptionEnabled;
	}
}
