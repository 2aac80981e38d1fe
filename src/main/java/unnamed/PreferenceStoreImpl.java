package unnamed;

public final class PreferenceStoreImpl implements PreferenceStore {
    private StorageAccess storage;

    public PreferenceStoreImpl(StorageAccess storage) {
        super();
        this.storage = storage;
    }

    public final String get(String key, String defaultValue) {
        byte[] bytes;
        // A null load default lets a missing key be told apart from a stored value.
        if ((bytes = this.storage.load(key, null)) != null) {
            return NotificationServiceFactory.bytesToString(bytes);
        } else {
            return defaultValue;
        }
    }

    public final void put(String key, String value) {
        // Encoded with stringToBytes, the counterpart of the bytesToString used in get.
        this.storage.save(key, NotificationServiceFactory.stringToBytes(value));
    }
}
