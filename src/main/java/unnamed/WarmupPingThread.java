/*
 * Runs until shutdown, blocking on lock while paused. Each round it pauses itself once the owner's
 * last activity is older than timeoutMs. Unless paused, it sends a ping only when verbose is off
 * and the network manager reports not connected, then sleeps pingIntervalMs. onPause pauses the
 * thread. onResume unpauses it only when activity is recent, but always notifies.
 */
package unnamed;

/**
 * Worker thread that periodically lets its owner send warm-up pings.
 * Pauses itself once the owner's last activity is older than the timeout
 * and waits until it is woken up again.
 */
final class WarmupPingThread extends WorkerThread implements LifecycleListener {
    private WarmupPingSender owner;
    private volatile boolean stopped;
    private volatile boolean paused;
    private Object lock;

    WarmupPingThread(WarmupPingSender owner) {
        super("WarmupPingThread");
        this.owner = owner;
        stopped = false;
        lock = new Object();
        paused = false;
    }

    public final void shutdown() {
        // paused is cleared before the notify, so a waiting loop wakes and sees stopped.
        stopped = true;
        paused = false;
        wakeUp();
    }

    public final void pause() {
        this.paused = true;
    }

    public final void wakeUp() {
        synchronized (lock) {
            paused = false;
            lock.notify();
        }
    }

    public final void doWork() {
        while (!stopped) {
            if (paused) {
                synchronized (lock) {
                    try {
                        // paused is checked again under the lock, so a wakeUp between the two
                        // checks does not leave the thread waiting.
                        if (paused) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if ((System.currentTimeMillis() - WarmupPingSender.getLastActivity(owner)) > WarmupPingSender.timeoutMs) {
                pause();
            }

            // A pause set just above skips this round's ping.
            if (!paused) {
                if (!AppConfig2.verbose && !AppConfig2.getNetworkStatusManager().isConnected()) {
                    owner.sendPing();
                }
            }

            try {
                Thread.sleep(WarmupPingSender.pingIntervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onPause() {
        pause();
    }

    public final void onResume() {
        synchronized (lock) {
            // With stale activity the loop still wakes, but it pauses again on its next check and
            // then waits once more.
            if ((System.currentTimeMillis() - WarmupPingSender.getLastActivity(owner)) <= WarmupPingSender.timeoutMs) {
                paused = false;
            }
            lock.notify();
        }
    }

    public final void onReset() {
        // no-op
    }
}
