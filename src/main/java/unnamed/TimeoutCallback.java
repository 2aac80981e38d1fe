/*
 * Receives the value delivered while SMS listening runs, shows it in the screen's phone field
 * (masked as four asterisks in beta), marks the code as arrived, hides the blocking screen and
 * submits the value as command 1.
 */
package unnamed;

import jp.quatenex.line.s40.ServerConfig;

final class TimeoutCallback implements CodeCallback {

    private VerificationScreen screen;
    private final BlockingSendJobScreen request;

    TimeoutCallback(VerificationScreen screen, BlockingSendJobScreen sendJobScreen) {
        this.screen = screen;
        this.request = sendJobScreen;
    }

    public final void onPhoneResult(String phoneNumber) {
        if (ServerConfig.betaEnabled) {
            VerificationScreen.getPhoneField(screen).setText("****");
        } else {
            VerificationScreen.getPhoneField(screen).setText(phoneNumber);
        }
        VerificationScreen.setTimedOut(screen, true);
        request.onHideScreen();
        screen.sendCommandWithArg(1, phoneNumber);
    }
}
