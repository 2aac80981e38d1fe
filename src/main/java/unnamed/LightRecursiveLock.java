/*
 * Provides a reentrant lock built on polling rather than wait/notify. holder and lockCount record
 * the owning thread and its nesting depth, and the waiters list lets higher-priority threads go
 * first. lock tries once, then loops: it re-queues the caller, sleeps in 100 ms steps while the
 * lock is held, retries, and logs when the wait runs long. Each lock or successful tryLock needs
 * one unlock from the same thread, and the lock is free again when lockCount returns to zero.
 */
package unnamed;

import java.util.Vector;

public final class LightRecursiveLock {
    //DEBUG용
    private String name;

    /**
     * volatile so that the unsynchronized polling loop in lock sees a release made by another
     * thread.
     */
    private volatile Thread holder      = null;
    private volatile int    lockCount = 0;

    private Vector waiters = new Vector();

    public LightRecursiveLock() {
    }

    /**
     * Set name for debug
     */
    public LightRecursiveLock(String name) {
        this.name = name;
    }

    /**
     * Show some informations
     */
    public final String toString() {
        return "[LightRecursiveLock name=" + this.name
                + ", holder=" + holder
                + ", lockCount=" + lockCount
                + ", waiters=" + waiters + "]";
    }

    /**
     * Set name for debugging.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public final boolean tryLock() {
        if (tryAcquire()) {
            return true;
        }
        return false;
    }

    public final void lock() {
        if (tryAcquire()) {
            return;
        }
        int counter = 0;
        for (; ;) {
            Thread current = Thread.currentThread();
            int waitCount = 0;
            synchronized (this) {
                // Removing before adding keeps one entry per thread and moves it to the end,
                // behind waiters of equal priority, because nextWaiter keeps the earliest of equal
                // priorities.
                waiters.removeElement(current);
                waiters.addElement(current);
            }
            while (holder != null) {
                // Every 100 polls, about 10 seconds at 100 ms each, a DEADLOCKA line is logged; an
                // interruption is printed and the wait continues.
                if ((++waitCount) % 100 == 0) {
                    Logger.log("DEADLOCKA : name="+name+ ", holder=" + holder
                            + ", lockCount=" + lockCount
                            + ", current=" + Thread.currentThread());
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (tryAcquire()) {
                return;
            }
            // A lost retry, for example to a higher-priority waiter, costs a 500 ms pause, and
            // every fourth lost round logs DEADLOCKB.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if ((++counter) % 4 == 0) {
               Logger.log("DEADLOCKB : name="+name+ ", holder=" + holder
              + ", lockCount=" + lockCount
              + ", current=" + Thread.currentThread());
            }
        }
    }


    /**
     * Returns the highest-priority waiting thread, or null when no thread waits; on equal priority
     * the thread earliest in the list wins because the comparison is strict.
     */
    private Thread nextWaiter() {
        synchronized (this) {
            Thread nextWaiter = null;
            for (int i = 0; i < waiters.size(); i++) {
                Thread t = (Thread) waiters.elementAt(i);
                if (nextWaiter == null || t.getPriority() > nextWaiter.getPriority()) {
                    nextWaiter = t;
                }
            }
            return nextWaiter;
        }
    }

    public final int getLockCount() {
        return lockCount;
    }

    private boolean tryAcquire() {
        synchronized (this) {
            Thread current = Thread.currentThread();
            Thread nextWaiter = nextWaiter();
            // A newcomer yields to any waiter of strictly higher priority, even when the lock is
            // free; the current holder re-enters regardless.
            if (holder != current
                    && nextWaiter != null
                    && nextWaiter.getPriority() > current.getPriority()) {
                return false;
            }

            if (holder == null || holder == current) {
                if (holder != current) {
                    waiters.removeElement(current);
                }
                holder = current;
                ++lockCount;
                return true;
            }
        }

        return false;
    }

    public final void unlock() {
        synchronized (this) {
            // An unlock while nobody holds the lock is ignored; unlocking a lock that another
            // thread holds logs the stack and throws.
            if (holder != Thread.currentThread()) {
                if (lockCount == 0) {
                    return;
                }
                Logger.dumpStackTrace();
                throw new RuntimeException("Lock owner only can unlock : holder = " + holder + ", current = " + Thread.currentThread());
            }
            --lockCount;
            if (lockCount < 0) {
                throw new RuntimeException("LightRecusive lock count has been invalid value after unlock : " + lockCount);
            }
            if (lockCount == 0) {
                holder = null;
            }
        }
    }

}
