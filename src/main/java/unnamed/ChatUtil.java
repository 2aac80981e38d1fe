package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * HTTP over a socket's own streams, for KeepAliveHttpClient: the URL of a request, writing the
 * request and reading the response.
 */
final class ChatUtil {

	/**
	 * The URL of path on the endpoint, e.g. "http://host:80/S3".
	 */
	static String buildUrl(ConnectionEndpoint endpoint, String path) {
		return new StringBuffer(endpoint.secure ? "https" : "http").append("://").append(endpoint.host).append(":")
				.append(endpoint.port).append(path).toString();
	}

	/**
	 * Writes the request line with url's path, Host, the headers, Content-Length and the body.
	 */
	static void writeHttpRequest(OutputStream out, String method, String url, String httpVersion, String hostPort,
			Hashtable headers, byte[] body, boolean keepAlive) throws IOException {
		StringBuffer head = new StringBuffer(method).append(" ").append(CommonUtils.extractPath(url)).append(" HTTP/")
				.append(httpVersion).append("\r\n");
		head.append("Host: ").append(hostPort).append("\r\n");
		Enumeration keys = headers.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			head.append(key).append(": ").append(headers.get(key)).append("\r\n");
		}
		head.append("Content-Length: ").append(body.length).append("\r\n");
		head.append("Connection: ").append(keepAlive ? "Keep-Alive" : "close").append("\r\n\r\n");
		out.write(head.toString().getBytes("UTF-8"));
		out.write(body);
		out.flush();
	}

	/**
	 * Reads the status line, the headers (names in lower case) and a body of content-length bytes,
	 * or up to the end of the stream without one. A malformed number throws NumberFormatException.
	 */
	static HttpResponse readResponse(InputStream in, ProgressListener2 listener) throws IOException {
		String line = readLine(in);
		int first = line.indexOf(' ');
		int second = line.indexOf(' ', first + 1);
		if (first == -1) {
			throw new IOException("Cannot parse HTTP response: " + line);
		}
		int code = Integer.parseInt(second == -1 ? line.substring(first + 1) : line.substring(first + 1, second));
		Hashtable headers = new Hashtable();
		while ((line = readLine(in)).length() > 0) {
			int colon = line.indexOf(':');
			if (colon != -1) {
				headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
			}
		}
		String length = (String) headers.get("content-length");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		if (length != null) {
			int total = Integer.parseInt(length);
			int got = 0;
			while (got < total) {
				int n = in.read(chunk, 0, Math.min(chunk.length, total - got));
				if (n == -1) {
					throw new IOException("Connection closed after " + got + " of " + total + " bytes");
				}
				body.write(chunk, 0, n);
				got += n;
				if (listener != null) {
					listener.onProgress(total, got);
				}
			}
		} else if (code != 204 && code != 304 && code >= 200) {
			int n;
			while ((n = in.read(chunk)) != -1) {
				body.write(chunk, 0, n);
			}
		}
		return new HttpResponse(code, headers, body.toByteArray());
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != '\n') {
			if (b == -1) {
				throw new IOException("Connection closed in the HTTP response head");
			}
			line.write(b);
		}
		return new String(line.toByteArray(), "UTF-8").trim();
	}
}
