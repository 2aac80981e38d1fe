/*
 * Manages a singleton registry of sticker packages and the history of recently used stickers,
 * stored in two record stores opened through NetworkTransport. A static table maps the built-in
 * packages' local ids to server ids. The shop service client is used to list purchases, presents
 * and free packages and to fetch single products. Slow work runs as CallbackContext commands:
 * deletes and info loads go to a shared executor, downloads go to a lazily created task queue, and
 * visit sends each command id to its handler. The download handler fetches package info, downloads
 * and unzips the package and moves its status along. Most listener broadcasts check for the
 * display thread and, when called from another thread, re-post themselves as commands that return
 * through visit.
 */
package unnamed;

import com.nhn.lightrms.types.LongValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.MyStickerDto;
import jp.quatenex.line.s40.database.dao.model.StickerDto;

/**
 * Acts as TaskVisitor through visit and as TransferListener through accepts, onRange and
 * onProgress; the download and unzip code calls these back with the package's MyStickerDto as
 * context. stop from Stoppable does nothing.
 */
public final class StickerManager2 implements jp.quatenex.line.s40.Stoppable, TaskVisitor, TransferListener {
    /**
     * History list built by loadStickerList; each call puts a new Vector here, so a vector
     * returned earlier is not changed by later loads.
     */
    private Vector stickerList = null;
    /**
     * Package list built by loadMyPackages and then reordered in place by syncMyPackages.
     */
    private Vector myStickers = null;
    /**
     * Static table filled only by the constructor: startTime holds the local package id, endTime
     * the server id, progress the version used in URLs, started selects the animated paths and
     * completed is what isFree returns.
     */
    private static Vector knownPackages = new Vector();
    private static StickerManager2 instance = null;
    /**
     * MyStickerListener objects that receive every broadcast; changed only in the synchronized add
     * and remove methods.
     */
    private Vector listeners = new Vector();
    /**
     * Created on the first startDownload and then reused, so all package downloads run one after
     * another on the same queue.
     */
    private TaskQueueThread packageDownloader = null;
    /**
     * Maps a Long local id to the 1601 download request while it is queued or running; accepts and
     * cancelDownload rely on removal from this map to stop an unzip in progress.
     */
    private Hashtable pendingRequests = new Hashtable();
    /**
     * Ids with a package info load queued or running; postLoadRequest uses it to drop duplicate
     * requests.
     */
    private ObjectSet loadingIds = new ObjectSet();
    /**
     * Ids whose zip is being extracted; broadcastDownloadProgress reads it to choose between
     * onPackDownloaded and onPackUpdated.
     */
    private ObjectSet updatingIds = new ObjectSet();
    /**
     * Cleared at the end of the first syncMyPackages, so the status repair in loadMyPackages runs
     * only during that first sync.
     */
    private boolean firstLoad = true;
    /**
     * Only when set does dispatchError show a dialog; listeners are told either way.
     */
    private boolean showErrors = false;
    /**
     * Message of the last error reported for a negative id, that is an error not tied to a
     * package.
     */
    private String lastError = null;

    /**
     * Created lazily on the first call. Static helpers such as getStickerBytes call this first so
     * that the constructor has filled knownPackages before any id is mapped.
     */
    public static StickerManager2 getInstance() {
        if (instance == null) {
            instance = new StickerManager2();
        }
        return instance;
    }

    private StickerManager2() {
        // Checks whether a token is held; the region-specific packages below are added only when
        // it is.
        boolean localAuth = AuthManager.getInstance().getAuthToken((String) null) != null;
        // The table is static, so it is cleared before the built-in entries are added; otherwise a
        // second construction would leave duplicate entries.
        knownPackages.removeAllElements();
        // The four base packages map each local id to the same server id, use version 100, take
        // the non-animated paths and report free.
        knownPackages.addElement(new StickerDownloadState(1L, 1L, 100, false, true));
        knownPackages.addElement(new StickerDownloadState(2L, 2L, 100, false, true));
        knownPackages.addElement(new StickerDownloadState(3L, 3L, 100, false, true));
        knownPackages.addElement(new StickerDownloadState(4L, 4L, 100, false, true));
        String country = AuthManager.getInstance().getCountryCode();
        // The country code is compared only when localAuth is true, because && skips the
        // comparisons otherwise.
        if (localAuth && !country.equalsIgnoreCase("JP") && !country.equalsIgnoreCase("TW") && !country.equalsIgnoreCase("TH")) {
            knownPackages.addElement(new StickerDownloadState(1070L, 2141801936L, 1, true, true));
            knownPackages.addElement(new StickerDownloadState(1071L, 2141801937L, 1, true, true));
            knownPackages.addElement(new StickerDownloadState(1072L, 2141801938L, 1, true, true));
            knownPackages.addElement(new StickerDownloadState(1073L, 2141801939L, 1, true, true));
        }
        // A second lookup of the country code adds one more animated package for the IN code only.
        if (localAuth && AuthManager.getInstance().getCountryCode().equalsIgnoreCase("IN")) {
            knownPackages.addElement(new StickerDownloadState(1134L, 2141802045L, 1, true, true));
        }
        // Registers for application events; stop is the callback and it does nothing.
        jp.quatenex.line.s40.LineApplication.getInstance().addListener(this);
    }

    /**
     * True only for local ids in knownPackages whose completed flag is set. Every entry the
     * constructor adds has completed set, so this is true exactly for the listed local ids.
     */
    public static boolean isFree(long packageId) {
        StickerDownloadState state = findEntry(packageId, false);
        if (state != null) {
            return state.completed;
        }
        return false;
    }

    /**
     * Membership test by local id. Callers use it to tell bundled packages, whose images are
     * classpath resources, from downloaded ones.
     */
    public static boolean contains(long packageId) {
        StickerDownloadState state = findEntry(packageId, false);
        return state != null;
    }

    /**
     * Maps a server id to the local id by matching endTime and returning startTime. Outside the
     * RELEASE server type the id passes through unchanged, and any id without an entry is also
     * returned as given.
     */
    public static long toLocalId(long serverId) {
        if (!(jp.quatenex.line.s40.AppEnvironment.serverType == ServerEnvironment.RELEASE)) {
            return serverId;
        }
        if (!(jp.quatenex.line.s40.AppEnvironment.serverType == ServerEnvironment.RELEASE)) {
            return serverId;
        }
        StickerDownloadState state = findEntry(serverId, true);
        if (state != null) {
            return state.startTime;
        }
        return serverId;
    }

    /**
     * Inverse of toLocalId: a local id with an entry returns that entry's endTime in RELEASE
     * builds. Every other id, including every id outside RELEASE, comes back unchanged.
     */
    public static long toServerId(long packageId) {
        if (!(jp.quatenex.line.s40.AppEnvironment.serverType == ServerEnvironment.RELEASE)) {
            return packageId;
        }
        StickerDownloadState state = findEntry(packageId, false);
        if (state != null) {
            return state.endTime;
        }
        return packageId;
    }

    /**
     * Reads the started flag, which the constructor sets only for the region-specific entries;
     * those packages use the gif and platform zip URLs.
     */
    private static boolean isAnimated(long localId) {
        StickerDownloadState state = findEntry(localId, false);
        if (state != null) {
            return state.started;
        }
        return false;
    }

    /**
     * Linear scan that returns the first entry matching endTime when isServer is set, or startTime
     * otherwise, and null when nothing matches.
     */
    private static StickerDownloadState findEntry(long id, boolean isServer) {
        for (int i = 0; i < knownPackages.size(); ++i) {
            StickerDownloadState state = (StickerDownloadState) knownPackages.elementAt(i);
            if (isServer) {
                if (state.endTime == id) {
                    return state;
                }
            } else if (state.startTime == id) {
                return state;
            }
        }
        return null;
    }

    /**
     * Removing first keeps a listener from being registered twice; a listener that is added again
     * moves to the end of the notification order.
     */
    public final synchronized void addListener(MyStickerListener listener) {
        listeners.removeElement(listener);
        listeners.addElement(listener);
    }

    public final synchronized void removeListener(MyStickerListener listener) {
        listeners.removeElement(listener);
    }

    /**
     * Creates the private directory and the stickers subdirectory on every call, so callers can
     * write into the returned path without checking.
     */
    private static final String getStickerRootDir() {
        String dir = new StringBuffer(String.valueOf(CacheManager.getPrivateLineDir())).append("stickers/").toString();
        CacheManager.ensurePrivateDir();
        CommonUtils.makeDirectory(dir);
        return dir;
    }

    /**
     * The file name is just the number with no extension. getStickerBytes reads the same path as
     * its fallback.
     */
    private static String getStickerPath(int tmpId) {
        StringBuffer sb = new StringBuffer();
        sb.append(getStickerRootDir());
        sb.append(tmpId);
        return sb.toString();
    }

    /**
     * Same file name that ensureTabImage writes and hasTabImage checks for downloaded packages.
     */
    public static String getTabOnPath(long localId) {
        return new StringBuffer(String.valueOf(getPackageDir(localId))).append("tab_on").toString();
    }

    public static String getTabOffPath(long localId) {
        return new StringBuffer(String.valueOf(getPackageDir(localId))).append("tab_off").toString();
    }

    /**
     * Per-package folder under the stickers cache directory; it holds the tab images, main and
     * thumbnail, the downloaded zip and the extracted files.
     */
    private static String getPackageDir(long localId) {
        return new StringBuffer(String.valueOf(CacheManager.getStickersDir())).append(localId).append("/").toString();
    }

    /**
     * Downloads a single sticker image into the temp folder when a package's files are not on the
     * device.
     */
    public static void downloadTempSticker(long localId, int idx, int tmpId) {
        String path = getStickerPath(tmpId);
        try {
            // A file that already exists is trusted as complete, so each sticker downloads at most
            // once until it is deleted.
            if (CommonUtils.fileExists(path)) {
                return;
            }
            String url;
            // Animated packages use the gif URL with the entry's version, defaulting to 1. A
            // package with an entry always has the started flag, so the default is not used in
            // practice. Other packages use the S40 path built from idx.
            if (isAnimated(localId)) {
                StickerDownloadState state = findEntry(localId, false);
                int progress = 1;
                if (state != null) {
                    progress = state.progress;
                }
                url = StickerUrls.getStickerGifPath(progress, tmpId, localId);
            } else {
                url = StickerUrls.getS40StickerPath(idx, tmpId, localId);
            }
            SharedService.getInstance().downloadToFile(ServiceType.CDN_STICKER, url, path, null, null);
        } catch (IOException e) {
            Logger.infoTagged("Sticker", new StringBuffer("Temp sticker download error = ").append(e.toString()).append(", packageid=").append(localId).append(" / ").append(tmpId).append(", path=").append(path).toString());
            // Removes any partly written file so that the existence check above does not later
            // accept a broken image.
            CommonUtils.deleteFile(path);
        }
    }

    /**
     * Reads the whole history store into a new vector. Only the first call changes the store
     * session: it keeps at most 80 records and uses descending order.
     */
    public final Vector loadStickerList() {
        LightRecordProperty2 options;
        // Records that are null are skipped. An IoErrorWrapper leaves a shorter or empty list
        // instead of failing the caller.
        if (stickerList == null) {
            try {
                MessageStore store;
                store = NetworkTransport.getInstance().openConnection(DbTableNames.stickerHistoryTable, DbTableNames.stickerHistoryKey);
                options = store.getCurrentSession();
                options.limitSize = 80;
                options.ascendingOrder = false;
                store.setCurrentSession(options);
            } catch (IoErrorWrapper e) {
                e.printStackTrace();
            }
        }
        stickerList = new Vector();
        try {
            MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.stickerHistoryTable, DbTableNames.stickerHistoryKey);
            Loader cur = store.createRecord(true, true);
            while (cur.isLoaded()) {
                Source record = cur.load();
                StickerDto sticker = (StickerDto) record.getLastItem();
                if (sticker != null) {
                    stickerList.addElement(sticker);
                }
            }
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        return stickerList;
    }

    /**
     * Returns 0 when the store cannot be opened, the same as an empty history.
     */
    public static int getStickerCount() {
        try {
            MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.stickerHistoryTable, DbTableNames.stickerHistoryKey);
            return store.recordCount();
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Stores a copy with order number 0 and the current time, leaving the caller's object
     * unchanged.
     */
    public static void saveSticker(StickerDto sticker) {
        // One timestamp is used both as the used time and as the merge value, so both stay equal.
        long ts = System.currentTimeMillis();
        StickerDto stored = new StickerDto(sticker);
        stored.setOrderNumber(0);
        stored.setUsedTime(ts);
        try {
            MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.stickerHistoryTable, DbTableNames.stickerHistoryKey);
            // The key comes from toKey, so using the same sticker again merges into its existing
            // history record instead of adding a duplicate.
            store.mergeRecord(stored.toKey(), stored, new LongValue(ts), null);
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every history record whose package id matches. Calling loadStickerList replaces
     * stickerList with a fresh vector, which leaves the list that syncAllPackages is iterating
     * untouched.
     */
    private void deleteStickersOfPackage(long localId) {
        try {
            MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.stickerHistoryTable, DbTableNames.stickerHistoryKey);
            Vector list = loadStickerList();
            for (int i = 0; i < list.size(); ++i) {
                StickerDto sticker = (StickerDto) list.elementAt(i);
                if (sticker.getPackageId() == localId) {
                    store.clearKey(sticker.toKey());
                }
            }
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the id up first as a local id and then through toLocalId as a server id. When neither
     * lookup finds a package file for the index, it reads the temp file that downloadTempSticker
     * writes, using stickerIndex as the temp id.
     */
    public static byte[] getStickerBytes(long localId, int stickerIndex) {
        // Ensures the singleton exists so that knownPackages is filled before toLocalId below uses
        // it.
        getInstance();
        MyStickerDto info = getMyPackage(localId);
        if (info == null) {
            getInstance();
            info = getMyPackage(toLocalId(localId));
        }
        if (info != null && info.hasPackageFile(stickerIndex)) {
            return CommonUtils.readFileBytes(info.getFilePath(stickerIndex));
        }
        return CommonUtils.readFileBytes(getStickerPath(stickerIndex));
    }

    /**
     * Copies title and author from the package's metadata JSON into dst. Bundled packages read it
     * from the classpath; downloaded ones read the meta file under the package's base path.
     */
    private void loadProductInfo(MyStickerDto dst) {
        String json = "";
        try {
            byte[] buf;
            if (dst.isLocalPackage()) {
                InputStream is = getClass().getResourceAsStream(new StringBuffer("/sticker/").append(String.valueOf(dst.getPackageId())).append("/productInfo.meta").toString());
                buf = CommonUtils.readAllBytes(is);
            } else {
                buf = CommonUtils.readFileBytes(dst.getMetaFilePath());
            }
            json = new String(buf, "UTF-8");
        } catch (Exception e) {
        }
        // Any read or decode failure is swallowed and leaves json empty, so dst keeps its old name
        // and author.
        if (CommonUtils.isEmpty(json)) {
            return;
        }
        StickerPackInfo info = null;
        try {
            info = StickerPackInfo.parse(json);
            // A parse result of null or an AppException also leaves dst unchanged.
            if (info == null) {
                return;
            }
            dst.setName(info.title);
            dst.setAuthor(info.author);
        } catch (AppException e) {
        }
    }

    /**
     * Makes sure every built-in package has a stored record and returns them in reverse table
     * order. Records that already exist are returned as stored and are not reset.
     */
    private Vector buildDefaultPackages() {
        Vector result = new Vector();
        for (int i = knownPackages.size() - 1; i >= 0; --i) {
            StickerDownloadState state = (StickerDownloadState) knownPackages.elementAt(i);
            MyStickerDto existing = getMyPackage(state.startTime);
            if (existing == null) {
                existing = new MyStickerDto();
                existing.setPackageId(state.startTime);
                loadProductInfo(existing);
                // New built-in records get the order 2147483647000, which the sort in
                // syncMyPackages places after every other order value.
                existing.setOrder(2147483647000L);
                existing.setOwner(true);
                existing.setVersion(state.progress);
                existing.setStatus(1);
                existing.setCreateDate(ConnectionInfoManager.getInstance().getServerTime());
                // Calls saveMyDto with notifyNewPack set and mySticker unset; the badge change
                // inside it applies only when isLocalPackage is false.
                saveMyDto(existing, true, false);
            }
            result.addElement(existing);
        }
        return result;
    }

    /**
     * When the first call throws, the error is printed and the history store is not reached.
     */
    public static void resetDatabases() {
        try {
            NetworkTransport.getInstance().sendHeader(DbTableNames.stickerPackagesTable, DbTableNames.stickerPackageTable);
            NetworkTransport.getInstance().sendHeader(DbTableNames.stickerHistoryTable, DbTableNames.stickerHistoryKey);
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no record exists and when the store cannot be opened.
     */
    public static MyStickerDto getMyPackage(long localId) {
        MessageStore connection = null;
        MyStickerDto result = null;
        try {
            connection = NetworkTransport.getInstance().openConnection(DbTableNames.stickerPackagesTable, DbTableNames.stickerPackageTable);
            result = (MyStickerDto) connection.loadRecord(MyStickerDto.toIdString(localId));
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads all package records into a new vector; the first call sets the store to ascending
     * order.
     */
    private Vector loadMyPackages() {
        LightRecordProperty2 options;
        if (myStickers == null) {
            try {
                MessageStore store;
                store = NetworkTransport.getInstance().openConnection(DbTableNames.stickerPackagesTable, DbTableNames.stickerPackageTable);
                options = store.getCurrentSession();
                options.ascendingOrder = true;
                store.setCurrentSession(options);
            } catch (IoErrorWrapper e) {
                e.printStackTrace();
            }
        }
        myStickers = new Vector();
        try {
            MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.stickerPackagesTable, DbTableNames.stickerPackageTable);
            Loader cur = store.createRecord(true, true);
            while (cur.isLoaded()) {
                Source record = cur.load();
                MyStickerDto stickerset = (MyStickerDto) record.getLastItem();
                if (stickerset != null) {
                    // During the first load, a record with status 4 whose package file is missing
                    // is set back to status 1 and saved, so the package no longer shows as
                    // downloaded.
                    if (firstLoad && stickerset.getStatus() == 4) {
                        boolean closed = false;
                        if (!stickerset.hasPackageFile(-1)) {
                            stickerset.setStatus(1);
                            closed = true;
                        }
                        if (closed) {
                            saveDto(stickerset);
                        }
                    }
                    myStickers.addElement(stickerset);
                }
            }
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        return myStickers;
    }

    /**
     * Schedules the periodic shop update job under a fixed key.
     */
    public final void scheduleUpdates(long ms) {
        String key = "StickerFileManager#requestGetStickerUpdates";
        // A zero interval cancels the existing job and then schedules a new one at the minimum
        // interval. A nonzero interval does nothing when the job already exists.
        if (0L == ms) {
            JobScheduler.getInstance().removeJob(key);
        } else if (JobScheduler.getInstance().hasJob(key)) {
            return;
        }
        // Intervals below one minute are raised to 60000 ms; for example 5000 becomes 60000.
        if (ms < 60000L) {
            ms = 60000L;
        }
        JobScheduler.getInstance().scheduleJob(new StickerShopTask(this, key, ms));
    }

    /**
     * Compares the shop's latest new-release and event-release times with the stored ones and
     * raises badge 8 by at most one per call.
     */
    private void syncUpdateTimes() {
        ShopUpdates info = fetchSyncInfo();
        boolean refreshed = false;
        long knownNew = AppSettings.getInstance().getStickerShopLatestNewReleaseTime();
        long knownEvent = AppSettings.getInstance().getStickerShopLatestEventReleaseTime();
        long latestNew = 0L;
        long latestEvent = 0L;
        if (info != null) {
            latestNew = info.getLatestNewReleaseTime();
            latestEvent = info.getLatestEventReleaseTime();
        }
        // A stored value of -1 means unset. The server time is stored, or the current time when
        // the server gave 0 or the fetch failed, and the badge is raised.
        if (knownNew == -1L) {
            if (latestNew != 0L) {
                AppSettings.getInstance().setStickerShopLatestNewReleaseTime(latestNew);
            } else {
                AppSettings.getInstance().setStickerShopLatestNewReleaseTime(System.currentTimeMillis());
            }
            jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().adjustBadgeCounts(8, 1);
            refreshed = true;
        } else if (latestNew != 0L && latestNew != knownNew) {
            AppSettings.getInstance().setStickerShopLatestNewReleaseTime(latestNew);
            jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().adjustBadgeCounts(8, 1);
            refreshed = true;
        }
        if (knownEvent == -1L) {
            if (latestEvent != 0L) {
                AppSettings.getInstance().setStickerShopLatestEventReleaseTime(latestEvent);
            } else {
                AppSettings.getInstance().setStickerShopLatestEventReleaseTime(System.currentTimeMillis());
            }
            // For example, with knownNew at -1 and a new event time, the new-release branch has
            // already raised the badge, so this branch stores the event time without raising it
            // again.
            if (!refreshed) {
                jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().adjustBadgeCounts(8, 1);
            }
        } else if (latestEvent != 0L && latestEvent != knownEvent) {
            AppSettings.getInstance().setStickerShopLatestEventReleaseTime(latestEvent);
            if (!refreshed) {
                jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().adjustBadgeCounts(8, 1);
            }
        }
    }

    /**
     * Order matters: update times first, then built-in packages merged with purchases, then
     * presents, then history pruning against the stored package state.
     */
    public final void syncAllPackages() {
        syncUpdateTimes();
        try {
            // showIndicator is true here, so fetchRemotePackages broadcasts when it inserted any
            // new purchase.
            mergeRemote(buildDefaultPackages(), null, true, true);
            fetchStickers(0, 1000);
            // drop history stickers whose package is no longer usable
            ObjectSet removed = new ObjectSet();
            // Caches package lookups per id, including null results, so each package is read from
            // the store once.
            Hashtable ms = new Hashtable();
            // removed stops a package's history from being deleted again when the same package
            // appears in later records.
            Vector list = loadStickerList();
            for (int i = 0; i < list.size(); ++i) {
                StickerDto sticker = (StickerDto) list.elementAt(i);
                Long key = new Long(sticker.getPackageId());
                if (!removed.contains(key)) {
                    MyStickerDto info = (MyStickerDto) ms.get(key);
                    if (info == null) {
                        info = getMyPackage(sticker.getPackageId());
                        ms.put(key, info);
                    }
                    // A sticker is kept only when its package exists, isStatusReady is false and
                    // isAvailableLocally is true.
                    boolean needDelete = true;
                    if (info != null && !info.isStatusReady() && info.isAvailableLocally()) {
                        needDelete = false;
                    }
                    if (needDelete) {
                        deleteStickersOfPackage(sticker.getPackageId());
                        removed.add(key);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            CrashReporter.getInstance().onOutOfMemory(new StringBuffer().append(this).append(":syncAllStickerPackagesBySync").toString(), e);
        }
    }

    private static ShopUpdates fetchSyncInfo() {
        try {
            String locale = LocaleImages.getLocale();
            String countryCode = AuthManager.getInstance().getCountryCode();
            ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
            client.sendGetUpdates(locale, countryCode);
            return client.receiveGetUpdates();
        } catch (ProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (TalkException e) {
            e.printStackTrace();
            return null;
        } catch (BaseTalkException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the user's packages sorted for display. The server is contacted only when the number
     * of local packages differs from the built-in table size or checkDefault is set.
     */
    public final Vector syncMyPackages(boolean checkDefault, boolean notifyNewPack) {
        myStickers = loadMyPackages();
        int purchased = 0;
        int i = 0;
        while (i < myStickers.size()) {
            MyStickerDto p = (MyStickerDto) myStickers.elementAt(i);
            if (p.isLocalPackage()) {
                purchased++;
            }
            ++i;
        }
        // Remote merging happens when the count of local packages is off or checkDefault is set;
        // otherwise the stored list is only sorted.
        if (purchased != knownPackages.size() || checkDefault) {
            buildDefaultPackages();
            Vector remotes = mergeRemote(myStickers, null, false, notifyNewPack);
            int before = myStickers.size();
            myStickers = loadMyPackages();
            int after = myStickers.size();
            // When the reload changed the number of records, the new list is merged again with the
            // same remote list instead of asking the server a second time.
            if (before != after && remotes != null) {
                mergeRemote(myStickers, remotes, false, false);
            }
            // Fills in present details on matching local packages; presents that are local
            // packages are skipped.
            Vector presents = fetchStickers(0, 1000);
            Enumeration remoteItems = presents.elements();
            nextRemote:
            while (remoteItems.hasMoreElements()) {
                MyStickerDto remote = (MyStickerDto) remoteItems.nextElement();
                if (remote.isLocalPackage()) continue;
                Enumeration localItems = myStickers.elements();
                while (localItems.hasMoreElements()) {
                    MyStickerDto local = (MyStickerDto) localItems.nextElement();
                    if (local.getPackageId() != remote.getPackageId()) continue;
                    local.copyFrom(remote);
                    // Only the first local package with the same id is updated before moving to
                    // the next present.
                    continue nextRemote;
                }
            }
        }
        // Later calls skip the status repair in loadMyPackages.
        firstLoad = false;
        // bubble sort: downloaded packages first, then by sort order
        Vector result = myStickers;
        int n = result.size();
        int pass = 0;
        // Runs n passes of n-1 adjacent swaps. Status 4 moves ahead of the others. Within a group,
        // orders of 10 or more come first in descending order, with ties by smaller package id;
        // then orders under 10 in ascending order; then 2147483647000 last. Orders [3, 50,
        // 2147483647000, 20, 1] end as [50, 20, 1, 3, 2147483647000].
        while (pass < n) {
            for (int j = 0; j < n - 1; ++j) {
                boolean swap = false;
                MyStickerDto prev = (MyStickerDto) result.elementAt(j);
                MyStickerDto next = (MyStickerDto) result.elementAt(j + 1);
                // Entries with the same package id are never swapped.
                if (prev.getPackageId() == next.getPackageId()) continue;
                // Status 4 before other statuses; a status 4 entry followed by another status
                // never matches the next branch, so it stays in front.
                if (prev.getStatus() != 4 && next.getStatus() == 4) {
                    swap = true;
                } else if (prev.getStatus() != 4 || next.getStatus() == 4) {
                    if (prev.getOrder() < 10L) {
                        if (next.getOrder() < 10L) {
                            swap = next.getOrder() < prev.getOrder();
                        } else if (next.getOrder() != 2147483647000L) {
                            swap = true;
                        }
                    } else if (prev.getOrder() == 2147483647000L) {
                        if (next.getOrder() < 10L) {
                            swap = true;
                        } else if (next.getOrder() != 2147483647000L) {
                            swap = true;
                        }
                    } else if (next.getOrder() >= 10L && next.getOrder() != 2147483647000L) {
                        if (next.getOrder() > prev.getOrder()) {
                            swap = true;
                        } else if (next.getOrder() == prev.getOrder() && next.getPackageId() < prev.getPackageId()) {
                            swap = true;
                        }
                    }
                }
                if (!swap) continue;
                result.setElementAt(next, j);
                result.setElementAt(prev, j + 1);
            }
            ++pass;
        }
        return result;
    }

    /**
     * Updates owned, non-bundled packages from the server's purchase list and returns that list.
     * Returns null when the list cannot be fetched, leaving local state untouched.
     */
    private Vector mergeRemote(Vector localPacks, Vector remotePacks, boolean showIndicator, boolean notifyNewPack) {
        if (remotePacks == null) {
            remotePacks = fetchRemotePackages(showIndicator, notifyNewPack);
        }
        if (remotePacks == null) {
            return null;
        }
        Enumeration localItems = localPacks.elements();
        while (localItems.hasMoreElements()) {
            MyStickerDto local = (MyStickerDto) localItems.nextElement();
            // Packages not owned and bundled packages are not compared with the server.
            if (!local.isOwner() || local.isLocalPackage()) continue;
            boolean synced = false;
            Enumeration remoteItems = remotePacks.elements();
            while (remoteItems.hasMoreElements()) {
                MyStickerDto remote = (MyStickerDto) remoteItems.nextElement();
                if (remote.getPackageId() != local.getPackageId()) continue;
                local.copyFrom(remote);
                synced = true;
                break;
            }
            // An owned package missing from the server's purchases loses ownership, and that
            // change is saved.
            if (!synced) {
                local.setOwner(false);
                saveDto(local);
            }
        }
        return remotePacks;
    }

    /**
     * Every active purchase is written to the package store: unknown ones are inserted, which
     * counts them as new when notifyNewPack is set, and known ones are updated. A protocol or talk
     * error returns null.
     */
    private Vector fetchRemotePackages(boolean showIndicator, boolean notifyNewPack) {
        Vector result = new Vector();
        int newPackCount = 0;
        try {
            ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
            int count = jp.quatenex.line.s40.AppSettings.maxColorValue;
            String locale = LocaleImages.getLocale();
            String countryCode = AuthManager.getInstance().getCountryCode();
            client.sendGetActivePurchases(0L, count, locale, countryCode);
            ProductList response = client.receiveGetActivePurchases();
            Enumeration enu = response.getProductList();
            while (enu.hasMoreElements()) {
                Product p = (Product) enu.nextElement();
                // Purchases arrive with server ids and are converted so records are keyed by local
                // id.
                long localId = toLocalId(p.getPackageId());
                MyStickerDto myStickerset = getMyPackage(localId);
                if (myStickerset == null) {
                    myStickerset = new MyStickerDto(p);
                    saveMyDto(myStickerset, notifyNewPack, false);
                    ++newPackCount;
                } else {
                    myStickerset.updateFromInfo(p);
                    saveDto(myStickerset);
                }
                result.addElement(myStickerset);
            }
            // Listeners hear about a change only when showIndicator is set and at least one
            // purchase was new.
            if (showIndicator && newPackCount > 0) {
                broadcastInfoLoaded(null, false);
            }
            return result;
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (TalkException e) {
            e.printStackTrace();
        } catch (BaseTalkException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists free packages. Errors are reported with id -1 and the list gathered so far, possibly
     * empty, is returned.
     */
    public final Vector fetchPackageList(int offset, int count) {
        Vector result = new Vector();
        try {
            ShopServiceClient client;
            int max = 0;
            // Filtering applies only for pages larger than 100 items.
            if (count > 100) {
                max = 1;
            }
            client = SharedManager.ensureInitialized().getShopClient();
            String locale = LocaleImages.getLocale();
            String countryCode = AuthManager.getInstance().getCountryCode();
            client.sendGetFreePackages(offset, count, locale, countryCode);
            ProductList response = client.receiveGetFreePackages();
            Enumeration enu = response.getProductList();
            while (enu.hasMoreElements()) {
                Product p = (Product) enu.nextElement();
                // With filtering on, the mobileOnly setting keeps only CODE_131073 events and the
                // autoStartFlag setting keeps only CODE_327681 events; with both set, only
                // products passing both tests are kept.
                if (max != 0) if (jp.quatenex.line.s40.AppSettings.mobileOnly && p.getEventType() != EventType.CODE_131073 || jp.quatenex.line.s40.AppSettings.autoStartFlag && p.getEventType() != EventType.CODE_327681)
                    continue;
                result.addElement(new MyStickerDto(p));
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
            // Protocol and base errors use string 31; a TalkException goes through showError so
            // its reason can be shown.
            notifyErrorText(-1L, LocalizedStrings.getString(31), e, false);
        } catch (TalkException e) {
            e.printStackTrace();
            showError(-1L, e, false);
        } catch (BaseTalkException e) {
            e.printStackTrace();
            notifyErrorText(-1L, LocalizedStrings.getString(31), e, false);
        }
        return result;
    }

    /**
     * Posts command 1609 to the shared executor; visit then runs deletePackage off the caller's
     * thread.
     */
    public final void requestDelete(long localId) {
        CallbackContext cb = new CallbackContext(1609, this);
        cb.setParam1(new Long(localId));
        CrashLogListener.getInstance().execute(cb);
    }

    /**
     * Deletes the package folder and its history, then broadcasts the removal. Returns without any
     * broadcast when no record exists.
     */
    private void deletePackage(long localId) {
        MessageStore connection;
        MyStickerDto dto = getMyPackage(localId);
        if (dto == null) {
            return;
        }
        String dir = getPackageDir(dto.getPackageId());
        CommonUtils.deleteDirectory(dir);
        deleteStickersOfPackage(localId);
        // Bundled or owned packages keep their record and go to status 5 with a new promo time, so
        // they can be downloaded again. Any other package record is deleted.
        if (dto.isLocalPackage() || dto.isOwner()) {
            broadcastStatusChanged(localId, 5, true);
        } else {
            connection = null;
            try {
                connection = NetworkTransport.getInstance().openConnection(DbTableNames.stickerPackagesTable, DbTableNames.stickerPackageTable);
                connection.clearKey(MyStickerDto.toIdString(localId));
            } catch (IoErrorWrapper e) {
                e.printStackTrace();
            }
        }
        broadcastRemoved(dto.getPackageId());
    }

    /**
     * Inserts or merges a package record stamped with the current time as promo time and merge
     * value.
     */
    private static void saveMyDto(MyStickerDto dto, boolean notifyNewPack, boolean mySticker) {
        MessageStore connection;
        if (!dto.isLocalPackage()) {
            // For a package that is not bundled, notifyNewPack raises badge 7 when mySticker is
            // set and badge 6 otherwise; deactivate lowers the same badges.
            if (notifyNewPack) {
                if (!mySticker) {
                    jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().adjustBadgeCounts(6, 1);
                } else {
                    jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().adjustBadgeCounts(7, 1);
                }
            }
        }
        long ts = System.currentTimeMillis();
        dto.setPromoTime(ts);
        connection = null;
        try {
            connection = NetworkTransport.getInstance().openConnection(DbTableNames.stickerPackagesTable, DbTableNames.stickerPackageTable);
            LongValue value = new LongValue(ts);
            connection.mergeRecord(dto.getPackageIdText(), dto, value, null);
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Refetches product info and saves it when the fetch works; listeners are told in both cases.
     */
    private void refreshPackage(MyStickerDto dto) {
        if (dto == null) {
            return;
        }
        Product remote = fetchRemotePackage(dto.getPackageId());
        if (remote != null) {
            dto.updateFromInfo(remote);
            saveDto(dto);
        }
        broadcastInfoLoaded(dto, true);
    }

    /**
     * Upserts the record as it is, leaving promo time and merge value unchanged, unlike saveMyDto.
     */
    private static void saveDto(MyStickerDto dto) {
        MessageStore connection;
        connection = null;
        try {
            connection = NetworkTransport.getInstance().openConnection(DbTableNames.stickerPackagesTable, DbTableNames.stickerPackageTable);
            connection.upsertRecord(dto.getPackageIdText(), dto);
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or visible package. Otherwise it lowers badge 7 when the package has
     * a sender or forceInactive is set, and badge 6 otherwise. Bundled packages skip the badge.
     */
    public final void deactivate(MyStickerDto dto, boolean forceInactive) {
        if (dto == null || dto.isVisible()) {
            return;
        }
        if (!dto.isLocalPackage()) {
            if (dto.hasSender() || forceInactive) {
                jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().adjustBadgeCounts(7, -1);
            } else {
                jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().adjustBadgeCounts(6, -1);
            }
        }
        // The stored record is read again, so the timestamp lands on the persisted copy and not on
        // the caller's object.
        updateTimestamp(dto.getPackageId());
    }

    public final void deactivate(MyStickerDto dto) {
        deactivate(dto, false);
    }

    /**
     * Stamps the stored record with the current promo time and sends onPackDeleted to listeners;
     * visible or missing records are skipped.
     */
    private void updateTimestamp(long localId) {
        MyStickerDto dto = getMyPackage(localId);
        if (dto == null || dto.isVisible()) {
            return;
        }
        dto.setPromoTime(System.currentTimeMillis());
        saveDto(dto);
        broadcastRecognized(localId);
    }

    public final synchronized boolean isLoading(long localId) {
        if (loadingIds.contains(new Long(localId))) {
            return true;
        }
        return false;
    }

    /**
     * Requests an info load that is not forced and saves its results.
     */
    public final void requestLoadPackage(long localId) {
        postLoadRequest(localId, false, false, true, true);
    }

    /**
     * Queues command 1600 unless a load for this id is already queued or running.
     */
    public final void postLoadRequest(long localId, boolean forceLoad, boolean dispOnly, boolean sync, boolean notifyNewPack) {
        // Marking the id before queuing means a second request made while the first waits in the
        // queue is dropped. loadPackageInfo clears the mark in its finally block.
        if (isLoading(localId)) {
            return;
        }
        synchronized (this) {
            loadingIds.add(new Long(localId));
        }
        CallbackContext request = new CallbackContext(1600, this);
        request.setParam1(new Long(localId));
        request.setParam2(new Boolean(forceLoad));
        request.setParam3(new Boolean(dispOnly));
        request.setParam4(new Boolean(notifyNewPack));
        request.setParam5(new Boolean(sync));
        CrashLogListener.getInstance().submit("loadStickerPackageInfo", request);
    }

    /**
     * Fetches product info when forced, when no record exists or when needsRefresh says so, then
     * makes sure the tab images exist. Returns false only when a needed fetch returned null.
     */
    private boolean loadPackageInfo(long localId, boolean forceLoad, boolean dispOnly, boolean sync, boolean notifyNewPack, boolean logging) {
        MyStickerDto dto = getMyPackage(localId);
        boolean loadSuccess = true;
        try {
            // When no fetch is needed, loadSuccess stays true and only the images are checked.
            if (forceLoad || dto == null || dto.needsRefresh()) {
                synchronized (this) {
                    loadingIds.add(new Long(localId));
                }
                Product remote = fetchRemotePackage(localId);
                if (remote != null) {
                    if (dto == null) {
                        dto = new MyStickerDto(remote);
                        // With dispOnly the fetched info is kept in dto but never saved and no
                        // images are fetched.
                        if (!dispOnly) {
                            saveMyDto(dto, sync, notifyNewPack);
                        }
                    } else {
                        dto.updateFromInfo(remote);
                        if (!dispOnly) {
                            saveDto(dto);
                        }
                    }
                } else {
                    loadSuccess = false;
                }
            }
            // refreshImages returns at once for a null dto, which happens when no record existed
            // and the fetch failed.
            if (!dispOnly) {
                refreshImages(dto, logging);
            }
        } finally {
            // Runs even when a fetch throws, so a failed load never keeps later requests for the
            // id blocked.
            synchronized (this) {
                loadingIds.remove(new Long(localId));
            }
        }
        if (logging && loadSuccess) {
            broadcastInfoLoaded(dto, true);
        }
        return loadSuccess;
    }

    /**
     * Drops the pending request. Listeners get status 1 only when the queue itself removed the
     * task. A task that is already running sees the missing entry through accepts during unzip and
     * cancels itself.
     */
    public final void cancelDownload(long localId) {
        boolean needNotify = false;
        Long key = new Long(localId);
        synchronized (this) {
            CallbackContext request = (CallbackContext) pendingRequests.get(key);
            if (request != null && packageDownloader != null && packageDownloader.cancel(request)) {
                needNotify = true;
            }
            pendingRequests.remove(key);
        }
        if (needNotify) {
            broadcastStatusChanged(localId, 1, true);
        }
    }

    /**
     * True from startDownload until the 1601 handler or cancelDownload removes the entry.
     */
    public final synchronized boolean isDownloading(long localId) {
        CallbackContext cb = (CallbackContext) pendingRequests.get(new Long(localId));
        if (cb == null) {
            return false;
        }
        return true;
    }

    /**
     * False when there is no record as well as when the record is not owned.
     */
    public final boolean isPurchased(long localId) {
        MyStickerDto dto = getMyPackage(localId);
        if (dto == null) {
            return false;
        }
        if (dto.isOwner()) {
            return true;
        }
        return false;
    }

    /**
     * Queues command 1601 for the package and keeps the token as param2 so dispatchError can reuse
     * it when the user retries.
     */
    public final void startDownload(long localId, String token, boolean userDriven) {
        Long key = new Long(localId);
        CallbackContext request = new CallbackContext(1601, this);
        request.setParam1(key);
        request.setParam2(token);
        // The request is recorded before the status broadcast so that isDownloading is already
        // true for listeners reacting to status 2.
        synchronized (this) {
            pendingRequests.put(key, request);
        }
        broadcastStatusChanged(localId, 2, true);
        synchronized (this) {
            if (packageDownloader == null) {
                packageDownloader = CommonUtils.createTaskQueueThread("StickerPackageDownLoader");
            }
        }
        // A user-driven download goes to the head of the queue; others wait behind earlier
        // downloads.
        if (userDriven) {
            packageDownloader.enqueueFirst(request);
        } else {
            packageDownloader.execute(request);
        }
    }

    /**
     * Sends a purchase request for the product with price 0 under the server id; the token is
     * passed as given.
     */
    public static void registerPackage(MyStickerDto dto, String token) {
        ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
        String userMid = AuthManager.getInstance().getUserId();
        String productId = dto.getProductId();
        String language = LocaleImages.getLocale();
        String countryCode = AuthManager.getInstance().getCountryCode();
        long packageId = toServerId(dto.getPackageId());
        client.sendBuyMustbuyProduct(userMid, productId, 0, language, countryCode, packageId, token);
        client.receiveBuyMustbuyProduct();
    }

    /**
     * Reports a free product as bought, with the given coin amount, under the server id.
     */
    public static void reportPackage(String userMid, int coin, MyStickerDto dto) {
        ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
        String productId = dto.getProductId();
        String language = LocaleImages.getLocale();
        String countryCode = AuthManager.getInstance().getCountryCode();
        long packageId = toServerId(dto.getPackageId());
        client.buyFreeProduct(userMid, productId, coin, language, countryCode, packageId);
    }

    /**
     * Extracts a package zip into destDir. Progress is reported after each entry, cancellation is
     * checked before each entry, and the archive is closed in every case.
     */
    private static void extractZip(String zipPath, String destDir, Object source, TransferListener listener) throws IOException, CancelException {
        ZipArchive zip = new ZipArchive(zipPath);
        try {
            int totalEntries = zip.getEntryCount();
            int extractedEntries = 0;
            Enumeration zipEntries = zip.getEntries();
            while (zipEntries.hasMoreElements()) {
                // accepts returns true once the download is no longer pending, so a cancel takes
                // effect between entries.
                if (listener != null && listener.accepts(source)) {
                    throw new CancelException();
                }
                ZipEntry entry = (ZipEntry) zipEntries.nextElement();
                // Entries with _key. in the name and entries whose path is absolute or has a ..
                // segment are skipped but still counted for progress.
                if (entry.getName().indexOf("_key.") < 0 && isRelativeEntryName(entry.getName())) {
                    String fileName = entry.getName();
                    // The first .png or .gif in the name and everything after it is dropped, so
                    // 12.png is written as 12; a name starting with the extension keeps it because
                    // the index must be positive.
                    int pngIndex = entry.getName().indexOf(".png");
                    if (pngIndex > 0) {
                        fileName = fileName.substring(0, pngIndex);
                    }
                    int gifIndex = entry.getName().indexOf(".gif");
                    if (gifIndex > 0) {
                        fileName = fileName.substring(0, gifIndex);
                    }
                    zip.extract(entry, new StringBuffer(String.valueOf(destDir)).append(fileName).toString());
                }
                // Counting skipped entries lets the count reach getEntryCount by the end.
                ++extractedEntries;
                listener.onProgress(source, extractedEntries, totalEntries);
                // A 10 ms pause after each entry; an interrupt is printed and extraction goes on.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * Rejects names that could write outside the folder. After backslashes become slashes, a
     * leading slash fails and so does any segment equal to .. ; a/../b fails at its second
     * segment, a/b.png passes.
     */
    private static boolean isRelativeEntryName(String name) {
        String n = name.replace('\\', '/');
        if (n.startsWith("/")) {
            return false;
        }
        int start = 0;
        // Using <= also checks the empty last segment after a trailing slash; an empty name yields
        // one empty segment and passes.
        while (start <= n.length()) {
            int end = n.indexOf('/', start);
            if (end < 0) {
                end = n.length();
            }
            if (n.substring(start, end).equals("..")) {
                return false;
            }
            start = end + 1;
        }
        return true;
    }

    /**
     * Picks the message for a TalkException. When notifyDownload is false, the server reason
     * replaces string 302 when the code is VALUE_29 or the reason is not empty. When it is true, a
     * non-empty reason is added below string 302 after a blank line.
     */
    private void showError(long localId, TalkException e, boolean notifyDownload) {
        String message = LocalizedStrings.getString(302);
        if (!notifyDownload) {
            if (e.getCode() == ResultCode.VALUE_29 || !CommonUtils.isEmpty(e.getReason())) {
                message = e.getReason();
            }
        } else if (message != null && !CommonUtils.isEmpty(e.getReason())) {
            message = new StringBuffer(String.valueOf(message)).append("\n\n").append(e.getReason()).toString();
        }
        notifyErrorText(localId, message, e, notifyDownload);
    }

    /**
     * Error with string 302 that may offer a retry.
     */
    private void notifyError(long localId, Object e) {
        notifyErrorText(localId, LocalizedStrings.getString(302), e, true);
    }

    /**
     * Warning with string 301 and no retry.
     */
    private void notifyWarning(long localId, Object e) {
        notifyErrorText(localId, LocalizedStrings.getString(301), e, false);
    }

    /**
     * Retry is offered only for a package id of 0 or more that is still downloading, and only when
     * notifyDownload is set.
     */
    private void notifyErrorText(long localId, String message, Object e, boolean notifyDownload) {
        boolean canRetry = isDownloading(localId);
        if (localId < 0L) {
            canRetry = false;
        }
        if (!notifyDownload) {
            canRetry = false;
        }
        // Off the display thread, the error is posted as command 1603, and visit later passes the
        // same values to dispatchError.
        if (!DisplayManager.getInstance().isEdtThread()) {
            CallbackContext cb = new CallbackContext(1603, this);
            cb.setParam1(new Long(localId));
            cb.setParam2(message);
            cb.setParam3(e);
            cb.setParam4(new Boolean(canRetry));
            MessageSender.dispatchContext("broadcastErrorOccurred", cb, true);
            return;
        }
        dispatchError(localId, message, e, canRetry);
    }

    /**
     * Each listener first gets onPackRemoved for the id. When a record exists, the message is
     * prefixed with the package name and a blank line.
     */
    private void dispatchError(long localId, String message, Object e, boolean canRetry) {
        Enumeration enu = listeners.elements();
        while (enu.hasMoreElements()) {
            MyStickerListener listener = (MyStickerListener) enu.nextElement();
            listener.onPackRemoved(localId);
        }
        MyStickerDto dto = getMyPackage(localId);
        if (dto != null) {
            message = new StringBuffer(String.valueOf(dto.getName())).append("\n\n").append(message).toString();
        }
        if (showErrors) {
            if (canRetry && localId > 0L) {
                // When the choice returns false, the download is restarted at the head of the
                // queue with the token from the pending request, or null when no request remains.
                if (Dialog.showChoice(message, LocalizedStrings.getString(324), LocalizedStrings.getString(323)) == false) {
                    String url = null;
                    Long key = new Long(localId);
                    synchronized (this) {
                        CallbackContext request = (CallbackContext) pendingRequests.get(key);
                        if (request != null) {
                            url = (String) request.getParam2();
                        }
                    }
                    startDownload(localId, url, true);
                }
            } else {
                Dialog.showInfo(message);
            }
        }
        // notifyErrorText forces canRetry off for negative ids, so every general error ends up
        // stored here.
        if (localId < 0L) {
            if (!canRetry) {
                lastError = message;
            }
        }
    }

    public final void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    /**
     * Tells listeners about new or changed package info; off the display thread it re-posts itself
     * as command 1604.
     */
    private void broadcastInfoLoaded(MyStickerDto dto, boolean newPackage) {
        if (!DisplayManager.getInstance().isEdtThread()) {
            CallbackContext cb = new CallbackContext(1604, this);
            cb.setParam1(dto);
            cb.setParam2(new Boolean(newPackage));
            MessageSender.dispatchContext("broadcastInfoLoaded", cb, false);
            return;
        }
        Enumeration enu = listeners.elements();
        while (enu.hasMoreElements()) {
            MyStickerListener listener = (MyStickerListener) enu.nextElement();
            listener.onStickerChanged(dto, newPackage);
        }
    }

    /**
     * Off the display thread this re-posts itself as command 1605. On it, the status is first
     * saved when rewriteStatus is set, then every listener gets onPackStatusChanged.
     */
    private void broadcastStatusChanged(long localId, int status, boolean rewriteStatus) {
        if (!DisplayManager.getInstance().isEdtThread()) {
            CallbackContext cb = new CallbackContext(1605, this);
            cb.setParam1(new Long(localId));
            cb.setParam2(new Integer(status));
            cb.setParam3(new Boolean(rewriteStatus));
            MessageSender.dispatchContext("broadcastStatusChanged", cb, false);
            return;
        }
        // Status 5 also stamps the promo time. Callers pass rewriteStatus false when the record
        // was already saved with this status.
        if (rewriteStatus) {
            MyStickerDto dto = getMyPackage(localId);
            if (dto != null) {
                if (status == 5) {
                    dto.setPromoTime(System.currentTimeMillis());
                }
                dto.setStatus(status);
                saveDto(dto);
            }
        }
        Enumeration enu = listeners.elements();
        while (enu.hasMoreElements()) {
            MyStickerListener listener = (MyStickerListener) enu.nextElement();
            listener.onPackStatusChanged(localId, status);
        }
    }

    /**
     * Sends onPackSelected to every listener after a package is deleted; off the display thread it
     * re-posts itself as command 1606.
     */
    private void broadcastRemoved(long localId) {
        if (!DisplayManager.getInstance().isEdtThread()) {
            CallbackContext cb = new CallbackContext(1606, this);
            cb.setParam1(new Long(localId));
            MessageSender.dispatchContext("broadcastRemoved", cb, false);
            return;
        }
        Enumeration enu = listeners.elements();
        while (enu.hasMoreElements()) {
            MyStickerListener listener = (MyStickerListener) enu.nextElement();
            listener.onPackSelected(localId);
        }
    }

    /**
     * Sends onPackDeleted after updateTimestamp; off the display thread it re-posts itself as
     * command 1607.
     */
    private void broadcastRecognized(long localId) {
        if (!DisplayManager.getInstance().isEdtThread()) {
            CallbackContext cb = new CallbackContext(1607, this);
            cb.setParam1(new Long(localId));
            MessageSender.dispatchContext("broadcastRecognized", cb, false);
            return;
        }
        Enumeration enu = listeners.elements();
        while (enu.hasMoreElements()) {
            MyStickerListener listener = (MyStickerListener) enu.nextElement();
            listener.onPackDeleted(localId);
        }
    }

    /**
     * Range callbacks from downloads are ignored.
     */
    public final void onRange(Object ctx, long read, long total) {
    }

    /**
     * Called from both downloadToFile and extractZip with the package as context; progress is
     * always posted as command 1608, whatever the current thread.
     */
    public final void onProgress(Object ctx, long transferred, long total) {
        MyStickerDto dto = (MyStickerDto) ctx;
        if (dto == null) {
            return;
        }
        CallbackContext cb = new CallbackContext(1608, this);
        cb.setParam1(ctx);
        cb.setParam2(new Long(transferred));
        cb.setParam3(new Long(total));
        MessageSender.dispatchContext("broadcastProgress", cb, false);
    }

    /**
     * Extraction progress goes to onPackDownloaded and download progress to onPackUpdated, chosen
     * by whether the id is in updatingIds.
     */
    private void broadcastDownloadProgress(MyStickerDto dto, long transferred, long total) {
        boolean downloaded = false;
        synchronized (this) {
            downloaded = updatingIds.contains(new Long(dto.getPackageId()));
        }
        Enumeration enu = listeners.elements();
        while (enu.hasMoreElements()) {
            MyStickerListener listener = (MyStickerListener) enu.nextElement();
            if (downloaded) {
                listener.onPackDownloaded(dto.getPackageId(), transferred, total);
                continue;
            }
            listener.onPackUpdated(dto.getPackageId(), transferred, total);
        }
    }

    private Image2 downloadToolImage(String tool, String fileName, int scale) {
        return downloadToolImage(tool, fileName, scale, true);
    }

    /**
     * Downloads a file only when it is missing, then decodes it when decode is set. Returns null
     * when decode is false, when the download failed or when decoding ran out of memory.
     */
    private Image2 downloadToolImage(String tool, String fileName, int scale, boolean decode) {
        boolean success = false;
        // A file that exists is trusted, so a cached image is never downloaded again.
        if (!CommonUtils.fileExists(fileName)) {
            try {
                SharedService.getInstance().downloadToFile(ServiceType.CDN_STICKER, tool, fileName, null, null);
                success = true;
            } catch (CancelException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                CrashReporter.getInstance().onOutOfMemory(new StringBuffer().append(this).append(":getOrDownloadToolImage1").toString(), e);
            }
        } else {
            success = true;
        }
        Image2 image = null;
        // Out-of-memory errors are reported to CrashReporter with a tag naming the step, and null
        // is returned.
        if (success && decode) {
            try {
                image = CommonUtils.loadImageWithFallback(fileName, scale);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                CrashReporter.getInstance().onOutOfMemory(new StringBuffer().append(this).append(":getOrDownloadToolImage2").toString(), e);
            }
        }
        return image;
    }

    /**
     * Bundled packages load main.png from the classpath; others download to a main file in the
     * package folder and decode it with scale 68.
     */
    public final Image2 getMainImage(long localId, int serverId) {
        if (contains(localId)) {
            return CommonUtils.loadImage(new StringBuffer("/sticker/").append(localId).append("/main.png").toString(), false);
        }
        String dirName = new StringBuffer(String.valueOf(CacheManager.getStickersDir())).append(localId).append("/").toString();
        CommonUtils.makeDirectory(dirName);
        String fileName = new StringBuffer(String.valueOf(dirName)).append("main").toString();
        return downloadToolImage(StickerUrls.getShopThumbnailPath(serverId, localId), fileName, 68);
    }

    /**
     * Same pattern as getMainImage, with thumbnail.png, the thumbnail URL and scale 47.
     */
    public final Image2 getThumbnail(long localId, int serverId) {
        if (contains(localId)) {
            return CommonUtils.loadImage(new StringBuffer("/sticker/").append(localId).append("/thumbnail.png").toString(), false);
        }
        String dirName = new StringBuffer(String.valueOf(CacheManager.getStickersDir())).append(localId).append("/").toString();
        CommonUtils.makeDirectory(dirName);
        String fileName = new StringBuffer(String.valueOf(dirName)).append("thumbnail").toString();
        return downloadToolImage(StickerUrls.getThumbnailPath(serverId, localId), fileName, 47);
    }

    /**
     * Makes sure both tab images exist; bundled packages are skipped because their tabs come with
     * the application.
     */
    private void refreshImages(MyStickerDto stickerset, boolean notifyNew) {
        if (stickerset == null) {
            return;
        }
        if (stickerset.isLocalPackage()) {
            return;
        }
        // The off image is only tried after the on image is present, and refreshed ends true only
        // when both are.
        boolean refreshed = ensureTabImage(stickerset, true);
        if (refreshed) {
            refreshed = ensureTabImage(stickerset, false);
        }
        if (notifyNew & refreshed) {
            broadcastInfoLoaded(stickerset, false);
        }
    }

    /**
     * Returns true when the tab image is present, downloading it without decoding when missing.
     * The URL uses the package version and the server id.
     */
    private boolean ensureTabImage(MyStickerDto dto, boolean isOn) {
        if (dto == null) {
            return false;
        }
        long localId = dto.getPackageId();
        int version = dto.getVersion();
        String stickerLoc = getPackageDir(localId);
        if (hasTabImage(dto, isOn)) {
            return true;
        }
        CommonUtils.makeDirectory(stickerLoc);
        String imageFile = isOn ? new StringBuffer(String.valueOf(stickerLoc)).append("tab_on").toString() : new StringBuffer(String.valueOf(stickerLoc)).append("tab_off").toString();
        downloadToolImage(StickerUrls.getTabImagePath(version, toServerId(localId), isOn), imageFile, 53, false);
        if (hasTabImage(dto, isOn)) {
            return true;
        }
        return false;
    }

    /**
     * Bundled packages always count as having tab images; others need the file in their package
     * folder.
     */
    private static boolean hasTabImage(MyStickerDto dto, boolean isOn) {
        if (contains(dto.getPackageId())) {
            return true;
        }
        String packageDir = new StringBuffer(String.valueOf(CacheManager.getStickersDir())).append(dto.getPackageId()).append("/").toString();
        String path = isOn ? new StringBuffer(String.valueOf(packageDir)).append("tab_on").toString() : new StringBuffer(String.valueOf(packageDir)).append("tab_off").toString();
        if (CommonUtils.fileExists(path)) {
            return true;
        }
        return false;
    }

    /**
     * Lists received presents and saves them as package records. New presents are stored only when
     * available for presents, raising badge 7.
     */
    public final Vector fetchStickers(int offset, int count) {
        Vector result = new Vector();
        ProductList response = requestStickerPage(offset, count);
        if (response == null) {
            // When the request fails, this falls back to the stored package list filtered to
            // packages that have a sender.
            Vector mine = syncMyPackages(false, false);
            for (int i = 0; i < mine.size(); ++i) {
                MyStickerDto dto = (MyStickerDto) mine.elementAt(i);
                if (dto.hasSender()) {
                    result.addElement(dto);
                }
            }
            return result;
        }
        Enumeration enu = response.getProductList();
        while (enu.hasMoreElements()) {
            Product p = (Product) enu.nextElement();
            MyStickerDto myStickerset = getMyPackage(p.getPackageId());
            if (myStickerset == null) {
                myStickerset = new MyStickerDto(p);
                if (p.isAvailableForPresent()) {
                    saveMyDto(myStickerset, true, true);
                }
            } else {
                myStickerset.updateFromInfo(p);
                saveDto(myStickerset);
            }
            result.addElement(myStickerset);
        }
        return result;
    }

    private ProductList requestStickerPage(int offset, int count) {
        try {
            String locale = LocaleImages.getLocale();
            String countryCode = AuthManager.getInstance().getCountryCode();
            ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
            client.sendGetPresentsReceived(offset, count, locale, countryCode);
            return client.receiveGetPresentsReceived();
        } catch (ProtocolException e) {
            e.printStackTrace();
            notifyErrorText(-1L, LocalizedStrings.getString(31), e, false);
        } catch (TalkException e) {
            e.printStackTrace();
            showError(-1L, e, false);
        } catch (BaseTalkException e) {
            e.printStackTrace();
            notifyErrorText(-1L, LocalizedStrings.getString(31), e, false);
        }
        return null;
    }

    /**
     * Lists sent presents as new DTOs with the product's create date; nothing is saved and a
     * failed request gives an empty vector.
     */
    public final Vector fetchAllStickers(int offset, int count) {
        Vector result = new Vector();
        ProductList response = requestAllStickers(offset, count);
        if (response == null) {
            return result;
        }
        Enumeration enu = response.getProductList();
        while (enu.hasMoreElements()) {
            Product p = (Product) enu.nextElement();
            MyStickerDto myStickerset = new MyStickerDto(p);
            myStickerset.setCreateDate(p.getCreateDate());
            result.addElement(myStickerset);
        }
        return result;
    }

    private ProductList requestAllStickers(int offset, int count) {
        try {
            String locale = LocaleImages.getLocale();
            String countryCode = AuthManager.getInstance().getCountryCode();
            ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
            client.sendGetPresentsSent(offset, count, locale, countryCode);
            return client.receiveGetPresentsSent();
        } catch (ProtocolException e) {
            e.printStackTrace();
            notifyErrorText(-1L, LocalizedStrings.getString(31), e, false);
        } catch (TalkException e) {
            e.printStackTrace();
            showError(-1L, e, false);
        } catch (BaseTalkException e) {
            e.printStackTrace();
            notifyErrorText(-1L, LocalizedStrings.getString(31), e, false);
        }
        return null;
    }

    /**
     * Unlike fetchRemotePackage, shop client exceptions are not caught here and reach the caller.
     */
    public final MyStickerDto fetchPackage(long localId) {
        long packageId = toServerId(localId);
        String locale = LocaleImages.getLocale();
        String countryCode = AuthManager.getInstance().getCountryCode();
        ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
        return new MyStickerDto(client.getProduct(packageId, locale, countryCode));
    }

    /**
     * Returns null on any shop error after reporting it under the package's own id, so a download
     * in progress can offer a retry.
     */
    private Product fetchRemotePackage(long localId) {
        try {
            long packageId = toServerId(localId);
            String locale = LocaleImages.getLocale();
            String countryCode = AuthManager.getInstance().getCountryCode();
            ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
            return client.getProduct(packageId, locale, countryCode);
        } catch (ProtocolException e) {
            e.printStackTrace();
            notifyWarning(localId, e);
        } catch (TalkException e) {
            e.printStackTrace();
            showError(localId, e, false);
        } catch (BaseTalkException e) {
            e.printStackTrace();
            notifyWarning(localId, e);
        }
        return null;
    }

    /**
     * Builds the progress text. Zipping with 512000 of 1024000 bytes gives 35% 500/1000KB.
     * Otherwise 5 of 10 gives 85% 5/10 without a unit. contentLen must not be 0, or the division
     * throws.
     */
    public static String formatProgress(boolean ziping, long written, long contentLen) {
        // download covers the first 70%, unzipping the remaining 30%
        if (ziping) {
            long percent = written * 70L / contentLen;
            return new StringBuffer(String.valueOf(percent)).append("% ").append(written / 1024L).append("/").append(contentLen / 1024L).append("KB").toString();
        }
        long percent = 70L + written * 30L / contentLen;
        return new StringBuffer(String.valueOf(percent)).append("% ").append(written).append("/").append(contentLen).toString();
    }

    /**
     * Used as the cancel check in extractZip: a package whose download is no longer pending gets
     * status 1 saved and broadcast, and true makes extraction stop. A null context never cancels.
     */
    public final boolean accepts(Object obj) {
        MyStickerDto myDto = (MyStickerDto) obj;
        if (myDto == null) {
            return false;
        }
        if (!isDownloading(myDto.getPackageId())) {
            broadcastStatusChanged(myDto.getPackageId(), 1, true);
            return true;
        }
        return false;
    }

    /**
     * Runs every queued command: 1600 loads info, 1601 downloads, 1602 refreshes images, 1603 to
     * 1608 finish the re-posted broadcasts, and 1609 deletes.
     */
    public final void visit(CallbackContext cb) {
        switch (cb.getCommandId()) {
            case 1609:
                deletePackage(((Long) cb.getParam1()).longValue());
                break;
            case 1600:
                loadPackageInfo(((Long) cb.getParam1()).longValue(), ((Boolean) cb.getParam2()).booleanValue(), ((Boolean) cb.getParam3()).booleanValue(), ((Boolean) cb.getParam4()).booleanValue(), ((Boolean) cb.getParam5()).booleanValue(), true);
                break;
            case 1601:
                long localId = ((Long) cb.getParam1()).longValue();
                // unless the run gets to its end, the package falls back to status 1
                boolean completed = false;
                try {
                    // Stamps the package and sends onPackDeleted before any network work starts.
                    updateTimestamp(localId);
                    if (AppConfig2.verbose) {
                        notifyWarning(localId, new IOException("no network accessibliity"));
                    }
                    MyStickerDto myDto = getMyPackage(localId);
                    // Missing, stale or not-owned records are loaded first, without broadcasts. A
                    // failed load leaves completed false, so the finally block resets status 1.
                    if (myDto == null || myDto.needsRefresh() || !myDto.isOwner()) {
                        if (!loadPackageInfo(localId, false, false, false, false, false)) {
                            break;
                        }
                        myDto = getMyPackage(localId);
                    }
                    // A package that is not available for this user is reported as an error and
                    // the download stops.
                    if (myDto == null || !myDto.isAvailableForMyself()) {
                        notifyError(localId, new IllegalStateException());
                        break;
                    }
                    // Status 3 is set on the local object and saved by the broadcast, since
                    // rewriteStatus is true.
                    myDto.setStatus(3);
                    broadcastStatusChanged(localId, 3, true);
                    long serverId = toServerId(myDto.getPackageId());
                    // A free package not yet owned is claimed on the server before download, then
                    // refreshed so the local record reflects the claim.
                    if (myDto.isFree() && !myDto.isOwner()) {
                        if (CommonUtils.isEmpty(null)) {
                            reportPackage(AuthManager.getInstance().getUserId(), 0, myDto);
                        } else {
                            registerPackage(myDto, null);
                        }
                        refreshPackage(myDto);
                    }
                    String url = null;
                    // Animated packages take the platform zip and others the S40 zip, both built
                    // from version and server id.
                    if (isAnimated(localId)) {
                        url = StickerUrls.getPlatformZipPath(myDto.getVersion(), serverId);
                    } else {
                        url = StickerUrls.getS40ZipPath(myDto.getVersion(), serverId);
                    }
                    String stickerDir = getPackageDir(myDto.getPackageId());
                    String path = new StringBuffer(String.valueOf(stickerDir)).append("stickers.zip").toString();
                    CommonUtils.makeDirectory(stickerDir);
                    // Missing tab images are fetched before the zip, and listeners are told so the
                    // tabs can appear.
                    if (!hasTabImage(myDto, true) || !hasTabImage(myDto, false)) {
                        refreshImages(myDto, false);
                        broadcastInfoLoaded(myDto, false);
                    }
                    // A zip left from a previous run is reused. Clearing updatingIds makes
                    // progress during the download go to onPackUpdated.
                    if (!CommonUtils.fileExists(path)) {
                        synchronized (this) {
                            updatingIds.remove(new Long(localId));
                        }
                        // Stops with string 264 when free space in the folder is at or below
                        // minStorageBytes.
                        if (CacheManager.getDeviceMemorySize(stickerDir) <= jp.quatenex.line.s40.AppSettings.minStorageBytes) {
                            notifyErrorText(localId, LocalizedStrings.getString(264), null, false);
                            break;
                        }
                        try {
                            SharedService.getInstance().downloadToFile(ServiceType.CDN_STICKER, url, path, myDto, this);
                        } catch (CancelException e) {
                            throw e;
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new ProtocolException("Download Sticker Failed.");
                        }
                    }
                    // Adding the id makes extraction progress go to onPackDownloaded.
                    if (CommonUtils.fileExists(path)) {
                        synchronized (this) {
                            updatingIds.add(new Long(localId));
                        }
                        try {
                            extractZip(path, stickerDir, myDto, this);
                        } catch (CancelException e) {
                            // The zip is deleted on a cancel or IO failure so the next attempt
                            // downloads it again instead of reusing a broken file.
                            CommonUtils.deleteFile(path);
                            e.printStackTrace();
                            throw e;
                        } catch (IOException e) {
                            CommonUtils.deleteFile(path);
                            e.printStackTrace();
                            throw new IOException(e.getMessage());
                        }
                        // Base path and name are set from the extracted files before status 4 is
                        // saved.
                        myDto.setBasePath(stickerDir);
                        loadProductInfo(myDto);
                        String locale = LocaleImages.getLocale();
                        try {
                            ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
                            // Tells the server the package was downloaded; a TalkException here is
                            // printed and the install still completes.
                            client.sendNotifyDownloaded(toServerId(myDto.getPackageId()), locale);
                            client.receiveNotifyDownloaded();
                        } catch (TalkException e) {
                            e.printStackTrace();
                        }
                        myDto.setStatus(4);
                        myDto.setPromoTime(System.currentTimeMillis());
                        saveDto(myDto);
                        refreshPackage(myDto);
                        // The record was saved with status 4 just above, so rewriteStatus is
                        // false.
                        broadcastStatusChanged(localId, 4, false);
                        // The zip is removed once its contents are in place.
                        CommonUtils.deleteFile(path);
                    }
                    completed = true;
                } catch (CancelException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    Logger.infoTagged("Sticker", new StringBuffer(">> Error : ").append(e).toString());
                    e.printStackTrace();
                    // A notice is shown only when CrashReporter returns false for the
                    // out-of-memory error.
                    if (!CrashReporter.getInstance().onOutOfMemory(new StringBuffer().append(this).append(":downloadPackageOnThread").toString(), e)) {
                        notifyError(localId, e);
                    }
                } catch (IOException e) {
                    Logger.infoTagged("Sticker", new StringBuffer(">> Error : ").append(e).toString());
                    e.printStackTrace();
                    notifyError(localId, e);
                } catch (ProtocolException e) {
                    Logger.infoTagged("Sticker", new StringBuffer(">> Error : ").append(e).toString());
                    e.printStackTrace();
                    notifyWarning(localId, e);
                } catch (BaseTalkException e) {
                    Logger.infoTagged("Sticker", new StringBuffer(">> Error : ").append(e).toString());
                    e.printStackTrace();
                    notifyWarning(localId, e);
                } catch (TalkException e) {
                    Logger.infoTagged("Sticker", new StringBuffer(">> Error : ").append(e == null ? "" : e.getCode() == null ? "[TalkException code=null]" : new StringBuffer("[TalkException : code=").append(e.getCode().getValue()).append(", reason=").append(e.getReason()).append("]").toString()).toString());
                    e.printStackTrace();
                    showError(localId, e, true);
                } finally {
                    // Runs on every path, including the breaks, so a finished or failed download
                    // is never seen as pending or extracting.
                    synchronized (this) {
                        updatingIds.remove(new Long(localId));
                        pendingRequests.remove(new Long(localId));
                    }
                    if (!completed) {
                        broadcastStatusChanged(localId, 1, true);
                    }
                }
                break;
            // Command 1602 is not posted anywhere else in this class; it refreshes images and
            // broadcasts when both tabs are present.
            case 1602:
                refreshImages((MyStickerDto) cb.getParam1(), true);
                break;
            case 1603:
                dispatchError(((Long) cb.getParam1()).longValue(), (String) cb.getParam2(), cb.getParam3(), ((Boolean) cb.getParam4()).booleanValue());
                break;
            case 1604:
                broadcastInfoLoaded((MyStickerDto) cb.getParam1(), ((Boolean) cb.getParam2()).booleanValue());
                break;
            case 1605:
                broadcastStatusChanged(((Long) cb.getParam1()).longValue(), ((Integer) cb.getParam2()).intValue(), ((Boolean) cb.getParam3()).booleanValue());
                break;
            case 1606:
                broadcastRemoved(((Long) cb.getParam1()).longValue());
                break;
            case 1607:
                broadcastRecognized(((Long) cb.getParam1()).longValue());
                break;
            case 1608:
                if (cb.getParam1() instanceof MyStickerDto) {
                    broadcastDownloadProgress((MyStickerDto) cb.getParam1(), ((Long) cb.getParam2()).longValue(), ((Long) cb.getParam3()).longValue());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the collector twice and checks free heap against 100000 bytes. When memory is low it
     * shows a choice, pauses the app when the choice returns false, and returns false either way.
     */
    public static boolean hasEnoughMemory() {
        System.gc();
        System.gc();
        long freeMem = Runtime.getRuntime().freeMemory();
        if (freeMem < 100000L) {
            boolean finish = Dialog.showChoice(LocalizedStrings.getString(328), LocalizedStrings.getString(8), LocalizedStrings.getString(189));
            if (!finish) {
                jp.quatenex.line.s40.LineApplication.getInstance().pause();
            }
            return false;
        }
        return true;
    }

    public final void stop() {
    }

    /**
     * Sends the action and server id to the present-eligibility check; exceptions from the shop
     * client reach the caller.
     */
    public static void sendPackageEvent(String action, long localId) {
        long serverId = toServerId(localId);
        String locale = LocaleImages.getLocale();
        String countryCode = AuthManager.getInstance().getCountryCode();
        ShopServiceClient client = SharedManager.ensureInitialized().getShopClient();
        client.sendCheckCanReceivePresent(action, serverId, locale, countryCode);
        client.receiveCheckCanReceivePresent();
    }

    public final String getLastError() {
        return lastError;
    }

    public final void setLastError(String lastError) {
        this.lastError = lastError;
    }

    /**
     * Lets code in the same package trigger the private update-time sync.
     */
    static void syncUpdateTimesOf(StickerManager2 manager) {
        manager.syncUpdateTimes();
    }
}
