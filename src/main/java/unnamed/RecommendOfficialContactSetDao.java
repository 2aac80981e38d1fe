package unnamed;

/**
 * Adds and removes are mirrored into InvitationDao like the other recommendation set.
 */
public final class RecommendOfficialContactSetDao extends SyncedContactList
{
    private static StringListStore instance;
    
    @Override
    public final void onItemAdded(final String id) {
        InvitationDao.getInstance().addInvitation(id);
    }
    
    @Override
    public final void onItemRemoved(final String id) {
        InvitationDao.getInstance().removeInvitation(id);
    }
    
    /**
     * Lazily created over the "recommendOfficialContacts" preference file.
     */
    public static synchronized StringListStore drainPending() {
        if (RecommendOfficialContactSetDao.instance == null) {
            final RecommendContactSetDao dao = new RecommendContactSetDao(new EncodedPreferences(new PreferenceFileStorage("recommendOfficialContacts", false)));
            RecommendOfficialContactSetDao.instance = dao;
            return dao;
        }
        return RecommendOfficialContactSetDao.instance;
    }
}
