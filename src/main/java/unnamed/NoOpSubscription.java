/*
 * Handle whose cancel does nothing. SmsVerificationReceiver stores it when it opens no SMS
 * subscription.
 */
package unnamed;

final class NoOpSubscription implements MessagingHandle {
	public final void cancel() {
	}
}
