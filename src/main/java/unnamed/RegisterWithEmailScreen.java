package unnamed;

import java.io.IOException;
import jp.quatenex.line.s40.AppSettings;

/**
 * Email and password form used in four modes (REGISTER, UPDATE, BIND, RETURN_TO_USER). The mode
 * picks the title, the buttons and the follow-up after a request succeeds.
 */
public final class RegisterWithEmailScreen extends Form implements ResponseHandler, EventListener, IntEventListener {

    private static final int REGISTER = 0;
    private static final int UPDATE = 1;
    private static final int BIND = 2;
    private static final int RETURN_TO_USER = 3;
    private int mode = 0;
    private LabeledValue result;
    private CallbackContext callback;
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
        // Every mode except REGISTER gets a hint. onStart shows it before closing the screen.
        if (this.mode != REGISTER)
            this.hint = LocalizedStrings.getString(59);

        // Email is limited to 100 characters and password to 20. The 20 matches the upper bound
        // checked in onButtonClick.
        this.emailField = new BaseTextField(AppSettings.defaultEmail, 0, 100, this);
        this.emailField.setPainterSkin(UiImages.getInputBackground());
        this.emailField.setHintLabel(LocalizedStrings.getString(176));
        this.passwordField = new BaseTextField(AppSettings.defaultPassword, 0, 20, this);
        this.passwordField.setPainterSkin(UiImages.getInputBackground());
        this.passwordField.setHintLabel(LocalizedStrings.getString(58));

        // Only REGISTER creates passwordHelper, and only REGISTER and UPDATE create
        // secondaryButton. Later code null-checks both for that reason.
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

        // Sets the action button's initial enabled state from the prefilled defaults.
        this.onNoUpdate();
        this.emailField.revalidate();
        SessionState.getInstance().setNewStatus(false);
        SessionState.getInstance().setNewCover(false);
    }

    /**
     * An unknown mode yields an empty title.
     */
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
        // The action button is enabled only when both fields are non-empty. Format checks happen
        // on click.
        this.actionButton.setEnabled((this.emailField.getText().length() > 0) && (this.passwordField.getText().length() > 0));
    }

    /**
     * Runs off the UI thread for each queued command. 1 unbinds the email identity. 5101 verifies
     * a credential with a name. Any other id encrypts and submits the email and password.
     */
    public final Object execute(CallbackContext paramKu, TransferListener paramTransferListener) throws BaseTalkException {
        if (paramKu.getCommandId() == 1) {
            String str1 = (String) paramKu.getParam1();

            TalkServiceClient localTalkServiceClient = SharedManager.ensureInitialized().getClient();
            localTalkServiceClient.sendRequestIdentityUnbind(IdentityProvider.ONE, str1);
            localTalkServiceClient.receiveRequestIdentityUnbind();
            return null;
        } else if (paramKu.getCommandId() == 5101) {
            String str1 = (String) paramKu.getParam1();
            String str2 = (String) paramKu.getParam2();
            String str3 = (String) paramKu.getParam3();

            IdentityCredential localIdentityCredential = new IdentityCredential(IdentityProvider.ONE, str1, str2);
            SessionState.getInstance();

            TalkServiceClient localAi5 = SharedManager.ensureInitialized().getSecureClient();
            localAi5.sendVerifyIdentityCredentialWithResult(localIdentityCredential, str3);
            localAi5.receiveVerifyIdentityCredentialWithResult();
            return null;
        } else {
            // Fetches a fresh key for each request. A null key becomes an IOException, which is
            // rethrown as BaseTalkException.
            try {
                String str1 = (String) paramKu.getParam1();
                String str2 = (String) paramKu.getParam2();

                InfoFetcher localAg1 = new InfoFetcher(SharedManager.ensureInitialized().getSecureClient());
                RsaKeyInfo localYl1;
                if ((localYl1 = localAg1.fetch()) == null) {
                    throw new IOException("IdentityCredentialKey is null. maybe server under construction..");
                }

                CryptoUtil.getInstance();
                String str3 = CryptoUtil.encryptToHex(localYl1, str1, str2);
                String str4 = localYl1.keyName;

                // The key value and the encrypted credential are stored under these SessionState
                // fields, and the 5101 request reads them back.
                SessionState.getInstance().setStatusMessage(str4);
                SessionState.getInstance().setPictureUrl(str3);

                // REGISTER sends a follow-up 5101 request only when no auth token exists yet. The
                // other modes update the credential directly and restart sync.
                if (this.mode == REGISTER) {
                    if (AuthManager.getInstance().getAuthToken((String) null) == null) {
                        CallbackContext localDx;
                        (localDx = new CallbackContext(5101)).setParam1(SessionState.getInstance().getStatusMessage());
                        localDx.setParam2(SessionState.getInstance().getPictureUrl());
                        localDx.setParam3(SessionState.getInstance().getDisplayName());
                        RequestFactory.createDefaultRequest(localDx, this);
                    }
                } else {
                    TalkServiceClient localTalkServiceClient = SharedManager.ensureInitialized().getClient();
                    localTalkServiceClient.updateIdentityCredential(IdentityProvider.ONE, str4, str3);
                    SyncController.getInstance().fetchSettings();
                }
            } catch (IOException localIOException) {
                throw new BaseTalkException(localIOException);
            }
        }
        return this.result;
    }

    public final void onStart(CallbackContext paramKu) {
        String str;
        switch (paramKu.getCommandId()) {
            case 1:
                Dialog.showWithoutCancel(LocalizedStrings.getString(148));
                return;
            default:
                // In REGISTER mode, only a successful 5101 proceeds. It stores the trimmed email
                // and password and opens phone registration. Other commands do nothing here.
                if (this.mode == REGISTER) {
                    switch (paramKu.getCommandId()) {
                        case 5101:
                            str = CommonUtils.trimIdeographicSpace(this.emailField.getText());
                            String str1;
                            str1 = CommonUtils.trimIdeographicSpace(this.passwordField.getText());
                            SessionState.getInstance().setStoreUrl(str);
                            SessionState.getInstance().setCoverUrl(str1);
                            ScreenManager.getInstance();
                            ScreenManager.activate(new RegisterPhoneNumberScreen(this.callback));
                        default:
                            break;
                    }
                } else {
                    // In the other modes, success shows the hint dialog and closes the form.
                    if (this.hint != null) {
                        Dialog.showWithoutCancel(this.hint);
                    }
                    hide();
                }
        }
    }

    public final void onEvent(ErrorResult paramLm, CallbackContext paramKu) {
        RequestFactory.noopHandler.onEvent(paramLm, paramKu);
    }

    public final void onResponse(TalkException paramDi, CallbackContext paramKu) {
        // VALUE_19 asks the user to confirm with the email, then queues command 1 (unbind) for
        // that address.
        if ((paramDi != null) && (paramDi.getCode() == ResultCode.VALUE_19)) {
            String str1 = this.emailField.getText();
            if (Dialog.showDialog("", LocalizedStrings.getFormattedString(63, new Object[]{str1}), LocalizedStrings.getString(165), LocalizedStrings.getString(7))) {

                CallbackContext localKu;
                (localKu = new CallbackContext(1)).setParam1(this.emailField.getText());
                RequestFactory.createDefaultRequest(localKu, this);
            }
        } else {
            // When the error is not VALUE_19, handling depends on mode. UPDATE and BIND show a
            // dedicated message for VALUE_18.
            switch (this.mode) {
                default:
                    CommonUtils.showError(paramDi, ResultCode.VALUE_18, 64);
                    break;
                case UPDATE:
                case BIND:
                    if ((paramDi != null) && (paramDi.getCode() == ResultCode.VALUE_18)) {
                        Dialog.showWithoutCancel(LocalizedStrings.getString(291));
                    } else {
                        NullSafeMap localLc;
                        (localLc = new NullSafeMap()).put(ResultCode.VALUE_18, LocalizedStrings.getString(279));
                        CommonUtils.showError(paramDi, localLc);
                    }
                    break;
                case RETURN_TO_USER:
                    RequestFactory.noopHandler.onResponse(paramDi, paramKu);
            }
        }
    }

    public final void onError(Exception paramException, CallbackContext paramKu) {
        RequestFactory.noopHandler.onError(paramException, paramKu);
    }

    public final void onResult(CancelException paramKv, CallbackContext paramKu) {
        RequestFactory.noopHandler.onResult(paramKv, paramKu);
    }

    public final void handleIntEvent(int paramInt1, int paramInt2) {
        onNoUpdate();
    }

    public final void handleEvent(ActionEvent paramActionEvent) {
        if (paramActionEvent.getSource() == this.actionButton) {
            String str1 = CommonUtils.trimIdeographicSpace(this.emailField.getText());
            String str2;
            str2 = CommonUtils.trimIdeographicSpace(this.passwordField.getText());
            int i = str1.indexOf("@");

            if (!((i == -1 ? 0 : i != -1 & str1.indexOf(".", i) == -1 ? 0 : 1) != 0)) {
                Dialog.showWithoutCancel(LocalizedStrings.getString(62));
            } else if (!(6 <= str2.length() && str2.length() <= 20)) {
                Dialog.showWithoutCancel(LocalizedStrings.getFormattedString(61, new Object[]{"6", "20"}));
            } else {
                // REGISTER asks for confirmation before sending. The other modes send immediately.
                if (this.mode != REGISTER || Dialog.showDialog(AppConfig.lineLabel, LocalizedStrings.getString(392), LocalizedStrings.getString(393), LocalizedStrings.getString(8))) {
                    CallbackContext localKu;
                    (localKu = new CallbackContext()).setParam1(str1);
                    localKu.setParam2(str2);
                    RequestFactory.createDefaultRequest(localKu, this);
                }
            }
        } else if ((paramActionEvent.getSource() == this.secondaryButton) && (this.secondaryButton != null)) {
            // REGISTER moves on to the information screen. In UPDATE, this button just closes the
            // form.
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
