/*
 * Callbacks for one request: invoke does the work for an ErrorContext, and the other methods each
 * receive completion or one kind of failure with that context.
 */
package unnamed;

import java.io.IOException;

public interface ResponseListener {
    Object invoke(ErrorContext errorContext, ProgressListener2 progressListener, CancelChecker cancelChecker) throws IOException, CancelledException, ErrorResult, NotFoundException;

    void onComplete(ErrorContext errorContext);

    void onServerError(TalkException errorException, ErrorContext errorContext);

    void onError(CancelledException cancelledException, ErrorContext errorContext);

    void onIoError(ErrorResult fileChangedException, ErrorContext errorContext);

    void onException(Exception exc, ErrorContext errorContext);
}
