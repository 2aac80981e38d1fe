/*
 * Sends HTTP requests over one reusable socket, reopening it when reuse fails and retrying once on
 * a 403 or 500 reply. request drives the flow: it either opens a socket through
 * establishNewConnection or tries the open one through reuseConnection, and each of these calls
 * writeRequest and then recvResponse under timers whose tasks close the client. The lock guards
 * the socket, the streams and the activated flag, which close and setKeepAlive may change from
 * other threads; once the client is deactivated, every step throws IOException. Response headers
 * can switch on a one-shot header cache that replaces the next request's headers with a connection
 * id.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Timer;

import jp.quatenex.line.s40.AppSettings;

final class KeepAliveHttpClient implements ServerConnection {

	private final ConnectionHandle connector;
	private final String serviceName;
	/**
	 * send timeout millis
	 */
	private long sendTimeoutMillis;
	/**
	 * receive timeout millis
	 */
	private long receiveTimeoutMillis;
	/**
	 * Null whenever no socket is open; request uses this to choose between opening a socket and
	 * reusing one.
	 */
	private SocketHandle connection;
	private OutputStream outputStream;
	private InputStream inputStream;
	/**
	 * Guards connection, the streams and activated against close() and setKeepAlive from other
	 * threads.
	 */
	private Object lock;
	/**
	 * Set by parseHeaders when x-line-http contains "HC", and cleared as soon as one request has
	 * used it.
	 */
	private boolean headerCacheEnabled;
	private String connectionId;
	/**
	 * Sent instead of the caller's headers on a header-cached reuse; only "x-ls" is put into it
	 * here.
	 */
	private Hashtable cachedHeaders;
	/**
	 * Starts true; setKeepAlive(false) makes every later request step throw IOException.
	 */
	private boolean activated;

	KeepAliveHttpClient(KeepAliveConnectionFactory factory,
			ConnectionHandle connection, String name) {
		this.connector = connection;
		serviceName = name;
		// Two minutes to send and 130 seconds to receive.
		sendTimeoutMillis = 120000;
		receiveTimeoutMillis = 130000;
		this.connection = null;
		outputStream = null;
		inputStream = null;
		lock = new Object();
		cachedHeaders = new Hashtable();
		activated = true;
	}

	private void resetHeaderCache() {
		headerCacheEnabled = false;
		connectionId = null;
	}

	/**
	 * headerCacheEnabled is recomputed for each response, but connectionId keeps its old value
	 * when x-ls is absent; for "x-line-http: hc,LP" the flag becomes true, since matching ignores
	 * case.
	 */
	private void parseHeaders(Hashtable hashtable) {
		headerCacheEnabled = false;
		String s = (String) hashtable.get("x-line-http");
		if (s != null) {
			String flags[] = CommonUtils.split(s, ",");
			if (flags != null) {
				for (int j = 0; j < flags.length; j++) {
					String flag = flags[j];
					if (flag.equalsIgnoreCase("HC"))
						headerCacheEnabled = true;
					if (flag.equalsIgnoreCase("LP"))
						;
				}

			}
		}
		s = (String) hashtable.get("x-ls");
		if (s != null)
			connectionId = s;
	}

	private HttpResponse establishNewConnection(boolean flag,
			String method, String url,
			Hashtable hashtable, byte[] body,
			ProgressListener2 listener) throws IOException {
		// Closing first releases any old socket, and lowers its count, before a new one is opened.
		resetHeaderCache();
		close();

		// Opened outside the lock so that a slow connect does not block close or setKeepAlive.
		SocketHandle socketHandle = this.connector.open();
		synchronized (lock) {
			// If the client was deactivated during the connect, the socket is stored only so that
			// close() can shut it and lower the socket count.
			if (!activated) {
				connection = socketHandle;
				close();
				throw new IOException("this client is not activated now : establishNewConnection");
			}
			connection = socketHandle;
			outputStream = connection.socket.openOutputStream();
			inputStream = connection.socket.openInputStream();
		}

		Logger.logTagged("network", new StringBuffer().append("Connected to ").append(socketHandle.endpoint).toString());
		String buildUrl = ChatUtil.buildUrl(connection.endpoint, url);

		writeRequest(method, buildUrl, hashtable, body);

		HttpResponse readResponse = recvResponse(buildUrl, listener);

		return readResponse;
	}

	private HttpResponse reuseConnection(boolean flag,
			String method, String url,
			Hashtable hashtable, byte[] body,
			ProgressListener2 listener) throws IOException {
		
		String buildUrl = ChatUtil.buildUrl(connection.endpoint, url);
		HttpResponse response;
		try {
			// With the cache on, the cached table plus the connection id replace the caller's
			// headers, and the cache is reset so it serves only one request; a missing id fails
			// into the reconnect below.
			if (headerCacheEnabled) {
				if (headerCacheEnabled && connectionId != null) {
					cachedHeaders.put("x-ls", connectionId);
					resetHeaderCache();
					writeRequest(method, buildUrl, cachedHeaders, body);
				} else {
					throw new IOException("not found header cache data");
				}
			} else {
				writeRequest(method, buildUrl, hashtable, body);
			}
			response = recvResponse(buildUrl, listener);
		} catch (IOException e) {
			Logger.logTagged("network", (new StringBuffer()).append("Cannot use old connection, Connect again (").append(e.toString()).append(")").toString());
			response = establishNewConnection(flag, method, url, hashtable, body, listener);
		}
		
		return response;
	}

	public final synchronized HttpResponse request(boolean flag,
			String method, String url, Hashtable hashtable,
			byte[] body, ProgressListener2 listener) throws IOException {
		// When this setting is false, no request is attempted.
		boolean devicePresent = AppSettings.networkLogAllowed;
		if (!devicePresent) {
			throw new IOException("no network accessibility.");
		}
		int i = 0;
		HttpResponse response = null;

		while (true) {
			synchronized (lock) {
				if (!activated) {
					throw new IOException("this client is not activated now.");
				}
			}
		
			try {
				
				if (connection == null) {
					response = establishNewConnection(flag, method, url, hashtable, body, listener);
				} else {
					response = reuseConnection(flag, method, url, hashtable, body, listener);
				}
				
			} catch (IOException e) {
				// A failed attempt closes the socket and drops the header cache, so the next call
				// starts clean.
				synchronized (lock) {
					close();
				}
				resetHeaderCache();
				throw e;
			}
	
			// retry once on 403/500 with a fresh connection
			if (i != 0 || response.code != 403 && response.code != 500) {
				break;
			}
	
			Logger.logTagged("network", (new StringBuffer()).append(response.code)
					.append(" error detected, retry only one more").toString());
	
			// Closing sets connection to null, so the next pass opens a new socket; a 500 followed
			// by a 200 returns the 200, and a second 500 is returned as it is.
			synchronized (lock) {
				close();
				i++;
			}
		}
	
		// Only the final response's headers decide the cache state for the next request.
		if (response != null) {
			parseHeaders(response.headers);
			Logger.logTagged("network", (new StringBuffer())
					.append("Parsed response headers : headerCacheEnable=")
					.append(headerCacheEnabled).append(", connectionId=")
					.append(connectionId).toString());
		}
		
		return response;
	}

	private void writeRequest(String method, String url, Hashtable hashtable,
			byte[] body) throws IOException {

		synchronized (lock) {
			if (!activated) {
				throw new IOException("this client is not activated now : writeRequest");
			}
		}

		// A new Timer is made per write; cancelling it in finally stops the task once the write
		// returns or fails.
		Timer timer = new Timer();
		try {
			
			// If the write outlasts sendTimeoutMillis, the task closes this client's streams and
			// socket from the timer thread.
			SendTimeoutTask timeoutTask = new SendTimeoutTask(this, url);
			
			timer.schedule(timeoutTask, sendTimeoutMillis);
			
			String hostPort = null;

			// Read under the lock because close may clear connection from another thread.
			synchronized (lock) {
				if (connection == null) {
					throw new IOException("this connection object is null : writeRequest");
				} else {
					hostPort = connection.endpoint.host + ":"
							+ connection.endpoint.port;
				}
			}

			ChatUtil.writeHttpRequest(outputStream, method, url, serviceName,
					hostPort, hashtable, body, true);
		} finally {
			timer.cancel();
		}

	}

	private HttpResponse recvResponse(String url, ProgressListener2 listener) throws IOException {

		synchronized (lock) {
			if (!activated) {
				throw new IOException("this client is not activated now : recvResponse");
			}
		}

		HttpResponse response = null;
		Timer timer = new Timer();

		try {
			
			Logger.logTagged("network", new StringBuffer()
					.append("Waiting for response : ").append(url).toString());
			
			RecvTimeoutTask timeoutTask = new RecvTimeoutTask(this, url);
			// If reading outlasts receiveTimeoutMillis, RecvTimeoutTask closes the client from the
			// timer thread.
			timer.schedule(timeoutTask, receiveTimeoutMillis);
			
			response = ChatUtil.readResponse(inputStream, listener);
			
			// Reports completion with the full body size as both values; nothing is reported for a
			// response without a body.
			if (response != null && response.body != null) {
				int size = response.body.length;
				if (listener != null)
					listener.onProgress(size, size);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Logger.logTagged("network", "Error NumberFormatException parse response");
			// A malformed number in the response becomes an IOException, so request closes the
			// socket and resets the cache as it does for any I/O failure.
			throw new IOException("Response data is not vaild : NumberFormatException occurred.");
		} finally {
			timer.cancel();
			// Logged even on failure, when response is still null.
			Logger.logTagged("network", (new StringBuffer())
					.append("Received response from ").append(url).append(" (")
					.append(response).append(")").toString());
		}
		return response;
	}

	/**
	 * Each stream and the socket are closed separately, so one failure does not stop the rest; the
	 * fields are then nulled so the next request reconnects.
	 */
	public final void close() {
		synchronized (lock) {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (connection != null && connection.socket != null) {
					Logger.logTagged("network", "Closed http request session");
					connection.socket.close();
					// Matches the increment in SocketConnectionOpener.open, made under the same
					// class lock.
					synchronized (KeepAliveConnectionFactory.class) {
						KeepAliveConnectionFactory.setSocketCount(KeepAliveConnectionFactory.getSocketCount() - 1);
						Logger.logTagged("network", "##################### KeepAliveHttpClient::## Close ## Socket Count : " + KeepAliveConnectionFactory.getSocketCount());
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			inputStream = null;
			outputStream = null;
			connection = null;
		}
	}

	/**
	 * Closes nothing by itself; it only makes later steps throw.
	 */
	public final void setKeepAlive(boolean activated) {
		synchronized (lock) {
			this.activated = activated;
		}
	}
}
