/*
 * Resolves contacts from the local cache first and asks the remote lookup only for ids the cache
 * lacks. The remote lookup also writes its results into the cache. The static helpers build id
 * lists, keep an id-to-display-name table for them, and sort the ids by those names.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

/**
 * Looks for contacts from both cache and remote business server
 *
 */
public class ContactLookup {
	private static ContactLookup instance;

	/**
	 * Created on first call from the pending contact cache and the remote lookup singleton.
	 */
	public static ContactLookup getInstance() {
		if(null == instance) {
			instance = new ContactLookup(
				ContactDao.drainPending(),
				ContactRemoteLookup.getInstance());
		}
		return instance;
	}

	private ContactDao contactCache;
	private ContactRemoteLookup remoteLookup;

	private ContactLookup(final ContactDao cache, final ContactRemoteLookup remoteLookup) {
		super();
		this.contactCache = cache;
		this.remoteLookup = remoteLookup;
	}

	/**
	 * A cached contact is returned without a network call; otherwise the remote lookup fetches it
	 * and stores it in the cache.
	 */
	public final Contact2 findContact(final String id) {
		Contact2 contact = contactCache.loadContact(id, null);
		if(null != contact) {
			return contact;
		}
		else {
			return remoteLookup.findContact(id);
		}
	}

	public final Vector findContacts(final Vector ids) {
		Vector contacts = new Vector();
		Vector remainingIds = new Vector();
		Enumeration elements = ids.elements();
		while(elements.hasMoreElements()) {
			String id = (String) elements.nextElement();
			Contact2 c = contactCache.loadContact(id, null);
			if(null != c) {
				contacts.addElement(c);
			}
			else {
				// The null placeholder keeps each slot aligned with its requested id, so remote
				// results can be put back in order.
				contacts.addElement((Contact2) null);
				remainingIds.addElement(id);
			}
		}

		// Only cache misses are requested, and the results are taken to come back in the same
		// order as remainingIds.
		Vector retrievedContacts = remoteLookup.findContacts(remainingIds);
		int processed = 0;
		Enumeration newElements = retrievedContacts.elements();
		while(newElements.hasMoreElements()) {
			// This skips filled slots to reach the next null. For example, with cache hits at 0
			// and 2 and misses at 1 and 3, the first remote contact goes to slot 1 and the second
			// to slot 3.
			while(true) {
				if(contacts.elementAt(processed) == null) {
					break;
				}
				processed++;
			}
			contacts.setElementAt(newElements.nextElement(), processed);
		}
		return contacts;
	}

	/**
	 * Returns the member ids whose name contains the search string, sorted by name
	 */
	public static Vector searchContacts(final ObjectSet source, final String name) {
		Vector matchedMembers = new Vector();
		Hashtable map = new Hashtable();
		Enumeration elements = source.elements();
		while(elements.hasMoreElements()) {
			String mid = (String) elements.nextElement();
			StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(mid, null);
			String displayName = LoadingImageHolder.defaultName;
			if(null != contact) {
				displayName = contact.getTitle();
			}
			// An unknown contact keeps the default name, and a null title becomes "<NULL>", so
			// matching and sorting always get a string.
			if(null == displayName) {
				displayName = "<NULL>";
			}
			if(true == CommonUtils.containsIgnoreCase(displayName, name)) {
				matchedMembers.addElement(mid);
				map.put(mid, displayName);
			}
		}
		sortByName(matchedMembers, map);
		return matchedMembers;
	}

	public static Vector listAllContacts() {
		ObjectSet memberSet = InvitedGroupSet.getInstance().readSet();
		Vector names = new Vector();
		Hashtable map = new Hashtable();
		Enumeration elements = memberSet.elements();
		while(elements.hasMoreElements()) {
			String mid = (String) elements.nextElement();
			Group group = GroupV2Dao.getInstance().getGroup(mid, null);
			String displayName = GroupV2Dao.getNameOrDefault(group, LoadingImageHolder.defaultName);
			names.addElement(mid);
			map.put(mid, displayName);
		}
		sortByName(names, map);
		return names;
	}

	/**
	 * Sorts the id vector in place, using a ValueComparator built on the id-to-name table.
	 */
	private static void sortByName(final Vector beforeVec, final Hashtable nameMap) {
		PairSorter.sort(beforeVec, new ValueComparator(nameMap));
	}
}
