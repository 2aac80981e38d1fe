/*
 * Timer task that ends SMS code listening and hides the blocking send screen when the wait
 * expires.
 */
package unnamed;

import java.util.TimerTask;

final class ExpiryTask extends TimerTask {
    private final BlockingSendJobScreen request;

    ExpiryTask(VerificationScreen screen, BlockingSendJobScreen sendJobScreen) {
        this.request = sendJobScreen;
    }

    public final void run() {
        SmsVerificationReceiver.stopReceiving();
        request.onHideScreen();
    }
}
