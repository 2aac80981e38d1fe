/*
 * Timer task that closes the whole client when a response has not arrived in time, and then logs
 * the request label.
 */
package unnamed;

import java.util.TimerTask;

final class RecvTimeoutTask extends TimerTask {
	private final String requestLabel;
	private KeepAliveHttpClient client;

	RecvTimeoutTask(KeepAliveHttpClient client,
			String requestLabel) {
		this.client = client;
		this.requestLabel = requestLabel;
	}

	public final void run() {
		client.close();
		Logger.logTagged("network", "RECV_TIMEOUT occurred : " + requestLabel);
	}
}
