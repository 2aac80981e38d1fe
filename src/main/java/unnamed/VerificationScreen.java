/*
 * Drives the SMS phone-verification step of registration. The first show sends command 0, which
 * opens a blocking send screen, starts SMS listening with a callback and schedules a one-minute
 * expiry; a received or typed code then goes out as request type 0 through RequestDispatcher.
 * invoke holds the server call for each request type, while onComplete and the error hooks react
 * by type. Success moves to the e-mail registration screen, a same-device result registers the
 * device and opens the start screen, and a resend tapped within five minutes of the last one exits
 * the app.
 */
package unnamed;

import java.util.Timer;

import jp.quatenex.line.s40.AppController;
import jp.quatenex.line.s40.ImeiReader;
import jp.quatenex.line.s40.ServerConfig;

public final class VerificationScreen extends BaseScreen
    implements EventListener, IntEventListener, ContextHandler, ResponseListener {

    /**
     * Receives the payload of the type 1 context in handle.
     */
    private ErrorContext listener;
    /**
     * Start result whose key is used for resend requests and for every verification request.
     */
    private StartVerificationResult account;
    private BaseTextField phoneField;
    private DisableImageButton confirmButton;
    private ImageButton requestCodeButton;
    private ImageButton supportButton;
    /**
     * Number shown in the resend confirmation text.
     */
    private String phoneNumber;

    // Set once the verification code has arrived, so the timeout no longer reports a failure.
    private boolean timedOut = false;
    /**
     * Timer from the latest startVerification; handle type 0 clears this reference.
     */
    private Timer timeoutTimer = null;

    public VerificationScreen(String phoneNumber, StartVerificationResult account, ErrorContext listener) {
        super(StringUtils.getString(105), 1);
        this.account = account;
        this.phoneNumber = phoneNumber;
        this.listener = listener;
        setCommandBarVisible(false);

        EmptyView titleLabel = new EmptyView(StringUtils.getString(108));
        phoneField = new BaseTextField("", 3, 10, this);
        phoneField.setFixedWidth(31);
        phoneField.setLabelText(StringUtils.getString(187));
        WidgetPainter.setMargin(phoneField, 0, 4);
        WidgetPainter.setBounds(phoneField, 2, 0, 5, 5);

        confirmButton = new DisableImageButton(StringUtils.getString(110));
        confirmButton.setEventListener(this);
        WidgetPainter.setBounds(confirmButton, 15, 0, 5, 5);

        EmptyView infoLabel = new EmptyView(StringUtils.getString(111));
        WidgetPainter.setInsets(infoLabel, 0, 0, 0, 0);
        WidgetPainter.setBounds(infoLabel, 10, 0, 5, 5);

        requestCodeButton = new ImageButton(StringUtils.getString(109));
        requestCodeButton.setEventListener(this);
        WidgetPainter.setBounds(requestCodeButton, 12, 0, 5, 5);

        supportButton = new ImageButton(StringUtils.getString(99));
        supportButton.setEventListener(this);
        WidgetPainter.setBounds(supportButton, 10, 0, 5, 5);
        addScreenItem(new Spacer(2));
        addScreenItem(titleLabel);
        addScreenItem((Widget) phoneField);
        addScreenItem((Widget) confirmButton);
        addScreenItem(infoLabel);
        addScreenItem((Widget) requestCodeButton);
        addScreenItem((Widget) supportButton);
        // Sets the initial disabled state, as the field starts empty.
        updateConfirmButton();
        setClosing(false);
    }

    public final String describe() {
        return "VerificationStepScreen";
    }

    /**
     * Confirm is enabled only while the field holds at least one character.
     */
    private void updateConfirmButton() {
        confirmButton.setEnabled(phoneField.getText().length() > 0);
    }

    private void startVerification() {
        // Skips the whole wait only when runtimeFlag is on, the server is not production and
        // AppConfig.isRestricted is false.
        if (AppConfig.runtimeFlag
            && ServerConfig.serverEnv != ServerEnvironment.PRODUCTION
            && !AppConfig.isRestricted()) {
            return;
        }
        // Resets the arrival flag so the new wait can report an expiry.
        timedOut = false;
        ErrorContext errorContext = new ErrorContext(0, this);
        // The blocking screen's context has type 0 and this screen as handler, matching the
        // wait-end branch of handle.
        BlockingSendJobScreen sendAckToServer = BlockingSendJobScreen.open(StringUtils.getString(26), errorContext);
        sendAckToServer.setMessage(StringUtils.getString(210));
        SmsVerificationReceiver.startReceiving(new TimeoutCallback(this, sendAckToServer));
        final long ONE_MINUTE_IN_MSEC = 60000L;

        // Each attempt gets a fresh Timer; after 60000 ms the expiry task stops listening and
        // hides the blocking screen.
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new ExpiryTask(this, sendAckToServer), ONE_MINUTE_IN_MSEC);
    }

    /**
     * Starts verification through command 0 only when showing is true.
     */
    public final void onFirstShow(boolean showing) {
        if (showing) {
            sendCommand(0);
        }
    }

    /**
     * Builds a type 0 request from the start result's key, the given code and the device IMEI, and
     * dispatches it with this screen as listener.
     */
    private void sendVerificationStep(StartVerificationResult verificationResult, String code) {
        Logger.log(">>> Verification doNextStep " + code);
        String key = verificationResult.getKey();
        String imei = ImeiReader.readImei();
        ErrorContext httpRequest = new ErrorContext(0);
        httpRequest.setPayload(verificationResult);
        httpRequest.setKey(key);
        httpRequest.setValue(verificationResult);
        httpRequest.setTag(key);
        httpRequest.setSecond(code);
        httpRequest.setThird(imei);
        RequestDispatcher.dispatch(httpRequest, this);
    }

    /**
     * Command 0 starts the SMS wait; command 1 carries a code string in its value and submits it.
     */
    public final void onCommand(ErrorContext business) {
        switch (business.getType()) {
            case 0:
                startVerification();
                break;
            case 1:
                String code = (String) business.getValue();
                sendVerificationStep(account, code);
                break;
        }
    }

    /**
     * Runs the server call chosen by request type: 0 verifies the phone with three tag values and
     * returns the VerificationResult, 1 asks for the SMS PIN to be resent for the account key and
     * returns null, 2 registers the device for the ItemInfo in the value and stores the returned
     * token in its detail field; other types return null.
     */
    public final Object invoke(ErrorContext c, ProgressListener2 progressListener, CancelChecker isCancelled) {
        int requestId = c.getType();
        switch (requestId) {
            case 0: {
                String phoneNumber = (String) c.getTag();
                String imei = (String) c.getTag2();
                String pushKey = (String) c.getTag3();
                TalkServiceClient client = ApiClientRegistry.getInstance().getTalkApi();
                client.verifyPhone(phoneNumber, imei, pushKey);
                VerificationResult verifyPhone = client.receiveVerifyPhone();
                return verifyPhone;
            }
            case 1: {
                TalkServiceClient client = ApiClientRegistry.getInstance().getTalkApi();
                String key = account.getKey();
                client.resendPinCodeBySMS(key);
                client.receiveResendPinCodeBySMS();
                return null;
            }
            case 2: {
                ItemInfo identity = (ItemInfo) c.getValue();
                TalkServiceClient client = ApiClientRegistry.getInstance().getTalkApi();
                TokenPayload token = client.registerDevice(identity.key);
                identity.detail = token;
                return identity;
            }
            default:
                return null;
        }
    }

    public final void onComplete(ErrorContext business) {
        switch (business.getType()) {
            case 0: {
                VerificationResult result = (VerificationResult) business.getPayload();
                StartVerificationResult response = (StartVerificationResult) business.getValue();
                String phoneNumber = (String) business.getTag();
                business.getTag3();
                // The fourth argument is true only for ANOTHER_DEVICE and is logged as
                // info.enabled below.
                ItemInfo info = new ItemInfo(phoneNumber, response.getDisplayName(), response.getDetail(),
                    (result == VerificationResult.ANOTHER_DEVICE));
                // A failed check keeps this screen open and only shows a message.
                if (result == VerificationResult.FAILED) {
                    Logger.log("verifyPhone : FAILED " + result);
                    BaseDialog.showMessage(StringUtils.getString(115));
                    break;
                }
                // The same device skips the e-mail step and goes straight to device registration
                // as request type 2.
                if (result == VerificationResult.OK_REGISTERED_WITH_SAME_DEVICE) {
                    Logger.log("verifyPhone : OK_REGISTERED_WITH_SAME_DEVICE " + result);
                    ErrorContext notification = new ErrorContext(2);
                    notification.setPayload(info);
                    RequestDispatcher.dispatch(notification, this);
                    break;
                }
                Logger.log("verifyPhone : SUCCESS " + result + " ANOTHER_DEVICE : " + info.enabled);
                // The type 1 context, with this screen as handler, goes to the e-mail screen;
                // handle type 1 forwards its payload to the constructor's listener.
                ErrorContext event = new ErrorContext(1, this);
                onHideScreen();
                CheckEmailRegistrationScreen emailScreen = new CheckEmailRegistrationScreen(info, event);
                emailScreen.onShowScreen();
                return;
            }
            case 1: {
                // Stores the resend time that the five-minute check in onCommandAction reads, then
                // starts a new wait.
                AppSettings.getInstance().setLastSmsRecentTime(System.currentTimeMillis());
                startVerification();
                break;
            }
            case 2: {
                ItemInfo identity = (ItemInfo) business.getPayload();
                // Persists the registered profile and marks the initial profile as set before
                // leaving for the start screen.
                NotificationServiceFactory.saveProfile(identity);
                AppSettings.getInstance().put("initialProfileSet", "true");
                AppController.getInstance().showStartScreen();
                break;
            }
        }
    }

    /**
     * Type 0 failures show the generic message and stop; every other type goes to the dispatcher's
     * default listener, and onIoError and onServerError follow the same rule.
     */
    public final void onException(Exception exception, ErrorContext business) {
        switch (business.getType()) {
            case 0: {
                BaseDialog.showMessage(StringUtils.getString(31));
                return;
            }
        }
        RequestDispatcher.defaultListener.onException(exception, business);
    }

    public final void onIoError(ErrorResult exception, ErrorContext business) {
        switch (business.getType()) {
            case 0: {
                BaseDialog.showMessage(StringUtils.getString(31));
                return;
            }
        }
        RequestDispatcher.defaultListener.onIoError(exception, business);
    }

    public final void onServerError(TalkException exception, ErrorContext business) {
        switch (business.getType()) {
            case 0: {
                BaseDialog.showMessage(StringUtils.getString(31));
                return;
            }
        }
        RequestDispatcher.defaultListener.onServerError(exception, business);
    }

    /**
     * A cancelled type 0 request only stops SMS listening, with no message.
     */
    public final void onError(CancelledException exception, ErrorContext business) {
        switch (business.getType()) {
            case 0: {
                SmsVerificationReceiver.stopReceiving();
                return;
            }
        }
        RequestDispatcher.defaultListener.onError(exception, business);
    }

    public final void handle(ErrorContext context) {
        switch (context.getType()) {
            case 0:
                // Clears the timer reference; when no code has arrived, listening stops and the
                // user sees the expiry message.
                timeoutTimer = null;
                if (!timedOut) {
                    SmsVerificationReceiver.stopReceiving();
                    BaseDialog.showMessage(StringUtils.getString(209));
                }
                return;
            case 1:
                // Passes the payload set on the type 1 context to the constructor's listener.
                listener.setResult(context.getPayload());
                return;
        }
    }

    /**
     * Re-evaluates the confirm button each time this callback fires.
     */
    public final void onSizeChanged2(int width, int height) {
        updateConfirmButton();
    }

    public final void onCommandAction(ValueHolder holder) {
        if (holder.getValue() == confirmButton) {
            sendVerificationStep(account, phoneField.getText());
        } else if (holder.getValue() == requestCodeButton) {
            VerificationScreen screen = this;
            String message = StringUtils.getString(107);
            // The confirmation text is the resend message, a blank line, then the phone number.
            String message2 = new StringBuffer(String.valueOf(message)).append("\n").toString();
            String message3 = new StringBuffer(String.valueOf(message2)).append("\n").toString();
            String message4 = new StringBuffer(String.valueOf(message3)).append(screen.phoneNumber).toString();
            // Resends only if more than 300000 ms have passed since the stored SMS time, which
            // defaults to 0 so a first resend passes. Example: last at 1,000,000 and now 1,200,000
            // gives 1,300,000, not below now, so the app shows an alert and exits.
            if (AppSettings.getInstance().getLastSmsRecentTime(0L) + 300000L < System.currentTimeMillis()) {
                // The resend request (type 1) is dispatched only if the user confirms.
                if (BaseDialog.showConfirm(screen.phoneNumber, message4)) {
                    ErrorContext request = new ErrorContext(1);
                    RequestDispatcher.dispatch(request, screen);
                }
            } else {
                BaseDialog.showAlert(StringUtils.getString(272), StringUtils.getString(204), true);
                AppController.getInstance().destroy();
            }
        } else if (holder.getValue() == supportButton) {
            // Support opens the configured help URL in the browser.
            NotificationServiceFactory.openBrowser(ServerConfig.authHelpUrl);
        }
    }

    /**
     * Gives the SMS callback access to the field it fills in.
     */
    static BaseTextField getPhoneField(VerificationScreen screen) {
        return screen.phoneField;
    }

    /**
     * Lets the SMS callback mark that the code has arrived.
     */
    static void setTimedOut(VerificationScreen screen, boolean value) {
        screen.timedOut = true;
    }

}
