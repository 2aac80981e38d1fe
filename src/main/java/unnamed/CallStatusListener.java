/*
 * Bridges decoded notifications to CallStatusManager: when the callback receives a
 * CallStatusNotifyResponse it passes the call status to setState. Any other response type is
 * ignored, and handle returns true in every case.
 */
package unnamed;

final class CallStatusListener implements ResponseCallback {
    private CallStatusManager monitor;

    CallStatusListener(CallStatusManager monitor) {
        this.monitor = monitor;
    }

    public final boolean handle(KeyParams keyParams) {
        if (keyParams instanceof CallStatusNotifyResponse) {
            final CallStatusNotifyResponse response =
                    (CallStatusNotifyResponse) keyParams;

            CallStatusManager.setState(this.monitor,
                    response.getCallStatus());
        }
        return true;
    }
}
