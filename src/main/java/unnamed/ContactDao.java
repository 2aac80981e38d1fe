/*
 * Keeps contacts in the contact table of the key-value store, where each mid keys three things: a
 * serialized Contact2 blob, a FriendSearchKey record with the display name, local id and name, and
 * the buddy, hidden, favorite and flagged flags, and a display-order entry. The write paths
 * (saveContact, saveContacts, removeContact, markAsFriends) change records and then publish a
 * ContactNotifyType through writeOrBuffer. The lookups and filters read the FriendSearchKey and
 * deserialize the blob only when they need contact fields. An in-memory set of removed mids,
 * guarded by the instance lock, makes later saves skip those contacts until onContactAdded clears
 * them. The shared instance comes from drainPending; the constructor sets up the store session and
 * attaches a ContactPruner.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ContactDisplayOrder;
import jp.quatenex.line.s40.database.dao.model.FriendSearchKey;
import jp.quatenex.line.s40.database.dao.model.KeyValueDto;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class ContactDao extends BaseDao {

	private static ContactDao instance;
	/**
	 * Mids removed through removeContact in this run; null until the first removal. It is read and
	 * written only under the instance lock, and it is separate from the persisted hidden flag on
	 * FriendSearchKey that getHiddenIds and the filters read.
	 */
	private ObjectSet hiddenIds = null;
	/**
	 * The ContactPruner attached to the store in the constructor.
	 */
	private StoreObserver observer;

	public ContactDao() {
		super("ContactDao");
		this.observer = new ContactPruner(this);
		try {
			// If opening or configuring the store throws IoErrorWrapper, the remaining steps are
			// skipped and the DAO is still built, possibly without the session settings or the
			// observer.
			final MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
			final LightRecordProperty2 session = store.getCurrentSession();
			// The session size limit comes from AppSettings.doubleBaseDelay. ContactPruner sizes its
			// batch as 10% of the same value, so changing it affects both.
			session.limitSize = jp.quatenex.line.s40.AppSettings.doubleBaseDelay;
			session.useExtendedIndex = true;
			session.priority = 100;
			// The edited session is written back so the store receives the changed settings.
			store.setCurrentSession(session);
			store.setObserver(this.observer);
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes the contact blob, refreshes its search key and display-order entry, then notifies
	 * with notifyType. A null contact returns silently. A hidden contact is neither written nor
	 * notified.
	 */
	public final void saveContact(final Contact2 contact, final int notifyType) {
		if (contact == null) {
			return;
		}
		try {
			if (this.isHidden(contact.getMid())) {
				return;
			}
			final MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
			store.upsertRecord(contact.getMid(), new KeyValueDto(DbTableNames.contactTable, contact.getMid(), CommonUtils.serialize(contact)));
			FriendSearchKey friendSearchKey;
			// Reuses the stored search key when there is one, so its existing fields carry into
			// updateFromContact instead of starting from a fresh key.
			if ((friendSearchKey = (FriendSearchKey)store.getRecord(contact.getMid())) == null) {
				friendSearchKey = new FriendSearchKey(contact);
			}
			friendSearchKey.updateFromContact(contact);
			// The display-order entry takes the displayName only after updateFromContact has
			// refreshed it from this contact.
			store.storeRecord(contact.getMid(), new ContactDisplayOrder(friendSearchKey.displayName));
			store.replaceRecord(contact.getMid(), friendSearchKey);
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
		}
		// Also reached after an IoErrorWrapper in the write steps, so listeners are notified even
		// if the store was not updated.
		this.writeOrBuffer(new ContactNotifyType(notifyType, contact.getMid()));
	}

	/**
	 * Bulk write: a null or empty vector does nothing and sends no notification. Each non-hidden
	 * Contact2 has its blob, display order and search key stored in one mergeRecord call. localIds
	 * maps a mid to a String local id. One type-3 notification with an empty mid follows, even
	 * when an IoErrorWrapper ends the loop early.
	 */
	public final void saveContacts(final Vector contacts, final NullSafeMap localIds) {
		if (contacts == null) {
			return;
		}
		if (contacts.size() <= 0) {
			return;
		}
		MessageStore store = null;
		try {
			store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
			// Paired with store.open() in the finally block, which runs even when an exception
			// ends the loop.
			store.clear();
			final Enumeration<Contact2> elements = contacts.elements();
			while (elements.hasMoreElements()) {
				final Contact2 contact = elements.nextElement();
				if (!this.isHidden(contact.getMid())) {
					FriendSearchKey friendSearchKey;
					if ((friendSearchKey = (FriendSearchKey)store.getRecord(contact.getMid())) == null) {
						friendSearchKey = new FriendSearchKey(contact);
					}
					// localId is filled only when empty, and never replaced from localIds. With
					// a null map it stays null.
					if (CommonUtils.isEmpty(friendSearchKey.localId)) {
						friendSearchKey.localId = ((localIds != null) ? ((String)localIds.get(contact.getMid())) : null);
					}
					friendSearchKey.updateFromContact(contact);
					store.mergeRecord(contact.getMid(), new KeyValueDto(DbTableNames.contactTable, contact.getMid(), CommonUtils.serialize(contact)), new ContactDisplayOrder(friendSearchKey.displayName), friendSearchKey);
				}
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
		}
		finally {
			if (store != null) {
				store.open();
			}
		}
		this.writeOrBuffer(new ContactNotifyType(3, ""));
	}

	/**
	 * Returns the stored contact with its resolved display name. Returns null for an empty mid, a
	 * missing record or blob, a blob whose mid is empty, or an IoErrorWrapper. A corrupt blob
	 * instead throws RuntimeException from deserializeContact.
	 */
	public final StatusTextFormatter getContact(final String mid) {
		MessageStore store = null;
		if (mid != null && mid.length() > 0) {
			try {
				store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
				final KeyValueDto keyValueDto;
				if ((keyValueDto = (KeyValueDto)store.loadRecord(mid)) != null) {
					final byte[] data;
					if ((data = keyValueDto.getData()) != null) {
						final Contact2 contact = deserializeContact(data);
						if (contact != null && contact.getMid() != null && contact.getMid().length() > 0) {
							final FriendSearchKey friendSearchKey = (FriendSearchKey)store.getRecord(mid);
							String name;
							// Name precedence is the contact's overridden name, then the search
							// key's displayName, then the contact's own display name. For example,
							// with no override and a search key displayName of "Ann", "Ann" is
							// used even if the contact's own name differs.
							if ((name = contact.getDisplayNameOverridden()) == null || name.length() <= 0) {
								if (friendSearchKey != null) {
									if (!CommonUtils.isEmpty(friendSearchKey.displayName)) {
										name = friendSearchKey.displayName;
									}
									else {
										name = contact.getDisplayName();
									}
								}
								else {
									name = contact.getDisplayName();
								}
							}
							return new StatusTextFormatter(contact, CommonUtils.trimIdeographicSpace(name));
						}
					}
				}
			}
			catch (IoErrorWrapper ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns the search key's localName field, not displayName. Returns the empty string when mid
	 * is empty, there is no search key, localName is empty, or the store throws IoErrorWrapper.
	 */
	public static String getDisplayName(final String mid) {
		final String empty = "";
		if (mid == null || mid.length() <= 0) {
			return empty;
		}
		try {
			final FriendSearchKey friendSearchKey = (FriendSearchKey)NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).getRecord(mid);
			if (friendSearchKey == null) {
				return empty;
			}
			String localName = empty;
			if (!CommonUtils.isEmpty(friendSearchKey.localName)) {
				localName = friendSearchKey.localName;
			}
			return localName;
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns the deserialized contact, or null for an empty mid, a missing record or blob, a blob
	 * whose mid is empty, or an IoErrorWrapper.
	 */
	public final Contact2 loadContact(final String mid, final Contact2 fallback) {
		if (mid == null || mid.length() <= 0) {
			return null;
		}
		try {
			final KeyValueDto keyValueDto = (KeyValueDto)NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).loadRecord(mid);
			if (keyValueDto != null) {
				final byte[] data = keyValueDto.getData();
				if (data != null) {
					final Contact2 contact = deserializeContact(data);
					if (contact != null && contact.getMid() != null && contact.getMid().length() > 0) {
						return contact;
					}
				}
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Fills a fresh Contact2 from the bytes. A BaseTalkException becomes a RuntimeException
	 * carrying its message, which the callers' IoErrorWrapper handlers do not catch.
	 */
	private static Contact2 deserializeContact(final byte[] data) {
		try {
			final Contact2 contact;
			CommonUtils.deserialize(contact = new Contact2(), data);
			return contact;
		}
		catch (BaseTalkException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Consults only the in-memory set that removeContact fills, not the stored hidden flag.
	 * Returns false while nothing has been removed or when mid is null.
	 */
	public final synchronized boolean isHidden(final String mid) {
		return this.hiddenIds != null && mid != null && this.hiddenIds.contains(mid);
	}

	/**
	 * Deletes the mid's records and then marks it hidden, so later saveContact and saveContacts
	 * calls skip it until onContactAdded. If clearKey throws, the mark is not set, but the type-2
	 * notification still goes out.
	 */
	public final void removeContact(final String key) {
		if (key == null) {
			return;
		}
		try {
			NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).clearKey(key);
			// Creates the set lazily under the same lock that isHidden and onContactAdded use.
			synchronized (this) {
				if (this.hiddenIds == null) {
					this.hiddenIds = new ObjectSet();
				}
				this.hiddenIds.add(key);
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
		}
		this.writeOrBuffer(new ContactNotifyType(2, key));
	}

	/**
	 * Clears the hidden mark that removeContact set, so saves of a contact added again are kept.
	 */
	public final synchronized void onContactAdded(final String mid) {
		if (this.hiddenIds != null && mid != null) {
			this.hiddenIds.remove(mid);
		}
	}

	/**
	 * Lists every mid from listAll whose stored search key has hidden set. This reads persisted
	 * state, not the in-memory set, and returns what it has collected so far if the store throws.
	 */
	public static Vector getHiddenIds() {
		final Vector<String> ids = new Vector<String>();
		try {
			final MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
			final Vector mids = store.listAll();
			for (int i = 0; i < mids.size(); ++i) {
				final FriendSearchKey friendSearchKey = (FriendSearchKey)store.getRecord((String)mids.elementAt(i));
				if (friendSearchKey != null && friendSearchKey.hidden) {
					ids.addElement((String)mids.elementAt(i));
				}
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
		}
		return ids;
	}

	/**
	 * Returns the source name of the first record, in listRecent(-1, -1) order, whose search key
	 * localId equals the argument. Returns the empty string when nothing matches or on
	 * IoErrorWrapper. A null argument never matches, because equals(null) is false.
	 */
	public static String findContactIdByKey(final String localId) {
		try {
			final Vector sources = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).listRecent(-1, -1);
			for (int i = 0; i < sources.size(); ++i) {
				final Source source = (Source)sources.elementAt(i);
				final FriendSearchKey friendSearchKey = (FriendSearchKey)source.getFirstItem();
				if (friendSearchKey != null && friendSearchKey.localId != null && friendSearchKey.localId.equals(localId)) {
					return source.getName();
				}
			}
			return "";
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns -1 on IoErrorWrapper, so callers can tell a failure from a count of zero.
	 */
	public static int countByGroup(final String key) {
		try {
			return NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).countByKey(key);
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return -1;
		}
	}

	/**
	 * True only for a buddy that is not hidden and not in the blocked set, which is fetched before
	 * the store is read.
	 */
	public static boolean isSuggested(final String mid) {
		final ObjectSet blockedIds = BlockedContactDao.drainPending().getBlockedIds();
		try {
			final FriendSearchKey friendSearchKey = (FriendSearchKey)NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).getRecord(mid);
			if (friendSearchKey == null || !friendSearchKey.buddy || friendSearchKey.hidden) {
				return false;
			}
			if (!blockedIds.contains(mid)) {
				return true;
			}
			return false;
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Applies the same checks as isSuggested and also requires favorite. A buddy that is hidden,
	 * blocked or not a favorite gives false.
	 */
	public static boolean isRecommended(final String mid) {
		final ObjectSet blockedIds = BlockedContactDao.drainPending().getBlockedIds();
		try {
			final FriendSearchKey friendSearchKey = (FriendSearchKey)NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).getRecord(mid);
			if (friendSearchKey == null || !friendSearchKey.buddy || friendSearchKey.hidden) {
				return false;
			}
			if (blockedIds.contains(mid)) {
				return false;
			}
			if (friendSearchKey.favorite) {
				return true;
			}
			return false;
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Checks only the buddy flag, so hidden or blocked buddies still count.
	 */
	public static boolean isFriend(final String mid) {
		try {
			final FriendSearchKey friendSearchKey = (FriendSearchKey)NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).getRecord(mid);
			if (friendSearchKey == null || !friendSearchKey.buddy) {
				return false;
			}
			return true;
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Collects the names of records whose search key exists and is not flagged; entries without a
	 * search key are left out. Returns a partial list on IoErrorWrapper.
	 */
	public static Vector getVisibleIds() {
		final Vector<String> ids = new Vector<String>();
		try {
			final Vector sources = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).listRecent(-1, -1);
			for (int i = 0; i < sources.size(); ++i) {
				final Source source = (Source)sources.elementAt(i);
				final FriendSearchKey friendSearchKey = (FriendSearchKey)source.getFirstItem();
				if (friendSearchKey != null && !friendSearchKey.flagged) {
					ids.addElement(source.getName());
				}
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
		}
		return ids;
	}

	/**
	 * Sets buddy on every mid, first creating an empty contact blob where none exists. mids must
	 * not be null. A notification goes out only if at least one mid was not already a buddy.
	 */
	public final void markAsFriends(final Vector mids) {
		MessageStore store = null;
		boolean changed = false;
		try {
			store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
			// flush runs before the loop and close runs in the finally block, so the store is
			// closed even when an IoErrorWrapper ends the loop early.
			store.flush();
			for (int i = 0; i < mids.size(); ++i) {
				final String mid = (String)mids.elementAt(i);
				// Makes sure each buddy has a contact blob; an existing blob is left as it is.
				if (!store.hasRecord(mid)) {
					store.upsertRecord(mid, new KeyValueDto(DbTableNames.contactTable, mid, CommonUtils.serialize(new Contact2())));
				}
				FriendSearchKey friendSearchKey;
				if ((friendSearchKey = (FriendSearchKey)store.getRecord(mid)) == null) {
					friendSearchKey = new FriendSearchKey();
				}
				if (!friendSearchKey.buddy) {
					changed = true;
				}
				friendSearchKey.buddy = true;
				store.replaceRecord(mid, friendSearchKey);
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
		}
		finally {
			if (store != null) {
				store.close();
			}
		}
		// Example: for mids [a, b] where only b was not a buddy, one type-3 notification with an
		// empty mid is sent. For [a] where a was not a buddy, type 1 with a is sent. If every mid
		// was already a buddy, or mids is empty, nothing is sent.
		if (changed) {
			ContactNotifyType contactNotifyType;
			if (mids.size() == 1) {
				contactNotifyType = new ContactNotifyType(1, (String)mids.elementAt(0));
			}
			else {
				contactNotifyType = new ContactNotifyType(3, "");
			}
			this.writeOrBuffer(contactNotifyType);
		}
	}

	/**
	 * Counts with the same filter that searchContacts applies: buddy, not hidden, favorite when
	 * favoritesOnly is set, not blocked, not in excluded, and a case-insensitive substring match
	 * of query in displayName. A null or empty query matches every such contact. Returns the count
	 * reached so far on IoErrorWrapper.
	 */
	public static int countSearchResults(final String query, final ObjectSet excluded, final boolean favoritesOnly) {
		String lowerQuery = query;
		if (query != null) {
			lowerQuery = query.toLowerCase();
		}
		int count = 0;
		final ObjectSet blockedIds = BlockedContactDao.drainPending().getBlockedIds();
		try {
			final MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
			final Vector mids = store.listAll();
			for (int i = 0; i < mids.size(); ++i) {
				final String mid = (String)mids.elementAt(i);
				final FriendSearchKey friendSearchKey = (FriendSearchKey)store.getRecord(mid);
				// For example, the query "Ann" becomes "ann" and matches a displayName of
				// "Joanna". A contact with a null displayName matches only a null or empty query.
				if (friendSearchKey != null && friendSearchKey.buddy && !friendSearchKey.hidden && (!favoritesOnly || friendSearchKey.favorite) && !blockedIds.contains(mid) && (excluded == null || !excluded.contains(mid)) && (lowerQuery == null || lowerQuery.length() <= 0 || (friendSearchKey.displayName != null && friendSearchKey.displayName.toLowerCase().indexOf(lowerQuery) >= 0))) {
					++count;
				}
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return count;
		}
		return count;
	}

	/**
	 * Collects matching ContactEntry items (id, trimmed display name, status message) page by page
	 * from start, until count matches are gathered or a page comes back empty. The status message
	 * is "" when the blob is missing or its status is empty.
	 */
	public final Vector searchContacts(final String query, final int count, final int start, final ObjectSet excluded, final boolean favoritesOnly) {
		String lowerQuery = query;
		if (query != null) {
			lowerQuery = query.toLowerCase();
		}
		final Vector<ContactEntry> results = new Vector<ContactEntry>();
		MessageStore store = null;
		try {
			final ObjectSet blockedIds = BlockedContactDao.drainPending().getBlockedIds();
			store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
			// Paired with store.open() in the finally block, which also runs on the return inside
			// the loop and on exceptions.
			store.clear();
			int position = start;
			int remaining = count;
			// page through the store until enough matches are collected or no records are left
			while (true) {
				final Vector sources = store.listRecent(remaining, position);
				int matched = 0;
				Source source = null;
				for (int i = 0; i < sources.size(); ++i) {
					final FriendSearchKey friendSearchKey = (FriendSearchKey)(source = (Source)sources.elementAt(i)).getFirstItem();
					if (friendSearchKey != null && friendSearchKey.buddy && !friendSearchKey.hidden && (!favoritesOnly || friendSearchKey.favorite)) {
						final String name = source.getName();
						if (!blockedIds.contains(name) && (excluded == null || !excluded.contains(name)) && (lowerQuery == null || lowerQuery.length() <= 0 || (friendSearchKey.displayName != null && friendSearchKey.displayName.toLowerCase().indexOf(lowerQuery) >= 0))) {
							++matched;
							final ContactEntry item = new ContactEntry();
							item.id = name;
							item.displayName = CommonUtils.trimIdeographicSpace(friendSearchKey.displayName);
							item.statusMessage = "";
							final KeyValueDto keyValueDto = (KeyValueDto)store.loadRecord(name);
							if (keyValueDto != null) {
								final byte[] data = keyValueDto.getData();
								if (data != null) {
									final Contact2 contact = deserializeContact(data);
									if (contact != null) {
										item.statusMessage = contact.getStatusMessage();
										if (CommonUtils.isEmpty(item.statusMessage)) {
											item.statusMessage = "";
										}
									}
								}
							}
							results.addElement(item);
						}
					}
				}
				// remaining is decremented only when the page is not empty, because the first two
				// tests short-circuit. Example: with count 10, a first page with 4 matches leaves
				// remaining at 6, so the next call asks listRecent for 6; a page with 6 matches
				// brings it to 0 and ends the search.
				if (source == null || sources.size() <= 0 || (remaining -= matched) <= 0) {
					return results;
				}
				// The next page starts one past the size reported by the last source of this page,
				// whether or not that source matched.
				position = source.size() + 1;
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return results;
		}
		finally {
			if (store != null) {
				store.open();
			}
		}
	}

	/**
	 * True when the stored contact's attributes share any bit with ServiceFlag.VALUE_32. False for
	 * a missing record or blob, or on IoErrorWrapper; a corrupt blob throws RuntimeException.
	 */
	public final boolean hasFlag(final String key) {
		boolean flagged = false;
		try {
			final KeyValueDto keyValueDto = (KeyValueDto)NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).loadRecord(key);
			if (keyValueDto != null) {
				final byte[] data = keyValueDto.getData();
				if (data != null) {
					final Contact2 contact = deserializeContact(data);
					if (contact != null && (contact.getAttributes() & ServiceFlag.VALUE_32.getValue()) > 0) {
						flagged = true;
					}
				}
			}
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
		}
		return flagged;
	}

	/**
	 * Tests only whether the search key record exists, not the contact blob.
	 */
	public static boolean exists(final String mid) {
		try {
			return (FriendSearchKey)NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable).getRecord(mid) != null;
		}
		catch (IoErrorWrapper ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Creates the shared instance on the first call; being synchronized on the class, concurrent
	 * first calls build only one.
	 */
	public static synchronized ContactDao drainPending() {
		if (ContactDao.instance == null) {
			ContactDao.instance = new ContactDao();
		}
		return ContactDao.instance;
	}
}
