package unnamed;

/**
 * One-shot calls open a SapiRequest, send, wait, and close in finally, even when the send throws.
 * The filled response object is returned.
 */
public final class NokiaMessagingApi extends ServiceApiFactory {
    /**
     * Always false here, as is isConnected.
     */
    public final boolean isReady() {
        return false;
    }

    public final boolean isConnected() {
        return false;
    }

    public final FileSelectResponse selectFiles(String title, String fileTypes, String availableSpace) {
        // availableSpace passes through resolvePath before it is encoded as the third request
        // argument.
        String rights = NotificationServiceFactory.resolvePath(availableSpace);

        SapiRequest invoker = null;
        try {
            FileSelectResponse listener;
            (invoker = SapiRequest.open("localmsg://nokia.file-ui", "1.[0-2]", listener = new FileSelectResponse())).sendAndWait(NotificationServiceFactory.encodeFileSelectRequest(title, fileTypes, rights));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    public final ScaleResponse scale(String uri, String mode, int newWidth, int newHeight, int quality, int rotation) {
        String absPath = NotificationServiceFactory.resolvePath(uri);

        SapiRequest invoker = null;
        try {
            ScaleResponse listener;
            (invoker = SapiRequest.open("localmsg://nokia.image-processing", "1.[0-10]", listener = new ScaleResponse())).sendAndWait(NotificationServiceFactory.encodeScaleRequest(absPath, mode, newWidth, newHeight, quality, rotation));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    public final SendMessageResponse sendMessage(String path, String recipients, String subject, String body) {
        SapiRequest invoker = null;
        try {
            SendMessageResponse listener;
            (invoker = SapiRequest.open("localmsg://nokia.ui-messaging", "1.1", listener = new SendMessageResponse())).sendAndWait(NotificationServiceFactory.encodeSendMessageRequest(path, recipients, subject, body));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    public final UIStatusAndSettingResponse queryUiStatus(String property) {
        SapiRequest invoker = null;
        try {
            UIStatusAndSettingResponse listener;
            (invoker = SapiRequest.open("localmsg://nokia.ui-status", "1.1", listener = new UIStatusAndSettingResponse())).sendAndWait(NotificationServiceFactory.encodeUiStatusRequest(property));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    /**
     * The request stays open for notifications. The returned handle is the caller's to close, and
     * the thread closes it only on error.
     */
    public final MessagingHandle subscribe(ResponseCallback listener) {
        SapiRequest invoker = SapiRequest.open("localmsg://nokia.messaging", "2.[0-10]", new SubscribeMessageResponse());
        new MessageNotifyThread(this, invoker, listener).start();
        return invoker;
    }

    /**
     * Nothing to release here.
     */
    public final void shutdown() {
    }

    public final GetMessageEntityResponse getMessageEntity(long mid) {
        SapiRequest invoker = null;
        try {
            GetMessageEntityResponse listener;
            (invoker = SapiRequest.open("localmsg://nokia.messaging", "2.[0-10]", listener = new GetMessageEntityResponse())).sendAndWait(NotificationServiceFactory.encodeGetMessageRequest(mid));
            return listener;
        } finally {
            if (invoker != null) {
                invoker.close();
            }
        }
    }

    /**
     * Opens the call-handling service and starts a call-status subscription. The handle stays open
     * as in subscribe.
     */
    public final MessagingHandle unsubscribe(ResponseCallback listener) {
        SapiRequest invoker = SapiRequest.open("localmsg://nokia.call-handling", "2.[0-10]", new SubscribeCallStatusResponse());
        new CallStatusThread(this, invoker, listener).start();
        return invoker;
    }
}
