/*
 * Timer task that closes the whole client when a request has not been written in time, and then
 * logs the request label.
 */
package unnamed;

import java.util.TimerTask;

final class SendTimeoutTask extends TimerTask {
	private final String requestLabel;
	private KeepAliveHttpClient client;

	SendTimeoutTask(KeepAliveHttpClient client,
			String requestLabel) {
		this.client = client;
		this.requestLabel = requestLabel;
	}

	public final void run() {
		client.close();
		Logger.logTagged("network", "SEND_TIMEOUT occurred : " + requestLabel);
	}
}
