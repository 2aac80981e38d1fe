/*
 * Keeps a set of strings in one PreferenceStore value under "list", each entry followed by a
 * space. add and remove read the whole set, change it, and write it back only when it changed.
 * write then hands getSyncToken() to the inherited log.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class StringListStore extends CommonDao {
	
	private PreferenceStore store;

	public StringListStore(PreferenceStore store, NamedRequestFactory nrf) {
		super(nrf);
		this.store = store;
	}

	/**
	 * Returns true only if s was absent; values must not contain spaces, since they would read
	 * back as separate entries.
	 */
	public synchronized boolean add(String s) {
		boolean changed = false;
		ObjectSet set = readSet();
		
		synchronized(this) {
			if (set.contains(s)) {
				changed = false;
			} else {
				set.add(s);
				changed = true;
			}
		}
		if (changed) {
			write(set);
		}
		return changed;
	}
	
	/**
	 * Writes only when s was present; removing an absent value does nothing. Returns true only
	 * when s was present.
	 */
	public synchronized boolean remove(String s) {
		boolean changed = false;
		ObjectSet set = readSet();
		synchronized(this) {
			if (set.contains(s)) {
				set.remove(s);
				changed = true;
			} else {
				changed = false;
			}
		}
		if (changed) {
			write(set);
		}
		return changed;
	}
	
	public abstract Object getSyncToken();
	
	public final ObjectSet readSet() {
		String s = store.get("list", "");
		Hashtable hashtable = new Hashtable();
		int i = 0;
		// entries are stored space-separated
		while (i < s.length()) {
			// For example, "a b " gives "a" (0 to 1) and then "b" (2 to 3); i then reaches 4, the
			// length, and the loop stops. Repeated entries collapse in the Hashtable.
			int j = s.indexOf(' ', i);
			if (j == -1)
				j = s.length();
			hashtable.put(s.substring(i, j), "");
			i = j + 1;
		}
		return CommonUtils.toSet(hashtable);
	}
	
	public void write(ObjectSet newSet) {
		PreferenceStore preferenceStore = this.store;
		ObjectSet set = newSet;
		StringBuffer buffer = new StringBuffer();
		Enumeration enumeration = set.elements();
		while (enumeration.hasMoreElements()) {
			Object element = enumeration.nextElement();
			buffer.append(element + " ");
		}
		String list = buffer.toString();
		preferenceStore.put("list", list);
		log(getSyncToken());
	}
	
}
