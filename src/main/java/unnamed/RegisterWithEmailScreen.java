/*
 * An email and password form used in four modes: REGISTER, UPDATE, BIND and RETURN_TO_USER. The
 * action button checks the address shape and a 6 to 20 character password, then submits a request.
 * Its execute encrypts both with a fetched RSA key. It then either chains a command 5101
 * verification (REGISTER with no auth token held) or updates the stored credential. onStart and
 * onResponse react per mode, and a VALUE_19 error offers an unbind request (command 1) for the
 * address. The action button is enabled only while both fields hold text.
 */
package unnamed;

import java.io.IOException;
import jp.quatenex.line.s40.AppSettings;

public final class RegisterWithEmailScreen extends Form implements ResponseHandler, EventListener, IntEventListener {

    private static final int REGISTER = 0;
    private static final int UPDATE = 1;
    private static final int BIND = 2;
    private static final int RETURN_TO_USER = 3;
    /**
     * Must be one of the four constants above: only they make the constructor create actionButton,
     * which addListener then needs.
     */
    private int mode = 0;
    /**
     * Never assigned after the constructor sets it to null, so execute returns null on every path.
     */
    private LabeledValue result;
    private CallbackContext callback;
    /**
     * Message shown by onStart before hiding; set only for modes other than REGISTER.
     */
    private String hint;
    private BaseTextField emailField;
    private BaseTextField passwordField;
    private ImageButton actionButton;
    private ImageButton secondaryButton;
    private PasswordImageButton passwordHelper;
    private MultilineLabel helperLabel;

    public RegisterWithEmailScreen(int mode, LabeledValue value, CallbackContext callback) {
        super(titleFor(mode), 6);

        this.mode = mode;
        this.result = null;
        this.callback = callback;

        WidgetUtils.setBackground(this, 15921909);
        if (this.mode != REGISTER)
            this.hint = LocalizedStrings.getString(59);

        this.emailField = new BaseTextField(AppSettings.defaultEmail, 0, 100, this);
        this.emailField.setPainterSkin(UiImages.getInputBackground());
        this.emailField.setHintLabel(LocalizedStrings.getString(176));
        this.passwordField = new BaseTextField(AppSettings.defaultPassword, 0, 20, this);
        this.passwordField.setPainterSkin(UiImages.getInputBackground());
        this.passwordField.setHintLabel(LocalizedStrings.getString(58));

        // REGISTER gets a secondary button and the password helper, UPDATE a secondary button and
        // the helper label, BIND and RETURN_TO_USER the helper label only. So secondaryButton and
        // passwordHelper may be null and are checked before each use below.
        switch (this.mode) {
            case REGISTER:
                this.actionButton = new ImageButton(LocalizedStrings.getString(390));
                this.secondaryButton = new ImageButton(LocalizedStrings.getString(391));
                this.passwordHelper = new PasswordImageButton(this);
                WidgetUtils.applyStyles(this.passwordHelper, new TextStyle(false, 0, 6120039), new TextStyle(false, 0, 4231145));
                break;
            case UPDATE:
                this.actionButton = new ImageButton(LocalizedStrings.getString(157));
                this.secondaryButton = new ImageButton(LocalizedStrings.getString(324));
                this.helperLabel = new MultilineLabel(LocalizedStrings.getString(114));
                ThemeColors.applyStyle(this.helperLabel, ColorStyles.colorGreenGray);
                break;
            case BIND:
            case RETURN_TO_USER:
                this.actionButton = new ImageButton(LocalizedStrings.getString(11));
                this.helperLabel = new MultilineLabel(LocalizedStrings.getString(114));
                ThemeColors.applyStyle(this.helperLabel, ColorStyles.colorGreenGray);
        }

        this.actionButton.addListener(this);
        if (this.secondaryButton != null)
            this.secondaryButton.addListener(this);

        this.emailField.setInputMode(31);
        this.passwordField.setInputMode(31);

        WidgetUtils.setPadding(this.emailField, 12, 0, 8, 8);
        WidgetUtils.setPadding(this.passwordField, 7, 0, 8, 8);
        WidgetUtils.setPadding(this.actionButton, 12, 0, 8, 8);
        if (this.secondaryButton != null)
            WidgetUtils.setPadding(this.secondaryButton, 8, 0, 8, 8);
        if (this.passwordHelper != null)
            WidgetUtils.setPadding(this.passwordHelper, 10, 0, 8, 8);

        setLayout(new BoxLayout(2));
        addComponent(this.emailField);
        addComponent(this.passwordField);
        addComponent(this.actionButton);

        if (this.secondaryButton != null)
            addComponent(this.secondaryButton);
        if (this.passwordHelper != null)
            addComponent(this.passwordHelper);

        if (this.helperLabel != null) {
            WidgetUtils.setPadding(this.helperLabel, 10, 0, 8, 8);
            addComponent(this.helperLabel);
        }

        // Sets the action button's enabled state from the default texts the fields were created
        // with.
        this.onNoUpdate();
        this.emailField.revalidate();
        // Clears both session flags; in REGISTER the secondary button sets the cover flag again
        // before opening the information screen.
        SessionState.getInstance().setNewStatus(false);
        SessionState.getInstance().setNewCover(false);
    }

    private static String titleFor(int mode) {
        String title = "";

        switch (mode) {
            case REGISTER:
                title = LocalizedStrings.getString(413);
                break;
            case UPDATE:
            case BIND:
                title = LocalizedStrings.getString(53);
                break;
            case RETURN_TO_USER:
                title = LocalizedStrings.getString(57);
        }

        return title;
    }

    public final String getName() {
        return "RegisterWithEmailScreen";
    }

    private void onNoUpdate() {
        // Runs from the constructor and on every field notice (handleIntEvent). For example, an
        // empty password keeps the button disabled whatever the email holds.
        this.actionButton.setEnabled((this.emailField.getText().length() > 0) && (this.passwordField.getText().length() > 0));
    }

    public final Object execute(CallbackContext context, TransferListener listener) throws BaseTalkException {
        // Command 1, offered from onResponse after a VALUE_19 error, unbinds the email identity on
        // the plain client.
        if (context.getCommandId() == 1) {
            String email = (String) context.getParam1();

            TalkServiceClient client = SharedManager.ensureInitialized().getClient();
            client.sendRequestIdentityUnbind(IdentityProvider.ONE, email);
            client.receiveRequestIdentityUnbind();
            return null;
        } else if (context.getCommandId() == 5101) {
            String keyName = (String) context.getParam1();
            String credential = (String) context.getParam2();
            String migrationPincodeSessionId = (String) context.getParam3();

            IdentityCredential identityCredential = new IdentityCredential(IdentityProvider.ONE, keyName, credential);
            SessionState.getInstance();

            TalkServiceClient client = SharedManager.ensureInitialized().getSecureClient();
            client.sendVerifyIdentityCredentialWithResult(identityCredential, migrationPincodeSessionId);
            client.receiveVerifyIdentityCredentialWithResult();
            return null;
        } else {
            // Any other command is the request built by handleEvent, carrying the trimmed email
            // and password.
            try {
                String email = (String) context.getParam1();
                String password = (String) context.getParam2();

                RsaKeyInfo key;
                // A null key aborts the request as an IOException, which the catch below rewraps
                // as BaseTalkException.
                if ((key = new InfoFetcher(SharedManager.ensureInitialized().getSecureClient()).fetch()) == null) {
                    throw new IOException("IdentityCredentialKey is null. maybe server under construction..");
                }

                CryptoUtil.getInstance();
                String credential = CryptoUtil.encryptToHex(key, email, password);
                String keyName = key.keyName;

                // Key name and hex credential are parked in SessionState, and the 5101 request
                // below reads them back from there.
                SessionState.getInstance().setStatusMessage(keyName);
                SessionState.getInstance().setPictureUrl(credential);

                if (this.mode == REGISTER) {
                    // The verification is chained only when no auth token exists; otherwise
                    // REGISTER does nothing more here.
                    if (AuthManager.getInstance().getAuthToken((String) null) == null) {
                        CallbackContext request;
                        (request = new CallbackContext(5101)).setParam1(SessionState.getInstance().getStatusMessage());
                        request.setParam2(SessionState.getInstance().getPictureUrl());
                        request.setParam3(SessionState.getInstance().getDisplayName());
                        RequestFactory.createDefaultRequest(request, this);
                    }
                } else {
                    // Other modes store the new credential on the plain client and then refetch
                    // settings.
                    SharedManager.ensureInitialized().getClient().updateIdentityCredential(IdentityProvider.ONE, keyName, credential);
                    SyncController.getInstance().fetchSettings();
                }
            } catch (IOException e) {
                throw new BaseTalkException(e);
            }
        }
        return this.result;
    }

    public final void onStart(CallbackContext context) {
        String email;
        switch (context.getCommandId()) {
            // Command 1, the unbind, only shows a confirmation.
            case 1:
                Dialog.showWithoutCancel(LocalizedStrings.getString(148));
                return;
            default:
                if (this.mode == REGISTER) {
                    switch (context.getCommandId()) {
                        // Only the 5101 verification moves registration on. The trimmed email and
                        // password are kept in SessionState's store and cover URL slots, and the
                        // phone number screen opens with the original callback; other commands in
                        // REGISTER do nothing.
                        case 5101:
                            email = CommonUtils.trimIdeographicSpace(this.emailField.getText());
                            String password = CommonUtils.trimIdeographicSpace(this.passwordField.getText());
                            SessionState.getInstance().setStoreUrl(email);
                            SessionState.getInstance().setCoverUrl(password);
                            ScreenManager.getInstance();
                            ScreenManager.activate(new RegisterPhoneNumberScreen(this.callback));
                        default:
                            break;
                    }
                } else {
                    // hint is non-null in every non-REGISTER mode, so its message shows before the
                    // screen closes.
                    if (this.hint != null) {
                        Dialog.showWithoutCancel(this.hint);
                    }
                    hide();
                }
        }
    }

    public final void onEvent(ErrorResult error, CallbackContext context) {
        RequestFactory.noopHandler.onEvent(error, context);
    }

    public final void onResponse(TalkException error, CallbackContext context) {
        // VALUE_19 offers to unbind the typed address: confirming submits command 1 with the
        // field's untrimmed text.
        if ((error != null) && (error.getCode() == ResultCode.VALUE_19)) {
            if (Dialog.showDialog("", LocalizedStrings.getFormattedString(63, new Object[]{this.emailField.getText()}), LocalizedStrings.getString(165), LocalizedStrings.getString(7))) {

                CallbackContext request;
                (request = new CallbackContext(1)).setParam1(this.emailField.getText());
                RequestFactory.createDefaultRequest(request, this);
            }
        } else {
            switch (this.mode) {
                // The default branch covers REGISTER and any unlisted mode, passing VALUE_18 and
                // message 64 to showError.
                default:
                    CommonUtils.showError(error, ResultCode.VALUE_18, 64);
                    break;
                case UPDATE:
                case BIND:
                    // UPDATE and BIND answer VALUE_18 with message 291; other errors go to
                    // showError with a message table.
                    if ((error != null) && (error.getCode() == ResultCode.VALUE_18)) {
                        Dialog.showWithoutCancel(LocalizedStrings.getString(291));
                    } else {
                        NullSafeMap messages;
                        (messages = new NullSafeMap()).put(ResultCode.VALUE_18, LocalizedStrings.getString(279));
                        CommonUtils.showError(error, messages);
                    }
                    break;
                case RETURN_TO_USER:
                    RequestFactory.noopHandler.onResponse(error, context);
            }
        }
    }

    public final void onError(Exception exception, CallbackContext context) {
        RequestFactory.noopHandler.onError(exception, context);
    }

    public final void onResult(CancelException cancel, CallbackContext context) {
        RequestFactory.noopHandler.onResult(cancel, context);
    }

    /**
     * Any notice from either field re-evaluates the action button.
     */
    public final void handleIntEvent(int code, int data) {
        onNoUpdate();
    }

    public final void handleEvent(ActionEvent event) {
        if (event.getSource() == this.actionButton) {
            String email = CommonUtils.trimIdeographicSpace(this.emailField.getText());
            String password = CommonUtils.trimIdeographicSpace(this.passwordField.getText());
            int atIndex = email.indexOf("@");

            if (!((atIndex == -1 ? 0 : atIndex != -1 & email.indexOf(".", atIndex) == -1 ? 0 : 1) != 0)) {
                Dialog.showWithoutCancel(LocalizedStrings.getString(62));
            } else if (!(6 <= password.length() && password.length() <= 20)) {
                Dialog.showWithoutCancel(LocalizedStrings.getFormattedString(61, new Object[]{"6", "20"}));
            } else {
                // Only REGISTER asks for confirmation first; other modes submit straight away.
                if (this.mode != REGISTER || Dialog.showDialog(AppConfig.lineLabel, LocalizedStrings.getString(392), LocalizedStrings.getString(393), LocalizedStrings.getString(8))) {
                    CallbackContext request;
                    (request = new CallbackContext()).setParam1(email);
                    request.setParam2(password);
                    RequestFactory.createDefaultRequest(request, this);
                }
            }
        } else if ((event.getSource() == this.secondaryButton) && (this.secondaryButton != null)) {
            // In REGISTER the secondary button sets the cover flag and opens the information
            // screen with the same callback; in UPDATE it closes the screen.
            if (this.mode == REGISTER) {
                SessionState.getInstance().setNewCover(true);
                ScreenManager.getInstance();
                ScreenManager.activate(new RegisterWithEmailInformationScreen(this.callback));
            } else {
                hide();
            }
        }
    }
}
