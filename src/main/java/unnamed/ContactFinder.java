/*
 * Resolves contacts by id, first from the local contact store and then from the remote lookup for
 * any ids the local store lacks. It also builds sorted id lists for display. One shared instance,
 * created on first use, holds both stores for the id lookups. The static list builders instead
 * fetch their DAOs on each call, pair every kept id with a display name, and sort the ids by that
 * name through sortContacts.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public class ContactFinder {
	
	private ContactDao localStore;
	private ContactRemoteLookup remoteStore;
	
	private static ContactFinder instance;
	
	/**
	 * The instance is built on the first call and reused afterwards, so the two stores bound here
	 * stay fixed for the life of the process.
	 */
	public static ContactFinder getInstance(){
		if(instance == null){
			instance = new ContactFinder(ContactDao.drainPending(),
					ContactRemoteLookup.getInstance());
		}
		return instance;
	}
	
	private ContactFinder(ContactDao localStore, ContactRemoteLookup remoteStore){
		this.localStore = localStore;
		this.remoteStore = remoteStore;
	}
	
	/**
	 * A local hit is returned at once and mode is not used. Only a local miss passes mode on to
	 * the remote lookup.
	 */
	public final Contact2 findContact(String contactId, int mode){
		Contact2 contact;
		if((contact = localStore.loadContact(contactId, null)) != null){
			return contact;
		}
		return remoteStore.findContact(contactId, mode);
	}
	
	public final Contact2 findContactDefault(String contactId){
		return findContact(contactId, 1);
	}
	
	/**
	 * Returns a vector parallel to contactIds: slot i holds the contact for the i-th id. Local
	 * hits fill the first pass. Misses leave a null slot and queue the id for one remote call. For
	 * example, ids [a, b, c] with only b stored locally give [null, B, null] and a missing list of
	 * [a, c].
	 */
	public final Vector findContacts(Vector contactIds){
		Vector result = new Vector();
		Vector missingFriendIds = new Vector();
		String id;
		Contact2 contact3;
		Enumeration eTmp1 = contactIds.elements();
		while(eTmp1.hasMoreElements()){
			id = (String)eTmp1.nextElement();
			if((contact3 = localStore.loadContact(
					id, null)) != null){
				result.addElement(contact3);
			}else{
				result.addElement(null);
				missingFriendIds.addElement(id);
			}
		}
		
		// Remote results fill the null slots in order, so findContacts must return one element
		// per missing id, in the same order. More elements than slots runs past the end of the
		// vector; fewer leave trailing nulls.
		eTmp1 = (remoteStore.findContacts(missingFriendIds)).elements();    
		int index = 0;
		while(eTmp1.hasMoreElements()){
			// index is not advanced after a slot is set; this inner loop steps past it on the next
			// round. With [null, B, null], A lands in slot 0, the next round skips slots 0 and 1,
			// and C lands in slot 2.
			while(result.elementAt(index) != null){
				index++;
			}
			result.setElementAt(eTmp1.nextElement(), index);
		}
		return result;
	}
	
	/**
	 * Keeps only the ids whose name contains displayNameToMatch, ignoring case, and returns them
	 * sorted by that name. An id with no stored contact is matched against the anonymous name
	 * instead of being dropped.
	 */
	public static Vector filterContactIds(ObjectSet contactIds, String displayNameToMatch){
		Vector idVector = new Vector();
		String contactName = null;
		StatusTextFormatter contact;
		Hashtable nameMap = new Hashtable();

		Enumeration eTmp1 = contactIds.elements();
		while(eTmp1.hasMoreElements()){
			String id = (String)eTmp1.nextElement();
			contact = (ExtendedContactDao.drainPending()).getContactById(id,null);
			if(contact != null){
				contactName = contact.getTitle();
			}else{
				contactName = UiImages.anonymousName;
			}
			// A stored contact with a null title gets a fixed placeholder, so neither the match
			// test nor the name map ever sees null.
			if(contactName == null){
				contactName = "<NULL>";
			}

			if(CommonUtils.containsIgnoreCase(contactName,displayNameToMatch)){
				idVector.addElement(id);
				nameMap.put(id,contactName);
			}
		}
		
		sortContacts(idVector,nameMap);
		return idVector;
	}
	
	/**
	 * Unlike filterContactIds, no id is filtered out. Each id in the stored set is named by its
	 * group, or by the anonymous default when no group is found, and then sorted by that name.
	 */
	public static Vector listAllContacts(){
		Vector result = new Vector();
		StringListStore displayOrder = InvitedGroupSetDao.drainPending();
		ObjectSet contactIds = displayOrder.readSet();
		Hashtable nameMap = new Hashtable();
		String id,name;
		Group group;
		
		Enumeration eTmp = contactIds.elements();
		while(eTmp.hasMoreElements()){
			id = (String)eTmp.nextElement();
			group = (GroupDao.drainPending()).getGroup(id, null);
			name = GroupDao.nameOrDefault(group, UiImages.anonymousName);
			result.addElement(id);
			nameMap.put(id,name);
		}
		
		sortContacts(result,nameMap);
		return result;
	}
	
	/**
	 * Sorts contactIds in place, so the callers return the same vector they passed in.
	 */
	private static void sortContacts(Vector contactIds,Hashtable nameMap){
		ArraySorter.sort(contactIds,new StringKeyComparator(nameMap));
	}
}
