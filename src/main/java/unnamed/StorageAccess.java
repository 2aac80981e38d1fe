package unnamed;

/**
 * Byte-array storage keyed by name; load falls back to the given default.
 */
public interface StorageAccess {
    public NullSafeMap getStore();

    public byte[] load(String store, byte[] defaultValue);

    public void save(String store, byte[] data);

    public void remove(String store);
}
