/*
 * Collects an email address and a password, with the submit button enabled only while both fields
 * hold text. onClick validates the trimmed values and hands a request carrying them to
 * RequestSender, which leads to invoke and then to one of the result callbacks. invoke fetches a
 * key, builds an auth token from it, registers the device, and stores the server's reply in
 * profile.detail. On success onComplete records that the initial profile is set, passes the
 * payload to the caller's context and hides the screen.
 */
package unnamed;

import java.io.IOException;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.ServerConfig;

/**
 * Registers the device with an email address and password.
 */
public final class RegisterEmailScreen extends BaseScreen implements EventListener, IntEventListener, ResponseListener {

    private ItemInfo profile;
    /**
     * Context from the caller that receives the completed request's payload in onComplete, which
     * is how the result leaves this screen.
     */
    private ErrorContext args;
    private BaseTextField emailField;
    private BaseTextField passwordField;
    private DisableImageButton submitButton;
    private PasswordVisibilityToggle passwordToggle;

    public RegisterEmailScreen(ItemInfo profile_, ErrorContext passResult) {
        super(StringUtils.getString(57), 6);
        profile = profile_;
        args = passResult;
        emailField = new BaseTextField(AppSettings.defaultEmailAddress, 0, 100, this);
        emailField.setLabel(StringUtils.getString(184));
        passwordField = new BaseTextField(AppSettings.defaultEmailPassword, 0, 20, this);
        passwordField.setLabel(StringUtils.getString(59));
        submitButton = new DisableImageButton(StringUtils.getString(11));
        submitButton.setListener((EventListener) this);
        passwordToggle = new PasswordVisibilityToggle(this);
        WidgetPainter.setEffects(passwordToggle, new TextStyle(false, 0, 0x5d6267), new TextStyle(false, 0, 0x408fe9));
        emailField.setMaxLength(31);
        passwordField.setMaxLength(31);
        WidgetPainter.setBounds(emailField, 12, 0, 5, 5);
        WidgetPainter.setBounds(passwordField, 7, 0, 5, 5);
        WidgetPainter.setBounds(submitButton, 12, 0, 5, 5);
        WidgetPainter.setBounds(passwordToggle, 10, 0, 10, 5);
        setLayout(new ColumnLayout(2));
        addScreenItem(emailField);
        addScreenItem(passwordField);
        addScreenItem(submitButton);
        addScreenItem(passwordToggle);
        // Sets the button state from the default email and password before any typing; it stays
        // disabled if either default is empty.
        updateSubmitState();
    }

    public final String describe() {
        return "RegisterWithEmailScreen";
    }

    private void updateSubmitState() {
        submitButton.setEnabled(emailField.getText().length() > 0 && passwordField.getText().length() > 0);
    }

    /**
     * The request's first and second values are the email and password set in onClick; every
     * IOException, including the one for a missing key, reaches the listener as a
     * BaseTalkException.
     */
    public final Object invoke(ErrorContext request, ProgressListener2 progress, CancelChecker cancelled)
            throws BaseTalkException {
        try {
            String emailAddress = (String) request.getValue();
            String pwd = (String) request.getSecondValue();
            KeyFetcher idLib = new KeyFetcher(new ConnectionEndpoint(true, ServerConfig.translationHost,
                    ServerConfig.httpsPort), KeepAliveConnectionFactory.getInstance(), NetworkStatusChecker.getInstance());
            LineKey key = idLib.fetchLineKey();
            if (key == null) {
                throw new IOException("IdentityCredentialKey is null. maybe server under construction..");
            }
            String authToken = ClientRegistryHolder.getInstance().createAuthToken(key, emailAddress,
                    pwd);
            // The key's value is sent as the key name, alongside the auth token derived from the
            // same key.
            String keyName = key.keyValue;
            TalkServiceClient api = ApiClientRegistry.getInstance().getTalkApi();
            api.registerDeviceWithIdentityCredential(profile.key, IdentityProvider.defaultProvider, keyName,
                    authToken);
            // The receive call follows the register call and collects the server's answer for it,
            // which becomes profile.detail in the object returned.
            String result = api.receiveRegisterDeviceWithIdentityCredential();
            profile.detail = result;
        } catch (IOException e) {
            throw new BaseTalkException(e);
        }
        return profile;
    }

    public final void onComplete(ErrorContext request) {
        // This flag is stored before the payload is passed on and the screen is hidden.
        unnamed.AppSettings.getInstance().put("initialProfileSet", "true");
        args.setValue(request.getPayload());
        onHideScreen();
    }

    public final void onIoError(ErrorResult exception, ErrorContext request) {
        BaseDialog.showMessage(exception.toString());
    }

    /**
     * Server-side failures get a dedicated error dialog, while generic exceptions and
     * cancellations are handed to RequestSender's shared handler.
     */
    public final void onServerError(TalkException exception, ErrorContext request) {
        ChatUtil.showErrorDialog(exception, ErrorCode.ERROR_DIALOG, 65);
    }

    public final void onException(Exception exception, ErrorContext request) {
        RequestSender.handler.onException(exception, request);
    }

    public final void onError(CancelledException exception, ErrorContext request) {
        RequestSender.handler.onError(exception, request);
    }

    public final void onTextChanged(int type, int fieldId) {
        updateSubmitState();
    }

    public final void onClick(ValueHolder selected) {
        // Ideographic spaces are trimmed before validation; the email is checked first and the
        // password second, and each failure shows a message and sends nothing.
        String email = CommonUtils.trimIdeographicSpace(emailField.getText());
        String pwd = CommonUtils.trimIdeographicSpace(passwordField.getText());
        if (!ChatUtil.isValidEmail(email)) {
            BaseDialog.showMessage(StringUtils.getString(63));
            return;
        }
        if (!ChatUtil.isValidPassword(pwd)) {
            // The numbers 6 and 20 are only filled into message 62 for display; the check itself
            // is ChatUtil.isValidPassword.
            BaseDialog.showMessage(StringUtils.formatString(62, new Object[] { "6", "20" }));
            return;
        }
        ErrorContext request = new ErrorContext();
        request.setValue(email);
        request.setSecondValue(pwd);
        RequestSender.send(request, this);
    }
}
