/*
 * Singleton created on first use that fetches settings from the talk service client and saves them
 * through SettingsDao. It also queues a request that flips the search-by-user-id setting.
 */
package unnamed;

public class SyncController
{

    private static SyncController instance;
    private SharedManager manager;
    private SettingsDao settingsDao;

    public static SyncController getInstance() {
        if (instance == null) {
            SharedManager mgr = SharedManager.ensureInitialized();
            SettingsDao settingsDao = SettingsDao.drainPending();
            instance = new SyncController(mgr, settingsDao);
        }
        return instance;
    }

    private SyncController(SharedManager mgr, SettingsDao settingsDao)
    {
        super();
        this.manager = mgr;
        this.settingsDao = settingsDao;
    }

    public final Settings fetchSettings()
    {
        TalkServiceClient client = manager.getClient();
        return fetchSettings(client);
    }

    /**
     * Sends the request, then blocks on the matching receive. The result is saved before it is
     * returned, so callers get the same Settings object that was stored.
     */
    public final Settings fetchSettings(TalkServiceClient client) {
        Settings settings;
        client.sendGetSettings();
        settings = client.receiveGetSettings();
        settingsDao.save(settings);
        return settings;
    }

    public static void updateSearchSetting()
    {
        Profile profile = MyProfileDao.drainPending().load(null);
        if (profile == null)
        {
            return;
        }
        // The new value is the inverse of the stored flag, so a profile that allows search queues
        // an update with false. With no stored profile nothing is sent.
        boolean flag = !profile.isAllowSearchByUserid();
        SettingUpdateTask task = new SettingUpdateTask(flag);
        RequestFactory.createRequestFromParser(task);
    }

}
