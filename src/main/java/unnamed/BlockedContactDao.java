package unnamed;

/**
 * The ids of the blocked contacts, a list in the key-value store's "blockedContacts" category.
 * Every change is logged to the listeners.
 */
public final class BlockedContactDao extends StringListStore {
    private static BlockedContactDao instance;

    private BlockedContactDao(final PreferenceStore preferenceStore) {
        super(preferenceStore, new NamedRequestFactory());
    }

    public final Object getSyncToken() {
        return null;
    }

    public static synchronized BlockedContactDao drainPending() {
        if (BlockedContactDao.instance == null) {
            BlockedContactDao.instance = new BlockedContactDao(new EncodedPreferences(new PreferenceFileStorage("blockedContacts", false)));
        }
        return BlockedContactDao.instance;
    }

    public final void addItem(final String mid) {
        add(mid);
    }

    public final void removeItem(final String mid) {
        remove(mid);
    }

    public final ObjectSet getBlockedIds() {
        return readSet();
    }

    public final boolean isBlocked(final String mid) {
        return readSet().contains(mid);
    }
}
