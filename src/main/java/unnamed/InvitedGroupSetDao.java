/*
 * Synced string set kept in the encoded "invitedGroupSet" preference file. Its add and remove
 * hooks mirror each id into InvitationDao as an invitation record, and InvitationDao broadcasts
 * each change on its tracker.
 */
package unnamed;

public final class InvitedGroupSetDao extends SyncedStringListStore
{
    private static StringListStore instance;
    
    private InvitedGroupSetDao(final PreferenceStore preferenceStore) {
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
        if (InvitedGroupSetDao.instance == null) {
            InvitedGroupSetDao.instance = new InvitedGroupSetDao(new EncodedPreferences(new PreferenceFileStorage("invitedGroupSet", false)));
        }
        return InvitedGroupSetDao.instance;
    }
}
