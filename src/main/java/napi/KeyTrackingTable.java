/*
 * A Hashtable that can also remember, in insertion order, the keys stored through putTracked, so
 * takeFirstKey hands them back oldest first.
 */
package napi;

import java.util.Hashtable;
import java.util.Vector;

public final class KeyTrackingTable extends Hashtable {
	private Vector keys = null;

	public final Object putTracked(Object key, Object value, boolean track) {
		Object previous = this.put(key, value);
		// Each tracked put appends the key, so a key tracked twice is listed twice.
		if (track) {
			if (keys == null) {
				keys = new Vector();
			}
			keys.addElement(key);
		}
		return previous;
	}

	public final Object remove(Object key) {
		Object removed = super.remove(key);
		if (keys != null) {
			// removeElement drops only the first matching entry; the list is set back to null once
			// it is empty.
			keys.removeElement(key);
			if (keys.size() == 0) {
				keys = null;
			}
		}
		return removed;
	}

	public final void clear() {
		super.clear();
		keys = null;
	}

	/**
	 * Returns the oldest tracked key but leaves its mapping in the table.
	 */
	public final Object takeFirstKey() {
		if (keys == null || keys.size() == 0) {
			return null;
		}
		Object key = keys.elementAt(0);
		keys.removeElementAt(0);
		return key;
	}
}
