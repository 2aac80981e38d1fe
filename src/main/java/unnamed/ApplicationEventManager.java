package unnamed;

import java.util.Vector;

/**
 * Keeps the network layer's lifecycle listeners (message queue, connection info, warm-up ping,
 * SPDY thread) and passes pause, resume and reset on to each of them. AppConfig2 hands the one
 * instance to the network layer.
 */
public class ApplicationEventManager {
    private final Vector listeners = new Vector();

    /**
     * Removing first keeps each listener registered once.
     */
    public final synchronized void addLifecycleListener(LifecycleListener listener) {
        this.listeners.removeElement(listener);
        this.listeners.addElement(listener);
    }

    public final synchronized void removeLifecycleListener(LifecycleListener listener) {
        this.listeners.removeElement(listener);
    }

    /**
     * Copied under the lock so the listeners run without holding it.
     */
    private synchronized LifecycleListener[] snapshot() {
        LifecycleListener[] copy = new LifecycleListener[this.listeners.size()];
        this.listeners.copyInto(copy);
        return copy;
    }

    public final void pauseAll() {
        LifecycleListener[] copy = snapshot();
        for (int i = 0; i < copy.length; i++) {
            copy[i].onPause();
        }
    }

    public final void resumeAll() {
        LifecycleListener[] copy = snapshot();
        for (int i = 0; i < copy.length; i++) {
            copy[i].onResume();
        }
    }

    public final void resetAll() {
        LifecycleListener[] copy = snapshot();
        for (int i = 0; i < copy.length; i++) {
            copy[i].onReset();
        }
    }
}
