/*
 * Worker thread that sends the message subscribe request with a MessageNotifyFilter attached, so
 * notifications reach the callback. Any Throwable closes the connection, which ends the
 * subscription.
 */
package unnamed;

final class MessageNotifyThread extends WorkerThread2 {
    private final ServiceConnection invoker;
    private final ResponseCallback listener;

    MessageNotifyThread(NokiaMessagingApi me, ServiceConnection invoker, ResponseCallback listener) {
        this.invoker = invoker;
        this.listener = listener;
    }

    public final void runBody() {
        try {
            this.invoker.requestWithHandler(CommonUtils.encodeSubscribeMessages(), new MessageNotifyFilter(this, this.listener));
        } catch (Throwable e) {
            if (this.invoker != null) {
                this.invoker.close();
            }
        }
    }
}
