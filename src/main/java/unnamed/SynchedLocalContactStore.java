package unnamed;

/**
 * Holds only the storage handle for "synchedLocalContactV2"; it has no other state.
 */
public final class SynchedLocalContactStore {

	private static SynchedLocalContactStore instance;
	private StorageAccess storage;
	
	/**
	 * The lock keeps concurrent first calls from creating two instances.
	 */
	public static synchronized SynchedLocalContactStore getInstance() {
		if (instance == null) {
			StorageAccess storage = new DatabaseKeyValueStore("synchedLocalContactV2", false);
			instance = new SynchedLocalContactStore(storage);
		}
		return instance;
	}
	
	private SynchedLocalContactStore(StorageAccess storage) {
		this.storage = storage;
	}
	
	
}
