/*
 * Manages an on-disk store of record categories, with a base file that holds the property and the
 * list of category names, and two LRU caches, one for records and one for open file handles.
 * setEnabled must run first: it loads the base file (clearing it first when asked) and sets the
 * flag that public operations other than setEnabled, start, getState and setPosition check.
 * getCategory creates and loads categories lazily, and getCategory and log write the changed name
 * list back through saveStore. Per-category locks and a global begin/end section from
 * CategoryLocks keep category work from running during whole-store operations such as clearing,
 * dumping and stopping.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class LightRecordManager extends PlatformBridge {

    /**
     * Set only by setEnabled; checkInitialized throws a RuntimeException while it is false.
     */
    private boolean initialized = false;

    /**
     * Holds record objects; adjustLruCacheSize trims it by the summed record size against
     * property.cacheLimit, not only by entry count.
     */
    private LruCache lruRecords;
    /**
     * Holds records with open file handles; cacheFileHandle closes older entries once its size
     * reaches property.fileHandleCacheSize.
     */
    private LruCache lruFileHandles;

    private LightProperty property;
    /**
     * Maps category name to loaded LightCategory; these names are what saveStore persists.
     */
    private Hashtable categories;
    /**
     * Name to CategoryProperty. log does not remove entries here, so a recreated category reuses
     * its old property object until clearAll clears this map.
     */
    private Hashtable categoryStores;

    private CategoryLocks locks;

    /**
     * Created lazily the first time loadCategories finds a stored version that does not match the
     * expected one.
     */
    private RecordMigration migration = null;

    private CacheListener recordListener;
    private CacheListener fileHandleListener;

    public LightRecordManager() {
        this.property = new LightProperty();

        this.categories = new Hashtable();
        this.categoryStores = new Hashtable();

        this.locks = new CategoryLocks();

        // Capacities of 10 apply only until applyProperty replaces them with the property's
        // values.
        this.lruRecords = new LruCache(10);
        this.lruFileHandles = new LruCache(10);

        this.recordListener = new RecordCacheRemovedListener(this);
        this.fileHandleListener = new FileHandleRemovedListener(this);

        // A failure to create the base directory is ignored, so the constructor itself does not
        // fail on it.
        try {
            FileUtil.makeDirectory(RecordStorePaths.basePath);
        } catch (IOException ignored) {
        }

        this.lruRecords.setListener(recordListener);
        this.lruFileHandles.setListener(fileHandleListener);

        ThreadPool.createPool(1);
    }

    /**
     * Once initialized, a call with false does nothing. Otherwise the argument is passed on as the
     * clear flag, so true wipes all stored data before loading. For example, false and then true
     * first loads the existing files and then clears and reloads them.
     */
    public final void setEnabled(boolean isLightStoreEnabled) {
        if (initialized && !isLightStoreEnabled) {
            return;
        }

        reload(isLightStoreEnabled);

        initialized = true;

        Logger.info(new StringBuffer().append(">>> LightRecordManager init ok : ").append(property).toString());
    }

    /**
     * Resets the store to a fresh property and pushes its values into the locks and caches; it
     * neither checks nor sets the initialized flag.
     */
    public final void start() {
        clearAll();
        applyProperty();
        Logger.info(new StringBuffer().append(">>> LightRecordManager clear ok : ").append(property).toString());
    }

    final void reload(boolean clearPrevious) {
        // A DaoException from clearing is only logged, so loading still proceeds over whatever
        // files remain.
        if (clearPrevious) {
            try {
                clearAll();
            } catch (DaoException e) {
                Logger.info(new StringBuffer().append(">>> LightRecordManager clear failed during initialization : ").append(e.getMessage()).toString());
            }
        }

        // When loading returns false (empty base file or version migration), the caches and lock
        // policy keep their current settings.
        if (loadCategories()) {
            applyProperty();
        }
    }

    /**
     * Runs inside the global lock section. Categories and cached file handles are flushed before
     * any file is deleted, so pending writes reach disk first. The store then ends with a fresh
     * property, empty maps and a base file that lists no categories.
     */
    private void clearAll() {
        try {
            locks.begin();

            flushCategories();

            Vector cachedRecords = lruFileHandles.values();
            for (int i = 0; i < cachedRecords.size(); i++) {
                ((CachedRecord) cachedRecords.elementAt(i)).flush();
            }
            lruFileHandles.setEnabled(false);

            // delete all category store files
            RecordStorePaths.deleteAll();

            // create a new fresh property
            property = new LightProperty();

            // clear in-memory category properties memory
            categoryStores.clear();

            // clear in-memory records memory
            lruRecords.clear();

            // clear in-memory categories memory
            categories.clear();

            // store a new property
            saveStore();
        } finally {
            locks.end();
        }
    }

    /**
     * Must follow any change to property, because the locks and both caches keep their own copies
     * of these limits.
     */
    private void applyProperty() {
        Logger.info(new StringBuffer().append(">>> apply property  : ").append(property).toString());

        locks.setPolicy(property.lockPolicy);
        lruFileHandles.setCapacity(property.fileHandleCacheSize);
        lruRecords.setCapacity(property.recordCacheSize);
    }

    private void checkInitialized() {
        if (initialized == false) {
            throw new RuntimeException("LightRecordManager must call init method first.");
        }
    }

    public final LightState getState() {
        return property.toState();
    }

    final LightProperty getLightProperty() {
        return property;
    }

    /**
     * property.apply reports whether anything changed; only a real change is pushed to the caches
     * and persisted.
     */
    public final void setState(LightState state) {
        checkInitialized();
        if (this.property.apply(state)) {
            applyProperty();
            saveStore();
        } else {
            Logger.info(new StringBuffer().append(">>> setProperty skipped. this LightProperty is same with the original. : ").append(state).toString());
        }
    }

    /**
     * The session path names the category, which getCategory creates or loads on first use; the
     * category name then picks a store inside it.
     */
    public final DataStore openSession(String sessionPath, String categoryName) {
        checkInitialized();
        return getCategory(sessionPath).getStore(categoryName);
    }

    public final void notifyEvent(String sessionPath, String categoryName) {
        checkInitialized();
        getCategory(sessionPath).newRecord(categoryName);
    }

    private void lockCategory(String categoryName) {
        checkInitialized();

        locks.getLock(categoryName).lock();
    }

    private void unlockCategory(String categoryName) {
        checkInitialized();

        locks.getLock(categoryName).unlock();
    }

    /**
     * Deletes one category under its lock. Removing the map entry and rewriting the base file
     * happen together inside the monitor, so the persisted name list always matches the map. A
     * loaded category clears its own records; otherwise only its directory is deleted. getCategory
     * calls this for a corrupt category while already holding the same category lock.
     */
    public final void log(String categoryName) {
        checkInitialized();

        lockCategory(categoryName);
        try {
            LightCategory category = null;

            synchronized (this) {
                category = (LightCategory) categories.get(categoryName);

                if (category != null) {
                    categories.remove(categoryName);
                    // updating category indexes..
                    saveStore();
                }
            }

            if (category != null) {
                category.clearRecords();
            } else {
                RecordStorePaths.deleteCategoryDir(categoryName);
            }
        } finally {
            unlockCategory(categoryName);
        }
    }

    public final void pause() {
        checkInitialized();

        flushCategories();
    }

    /**
     * The category list is copied under the monitor and refreshed outside it, so category I/O does
     * not hold up other synchronized callers. The record cache is cleared afterwards.
     */
    private void flushCategories() {
        Vector vector = new Vector();

        synchronized (this) {
            Enumeration categoryList = this.categories.elements();

            while (categoryList.hasMoreElements()) {
                vector.addElement(categoryList.nextElement());
            }
        }

        for (int i = 0; i < vector.size(); i++) {
            ((LightCategory) vector.elementAt(i)).refreshRecords();
        }

        this.lruRecords.clear();
    }

    /**
     * Locks the record and flushes it, only printing a flush error, then drops it from both
     * caches.
     */
    final void releaseRecord(CachedRecord cachedRecord) {
        cachedRecord.lock();
        try {
            cachedRecord.flush();
        } catch (DaoException e) {
            e.printStackTrace();
        }
        this.lruFileHandles.remove(cachedRecord, false);
        this.lruRecords.remove(cachedRecord, false);
    }

    final void detachFileHandle(CachedRecord record) {
        this.lruFileHandles.remove(record, false);
    }

    /**
     * Each category shares its persisted CategoryProperty and its lock with this manager, so the
     * same name always gets the same lock and property object.
     */
    private LightCategory createCategory(String categoryName) {
        return new LightCategory(this, categoryName, getCategoryStore(categoryName), this.locks.getLock(categoryName));
    }

    /**
     * Returns the existing property for the name or a new empty one, and registers it either way.
     */
    private synchronized CategoryProperty getCategoryStore(String categoryName) {
        CategoryProperty property = (CategoryProperty) this.categoryStores.get(categoryName);
        if (property == null) {
            property = new CategoryProperty();
        }
        this.categoryStores.put(categoryName, property);
        return property;
    }

    /**
     * Creates the category under the monitor, then checks isLoaded a second time under the
     * category lock, so only one thread loads it. On disk, an existing directory with data has its
     * index loaded, an existing directory without data is deleted via log and raises a
     * DaoException, and a missing directory gets a fresh index saved. A new name is persisted only
     * if loading did not throw.
     */
    final LightCategory getCategory(String sessionPath) {
        LightCategory category;
        if (sessionPath == null) {
            throw new DaoException("Category name cannot be null.");
        }

        boolean firstCreated = false;
        synchronized (this) {
            category = (LightCategory) this.categories.get(sessionPath);
            if (category == null) {
                category = createCategory(sessionPath);
                this.categories.put(category.getName(), category);
                firstCreated = true;
            }
        }

        if (!category.isLoaded()) {
            try {
                lockCategory(sessionPath);

                if (!category.isLoaded()) {
                    Logger.info(new StringBuffer().append("category not loaded : name=").append(sessionPath).append(", newCreated= ").append(firstCreated).toString());
                    if (RecordStorePaths.categoryExists(sessionPath)) {
                        if (category.hasData()) {
                            category.loadIndex();
                        } else {
                            log(sessionPath);
                            throw new DaoException(new StringBuffer().append("this category files has been corrupted. this category deleted. : ").append(sessionPath).toString());
                        }
                    } else {
                        category.saveIndex();
                    }
                }
            } finally {
                Logger.info(new StringBuffer().append("category loaded : name=").append(sessionPath).append(", newCreated= ").append(firstCreated).toString());
                unlockCategory(sessionPath);
            }
        }

        if (firstCreated) {
            synchronized (this) {
                saveStore();
            }
        }

        return category;
    }

    /**
     * Adds the candidate record's size (0 for null) to a running total over the record cache in
     * its values order. It returns the first index i > 0 at which the total reaches cacheLimit, or
     * 0 when the limit is never reached. Example: no candidate, sizes [40, 30, 50], limit 100
     * gives totals 40, 70, 120 and returns 2. Index 0 is never returned as a trim point.
     */
    private int findTrimIndex(CachedRecord record) {
        // The snapshot is taken before entering the monitor, so the sum reflects the cache as it
        // was at this moment.
        Vector records = this.lruRecords.values();

        synchronized (this) {
            int totalSize = record != null ? record.size() : 0;

            for (int i = 0; i < records.size(); i++) {
                totalSize += ((CachedRecord) records.elementAt(i)).size();

                if (i > 0 && totalSize >= property.cacheLimit) {
                    return i;
                }
            }
        }
        return 0;
    }

    final boolean isOverCapacity(CachedRecord record) {
        if (findTrimIndex(record) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A record already cached is only refreshed. Otherwise, while the cache is at capacity, up to
     * its starting size of oldest entries are examined.
     */
    final void cacheFileHandle(CachedRecord record) {
        synchronized (this) {
            if (lruFileHandles.tryTouch(record, record, record.getProperty().priority)) {
                return;
            }

            CachedRecord oldRecord = null;
            // When the cache is full, evicts the oldest entries until one is evictable. That one is
            // flushed, with errors ignored, and closed before the new handle is added.
            for (int n = lruFileHandles.size(); n > 0 && lruFileHandles.size() >= property.fileHandleCacheSize; n--) {
                oldRecord = (CachedRecord) lruFileHandles.evictOldest(false);
                if (oldRecord != null && oldRecord.isEvictable()) {
                    try {
                        oldRecord.flush();
                    } catch (DaoException e) {
                    }
                    oldRecord.close();
                    oldRecord = null;

                    break;
                }
            }

            // When no examined entry was evictable, only the last entry taken out of the cache is
            // unlocked; an evicted, evictable one was already closed and cleared to null.
            if (oldRecord != null) {
                oldRecord.unlock();
            }

            this.lruFileHandles.put(record, record, record.getProperty().priority);
        }
    }

    /**
     * Everything from the index returned by findTrimIndex onward is locked and removed from the
     * record cache, while the current thread runs at priority 10, the highest Java thread
     * priority. With the example in findTrimIndex, only the entry at index 2 is removed.
     */
    final void adjustLruCacheSize(CachedRecord exceptRecord) {
        int index = this.findTrimIndex(exceptRecord);
        if (index > 0) {
            Logger.info(new StringBuffer().append(">>> starting to adjust lru record cache size : ").append(this.lruRecords.size()).toString());

            int originalPriority = Thread.currentThread().getPriority();
            Thread.currentThread().setPriority(10);
            Vector records = this.lruRecords.values();
            for (int i = index; i < records.size(); i++) {
                CachedRecord aging = (CachedRecord) records.elementAt(i);
                aging.lock();
                this.lruRecords.remove(aging, true);
            }
            Thread.currentThread().setPriority(originalPriority);

            Logger.info(new StringBuffer().append(">>> finished adjusting lru record size : from-record-index = ").append(index).append(", lru size = ").append(records.size()).append("=>").append(this.lruRecords.size()).toString());
        }
    }

    /**
     * Inserts the record or refreshes its position, using the priority from its property.
     */
    final void touchRecord(CachedRecord cachedRecord) {
        this.lruRecords.put(cachedRecord, cachedRecord, cachedRecord.getProperty().priority);
    }

    /**
     * Returns whether the record has an open cached file handle; when it does, its position in the
     * cache is also refreshed.
     */
    final boolean isFileHandleCached(CachedRecord cachedRecord) {
        return this.lruFileHandles.tryTouch(cachedRecord, cachedRecord, cachedRecord.getProperty().priority);
    }

    final CategoryLocks getLocks() {
        return this.locks;
    }

    /**
     * Reads the base file in the order saveStore writes it: property, category count, then names.
     * It returns false for an empty file or a version mismatch; in the mismatch case it closes the
     * stream, runs reload(true) on the migration object's manager and stops. Read failures are
     * logged and skipped. Any category whose data is missing or whose index fails to load is left
     * out of the map, but stays listed in the file until the next saveStore.
     */
    private boolean loadCategories() {
        synchronized (this) {
            String path = RecordStorePaths.getLightBaseFile();
            if (FileUtil.fileSize(path) <= 0) {
                return false;
            }

            DataStream stream = new DataStream(NotificationServiceFactory.open(path));

            try {
                try {
                    // If the property fails to load, it keeps its current values and its version
                    // is then compared as it stands.
                    property.load(stream, null);
                } catch (DaoException e) {
                    Logger.info(new StringBuffer().append(">>> LightRecordManager property load failed : ").append(e.getMessage()).toString());
                }

                try {
                    if (!"1.6.1".equals(property.version)) {
                        stream.close();

                        if (this.migration == null) {
                            this.migration = new RecordMigration(this);
                        }

                        Logger.info(new StringBuffer().append("You must need to migrate current Light Record files. : new version=1.6.1, your version=").append(property.version).toString());

                        migration.manager.reload(true);

                        return false;
                    }
                } catch (DaoException e) {
                    Logger.info(">>> LightRecordManager migration failed : " + e.getMessage());
                }

                this.categories.clear();

                int length = 0;
                try {
                    // If the count cannot be read, it stays 0 and the method still returns true
                    // with an empty category map.
                    length = stream.readCount(null);
                } catch (DaoException e) {
                    Logger.info(new StringBuffer().append(">>> LightRecordManager category count load failed : ").append(e.getMessage()).toString());
                }

                for (int i = 0; i < length; i++) {
                    String key;
                    try {
                        key = stream.readString(null);
                    } catch (DaoException e) {
                        Logger.info(new StringBuffer().append(">>> LightRecordManager category name load failed : ").append(e.getMessage()).toString());
                        continue;
                    }
                    LightCategory value = createCategory(key);

                    if (value.hasData()) {
                        try {
                            value.loadIndex();
                        } catch (DaoException e) {
                            Logger.info(new StringBuffer().append(">>> LightRecordManager category load failed : ").append(e.getMessage()).toString());
                            continue;
                        }

                        this.categories.put(key, value);
                    }
                }

                return true;
            } finally {
                try {
                    stream.close();
                } catch (DaoException e) {
                }
            }
        }
    }

    /**
     * Rewrites the base file with the version, the property, the category count and each category
     * name. Callers hold or take the monitor, so the map cannot change while it is being written.
     */
    private void saveStore() {
        synchronized (this) {
            DataStream stream = new DataStream(NotificationServiceFactory.open(RecordStorePaths.getLightBaseFile()));
            try {
                stream.getWriter().writeVersion();

                property.save(stream);

                stream.writeCount(categories.size());
                Enumeration categoryList = categories.keys();
                while (categoryList.hasMoreElements()) {
                    stream.writeString((String) categoryList.nextElement());
                }
            } finally {
                stream.close();
            }
        }
    }


    /**
     * Writes a diagnostic dump of the property, both cache sizes and every category's records to
     * the log, inside the global lock section; any exception is only printed.
     */
    public final void resume() {
        checkInitialized();

        StringBuffer buf = new StringBuffer();
        try {
            locks.begin();

            buf.append("\r\n---------------------------------------------------------------------------------\r\n");

            buf.append("property = ").append(property).append("\r\n");
            buf.append("lru record cache count = ").append(lruRecords.size()).append("\r\n");
            buf.append("lru file handle cache count = ").append(lruFileHandles.size()).append("\r\n");

            buf.append("category info => \r\n");
            Logger.info(buf.toString());

            Enumeration categoryList = categories.elements();
            while (categoryList.hasMoreElements()) {
                LightCategory c = (LightCategory) categoryList.nextElement();
                Logger.log(new StringBuffer().append(c.toString()).append("\r\n").append("- record info =>").toString());
                c.dumpRecords();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            locks.end();
        }
    }

    /**
     * Releases every category's records inside the global lock section; the categories themselves
     * stay in the map.
     */
    public final void stop() {

        checkInitialized();

        try {
            locks.begin();

            Enumeration categoryList = categories.elements();
            while (categoryList.hasMoreElements()) {
                LightCategory category = (LightCategory) categoryList.nextElement();
                category.releaseRecords();
            }
        } finally {
            locks.end();
        }
    }

    /**
     * Forwards to the shared RecordValueCache without checking that the manager is initialized.
     */
    public final void setPosition(int arg0, long arg1) {
        RecordValueCache.getInstance().configure(arg0, arg1);
    }

}
