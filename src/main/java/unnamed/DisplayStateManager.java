/*
 * Keeps a display-off flag and a list of MediaStateListeners, and forwards display changes and
 * forms to them. start registers a fresh DisplayStateListener with Form, after stop removes any
 * earlier one. onDisplayState flips the flag and fires onPlay when the display turns off and
 * onStop when it turns back on. Each callback runs on a copy of the listener list made under the
 * instance lock, so a listener can add or remove itself during a callback.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class DisplayStateManager {
    private static DisplayStateManager instance;
    private DisplayRegistration registration;
    private boolean displayOff;
    private Vector listeners;

    static {
        DisplayStateManager.instance = new DisplayStateManager();
    }

    public DisplayStateManager() {
        this.registration = null;
        this.displayOff = false;
        this.listeners = new Vector();
    }

    public static DisplayStateManager getInstance() {
        return DisplayStateManager.instance;
    }

    /**
     * Removing first keeps a listener in the list at most once; adding an existing one moves it to
     * the end.
     */
    public final synchronized void addListener(
            MediaStateListener listener) {
        this.listeners.removeElement(listener);
        this.listeners.addElement(listener);
    }

    public final synchronized void removeListener(
            MediaStateListener listener) {
        this.listeners.removeElement(listener);
    }

    /**
     * Copies under the lock so callbacks run outside it. Returns an empty array when there are no
     * listeners.
     */
    private MediaStateListener[] snapshotListeners() {
        MediaStateListener[] snapshots = null;
        synchronized (this) {
            if (this.listeners.size() <= 0) {
                return new MediaStateListener[0]; // early return!!!
            }
            snapshots = new MediaStateListener[this.listeners.
                                               size()];
            int i = 0;
            final Enumeration e = this.listeners.elements();

            while (e.hasMoreElements()) {
                snapshots[i++] = (MediaStateListener) e.
                        nextElement();
            }
        }
        return snapshots;
    }

    /**
     * Passes the form to each listener's onTrackChanged, in registration order.
     */
    public final void dispatch(Form form) {
        for (final MediaStateListener mediaStateListener :
            this.snapshotListeners()) {
            mediaStateListener.onTrackChanged(form);
        }
    }

    /**
     * Calling stop first means repeated starts leave only one registration with Form.
     */
    public final synchronized void start() {
        this.stop();
        this.registration = new DisplayStateListener(this);
        Form.addListener(this.registration);
    }

    private synchronized void stop() {
        if (this.registration != null) {
            Form.removeListener(this.registration);
            this.registration = null;
        }
    }

    /**
     * Only the exact event name DisplayOff turns the flag on; any other name turns it off. A name
     * matching the current flag returns without callbacks, so two DisplayOff events in a row fire
     * onPlay once.
     */
    static void onDisplayState(DisplayStateManager manager, String eventName) {
        final boolean displayOff = eventName.equals("DisplayOff");

        if (manager.displayOff == displayOff) {
            return;
        }

        manager.displayOff = displayOff;
        if (manager.displayOff) {
            for (final MediaStateListener mediaStateListener :
                manager.snapshotListeners()) {
                mediaStateListener.onPlay();
            }
        } else {
            for (final MediaStateListener mediaStateListener2 :
                manager.snapshotListeners()) {
                mediaStateListener2.onStop();
            }
        }
    }
}
