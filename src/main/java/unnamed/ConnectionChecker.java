/*
 * Runs connection checks for ConnectManager. check() runs synchronously on the caller's thread.
 * doWork, as this worker's loop, waits up to waitTimeoutMs whenever the queue is empty and then
 * drains it. A check is performed only while the connection reports itself stale. performCheck
 * runs while holding ConnectManager's lock for that connection. After a successful queued check,
 * the remaining entries for the same connection are dropped.
 */
package unnamed;

import java.util.Vector;

/**
 * Abstract worker thread for connection checking.
 * Maintains a queue of pending ConnectData checks; subclasses implement
 * {@link #performCheck(ConnectData)} for the actual check.
 */
public abstract class ConnectionChecker extends WorkerThread {
    /**
     * The wait cap makes the loop look at the queue again at least this often, even without a
     * notify.
     */
    private static long waitTimeoutMs = 10000;
    private Vector pending = new Vector();
    private boolean running = false;
    private Object lock = new Object();

    public ConnectionChecker(String name) {
        super(name);
    }

    public final Throwable check(ConnectData data) {
        return checkInternal(data);
    }

    /**
     * Checks only a stale connection, and staleness is checked again under the per-connection lock
     * from ConnectManager. When the check is skipped, the result is null, the same as success, and "HOT" is
     * logged.
     */
    private Throwable checkInternal(ConnectData req) {
        Throwable result = null;
        Logger.errorTagged("runCheckInternal", "run : " + req);
        long now = System.currentTimeMillis();
        // The flag stays true only when no check was performed, which is the case that gets
        // logged.
        boolean stale = true;

        if (req.getConnection().isStale(now, req)) {
            Object lock = ConnectManager.getInstance().lockFor(req.getConnection());
            synchronized (lock) {
                // Staleness is tested again after the lock is acquired, because another thread may
                // have refreshed the connection while this one waited.
                if (req.getConnection().isStale(now, req)) {
                    Logger.errorTagged("runCheck", "start : " + req);
                    result = performCheck(req);
                    stale = false;
                    Logger.errorTagged("runCheck", "end : " + req);
                    // Success or failure becomes the log tag only if the connection is active
                    // after the check.
                    if (req.getConnection().isActive()) {
                        if (result == null) {
                            AppConfig2.setLogTag("SUCC : " + req);
                        } else {
                            AppConfig2.setLogTag("FAIL : " + req + ", error=" + result);
                        }
                    }
                }
            }
        }

        if (stale) {
            Logger.error("ORG CONNECTION HOT : REQ=" + req);
        }
        Logger.errorTagged("runCheckInternal", "end : " + req);
        return result;
    }

    private void drainQueue() {
        while (pending.size() > 0) {
            ConnectData data = null;
            synchronized (pending) {
                data = (ConnectData) pending.firstElement();
                pending.removeElementAt(0);
            }

            if (data != null && checkInternal(data) == null) {
                Logger.errorTagged("runCheckInternal", "Connect OK : " + data);
                Vector batch = new Vector();
                synchronized (pending) {
                    for (int i = 0; i < pending.size(); i++) {
                        ConnectData queued = (ConnectData) pending.elementAt(i);
                        // Entries are matched by connection identity, so one success removes every
                        // other entry for that client. After a failure they stay to be tried in
                        // turn.
                        if (queued.getConnection() == data.getConnection()) {
                            batch.addElement(queued);
                        }
                    }
                    for (int i = 0; i < batch.size(); i++) {
                        pending.removeElement(batch.elementAt(i));
                    }
                }
            }
        }
    }

    public final void doWork() {
        Logger.errorTagged("runCheckInternal", "execute : " + pending);
        // The loop never returns. Catching Throwable keeps one failed drain from ending the
        // thread.
        for (;;) {
            synchronized (lock) {
                if (pending.size() <= 0) {
                    try {
                        lock.wait(waitTimeoutMs);
                    } catch (InterruptedException e) {
                        // An interrupted wait is only printed, and the loop goes on to drain.
                        e.printStackTrace();
                    }
                }
            }

            try {
                Logger.errorTagged("runCheckInternal", "executeRequests : " + pending);
                drainQueue();
            } catch (Throwable t) {
                t.printStackTrace();
                Logger.info("Error occurred : " + t);
            }
        }
    }

    /**
     * Returns null for success or the failure cause. It is called while holding the connection's
     * lock from ConnectManager.
     */
    protected abstract Throwable performCheck(ConnectData data);
}
