/*
 * Caches one LightRecord's entries: an in-memory index of RecordIndex entries, the current
 * RecordFragment that stores their values, and a list of value classes whose positions are stored
 * with those values. writeBaseInfo stores the owner properties, fragment id and class names, and
 * readBaseInfo reads them back once per load, setting loaded. ensureReady builds the current
 * fragment from that id on demand. fetch stores values, evicts when the fragment reaches
 * limitSize, and compacts into a fresh fragment once enough space is consumed, so fragment ids
 * alternate between 0 and 1.
 */
package unnamed;

import java.util.Vector;

final class RecordCache {
    /**
     * Set only after readBaseInfo succeeds and cleared by release, so base info is read from
     * storage at most once per load.
     */
    private boolean loaded;

    RecordIndexStorage records;

    private Vector classList;
    /**
     * While true, order changes mark the index dirty instead of reindexing, and an unforced flush
     * commits instead of releasing.
     */
    boolean paused;
    /**
     * Id of the current fragment, stored in base info and kept in step by setFragment and
     * writeBaseInfo.
     */
    private int fragmentId;
    /**
     * One-entry cache for indexOfClass; lastClassIndex is -1 when the cache is empty.
     */
    private Class lastClass;
    private int lastClassIndex;
    RecordFragment fragment;
    private LightRecord owner;

    RecordCache(LightRecord owner) {
        this.owner = owner;
        this.loaded = false;
        this.classList = new Vector();
        this.paused = false;
        this.fragmentId = 0;
        this.lastClass = null;
        this.lastClassIndex = -1;
        this.records = new IndexStorage();
        this.fragment = null;
    }

    final void flush(boolean force) {
        if (this.fragment != null) {
            synchronized (this.owner) {
                // A dirty owner turns this call into a forced flush and clears the flag, both
                // under the owner's lock.
                if (LightRecord.isDirty(this.owner)) {
                    force = true;
                    LightRecord.clearDirty(this.owner, false);
                }
            }
            // An unforced flush only commits while paused or while the session reports concurrent
            // tasks. Otherwise the fragment is released and the owner's file handle evicted.
            // this.fragment stays set in both cases.
            if (!force && (this.paused || LightRecord.getCategoryOf(this.owner).getStore().getSession().concurrentTaskCount > 0)) {
                this.fragment.commit();
            } else {
                this.fragment.release();
                LightRecord.getCategoryOf(this.owner).getStore().evictFileHandle(this.owner);
            }
        }
    }

    /**
     * Afterwards loaded is false, so the next readBaseInfo call rereads base info from storage.
     */
    final void release() {
        this.loaded = false;
        this.records.clear();
        if (this.fragment != null) {
            this.fragment.reset();
            this.fragment = null;
        }
    }

    final void remove(String key) {
        RecordIndex entry;
        // Active entries are left in place; only an inactive entry is passed to its fragment's
        // markUsed.
        if ((entry = findEntry(key)) != null && !entry.isActive()) {
            detachEntry(entry);
        }
    }

    private static void detachEntry(RecordIndex entry) {
        if (entry != null) {
            entry.fragment.markUsed(entry);
        }
    }

    final void delete() {
        release();
        closeFragment();
        // Removes the stored files that match the owner's category name and record id.
        FileStore.removeMatching(LightRecord.getCategoryOf(this.owner).getName(), LightRecord.getRecordIdOf(this.owner));
    }

    final int getSize() {
        if (this.fragment != null) {
            return this.fragment.getSize();
        }
        return 0;
    }

    /**
     * Chooses the id for the compaction fragment: 0 when the current id is nonzero and 1 when it
     * is 0. So fragment 1 compacts into 0, and 0 into 1.
     */
    private int computeState() {
        RecordCache self = this;
        synchronized (self) {
            if (self.fragmentId != 0) {
                return 0;
            }
            return 1;
        }
    }

    final void setPaused(boolean paused) {
        if (!paused) {
            this.paused = false;
            // Applies the reindexing that was deferred while paused, then forces a flush so the
            // fragment is released rather than committed.
            this.records.reindex(false);
            try {
                if (false) {
                    throw (IoErrorWrapper) null;
                }
                flush(true);
            } catch (IoErrorWrapper e) {
                e.printStackTrace();
            }
        }
        this.paused = paused;
    }

    final RecordIndex findEntry(String key) {
        return this.records.getByKey(key);
    }

    /**
     * Returns the entry id, which is also stored on item through setIndex. The item's class is
     * registered first so that its position is in base info before the value is written.
     */
    final int fetch(String key, Element item, Element order, Element searchKey) {
        RecordIndex entry;
        RecordFragment fragment1;

        indexOrAddClass(item.getClass());
        if ((entry = findEntry(key)) != null) {
            if ((fragment1 = entry.fragment) != null) {
                // An existing entry triggers eviction only when it is active and the current
                // fragment has reached limitSize.
                if (this.fragment.getSize() >= LightRecord.getPropertiesOf(this.owner).limitSize && entry.isActive()) {
                    evictLeastUsed();
                }
                fragment1.overwriteValue(entry, item);
            }
        } else {
            if (this.fragment == null) {
                setFragment(newFragment(this.fragmentId));
            } else if (this.fragment.getSize() >= LightRecord.getPropertiesOf(this.owner).limitSize) {
                // A new key on a full fragment runs one eviction before addEntry.
                evictLeastUsed();
            }
            entry = this.fragment.addEntry(key, item);
            this.records.add(entry);
        }
        item.setIndex(entry.id);
        boolean flag = false;
        // setOrder and setSearchKey report whether they changed anything; only then is the value
        // rewritten through the entry's own fragment.
        if (order != null && entry.setOrder(order)) {
            if (!this.paused) {
                this.records.reindex(true);
            } else {
                this.records.markDirty();
            }
            flag = true;
        }
        if (searchKey != null && entry.setSearchKey(searchKey)) {
            flag = true;
        }
        if (flag && entry.fragment != null) {
            entry.fragment.writeValue(this.records, entry);
        }
        // Compact: copy the live entries into a fresh fragment and replace the current one
        if (this.fragment.isStored() && this.fragment.getConsumed() >= LightRecord.getPropertiesOf(this.owner).mergeTriggerCount) {
            RecordIndex ent;
            Element item2;
            RecordCache self = this;
            if (self.fragment != null) {
                // Commits the old fragment before its values are read back through loadValue.
                self.fragment.commit();
            }
            RecordFragment newFragment = newFragment(self.computeState());

            newFragment.persist();
            RecordIndexStorage newRecords = new IndexStorage();
            // Only inactive entries whose value loads as non-null are copied; every other entry is
            // dropped from the new index.
            for (int index = 0; index < self.records.size(); index++) {
                if (!(ent = self.records.getAt(index)).isActive() && (item2 = ent.fragment.loadValue(ent)) != null) {
                    newRecords.add(newFragment.createEntry(ent, item2));
                    self.indexOrAddClass(item2.getClass());
                }
            }
            newFragment.release();
            // closeFragment clears this.fragment, so setFragment below does not release the old
            // fragment again.
            self.closeFragment();
            self.setFragment(newFragment);
            // The class list is kept as it is: the copied values were written with their classes'
            // positions in it. Base info is rewritten and the owner's index refreshed right after.
            self.lastClass = null;
            self.lastClassIndex = -1;
            self.records = newRecords;
            self.writeBaseInfo();
            LightRecord.refreshIndex(self.owner);
        }
        // This is the entry found or added before any compaction.
        return entry.id;
    }

    private RecordFragment newFragment(int fragmentId) {
        return new RecordFragment(this.owner, fragmentId);
    }

    /**
     * Releases the previous fragment, then records the new fragment's id so the next writeBaseInfo
     * stores it.
     */
    private void setFragment(RecordFragment fragment) {
        synchronized (this) {
            if (this.fragment != null) {
                try {
                    if (false) {
                        throw (IoErrorWrapper) null;
                    }
                    this.fragment.release();
                } catch (IoErrorWrapper e) {
                    e.printStackTrace();
                }
            }
            this.fragment = fragment;
            if (this.fragment != null) {
                this.fragmentId = this.fragment.getFragmentId();
            }
        }
    }

    /**
     * Closes and clears the fragment but leaves fragmentId unchanged, so a later
     * newFragment(fragmentId) builds a fragment with the same id.
     */
    private void closeFragment() {
        try {
            if (false) {
                throw (IoErrorWrapper) null;
            }
            if (this.fragment != null) {
                this.fragment.close();
            }
        } catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        this.fragment = null;
    }

    /**
     * Tries the owner listener's prune first and stops if getSize shrank, for example from 120 to
     * 90. Otherwise it detaches one inactive entry: the first from the start when ascendingOrder
     * is set, else the first from the end. With no inactive entry nothing is detached.
     */
    private void evictLeastUsed() {
        RecordIndex ent;

        if (this.records.size() < 0) {
            return;
        }
        boolean flag = true;
        int beforeSize = getSize();
        if (LightRecord.getListenerOf(this.owner) != null) {
            LightRecord.getListenerOf(this.owner).prune();
            if (beforeSize > getSize()) {
                flag = false;
            }
        }
        if (flag) {
            if (LightRecord.getPropertiesOf(this.owner).ascendingOrder) {
                for (int index = 0; index < this.records.size(); index++) {
                    if (!(ent = this.records.getAt(index)).isActive()) {
                        detachEntry(ent);
                        return;
                    }
                }
            } else {
                for (int index = this.records.size() - 1; index >= 0; index--) {
                    if (!(ent = this.records.getAt(index)).isActive()) {
                        detachEntry(ent);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Makes sure a fragment exists, persists it and writes base info, so the stored fragment id
     * matches the fragment just persisted.
     */
    final void save() {
        if (this.fragment == null) {
            setFragment(newFragment(this.fragmentId));
        }
        this.fragment.persist();
        writeBaseInfo();
    }

    /**
     * With no fragment, this reads base info when some is stored and builds the fragment from the
     * stored id; it returns false when no base info got loaded. Otherwise the result is whether
     * the fragment exists on disk.
     */
    final boolean ensureReady() {
        if (this.fragment == null) {
            if (FileStore.hasBase(this.owner.getCategory(), this.owner.getRecordId())) {
                readBaseInfo();
            }
            if (!this.loaded) {
                return false;
            }
            setFragment(newFragment(this.fragmentId));
        }
        return this.fragment.existsOnDisk();
    }

    /**
     * Rebuilds the index from the fragment named in base info, then raises the owner's base id to
     * the highest loaded id before reindexing.
     */
    final void archive() {
        readBaseInfo();
        this.records.clear();
        setFragment(newFragment(this.fragmentId));
        this.fragment.loadIndex(this.records);
        LightRecord.getPropertiesOf(this.owner).raiseBaseId(this.records.getMaxId());
        this.records.reindex(true);
    }

    /**
     * An index past the end of the class list, as when stored data does not match the list,
     * surfaces as an IoErrorWrapper.
     */
    final Class getClassAt(int index) throws IoErrorWrapper {
        try {
            return (Class) this.classList.elementAt(index);
        } catch (IndexOutOfBoundsException e) {
            throw new IoErrorWrapper(e);
        }
    }

    /**
     * Linear scan backed by the one-entry cache; returns -1 when the class is absent. Example:
     * with [A, B], looking up B scans to index 1 and caches it.
     */
    final int indexOfClass(Class cls) {
        if (this.lastClass != null && this.lastClass.equals(cls) && this.lastClassIndex >= 0) {
            return this.lastClassIndex;
        }
        for (int index = 0; index < this.classList.size(); ++index) {
            Class cls2 = (Class) this.classList.elementAt(index);
            if (cls2.equals(cls)) {
                this.lastClassIndex = index;
                this.lastClass = cls;
                return index;
            }
        }
        return -1;
    }

    /**
     * A new class takes the next position and base info is rewritten at once. Example: [A, B] plus
     * C returns 2 and writes three names.
     */
    final int indexOrAddClass(Class cls) {
        int index;

        if ((index = indexOfClass(cls)) < 0) {
            index = this.classList.size();
            this.classList.addElement(cls);
            writeBaseInfo();
        }
        return index;
    }

    /**
     * The layout is owner properties, fragment id, class count, then each class name, and
     * readBaseInfo must read in the same order. The fragment id is refreshed from the current
     * fragment before writing.
     */
    private void writeBaseInfo() {
        BinaryStream stream = new BinaryStream(CommonUtils.createQuery(LightRecord.getKeyOf(this.owner)));
        try {
            stream.getStream().truncate();

            synchronized (this) {
                if (this.fragment != null) {
                    this.fragmentId = this.fragment.getFragmentId();
                }
            }
            LightRecord.getPropertiesOf(this.owner).computeSize(stream);
            stream.writeInt(this.fragmentId);
            stream.writeInt(this.classList.size());
            for (int index = 0; index < this.classList.size(); index++) {
                String className = ((Class) this.classList.elementAt(index)).getName();
                stream.writeString(className);
            }
        } finally {
            stream.reset();
        }

        Logger.errorTagged("LRS", new StringBuffer().append("writeBaseInfo : name=").append(LightRecord.getNameOf(this.owner)).append(", recId=").append(LightRecord.getRecordIdOf(this.owner)).append(", fragmentId=").append(this.fragmentId).append(", classList=").append(this.classList.size()).toString());
    }

    /**
     * Reads only while not loaded. The class list is emptied and refilled from the stored names,
     * and a name that does not resolve throws an IoErrorWrapper. Any throwable is rethrown
     * unchanged with loaded still false, so the next call tries again.
     */
    private void readBaseInfo() {
        try {
            BinaryStream stream;

            if (!this.loaded) {
                stream = new BinaryStream(CommonUtils.createQuery(LightRecord.getKeyOf(this.owner)));
                try {
                    LightRecord.getPropertiesOf(this.owner).decode(stream, null);
                    this.fragmentId = stream.readInt(null);
                    this.classList.removeAllElements();
                    int n = stream.readInt(null);

                    for (int np = 0; np < n; ) {
                        String className = stream.readString(null);
                        try {
                            Class cls = Class.forName(className);
                            this.classList.addElement(cls);
                        } catch (ClassNotFoundException e) {
                            throw new IoErrorWrapper(e);
                        }
                        np++;
                    }
                } finally {
                    stream.reset();
                }
                LightRecord.refreshIndex(this.owner);
                this.loaded = true;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Takes the next id from the owner's properties, and writes base info right away when
     * keepMaxIndexId is set.
     */
    public final int getCount() {
        int countResult = LightRecord.getPropertiesOf(this.owner).nextId();
        if (LightRecord.getPropertiesOf(this.owner).keepMaxIndexId) {
            writeBaseInfo();
        }
        return countResult;
    }

    /**
     * These static accessors let other classes reach the private loaded flag and the base-info
     * methods.
     */
    static boolean isLoaded(RecordCache owner) {
        return owner.loaded;
    }

    static void readBaseInfoOf(RecordCache owner) {
        owner.readBaseInfo();
    }

    static void writeBaseInfoOf(RecordCache owner) {
        owner.writeBaseInfo();
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op; returning RuntimeException lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }

}
