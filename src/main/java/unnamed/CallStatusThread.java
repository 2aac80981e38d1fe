/*
 * Worker thread that sends the call status subscribe request with a CallStatusFilter attached, so
 * notifications reach the callback. Any Throwable closes the connection, which ends the
 * subscription.
 */
package unnamed;

final class CallStatusThread extends WorkerThread2 {
    private final ServiceConnection invoker;
    private final ResponseCallback listener;

    CallStatusThread(NokiaMessagingApi me, ServiceConnection invoker, ResponseCallback listener) {
        this.invoker = invoker;
        this.listener = listener;
    }

    public final void runBody() {
        try {
            this.invoker.requestWithHandler(CommonUtils.encodeCallStatusSubscribe(), new CallStatusFilter(this, this.listener));
        } catch (Throwable e) {
            if (this.invoker != null) {
                this.invoker.close();
            }
        }
    }
}
