package unnamed;

/**
 * An open service connection that the caller keeps (ServiceFactory.openConnection,
 * openNotificationConnection) and closes when done.
 */
public interface Subscription {
    void close();
}
