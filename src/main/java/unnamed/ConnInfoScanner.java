/*
 * Finds a working connection info in the background and keeps the clients that go with it. scan()
 * lets a non-forced call through only once, or until a scan has succeeded, and then starts one
 * ScanThread at a time, either on the caller's thread or on its own. ScanThread puts the current
 * info first with preferCurrent, picks a transport with chooseClient, and connects through
 * ConnectManager. On success it stores the polling client and info, sets scanned, notifies
 * listeners, and clears scanThread under this object's lock. The instance monitor guards the
 * clients, currentInfo, scanThread and the scan flags. Listeners are called outside that lock.
 * setStore must be called with a non-null store before a scan can succeed, because checkStore
 * throws otherwise.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Singleton that scans the available connection infos on a background
 * {@link ScanThread}, keeps the {@link CheckConnection} that connected along
 * with the API and polling clients, and notifies {@link ConnInfoListener}s.
 * Registers itself for network callbacks and uses {@link ConnectManager} for the actual
 * connection checks.
 */
public final class ConnInfoScanner implements Callback {
    /**
     * volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile ConnInfoScanner instance = null;
    private PreferenceStore store = null;
    /**
     * Shared by all scans and changed only inside the synchronized static nextScanId.
     */
    private static int scanCount = 0;

    /**
     * Info from the last successful scan, or null before one. It decides whether clients are
     * secure.
     */
    private CheckConnection currentInfo = null;
    private Transport apiClient = null;
    private Transport pollingClient = null;
    ScanThread scanThread = null;
    /**
     * One-shot permit for non-forced scans. The first non-forced call clears it, and nothing here
     * sets it again.
     */
    private boolean allowScan = true;
    /**
     * Holds the registered ConnInfoListener objects, not connection infos.
     */
    private Vector infos = new Vector();
    /**
     * Set to true by ScanThread after a successful connect. It makes later non-forced scans return
     * early.
     */
    boolean scanned = false;
    private static Class classRef;

    private ConnInfoScanner() {
        // Registers this scanner as the network status manager's callback.
        AppConfig2.getNetworkStatusManager().setCallback(this);
    }

    public final void setStore(PreferenceStore aStore) {
        this.store = aStore;
        // Validates at once, so a null store throws RuntimeException here.
        checkStore();
    }

    /**
     * Lazy singleton with a double-checked lock on the class found by the name "unnamed.ConnInfoScanner".
     */
    public static ConnInfoScanner getInstance() {
        if (instance == null) {
            Class cls = classRef;
            if (cls == null) {
                try {
                    cls = Class.forName("unnamed.ConnInfoScanner");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                classRef = cls;
            }
            synchronized (cls) {
                if (instance == null) {
                    instance = new ConnInfoScanner();
                }
            }
        }
        return instance;
    }

    public final synchronized void addListener(ConnInfoListener l) {
        // Removing before adding keeps each listener once and moves a re-added one to the end.
        this.infos.removeElement(l);
        this.infos.addElement(l);
    }

    public final synchronized void removeListener(ConnInfoListener l) {
        this.infos.removeElement(l);
    }

    public final void notifyChanged(ConnectData data) {
        // The snapshot lets onChanged add or remove listeners without changing the list being
        // iterated.
        ConnInfoListener[] snapshot = snapshotListeners();
        if (snapshot == null) {
            return;
        }
        for (int i = 0; i < snapshot.length; i++) {
            snapshot[i].onChanged();
        }
    }

    private ConnInfoListener[] snapshotListeners() {
        synchronized (this) {
            // An empty list gives null, which notifyChanged treats as nothing to notify.
            if (this.infos.size() <= 0) {
                return null;
            }
            ConnInfoListener[] arr = new ConnInfoListener[this.infos.size()];
            int i = 0;
            Enumeration e = this.infos.elements();
            while (e.hasMoreElements()) {
                arr[i++] = (ConnInfoListener) e.nextElement();
            }
            return arr;
        }
    }

    void checkStore() {
        if (this.store == null) {
            throw new RuntimeException("StringKeyValueStore is null");
        }
    }

    public final void scan(boolean force, boolean block) {
        synchronized (this) {
            if (!force) {
                // Trace: the first non-forced call sees allowScan true, clears it and scans. Later
                // non-forced calls scan only while scanned is false. force skips this gate.
                boolean shouldScan = this.allowScan || !this.scanned;
                this.allowScan = false;
                if (!shouldScan) {
                    return;
                }
            }
        }
        Logger.errorTagged("ConnInfoScanner", new StringBuffer("SCAN START : force=").append(force).toString() + ", sync=" + block);
        synchronized (this) {
            // A non-null scanThread means a scan is running. Checking and setting it under one
            // lock lets only one scan run at a time.
            if (this.scanThread != null) {
                Logger.errorTagged("ConnInfoScanner", "SCAN END : ALREADY WORKING");
                return;
            }
            this.scanThread = new ScanThread(this);
        }
        if (block) {
            // A blocking scan runs doWork on the caller's thread. scanThread stays set until
            // doWork clears it at the end.
            this.scanThread.doWork();
        } else {
            this.scanThread.start();
        }
        Logger.errorTagged("ConnInfoScanner", "SCAN END");
    }

    public final synchronized Transport getApiClient() {
        if (this.apiClient != null) {
            return this.apiClient;
        }
        // The client is created lazily through getClient(false), and setApiClient releases any
        // different previous client.
        setApiClient(getClient(false));
        return this.apiClient;
    }

    public final synchronized Transport getPollingClient() {
        if (this.pollingClient != null) {
            return this.pollingClient;
        }
        setPollingClient(getClient(true));
        return this.pollingClient;
    }

    private synchronized boolean usesPolling() {
        if (this.currentInfo != null) {
            return this.currentInfo.isSecure();
        }
        // Before any successful scan, the bypassCache flag decides. Once scanned is true but no
        // info is set, the answer is false.
        return this.scanned ? false : AppConfig2.bypassCache;
    }

    public final synchronized boolean isActive() {
        if (usesPolling() && AppConfig2.keepAliveEnabled) {
            return true;
        }
        return false;
    }

    public final synchronized CheckConnection findInfo(boolean secure) {
        // Returns the current info only when its secure flag matches the one asked for, and null
        // otherwise.
        if (this.currentInfo == null || this.currentInfo.isSecure() != secure) {
            return null;
        }
        return this.currentInfo;
    }

    public final Transport getClient(boolean forPolling) {
        boolean secure = AppConfig2.bypassCache;
        // currentInfo is read under the lock, and chooseClient takes the same lock again.
        synchronized (this) {
            if (this.currentInfo != null) {
                secure = this.currentInfo.isSecure();
            }
        }
        return chooseClient(secure, forPolling);
    }

    synchronized Transport chooseClient(boolean secure, boolean forPolling) {
        // Secure requests reuse the available polling client for both API and polling use. A new
        // transport made here is not stored, so the caller keeps it through a setter.
        if (secure) {
            if (this.pollingClient != null && this.pollingClient.isAvailable()) {
                return this.pollingClient;
            }
            return AppConfig2.getHttpClientFactory().createTransport(secure, forPolling);
        }
        // Non-secure requests reuse the cached client of the matching kind if it is still
        // available.
        Transport source = forPolling ? this.pollingClient : this.apiClient;
        if (source == null || !source.isAvailable()) {
            return AppConfig2.getHttpClientFactory().createTransport(secure, forPolling);
        }
        return source;
    }

    private synchronized void setApiClient(Transport client) {
        // Only a different previous client is released, so setting the same client twice does not
        // release it.
        if (this.apiClient != null && this.apiClient != client) {
            this.apiClient.release();
            Logger.errorTagged("ConnInfoScanner", "Prev API Client closed");
        }
        this.apiClient = client;
    }

    synchronized void setPollingClient(Transport client) {
        if (this.pollingClient != null && this.pollingClient != client) {
            this.pollingClient.release();
            Logger.errorTagged("ConnInfoScanner", "Prev Polling Client closed");
        }
        this.pollingClient = client;
    }

    synchronized void setCurrentInfo(CheckConnection info) {
        this.currentInfo = info;
    }

    /**
     * Mutates and returns the given Vector. Trace: [A, B, C] with current C swaps index 0 and 2,
     * giving [C, B, A]. Matching uses equals, and a missing current info leaves the order
     * unchanged.
     */
    synchronized Vector preferCurrent(Vector candidates) {
        if (this.currentInfo == null) {
            return candidates;
        }
        int i = 0;
        while (true) {
            if (i >= candidates.size()) {
                break;
            }
            CheckConnection entry = (CheckConnection) candidates.elementAt(i);
            if (!entry.equals(this.currentInfo)) {
                i++;
            } else {
                if (i != 0) {
                    CheckConnection swap = (CheckConnection) candidates.elementAt(0);
                    candidates.setElementAt(entry, 0);
                    candidates.setElementAt(swap, i);
                }
                break;
            }
        }
        return candidates;
    }

    public void onComplete() {
        // The check list is rebuilt for the new network before anything else.
        ConnectManager.getInstance().prepare("NETCHANGE");
        synchronized (this) {
            // While a scan is running, no second scan starts. Instead a checker is restarted, but
            // only if the chosen polling client has a channel.
            if (this.scanThread != null) {
                Transport client = chooseClient(usesPolling(), true);
                if (client.getChannel() != null) {
                    CheckerFactory factory = AppConfig2.getPlaceholderHandler();
                    client.getChannel();
                    ConnectionCheckerImpl checker = factory.createChecker();
                    checker.restart();
                }
                return;
            }
        }
        // With no scan running, a network change forces an asynchronous scan.
        scan(true, false);
    }

    static synchronized int nextScanId() {
        // Returns the value before the increment, so the first ScanThread is numbered 0.
        int value = scanCount;
        scanCount = value + 1;
        return value;
    }
}
