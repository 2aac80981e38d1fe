/*
 * Singleton that stores one serialized Settings record under the key "data" in the "setting"
 * store, and falls back to shared defaults when nothing is saved.
 */
package unnamed;

public final class SettingStore extends CommonDao {

	private static SettingStore instance;
	private StorageAccess storage;
	private static Settings defaults;

	static {
		defaults = new Settings();
	}

	public static synchronized SettingStore getInstance() {
		if (instance == null) {
			// The defaults are marked enabled once, when the singleton is first built.
			defaults.setEnabled(true);
			StorageAccess sa = new DatabaseKeyValueStore("setting", false);
			instance = new SettingStore(sa, new NamedRequestFactory());
		}
		return instance;
	}

	private SettingStore(StorageAccess storage, NamedRequestFactory nrf) {
		super(nrf);
		this.storage = storage;
	}

	public final Settings load() {
		return loadOrDefault(defaults);
	}

	/**
	 * Returns the same defaultValue object, not a copy, when nothing is stored; stored bytes that
	 * fail to deserialize raise a RuntimeException.
	 */
	public final Settings loadOrDefault(Settings defaultValue) {
		byte[] data = storage.load("data", null);
		if (data != null) {
			try {
				Settings settings = new Settings();
				CommonUtils.deserialize(settings, data);
				return settings;
			} catch (BaseTalkException e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return defaultValue;
	}

	public final void save(Settings settings) {
		storage.save("data", CommonUtils.serialize(settings));
		// Passes the saved settings to the inherited log after writing them.
		log(settings);
	}
}
