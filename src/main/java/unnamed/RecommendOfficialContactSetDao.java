/*
 * Gives singleton access to a synced string set kept in the encoded "recommendOfficialContacts"
 * preference file; its add and remove hooks create and delete InvitationDao records.
 */
package unnamed;

public final class RecommendOfficialContactSetDao extends SyncedStringListStore
{
    private static StringListStore instance;
    
    private RecommendOfficialContactSetDao(final PreferenceStore preferenceStore) {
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
    
    public static synchronized StringListStore drainPending() {
        if (RecommendOfficialContactSetDao.instance == null) {
            // The cached object is a RecommendContactSetDao over this file, so its hooks come from
            // that class; they make the same InvitationDao calls as the ones in this class.
            final RecommendContactSetDao dao = new RecommendContactSetDao(new EncodedPreferences(new PreferenceFileStorage("recommendOfficialContacts", false)));
            RecommendOfficialContactSetDao.instance = dao;
            return dao;
        }
        return RecommendOfficialContactSetDao.instance;
    }
}
