/*
 * Opens a Connection2 or a FallbackConnection, retrying for a time window with a pause after each
 * failed open. Both methods use the same loop. When nothing opens before the window ends, they
 * throw NativeException(10) instead of returning null.
 */
package napi;

import java.io.IOException;

import javax.microedition.io.Connection;

public final class ConnectionFactory {
    private ConnectionFactory() {
    }

    public static Connection connect() {
        // The window is 60 s, with 10 s between attempts.
        return connectWithin(60000, 10000);
    }

    public static Connection connectWithin(long duration, long retryDelay) {
        Connection2 connection = null;
        long started = System.currentTimeMillis();
        // Elapsed time is checked only before each attempt, so the last sleep can run past the
        // deadline. An interrupted sleep is ignored and the loop continues.
        while (connection == null && System.currentTimeMillis() - started < duration) {
            try {
                connection = new Connection2();
                connection.open();
            } catch (IOException e) {
                // The object whose open failed is closed before it is dropped, and the null then
                // makes the loop try again.
                connection.close();
                connection = null;
                try {
                    Thread.sleep(retryDelay);
                } catch (InterruptedException e2) {
                }
            }
        }
        
        if (connection == null) {
            throw new NativeException(10);
        }
        return connection;
    }

    /**
     * Retries for up to duration ms, waiting retryDelay ms between attempts.
     */
    public static FallbackConnection connectFallback(long duration, long retryDelay) {
        FallbackConnection fallbackConnection = null;
        long started = System.currentTimeMillis();
        // Same loop as connectWithin, but it builds a FallbackConnection on each attempt.
        while (fallbackConnection == null && System.currentTimeMillis() - started < duration) {
            try {
                fallbackConnection = new FallbackConnection();
                fallbackConnection.open();
            } catch (IOException e) {
                fallbackConnection.close();
                fallbackConnection = null;
                try {
                    Thread.sleep(retryDelay);
                } catch (InterruptedException e2) {
                }
            }
        }
        if (fallbackConnection == null) {
            throw new NativeException(10);
        }
        return fallbackConnection;
    }
}
