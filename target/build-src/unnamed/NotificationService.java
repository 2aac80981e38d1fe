package unnamed;

/**
 * Failures come back as NotificationException with a reason code; only close declares none.
 */
public interface NotificationService {

    public void registerApplication(boolean wakeup) throws NotificationException;

    public void registerApplication() throws NotificationException;

    public void unregisterApplication() throws NotificationException;

    public void getNotificationInformation() throws NotificationException;

    public void setWakeUp(boolean status) throws NotificationException;

    public void close();

    public void setAudioAlertEnabled(boolean en) throws NotificationException;
}
