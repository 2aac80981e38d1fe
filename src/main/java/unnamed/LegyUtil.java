package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

/**
 * Request helpers of the SPDY path.
 */
final class LegyUtil {

	private LegyUtil() {
	}

	/**
	 * The long poll (/P4, /P5) is the push request; it waits as long as the server keeps promises.
	 */
	static boolean isPushRequest(Request request) {
		String uri = request.getUri();
		return uri != null && uri.length() > 2 && uri.charAt(1) == 'P' && Character.isDigit(uri.charAt(2));
	}

	/**
	 * Adds the headers the request does not have yet; a null table adds nothing.
	 */
	static void addRequestHeaders(Request request, Hashtable headers) {
		if (headers == null) {
			return;
		}
		Enumeration keys = headers.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (!request.hasHeader(key)) {
				request.setHeader(key, (String) headers.get(key));
			}
		}
	}

	/**
	 * True for the service paths (/S4, /P5, ...), whose second character is a letter.
	 */
	static boolean isAlphaSecondChar(Request request) {
		String uri = request.getUri();
		return uri != null && uri.length() > 1 && !Character.isDigit(uri.charAt(1));
	}

	static byte[] generateRandomBytes() {
		byte[] bytes = new byte[16];
		new Random().nextBytes(bytes);
		return bytes;
	}

	/**
	 * Proxy mode has no cipher here: nothing turns it on, and a request that reaches this fails.
	 */
	static void encryptRequest(Request request, byte[] key, boolean firstStream, boolean withHeaders) {
		throw new IllegalStateException("SPDY proxy mode is not available");
	}

	/**
	 * SYN_STREAM carries the HTTP version beside method and url.
	 */
	static void copyClientHeaders(Request request) {
		if (!request.hasHeader("version")) {
			request.setHeader("version", "HTTP/1.1");
		}
	}
}
