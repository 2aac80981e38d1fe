/*
 * Form where the user enters the SMS PIN during phone verification. On first show it registers for
 * auto-read codes and posts 5200, which either uses a code already captured or shows a blocking
 * wait screen with a 60-second timeout. A typed or received code is sent as request 5100. execute
 * performs the network calls: 5100 verify, 5101 resend SMS, 5102 register device, 5103 register
 * with an encrypted identity credential. onStart handles their results, choosing the next request
 * or screen from the verification result and session flags. Results of 5102 and 5103 go to the
 * caller's accountMigrationCallback.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.LineApplication;

public final class VerificationStepScreen extends Form implements ResponseHandler,
        EventListener, IntEventListener, TaskVisitor, VerificationCodeListener {
    
    /**
     * Receives the registration result; when null, the 5102 and 5103 results are dropped.
     */
    private CallbackContext accountMigrationCallback;
    
    private BaseTextField txfKey;
    
    private MultilineLabel txtPhoneNum;
    
    private ImageButton btnOK;
    
    private String msisdn;
    
    private ImageButton btnLink;
    
    private ImageButton btnHelp;
    
    /**
     * Set once a code arrives; the 5000 handler shows its message only while this is still false.
     */
    private boolean gotIt = false;
    
    private UIBlockingScreen progressScreen = null;
    
    private Timer waitTimer = null;
    
    // ---------------------------------------------------------
    
    public final String getName() {
        return "VerificationStepScreen";
    }
    
    public VerificationStepScreen(final String p_msisdn,
            final CallbackContext p_callbackCode) {
        super(LocalizedStrings.getString(102), 7);
        this.msisdn = p_msisdn;
        this.accountMigrationCallback = p_callbackCode;
        
        setScrollableY(true);
        
        MultilineLabel txtDescription = new MultilineLabel(LocalizedStrings.getString(104));
        
        // Shows the country code in brackets before the number, e.g. country code 81 and number
        // 9012345678 give "(+81) 9012345678".
        txtPhoneNum = new MultilineLabel(new StringBuffer().append("(+").append(
                SessionState.getInstance().getProfile().getCountryCode()).append(") ").append(p_msisdn)
                .toString());
        
        ThemeColors.applyStyle(txtPhoneNum, ColorStyles.colorBlueSmall);
        txtPhoneNum.getStyle().setForegroundColor(3839027);
        txtPhoneNum.getStyle().setAlignment(4);
        
        txfKey = new BaseTextField("", 3, 10, this);
        txfKey.setPainterSkin(UiImages.getInputBackground());
        txfKey.setMaxLength(31);
        
        txfKey.setHintLabel(LocalizedStrings.getString(178));
        
        WidgetUtils.setTextColor(txfKey, 0, 4);
        
        WidgetUtils.setPadding(txfKey, 2, 0, 5, 5);
        
        btnOK = new ImageButton(LocalizedStrings.getString(106));
        btnOK.addListener((EventListener) this);
        WidgetUtils.setPadding(btnOK, 15, 0, 5, 5);
        
        MultilineLabel spcInfo = new MultilineLabel(LocalizedStrings.getString(107));
        WidgetUtils.setBounds(spcInfo, 0, 0, 0, 0);
        WidgetUtils.setPadding(spcInfo, 10, 0, 5, 5);
        
        btnLink = new ImageButton(LocalizedStrings.getString(105));
        btnLink.addListener((EventListener) this);
        WidgetUtils.setPadding(btnLink, 12, 0, 5, 5);
        
        btnHelp = new ImageButton(LocalizedStrings.getString(96));
        btnHelp.addListener((EventListener) this);
        WidgetUtils.setPadding(btnHelp, 10, 0, 5, 5);
        
        setLayout(new BoxLayout(2));
        addComponent(txtDescription);
        addComponent(txtPhoneNum);
        addComponent(txfKey);
        
        addComponent(btnOK);
        addComponent(spcInfo);
        addComponent(btnLink);
        addComponent(btnHelp);
        
        // The field starts empty, so the OK button starts disabled.
        onNoUpdate();
        setEnabled(false);
    }
    
    private void onNoUpdate() {
        // OK is enabled only while the PIN field holds text; handleIntEvent calls this again when
        // the field reports a change.
        btnOK.setEnabled(txfKey.getText().length() > 0);
    }
    
    public final void onRefreshChanged(boolean showingFirstTime) {
        // Runs only on the first show. The wait logic is posted as 5200 so it runs through
        // handleCommand after the form is up.
        if (showingFirstTime) {
            SmsVerificationCodeManager.getInstance().addListener(this);
            
            postCommand(5200);
        }
    }
    
    public final void onHide() {
        // Leaving the screen ends auto-reading of the SMS code.
        SmsVerificationCodeManager.getInstance().removeListener(this);
        SmsVerificationCodeManager.getInstance().stop();
    }
    
    private void sendVerifyPhoneNumber(VerificationSessionData profile, String p_pinCode) {
        String p_sessionId = profile.getSessionId();
        String d_deviceId = DeviceInfo.getImei();
        // Params 2 to 5 feed execute's 5100 case; param 1, the profile, is read back in onStart to
        // build the registration data.
        CallbackContext callbackContext = new CallbackContext(5100);
        callbackContext.setParam1(profile);
        callbackContext.setParam2(p_sessionId);
        callbackContext.setParam3(p_pinCode);
        callbackContext.setParam4(d_deviceId);
        callbackContext.setParam5(SessionState.getInstance().getDisplayName());
        RequestFactory.createDefaultRequest(callbackContext, this);
    }
    
    public final void handleCommand(CallbackContext command) {
        switch (command.getCommandId()) {
            case 5200:
                clearActiveCanvas();
                return;
            // A received code arrives here through postCommand, so verification starts on the
            // command path rather than inside the listener callback.
            case 5201: {
                String code = (String) command.getParam1();
                sendVerifyPhoneNumber(SessionState.getInstance().getProfile(), code);
                break;
            }
            default:
                break;
        }
    }
    
    public final void onStart(CallbackContext callback) {
        
        switch (callback.getCommandId()) {
            
            case 5100: {
                PhoneVerificationResult result = (PhoneVerificationResult) callback.getData();
                VerificationSessionData profile = (VerificationSessionData) callback
                        .getParam1();
                String sessionId = (String) callback.getParam2();
                callback.getParam4();
                // The last argument records whether the verification result was EXPIRED, and the
                // same object is passed to every follow-up request below.
                LabeledValue data = new LabeledValue(sessionId, profile.getCountryCode(),
                        profile.getNormalizedPhone(), result.getVerificationResult() == ResultCode2.EXPIRED);
                // Tested before the result code, so this check type on a session without the new
                // status always opens the settings screen; its 5002 callback comes back to visit,
                // which sends 5103.
                if (Flag.one == result.getAccountMigrationCheckType()
                        && !SessionState.getInstance().isNewStatus()) {
                    SessionState.getInstance().setSettings(data);
                    CallbackContext updateParam = new CallbackContext(5002, this);
                    SettingsEditScreen regScr = new SettingsEditScreen(updateParam);
                    ScreenManager.getInstance();
                    ScreenManager.activate(regScr);
                } else if (result.getVerificationResult() == ResultCode2.OK) {
                    Dialog.showWithoutCancel(LocalizedStrings.getString(110));
                } else if (result.getVerificationResult() == ResultCode2.RETRY) {
                    // RETRY marks the profile as set and a pending update before plain device
                    // registration (5102).
                    SessionState.getInstance().setPendingUpdate(true);
                    AppSettings.getInstance().setInitialProfileSet(true);
                    CallbackContext updateParam = new CallbackContext(5102);
                    updateParam.setParam1(data);
                    RequestFactory.createDefaultRequest(updateParam, this);
                    
                } else if (result.getVerificationResult() == ResultCode2.EXPIRED) {
                    // The email screen's 5001 callback goes to visit, which forwards its data
                    // straight to accountMigrationCallback.
                    if (SessionState.getInstance().isNewCover()) {
                        new CheckEmailRegistrationScreen(data, new CallbackContext(5001, this)).show();
                    } else {
                        CallbackContext updateParam = null;
                        if (!SessionState.getInstance().isNewStatus()) {
                            updateParam = new CallbackContext(5103);
                        } else {
                            updateParam = new CallbackContext(5102);
                        }
                        updateParam.setParam1(data);
                        RequestFactory.createDefaultRequest(updateParam, this);
                    }
                } else if (result.getVerificationResult() == ResultCode2.FAILED) {
                    CallbackContext updateParam = null;
                    // FAILED uses plain registration (5102) when either session flag is set, and
                    // credential registration (5103) otherwise.
                    if (SessionState.getInstance().isNewStatus()
                            || SessionState.getInstance().isNewCover()) {
                        updateParam = new CallbackContext(5102);
                    } else {
                        updateParam = new CallbackContext(5103);
                    }
                    updateParam.setParam1(data);
                    RequestFactory.createDefaultRequest(updateParam, this);
                }
                
            }
                break;
            
            case 5102:
                if (accountMigrationCallback != null) {
                    accountMigrationCallback.setDataAndFire(callback.getData());
                }
                break;
            case 5103:
                // Unlike 5102, the 5103 result also marks the profile as set and a pending update
                // before it is forwarded.
                SessionState.getInstance().setPendingUpdate(true);
                AppSettings.getInstance().setInitialProfileSet(true);
                
                if (accountMigrationCallback != null) {
                    accountMigrationCallback.setDataAndFire(callback.getData());
                }
                break;
            case 5101:
                // The recorded time feeds the five-minute resend limit in handleEvent; the wait
                // logic then runs again for the new SMS.
                AppSettings.getInstance().setLastSmsRecentTime(System.currentTimeMillis());
                clearActiveCanvas();
                break;
            
        }
    }
    
    public final void visit(CallbackContext callback) {
        switch (callback.getCommandId()) {
            case 5000:
                // 5000 is the wait screen's cancellation callback. The timer reference is dropped,
                // and the message appears only if no code has arrived.
                waitTimer = null;
                if (gotIt == false) {
                    Dialog.showWithoutCancel(LocalizedStrings.getString(193));
                }
                break;
            case 5001:
                accountMigrationCallback.setDataAndFire(callback.getData());
                break;
            case 5002:
                CallbackContext updateParam = new CallbackContext(5103);
                updateParam.setParam1(callback.getData());
                RequestFactory.createDefaultRequest(updateParam, this);
                break;
            
        }
    }
    
    public final void onError(Exception e, CallbackContext callback) {
        switch (callback.getCommandId()) {
            // A failed verify shows the fixed error text; failures of any other command go to the
            // shared no-op handler.
            case 5100:
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
                break;
            
            default:
                RequestFactory.noopHandler.onError(e, callback);
                break;
        }
    }
    
    public final void onEvent(ErrorResult e, CallbackContext callback) {
        switch (callback.getCommandId()) {
            case 5100:
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
                break;
            
            default:
                RequestFactory.noopHandler.onEvent(e, callback);
                break;
        }
        
    }
    
    public final Object execute(CallbackContext callback, TransferListener listener)
            throws BaseTalkException {
        switch (callback.getCommandId()) {
            case 5102: {
                LabeledValue lbl = (LabeledValue) callback.getParam1();
                // The registration result is stored in lbl.extra, and the same LabeledValue
                // becomes the result data that onStart forwards.
                lbl.extra = SharedManager.ensureInitialized().createApiRequest().registerDevice(lbl.key, null);
                return lbl;
            }
            case 5103: {
                LabeledValue lbl = (LabeledValue) callback.getParam1();
                
                try {
                    String uuid = SessionState.getInstance().getStoreUrl();
                    String sessionKey = SessionState.getInstance().getCoverUrl();
                    RsaKeyInfo credential = new InfoFetcher(SharedManager.ensureInitialized()
                            .createApiRequest()).fetch();
                    // A null key wraps into BaseTalkException below, so onError's default path
                    // handles it.
                    if (credential == null) {
                        throw new IOException(
                                "IdentityCredentialKey is null. maybe server under construction..");
                    }
                    // The store and cover URLs from the session are encrypted with the fetched RSA
                    // key into a hex string sent along with the key name.
                    String encryptedQRCodeSecret = CryptoUtil.getInstance().encryptToHex(credential,
                            uuid, sessionKey);
                    
                    String keyId = credential.keyName;
                    String jsonKeyValue = SessionState.getInstance().getDisplayName();
                    TalkServiceClient client = SharedManager.ensureInitialized().createApiRequest();
                    client.sendRegisterDeviceWithIdentityCredential(lbl.key,
                            IdentityProvider.ONE, keyId, encryptedQRCodeSecret, jsonKeyValue);
                    lbl.extra = client.receiveRegisterDeviceWithIdentityCredential();
                } catch (IOException e) {
                    throw new BaseTalkException(e);
                }
                return lbl;
                
            }
            case 5100: {
                
                String p_sessionId = (String) callback.getParam2();
                String p_pinCode = (String) callback.getParam3();
                String d_deviceId = (String) callback.getParam4();
                String jsonKeyValue = (String) callback.getParam5();
                
                TalkServiceClient client = SharedManager.ensureInitialized().createApiRequest();
                client.sendVerifyPhoneNumber(p_sessionId, p_pinCode, d_deviceId, jsonKeyValue);
                
                // onStart's 5100 case casts this return value to PhoneVerificationResult.
                return client.receiveVerifyPhoneNumber();
            }
            
            case 5101: {
                
                VerificationSessionData profile = SessionState.getInstance().getProfile();
                TalkServiceClient client = SharedManager.ensureInitialized().createApiRequest();
                String p_sessionId = profile.getSessionId();
                client.sendResendPinCodeBySMS(p_sessionId);
                client.receiveResendPinCodeBySMS();
                return null;
            }
        }
        
        return null;
    }
    
    private void clearActiveCanvas() {
        // A code the manager already captured is used at once, with no wait screen.
        String code = SmsVerificationCodeManager.getInstance().getVerificationCode();
        
        if (!CommonUtils.isEmpty(code)) {
            onCodeReceived(code);
            return;
        }
        
        // The wait screen and timer appear only when the custom mask is off, the build is
        // licensed, or the server is BETA; otherwise the user simply types the code.
        if (!AppConfig.usesCustomMask || AppConfig.isLicensed()
                || AppEnvironment.serverType == ServerEnvironment.BETA) {
            gotIt = false;
            CallbackContext cancellationCallback = new CallbackContext(5000, this);
            
            progressScreen = UIBlockingScreen.createWithTag(
                    LocalizedStrings.getString(26),
                    cancellationCallback);
            progressScreen
                    .setMessage(LocalizedStrings.getString(194));
            SmsVerificationCodeManager.getInstance().addListener(this);
            waitTimer = new Timer();
            // After 60,000 ms VerificationTimeoutTask hides the wait screen.
            waitTimer.schedule(new VerificationTimeoutTask(this), 60000L);
        }
    }
    
    public final void onCodeReceived(String code) {
        // On beta builds the field shows four mask characters, but the real code is still posted
        // for verification.
        if (AppEnvironment.isBeta()) {
            txfKey.setText(new StringBuffer().append(AppConfig.maskChar).append(AppConfig.maskChar)
                    .append(AppConfig.maskChar).append(AppConfig.maskChar).toString());
        } else {
            txfKey.setText(code);
        }
        
        gotIt = true;
        if (progressScreen != null) {
            progressScreen.hide();
        }
        
        postCommand(5201, null, code);
    }
    
    public final void onResponse(TalkException response, CallbackContext callback) {
        switch (callback.getCommandId()) {
            case 5100:
                Dialog.showWithoutCancel(LocalizedStrings.getString(31));
                break;
            
            default:
                RequestFactory.noopHandler.onResponse(response, callback);
                break;
        }
        
    }
    
    public final void onResult(CancelException result, CallbackContext callback) {
        switch (callback.getCommandId()) {
            // A cancelled verify is ignored without a message.
            case 5100:
                break;
            
            default:
                RequestFactory.noopHandler.onResult(result, callback);
                break;
        }
    }
    
    public final void handleEvent(final ActionEvent event) {
        if (event.getSource() == btnOK) {
            sendVerifyPhoneNumber(SessionState.getInstance().getProfile(), txfKey.getText());
            
        } else if (event.getSource() == btnLink) {
            // tell the user what's going to happen
            StringBuffer msg = new StringBuffer(LocalizedStrings.getString(103)).append("\n");
            msg.append("\n");
            msg.append(msisdn);
            
            long lastTime = AppSettings.getInstance().getLastSmsRecentTime(0);
            
            final long fiveMinutes = 5 * 60 * 1000;
            // fiveMinutes is 300,000 ms. A resend 3 minutes ago gives lastTime + 300,000 later
            // than now, so the notice shows and the application pauses. The stored default of 0
            // always allows the first resend.
            if (lastTime + fiveMinutes < System.currentTimeMillis()) {
                if (Dialog.showConfirm(msisdn, msg.toString())) {
                    CallbackContext resendSMSParam = new CallbackContext(5101);
                    RequestFactory.createDefaultRequest(resendSMSParam, this);
                }
            } else {
                
                Dialog.showWithTitle(
                        LocalizedStrings.getString(251),
                        LocalizedStrings.getString(189),
                        true);
                LineApplication.getInstance().pause();
            }
            
        } else if (event.getSource() == btnHelp) {
            
            // Every "$1" in the help URL template is replaced with the current locale tag.
            String download = CommonUtils.replaceAll(AppEnvironment.helpUrlTemplate, "$1",
                    LocaleImages.getLocaleTag());
            
            CommonUtils.launchBrowser(download);
            
        }
        
    }
    
    public final void handleIntEvent(int p_width, int p_height) {
        onNoUpdate();
    }
    
    UIBlockingScreen getProgressDialog() {
        return progressScreen;
    }
    
}
