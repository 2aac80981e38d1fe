/*
 * String key-value store over StorageAccess. Values are stored as UTF-8 bytes on put and decoded
 * on get.
 */
package unnamed;

public final class PreferenceStoreImpl implements PreferenceStore {
    private StorageAccess storage;

    public PreferenceStoreImpl(StorageAccess storage) {
        super();
        this.storage = storage;
    }

    public final String get(String key, String defaultValue) {
        byte[] bytes;
        // Loads with a null default, so a missing key returns defaultValue instead of decoded
        // bytes.
        if ((bytes = this.storage.load(key, null)) != null) {
            return CommonUtils.utf8ToString(bytes);
        } else {
            return defaultValue;
        }
    }

    public final void put(String key, String value) {
        // Encoded with stringToUtf8Bytes, the counterpart of the utf8ToString used in get.
        this.storage.save(key, CommonUtils.stringToUtf8Bytes(value));
    }

    public final void remove(String key) {
        this.storage.remove(key);
    }
}
