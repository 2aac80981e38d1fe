package unnamed;

import java.util.Enumeration;

/**
 * The local phone contacts last sent to the server, kept in "synchedLocalContactV2" by local id.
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

	/**
	 * Writes pending changes of the "synchedLocalContactV2" table to storage (commit, as
	 * ContactSynchronizer does after its save; the store's flush takes the record lock and keeps it
	 * until a close).
	 */
	public final void flush() {
		NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, "synchedLocalContactV2").commit();
	}

	/**
	 * Stores each ContactModification under its local id.
	 */
	public final void saveAll(Enumeration items) {
		while (items.hasMoreElements()) {
			ContactModification item = (ContactModification) items.nextElement();
			storage.save(item.getLuid(), CommonUtils.serialize(item));
		}
	}

	/**
	 * Returns fallback when nothing is stored under luid or the stored bytes do not read back.
	 */
	public final ContactModification loadItem(String luid, ContactModification fallback) {
		byte[] data = storage.load(luid, null);
		if (data == null) {
			return fallback;
		}
		ContactModification item = new ContactModification();
		try {
			CommonUtils.deserialize(item, data);
		} catch (BaseTalkException e) {
			return fallback;
		}
		return item;
	}

	/**
	 * The number of local contacts stored so far.
	 */
	public static int getCount() {
		return getInstance().storage.getStore().size();
	}
	
	
}
