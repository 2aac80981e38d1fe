/*
 * A text entry screen that asks for an email address and requests a password reset for it.
 * onTextApplied submits a request, and execute sends the address with the locale from LocaleHelper
 * on the secure client. onStart then shows message 65; error paths show the error or pass it to
 * the shared no-op handler.
 */
package unnamed;

public final class ResetEmailPasswordScreen extends TextEntryScreen implements ResponseHandler {

    public ResetEmailPasswordScreen() {
        super(LocalizedStrings.getString(146), "", LocalizedStrings.getString(147), 1, 100, LocalizedStrings.getString(177), null);
    }

    public final String getName() {
        return "ResetEmailPasswordScreen";
    }

    public final void onShown(boolean firstShow) {
    }

    public final void onHide() {
    }

    public final void onTextApplied(String email) {
        CallbackContext request;
        (request = new CallbackContext()).setParam1(email);
        // execute ignores the command id and reads only the first parameter.
        RequestFactory.createDefaultRequest(request, this);
    }

    public final Object execute(CallbackContext context, TransferListener listener) {
        String email = (String) context.getParam1();
        LocaleHelper.getInstance();
        String locale = LocaleHelper.getLocale(0);

        TalkServiceClient client = SharedManager.ensureInitialized().getSecureClient();
        client.sendRequestAccountPasswordReset(IdentityProvider.ONE, email, locale);

        // The receive call completes the exchange; its result is dropped and execute returns null.
        client.receiveRequestAccountPasswordReset();
        return null;
    }

    public final void onStart(CallbackContext context) {
        Dialog.showWithoutCancel(LocalizedStrings.getString(65));
    }

    public final void onEvent(ErrorResult error, CallbackContext context) {
        Dialog.showWithoutCancel(error.toString());
    }

    public final void onResponse(TalkException error, CallbackContext context) {
        // Passes VALUE_18 and message 64 to showError, as REGISTER mode in RegisterWithEmailScreen
        // does.
        CommonUtils.showError(error, ResultCode.VALUE_18, 64);
    }

    public final void onError(Exception exception, CallbackContext context) {
        RequestFactory.noopHandler.onError(exception, context);
    }

    public final void onResult(CancelException cancel, CallbackContext context) {
        RequestFactory.noopHandler.onResult(cancel, context);
    }
}
