/*
 * Filters call-handling replies for a call status subscription. handle accepts the subscribe reply
 * when its status is "OK". decode parses each "callstatusnotify" message into a
 * CallStatusNotifyResponse and passes it to the callback.
 */
package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;

final class CallStatusFilter implements ResponseHandler2 {
    private final ResponseCallback listener;

    CallStatusFilter(CallStatusThread me, ResponseCallback listener) {
        this.listener = listener;
    }

    public final boolean handle(KeyParams response) {
        SubscribeCallStatusResponse listener = (SubscribeCallStatusResponse) response;
        return listener.getStatus().equals("OK");
    }

    /**
     * The type check ignores case. Any other type returns null, and so does a notification that
     * the callback rejects.
     */
    public final KeyParams decode(DataDecoder decoder, String responseType) {
        KeyParams response = null;
        if (responseType.toLowerCase().equals("callstatusnotify")) {
            CallStatusNotifyResponse temp;
            try {
                (temp = new CallStatusNotifyResponse()).parse(decoder, responseType);
            } catch (IOException e) {
                // An unreadable notification ends the subscription.
                return null;
            }
            if (this.listener.handle(temp)) {
                response = temp;
            }
        }
        return response;
    }
}
