/*
 * Default ResponseListener behaviour: invoke returns null, cancellations are ignored, and server,
 * I/O and other failures end in an error dialog. The class stays abstract because onComplete is
 * left for subclasses.
 */
package unnamed;

import java.io.IOException;

public abstract class BaseCallbackHandler implements ResponseListener {
    public Object invoke(ErrorContext context, ProgressListener2 listener, CancelChecker flag) throws IOException, CancelledException {
        return null;
    }

    public void onServerError(TalkException error, ErrorContext context) {
        // Reports the context payload, not the error argument. The payload must be an
        // TalkException or the cast throws.
        CommonUtils.handleError(null, (TalkException) context.getPayload(), new NullSafeMap());
    }

    public void onError(CancelledException error, ErrorContext context) {
    }

    /**
     * The dialog text comes from the context payload, not the error argument: an ErrorResult
     * payload shows its message, any other Exception shows its toString, and anything else, null
     * included, falls back to string 31.
     */
    public void onIoError(ErrorResult error, ErrorContext context) {
        Object errorData = context.getPayload();
        if (errorData instanceof ErrorResult) {
            Dialog.showError(((ErrorResult) errorData).getMessage(), false);
        } else if (errorData instanceof Exception) {
            Dialog.showError(((Exception) errorData).toString(), false);
        } else {
            Dialog.showError(StringUtils.getString(31), false);
        }
    }

    public void onException(Exception error, ErrorContext context) {
        Dialog.showError(StringUtils.getString(31), false);
    }
}
