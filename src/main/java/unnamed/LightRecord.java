/*
 * Stores named Element records through a RecordCache index, in which each RecordIndex entry links
 * a key to its value and to the fragment that loads and writes that value. Lookups find an entry
 * by name, value or position, treat a null entry or one whose isActive() is true as absent, load
 * the value through entry.fragment, and mostly flush the index in a finally block. The Lockable
 * storage guards index-wide changes such as reset, archiving and deletion, and flush and close
 * acquire and release it as a pair. The properties set ordering and extended-index options on the
 * index, and clear and open pause and resume immediate reindexing.
 */
package unnamed;

import java.util.Vector;

public final class LightRecord implements MessageStore
{
    private StoreObserver listener = null;

    private RecordCategory category;

    private String recordId;

    // record lock
    private Lockable storage = null;

    private LightRecordProperty properties;

    private String key;

    private String name;

    private boolean fragmented = false;

    // record index
    RecordCache index = new RecordCache(this);

    /**
     * Cached result of getIndexSize; -1 means it has not been computed yet.
     */
    private int cachedIndexSize = -1;

    /**
     * Set by markDirty under this object's monitor; other package code reads and clears it through
     * isDirty and clearDirty.
     */
    private boolean dirty = false;

    private long createTime;

    protected LightRecord(RecordCategory category, String id, String name,
            LightRecordProperty prop, Lockable storage)
    {
        this.category = category;
        this.recordId = id;
        this.name = name;
        this.createTime = System.currentTimeMillis();

        // The file key is derived once, at construction, from the category name and record id.
        this.key = FileStore.basePath(category.getName(), id);

        this.properties = prop;
        this.storage = storage;

        // apply low level settings to the index data structure
        applyIndexSettings();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[LightRecord : ");
        sb.append("category=").append(this.category.getName());
        sb.append("\r\n  - name=").append(name);
        sb.append("\r\n  - recordId=").append(this.recordId);
        sb.append("\r\n  - maxId=").append(this.properties.baseId);
        sb.append("\r\n  - createtime=").append(this.createTime);
        sb.append("\r\n  - index storage=").append(this.index.records);
        sb.append("\r\n  - prop=").append(this.properties);
        sb.append("\r\n  - fragment=").append(this.index.fragment);
        sb.append("\r\n  - approximately index size=").append(getIndexSize());
        sb.append("\r\n  - lock=").append(this.storage).append("]");
        return sb.toString();
    }

    public void setObserver(StoreObserver observation)
    {
        this.listener = observation;
    }

    /**
     * Applies the given session to this record, loading the base info first
     * if it is not loaded yet.
     *
     * @param property
     *            current session information
     */
    public void setCurrentSession(LightRecordProperty2 property)
    {
        // Base info is read only when the index reports it is not yet loaded, so later calls go
        // straight to the update.
        if (!RecordCache.isLoaded(index))
        {
            RecordCache.readBaseInfoOf(index);
        }

        boolean updateIndexSettings = properties.update(property);

        // When update reports a change, the base info is written back and the ordering and
        // extended-index flags are pushed to the index records again.
        if (updateIndexSettings)
        {
            RecordCache.writeBaseInfoOf(index);
            applyIndexSettings();
        }
    }

    public LightRecordProperty2 getCurrentSession()
    {
        return this.properties.snapshot();
    }

    public Element getRecord(String name)
    {
        RecordIndex entry;
        // Only an existing entry whose isActive() is false yields its search key; any other case
        // returns null.
        if (index.records != null && (entry = index.records.getByKey(name)) != null && !entry.isActive())
        {
            return entry.getSearchKey();
        }
        return null;
    }

    /**
     * @return the hold count of the storage lock.
     */
    int getIndexCount()
    {
        return storage.getHoldCount();
    }

    /**
     * Applies the record properties to the index records.
     */
    private void applyIndexSettings()
    {
        // Nothing is applied while the index has no records; setCurrentSession and refreshIndex
        // call this again later.
        if (index.records != null)
        {
            index.records.setAscending(this.properties.ascendingOrder);
            index.records.setUseExtendedIndex(this.properties.useExtendedIndex);
        }
    }

    /**
     * Create a data loader associated with the current record.
     *
     * @return Loader reference
     */
    public Loader createRecord(boolean force, boolean cacheable)
    {
        // The loader receives a one-element list holding this record's name, together with the
        // category's store and category name.
        Vector list = new Vector();
        list.addElement(this.name);

        DefaultTransport rms = this.category.getStore();
        return new CommonUtils(rms, this.category.getName(), list, force, cacheable);
    }

    void reset()
    {
        storage.lock();
        try
        {
            // Releasing the index and clearing the fragmented flag both happen under the lock, so
            // other locked operations see them together.
            index.release();
            fragmented = false;
        }
        finally
        {
            storage.unlock();
        }
    }

    public void flush()
    {
        // flush only acquires the storage lock and close only releases it, so each flush call must
        // be matched by a close.
        storage.lock();
    }

    public boolean isLocked()
    {
        return storage.tryLock();
    }

    public void close()
    {
        storage.unlock();
    }

    public void clear()
    {
        // While the index is paused, storeRecord marks records dirty instead of reindexing at
        // once; open resumes immediate reindexing.
        index.setPaused(true);
    }

    public void open()
    {
        index.setPaused(false);
    }

    /**
     * Get a number of records, walking backwards from maxCount.
     *
     * @param count
     *            item number
     * @param maxCount
     *            max count
     *
     * @return Vector of records
     */
    public Vector listRange(int count, int maxCount)
    {
        Vector result = new Vector();

        try
        {
            // start from the last record when maxCount is negative
            if (maxCount < 0)
            {
                // A negative maxCount starts the walk at the last position.
                maxCount = index.records.size() - 1;
            }
            else if (maxCount >= index.records.size())
            {
                // A start at or past the end returns an empty vector.
                return result;
            }

            // Walks downward and inserts each hit at the front, so results stay in ascending
            // position order. With 10 entries, maxCount -1 and count 3, positions 9, 8 and 7 are
            // read if none is skipped, and come back as 7, 8, 9. A count of 0 or less walks all
            // the way down to position 0.
            for (int i = maxCount; i >= 0; --i)
            {
                RecordIndex entry = index.records.getAt(i);
                if (entry == null || entry.isActive())
                {
                    continue;
                }
                Element el = entry.fragment.loadValue(entry);

                if (el != null || !entry.isActive())
                {
                    IndexedEntry record = new IndexedEntry(entry);
                    record.oldValue = el;
                    result.insertElementAt(record, 0);
                    if (count > 0 && result.size() >= count)
                    {
                        break;
                    }
                }
            }
        }
        catch (IoErrorWrapper ime)
        {
            throw ime;
        }
        finally
        {
            // The index is flushed with false even when loading throws.
            index.flush(false);
        }

        return result;
    }

    public String keyOf(Element item)
    {
        // Looks the entry up by value; a missing or active entry gives an empty string rather than
        // null.
        RecordIndex entry = index.records.getByValue(item);
        if (entry == null || entry.isActive())
        {
            return "";
        }
        return entry.keyName;
    }

    public Vector listRecent(int count, int fromNewness)
    {
        // IndexedEntry elements
        Vector result = new Vector();
        final int iSize = index.records.size();
        // A negative start is clamped to 0, and a start at or past the size gives an empty result.
        if (fromNewness < 0)
        {
            fromNewness = 0;
        }
        else if (fromNewness >= iSize)
        {
            return result;
        }

        for (int i = fromNewness; i < iSize; i++)
        {
            RecordIndex entry = index.records.getAt(i);
            if (entry == null || entry.isActive())
            {
                continue;
            }

            // Each result carries the key, the index and the search key as newValue. oldValue
            // stays null because, unlike listRange, nothing is loaded through the fragment here.
            IndexedEntry ie = new IndexedEntry();
            ie.key = entry.keyName;
            ie.index = entry.index;
            ie.newValue = entry.getSearchKey();
            entry.getOrder();
            ie.oldValue = null;
            result.addElement(ie);

            if (count > 0 && result.size() >= count) // normal stop
                break;
        }

        return result;
    }

    public Vector listAll()
    {
        Vector names = new Vector();
        int size = index.records.size();

        for (int i = 0; i < size; i++)
        {
            RecordIndex entry = index.records.getAt(i);
            if (entry == null || entry.isActive())
            {
                continue;
            }

            // Collects, in position order, the key names of all non-null entries whose isActive()
            // is false.
            names.addElement(entry.keyName);
        }
        return names;
    }

    public int recordCount()
    {
        // Returns the properties' baseId, which toString also prints as maxId.
        return this.properties.baseId;
    }

    private int computeIndexSize(int opt)
    {
        String id = FileStore.indexPath(category.getName(), this.recordId, opt);
        // opt selects which index file path FileStore builds, and the file size is narrowed to
        // int.
        return (int) FileUtil.fileSize(id);
    }

    public boolean removeRecord(Element ei)
    {
        // Only checks whether the value is present in the index records; nothing is removed.
        return index.records.containsValue(ei);
    }

    public boolean hasRecord(String name)
    {
        RecordIndex entry = index.findEntry(name);
        if (entry == null || entry.isActive())
        {
            return false;
        }
        return true;
    }

    public Element saveRecord(Element ei)
    {
        try
        {
            RecordIndex basicEntry = index.records.getByValue(ei);
            if (basicEntry == null || basicEntry.isActive())
            {
                return null;
            }
            return basicEntry.fragment.loadValue(basicEntry);
        }
        finally
        {
            index.flush(false);
        }

    }

    public void replaceRecord(String name, Element elem)
    {
        RecordIndex entry = index.findEntry(name);
        if (entry != null && !entry.isActive())
        {
            // setSearchKey reports whether the entry changed, and only then is the entry written
            // back through its fragment, and only if it has one.
            if (entry.setSearchKey(elem))
            {
                if (entry.fragment != null)
                {
                    entry.fragment.writeValue(index.records, entry);
                }
            }
        }
    }

    public int countByKey(String name)
    {
        RecordIndex entry = index.findEntry(name);
        if (entry == null || entry.isActive())
        {
            // -1 marks a missing or active entry; otherwise the entry's index field is returned.
            return -1;
        }
        else
        {
            return entry.index;
        }
    }

    public Element recordAt(int id)
    {
        try
        {
            // Looks the entry up by numeric id, where loadRecord uses the key name.
            RecordIndex basicEntry = index.records.getById(id);
            if (basicEntry == null || basicEntry.isActive())
            {
                return null;
            }
            return basicEntry.fragment.loadValue(basicEntry);
        }
        finally
        {
            index.flush(false);
        }
    }

    /**
     * Load an object from RecordIndex to memory.
     *
     * @param key
     *            object's key
     * @return object instance
     */
    public Element loadRecord(String key)
    {
        try
        {
            RecordIndex entry = index.findEntry(key);
            if (entry == null || entry.isActive())
            {
                return null;
            }
            return entry.fragment.loadValue(entry);
        }
        finally
        {
            index.flush(false);
        }
    }

    /**
     * Insert a new record.
     *
     * @param name
     *            key
     * @param object
     *            the instance to be inserted
     * @return item ID
     */
    public int upsertRecord(String name, Element object)
    {
        try
        {
            // Inserts or updates through index.fetch with the last two arguments null; mergeRecord
            // passes its own values for them.
            return index.fetch(name, object, null, null);
        }
        finally
        {
            index.flush(false);
        }
    }

    public int mergeRecord(String name, Element fetch, Element fid, Element objectMap)
    {
        try
        {
            return index.fetch(name, fetch, fid, objectMap);
        }
        finally
        {
            index.flush(false);
        }
    }

    public void storeRecord(String key, Element item)
    {
        try
        {
            RecordIndex entry;
            entry = index.findEntry(key);

            if (entry == null || entry.isActive())
            {
                // A missing or active entry is only logged, and nothing is written.
                Logger.infoTagged("LRS",
                        "setOrder failed. index is not valid or null : " + entry);
                return;
            }
            if (entry.setOrder(item))
            {
                if (entry.fragment != null)
                {
                    entry.fragment.writeValue(index.records, entry);
                }
                // After the order changes, an unpaused index is reindexed at once, while a paused
                // one is only marked dirty for a later reindex.
                if (!index.paused)
                {
                    index.records.reindex(true);
                }
                else
                {
                    index.records.markDirty();
                }
            }
        }
        finally
        {
            index.flush(false);
        }
    }

    public void clearKey(String entry)
    {
        try
        {
            index.remove(entry);
        }
        finally
        {
            index.flush(false);
        }
    }

    public void compact()
    {
        // Reindexes with false, whereas storeRecord passes true.
        index.records.reindex(false);
    }

    public void commit()
    {
        // Hands this record to the category's store through cacheRecord; flushAndClose calls this
        // before deleting the index.
        this.category.getStore().cacheRecord(this);
    }

    public int getVersion()
    {
        return index.getSize();
    }

    public int getIndexSize()
    {
        // Once the record is fragmented, the size comes from the fragment's index length, or 0
        // when there is no fragment, and the cache is bypassed.
        if (fragmented)
        {
            RecordCache mref = index;
            return (mref.fragment != null) ? mref.fragment.getIndexLength() : 0;
        }

        if (cachedIndexSize >= 0)
        {
            return cachedIndexSize;
        }

        // Tries the index file for option 0 first and falls back to option 1 when that size is 0
        // or less. A result of 0 or more is reused by later calls, but a negative one is computed
        // again next time.
        int size = computeIndexSize(0);

        if (size <= 0)
        {
            size = computeIndexSize(1);
        }

        cachedIndexSize = size;
        return size;
    }

    public String getCategory()
    {
        return category.getName();
    }

    public String getRecordId()
    {
        return this.recordId;
    }

    public String getName()
    {
        return name;
    }

    boolean isFragmented()
    {
        return this.fragmented;
    }

    void enterBatch()
    {
        storage.lock();
        try
        {
            // Flushes the index with true while holding the lock, unlike the false passed after
            // ordinary reads and writes.
            index.flush(true);
        }
        finally
        {
            storage.unlock();
        }
    }

    void markDirty()
    {
        synchronized (this)
        {
            this.dirty = true;
        }
    }

    public void flushAndClose()
    {
        storage.lock();
        try
        {
            try
            {
                // An IoErrorWrapper from commit is printed and not rethrown, so the index is still
                // deleted and the fragmented flag cleared.
                commit();
            }
            catch (IoErrorWrapper ime)
            {
                ime.printStackTrace();
            }
            index.delete();
            fragmented = false;
        }
        finally
        {
            storage.unlock();
        }
    }

    void markFragmented()
    {
        storage.lock();
        try
        {
            // Setting fragmented after archiving makes getIndexSize read from the fragment. The
            // index is flushed before the lock is released, even if archiving throws.
            index.archive();
            fragmented = true;
        }
        finally
        {
            index.flush(false);
            storage.unlock();
        }
    }

    // checks the index while holding the record lock
    boolean verifyIndex()
    {
        storage.lock();
        try
        {
            return index.ensureReady();
        }
        finally
        {
            storage.unlock();
        }
    }

    void deleteIndex()
    {
        storage.lock();
        try
        {
            // delete index file on disk
            if (FileStore.hasBase(category.getName(), recordId))
            {
                // Index files on disk are removed only when a base file exists, but index.save
                // runs in either case.
                FileStore.removeMatching(this.category.getName(), this.recordId);
            }
            index.save();
        }
        finally
        {
            index.flush(false);
            storage.unlock();
        }
    }

    /**
     * @param maxCount
     *            index position
     * @return the entry class stored in the index for the given position
     * @exception IoErrorWrapper
     */
    Class getIndexClass(final int maxCount) throws IoErrorWrapper
    {
        return index.getClassAt(maxCount);
    }

    LightRecordProperty getProperties()
    {
        return this.properties;
    }

    public synchronized int getStorageSize()
    {
        return index.getCount();
    }

    /**
     * These static helpers let other package code read and change the record's private state
     * without instance methods.
     */
    static boolean isDirty(LightRecord rs)
    {
        return rs.dirty;
    }

    static RecordCategory getCategoryOf(LightRecord rs)
    {
        return rs.category;
    }

    static void clearDirty(LightRecord rs, boolean createIfNotFound)
    {
        rs.dirty = false;
    }

    static String getRecordIdOf(LightRecord rs)
    {
        return rs.recordId;
    }

    static LightRecordProperty getPropertiesOf(LightRecord rs)
    {
        return rs.properties;
    }

    static void refreshIndex(LightRecord rs)
    {
        rs.applyIndexSettings();
    }

    static StoreObserver getListenerOf(LightRecord rs)
    {
        return rs.listener;
    }

    static String getKeyOf(LightRecord rs)
    {
        return rs.key;
    }

    static String getNameOf(LightRecord rs)
    {
        return rs.name;
    }
}
