/*
 * Watches the network access type by polling. The first setCallback starts a timer that reads a
 * fresh NetworkStatus every ten seconds and notifies all registered callbacks when the reading
 * differs from the previous one. isConnected, getTypes and isTypeAllowed each take their own fresh
 * reading; an available WLAN counts as WIFI and anything else as DIRECT.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public final class NetworkStatusMonitor implements NetworkMonitor {

    private static boolean forceNotify = false;
    /**
     * Used both as the delay before the first poll and as the period between polls, in
     * milliseconds.
     */
    private static int checkIntervalMs = 10000;
    private Timer timer = null;
    /**
     * Null until the first poll, so that poll only records a status and never notifies.
     */
    private NetworkStatus currentStatus = null;
    private Vector listeners = new Vector();

    private synchronized void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public final void run() {
                    try {
                        NetworkStatus status = readStatus(false);
                        // Example: if the access type goes from "wlan" to "pd.3G" between polls,
                        // equals is false and the callbacks run. The new status is stored either
                        // way.
                        if (isForceNotify() || NetworkStatusMonitor.getCurrentStatus(NetworkStatusMonitor.this) != null
                                && !NetworkStatusMonitor.getCurrentStatus(NetworkStatusMonitor.this)
                                        .equals(status)) {
                            Logger.error("Network status changed : " + status);
                            notifyListeners();
                        }
                        NetworkStatusMonitor.setCurrentStatus(NetworkStatusMonitor.this, status);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            }, checkIntervalMs, checkIntervalMs);
        }
    }

    /**
     * The flag does not change the result. A missing property becomes an empty type, which is
     * neither allowed, 3G nor WLAN.
     */
    final NetworkStatus readStatus(boolean httpsOnly) {
        String accessType = System.getProperty("com.nokia.network.access");
        if (accessType == null) {
            accessType = "";
        }
        return new NetworkStatus(this, accessType);
    }

    public final boolean isConnected() {
        return readStatus(false).isWlanAvailable();
    }

    /**
     * Removing before adding keeps each callback registered once and moves a re-registered one to
     * the end. The timer starts only while the list is empty, that is, on the first registration.
     */
    public final synchronized void setCallback(Callback callback) {
        if (listeners.size() <= 0) {
            startTimer();
        }
        listeners.removeElement(callback);
        listeners.addElement(callback);
    }

    /**
     * Copies under the lock, so notifyListeners can run the callbacks without holding it.
     */
    private Callback[] copyListeners() {
        synchronized (this) {
            if (listeners.size() <= 0) {
                return null;
            }
            Callback[] callbacks = new Callback[listeners.size()];
            int i = 0;
            Enumeration enumr = listeners.elements();
            while (enumr.hasMoreElements()) {
                callbacks[i++] = (Callback) enumr.nextElement();
            }
            return callbacks;
        }
    }

    public final void notifyListeners() {
        Callback[] callbacks;
        if ((callbacks = copyListeners()) == null) {
            return;
        }
        for (int i = 0; i < callbacks.length; i++) {
            callbacks[i].onComplete();
        }
    }

    /**
     * The array always has one element: WIFI when WLAN is available, otherwise DIRECT.
     */
    public final NetworkType[] getTypes() {
        NetworkType[] types = new NetworkType[1];
        if (isConnected()) {
            types[0] = NetworkType.WIFI;
        } else {
            types[0] = NetworkType.DIRECT;
        }
        return types;
    }

    /**
     * Only the current access type can be allowed: WLAN per httpsOnWlan, "na" always, none on an
     * unsigned build.
     */
    public final boolean isTypeAllowed(NetworkType type) {
        NetworkStatus status = readStatus(false);
        return status.isAllowed() && (type == NetworkType.WIFI) == status.isWlanAvailable();
    }

    public final String getName() {
        return "";
    }

    public final boolean supports(NetworkType type) {
        if (type == NetworkType.WIFI || type == NetworkType.UNKNOWN) {
            return true;
        }
        return false;
    }

    static boolean isForceNotify() {
        return false;
    }

    static NetworkStatus getCurrentStatus(NetworkStatusMonitor monitor) {
        return monitor.currentStatus;
    }

    static void setCurrentStatus(NetworkStatusMonitor monitor, NetworkStatus status) {
        monitor.currentStatus = status;
    }
}
