package napi;

import javax.microedition.io.Connection;

/**
 * Finds the notification enabler for a service and application id: a current one (tried for up
 * to a minute), else an older one. NativeException(10) when there is neither.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static Connection locate(String serviceId, String applicationId) {
        Connection2 session;
        try {
            session = (Connection2) ConnectionFactory.connect();
        } catch (NativeException e) {
            session = ConnectionFactory.connectFallback(3000, 1000);
        }
        session.bind(serviceId, applicationId);
        return session;
    }
}
