/*
 * Limits how many distinct threads may hold the semaphore at once, and lets a holder re-enter
 * without using another slot; HolderHotel keeps the per-thread counts and the capacity. acquire
 * and tryAcquire share doTryAcquire. When that fails, acquire falls back to polling: it queues the
 * caller in waiters, sleeps in 100 ms steps while no slot is free, retries, and pauses 500 ms
 * after a lost retry. Each acquire must be paired with a release from the same thread.
 */
package unnamed;

import java.util.Vector;

//세마포어의 중요한 기능은 동시에 실행될 수 있는 단위(Semaphore = 1 or n), 그리고 같은쓰레드가 다시 요청하는 경우는 블로킹하지 않음.


//간단한 단일 Lock층에 대한 구현
public final class LightRecursiveSemaphore {
    private Vector                waiters = new Vector();
    private HolderHotel           holders = new HolderHotel(this);

    public LightRecursiveSemaphore(int capacity) {
        // the semaphore starts with the given number of slots
        holders.capacity = capacity;
    }

    /**
     * Show some informations
     */
    public final String toString() {
        return "[LightRecursiveSemaphore holder=" + HolderHotel.getRooms(holders)
                + ", waiters=" + waiters + "]";
    }

    public final void setCapacity(int capacity) {
        synchronized (this) {
            holders.capacity = capacity;
        }
    }

    public final boolean tryAcquire() {
        if (doTryAcquire()) {
            return true;
        }
        return false;
    }

    public final void acquire() {
        if (doTryAcquire()) {
            return;
        }
        for (; ;) {
            Thread current = Thread.currentThread();
            synchronized (this) {
                // Removing first keeps a single entry per thread and puts it last in the queue.
                waiters.removeElement(current);
                waiters.addElement(current);
            }

            while (holders.hasVacancy() == false) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (doTryAcquire()) {
                return;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void release() {
        synchronized (this) {
            Thread current = Thread.currentThread();
            holders.leave(current);
        }
    }

    private boolean doTryAcquire() {
        synchronized (this) {
            Thread current = Thread.currentThread();
            boolean isHolder = holders.holds(current);
            Thread nextWaiter = null;
            if (!isHolder) {
                // Only a thread without a slot is checked against the queue; if some waiter has
                // strictly higher priority, this thread backs off even when a slot is free.
                for (int i = 0; i < waiters.size(); i++) {
                    Thread t = (Thread) waiters.elementAt(i);
                    if (nextWaiter == null || t.getPriority() > nextWaiter.getPriority()) {
                        nextWaiter = t;
                    }
                }

                if (nextWaiter != null) {
                    if (nextWaiter.getPriority() > current.getPriority()) {
                        return false;
                    }
                }
            }


            // A holder re-enters even when every slot is taken.
            if (holders.hasVacancy() || isHolder) {
                if (!isHolder) {
                    waiters.removeElement(current);
                }
                holders.enter(current);
                return true;
            }
        }

        return false;
    }


}
