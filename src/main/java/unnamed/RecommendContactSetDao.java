/*
 * Synced string set kept in the encoded "recommendContacts" preference file. Adding an id creates
 * an invitation record for it, and removing an id deletes that record, both through InvitationDao.
 * Unlike the other set DAOs here, its constructor is public.
 */
package unnamed;

public final class RecommendContactSetDao extends SyncedStringListStore
{
    private static StringListStore instance;
    
    public RecommendContactSetDao(final PreferenceStore preferenceStore) {
        super(preferenceStore, new NamedRequestFactory());
    }
    
    @Override
    public final void onContactAdded(final String id) {
        InvitationDao.getInstance().addInvitation(id);
    }
    
    @Override
    public final void onContactRemoved(final String id) {
        InvitationDao.getInstance().removeInvitation(id);
    }
    
    public static synchronized StringListStore getInstance() {
        if (RecommendContactSetDao.instance == null) {
            RecommendContactSetDao.instance = new RecommendContactSetDao(new EncodedPreferences(new PreferenceFileStorage("recommendContacts", false)));
        }
        return RecommendContactSetDao.instance;
    }
}
