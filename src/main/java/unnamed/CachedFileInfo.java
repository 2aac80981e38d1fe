package unnamed;

/**
 * One file found by CacheManager's walk over a cache folder: its path, size in bytes and last
 * modification time, by which freeSpace orders the files it deletes.
 */
final class CachedFileInfo {
    final String path;
    final long size;
    final long lastModified;

    CachedFileInfo(String path, long size, long lastModified) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }
}
