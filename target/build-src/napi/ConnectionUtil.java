package napi;

import com.nokia.mid.s40.io.LocalMessageProtocolConnection;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

public final class ConnectionUtil {
	static {
		char[] escapeChars = new char[]{38, 34, 39, 62, 60};
		String[] entityRefs = new String[]{"&amp;", "&quot;", "&apos;", "&gt;", "&lt;"};
	}

	public static synchronized LocalMessageProtocolConnection openConnection(String uri) throws IOException {
		// Mode 3 is READ_WRITE, and the last argument asks for timeout exceptions.
		return (LocalMessageProtocolConnection) Connector.open(uri, 3, true);
	}

	/**
	 * Null is a no-op and close failures are swallowed, so this can be called from cleanup paths.
	 */
	public static synchronized void closeConnection(LocalMessageProtocolConnection connection) {
		if (connection != null) {
			try {
				connection.close();
			} catch (Exception ignored) {
			}
		}

	}
}
