package unnamed;

import java.util.Vector;

/**
 * KeyValueStorage over one category of the key-value table (KeyValueRepository), which keeps it
 * in the app's record files.
 */
public final class PreferenceFileStorage implements KeyValueStorage {
    private String category;

    public PreferenceFileStorage(String category, boolean flag) {
        this.category = category;
        KeyValueRepository.setBooleanValue(this.category, flag);
    }

    public final byte[] get(String key, byte[] defaultValue) {
        return KeyValueRepository.getInstance().getBytes(this.category, key, defaultValue);
    }

    public final void put(String key, byte[] value) {
        KeyValueRepository.getInstance().putBytes(this.category, key, value);
    }

    public final NullSafeMap getAll() {
        return KeyValueRepository.loadAll(this.category);
    }

    /**
     * Entries are Pairs of key and bytes.
     */
    public final void putAll(Vector entries) {
        KeyValueRepository.getInstance().putAllBytes(this.category, entries);
    }

    public final void remove(String key) {
        KeyValueRepository.removeKey(this.category, key);
    }

    public final void clear() {
        KeyValueRepository.removeCategory(this.category);
    }
}
