/*
 * String list store that compares each new set with the stored one before saving, calling
 * onContactRemoved for dropped entries and onContactAdded for new ones.
 */
package unnamed;

import java.util.Enumeration;

public abstract class SyncedStringListStore extends StringListStore {
	
	public SyncedStringListStore(PreferenceStore store, NamedRequestFactory requestFactory) {
		super(store, requestFactory);
	}

	public abstract void onContactAdded(String contactId);

	public abstract void onContactRemoved(String contactId);

	public final Object getSyncToken() {
		return null;
	}

	public final void write(ObjectSet newSet) {
		ObjectSet removedSet = super.readSet();
		Enumeration enumeration = null;
		
		ObjectSet addedSet = new ObjectSet();
		for (enumeration = newSet.elements(); enumeration.hasMoreElements();) {
			String contact = (String)enumeration.nextElement();
			// Entries found in both sets are struck from removedSet, so it ends up holding only
			// dropped entries; stored {a,b} and new {b,c} give removed {a} and added {c}.
			if (!removedSet.contains(contact))
				addedSet.add(contact);
			else
				removedSet.remove(contact);
		}
		
		
		// Removals are reported before additions, and both are reported before the new set is
		// saved.
		for (enumeration = removedSet.elements(); enumeration.hasMoreElements();) {
			String contact = (String)enumeration.nextElement();
			onContactRemoved(contact);
		}
		
		for (enumeration = addedSet.elements(); enumeration.hasMoreElements();) {
			String contact = (String)enumeration.nextElement();
			onContactAdded(contact);
		}
		
		super.write(newSet);
	}
	
}
