/*
 * Singleton that attaches a working connection to a SocketClient. prepare rebuilds checkList with
 * one template per network type. buildCandidates copies those templates and binds each copy to the
 * caller's connection and info. connect then tries the candidates in one of two ways. The first
 * uses a checker chosen by server type, SPDY, HTTP or a default. The second uses a factory-made
 * checker's checkAll with attemptLimit. Either way it attaches any pending socket connection and
 * throws IOException if nothing succeeded. connectList holds the preferred order, which prioritize
 * and setCurrentData reorder. Per-connection lock objects from lockFor keep checks and attaches on
 * one connection in order, and the instance monitor guards checkList.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Connection manager. Keeps an ordered list of connection candidates, runs
 * connection checks through per-server-type checkers and attaches the first
 * connection that succeeds. Singleton.
 */
public final class ConnectManager {
    /**
     * Fallback current data with no connection, UNKNOWN type and empty param, restored when
     * setCurrentData gets null.
     */
    private static ConnectData defaultData = new ConnectData(null, NetworkType.UNKNOWN, "");
    private static String failSeparator = "|F|";

    /**
     * Keyed by ServiceType. The constructor fills it, and registerChecker rejects EtcServiceType
     * keys.
     */
    private Hashtable checkers = new Hashtable();
    /**
     * Used when the connection is null or its server type has no registered checker.
     */
    private DefaultStrategyCheckThread defaultChecker = new DefaultStrategyCheckThread();
    private static volatile ConnectManager instance = null;

    private PreferenceStore store = null;
    /**
     * Preferred order of descriptors, matched by sameAs. prepare ranks params by their index here.
     */
    private Vector connectList = new Vector();
    /**
     * Templates rebuilt by prepare and read by buildCandidates. An empty list triggers
     * prepare("INIT").
     */
    private Vector checkList = new Vector();
    private ConnectData currentData = defaultData;
    /**
     * One lock object per SocketClient key. No entry is removed in this class.
     */
    private Hashtable locks = new Hashtable();
    /**
     * Limit passed to checkAll in the factory path of connect.
     */
    private int attemptLimit = 3;
    private static Class classRef;

    /**
     * Lazy singleton with a double-checked lock on the class looked up by the name "unnamed.ConnectManager"; a failed
     * lookup becomes NoClassDefFoundError.
     */
    public static ConnectManager getInstance() {
        if (instance == null) {
            Class cls = classRef;
            if (cls == null) {
                try {
                    cls = Class.forName("unnamed.ConnectManager");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                classRef = cls;
            }
            synchronized (cls) {
                if (instance == null) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    public ConnectManager() {
        registerChecker(ServiceType.LEGY_SPDY, new SpdyStrategyCheckThread());
        registerChecker(ServiceType.LEGY_HTTP, new HttpStrategyCheckThread());
        synchronized (this.connectList) {
            syncList();
        }
    }

    public final Object lockFor(SocketClient conn) {
        Object obj;
        // Creating the lock under the table's monitor means concurrent callers for one connection
        // get the same object. Hashtable rejects a null key with NullPointerException.
        synchronized (this.locks) {
            Object lock = this.locks.get(conn);
            obj = lock;
            if (lock == null) {
                Object newLock = new Object();
                obj = newLock;
                this.locks.put(conn, newLock);
            }
        }
        return obj;
    }

    private void syncList() {
        synchronized (this.connectList) {
        }
    }

    public final ConnectData getCurrentData() {
        return this.currentData;
    }

    public final void setCurrentData(ConnectData data) {
        // The current data is never null. The fallback replaces null.
        if (data != null) {
            this.currentData = data;
        } else {
            this.currentData = defaultData;
        }
        synchronized (this.connectList) {
            if (data != null) {
                // A non-null current entry is also taken out of connectList, matched by type and
                // param.
                int idx = indexOfData(this.connectList, data);
                if (idx >= 0) {
                    this.connectList.removeElementAt(idx);
                    syncList();
                }
            }
        }
    }

    public final void prioritize(ConnectData data) {
        try {
            // Trace: with [A, B, C] and data matching C at index 2, C is removed and data is
            // inserted first, giving [data, A, B]. A match at index 0 leaves the list as is and
            // keeps the old element. No match inserts data at the front.
            int idx = indexOfData(this.connectList, data);
            if (idx > 0) {
                this.connectList.removeElementAt(idx);
            }
            if (this.connectList.size() <= 0 || idx != 0) {
                this.connectList.insertElementAt(data, 0);
                syncList();
            }
            // The entry also leaves checkList, so prepare must rebuild the list before it is tried
            // again.
            int checkIdx = indexOfData(this.checkList, data);
            if (checkIdx >= 0) {
                this.checkList.removeElementAt(checkIdx);
            }
        } finally {
            // The order is logged in finally, with reason "FAIL", even when an exception escapes.
            describeList(this.connectList, "FAIL");
        }
    }

    private void registerChecker(ServiceType type, ConnectionChecker checker) {
        if (type instanceof EtcServiceType) {
            throw new RuntimeException("EtcServerType not supported");
        }
        this.checkers.put(type, checker);
    }

    public final Vector buildCandidates(ConnectData primary) {
        Vector result = new Vector();
        synchronized (this) {
            // prepare takes the same monitor again, which Java allows because the lock is
            // re-entrant.
            if (this.checkList.size() <= 0) {
                prepare("INIT");
            }
            for (int i = 0; i < this.checkList.size(); i++) {
                ConnectData template = (ConnectData) this.checkList.elementAt(i);
                ConnectData candidate = template.copy();
                // Each copy keeps the template's type and param but uses the caller's connection
                // and info. getConnInfo here may resolve and refresh the caller's info.
                candidate.setConnection(primary.getConnection());
                candidate.setConnInfo(primary.getConnInfo());
                result.addElement(candidate);
            }
        }
        return result;
    }

    public final void connect(ConnectData data, boolean forceReconnect) throws IOException {
        Vector attempts = new Vector();
        boolean connected = false;
        Vector candidates = buildCandidates(data);
        // With no candidates, for example when prepare found no network types, connect returns
        // without error.
        if (candidates.size() <= 0) {
            return;
        }
        // The per-checker path runs when there is no checker factory or the connection is not
        // active. Otherwise the factory path runs.
        if (AppConfig2.getPlaceholderHandler() == null || !data.getConnection().isActive()) {
            SocketClient client = data.getConnection();
            ConnectManager cm = this;
            ConnectionChecker checker = client == null ? cm.defaultChecker
                    : (ConnectionChecker) cm.checkers.get(client.getType());
            if (checker == null) {
                checker = cm.defaultChecker;
            }
            for (int i = 0; i < candidates.size(); i++) {
                ConnectData candidate = (ConnectData) candidates.elementAt(i);
                // All candidates share the caller's connection and so the same lock. checkInternal
                // takes it again re-entrantly while the check runs.
                Object lock = lockFor(candidate.getConnection());
                synchronized (lock) {
                    SocketConnection2 pending = candidate.getConnection().getPending();
                    // A pending connection that is already waiting is attached without any check.
                    if (pending != null) {
                        candidate.getConnection().doAttach(pending);
                        connected = true;
                        break;
                    }
                    // A null result means success, including the case where ConnectionChecker
                    // skipped a connection that was not stale.
                    Throwable err = checker.check(candidate);
                    if (err == null) {
                        SocketConnection2 afterCheck = candidate.getConnection().getPending();
                        if (afterCheck != null) {
                            candidate.getConnection().doAttach(afterCheck);
                        }
                        connected = true;
                        break;
                    }
                }
            }
        } else {
            // The factory path uses three separate critical sections on the same lock: attach a
            // waiting connection, run checkAll, then attach what the check produced.
            Object lock = lockFor(data.getConnection());
            Throwable error = null;
            synchronized (lock) {
                if (data.getConnection().getPending() != null) {
                    Logger.errorTagged("pre check", "Find newSocketConnection : ");
                    data.getConnection().doAttach(data.getConnection().getPending());
                    connected = true;
                    Logger.errorTagged("strategy.checkConnectSync()", "for end : " + candidates.size());
                }
            }
            synchronized (lock) {
                if (!connected) {
                    CheckerFactory factory = AppConfig2.getPlaceholderHandler();
                    data.getConnection();
                    ConnectionCheckerImpl checker = factory.createChecker();
                    Logger.errorTagged("strategy.checkConnectSync()", "for start : " + candidates.size());
                    // Only a null error counts as success in the next section.
                    error = checker.checkAll(candidates, this.attemptLimit);
                    try {
                        Thread.sleep(0L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt flag so callers can still see the interruption.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            synchronized (lock) {
                if (error == null && !connected) {
                    // Success is set even when the check left no pending connection to attach.
                    if (data.getConnection().getPending() != null) {
                        Logger.errorTagged("post check", "Find newSocketConnection : ");
                        data.getConnection().doAttach(data.getConnection().getPending());
                    }
                    connected = true;
                    Logger.errorTagged("strategy.checkConnectSync()", "for end : " + candidates.size());
                }
            }
        }
        if (!connected) {
            // Reached when no candidate in either path succeeded.
            throw new IOException("connect failed");
        }
    }

    public final void prepare(String reason) {
        synchronized (this) {
            // The rebuild happens under the instance monitor, so buildCandidates never sees a
            // half-built list.
            this.checkList.removeAllElements();
            NetworkType[] netTypes = AppConfig2.getNetworkStatusManager().getTypes();
            if (netTypes == null) {
                // A null type list leaves checkList empty and skips the logging below.
                return;
            }
            for (int i = 0; i < netTypes.length; i++) {
                NetworkType netType = netTypes[i];
                AppConfig2.getNetworkStatusManager();
                Object[] params = null;
                if (params != null && params.length > 0) {
                    Vector sorted = new Vector();
                    for (int j = 0; j < params.length; j++) {
                        ConnectData probe = new ConnectData(null, netType, (String) params[j]);
                        int rank = indexOfData(this.connectList, probe);
                        sorted.addElement(new Pair(probe, new Integer(rank)));
                    }
                    for (int a = 0; a < sorted.size() - 1; a++) {
                        for (int b = a + 1; b < sorted.size(); b++) {
                            Integer rankA = (Integer) ((Pair) sorted.elementAt(a)).second;
                            Integer rankB = (Integer) ((Pair) sorted.elementAt(b)).second;
                            // Orders params by descending rank. Trace: ranks [0, 2, -1] become [2,
                            // 0, -1], so params missing from connectList come last.
                            if (rankA.intValue() < rankB.intValue()) {
                                Pair tmp = (Pair) sorted.elementAt(a);
                                sorted.setElementAt((Pair) sorted.elementAt(b), a);
                                sorted.setElementAt(tmp, b);
                            }
                        }
                    }
                    for (int k = 0; k < sorted.size(); k++) {
                        this.checkList.addElement(((Pair) sorted.elementAt(k)).first);
                    }
                } else {
                    // Each network type adds one template with an empty param. params is null as
                    // set above, so this is the branch taken.
                    this.checkList.addElement(new ConnectData(null, netType, ""));
                }
            }
        }
        // Logging happens after the monitor is released, and the same text becomes the log tag.
        String description = describeList(this.checkList, new StringBuffer("PREPARE-").append(reason).toString());
        AppConfig2.setLogTag(new StringBuffer("PREPARE-").append(reason).append(" : ").append(description).toString());
    }

    private static int indexOfData(Vector list, ConnectData needle) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                ConnectData element = (ConnectData) list.elementAt(i);
                // Matching uses sameAs, so connection and info are ignored. The result is -1 when
                // absent.
                if (element.sameAs(needle)) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static String describeList(Vector list, String reason) {
        StringBuffer sb = new StringBuffer();
        // Items are joined with " - ". An empty list logs and returns an empty string, and
        // describe(true) resolves no info.
        for (int i = 0; i < list.size(); i++) {
            sb.append(((ConnectData) list.elementAt(i)).describe(true));
            if (i != list.size() - 1) {
                sb.append(" - ");
            }
        }
        String result = sb.toString();
        Logger.errorTagged("ConnectManager",
                new StringBuffer("ListOrder : reason=[").append(reason).append("], list=").append(result).toString());
        return result;
    }
}
