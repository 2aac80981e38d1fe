package unnamed;

import java.io.IOException;

/**
 * Lets send() run the handler's own execute on the worker queue as the job body.
 */
final class TaskCallbackAdapter implements RequestProcessor
{

    private final ErrorHandler callback;
    private final CallbackContext request;

    TaskCallbackAdapter(SendJobWorker worker, ErrorHandler errorHandler, CallbackContext message)
    {
        callback = errorHandler;
        request = message;
    }

    public final Object process(Cancellable cancellable)
        throws IOException, ProtocolException
    {
        return callback.execute(request, cancellable);
    }
}
