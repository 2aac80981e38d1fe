package unnamed;

import java.io.IOException;
import java.util.Timer;

public final class HttpStrategyCheckThread extends ConnectionChecker {

	// Variable Declaration ======================================================================

	private static long timeoutMillis = 20000;

	// Constructors ==============================================================================

	public HttpStrategyCheckThread() {
		super("HttpCheckThread");
	}

	// Methods ===================================================================================

	@Override
	protected final Throwable performCheck(final ConnectData session) {
		Logger.errorTagged("HTTP_STRATEGY", "CHECK START : " + session);
		Throwable error = null;
		boolean checked = false;
		// TimeoutTask runs on this timer's own thread, or directly in finally when the check fails;
		// the timer is cancelled in finally on every path, so no task is left pending once the
		// check returns.
		final Timer timer = new Timer();
		TimeoutTask timeoutTask = null;
		try {
			final AsyncSocket client = new AsyncSocket(false);
			timeoutTask = new TimeoutTask(this, client);
			client.connect(session);

			// Close the socket if no answer arrives in time
			timer.schedule(timeoutTask, HttpStrategyCheckThread.timeoutMillis);

			// Send request
			final ConnectionStream stream = client.getStream();
			stream.send(new SimplePacket(new BinaryBuffer(CommonUtils.replaceAll(
					"GET /204 HTTP/1.1\r\nHost: %s\r\n\r\n", "%s", session.getConnInfo().getHost()).getBytes())));

			// Listen from connection
			final Response response = CommonUtils.readResponse(stream, null);
			Logger.errorTagged("HTTP_STRATEGY", "RESPOSE : " + response);
			// Only a 204 status counts as success; any other code becomes an IOException so it
			// takes the same failure path.
			if (response.getStatusCode() != 204)
				throw new IOException("HTTP_STRATEGY response error");
			// The socket is attached only after a 204 answer.
			session.getConnection().attach(client);
			checked = true;
		} catch (final IOException ex) {
			ex.printStackTrace();
			error = ex;
		} finally {
			timer.cancel();
			// checked stays false on any exception, so every failure is logged and prioritizes
			// this session.
			if (!checked) {
				if (timeoutTask != null)
					timeoutTask.run();
				Logger.errorTagged("HTTP_STRATEGY", "CHECK FAILED : " + session);
				ConnectManager.getInstance().prioritize(session);
			}
			Logger.errorTagged("HTTP_STRATEGY", "CHECK END : " + session);
		}
		return error;
	}
}
