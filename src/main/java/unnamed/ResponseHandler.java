/*
 * Callbacks for one request: execute performs it with a TransferListener, and the other methods
 * receive the start, server error, local error, exception and cancel outcomes.
 */
package unnamed;

import java.io.IOException;

public interface ResponseHandler {
    Object execute(CallbackContext context, TransferListener listener) throws IOException, BaseTalkException;
    void onStart(CallbackContext context);
    void onResponse(TalkException server, CallbackContext context);
    void onEvent(ErrorResult local, CallbackContext context);
    void onError(Exception exception, CallbackContext context);
    void onResult(CancelException cancel, CallbackContext context);
}
