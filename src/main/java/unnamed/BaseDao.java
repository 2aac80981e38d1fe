/*
 * Passes change values to listeners through the EventBus created in the constructor, or holds them
 * back while buffering is on. writeOrBuffer is the single entry point. While buffering, it queues
 * each distinct value once in pending, with null stored as NullSafeMap.NULL_MARKER. stopBuffering
 * clears the flag and then calls flushPending, which sends every queued value. The instance
 * monitor guards the flag and the queue, but broadcast runs outside it.
 */
package unnamed;

import java.util.Vector;

public abstract class BaseDao {
    private boolean buffering = false;
    private EventBus writer;
    /**
     * Queued values, each at most once by equals(); a null value is held as
     * NullSafeMap.NULL_MARKER.
     */
    private Vector pending = new Vector();

    protected BaseDao(String name) {
        this.writer = new EventBus(name);
    }

    public final EventBus getWriter() {
        return this.writer;
    }

    public final synchronized void startBuffering() {
        if (this.buffering) {
            return;
        }
        this.buffering = true;
    }

    /**
     * Drains under the lock and delivers outside it. Each value goes back through writeOrBuffer,
     * so if buffering was switched on again meanwhile, it returns to the queue instead of being
     * broadcast.
     */
    public final void flushPending() {
        Object[] drained = null;
        synchronized (this) {
            drained = drainPending();
        }
        if (drained != null) {
            for (int i = 0; i < drained.length; ++i) {
                Object value = drained[i];
                if (value == NullSafeMap.NULL_MARKER) {
                    value = null;
                }
                writeOrBuffer(value);
            }
        }
    }

    public final void stopBuffering() {
        synchronized (this) {
            if (!this.buffering) {
                return;
            }
            this.buffering = false;
        }
        // Runs after the lock is released, so listeners never run while this object is locked.
        flushPending();
    }

    private Object[] drainPending() {
        synchronized (this) {
            Object[] items = CommonUtils.toArray(this.pending);
            this.pending.removeAllElements();
            return items;
        }
    }

    public final void writeOrBuffer(Object value) {
        synchronized (this) {
            if (this.buffering) {
                Object storable = value == null ? NullSafeMap.NULL_MARKER : value;
                // A value queued twice while buffering, such as the same chat id, is broadcast
                // only once on flush.
                if (!this.pending.contains(storable)) {
                    this.pending.addElement(storable);
                }
                return;
            }
        }
        this.writer.broadcast(value);
    }
}
