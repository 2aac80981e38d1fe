package unnamed;

import java.io.IOException;

/**
 * One-shot calls open a ServiceConnection, send, wait, and close in finally, even when the send throws.
 * The filled response object is returned.
 */
public final class NokiaMessagingApi extends ServiceFactory {
    /**
     * Always false here, as are isSupported and isEnabled.
     */
    public final boolean isAvailable() {
        return false;
    }

    public final boolean isSupported() {
        return false;
    }

    public final boolean isEnabled() {
        return false;
    }

    /**
     * availableSpace has its file prefix removed and is then encoded as the rights parameter. A
     * connect or request IOException propagates after any opened connection is closed.
     */
    public final FileSelectResponse selectFiles(String title, String fileTypes, String availableSpace) throws IOException {
        String rights = CommonUtils.stripFilePrefix(availableSpace);

        ServiceConnection invoker = null;
        try {
            FileSelectResponse listener;
            (invoker = ServiceConnection.connect("localmsg://nokia.file-ui", "1.[0-2]", listener = new FileSelectResponse())).request(CommonUtils.encodeFileSelect(title, fileTypes, rights));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    public final ScaleResponse scale(String uri, String mode, int newWidth, int newHeight, int quality, int rotation) {
        String absPath = CommonUtils.stripFilePrefix(uri);

        ServiceConnection invoker = null;
        // Created before the try so that the catch can record the error on it.
        ScaleResponse listener = new ScaleResponse();
        try {
            (invoker = ServiceConnection.connect("localmsg://nokia.image-processing", "1.[0-10]", listener)).request(CommonUtils.encodeScale(absPath, mode, newWidth, newHeight, quality, rotation));
            return listener;
        } catch (IOException e) {
            // Callers read a failed scaling from the response, which stays incomplete.
            listener.setError(e.toString());
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    /**
     * Opens the composer through nokia.ui-messaging with path, recipients, subject and body.
     * Failures are thrown after the connection is closed.
     */
    public final SendMessageResponse sendMessage(String path, String recipients, String subject, String body) throws IOException {
        ServiceConnection invoker = null;
        try {
            SendMessageResponse listener;
            (invoker = ServiceConnection.connect("localmsg://nokia.ui-messaging", "1.1", listener = new SendMessageResponse())).request(CommonUtils.encodeStartComposer(path, recipients, subject, body));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    /**
     * Queries one UI status or setting property, and the caller reads the result from the returned
     * response.
     */
    public final UIStatusAndSettingResponse queryUiStatus(String property) throws IOException {
        ServiceConnection invoker = null;
        try {
            UIStatusAndSettingResponse listener;
            (invoker = ServiceConnection.connect("localmsg://nokia.ui-status", "1.1", listener = new UIStatusAndSettingResponse())).request(CommonUtils.encodeQuery(property));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    /**
     * The connection is left open on purpose. MessageNotifyThread sends the subscription over it
     * and closes it on failure, and the caller receives it as the Subscription.
     */
    public final Subscription openConnection(ResponseCallback listener) throws IOException {
        ServiceConnection invoker = ServiceConnection.connect("localmsg://nokia.messaging", "2.[0-10]", new SubscribeMessageResponse());
        new MessageNotifyThread(this, invoker, listener).start();
        return invoker;
    }

    /**
     * Nothing to release or start here.
     */
    public final void stop() {
    }

    public final void start() {
    }

    /**
     * Fetches one message entity by its id from the same nokia.messaging service, but over its own
     * short-lived connection.
     */
    public final GetMessageEntityResponse getMessageEntity(long mid) throws IOException {
        ServiceConnection invoker = null;
        try {
            GetMessageEntityResponse listener;
            (invoker = ServiceConnection.connect("localmsg://nokia.messaging", "2.[0-10]", listener = new GetMessageEntityResponse())).request(CommonUtils.encodeGetMessageEntity(mid));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    /**
     * Same pattern as openConnection, on nokia.call-handling, with CallStatusThread sending the
     * subscribe request.
     */
    public final Subscription openNotificationConnection(ResponseCallback listener) throws IOException {
        ServiceConnection invoker = ServiceConnection.connect("localmsg://nokia.call-handling", "2.[0-10]", new SubscribeCallStatusResponse());
        new CallStatusThread(this, invoker, listener).start();
        return invoker;
    }
}
