/*
 * Tracks whether a call is in progress and tells registered ActivityListeners when that changes.
 * startMonitoring opens a notification Subscription through ServiceFactory with a
 * CallStatusListener, which feeds each reported status byte into setState. setState compares the
 * byte with the stored state and fires onActive or onInactive only on a transition. The listener
 * Vector is guarded by the instance lock, and callbacks run on copies taken by snapshotListeners.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public final class CallStatusManager {
    private static CallStatusManager instance;
    /**
     * Last status byte passed to setState; it starts at 0, which counts as inactive.
     */
    private byte currentState;
    private boolean active;
    private Subscription connection;
    private Vector listeners;

    static {
        instance = new CallStatusManager();
    }

    public CallStatusManager() {
        this.currentState = 0;
        this.active = false;
        this.connection = null;
        this.listeners = new Vector();
    }

    public static CallStatusManager getInstance() {
        return instance;
    }

    /**
     * Removing first keeps each listener in the Vector at most once; re-adding one moves it to the
     * end, which changes its place in the callback order.
     */
    public final synchronized void addListener(ActivityListener listener) {
        listeners.removeElement(listener);
        listeners.addElement(listener);
    }

    /**
     * Copies under the lock so callbacks can run outside it. Returns an empty array when there
     * are no listeners.
     */
    private ActivityListener[] snapshotListeners() {
        ActivityListener[] snapshots = null;
        synchronized (this) {
            if (this.listeners.size() <= 0) {
                return new ActivityListener[0]; // early return!!!
            }
            snapshots = new ActivityListener[this.listeners.
                                             size()];
            int i = 0;
            final Enumeration e = this.listeners.elements();

            while (e.hasMoreElements()) {
                snapshots[i++] = (ActivityListener) e.
                        nextElement();
            }
        }
        return snapshots;
    }

    /**
     * Any previous subscription is closed before a new one is opened, so at most one is held. When
     * AppConfig.isLicensed() is true, monitoring stays off after that close. An IOException is
     * printed and leaves connection null.
     */
    public final void startMonitoring() {
        try {
            if (this.connection != null) {
                this.connection.close();
                this.connection = null;
            }
            if(AppConfig.isLicensed()){
                return;
            }

            ServiceFactory serviceFactory = ServiceFactory.getInstance();
            CallStatusListener listener = new CallStatusListener(this);
            this.connection = serviceFactory.openNotificationConnection(
                    listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the package-level CallStatusListener can drive the private state. Statuses 1
     * through 5 count as active. Example: 0 then 3 fires onActive; 3 then 4 only updates
     * currentState; 4 then 0 fires onInactive. A repeat of the current status returns at once.
     */
    static void setState(CallStatusManager manager, byte newState) {
        if (manager.currentState == newState) {
            return;
        }

        boolean active = newState > 0 && newState <= 5;
        if (active != manager.active) {
            if (active) {
                for (final ActivityListener listener : manager
                        .snapshotListeners()) {
                    listener.onActive();
                }
            } else {
                for (final ActivityListener listener : manager
                        .snapshotListeners()) {
                    listener.onInactive();
                }
            }
            manager.active = active;
        }
        manager.currentState = newState;
    }
}
