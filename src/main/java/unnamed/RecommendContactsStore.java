/*
 * Singleton string list of recommended contacts, kept in the "recommendContacts" store; each id
 * that the inherited diffing write adds or drops is added to or removed from InvitationDao.
 */
package unnamed;

public final class RecommendContactsStore extends SyncedStringListStore {
	
	private static StringListStore instance;

	public static synchronized StringListStore getInstance() {
		if (instance == null) {
			// Built once, on the first call, while the class lock is held.
			DatabaseKeyValueStore kvs = new DatabaseKeyValueStore("recommendContacts", false);
			PreferenceStore store = new PreferenceStoreImpl(kvs);
			instance = new RecommendContactsStore(store, new NamedRequestFactory());
		}
		return instance;
	}
	
	public final void onContactAdded(String contactId)
	{
		InvitationDao.getInstance().addInvitation(contactId);
	}
	
	public final void onContactRemoved(String contactId)
	{
		InvitationDao.getInstance().removeInvitation(contactId);
	}
	
	public RecommendContactsStore(PreferenceStore store, NamedRequestFactory nrf) {
		super(store, nrf);
	}

}
