/*
 * String set kept in the encoded "joinedGroupSet" preference file and shared through a lazily
 * created singleton. It overrides getSyncToken to return null and adds no hooks for additions or
 * removals.
 */
package unnamed;

public final class JoinedGroupSetDao extends StringListStore
{
    private static StringListStore instance;
    
    private JoinedGroupSetDao(final PreferenceStore preferenceStore) {
        super(preferenceStore, new NamedRequestFactory());
    }
    
    @Override
    public final Object getSyncToken() {
        return null;
    }
    
    public static synchronized StringListStore drainPending() {
        if (JoinedGroupSetDao.instance == null) {
            JoinedGroupSetDao.instance = new JoinedGroupSetDao(new EncodedPreferences(new PreferenceFileStorage("joinedGroupSet", false)));
        }
        return JoinedGroupSetDao.instance;
    }
}
