/*
 * Timer task that, while background sync is on, samples the current network status and logs when
 * it differs from the sample last kept on the queue. Any exception is swallowed, because a
 * TimerTask that throws cancels its whole Timer.
 */
package unnamed;

import java.util.TimerTask;

import jp.quatenex.line.s40.AppSettings;

final class NetworkCheckTask extends TimerTask {

	private ReservedSendQueue owner;
	NetworkCheckTask(ReservedSendQueue instance) {
		owner = instance;
	}

	public final void run() {
		try {
			if (!AppSettings.useBackgroundSync) {
				return;
			}
			NetworkStatusChecker.getInstance();
			NetworkStatus currentNetworkStatus = NetworkStatusChecker.createStatus(false);

			if (ReservedSendQueue.getNetworkInfo(owner) != null) {
				if (!ReservedSendQueue.getNetworkInfo(owner).sameAs(currentNetworkStatus)) {
					Logger.logTagged(
							"ReservedSendQueue",
							new StringBuffer(">> networkCheckTimer : NETWORK CHANGED!!! ").append(ReservedSendQueue.getNetworkInfo(owner)).append(" => ").append(
									currentNetworkStatus).toString());
				}
			}

			// Stored on every run, changed or not, so the next run compares against this sample.
			ReservedSendQueue.setNetworkInfo(owner, currentNetworkStatus);
		} catch (Exception e) {

		}

	}
}
