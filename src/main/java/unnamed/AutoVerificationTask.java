/*
 * Waits 1.5 seconds, then gives the listener the fixed code "1234", but only while an SMS
 * subscription exists and the server environment is BETA. An interrupt during the wait just prints
 * its trace.
 */
package unnamed;

import jp.quatenex.line.s40.ServerConfig;

final class AutoVerificationTask implements Runnable {
	private final VerificationCodeListener callback;

	AutoVerificationTask(VerificationCodeListener callback) {
		this.callback = callback;
	}

	public final void run() {
		try {
			Thread.sleep(1500L);
			if (SmsVerificationReceiver.getSubscription() == null
					|| ServerConfig.serverEnv != ServerEnvironment.BETA) {
				return;
			}
			this.callback.onCodeReceived("1234");
		} catch (InterruptedException ex) {
			InterruptedException e = ex;
			e.printStackTrace();
		}
	}
}
