/*
 * Stores the user settings as one serialized blob under "data" in the "setting" preference file.
 * save writes the blob and notifies listeners with the settings object. load falls back to a
 * shared default object, whose privacy-sync-contacts option drainPending turns on before the first
 * instance exists.
 */
package unnamed;

public final class SettingsDao extends BaseDao
{
    private static SettingsDao instance;
    private static Settings defaultSettings = new Settings();
    private KeyValueStorage storage;
    
    private SettingsDao(final KeyValueStorage storage) {
        super("SettingsDao");
        this.storage = storage;
    }
    
    public final void save(final Settings userSettings) {
        this.storage.put("data", CommonUtils.serialize(userSettings));
        this.writeOrBuffer(userSettings);
    }
    
    public final Settings load() {
        return this.loadOrDefault(SettingsDao.defaultSettings);
    }
    
    public final Settings loadOrDefault(final Settings userSettings) {
        Settings result = null;
        final byte[] value;
        if ((value = this.storage.get("data", null)) != null) {
            try {
                CommonUtils.deserialize((result = new Settings()), value);
            }
            catch (ProtocolException ex) {
                throw new RuntimeException(ex.getMessage());
            }
        }
        else {
            // Returns the caller's object itself. Through load() this hands out the shared
            // default, so changes made to it affect later loads.
            result = userSettings;
        }
        return result;
    }
    
    public static synchronized SettingsDao drainPending() {
        if (SettingsDao.instance == null) {
            SettingsDao.defaultSettings.setPrivacySyncContacts(true);
            SettingsDao.instance = new SettingsDao(new PreferenceFileStorage("setting", false));
        }
        return SettingsDao.instance;
    }
}
