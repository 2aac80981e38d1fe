/*
 * Stores string preferences by turning each value into UTF-8 bytes on put and back into a String
 * on get, passing removal and clearing straight to the wrapped KeyValueStorage.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * PreferenceStore of strings kept as UTF-8 bytes in a KeyValueStorage.
 */
public final class EncodedPreferences implements PreferenceStore {
    private KeyValueStorage storage;

    public EncodedPreferences(KeyValueStorage storage) {
        this.storage = storage;
    }

    /**
     * A missing key gives defaultValue.
     */
    public final String get(String key, String defaultValue) {
        // The storage is asked with a null default so that an absent key can be told apart from
        // stored bytes.
        byte[] bytes = this.storage.get(key, null);
        if (bytes == null) {
            return defaultValue;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support; the checked exception becomes
            // the unchecked IoErrorWrapper.
            throw new IoErrorWrapper(e);
        }
    }

    public final void put(String key, String value) {
        try {
            this.storage.put(key, value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IoErrorWrapper(e);
        }
    }

    public final void remove(String key) {
        this.storage.remove(key);
    }

    public final void clear() {
        this.storage.clear();
    }
}
