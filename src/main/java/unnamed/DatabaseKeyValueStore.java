/*
 * Adapts StorageAccess to KeyValueRepository, passing the category name given at construction to
 * every load, save, remove and full read.
 */
package unnamed;

/**
 * StorageAccess backed by a single KeyValueRepository category.
 */
public final class DatabaseKeyValueStore implements StorageAccess {

    private KeyValueRepository database = KeyValueRepository.getInstance();
    private String tableName;

    public DatabaseKeyValueStore(String s, boolean flag) {
        this.tableName = s;
        // Every construction sets the category's boolean value to false.
        KeyValueRepository.setBooleanValue(this.tableName, false);
    }

    public final byte[] load(String key, byte[] defaultBytes) {
        // A missing key gives the supplied default.
        return this.database.getBytes(this.tableName, key, defaultBytes);
    }

    public final NullSafeMap getStore() {
        return KeyValueRepository.loadAll(this.tableName);
    }

    public final void save(String key, byte[] bytes) {
        this.database.putBytes(this.tableName, key, bytes);
    }

    public final void remove(String key) {
        KeyValueRepository.removeKey(this.tableName, key);
    }
}
