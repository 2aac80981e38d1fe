/*
 * Singleton that passes display sleep and wake changes on to registered SleepModeListener objects.
 * register attaches a DisplayStateListener to BaseScreen. updateDisplayState records the on/off
 * state and calls onEnterSleep or onWake only when that state changes; notifyListeners sends
 * onScreenShown. The listener Vector is guarded by the instance lock, and each notification walks
 * a snapshot taken under that lock, so callbacks run outside it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class SleepModeNotifier {
    
    private static SleepModeNotifier instance = new SleepModeNotifier();
    
    private DisplayRegistration displayListener = null;
    /**
     * Starts false, so the first "DisplayOff" fires onEnterSleep and an initial "DisplayOn" fires
     * nothing.
     */
    private boolean displayOff = false;
    private Vector listeners = new Vector();

    public static SleepModeNotifier getInstance() {
        return instance;
    }
    
    public final synchronized void addListener(SleepModeListener listener) {
        // Removing before adding keeps each listener in the Vector once; re-adding moves it to the
        // end of the call order.
        listeners.removeElement(listener);
        listeners.addElement(listener);
    }
    
    public final synchronized void removeListener(SleepModeListener listener) {
        listeners.removeElement(listener);
    }
    
    private SleepModeListener[] copyListeners() {
        synchronized (this) {
            if (listeners.size() <= 0) {
                // null, not an empty array, stands for no listeners, and each caller returns early
                // on it.
                return null;
            }

            SleepModeListener[] copy = new SleepModeListener[listeners.size()];
            int i = 0;
            for (Enumeration enumeration = listeners.elements(); enumeration.hasMoreElements(); copy[i++] = (SleepModeListener) enumeration.nextElement());

            return copy;
        }
    }

    public final void notifyListeners(BaseScreen screen) {
        SleepModeListener[] listeners = copyListeners();
        if (listeners == null) {
            return;
        }
        for (int i = 0; i < listeners.length; i++) {
            SleepModeListener listener = listeners[i];
            listener.onScreenShown(screen);
        }
    }
    

    public final synchronized void register() {
        // The previous DisplayStateListener is detached first, so repeated register calls leave
        // only one attached.
        unregster();

        displayListener = new DisplayStateListener(this);
        BaseScreen.addListener(displayListener);
    }
    
    private synchronized void unregster() {
        if (displayListener != null) {
            BaseScreen.removeListener(displayListener);
            displayListener = null;
        }
    }

    static void updateDisplayState(SleepModeNotifier notifier, String state) {
        // Any string other than "DisplayOff", null aside, counts as display on; a null state
        // throws NullPointerException here.
        boolean displayOff = state.equals("DisplayOff"); //$NON-NLS-1$
        if (notifier.displayOff != displayOff) {
            notifier.displayOff = displayOff;
            SleepModeListener[] listeners;
            if (notifier.displayOff) {
                listeners = notifier.copyListeners();
                if (listeners == null) {
                    return;
                }
                SleepModeListener listener;
                // The update step calls onEnterSleep after the body assigns listener, so each
                // listener is called once, in order; the wake loop below works the same way.
                for (int i = 0; i < listeners.length; listener.onEnterSleep()) {
                    listener = listeners[i++];
                }

            } else {
                listeners = notifier.copyListeners();
                if (listeners == null) {
                    return;
                }
                SleepModeListener listener;
                for (int i = 0; i < listeners.length; listener.onWake()) {
                    listener = listeners[i++];
                }

            }
        }
    }
}
