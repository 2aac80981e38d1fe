package unnamed;

public final class RequestFactory {
    public static final BaseRequestListener noopHandler = new NoopResultHandler();

    /**
     * Uses a fresh callback, string 26 as title and the shared no-op listener. The dialog is
     * already shown when returned.
     */
    public static ProgressDialog createRequestFromParser(RequestProcessor paramParser) {
        CallbackContext callback = new CallbackContext();
        ProgressDialog dialog = new ProgressDialog(LocalizedStrings.getString(26), false, paramParser, callback, noopHandler);
        dialog.show();
        return dialog;
    }

    public static ProgressDialog createDefaultRequest(CallbackContext callback, ResponseHandler listener) {
        return createRequest(LocalizedStrings.getString(26), false, callback, listener);
    }

    public static ProgressDialog createNamedRequest(String name, CallbackContext callback, ResponseHandler listener) {
        return createRequest(name, false, callback, listener);
    }

    /**
     * The adapter hands the listener the same callback the dialog holds. The dialog is shown
     * before it is returned.
     */
    public static ProgressDialog createRequest(String name, boolean modal, CallbackContext callback, ResponseHandler listener) {
        ParserAdapter adapter = new ParserAdapter(listener, callback);
        ProgressDialog dialog = new ProgressDialog(name, modal, adapter, callback, listener);
        dialog.show();
        return dialog;
    }
}
