/*
 * Keeps app flags, counters, timestamps and version strings in one lazily created shared object.
 * Every value is stored as a string in the wrapped PreferenceStore, which getInstance builds from
 * a PreferenceFileStorage named "preference" wrapped in EncodedPreferences. The public get, put
 * and remove calls pass straight through to that store. Private typed helpers turn strings into
 * booleans and numbers, falling back to a default, and each named accessor pairs one fixed key
 * with one of those helpers.
 */
package unnamed;

/**
 * The app's own settings and state: whether the profile is set and the account initialised,
 * notifications, badge counters, update checks and the like. Values are strings in the
 * key-value store's "preference" category; the typed accessors read them with a default.
 */
public final class AppSettings implements PreferenceStore {
    /**
     * Stays null until the first getInstance call creates the single instance.
     */
    private static AppSettings instance = null;

    private PreferenceStore store;

    /**
     * Synchronized so that two threads calling this for the first time cannot each build an
     * instance; every later call returns the same object.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(new EncodedPreferences(new PreferenceFileStorage("preference", false)));
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AppSettings(PreferenceStore store) {
        this.store = store;
    }

    /**
     * The typed helpers below call this with a null default and read a null result as a missing
     * key.
     */
    public final String get(String key, String defaultValue) {
        return this.store.get(key, defaultValue);
    }

    public final void put(String key, String value) {
        this.store.put(key, value);
    }

    public final void remove(String key) {
        this.store.remove(key);
    }

    /**
     * Only the exact string "true" reads as true, so a stored "TRUE" or "1" gives false. The
     * default applies only when the key is absent.
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key, null);
        return value == null ? defaultValue : "true".equals(value);
    }

    private void putBoolean(String key, boolean value) {
        put(key, value ? "true" : "false");
    }

    /**
     * Falls back to the default when the key is absent or the text is not a valid long. For
     * example, "42" gives 42, while "abc", "" or a number beyond the long range gives
     * defaultValue.
     */
    private long getLong(String key, long defaultValue) {
        String value = get(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    /**
     * The int default widens to long and comes back unchanged, but a stored value outside the int
     * range is narrowed by the cast. For example, "4294967297" (2^32 + 1) reads as 1.
     */
    private int getInt(String key, int defaultValue) {
        return (int) getLong(key, defaultValue);
    }

    /**
     * Writes the decimal text that getInt parses back. Unlike the other typed writers, it is
     * public.
     */
    public final void putInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    public final boolean isInitialProfileSet() { return getBoolean("initialProfileSet", false); }
    public final void setInitialProfileSet(boolean value) { putBoolean("initialProfileSet", value); }

    public final boolean isAccountInitialized() { return getBoolean("accountInitialized", false); }
    public final void setAccountInitialized(boolean value) { putBoolean("accountInitialized", value); }

    /**
     * Notifications count as enabled until a value is stored, unlike the other flags here, which
     * default to false.
     */
    public final boolean isNotificationEnabled() { return getBoolean("notificationEnabled", true); }
    public final void setNotificationEnabled(boolean value) { putBoolean("notificationEnabled", value); }

    public final boolean isReadNotificationSettingAlert() { return getBoolean("readNotificationSettingAlert", false); }
    public final void setReadNotificationSettingAlert(boolean value) { putBoolean("readNotificationSettingAlert", value); }

    public final boolean isShownIdentityRegisterRecommendation() { return getBoolean("shownIdentityRegisterRecommendation", false); }
    public final void setShownIdentityRegisterRecommendation(boolean value) { putBoolean("shownIdentityRegisterRecommendation", value); }

    /**
     * The caller chooses the value to use when the key has never been written.
     */
    public final boolean isAllowPhoneNumberAccessWhenRegister(boolean defaultValue) { return getBoolean("allowPhoneNumberAccessWhenRegister", defaultValue); }
    public final void setAllowPhoneNumberAccessWhenRegister(boolean value) { putBoolean("allowPhoneNumberAccessWhenRegister", value); }

    public final boolean isAllowedAutoAddFriend() { return getBoolean("allowedAutoAddFriend", false); }
    public final void setAllowedAutoAddFriend(boolean value) { putBoolean("allowedAutoAddFriend", value); }

    public final boolean isAllowedOthersCanFindMeByPhoneNumber() { return getBoolean("allowedOthersCanFindMeByPhoneNumber", false); }
    public final void setAllowedOthersCanFindMeByPhoneNumber(boolean value) { putBoolean("allowedOthersCanFindMeByPhoneNumber", value); }

    /**
     * This class offers setters only for these two keys and never reads them back.
     */
    public final void setLanPendingDialogLock(boolean value) { putBoolean("lanPendingDialogLock", value); }
    public final void setLastLanJsonString(String value) { put("lastLanJsonString", value); }

    /**
     * Stored through the int helpers rather than the boolean ones, so any whole number can be
     * kept.
     */
    public final int getAutoResendUserSetEnabled(int defaultValue) { return getInt("autoResendUserSetEnabled", defaultValue); }
    public final void setAutoResendUserSetEnabled(int value) { putInt("autoResendUserSetEnabled", value); }

    public final int getNewFreeStickerCount(int defaultValue) { return getInt("newFreeStickerCount", defaultValue); }
    public final void setNewFreeStickerCount(int value) { putInt("newFreeStickerCount", value); }

    public final int getConfigStickersNewCount(int defaultValue) { return getInt("configStickersNewCount", defaultValue); }
    public final void setConfigStickersNewCount(int value) { putInt("configStickersNewCount", value); }

    public final int getConfigTabNewCount(int defaultValue) { return getInt("configTabNewCount", defaultValue); }
    public final void setConfigTabNewCount(int value) { putInt("configTabNewCount", value); }

    public final int getConfigManageStickersGiftBoxCount(int defaultValue) { return getInt("configManageStickersGiftBoxCount", defaultValue); }
    public final void setConfigManageStickersGiftBoxCount(int value) { putInt("configManageStickersGiftBoxCount", value); }

    public final int getConfigManageStickersMyStickerCount(int defaultValue) { return getInt("configManageStickersMyStickerCount", defaultValue); }
    public final void setConfigManageStickersMyStickerCount(int value) { putInt("configManageStickersMyStickerCount", value); }

    public final String getStickerTabPackagePos(String defaultValue) { return get("stickerTabPackagePos", defaultValue); }
    public final void setStickerTabPackagePos(String value) { put("stickerTabPackagePos", value); }

    /**
     * Reads 0 when the release time is missing or cannot be parsed.
     */
    public final long getStickerShopLatestNewReleaseTime() { return getLong("stickerShopLatestNewReleaseTime", 0L); }
    public final void setStickerShopLatestNewReleaseTime(long value) { putLong("stickerShopLatestNewReleaseTime", value); }

    public final long getStickerShopLatestEventReleaseTime() { return getLong("stickerShopLatestEventReleaseTime", 0L); }
    public final void setStickerShopLatestEventReleaseTime(long value) { putLong("stickerShopLatestEventReleaseTime", value); }

    /**
     * Reads an empty string when no link has been stored.
     */
    public final String getForcelyUpdateLink() { return get("forcelyUpdateLink", ""); }
    public final void setForcelyUpdateLink(String value) { put("forcelyUpdateLink", value); }

    /**
     * This class only reads this key and never writes it.
     */
    public final String getLastCheckedVersion() { return get("lastCheckedVersion", ""); }

    public final String getLastRecognizedVersion() { return get("lastRecognizedVersion", ""); }
    public final void setLastRecognizedVersion(String value) { put("lastRecognizedVersion", value); }

    public final long getLastCheckUpdateTime(long defaultValue) { return getLong("lastCheckUpdateTime", defaultValue); }
    public final void setLastCheckUpdateTime(long value) { putLong("lastCheckUpdateTime", value); }

    public final long getLastSmsRecentTime(long defaultValue) { return getLong("lastSmsRecentTime", defaultValue); }
    public final void setLastSmsRecentTime(long value) { putLong("lastSmsRecentTime", value); }

    public final long getLastSynchronizedTimestamp(long defaultValue) { return getLong("lastSynchronizedTimestamp", defaultValue); }
    public final void setLastSynchronizedTimestamp(long value) { putLong("lastSynchronizedTimestamp", value); }

    /**
     * Builds a separate key for each endpoint. For example, "feed" reads
     * "universalNotificationTime_feed", and a null endpoint turns into the text "null". This class
     * provides no matching setter.
     */
    public final long getUniversalNotificationTime(String endpoint, long defaultValue) { return getLong("universalNotificationTime_" + endpoint, defaultValue); }
}
