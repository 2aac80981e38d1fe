/*
 * Singleton string list persisted in the "invitedGroupSet" key-value store through a
 * PreferenceStoreImpl. Its add and remove callbacks mirror each chat id into InvitationDao.
 */
package unnamed;

public final class InvitedGroupSet extends SyncedStringListStore
{
    private static StringListStore instance;

    /**
     * Built lazily on the first call and synchronized, so concurrent first calls share one
     * instance.
     */
    public static synchronized StringListStore getInstance()
    {
        if (instance == null)
        {
            DatabaseKeyValueStore kvs = new DatabaseKeyValueStore("invitedGroupSet", false);
            PreferenceStoreImpl pstore = new PreferenceStoreImpl(kvs);
            instance = new InvitedGroupSet(pstore, new NamedRequestFactory());
        }
        return instance;
    }

    private InvitedGroupSet(PreferenceStore pref, NamedRequestFactory namedRequestFactory)
    {
        super(pref, namedRequestFactory);
    }

    // --------------------------------------------------------------------------------------
    // 초대받은 상태인 그룹을 유지하는 store
    // --------------------------------------------------------------------------------------

    public final void onContactAdded(String chatId)
    {
        Logger.log((new StringBuffer("################### onInsertValue : ")).append(chatId).toString());
        InvitationDao dao = InvitationDao.getInstance();
        // Each added id is logged and then recorded as an invitation.
        dao.addInvitation(chatId);
    }

    public final void onContactRemoved(String chatId)
    {
        Logger.log((new StringBuffer("################### onRemoveValue : ")).append(chatId).toString());
        InvitationDao dao = InvitationDao.getInstance();
        // Removal is mirrored the same way, dropping the invitation for that id.
        dao.removeInvitation(chatId);
    }
}
