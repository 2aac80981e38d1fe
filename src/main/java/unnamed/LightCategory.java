package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One category of records. It maps record names to CachedRecord and to a per-name Policy, and
 * persists an index of record ids and file names.
 */
public final class LightCategory
  implements Category
{
  private LightRecordManager store;
  private String             categoryName;
  private CategoryProperty   property;
  private RecordLocks        locker;
  private boolean            loaded;
  private Hashtable          policiesByName;
  private Hashtable          recordsByName;
  private LightRecordProperty listener;

  public LightCategory(LightRecordManager manager,
    String name, CategoryProperty categoryProperty,
    RecordLocks locks)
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
    return new StringBuffer().append("[LightCategory : ")
      .append(this.categoryName).append(", property = ")
      .append(this.property).append("]").toString();
  }

  public ChatHistoryTable getRecord(String name)
  {
    if (name == null)
      throw new DaoException("Record name must not be null.");
    // Returns a new wrapper on every call, sharing the per-name lock from the locker.
    return new SynchronizedRecordStore(this, name,
      this.locker.getLock(name));
  }

  public void lockRecord(String name)
  {
    // A null name is silently ignored, here and in unlockRecord.
    if (name == null)
      return;
    Lock lock = this.locker.getLock(name);
    lock.lock();
  }

  public void unlockRecord(String name)
  {
    if (name == null)
      return;
    Lock lock = this.locker.getLock(name);
    lock.unlock();
  }

  public void deleteRecord(String name)
  {
    if (name == null)
      return;
    // The batch is opened before the record lock and closed after it is released, in reverse
    // order.
    this.locker.beginBatch();
    lockRecord(name);
    try
    {
      CachedRecord record = null;
      synchronized (this)
      {
        record = (CachedRecord)this.recordsByName
          .get(name);
        if (record != null)
        {
          this.recordsByName.remove(name);
          try
          {
            // A failed index write is ignored. The record is still removed from the map and
            // closed.
            saveIndex();
          }
          catch (DaoException e)
          {
          }
        }
      }
      // Closed outside the category monitor so its I/O does not block other calls on this
      // category.
      if (record != null)
        record.close();
    }
    finally
    {
      unlockRecord(name);
      this.locker.endBatch();
    }
  }

  /**
   * Snapshot taken under the monitor so callers can iterate without holding it.
   */
  private Vector copyRecords()
  {
    Vector records = new Vector();
    synchronized (this)
    {
      Enumeration elements = this.recordsByName.elements();
      while (elements.hasMoreElements())
      {
        CachedRecord record = (CachedRecord)elements
          .nextElement();
        records.addElement(record);
      }
    }
    return records;
  }

  public void refreshRecords()
  {
    Vector records = copyRecords();
    for (int i = 0; i < records.size(); i++)
    {
      CachedRecord record = (CachedRecord)records
        .elementAt(i);
      record.refresh();
    }
  }

  private CachedRecord newRecord(String name, String fileName)
  {
    // An empty file name means a new record. With nextId 41, it becomes 42 and the file name is
    // "42" followed by the encoded name. The counter is persisted by saveIndex.
    if (fileName.length() <= 0)
    {
      this.property.nextId += 1L;
      fileName = new StringBuffer()
        .append(this.property.nextId)
        .append(NotificationServiceFactory.encodeName(name))
        .toString();
    }
    return new CachedRecord(this, fileName, name,
      getPolicy(name), this.locker.getLock(name));
  }

  LightRecordManager getStore()
  {
    return this.store;
  }

  /**
   * Creates the Policy on first request, so the same object is returned for a name from then on.
   */
  synchronized Policy getPolicy(String name)
  {
    Policy policy = (Policy)this.policiesByName.get(name);
    if (policy == null)
      policy = new Policy();
    this.policiesByName.put(name, policy);
    return policy;
  }

  private static void runLocked(CachedRecord record,
    Runnable task)
  {
    // Acquires the record once per current lock count, runs the task, then releases the same
    // number of times.
    int i = record.getLockCount();
    for (int j = 0; j < i; j++)
      record.acquire();
    task.run();
    for (int j = 0; j < i; j++)
      record.release();
  }

  /**
   * Gets or creates the record and caches its file handle when reserved space is configured. An
   * over-capacity record is reloaded under lock and retried. A missing base file resets the
   * record, and a base file without a readable index is deleted and reset.
   */
  CachedRecord loadRecord(String name)
  {
    CachedRecord record;
    while (true)
    {
      synchronized (this)
      {
        record = (CachedRecord)this.recordsByName
          .get(name);
        if (record == null)
        {
          record = newRecord(name, "");
          this.recordsByName.put(record.getId(),
            record);
          // A DaoException here leaves the new record in the map and propagates to the caller.
          saveIndex();
        }
      }
      if ((this.store.getLightProperty().reservedValueSize > 0)
        && (!this.store.isFileHandleCached(record)))
        this.store.cacheFileHandle(record);
      if (record.isLoaded())
        break;
      if (this.store.isOverCapacity(record))
      {
        runLocked(record, new ReloadTask(this, record));
        continue;
      }
      record.prepare();
      boolean corrupted = false;
      synchronized (this)
      {
        if (RecordStorePaths.recordBaseExists(this.categoryName,
          record.getFileName()))
          if (record.hasIndex())
          {
            try
            {
              record.loadIndex();
            }
            catch (DaoException e)
            {
              corrupted = true;
              RmsLog.info(new StringBuffer()
                .append(
                  "failed to load record index : name=")
                .append(name).append(", error=")
                .append(e).toString());
            }
          }
          else
            corrupted = true;
        else
          record.reset();
      }
      if (corrupted)
      {
        RmsLog.info(new StringBuffer().append(
          "this record files has been corrupted. this record deleted begin. : ")
          .append(name).toString());
        runLocked(record, new DeleteTask(this, name));
        record.reset();
        RmsLog.info(new StringBuffer().append(
          "this record files has been corrupted. this record deleted end. : ")
          .append(name).toString());
      }
      break;
    }
    // Every successful return marks the record as used in the store.
    this.store.touchRecord(record);
    return record;
  }

  /**
   * Closes every record, removes the category directory and marks the index unloaded.
   */
  void clearRecords()
  {
    Enumeration elements = this.recordsByName.elements();
    while (elements.hasMoreElements())
    {
      CachedRecord record = (CachedRecord)elements
        .nextElement();
      record.close();
    }
    RecordStorePaths.deleteCategoryDir(this.categoryName);
    this.recordsByName.clear();
    this.loaded = false;
  }

  boolean isLoaded()
  {
    return this.loaded;
  }

  boolean hasData()
  {
    String str = RecordStorePaths
      .getCategoryBaseFile(this.categoryName);
    long l = FileUtil.fileSize(str);
    // Only a base file with positive size counts as data.
    if (l > 0L)
      return true;
    return false;
  }

  /**
   * Rewrites the index in the order loadIndex reads it: header, property, count, then one id and
   * file-name pair per record. A failed delete becomes a DaoException.
   */
  void saveIndex()
  {
    synchronized (this)
    {
      try
      {
        RecordStorePaths.deleteFile(this.categoryName);
      }
      catch (IOException e)
      {
        throw new DaoException(e);
      }
      String str = RecordStorePaths
        .getCategoryBaseFile(this.categoryName);
      DataStream stream = new DataStream(
        NotificationServiceFactory.openStream(str));
      try
      {
        stream.getHeader().flush();
        this.property.write(stream);
        stream.writeInt(this.recordsByName.size());
        Enumeration elements = this.recordsByName.elements();
        while (elements.hasMoreElements())
        {
          CachedRecord record = (CachedRecord)elements
            .nextElement();
          stream.writeString(record.getId());
          stream
            .writeString(record.getFileName());
        }
        this.loaded = true;
      }
      finally
      {
        stream.close();
      }
    }
  }

  void releaseRecords()
  {
    this.locker.beginBatch();
    Vector records = copyRecords();
    for (int i = 0; i < records.size(); i++)
    {
      CachedRecord record = (CachedRecord)records
        .elementAt(i);
      this.store.releaseRecord(record);
    }
    this.locker.endBatch();
  }

  void loadIndex()
  {
    synchronized (this)
    {
      String str = RecordStorePaths
        .getCategoryBaseFile(this.categoryName);
      DataStream stream = new DataStream(
        NotificationServiceFactory.openStream(str));
      try
      {
        this.property.read(stream, null);
        // Current records are released before the map is cleared so none is dropped unreleased.
        releaseRecords();
        this.recordsByName.clear();
        int i = stream.readInt(null);
        for (int j = 0; j < i; j++)
        {
          String name = stream.readString(null);
          String fileName = stream.readString(null);
          // Reuses the stored file name, so loading does not allocate a new id.
          CachedRecord record = newRecord(name,
            fileName);
          this.recordsByName.put(name, record);
        }
        this.loaded = true;
      }
      finally
      {
        stream.close();
      }
    }
  }

  void dumpRecords()
  {
    try
    {
      String str = "";
      Enumeration elements = this.recordsByName.elements();
      while (elements.hasMoreElements())
      {
        CachedRecord record = (CachedRecord)elements
          .nextElement();
        str = new StringBuffer().append("--> ")
          .append(record.toString()).append("\r\n")
          .toString();
        RmsLog.log(str);
      }
      str = new StringBuffer().append(str).append("\r\n").toString();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  static LightRecordManager getStoreOf(LightCategory category)
  {
    return category.store;
  }
}
