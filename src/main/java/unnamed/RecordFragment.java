/*
 * Stores one fragment of a record's keyed values. Entries stay in an in-memory pending list until
 * they are persisted or loaded; after that they live in an index file of entry records and a value
 * file of encoded values. Each RecordIndex's seekPos is its index-record offset and its length is
 * its value offset. A shared cache keyed by category, record id and key name sits in front of
 * value reads. Entries are not erased from the files: markUsed retires them in place, and value
 * records carry slack so that a larger value can often be rewritten in place.
 */
package unnamed;

import java.util.Vector;

public final class RecordFragment {
    /**
     * Bytes read, as counted by readCursor, above which an OutOfMemoryError in readValue retires
     * the entry.
     */
    private static int MAX_READ_MEM = 100000;
    /**
     * Set by persist or loadIndex; decides whether values live in the files or in each entry's
     * keyValue.
     */
    private boolean stored;
    private LightRecord owner;
    private int id;
    /**
     * Entries retired through markUsed or loaded with a nonzero status.
     */
    private int consumed;
    /**
     * All entries created or loaded, including retired ones; getSize uses it only when there is no
     * pending list.
     */
    private int liveTotal;
    /**
     * Entries added before the first persist, holding their values in memory.
     */
    private Vector pending;
    /**
     * Scratch array of reserved slack bytes, reused while the slack size stays the same.
     */
    private byte[] buf;
    // index file of this fragment
    private BinaryCodec key;
    // value file of this fragment
    private BinaryCodec val;
    private SeekCursor readCursor;

    /**
     * Opens streams on the index and value paths derived from the owner's category, record id and
     * this fragment id.
     */
    RecordFragment(LightRecord rec, int id) {
        this.stored = false;
        this.owner = null;
        this.consumed = 0;
        this.liveTotal = 0;
        this.pending = null;
        this.buf = null;
        this.readCursor = new SeekCursor(0);
        this.key = null;
        this.val = null;
        this.owner = rec;
        this.id = id;
        this.key = new BinaryStream(CommonUtils.createQuery(FileStore.indexPath(rec.getCategory(), rec.getRecordId(), id)));
        this.val = new BinaryStream(CommonUtils.createQuery(FileStore.recordPath(rec.getCategory(), rec.getRecordId(), id)));
    }

    public final String toString() {
        return new StringBuffer("[RecordFragment : name = ").append(this.owner.getName()).append("(").append(this.owner.getRecordId()).append("), stored=").append(this.stored).append(", index bytes=").append(getIndexLength())
                .append(", id=").append(this.id).append(", size=").append(getRemaining()).append(",").append(this.consumed).append("/").append(this.getSize()).append("]").toString();
    }

    public final boolean isStored() {
        return this.stored;
    }

    public final int getFragmentId() {
        return this.id;
    }


    public final int getSize() {
        return this.pending != null ? this.pending.size() : this.liveTotal;
    }

    public final int getRemaining() {
        return this.getSize() - this.consumed;
    }

    public final int getConsumed() {
        return this.consumed;
    }

    /**
     * Evicts every cached value of the owning record and clears in-memory state, then releases the
     * streams. An IoErrorWrapper from release is ignored; any other exception propagates.
     */
    final void reset() {
        SizeBoundedCache.getInstance().removeByPrefix(this.owner.getCategory(), this.owner.getRecordId());
        this.stored = false;
        this.pending = null;
        this.buf = null;
        this.liveTotal = 0;
        this.consumed = 0;
        try {
            this.release();
        } catch (Exception ex) {
            // the streams may raise IoErrorWrapper without declaring it
            if (!(ex instanceof IoErrorWrapper)) {
                throw ex;
            }
        }
    }

    public final void release() {
        this.key.reset();
        this.val.reset();
        this.buf = null;
    }

    public final void close() {
        this.reset();
        this.key.getStream().delete();
        this.val.getStream().delete();
    }

    public final void commit() {
        this.key.getStream().flush();
        this.val.getStream().flush();
    }

    /**
     * For stored fragments the cache is tried first, and readValue fills it on a miss; unstored
     * entries return their in-memory keyValue.
     */
    public final Element loadValue(RecordIndex ix) {
        if (this.stored) {
            if (SizeBoundedCache.getInstance().isEnabled()) {
                Element cached = SizeBoundedCache.getInstance().get(this.owner.getCategory(), this.owner.getRecordId(), ix.keyName);
                if (cached != null) {
                    return cached;
                }
            }
            return this.readValue(ix);
        } else {
            return ix.keyValue;
        }
    }

    final int getIndexLength() {
        return this.key.getStream().getMaxPosition();
    }

    /**
     * Rewrites ix's index record at its own offset. If that raises ValueException, ix is retired
     * and a copy with status 0 is appended to the index file, counted in liveTotal and added to
     * out.
     */
    final void writeValue(RecordIndexStorage out, RecordIndex ix) {
        if (this.stored) {
            try {
                this.key.setLength(ix.seekPos);
                this.indexSizeOf(ix);
            } catch (Exception dataoverflow) {
                // the index stream may raise ValueException without declaring it
                if (!(dataoverflow instanceof ValueException)) {
                    throw dataoverflow;
                }
                this.owner.enterBatch();
                this.markUsed(ix);
                RecordIndex newIx = this.owner.index.records.createIndex(this);
                newIx.copyFrom(ix);
                this.key.setLength(-1);
                newIx.status = 0;
                newIx.fragment = this;
                newIx.seekPos = this.key.available();
                this.indexSizeOf(newIx);
                ++this.liveTotal;
                out.add(newIx);
            }
        }
    }

    /**
     * Unstored entries just swap keyValue. Stored ones read the old header at ix.length, whose int
     * is the old data size and whose first short is the slack after it. If size plus slack covers
     * the new size, the value is rewritten in place with smaller slack: old 40 with slack 20 and
     * new 50 leaves slack 10. Otherwise, or if the header read fails, ix is retired and takes over
     * the fields of a freshly appended entry. A wrong magic byte throws.
     */
    protected final void overwriteValue(RecordIndex ix, Element v) {
        if (!this.stored) {
            ix.keyValue = v;
        } else {
            this.val.setPosition(ix.length);
            int cls = 0;
            int priority = 0;
            boolean sizeChg = false;
            BinaryStream buf2 = null;
            try {
                short magic = this.val.readByte(null);
                if (magic != RecordIndex.MAGIC_CODE) {
                    throw new RuntimeException(new StringBuffer("Cannot set value. previous value data corrupted : file=").append(this.val).append(", magic=").append(magic).append(", idx=").append(ix).append(", fragment=").append(this).toString());
                }
                priority = this.val.readInt(null);
                cls = this.val.readShort(null);
            } catch (Exception readError) {
                // the value stream may raise IoErrorWrapper without declaring it
                if (!(readError instanceof IoErrorWrapper)) {
                    throw readError;
                }
                sizeChg = true;
            }

            try {
                buf2 = new BinaryStream(new LightBinaryStream());
                int bytes = v.measure(buf2);
                if (!sizeChg && priority + cls >= bytes) {
                    short next = (short) (cls - (bytes - priority));
                    // A retired entry (a cleared key) is live again, in its index file too, and no
                    // longer counts as consumed, as loadIndex would count it.
                    boolean retired = ix.isActive();
                    ix.status = 0;
                    if (retired) {
                        this.key.setLength(ix.seekPos);
                        ix.writeFields(this.key);
                        --this.consumed;
                    }
                    this.val.setLength(ix.length);
                    this.encodeValue(buf2, v, next);
                    if (SizeBoundedCache.getInstance().isEnabled()) {
                        SizeBoundedCache.getInstance().put(this.owner.getCategory(), this.owner.getRecordId(), ix.keyName, v);
                    }
                } else {
                    if (!ix.isActive()) {
                        this.markUsed(ix);
                    }
                    ix.copyFrom(this.createEntry(ix, v));
                }
            } finally {
                if (buf2 != null) {
                    buf2.reset();
                }

            }
        }

    }

    /**
     * Evicts the cached value, sets STATUS_ACTIVE, rewrites the index record when stored and
     * counts the entry in consumed. A stored entry with a negative seekPos raises IoErrorWrapper
     * after the status change but before it is counted.
     */
    public final void markUsed(RecordIndex e) {
        try {
            if (SizeBoundedCache.getInstance().isEnabled()) {
                SizeBoundedCache.getInstance().remove(this.owner.getCategory(), this.owner.getRecordId(), e.keyName);
            }

            e.status = RecordIndex.STATUS_ACTIVE;
            if (this.stored && e.seekPos >= 0) {
                this.key.setLength(e.seekPos);
                e.writeFields(this.key);
            } else if (this.stored) {
                throw new IoErrorWrapper(new StringBuffer("Seek position for index is wrong. : ").append(e.seekPos).toString());
            }

            ++this.consumed;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final int indexOfClass(Class n) {
        return this.owner.index.indexOrAddClass(n);
    }

    public final Class classForIndex(int ky) throws IoErrorWrapper {
        return this.owner.getIndexClass(ky);
    }

    /**
     * Gives a copy of ix fresh positions and the new value, leaving ix untouched.
     */
    protected final RecordIndex createEntry(RecordIndex ix, Element val) {
        RecordIndex newIx = this.owner.index.records.createIndex(this);
        newIx.copyFrom(ix);
        return this.initEntry(newIx, val);
    }

    public final RecordIndex addEntry(String keyName, Element val) {
        RecordIndex newIx = this.owner.index.records.createIndex(this);
        newIx.id = this.owner.getStorageSize();
        newIx.keyName = keyName;
        return this.initEntry(newIx, val);
    }

    /**
     * Stored fragments append the index record and the value record plus reserved slack. After
     * setLength(-1), seekPos and length are taken from available(). Unstored fragments keep the
     * value in pending instead.
     */
    private RecordIndex initEntry(RecordIndex newIx, Element val) {
        newIx.seekPos = -1;
        newIx.length = -1;
        newIx.status = 0;
        newIx.fragment = this;
        if (this.stored) {
            this.key.setLength(-1);
            this.val.setLength(-1);
            newIx.seekPos = this.key.available();
            newIx.length = this.val.available();
            this.indexSizeOf(newIx);
            this.writeEncoded(newIx, val, this.owner.getProperties().reservedValueSize);
        } else {
            if (this.pending == null) {
                this.pending = new Vector();
            }
            newIx.keyValue = val;
            this.pending.addElement(newIx);
        }

        ++this.liveTotal;
        return newIx;
    }

    /**
     * The value record is a magic byte, an int data size, a short slack (skipped here), a short
     * class index, then the data. The class is built with its no-arg constructor and painted from
     * the data. On instantiation, access, I/O or index errors, the entry is retired and null is
     * returned.
     */
    private Element readValue(RecordIndex ix) {
        Throwable error = null;
        Element oo = null;
        short ndx = 0;

        try {
            this.val.setPosition(ix.length);
            this.readCursor.setValue(0);
            byte magic = this.val.readByte(this.readCursor);
            if (magic != RecordIndex.MAGIC_CODE) {
                throw new IoErrorWrapper(new StringBuffer("value data corrupted. (invalid initial bytes) : key=").append(ix.keyName).append(", magic=").append(magic).append(", this=").append(this).append(", idx=").append(ix).toString());
            } else {
                int length = this.val.readInt(this.readCursor);
                this.val.readShort(this.readCursor);
                ndx = this.val.readShort(this.readCursor);
                Class spawn = this.owner.getIndexClass(ndx);
                byte[] arr = this.val.readBytes(length, this.readCursor);
                BinaryStream bs = new BinaryStream(new LightBinaryStream(arr));

                try {
                    oo = (Element) spawn.newInstance();
                    oo.paint(bs, this.readCursor);
                } finally {
                    bs.reset();
                }

                oo.setIndex(ix.id);
                oo.setPriority(length);
                if (SizeBoundedCache.getInstance().isEnabled()) {
                    SizeBoundedCache.getInstance().put(this.owner.getCategory(), this.owner.getRecordId(), ix.keyName, oo);
                }
            }
        } catch (InstantiationException ex1) {
            error = ex1;
        } catch (IndexOutOfBoundsException ex2) {
            error = new IoErrorWrapper(new StringBuffer("Class for this value not found from base file. key=").append(ix.keyName).append(", class index=").append(ndx).toString());
        } catch (IllegalAccessException ex3) {
            error = ex3;
        } catch (IoErrorWrapper ex) {
            error = ex;
        } catch (OutOfMemoryError ex4) {
            // Retires the entry only past MAX_READ_MEM bytes read, but always reports to the
            // display and returns null.
            if (this.readCursor != null && this.readCursor.getValue() > MAX_READ_MEM) {
                Logger.infoTagged("LRS", new StringBuffer("RecordFragment failed to read value. maybe record is corrupted : read size=").append(this.readCursor.getValue()).toString());
                error = ex4;
                System.gc();
                System.gc();
            }

            AppConfig.getDisplay().onOutOfMemory(new StringBuffer().append(this).append(":readValue").toString(), ex4);
            oo = null;
        } finally {
            if (error != null) {
                error.printStackTrace();
                Logger.infoTagged("LRS", new StringBuffer("RecordFragment failed to read value. error=").append(error).toString());
                this.markUsed(ix);
                Logger.infoTagged("LRS", new StringBuffer("RecordFragment removed : ").append(this).toString());
            }

        }

        if (error != null) {
            oo = null;
        }

        return oo;
    }

    /**
     * Writes the header and the serialized bytes and returns 9 plus the data size, so 30 data
     * bytes give 39; the value's priority becomes the data size.
     */
    private int encodeValue(BinaryStream valAct, Element val, short priority) {
        valAct.setPosition(0);
        int dataSize = valAct.available();
        byte[] data = valAct.readBytes(dataSize, null);
        int cls = this.owner.index.indexOfClass(val.getClass());
        int written = 0;
        this.val.writeByte(RecordIndex.MAGIC_CODE);
        written += 1;
        this.val.writeInt(data.length);
        written += 4;
        this.val.writeShort(priority);
        written += 2;
        this.val.writeShort((short) cls);
        written += 2;
        written += this.val.writeBytes(data);
        val.setPriority(data.length);
        return written;
    }

    /**
     * Writes s slack bytes after the value record. The returned total of 9 + data + s is what
     * persist adds to the next value offset.
     */
    private int writeEncoded(RecordIndex ix, Element val, short s) {
        int written = 0;
        BinaryStream valAct = new BinaryStream(new LightBinaryStream());
        val.measure(valAct);
        written += this.encodeValue(valAct, val, s);
        if (SizeBoundedCache.getInstance().isEnabled()) {
            SizeBoundedCache.getInstance().put(this.owner.getCategory(), this.owner.getRecordId(), ix.keyName, val);
        }

        if (this.buf == null || this.buf.length != s) {
            this.buf = new byte[s];
        }

        byte[] stream = this.buf;
        written += this.val.writeBytes(stream);
        return written;
    }

    private int indexSizeOf(RecordIndex ix) {
        return ix.writeRecord(this.key);
    }

    final boolean existsOnDisk() {
        return FileStore.recordExists(this.owner.getCategory(), this.owner.getRecordId(), this.id);
    }

    /**
     * Every record read counts in liveTotal: nonzero status counts as consumed, and only status 0
     * entries go into into. A record that raises IoErrorWrapper is skipped, and afterwards the
     * index file is rewritten from into. The key stream is reset on every exit.
     */
    final void loadIndex(RecordIndexStorage into) {
        try {
            this.key.setPosition(0);
            SeekCursor bc = new SeekCursor(0);
            IoErrorWrapper ex = null;

            try {
                short version = this.key.readByte(bc);
                if (version != RecordIndex.MAGIC_CODE) {
                    throw new IoErrorWrapper(new StringBuffer("index file corrupted. key = ").append(this.owner.getCategory()).append(":").append(this.owner.getRecordId()).toString());
                }

                while (this.key.remaining() > 0) {
                    try {
                        RecordIndex ix = this.owner.index.records.createIndex(this);
                        ix.readFrom(this.key, bc);
                        ++this.liveTotal;
                        if (ix == null) {
                            break;
                        }

                        if (ix.status != 0) {
                            ++this.consumed;
                        } else if (ix != null) {
                            into.add(ix);
                        }
                    } catch (IoErrorWrapper readError) {
                        ex = readError;
                    }
                }

                this.stored = true;
                if (ex != null) {
                    this.saveIndex(into);
                    Logger.infoTagged("LRS", new StringBuffer(">>> Index file re-save for fault tolerance : , category=").append(this.owner.getCategory()).append(", name=").
                            append(this.owner.getName()).append(", storage=").append(into).append(", error=").append(ex).toString());
                }
            } finally {
                this.key.reset();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    /**
     * Rewrites the entries for which isActive() is false back to back after the magic byte, moving
     * each seekPos to its new offset; a null from leaves the file untouched.
     */
    private void saveIndex(RecordIndexStorage from) {
        if (from != null) {
            this.key.getStream().truncate();
            this.key.writeByte(RecordIndex.MAGIC_CODE);
            int endp = this.key.available();

            for (int i = 0; i < from.size(); ++i) {
                RecordIndex ix = from.getAt(i);
                if (!ix.isActive()) {
                    ix.seekPos = endp;
                    endp += this.indexSizeOf(ix);
                }
            }
        }

    }

    /**
     * Truncates both files and writes their magic bytes. It then writes each pending entry for
     * which isActive() is false, taking offsets from running totals so that the slack stays
     * reserved. Clearing pending then switches getSize to liveTotal.
     */
    final void persist() {
        try {
            this.key.getStream().truncate();
            this.val.getStream().truncate();
            this.key.writeByte(RecordIndex.MAGIC_CODE);
            this.val.writeByte(RecordIndex.MAGIC_CODE);
            this.stored = true;
            if (this.pending != null) {
                int ixbegin = this.key.available();
                int valbegin = this.val.available();

                for (int i = 0; i < this.pending.size(); ++i) {
                    RecordIndex ix = (RecordIndex) this.pending.elementAt(i);
                    if (!ix.isActive()) {
                        ix.seekPos = ixbegin;
                        ix.length = valbegin;
                        if (ix.keyValue == null) {
                            throw new IoErrorWrapper("th value to write is null");
                        }

                        valbegin += this.writeEncoded(ix, ix.keyValue, this.owner.getProperties().reservedValueSize);
                        ixbegin += this.indexSizeOf(ix);
                    }
                }

                this.pending = null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, so any Throwable escapes without a
        // throws clause; the return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
