package unnamed;

import com.nokia.mid.s40.codec.DataDecoder;

/**
 * Passes on only message-notify responses that the callback accepts.
 */
final class MessageNotifyFilter implements ResponseHandler {
    private final ResponseCallback listener;

    MessageNotifyFilter(MessageNotifyThread me, ResponseCallback listener) {
        this.listener = listener;
    }

    public final boolean handle(ApiResponse response) {
        SubscribeMessageResponse listener = (SubscribeMessageResponse) response;
        // A result other than "OK" counts as failure. A null result throws.
        return listener.getResult().equals("OK");
    }

    public final ApiResponse parseResponse(DataDecoder decoder, String responseType) {
        ApiResponse response = null;
        // The type name matches case-insensitively. Other types, and notifications the callback
        // rejects, give null.
        if (responseType.toLowerCase().equals("messagenotify")) {
            MessageNotifyResponse temp;
            (temp = new MessageNotifyResponse()).parse(decoder, responseType);
            if (this.listener.accept(temp)) {
                response = temp;
            }
        }
        return response;
    }
}
