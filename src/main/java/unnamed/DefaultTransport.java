/*
 * Keeps named record categories on the file system: a name-to-RecordCategory table, plus a base
 * file holding the settings, the category count and the names. Two priority LRU caches track
 * records, one for open file handles and one for records whose index sizes count against a byte
 * limit, and their eviction listeners call back into this object. A LockManager gives per-category
 * locks and a lock-all used by resetStore, reset and close. setEnabled must run before the methods
 * that call checkInitialized. getCategory creates, loads or saves categories on demand and
 * rewrites the base file when a new one appears.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class DefaultTransport extends NetworkTransport {
    /**
     * Set by setEnabled; every method that calls checkInitialized throws until it is true.
     */
    private boolean initialized = false;
    /**
     * Records whose index is held in memory, in the key order that findEvictionIndex walks; its
     * capacity comes from the settings.
     */
    private LruPriorityCache recordCache = new LruPriorityCache(10);
    /**
     * Records with an open file; when it is full, evictRecord closes a locked one to make room.
     */
    private LruPriorityCache fileHandleCache = new LruPriorityCache(10);
    private LightPropertySettings property = new LightPropertySettings();
    /**
     * Name to RecordCategory, read and changed under this object's monitor; saveCategories writes
     * its keys to the base file.
     */
    private Hashtable categories = new Hashtable();
    /**
     * Per-name LightCategoryProperty2 holders, reused by getOrCreateRecord whenever a category
     * object for that name is built again.
     */
    private Hashtable recordHolders = new Hashtable();
    private LockManager operationGuard = new LockManager();
    /**
     * Created on first use when loadCategories finds a version mismatch.
     */
    private VectorSorter migrator = null;
    /**
     * Set through setEventSink; getThreadPool throws while it is still null.
     */
    private ThreadPool threadPool = null;
    private EvictionListener recordListener = new CacheRemovalListener(this);
    private EvictionListener fileHandleListener = new CacheRemovalListener2(this);

    public DefaultTransport() {
        try {
            // createDirectory declares no IOException; keeps the handler legal
            if (false) {
                throw (IOException) null;
            }
            // Makes sure the root directory exists before any category files are written.
            FileUtil.createDirectory(FileStore.rootDir);
        } catch (IOException e) {
        }
        // Eviction from either cache calls back into this transport through these listeners.
        recordCache.setEvictionListener(this.recordListener);
        this.fileHandleCache.setEvictionListener(this.fileHandleListener);
    }

    public final void setEnabled(boolean flag) {
        // The first call always runs initRecords; later calls run it only when flag is true. For
        // example, a second setEnabled(false) does nothing, while setEnabled(true) wipes and
        // reloads.
        if (!this.initialized || flag) {
            initRecords(flag);
            this.initialized = true;
        }
    }

    public final void open() {
        resetStore();
        applyCacheSizes();
    }

    final void initRecords(boolean z) {
        if (z) {
            // A failed wipe is only logged, and loading still goes ahead.
            try {
                resetStore();
            } catch (IoErrorWrapper e) {
                Logger.infoTagged("LRS",
                        new StringBuffer().append("LightRecordManager clear failed during initialization : ").append(
                                e.getMessage()).toString());
            }
        }
        // Cache sizes are applied only when the base file was read successfully.
        if (loadCategories()) {
            applyCacheSizes();
        }
    }

    private void resetStore() {
        try {
            // All category locks are held so that no operation sees the store half-wiped; the
            // finally block releases them even if a step throws.
            this.operationGuard.lockAll();
            flushCategories();
            // Each record with an open file is put into batch mode before its handle is dropped
            // from the cache without notifying the listener.
            Vector vector = this.fileHandleCache.keys();
            for (int i = 0; i < vector.size(); i++) {
                ((LightRecord) vector.elementAt(i)).enterBatch();
            }
            this.fileHandleCache.clearEntries(false);
            FileStore.resetStorage();
            // Fresh default settings replace the loaded ones, and saveCategories then writes an
            // empty base file with them.
            this.property = new LightPropertySettings();
            this.recordHolders.clear();
            this.recordCache.clear();
            this.categories.clear();
            saveCategories();
        } finally {
            this.operationGuard.unlockAll();
        }
    }

    private void applyCacheSizes() {
        // The permit count and both cache capacities all come from the current settings.
        this.operationGuard.setPermits(this.property.concurrentTaskCount);
        this.fileHandleCache.setCapacity(this.property.lruCacheFileSize);
        this.recordCache.setCapacity(this.property.lruCacheRecordSize);
    }

    private void checkInitialized() {
        if (!this.initialized) {
            throw new RuntimeException("LightRecordManager must call init method first.");
        }
    }

    public final LightProperty getSession() {
        return this.property.snapshot();
    }

    final LightPropertySettings getPropertyStore() {
        return this.property;
    }

    public final void setStream(LightProperty lightProperty) {
        checkInitialized();
        // Caches are resized and the base file rewritten only when applyValues reports that
        // something changed.
        if (this.property.applyValues(lightProperty)) {
            applyCacheSizes();
            saveCategories();
        }
    }

    public final MessageStore openConnection(String str, String str2) {
        checkInitialized();
        // getCategory creates or loads the category first, so the lookup runs against a loaded
        // category.
        return getCategory(str).lookup(str2);
    }

    public final void sendHeader(String str, String str2) {
        checkInitialized();
        getCategory(str).remove(str2);
    }

    private void lockCategory(String str) {
        checkInitialized();
        // Per-category lock from the shared LockManager; it is the same lock that the
        // RecordCategory receives in createCategory.
        this.operationGuard.getCategoryLock(str).lock();
    }

    private void unlockCategory(String str) {
        checkInitialized();
        this.operationGuard.getCategoryLock(str).unlock();
    }

    /**
     * Deletes a whole category while holding its lock. The table entry and the base file are
     * updated under the monitor, but unload runs outside it. A name missing from the table still
     * has its files removed by name.
     */
    public final void sendData(String str) {
        checkInitialized();
        lockCategory(str);
        try {
            RecordCategory recordCategory = null;
            synchronized (this) {
                recordCategory = (RecordCategory) this.categories.get(str);
                if (recordCategory != null) {
                    this.categories.remove(str);
                    saveCategories();
                }
            }
            if (recordCategory != null) {
                recordCategory.unload();
            } else {
                FileStore.removeCategory(str);
            }
        } finally {
            unlockCategory(str);
        }
    }

    public final void flush() {
        checkInitialized();
        flushCategories();
    }

    private void flushCategories() {
        // The categories are copied under the monitor so that flushing runs without holding it;
        // the record cache is cleared afterwards.
        Vector vector = new Vector();
        synchronized (this) {
            Enumeration elements = this.categories.elements();
            while (elements.hasMoreElements()) {
                vector.addElement((RecordCategory) elements.nextElement());
            }
        }
        for (int i = 0; i < vector.size(); i++) {
            ((RecordCategory) vector.elementAt(i)).flushRecords();
        }
        this.recordCache.clear();
    }

    /**
     * Resets the record and puts it into batch mode, then drops it from both caches without
     * notifying the listeners. A batch failure is printed and does not stop the removal.
     */
    final void releaseRecord(LightRecord lightRecord) {
        lightRecord.reset();
        try {
            lightRecord.enterBatch();
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        this.fileHandleCache.remove(lightRecord, false);
        this.recordCache.remove(lightRecord, false);
    }

    final void evictFileHandle(LightRecord lightRecord) {
        this.fileHandleCache.remove(lightRecord, false);
    }

    private final RecordCategory createCategory(String str) {
        return new RecordCategory(this, str, getOrCreateRecord(str), this.operationGuard.getCategoryLock(str));
    }

    /**
     * Returns the holder already stored for the name, or stores a new one when none exists.
     */
    private final synchronized LightCategoryProperty2 getOrCreateRecord(String str) {
        LightCategoryProperty2 lightCategoryProperty = (LightCategoryProperty2) this.recordHolders.get(str);
        if (lightCategoryProperty == null) {
            lightCategoryProperty = new LightCategoryProperty2();
        }
        this.recordHolders.put(str, lightCategoryProperty);
        return lightCategoryProperty;
    }

    final RecordCategory getCategory(String str) {
        // A null name is rejected with the store's own IoErrorWrapper.
        if (str == null) {
            throw new IoErrorWrapper("Category name cannot be null.");
        }
        boolean z = false;
        RecordCategory recordCategory = null;
        synchronized (this) {
            recordCategory = (RecordCategory) this.categories.get(str);
            if (recordCategory == null) {
                recordCategory = createCategory(str);
                this.categories.put(recordCategory.getName(), recordCategory);
                z = true;
            }
        }
        // Load state is checked once without the lock and again under the category lock, so only
        // one thread loads or creates the files.
        if (!recordCategory.isLoaded()) {
            try {
                lockCategory(str);
                if (!recordCategory.isLoaded()) {
                    if (FileStore.hasCategory(str)) {
                        // Files that exist but do not form a valid category cause the category to
                        // be deleted through sendData, and the call then throws.
                        if (!recordCategory.exists()) {
                            sendData(str);
                            throw new IoErrorWrapper(
                                    new StringBuffer().append(
                                            "this category files has been corrupted. this category deleted. : ")
                                            .append(str).toString());
                        }
                        recordCategory.load();
                    } else {
                        // With no files on disk, save creates them for the new category.
                        recordCategory.save();
                    }
                }
            } finally {
                unlockCategory(str);
            }
        }
        // A newly added category is written to the base file only after its lock is released.
        if (z) {
            synchronized (this) {
                saveCategories();
            }
        }
        return recordCategory;
    }

    /**
     * Walks the record cache in key order, adding each index size to a running total that starts
     * at the incoming record's size. It returns the first position past 0 where the total reaches
     * lruCacheIndexLimitBytes, and 0 otherwise. Example: limit 100, incoming 30, cached sizes 40,
     * 20, 50: the totals are 70, 90 and 140, so it returns 2. Position 0 is never returned, so the
     * first cached record is not cut.
     */
    private final int findEvictionIndex(LightRecord lightRecord) {
        Vector vector = this.recordCache.keys();
        int i = 0;
        synchronized (this) {
            int indexSize = (lightRecord != null ? lightRecord.getIndexSize() : 0);
            for (int i2 = 0; i2 < vector.size(); i2++) {
                indexSize += ((LightRecord) vector.elementAt(i2)).getIndexSize();
                if (i2 > 0 && indexSize >= this.property.lruCacheIndexLimitBytes) {
                    i = i2;
                    break;
                }
            }
            return i;
        }
    }

    final boolean needsEviction(LightRecord lightRecord) {
        return findEvictionIndex(lightRecord) > 0;
    }

    /**
     * Adds the record to the file-handle cache when there is room. Otherwise it pops the oldest
     * entries until it finds a locked one, which is batched and closed. If batching fails, that
     * record is put back and the error is rethrown. Unlocked records popped along the way leave
     * the cache without being closed.
     */
    final void evictRecord(LightRecord lightRecord) {
        LightRecord lightRecord2 = null;
        synchronized (this) {
            if (this.fileHandleCache.putIfRoom(lightRecord, lightRecord, lightRecord.getCurrentSession().priority)) {
                return;
            }
            while (this.fileHandleCache.size() > 0) {
                lightRecord2 = (LightRecord) this.fileHandleCache.removeOldest(false);
                if (lightRecord2 != null && lightRecord2.isLocked()) {
                    try {
                        lightRecord2.enterBatch();
                    } catch (IoErrorWrapper e) {
                        this.fileHandleCache.put(lightRecord2, lightRecord2, lightRecord2.getCurrentSession().priority);
                        throw e;
                    }
                    lightRecord2.close();
                    lightRecord2 = null;
                    break;
                }
            }
            // The loop emptied the cache without finding a locked record, so the last record
            // popped is marked dirty.
            if (lightRecord2 != null) {
                lightRecord2.markDirty();
            }
            this.fileHandleCache.put(lightRecord, lightRecord, lightRecord.getCurrentSession().priority);
        }
    }

    /**
     * Resets and removes every cached record from the cut index onward, notifying the listener.
     * The thread runs at priority 10, the highest Java thread priority, meanwhile, and its own
     * priority is restored afterwards.
     */
    final void refreshIndex(LightRecord lightRecord) {
        int findEvictionIndex = findEvictionIndex(lightRecord);
        if (findEvictionIndex > 0) {
            int priority = Thread.currentThread().getPriority();
            Thread.currentThread().setPriority(10);
            Vector vector = this.recordCache.keys();
            for (int i = findEvictionIndex; i < vector.size(); i++) {
                LightRecord lightRecord2 = (LightRecord) vector.elementAt(i);
                lightRecord2.reset();
                LruPriorityCache lruPriorityCache = this.recordCache;
                lruPriorityCache.remove(lightRecord2, true);
            }
            Thread.currentThread().setPriority(priority);
        }
    }

    final void cacheRecord(LightRecord lightRecord) {
        this.recordCache.put(lightRecord, lightRecord, lightRecord.getCurrentSession().priority);
    }

    final boolean hasRoomForFileHandle(LightRecord lightRecord) {
        // Inserts the record only when the cache has room, and reports whether it did.
        return this.fileHandleCache.putIfRoom(lightRecord, lightRecord, lightRecord.getCurrentSession().priority);
    }

    final LockManager getOperationGuard() {
        return this.operationGuard;
    }

    /**
     * Returns false when the base file is empty or missing, or when a version mismatch leads to a
     * wipe through the migrator's context. Other read failures are logged and skipped: a bad count
     * leaves no categories, and a bad name or a failed load drops just that category. Categories
     * whose files do not exist are dropped as well. Reading follows the same order as
     * saveCategories: settings, count, names.
     */
    private final boolean loadCategories() {
        RecordCategory recordCategory;
        boolean z = false;
        synchronized (this) {
            String lightBasePath = FileStore.lightBasePath();
            if (FileUtil.fileSize(lightBasePath) <= 0) {
                return z;
            }
            BinaryStream binaryStream = new BinaryStream(CommonUtils.createQuery(lightBasePath));
            try {
                try {
                    this.property.serialize(binaryStream, null);
                } catch (IoErrorWrapper e) {
                    Logger.infoTagged("LRS",
                            new StringBuffer().append("LightPropert load failed : ").append(e.getMessage()).toString());
                }
                try {
                    if (!"1.6.1".equals(this.property.version)) {
                        binaryStream.reset();
                        if (this.migrator == null) {
                            this.migrator = new VectorSorter(this);
                        }
                        Logger.errorTagged(
                                "LRS",
                                new StringBuffer().append(
                                        "You must need to migrate current Light Record files. : new version=1.6.1, your version=")
                                        .append(this.property.version)
                                        .toString());
                        VectorSorter vectorSorter = this.migrator;
                        String str = this.property.version;
                        vectorSorter.context.initRecords(true);
                        return z;
                    }
                } catch (IoErrorWrapper e2) {
                    Logger.infoTagged("LRS",
                            new StringBuffer().append("migration failed : ").append(e2.getMessage()).toString());
                }
                this.categories.clear();
                int i = 0;
                try {
                    i = binaryStream.readInt(null);
                } catch (IoErrorWrapper e3) {
                    Logger.infoTagged("LRS",
                            new StringBuffer().append("category count load failed : ").append(e3.getMessage()).toString());
                }
                for (int i2 = 0; i2 < i; i2++) {
                    String str2;
                    try {
                        str2 = binaryStream.readString(null);
                    } catch (IoErrorWrapper e4) {
                        Logger.infoTagged("LRS",
                                new StringBuffer().append("category name load failed : ").append(e4.getMessage())
                                        .toString());
                        continue;
                    }
                    recordCategory = createCategory(str2);
                    if (recordCategory.exists()) {
                        try {
                            recordCategory.load();
                        } catch (IoErrorWrapper e5) {
                            Logger.infoTagged("LRS",
                                    new StringBuffer().append("category load failed : ").append(e5.getMessage())
                                            .toString());
                            continue;
                        }
                        this.categories.put(str2, recordCategory);
                    }
                }
                return true;
            } finally {
                try {
                    // The stream is always reset on the way out, and an error from it is ignored.
                    binaryStream.reset();
                } catch (IoErrorWrapper e6) {
                }
            }
        }
    }

    /**
     * Writes the settings, the category count and each name, the same order that loadCategories
     * reads. The file is truncated first so that a shorter write leaves no old bytes behind.
     */
    private final void saveCategories() {
        synchronized (this) {
            BinaryStream binaryStream = new BinaryStream(CommonUtils.createQuery(FileStore.lightBasePath()));
            try {
                binaryStream.getStream().truncate();
                this.property.computeSize(binaryStream);
                binaryStream.writeInt(this.categories.size());
                Enumeration keys = this.categories.keys();
                while (keys.hasMoreElements()) {
                    binaryStream.writeString((String) keys.nextElement());
                }
            } finally {
                binaryStream.reset();
            }
        }
    }

    /**
     * Logs the settings, both cache sizes and every category, and has each category dump its
     * records. It runs under the lock-all, and any exception is printed rather than thrown.
     */
    public final void reset() {
        checkInitialized();
        try {
            this.operationGuard.lockAll();
            String str = "\r\n---------------------------------------------------------------------------------\r\n";
            String stringBuffer = new StringBuffer().append(str).append("property = ").append(
                    this.property).append("\r\n").toString();
            String stringBuffer2 = new StringBuffer().append(stringBuffer).append("lru record cache count = ").append(
                    this.recordCache.size()).append("\r\n").toString();
            String stringBuffer3 = new StringBuffer().append(stringBuffer2).append("lru file handle cache count = ")
                    .append(this.fileHandleCache.size()).append("\r\n").toString();
            Logger.error(new StringBuffer().append(stringBuffer3).append("category info => \r\n").toString());
            Enumeration elements = this.categories.elements();
            while (elements.hasMoreElements()) {
                RecordCategory recordCategory = (RecordCategory) elements.nextElement();
                String stringBuffer4 = new StringBuffer().append(recordCategory.toString()).append("\r\n").toString();
                Logger.logRaw(new StringBuffer().append(stringBuffer4).append("- record info =>").toString());
                recordCategory.dump();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.operationGuard.unlockAll();
        }
    }

    public final void close() {
        checkInitialized();
        try {
            // Every category writes out its records while all category locks are held.
            this.operationGuard.lockAll();
            Enumeration elements = this.categories.elements();
            while (elements.hasMoreElements()) {
                ((RecordCategory) elements.nextElement()).writeAll();
            }
        } finally {
            this.operationGuard.unlockAll();
        }
    }

    public final void setLimit(int i, long j) {
        // Passes both limits to the shared SizeBoundedCache instance.
        SizeBoundedCache.getInstance().setLimits(i, j);
    }

    public final ThreadPool getThreadPool() {
        if (this.threadPool == null) {
            throw new RuntimeException("ThreadPool must be set before use");
        }
        return this.threadPool;
    }

    public final void setEventSink(ThreadPool threadPool) {
        this.threadPool = threadPool;
    }
}
