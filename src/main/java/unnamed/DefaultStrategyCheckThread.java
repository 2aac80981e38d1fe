/*
 * Checks a session by opening an AsyncSocket to it and attaching that socket to the session's
 * connection. performCheck returns the caught IOException on failure or null on success, and logs
 * start and end on either path.
 */
package unnamed;

import java.io.IOException;

public final class DefaultStrategyCheckThread extends ConnectionChecker {

	// Constructors ==============================================================================
	public DefaultStrategyCheckThread() {
		super("DefaultCheckThread");
	}

	// Methods ===================================================================================

	@Override
	protected final Throwable performCheck(final ConnectData session) {
		Logger.errorTagged("DEFAULT_STRATEGY", "CHECK START : "+session);
		try {
			// Keeps the handler valid: connect declares none, but opening the socket throws it.
			if (false) {
				throw new IOException();
			}
			final AsyncSocket client = new AsyncSocket(false);
			client.connect(session);
			// Reached only when connect returned normally, so a failed check leaves the session's
			// connection untouched.
			session.getConnection().attach(client);
		} catch (final IOException e) {
			return e;
		} finally {
			Logger.errorTagged("DEFAULT_STRATEGY", "CHECK END : "+session);
		}
		return null;
	}

}
