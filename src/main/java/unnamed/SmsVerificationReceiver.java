/*
 * Waits for an SMS verification code and reports it to a VerificationCodeListener. startReceiving
 * cancels any earlier subscription first. It then subscribes SmsMessageListener to incoming
 * messages, or, in the TEST environment or restricted mode, stores a NoOpSubscription and
 * schedules AutoVerificationTask. AutoVerificationTask reads the shared subscription field before
 * reporting. receiverThread is set, under the class object's lock, only while startReceiving runs.
 */
package unnamed;

import java.io.IOException;

import jp.quatenex.line.s40.BackgroundTasks;
import jp.quatenex.line.s40.ServerConfig;

public class SmsVerificationReceiver {
	private static Thread receiverThread;
	private static MessagingHandle subscription;
	private static Class resourceClass;

	static {
		receiverThread = null;
		SmsVerificationReceiver.subscription = null;
	}

	// Returns the first run of 4 to 6 digits in the message body, or "".
	public static String extractCode(String body, int minLength, int maxLength) {
		int codeStart = -1;
		int codeEnd = -1;
		int digitCount = 0;
		// A null body throws NullPointerException here.
		for (int i = 0; i < body.length(); ++i) {
			char ch;
			if ((ch = body.charAt(i)) >= '0' && ch <= '9') {
				if (codeStart < 0) {
					codeStart = i;
				}
				++digitCount;
			} else {
				// A run counts only when a non-digit or the end of the body closes it, and shorter
				// or longer runs reset the scan. Example: "ID 1234567, code 4821." skips the seven
				// digits and returns "4821".
				if (codeStart >= 0 && digitCount >= 4 && digitCount <= 6) {
					codeEnd = i;
					break;
				}
				digitCount = 0;
				codeStart = -1;
			}
		}
		// Covers a run that reaches the end of the body, so "code 123456" returns "123456".
		if (codeStart >= 0 && codeEnd < 0 && digitCount >= 4
				&& digitCount <= 6) {
			codeEnd = body.length();
		}
		if (codeStart >= 0 && codeEnd >= 0) {
			return body.substring(codeStart, codeEnd);
		}
		return "";
	}

	public static void startReceiving(VerificationCodeListener callback) {
		try {
			if (false) {
				throw new IOException();
			}
			// Runs before receiverThread is set to this thread, so any interrupt it sends can only
			// reach a startReceiving running on another thread.
			SmsVerificationReceiver.stopReceiving();
			Class clazz;
			if ((clazz = SmsVerificationReceiver.resourceClass) == null) {
				try {
					clazz = Class.forName("unnamed.SmsVerificationReceiver");
				} catch (ClassNotFoundException ex) {
					ClassNotFoundException e = ex;
					throw new NoClassDefFoundError(e.getMessage());
				}
				SmsVerificationReceiver.resourceClass = clazz;
			}
			// Locking on the class object pairs with stopReceiving, which interrupts this thread
			// if it cancels while the subscribe step is under way.
			synchronized (clazz) {
				SmsVerificationReceiver.receiverThread = Thread
						.currentThread();
			}
			if (ServerConfig.serverEnv == ServerEnvironment.TEST
					|| AppConfig.isRestricted()) {
				SmsVerificationReceiver.subscription = new NoOpSubscription();
				BackgroundTasks.scheduleTask("SMSVerificationCodeReceiver",
						new AutoVerificationTask(callback));
				return;
			}
			SmsVerificationReceiver.subscription = ServiceApiFactory
					.getInstance().subscribe(new SmsMessageListener(callback));
		} catch (IOException ex2) {
			IOException e2 = ex2;
			e2.printStackTrace();
		} finally {
			// Cleared on every exit, so receiverThread is non-null only while this call is
			// running.
			SmsVerificationReceiver.receiverThread = null;
		}
	}

	public static void stopReceiving() {
		if (SmsVerificationReceiver.subscription != null) {
			SmsVerificationReceiver.subscription.cancel();
			Class clazz;
			if ((clazz = SmsVerificationReceiver.resourceClass) == null) {
				try {
					clazz = Class.forName("unnamed.SmsVerificationReceiver");
				} catch (ClassNotFoundException ex) {
					ClassNotFoundException e = ex;
					throw new NoClassDefFoundError(e.getMessage());
				}
				SmsVerificationReceiver.resourceClass = clazz;
			}
			synchronized (clazz) {
				if (SmsVerificationReceiver.receiverThread != null) {
					SmsVerificationReceiver.receiverThread.interrupt();
				}
			}
			SmsVerificationReceiver.subscription = null;
		}
	}

	/**
	 * Package access for AutoVerificationTask. The value is null before any start and after
	 * stopReceiving.
	 */
	static MessagingHandle getSubscription() {
		return SmsVerificationReceiver.subscription;
	}
}
