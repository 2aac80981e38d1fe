/*
 * Adapts a ResponseHandler to RequestProcessor: process runs the handler's execute on the stored
 * request, so the job queue does the handler's work.
 */
package unnamed;

import java.io.IOException;

final class TaskCallbackAdapter implements RequestProcessor
{

    private final ResponseHandler callback;
    private final CallbackContext request;

    TaskCallbackAdapter(SendJobWorker worker, ResponseHandler errorHandler, CallbackContext message)
    {
        callback = errorHandler;
        request = message;
    }

    public final Object process(TransferListener cancellable)
        throws IOException, BaseTalkException
    {
        return callback.execute(request, cancellable);
    }
}
