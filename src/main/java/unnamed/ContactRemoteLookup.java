/*
 * Fetches contacts through the API client from ApiClientRegistry and saves each result to the
 * contact cache, so later cache lookups find it.
 */
package unnamed;

import java.util.Vector;

/**
 * <p>
 * API를 사용해서 친구정보를 가져오는 역할
 * </p>
 *
 */
public final class ContactRemoteLookup {
	private static ContactRemoteLookup instance;
	public static ContactRemoteLookup getInstance() {
		if(null == instance) {
			instance = new ContactRemoteLookup(
				ApiClientRegistry.getInstance(),
				ContactDao.drainPending());
		}
		return instance;
	}


	private ApiClientRegistry friendRepository;
	private ContactDao contactCache;

	private ContactRemoteLookup(final ApiClientRegistry friendRepository, final ContactDao contactCache) {
		super();
		this.friendRepository = friendRepository;
		this.contactCache = contactCache;
	}

	public final Contact2 findContact(final String mid) {
		// Uses sync value 1 when saving to the cache.
		return findContact(mid, 1);
	}

	public final Contact2 findContact(final String mid, final int sync) {
		TalkServiceClient api = friendRepository.getS3Api();
		// The contact is saved before it is returned, so the next ContactLookup.findContact for
		// this id is served from the cache.
		Contact2 contact = api.getContact(mid);

		//add to storage for next time
		contactCache.saveContact(contact, sync);

		return contact;
	}

	public final Vector findContacts(final Vector ids) {
		TalkServiceClient api = friendRepository.getS3Api();
		// The request must be sent on this client before its response is received.
		api.sendGetContacts(ids);
		Vector contacts = api.receiveGetContacts();

		//add to storage for next time
		contactCache.saveContacts(contacts, null);

		return contacts;
	}
}
