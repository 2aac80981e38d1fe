/*
 * Reacts to new-message notifications for SmsVerificationCodeManager. For each
 * MessageNotifyResponse it fetches the full message by id through ServiceFactory and extracts a 4
 * to 6 digit code from the body. It then notifies the manager's listeners and stores the code on
 * the manager.
 */
package unnamed;

import java.io.IOException;

final class MessageNotifyListener implements ResponseCallback {
    private SmsVerificationCodeManager owner;

    MessageNotifyListener(SmsVerificationCodeManager owner) {
        this.owner = owner;
    }

    /**
     * Returns false only when the entity lookup gives null or a code was delivered.
     * Non-notification input, a body with no code and an IOException all return true.
     */
    public final boolean handle(KeyParams keyParams) {
        if (keyParams instanceof MessageNotifyResponse) {
            final MessageNotifyResponse response =
                    (MessageNotifyResponse) keyParams;
            try {
                ServiceFactory serviceFactory =
                        ServiceFactory.getInstance();
                GetMessageEntityResponse getMessageEntityResponse =
                        serviceFactory.getMessageEntity(response
                                .getMessageId());
                if (getMessageEntityResponse == null) {
                    return false;
                }
                final String message = getMessageEntityResponse
                        .getBodyText();
                final String verificationCode = SmsVerificationCodeManager
                        .extractVerificationCode(
                                message, 4, 6);
                if (verificationCode == null
                        || verificationCode.length() <= 0) {
                    return true;
                }
                // Listeners hear the code before it is stored, so getVerificationCode may still
                // return the previous value inside onCodeReceived.
                SmsVerificationCodeManager.notifyListenersOf(this.owner,
                        verificationCode);
                // Holding the manager's lock matches getVerificationCode, which is synchronized on
                // the same object.
                synchronized (this.owner) {
                    SmsVerificationCodeManager
                            .storeVerificationCode(this.owner, verificationCode);
                }
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }
}
