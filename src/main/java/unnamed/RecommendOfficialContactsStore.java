/*
 * Lazily created singleton list for official contacts, kept in the "recommendOfficialContacts"
 * store; changes to the list become invitation additions and removals in InvitationDao.
 */
package unnamed;

public final class RecommendOfficialContactsStore extends SyncedStringListStore {
	
	private static StringListStore instance;
	
	public static synchronized StringListStore getInstance()
	{
		StringListStore localStore;
		
		if (instance == null)
		{
			DatabaseKeyValueStore kvs = new DatabaseKeyValueStore("recommendOfficialContacts", false);
			PreferenceStore localPreferenceStore = new PreferenceStoreImpl(kvs);
			// the shared instance is a RecommendContactsStore backed by the official contacts list
			localStore = new RecommendContactsStore(localPreferenceStore, new NamedRequestFactory());
			// Later calls return this same instance without opening the store again.
			instance = localStore;
		}
		
		return instance;
	}

	private RecommendOfficialContactsStore(PreferenceStore store, NamedRequestFactory nrf) {
		super(store, nrf);
	}
	
	public final void onContactAdded(String contactId) {
		InvitationDao.getInstance().addInvitation(contactId);
	}
	
	public final void onContactRemoved(String contactId) {
		InvitationDao.getInstance().removeInvitation(contactId);
	}

}
