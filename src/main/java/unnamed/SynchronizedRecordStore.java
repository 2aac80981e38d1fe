/*
 * Wraps one named record store from a LightCategory so that every access runs under a Locker
 * supplied by the caller. Each method takes the lock, looks the store up again through loadRecord,
 * delegates the call, and releases the lock in a finally block, so an exception cannot leave it
 * held. lock and unlock are public so a caller can hold the lock across several calls; nested
 * calls then take the lock again from the same thread, which works only if the Locker allows that.
 */
package unnamed;

import java.util.Vector;

public final class SynchronizedRecordStore implements DataStore {

    private LightCategory store;
    private String storeName;
    private Locker lock;

    SynchronizedRecordStore(LightCategory store, String id, Locker lock) {
        this.store = store;
        storeName = id;
        this.lock = lock;
    }

    /**
     * Looked up on each call instead of kept, so every operation goes to whatever loadRecord
     * returns for the name at that moment.
     */
    private CachedRecord getStore() {
        return store.loadRecord(storeName);
    }

    public String toString() {
        lock.lock();
        try {
            // A store error is turned into its message text instead of being thrown.
            return getStore().toString();
        } catch (RecordStoreException e) {
            return e.getMessage();
        } finally {
            lock.unlock();
        }
    }

    public void writeData(RecordData d){
        lock.lock();
        try {
            getStore().writeData(d);
        } catch (RecordStoreException e) {
            // Write errors are printed and swallowed, so the caller cannot tell that the write
            // failed.
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    // lock
    
    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    // other
    
    public Properties getProperties() {
        lock.lock();
        try {
            // Reads through the category's policy for the name, not through the loaded store that
            // setProperties uses.
            return store.getPolicy(storeName).getProperties();
        } finally {
            lock.unlock();
        }
    }

    public void setProperties(Properties property) {
        lock.lock();
        try {
            getStore().setProperties(property);
        } finally {
            lock.unlock();
        }
    }

    public RecordEnumerator enumerate(boolean b, boolean b2) {
        lock.lock();
        try {
            return getStore().enumerate(b, b2);
        } finally {
            lock.unlock();
        }
    }

    public void flush() {
        lock.lock();
        try {
            getStore().flush();
        } finally {
            lock.unlock();
        }
    }

    public void compact() {
        lock.lock();
        try {
            // As with sync below, a store error here is only printed.
            getStore().compact();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    public Vector getRecordsMatching(int key, String value, boolean caseInsensitive) {
        lock.lock();
        try {
            // Methods without a catch, like this one, pass any store exception to the caller after
            // the finally block has released the lock.
            return getStore().getRecordsMatching(key, value, caseInsensitive);
        } finally {
            lock.unlock();
        }
    }

    public Vector getRecordsRange(int fromIndex, int count) {
        lock.lock();
        try {
            return getStore().getRecordsRange(fromIndex, count);
        } finally {
            lock.unlock();
        }
    }

    public Vector listRecords() {
        lock.lock();
        try {
            return getStore().listRecords();
        } finally {
            lock.unlock();
        }
    }

    public int getSize() {
        lock.lock();
        try {
            return getStore().getSize();
        } finally {
            lock.unlock();
        }
    }

    public boolean containsRecord(Record record) {
        lock.lock();
        try {
            return getStore().containsRecord(record);
        } finally {
            lock.unlock();
        }
    }

    public boolean hasRecord(String name) {
        lock.lock();
        try {
            return getStore().hasRecord(name);
        } finally {
            lock.unlock();
        }
    }

    public Record openRecord(String name) {
        lock.lock();
        try {
            return getStore().openRecord(name);
        } finally {
            lock.unlock();
        }
    }

    public Record replaceRecord(Record record) {
        lock.lock();
        try {
            return getStore().replaceRecord(record);
        } finally {
            lock.unlock();
        }
    }

    public void setRecord(String name, Record record) {
        lock.lock();
        try {
            getStore().setRecord(name, record);
        } finally {
            lock.unlock();
        }
    }

    public int addRecord(String name, Record record) {
        lock.lock();
        try {
            return getStore().addRecord(name, record);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The main record and both metadata records go in within one locked call, so other users of
     * this Locker see all three added together.
     */
    public int addRecordWithMeta(String name, Record record, Record metadata1, Record metadata2) {
        lock.lock();
        try {
            return getStore().addRecordWithMeta(name, record, metadata1, metadata2);
        } finally {
            lock.unlock();
        }
    }

    public void updateRecord(String name, Record record) {
        lock.lock();
        try {
            getStore().updateRecord(name, record);
        } finally {
            lock.unlock();
        }
    }

    public void deleteRecord(String name) {
        lock.lock();
        try {
            getStore().deleteRecord(name);
        } finally {
            lock.unlock();
        }
    }

    public int getRecordCount() {
        lock.lock();
        try {
            return getStore().getRecordCount();
        } catch (RecordStoreException e) {
            // -1 signals a store error, so callers must not treat it as a record count.
            return -1;
        } finally {
            lock.unlock();
        }
    }

    public void sync() {
        lock.lock();
        try {
            getStore().sync();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    public Record getRecord(String name) {
        lock.lock();
        try {
            return getStore().getRecord(name);
        } finally {
            lock.unlock();
        }
    }

    public Vector getRecordsSlice(int fromIndex, int toIndex) {
        lock.lock();
        try {
            return getStore().getRecordsSlice(fromIndex, toIndex);
        } finally {
            lock.unlock();
        }
    }

    public String getRecordName(Record record) {
        lock.lock();
        try {
            return getStore().getRecordName(record);
        } finally {
            lock.unlock();
        }
    }

    public int getRecordId(String name) {
        lock.lock();
        try {
            // Runs under the same lock as addRecord and deleteRecord, so a thread using this
            // Locker sees the id from before or after such a call, not during it.
            return getStore().getRecordId(name);
        } finally {
            lock.unlock();
        }
    }

}
