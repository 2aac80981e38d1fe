/*
 * Subscription whose close does nothing, used by SmsVerificationCodeManager when it opens no real
 * connection.
 */
package unnamed;

final class NullConnection implements Subscription {
    NullConnection(SmsVerificationCodeManager smsVerificationCodeManager) {
    }

    public final void close() {
    }
}
