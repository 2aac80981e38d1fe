/*
 * Default response handler for subclasses to extend. execute does no work and returns null.
 * onEvent shows a message chosen by the type of the callback's stored data. onError shows a fixed
 * localized string, onResponse passes the callback's data to the shared error handler, and
 * onResult ignores cancellation.
 */
package unnamed;

/**
 * BaseRequestListener
 */
public abstract class BaseRequestListener implements ResponseHandler {
    
    public BaseRequestListener() {
        super();
    }
    
    public Object execute(CallbackContext c, TransferListener listener) {
        return null;
    }
    
    public void onResponse(TalkException response, CallbackContext callback) {
        // Expects the callback's data to be a TalkException; data of any other type fails this
        // cast.
        CommonUtils.handleError(null, (TalkException) callback.getData(), new NullSafeMap());
    }
    
    public void onEvent(ErrorResult e, CallbackContext callback) {
        Object errorObject = callback.getData();
        
        // The callback's stored data chooses the message, not the e argument: an ErrorResult gives
        // its message, another Exception gives its toString(), and anything else, including null,
        // gives the fixed string.
        if (errorObject instanceof ErrorResult) {
            Dialog.showWithoutCancel(((ErrorResult) errorObject).getMessage());
        } else if (errorObject instanceof Exception) {
            Dialog.showWithoutCancel(((Exception) errorObject).toString());
        } else {
            Dialog.showWithoutCancel(LocalizedStrings.getString(31));
        }
    }
    
    public void onError(Exception e, CallbackContext callback) {
        Dialog.showWithoutCancel(LocalizedStrings.getString(31));
    }
    
    public void onResult(CancelException result, CallbackContext callback) {
        
    }
    
}
