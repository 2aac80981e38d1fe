/*
 * Abstract set of device service operations: sending messages, scaling images, selecting files,
 * querying UI settings and subscribing to message and call-status notifications. Callers in these
 * files fetch the shared instance and keep the returned Subscriptions so they can close them
 * later.
 */
package unnamed;

import java.io.IOException;

/**
 * Process-wide entry point for device service calls. getInstance always returns the one
 * NokiaMessagingApi created when the class loads.
 */
public abstract class ServiceFactory {
    private static ServiceFactory instance = new NokiaMessagingApi();

    public static ServiceFactory getInstance() {
        return instance;
    }

    public abstract SendMessageResponse sendMessage(String sendNumber,
            String message, String replyNumber, String messageId) throws IOException;

    public abstract ScaleResponse scale(String destFolder, String sourceUrl,
            int width, int height, int mode, int quality) throws IOException;

    public abstract FileSelectResponse selectFiles(String title, String vendor,
            String description) throws IOException;

    /**
     * SmsVerificationCodeManager passes a MessageNotifyListener here and closes the result in
     * stop.
     */
    public abstract Subscription openConnection(
            ResponseCallback callback) throws IOException;

    /**
     * MessageNotifyListener treats a null result as a failed lookup.
     */
    public abstract GetMessageEntityResponse getMessageEntity(
            long messageId) throws IOException;

    public abstract UIStatusAndSettingResponse queryUiStatus(
            String vendor) throws IOException;

    /**
     * CallStatusManager passes a CallStatusListener here and closes the result before its next
     * startMonitoring.
     */
    public abstract Subscription openNotificationConnection(
            ResponseCallback callback) throws IOException;

    public abstract boolean isAvailable();

    public abstract boolean isSupported();

    public abstract boolean isEnabled();

    public abstract void stop();

    public abstract void start();
}
