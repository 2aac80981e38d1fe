package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Channel of a SyncTransport for one server type. Each request is one exchange over a MIDP
 * HttpConnection to the endpoint that ConnectionInfoManager gives for the type and the current
 * network type, so the host and port settings decide where it goes.
 */
public class BasicConnection extends SocketClient {

	public BasicConnection(ServiceType type) {
		super(type);
	}

	protected void onAttach(SocketConnection2 newConnection) {
	}

	/**
	 * Headers this channel adds to each request; none here.
	 */
	protected void addHeaders(Request request, NetworkType netType) {
	}

	/**
	 * WIFI when the network monitor reports WLAN, otherwise DIRECT, as for sockets.
	 */
	static NetworkType currentNetworkType() {
		return AppConfig2.getNetworkStatusManager().isConnected() ? NetworkType.WIFI : NetworkType.DIRECT;
	}

	/**
	 * scheme://host:port of the endpoint; https when the endpoint is the TLS one.
	 */
	public final String getBaseUrl(NetworkType netType) {
		ConnectData data = new ConnectData(this);
		data.setConnType(netType);
		CheckConnection info = data.resolveInfo(true);
		return new StringBuffer(info.isConnected() ? "https://" : "http://").append(info.getHost()).append(":").append(info.getPort()).toString();
	}

	/**
	 * Failing to reach the server raises ConnectFailedException; once a status line is read, the
	 * response becomes the request's response and is returned whatever its code.
	 */
	public final Response execute(Request request) throws IOException {
		NetworkType netType = currentNetworkType();
		addHeaders(request, netType);
		String url = getBaseUrl(netType) + request.getUri();
		HttpConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			int code;
			try {
				conn = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
				conn.setRequestMethod(request.getMethod());
				Hashtable headers = request.getHeaders();
				Enumeration keys = headers.keys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					conn.setRequestProperty(key, (String) headers.get(key));
				}
				byte[] body = request.getBodyBytes();
				if (HttpConnection.POST.equals(request.getMethod())) {
					conn.setRequestProperty("Content-Length", String.valueOf(body.length));
					out = conn.openOutputStream();
					out.write(body);
					out.flush();
					request.notifyUploadProgress(body.length, body.length);
				}
				request.markStarted();
				code = conn.getResponseCode();
			} catch (IOException e) {
				throw new ConnectFailedException(e);
			}
			Response response = request.createResponse();
			response.setStatusCode(code);
			for (int i = 0; conn.getHeaderFieldKey(i) != null; i++) {
				response.setHeader(conn.getHeaderFieldKey(i).toLowerCase(), conn.getHeaderField(i));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (code != HttpConnection.HTTP_NO_CONTENT) {
				try {
					in = conn.openInputStream();
				} catch (IOException e) {
					// an error status may come without a readable body; the caller judges the code
					if (code < 400) {
						throw e;
					}
				}
			}
			if (in != null) {
				byte[] chunk = new byte[4096];
				int n;
				while ((n = in.read(chunk)) != -1) {
					body.write(chunk, 0, n);
					request.writeToStream(chunk, n);
				}
				request.writeToStream(null, 0);
			}
			response.setBody(body.toByteArray());
			response.markReceived();
			request.setCompleted(true);
			return response;
		} finally {
			CommonUtils.closeQuietly(out);
			CommonUtils.closeQuietly(in);
			if (conn != null) {
				try {
					conn.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
