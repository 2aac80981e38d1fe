package unnamed;

/**
 * Asks for an email, up to 100 characters to match the email field, and requests a password reset
 * for it.
 */
public final class ResetEmailPasswordScreen extends TextEntryScreen implements ResponseHandler {

    public ResetEmailPasswordScreen() {
        super(LocalizedStrings.getString(146), "", LocalizedStrings.getString(147), 1, 100, LocalizedStrings.getString(177), null);
    }

    public final String getName() {
        return "ResetEmailPasswordScreen";
    }

    public final void onShown(boolean paramBoolean) {
    }

    public final void onHide() {
    }

    /**
     * The entered text becomes param1 and is read back in execute.
     */
    public final void onTextApplied(String paramString) {
        CallbackContext localKu;
        (localKu = new CallbackContext()).setParam1(paramString);
        RequestFactory.createDefaultRequest(localKu, this);
    }

    /**
     * Sends the reset request along with the locale so the server can localize its reply.
     */
    public final Object execute(CallbackContext paramKu, TransferListener paramTransferListener) {
        String str1 = (String) paramKu.getParam1();
        LocaleHelper.getInstance();
        String str2 = LocaleHelper.getLocale(0);

        TalkServiceClient localTalkServiceClient = SharedManager.ensureInitialized().getSecureClient();
        localTalkServiceClient.sendRequestAccountPasswordReset(IdentityProvider.ONE, str1, str2);

        localTalkServiceClient.receiveRequestAccountPasswordReset();
        return null;
    }

    /**
     * Shows the confirmation message once the request has been sent.
     */
    public final void onStart(CallbackContext paramKu) {
        Dialog.showWithoutCancel(LocalizedStrings.getString(65));
    }

    /**
     * Shows the event's text directly in a dialog.
     */
    public final void onEvent(ErrorResult paramLm, CallbackContext paramKu) {
        Dialog.showWithoutCancel(paramLm.toString());
    }

    /**
     * Uses the same error mapping as email registration: VALUE_18 shows string 64.
     */
    public final void onResponse(TalkException paramDi, CallbackContext paramKu) {
        CommonUtils.showError(paramDi, ResultCode.VALUE_18, 64);
    }

    public final void onError(Exception paramException, CallbackContext paramKu) {
        RequestFactory.noopHandler.onError(paramException, paramKu);
    }

    public final void onResult(CancelException paramKv, CallbackContext paramKu) {
        RequestFactory.noopHandler.onResult(paramKv, paramKu);
    }
}
