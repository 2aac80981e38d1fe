/*
 * Creates UIBlockingScreen requests and shows each one before returning it, so callers receive a
 * dialog already on screen. Handler-based requests wrap the handler in a ParserAdapter bound to
 * the same callback the dialog gets.
 */
package unnamed;

public final class RequestFactory {
    public static final BaseRequestListener noopHandler = new NoopResultHandler();

    /**
     * Uses a fresh callback and the shared no-op listener, so no caller-supplied callback is
     * involved.
     */
    public static UIBlockingScreen createRequestFromParser(RequestProcessor paramParser) {
        CallbackContext callback = new CallbackContext();
        UIBlockingScreen dialog = new UIBlockingScreen(LocalizedStrings.getString(26), false, paramParser, callback, noopHandler);
        dialog.show();
        return dialog;
    }

    public static UIBlockingScreen createDefaultRequest(CallbackContext callback, ResponseHandler listener) {
        // The default and named variants both pass false as the flag; the default uses localized
        // string 26 as the name.
        return createRequest(LocalizedStrings.getString(26), false, callback, listener);
    }

    public static UIBlockingScreen createNamedRequest(String name, CallbackContext callback, ResponseHandler listener) {
        return createRequest(name, false, callback, listener);
    }

    public static UIBlockingScreen createRequest(String name, boolean modal, CallbackContext callback, ResponseHandler listener) {
        ParserAdapter adapter = new ParserAdapter(listener, callback);
        UIBlockingScreen dialog = new UIBlockingScreen(name, modal, adapter, callback, listener);
        dialog.show();
        return dialog;
    }
}
