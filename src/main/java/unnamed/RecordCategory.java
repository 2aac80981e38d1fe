/*
 * Keeps one category of records: recordsByName holds the loaded LightRecords and policiesByName
 * the properties shared per name, both keyed by record name. Callers get a LockedStore from
 * lookup, whose every call takes the name's lock and goes through loadRecord, which creates a
 * missing record, handles eviction and checks its index files before handing it back. save and
 * load write and read the category's index file, and newRecord draws new file names from the
 * counter in property. remove and LockedStore take a record lock before the category's monitor.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One category of records. It maps record names to LightRecord and to a per-name
 * LightRecordProperty, and persists an index of record names and ids.
 */
public final class RecordCategory
{
  /**
   * Storage manager asked about file-handle room and eviction, and given each record to cache or
   * release.
   */
  private DefaultTransport store;
  private String             categoryName;
  /**
   * Holds nextId, which names new record files; it is written and read with the index.
   */
  private LightCategoryProperty2 property;
  /**
   * Supplies the per-name lock that enterRecord, exitRecord, remove and LockedStore use.
   */
  private CategoryLock       locker;
  /**
   * True after a save or load has run to the end; unload sets it back to false.
   */
  private boolean            loaded;
  /**
   * Properties per record name; entries are never removed, so a name keeps its properties across
   * remove and unload.
   */
  private Hashtable          policiesByName;
  /**
   * Records known to the index, keyed by getName(); save writes one entry per element.
   */
  private Hashtable          recordsByName;
  private LightRecordProperty listener;

  public RecordCategory(DefaultTransport manager,
    String name, LightCategoryProperty2 categoryProperty,
    CategoryLock locks)
  {
    this.store = null;
    this.loaded = false;
    this.policiesByName = new Hashtable();
    this.recordsByName = new Hashtable();
    this.listener = null;
    this.store = manager;
    this.categoryName = name;
    this.property = categoryProperty;
    this.locker = locks;
  }

  public String getName()
  {
    return this.categoryName;
  }

  public String toString()
  {
    return new StringBuffer().append("[RecordCategory : ")
      .append(this.categoryName).append(", property = ")
      .append(this.property).append("]").toString();
  }

  /**
   * No record is loaded or created here: the returned store resolves the name on each call, so a
   * record that does not exist yet is made on first use.
   */
  public MessageStore lookup(String name)
  {
    if (name == null)
      throw new IoErrorWrapper("Record name must not be null.");
    return new LockedStore(this, name,
      this.locker.getRecordLock(name));
  }

  /**
   * The record itself, loaded if needed; the caller holds its lock (enterRecord).
   */
  public LightRecord getRecord(String name)
  {
    return loadRecord(name);
  }

  /**
   * Pairs with exitRecord; remove and getRecord's callers bracket their work between the two for
   * the same name.
   */
  public void enterRecord(String name)
  {
    // A null name is silently ignored, here and in exitRecord.
    if (name == null)
      return;
    Lockable lock = this.locker.getRecordLock(name);
    lock.lock();
  }

  public void exitRecord(String name)
  {
    if (name == null)
      return;
    Lockable lock = this.locker.getRecordLock(name);
    lock.unlock();
  }

  /**
   * A null name does nothing; otherwise the record lock is held for the whole removal.
   */
  public void remove(String name)
  {
    if (name == null)
      return;
    enterRecord(name);
    try
    {
      LightRecord record = null;
      // Map removal and index save happen under the category monitor so no loadRecord sees the
      // name half removed.
      synchronized (this)
      {
        record = (LightRecord)this.recordsByName
          .get(name);
        if (record != null)
        {
          this.recordsByName.remove(name);
          try
          {
            // A failing save is swallowed: the record stays out of the map even if the index file
            // was not rewritten.
            save();
          }
          catch (IoErrorWrapper e)
          {
          }
        }
      }
      // Files are flushed and closed after the monitor is released, still under the record lock.
      if (record != null)
        record.flushAndClose();
    }
    finally
    {
      exitRecord(name);
    }
  }

  /**
   * Snapshot taken under the monitor so callers can work on each record without holding it.
   */
  private Vector copyRecords()
  {
    Vector records = new Vector();
    synchronized (this)
    {
      Enumeration elements = this.recordsByName.elements();
      while (elements.hasMoreElements())
      {
        LightRecord record = (LightRecord)elements
          .nextElement();
        records.addElement(record);
      }
    }
    return records;
  }

  /**
   * Calls enterBatch on every record currently in the map; records added after the snapshot are
   * not touched.
   */
  public void flushRecords()
  {
    Vector records = copyRecords();
    for (int i = 0; i < records.size(); i++)
    {
      LightRecord record = (LightRecord)records
        .elementAt(i);
      record.enterBatch();
    }
  }

  private LightRecord newRecord(String name, String fileName)
  {
    // An empty file name means a new record. With nextId 41, it becomes 42 and the file name is
    // "42r"; the letter keeps it from being the start of another record's name (42 of 421), as
    // FileStore.removeMatching deletes by prefix. The counter is persisted by save.
    if (fileName.length() <= 0)
    {
      this.property.nextId += 1L;
      fileName = new StringBuffer()
        .append(this.property.nextId)
        .append('r')
        .toString();
    }
    // Records of the same name share one properties object through getPolicy.
    return new LightRecord(this, fileName, name,
      getPolicy(name), this.locker.getRecordLock(name));
  }

  DefaultTransport getStore()
  {
    return this.store;
  }

  /**
   * Creates the properties on first request, so the same object is returned for a name from then
   * on.
   */
  synchronized LightRecordProperty getPolicy(String name)
  {
    LightRecordProperty policy = (LightRecordProperty)this.policiesByName.get(name);
    if (policy == null)
      policy = new LightRecordProperty();
    this.policiesByName.put(name, policy);
    return policy;
  }

  /**
   * Calls flush once per index the record reports and close the same number of times in finally,
   * so the count stays balanced even when task throws; with 2 indexes that is flush, flush, task,
   * close, close.
   */
  private static void runLocked(LightRecord record,
    Runnable task)
  {
    int i = record.getIndexCount();
    for (int j = 0; j < i; j++)
      record.flush();
    try
    {
      task.run();
    }
    finally
    {
      for (int j = 0; j < i; j++)
        record.close();
    }
  }

  /**
   * Gets the record for name, creating and indexing it if absent, and loops only when the store
   * asks for an eviction, which runs DelayedRequestTask and starts again from the lookup.
   */
  LightRecord loadRecord(String name)
  {
    LightRecord record;
    while (true)
    {
      synchronized (this)
      {
        record = (LightRecord)this.recordsByName
          .get(name);
        if (record == null)
        {
          record = newRecord(name, "");
          this.recordsByName.put(record.getName(),
            record);
          // An IoErrorWrapper here leaves the new record in the map and propagates to the caller.
          save();
        }
      }
      // A record that reserves value space but finds no free file handle is evicted through the
      // store first.
      if ((record.getProperties().reservedValueSize > 0)
        && (!this.store.hasRoomForFileHandle(record)))
        this.store.evictRecord(record);
      // A record already marked fragmented skips the file checks and goes straight to caching.
      if (record.isFragmented())
        break;
      if (this.store.needsEviction(record))
      {
        runLocked(record, new DelayedRequestTask(this, record));
        continue;
      }
      // The index checks below run under the monitor: an existing base file with a valid index
      // gets the record marked fragmented, an invalid index or a failing mark counts as
      // corruption, and a missing base file only drops the index.
      record.reset();
      boolean corrupted = false;
      synchronized (this)
      {
        if (FileStore.baseExists(this.categoryName,
          record.getRecordId()))
          if (record.verifyIndex())
          {
            try
            {
              record.markFragmented();
            }
            catch (IoErrorWrapper e)
            {
              corrupted = true;
              Logger.info(new StringBuffer()
                .append(
                  "failed to load record index : name=")
                .append(name).append(", error=")
                .append(e).toString());
            }
          }
          else
            corrupted = true;
        else
          record.deleteIndex();
      }
      // A corrupted record is removed through RemoveItemTask under runLocked and its index
      // deleted, but the same record object is still cached and returned.
      if (corrupted)
      {
        Logger.info(new StringBuffer().append(
          "this record files has been corrupted. this record deleted begin. : ")
          .append(name).toString());
        runLocked(record, new RemoveItemTask(this, name));
        record.deleteIndex();
        Logger.info(new StringBuffer().append(
          "this record files has been corrupted. this record deleted end. : ")
          .append(name).toString());
      }
      break;
    }
    // Every path out of the loop caches the record, whether new, reloaded or cleaned after
    // corruption.
    this.store.cacheRecord(record);
    return record;
  }

  /**
   * Closes every record, deletes the category's files and empties the map; properties in
   * policiesByName and the nextId counter are kept.
   */
  void unload()
  {
    Enumeration elements = this.recordsByName.elements();
    while (elements.hasMoreElements())
    {
      LightRecord record = (LightRecord)elements
        .nextElement();
      record.flushAndClose();
    }
    FileStore.removeCategory(this.categoryName);
    this.recordsByName.clear();
    this.loaded = false;
  }

  boolean isLoaded()
  {
    return this.loaded;
  }

  /**
   * An index file of size 0 counts as absent, the same as a missing one.
   */
  boolean exists()
  {
    String str = FileStore
      .categoryBasePath(this.categoryName);
    long l = FileUtil.fileSize(str);
    if (l > 0L)
      return true;
    return false;
  }

  /**
   * Rewrites the index in the order loadIndex reads it: header, property, count, then one id and
   * file-name pair per record. The category directory is made first if it is missing.
   */
  void save()
  {
    synchronized (this)
    {
      FileStore.createDir(this.categoryName);
      String str = FileStore
        .categoryBasePath(this.categoryName);
      // The old file is deleted and the new stream truncated, so no bytes of a longer earlier
      // index survive.
      FileUtil.deleteFile(str);
      BinaryStream stream = new BinaryStream(
        CommonUtils.createQuery(str));
      try
      {
        stream.getStream().truncate();
        this.property.write(stream);
        stream.writeInt(this.recordsByName.size());
        Enumeration elements = this.recordsByName.elements();
        while (elements.hasMoreElements())
        {
          LightRecord record = (LightRecord)elements
            .nextElement();
          // Name first, then file name: load reads each pair in this order and passes the file
          // name back to newRecord.
          stream.writeString(record.getName());
          stream
            .writeString(record.getRecordId());
        }
        // Reached only when every entry was written; a throwing write leaves loaded as it was, and
        // the stream is reset either way.
        this.loaded = true;
      }
      finally
      {
        stream.reset();
      }
    }
  }

  /**
   * Hands every current record back to the store; load calls it before the map is cleared.
   */
  void writeAll()
  {
    Vector records = copyRecords();
    for (int i = 0; i < records.size(); i++)
    {
      LightRecord record = (LightRecord)records
        .elementAt(i);
      this.store.releaseRecord(record);
    }
  }

  void load()
  {
    synchronized (this)
    {
      String str = FileStore
        .categoryBasePath(this.categoryName);
      BinaryStream stream = new BinaryStream(
        CommonUtils.createQuery(str));
      try
      {
        // Reading property first restores nextId, so records created after load get file names
        // beyond the stored ones.
        this.property.read(stream, null);
        writeAll();
        this.recordsByName.clear();
        // One pair per stored record; a stored empty file name would make newRecord assign a fresh
        // id.
        int i = stream.readInt(null);
        for (int j = 0; j < i; j++)
        {
          String name = stream.readString(null);
          String fileName = stream.readString(null);
          // Existing file names are non-empty, so newRecord keeps them and nextId does not change
          // here.
          LightRecord record = newRecord(name,
            fileName);
          this.recordsByName.put(name, record);
        }
        this.loaded = true;
      }
      finally
      {
        stream.reset();
      }
    }
  }

  /**
   * Logs one "--> record" line per record through Logger.logRaw; any exception is printed and not
   * passed on.
   */
  void dump()
  {
    try
    {
      String str = "";
      Enumeration elements = this.recordsByName.elements();
      while (elements.hasMoreElements())
      {
        LightRecord record = (LightRecord)elements
          .nextElement();
        str = new StringBuffer().append("--> ")
          .append(record.toString()).append("\r\n")
          .toString();
        Logger.logRaw(str);
      }
      str = new StringBuffer().append(str).append("\r\n").toString();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  static DefaultTransport getStoreOf(RecordCategory category)
  {
    return category.store;
  }

  /**
   * The store handed to callers. Each call takes the record lock, loads the record (it may have
   * been dropped from the caches since) and runs on it; flush takes the lock and keeps it until
   * close.
   */
  static final class LockedStore implements MessageStore
  {
    private RecordCategory category;
    private String name;
    private Lockable lock;

    LockedStore(RecordCategory category, String name, Lockable lock)
    {
      this.category = category;
      this.name = name;
      this.lock = lock;
    }

    /**
     * Resolved on every call, so a record evicted or removed since the last call is reloaded or
     * recreated under the same name.
     */
    private LightRecord record()
    {
      return this.category.loadRecord(this.name);
    }

    /**
     * Only toString turns an IoErrorWrapper into text; the other methods let it reach the caller
     * after unlocking.
     */
    public String toString()
    {
      this.lock.lock();
      try
      {
        return record().toString();
      }
      catch (IoErrorWrapper e)
      {
        return e.getMessage();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void setObserver(StoreObserver observer)
    {
      this.lock.lock();
      try
      {
        record().setObserver(observer);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public LightRecordProperty2 getCurrentSession()
    {
      this.lock.lock();
      try
      {
        return record().getCurrentSession();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void setCurrentSession(LightRecordProperty2 session)
    {
      this.lock.lock();
      try
      {
        record().setCurrentSession(session);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public Loader createRecord(boolean fresh, boolean cached)
    {
      this.lock.lock();
      try
      {
        return record().createRecord(fresh, cached);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public Vector listRange(int offset, int limit)
    {
      this.lock.lock();
      try
      {
        return record().listRange(offset, limit);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public Vector listRecent(int offset, int limit)
    {
      this.lock.lock();
      try
      {
        return record().listRecent(offset, limit);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public int countByKey(String key)
    {
      this.lock.lock();
      try
      {
        return record().countByKey(key);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public Element getRecord(String key)
    {
      this.lock.lock();
      try
      {
        return record().getRecord(key);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public boolean removeRecord(Element record)
    {
      this.lock.lock();
      try
      {
        return record().removeRecord(record);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public Element saveRecord(Element record)
    {
      this.lock.lock();
      try
      {
        return record().saveRecord(record);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public String keyOf(Element record)
    {
      this.lock.lock();
      try
      {
        return record().keyOf(record);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public boolean hasRecord(String key)
    {
      this.lock.lock();
      try
      {
        return record().hasRecord(key);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public Vector listAll()
    {
      this.lock.lock();
      try
      {
        return record().listAll();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public Element loadRecord(String key)
    {
      this.lock.lock();
      try
      {
        return record().loadRecord(key);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public Element recordAt(int position)
    {
      this.lock.lock();
      try
      {
        return record().recordAt(position);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public int recordCount()
    {
      this.lock.lock();
      try
      {
        return record().recordCount();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public int upsertRecord(String key, Element record)
    {
      this.lock.lock();
      try
      {
        return record().upsertRecord(key, record);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public int mergeRecord(String key, Element record, Element previous, Element merged)
    {
      this.lock.lock();
      try
      {
        return record().mergeRecord(key, record, previous, merged);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void clearKey(String key)
    {
      this.lock.lock();
      try
      {
        record().clearKey(key);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void storeRecord(String key, Element record)
    {
      this.lock.lock();
      try
      {
        record().storeRecord(key, record);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void replaceRecord(String key, Element record)
    {
      this.lock.lock();
      try
      {
        record().replaceRecord(key, record);
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void flush()
    {
      this.lock.lock();
      try
      {
        record().flush();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void close()
    {
      this.lock.lock();
      try
      {
        record().close();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void clear()
    {
      this.lock.lock();
      try
      {
        record().clear();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void open()
    {
      this.lock.lock();
      try
      {
        record().open();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void commit()
    {
      this.lock.lock();
      try
      {
        record().commit();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public int getVersion()
    {
      this.lock.lock();
      try
      {
        return record().getVersion();
      }
      finally
      {
        this.lock.unlock();
      }
    }

    public void compact()
    {
      this.lock.lock();
      try
      {
        record().compact();
      }
      finally
      {
        this.lock.unlock();
      }
    }
  }
}
