/*
 * Holds cache and task tuning numbers with defaults, copies them to and from LightProperty values,
 * and writes or reads them through a BinaryCodec. applyValues and snapshot exchange only the four
 * numbers and leave the version string out. computeSize and serialize must keep the same field
 * order: version, task count, record size, index limit, file size, then a fixed-length block.
 */
package unnamed;

public final class LightPropertySettings
{
    String version;
    int concurrentTaskCount;
    int lruCacheRecordSize;
    int lruCacheFileSize;
    int lruCacheIndexLimitBytes;
    private static int DEFAULT_VERSION = 26;

    public LightPropertySettings()
    {
        version = "1.6.1";
        concurrentTaskCount = 3;
        lruCacheRecordSize = 10;
        lruCacheFileSize = 3;
        lruCacheIndexLimitBytes = 70000;
    }

    public final String toString() {
        StringBuffer b = new StringBuffer();
        b.append("[LightPropertyPrivate : ");
        b.append("version=");
        b.append(version);
        b.append(", concurrentTaskCount=");
        b.append(concurrentTaskCount);
        b.append(", lruCacheRecordSize=");
        b.append(lruCacheRecordSize);
        b.append(", lruCacheFileSize=");
        b.append(lruCacheFileSize);
        b.append(", lruCacheIndexLimitBytes=");
        b.append(lruCacheIndexLimitBytes);
        b.append("]");
        return b.toString();
    }

    /**
     * Copies each of the four numbers that differs and returns true if at least one changed. For
     * example, a source that differs only in lruCacheFileSize returns true and changes nothing
     * else.
     */
    final boolean applyValues(LightProperty source) {
        boolean dirty = false;
        if (concurrentTaskCount != source.concurrentTaskCount) {
            concurrentTaskCount = source.concurrentTaskCount;
            dirty = true;
        }
        if (lruCacheRecordSize != source.lruCacheRecordSize) {
            lruCacheRecordSize = source.lruCacheRecordSize;
            dirty = true;
        }
        if (lruCacheFileSize != source.lruCacheFileSize) {
            lruCacheFileSize = source.lruCacheFileSize;
            dirty = true;
        }
        if (lruCacheIndexLimitBytes != source.lruCacheIndexLimitBytes) {
            lruCacheIndexLimitBytes = source.lruCacheIndexLimitBytes;
            dirty = true;
        }
        return dirty;
    }

    final LightProperty snapshot() {
        return new LightProperty(concurrentTaskCount, lruCacheRecordSize, lruCacheFileSize, lruCacheIndexLimitBytes);
    }

    /**
     * Sums the byte counts returned by each codec write. This order is the stored layout, with
     * lruCacheIndexLimitBytes before lruCacheFileSize, unlike the declaration order.
     */
    final int computeSize(BinaryCodec codec) {
        int sz = 0;
        sz += codec.writeString(version);
        sz += codec.writeInt(concurrentTaskCount);
        sz += codec.writeInt(lruCacheRecordSize);
        sz += codec.writeInt(lruCacheIndexLimitBytes);
        sz += codec.writeInt(lruCacheFileSize);
        sz += codec.writeBytes(FileStore.allocate(DEFAULT_VERSION));
        return sz;
    }

    /**
     * Reads the fields back in the order computeSize writes them, then consumes DEFAULT_VERSION
     * bytes without keeping them.
     */
    final void serialize(BinaryCodec codec, SeekCursor cursor) {
        version = codec.readString((SeekCursor) null);
        concurrentTaskCount = codec.readInt((SeekCursor) null);
        lruCacheRecordSize = codec.readInt((SeekCursor) null);
        lruCacheIndexLimitBytes = codec.readInt((SeekCursor) null);
        lruCacheFileSize = codec.readInt((SeekCursor) null);
        codec.readBytes(DEFAULT_VERSION, (SeekCursor) null);
    }
    

}
