/*
 * Collects an email and password, checks them on submit, and dispatches a type-0 ErrorContext
 * carrying both through RequestDispatcher. For type 0, invoke fetches a server key, encrypts the
 * credential with it and sends it to the talk service. If the server answers that the identity is
 * already bound, the user is asked to confirm, and a type-1 context requests an unbind. The
 * context type, 0 or 1, picks the branch in invoke and in each result callback. The submit button
 * is recomputed on every field change and is enabled only while both fields hold text.
 */
package unnamed;

import java.io.IOException;
import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.ServerConfig;

/**
 * Screen for setting the email identity credential.
 */
public final class EmailIdentitySetScreen extends BaseScreen
        implements EventListener, IntEventListener, ResponseListener {
    
    private BaseTextField emailField;
    private BaseTextField passwordField;
    private DisableImageButton submitButton;
    /**
     * Shown by onComplete once the credential is set, just before the screen is hidden.
     */
    private String message;

    /**
     * Creates an EmailIdentitySetScreen with default title and message.
     */
    public static EmailIdentitySetScreen create() {
        return new EmailIdentitySetScreen(
                StringUtils.getString(54),
                StringUtils.getString(60));
    }

    public EmailIdentitySetScreen(String title, String message) {
        super(title, 6);
        this.message = message;

        emailField = new BaseTextField(AppSettings.emailFieldConfig, 0, 100, this);
        emailField.setHintLabel(StringUtils.getString(184));

        passwordField = new BaseTextField(AppSettings.passwordFieldConfig, 0, 20, this);
        passwordField.setHintLabel(StringUtils.getString(59));

        submitButton = new DisableImageButton(StringUtils.getString(11));
        submitButton.setEventListener((EventListener) this);

        ChildViewPlacer placer = new ChildViewPlacer(this);
        // Every control gets this same width, ten less than the screen's.
        int width = DeviceInfo.screenWidth - 10;

        placer.placeFirst(emailField, 5, 12, width, 31);
        placer.placeNext(passwordField, 5, 8, width, 31);
        placer.placeNext(submitButton, 5, 15, width, 31);

        // Runs once before any field event so the button state already matches the fields'
        // starting text.
        updateSubmitState();
        emailField.requestFocus();
    }

    public final String describe() {
        return "EmailIdentitySetScreen";
    }

    /**
     * Any non-empty text counts here, even blanks; onSubmit applies the real format checks before
     * anything is sent.
     */
    private void updateSubmitState() {
        boolean enabled = emailField.getText().length() > 0
                && passwordField.getText().length() > 0;
        submitButton.setEnabled(enabled);
    }

    /**
     * Type 0 sets the credential and type 1 requests an unbind; any other type does nothing.
     * IOException is rethrown as BaseTalkException.
     */
    public final Object invoke(ErrorContext context, ProgressListener2 listener,
            CancelChecker cancelChecker) throws BaseTalkException {
        // Each branch reads the arguments that its matching dispatch site stored in the context.
        switch (context.getType()) {
        case 0: { // Set credential.
            try {
                // Email is the first argument and password the second, as set in onSubmit; any
                // other value types would fail these casts.
                String email = (String) context.getArgument();
                String password = (String) context.getSecondArgument();

                // Fetch the server key.
                KeyFetcher negotiator = new KeyFetcher(
                        new ConnectionEndpoint(true,
                                ServerConfig.translationHost,
                                ServerConfig.httpsPort),
                        KeepAliveConnectionFactory.getInstance(),
                        NetworkStatusChecker.getInstance());
                // The key must come first, because encryptCredential uses it and its keyName is
                // sent with the encrypted credential.
                LineKey lineKey = negotiator.fetchLineKey();

                // Get secure password.
                ClientRegistryHolder registry = ClientRegistryHolder.getInstance();
                String securePassword = registry.encryptCredential(lineKey, email, password);

                // Set identity credential.
                ApiClientRegistry.getInstance().getS3Api()
                        .setIdentityCredential(IdentityProvider.EMAIL, lineKey.keyName,
                                securePassword);
                ChatManager.getInstance().getSelectedChat();
                return null;
            } catch (IOException e) {
                // Only IOException is wrapped; BaseTalkException from these calls passes through
                // unchanged as declared.
                throw new BaseTalkException(e);
            }
        }
        case 1: { // Request identity unbind.
            // The email stored by onServerError from the field when the user confirmed the unbind.
            String email = (String) context.getArgument();
            TalkServiceClient client = ApiClientRegistry.getInstance().getS3Api();
            client.requestIdentityUnbind(IdentityProvider.EMAIL, email);
            // Follows the request on the same client object, so both steps go through one client.
            client.receiveRequestIdentityUnbind();
            return null;
        }
        default:
            // Unknown types make no server calls.
            return null;
        }
    }

    public final void onComplete(ErrorContext context) {
        switch (context.getType()) {
        case 0: // Set credential.
            // The success message comes before the screen is hidden.
            BaseDialog.showMessage(message);
            onHideScreen();
            break;
        case 1: // Request identity unbind.
            // After an unbind the screen stays open, so the user can submit the credential again.
            BaseDialog.showMessage(StringUtils.getString(153));
            break;
        }
    }

    /**
     * Only credential-setting errors are shown here, as the error's text; unbind errors go to the
     * shared default handler.
     */
    public final void onIoError(ErrorResult exception, ErrorContext context) {
        switch (context.getType()) {
        case 0:
            BaseDialog.showMessage(exception.toString());
            break;
        default:
            RequestDispatcher.defaultHandler.onIoError(exception, context);
            break;
        }
    }

    public final void onServerError(ClientException exception, ErrorContext context) {
        switch (context.getType()) {
        case 0:
            // For an already bound email, the user picks between the two buttons; a confirm starts
            // the unbind flow.
            if (exception.getErrorCode() == ErrorCode.IDENTITY_ALREADY_BOUND) {
                String email = emailField.getText();
                String title = "";
                String body = StringUtils.formatString(64, new Object[]{email});
                String ok = StringUtils.getString(170);
                String cancel = StringUtils.getString(7);

                // Only the confirming button sends the unbind; cancel leaves the screen and its
                // fields unchanged.
                if (BaseDialog.confirmWithButtons(title, body, ok, cancel)) {
                    String unbindEmail = emailField.getText();
                    // Type 1 selects the unbind branch in invoke and the unbind message in
                    // onComplete.
                    ErrorContext clearRequest = new ErrorContext(1);
                    clearRequest.setArgument(unbindEmail);
                    RequestDispatcher.dispatch(clearRequest, this);
                }
            } else if (exception.getErrorCode() == ErrorCode.INVALID_ARGUMENT) {
                BaseDialog.showMessage(StringUtils.getString(313));
            } else {
                // Any other error code goes to the shared server-error display, with a map of
                // per-code messages.
                NullSafeMap errorMessages = new NullSafeMap();
                errorMessages.put(ErrorCode.INVALID_ARGUMENT,
                        StringUtils.getString(301));
                NotificationServiceFactory.showServerError(
                        exception, errorMessages);
            }
            break;
        default:
            RequestDispatcher.defaultHandler.onServerError(exception, context);
            break;
        }
    }

    public final void onException(Exception exception, ErrorContext context) {
        RequestDispatcher.defaultHandler.onException(exception, context);
    }

    public final void onError(CancelledException exception, ErrorContext context) {
        RequestDispatcher.defaultHandler.onError(exception, context);
    }

    /**
     * Any change in either field re-evaluates the button, whatever the field id or action.
     */
    public final void onFieldChanged(int fieldId, int action) {
        updateSubmitState();
    }

    public final void onSubmit(ValueHolder params) {
        // Ideographic spaces are trimmed first, so the trimmed values are both checked and
        // dispatched.
        String email = CommonUtils.trimIdeographicSpace(emailField.getText());
        String password = CommonUtils.trimIdeographicSpace(passwordField.getText());

        // Email is checked before password, and only the first failing check is reported.
        if (!NotificationServiceFactory.isValidEmail(email)) {
            // Email address is incorrect.
            BaseDialog.showMessage(StringUtils.getString(63));
        } else if (!NotificationServiceFactory.isValidPassword(password)) {
            // Password is not filled correctly.
            BaseDialog.showMessage(StringUtils.formatString(62,
                    new Object[]{"6", "20"}));
        } else { // Set credential.
            // Type 0 carries the email as the first argument and the password as the second, read
            // back in invoke's case 0.
            ErrorContext setRequest = new ErrorContext(0);
            setRequest.setArgument(email);
            setRequest.setSecondArgument(password);
            RequestDispatcher.dispatch(setRequest, this);
        }
    }
}
