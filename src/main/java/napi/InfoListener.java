package napi;

/**
 * Told of the information the notification service sends: the session information text and each
 * pushed item.
 */
public interface InfoListener {
    void sendInfo(String info);

    void onNotification(Identity item);
}
