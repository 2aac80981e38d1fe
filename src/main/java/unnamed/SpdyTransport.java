/*
 * Sends requests over the shared SpdyClient singleton and blocks the calling thread until the
 * request is woken. The constructor starts the client, and release asks it to close. send picks a
 * timeout by request kind, hands the request to the client, waits, and then turns a stored error
 * into a thrown exception. Checked exceptions escape undeclared through sneakyThrow.
 */
package unnamed;

import java.io.IOException;

/**
 * Http transceiver implemention using SPDY protocol
 */
public final class SpdyTransport implements Transport{
    public SpdyTransport() {
        // starts the SPDY channel
        SpdyClient.getInstance().start();
    }

    public final void release() {
        SpdyClient.getInstance().requestClose();
    }

    public final Response send(Request request) {
        try {
            CommonUtils.checkNetworkAvailable();

            // push requests use a long timeout taken from status 10003
            boolean isPushRequest=LegyUtil.isPushRequest(request);
            if (isPushRequest) {
                int promiseExpire = SpdyClient.getInstance().readStatus(10003);
                // Status 10003 is taken as seconds; a negative value becomes 3600, giving 3600000
                // ms that setTimeout splits into 1800000 for read and 1800000 for write.
                if (promiseExpire < 0) promiseExpire = 3600;
                int timeout = promiseExpire*1000;
                request.setStateClosed(3);
                request.setTimeout(timeout);
                LegyUtil.addRequestHeaders(request, SpdyClient.getHeaders(SpdyClient.getInstance()));
            }else{
                // setTimeout halves this into 30000 ms for read and 30000 ms for write.
                request.setTimeout(60000);
            }

            SpdyClient.getInstance().sendRequest(request);
            Throwable ex=request.getLastError();
            // The wait is skipped if sendRequest already recorded an error, or if the request is
            // both async and debug-enabled; waitForResponse(0) blocks until wakeUp.
            if (ex==null && (!request.isAsync() || !request.isDebugEnabled())) {
                request.waitForResponse(0);
                // check error again, after waking up
                ex = request.getLastError();
            }

            // Success needs the completed flag, a created response and no error.
            if (request.isCompleted() && ex==null) {
                return request.getResponse();
            }

            boolean success=false;
            try {
                if (ex != null) {
                    if (ex instanceof ConnectFailedException) throw (ConnectFailedException)ex;
                    else throw new IOException(ex.getMessage());
                }

                // A synchronous request that gets here woke up without a completed response; an
                // async one returns whatever response exists, possibly null.
                if (!request.isAsync()) {
                    throw new IOException("request timeout unknown");
                }
                success=true;
                return request.getResponse();
            } catch (Throwable failure) {
                // Only failures are logged and, for push requests, counted in
                // AppConfig2.pendingCount.
                if (!success) {
                    if(isPushRequest) AppConfig2.pendingCount++;
                    Logger.infoTagged("SPDY", "Http request failed : "+request);
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // Because the generic cast is erased, the original throwable, including a checked
            // IOException, propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isAvailable() {
        return true;
    }

    public final SocketClient getChannel() {
        return SpdyClient.getInstance().getConnection();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
