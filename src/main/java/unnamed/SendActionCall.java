/*
 * Adapts a ResponseListener and the ErrorContext it should act on into a RequestInvoker. Invoking
 * it passes the progress listener and cancel checker to the listener along with the stored
 * context.
 */
package unnamed;

import java.io.IOException;

final class SendActionCall
        implements RequestInvoker
{
    private final ResponseListener handler;
    private final ErrorContext job;

    SendActionCall(SendJobWorker paramSendJobWorker, ResponseListener handler, ErrorContext writeBuffer)
    {
        this.handler = handler;
        this.job = writeBuffer;
    }

    public final Object invoke(ProgressListener2 progress, CancelChecker paramCancelChecker)
            throws IOException, CancelledException, ErrorResult, BaseTalkException
    {
        return handler.invoke(job, progress, paramCancelChecker);
    }
}
