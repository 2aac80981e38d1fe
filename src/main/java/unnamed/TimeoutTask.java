/*
 * Timer task that logs a tagged timeout message and closes the AsyncSocket given at construction.
 * The HTTP check schedules it on a Timer and also calls run directly when its check fails.
 */
package unnamed;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

	// Variable Declaration ======================================================================

	private final AsyncSocket session;

	// Constructors ==============================================================================

	TimeoutTask(final HttpStrategyCheckThread httpStrategyCheckThread, final AsyncSocket client) {
		session = client;
	}

	// Methods ===================================================================================

	@Override
	public final void run() {
		Logger.errorTagged("HTTP_STRATEGY", "TIMEOUT");
		session.close(true);
	}
}
