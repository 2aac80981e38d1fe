package unnamed;

/**
 * The last state set for each contact id, kept in the "contactState" key-value table.
 */
public final class ContactStateDao {

	private static ContactStateDao instance;
	private StorageAccess storage;

	public static synchronized ContactStateDao getInstance() {
		if (instance == null) {
			instance = new ContactStateDao(new DatabaseKeyValueStore("contactState", false));
		}
		return instance;
	}

	private ContactStateDao(StorageAccess storage) {
		this.storage = storage;
	}

	public final void setState(String mid, int state) {
		storage.save(mid, String.valueOf(state).getBytes());
	}
}
