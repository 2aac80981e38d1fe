/*
 * Runs request jobs one at a time on a named task queue and reports each outcome to the job's
 * ResponseHandler. enqueueJob packs the processor, cancel listener, request and handler into a
 * 1305 message. visit runs the job, and callHandler stores the outcome in the request's data
 * before dispatching a 1306 message with a result code. The 1306 branch maps each code to one
 * handler callback: 1300 onStart, 1301 onError, 1302 onResponse, 1303 onEvent and 1304 onResult.
 * lastException and lastFailureTime are shared across jobs, so an I/O or BaseTalkException failure
 * makes jobs queued within the next 100 ms fail the same way.
 */
package unnamed;

import java.io.IOException;

/**
 * Runs request jobs one at a time on the "SendJobWorker" task queue and reports each outcome to
 * its ResponseHandler through a separate 1306 message.
 */
public final class SendJobWorker implements TaskVisitor
{

    /**
     * Task queue thread named "SendJobWorker"; each job sent to it returns to visit as command
     * 1305.
     */
    private final TaskQueueThread logger;
    private Exception lastException;
    private long lastFailureTime;
    private static SendJobWorker instance;

    public static synchronized SendJobWorker getInstance()
    {
        if (instance == null)
            instance = new SendJobWorker();
        return instance;
    }

    public SendJobWorker()
    {
        lastException = null;
        lastFailureTime = 0L;
        logger = CommonUtils.createTaskQueueThread("SendJobWorker");
    }

    /**
     * Wraps the handler's own execute as the processor, so one handler both does the work and
     * receives its outcome.
     */
    public final void send(TransferListener cancellable, CallbackContext message, ResponseHandler errorHandler)
    {
        enqueueJob(false, new TaskCallbackAdapter(this, errorHandler, message), cancellable, message, errorHandler);
    }

    public final void sendTask(RequestProcessor requestProcessor, TransferListener cancellable, CallbackContext message, ResponseHandler errorHandler)
    {
        enqueueJob(false, requestProcessor, cancellable, message, errorHandler);
    }

    private void enqueueJob(boolean flag, RequestProcessor requestProcessor, TransferListener cancellable, CallbackContext message, ResponseHandler errorHandler)
    {
        CallbackContext job;
        (job = new CallbackContext(1305, this)).setParam1(requestProcessor);
        job.setParam2(cancellable);
        job.setParam3(message);
        job.setParam4(errorHandler);
        logger.execute(job);
    }

    public final void visit(CallbackContext message)
    {
        switch (message.getCommandId())
        {
        case 1305: // run the queued job
        {
            RequestProcessor requestProcessor = (RequestProcessor)message.getParam1();
            TransferListener cancellable = (TransferListener)message.getParam2();
            CallbackContext request = (CallbackContext)message.getParam3();
            ResponseHandler errorHandler = (ResponseHandler)message.getParam4();
            // a failure less than 100 ms old is reported again without running the job
            if(lastException != null && lastFailureTime + 100L >= System.currentTimeMillis())
            {
                callHandler(1301, errorHandler, request, lastException);
                return;
            }
            try
            {
                // On success the processor's return value becomes the request's data, and the
                // handler gets it through onStart.
                callHandler(1300, errorHandler, request, requestProcessor.process(cancellable));
                return;
            }
            catch(CancelException cancelEvent)
            {
                callHandler(1304, errorHandler, request, cancelEvent);
                return;
            }
            catch(IOException io)
            {
                // Only I/O and BaseTalkException failures are remembered for the 100 ms window;
                // the other outcomes are passed on without being stored.
                handleFailure(errorHandler, request, io);
                return;
            }
            catch(BaseTalkException pe)
            {
                handleFailure(errorHandler, request, pe);
                return;
            }
            catch(TalkException re)
            {
                callHandler(1302, errorHandler, request, re);
                return;
            }
            catch(ErrorResult se)
            {
                callHandler(1303, errorHandler, request, se);
                return;
            }
            catch(OutOfMemoryError e)
            {
                // Heap exhaustion is reported as an ErrorResult with code 1303 before the
                // collection and the crash report.
                callHandler(1303, errorHandler, request, new ErrorResult((new StringBuffer(String.valueOf(LocalizedStrings.getString(334)))).append("(Heap memory)").toString()));
                System.gc();
                System.gc();
                CrashReporter.getInstance().onOutOfMemory((new StringBuffer()).append(this).append(":runInternal").toString(), e);
                break;
            }
        }
        case 1306: // pass the job's result to its handler
        {
            // Param order matches callHandler's dispatch: the result code, then the handler, then
            // the request whose data holds the outcome cast by code below.
            int resultCode = ((Integer)message.getParam1()).intValue();
            ResponseHandler errorHandler = (ResponseHandler)message.getParam2();
            CallbackContext request = (CallbackContext)message.getParam3();
            switch(resultCode)
            {
            case 1300:
                errorHandler.onStart(request);
                return;

            case 1301:
                errorHandler.onError((Exception)request.getData(), request);
                return;

            case 1302:
                errorHandler.onResponse((TalkException)request.getData(), request);
                return;

            case 1303:
                errorHandler.onEvent((ErrorResult)request.getData(), request);
                return;

            case 1304:
                errorHandler.onResult((CancelException)request.getData(), request);
                break;

            default:
                break;
            }
            break;
        }

        default:
           break;
        }

    }

    private void handleFailure(ResponseHandler errorHandler, CallbackContext message, Exception exception)
    {
        lastException = exception;
        lastFailureTime = System.currentTimeMillis();
        callHandler(1301, errorHandler, message, exception);
    }

    /**
     * The outcome rides in the request's data; with a null request nothing is stored. Code i and
     * the handler go to MessageSender as a 1306 message for the branch above.
     */
    private void callHandler(int i, ResponseHandler errorHandler, CallbackContext message, Object obj)
    {
        if(message != null)
            message.setData(obj);
        MessageSender.dispatchMessage("SendJobWorker::callHandler", 1306, new Integer(i), errorHandler, message, this);
    }


}
