/*
 * Provides an in-memory keyed store. A Hashtable maps each key to its StoredEntry, and the Vector
 * order holds the same entries in sorted sequence. Each entry has a value, an order element used
 * for sorting and a secondary element used by reverse lookups. storeRecord re-sorts immediately
 * unless batch mode is on. clear enters batch mode and open sorts once and leaves it, so open must
 * follow clear or it throws.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class LruStore implements MessageStore {
	private boolean batchMode = false;
	private LightRecordProperty2 policy = new LightRecordProperty2(50000 / 100, true, false, (short) 50, 0, false);

	/**
	 * Highest id ever assigned. clearKey does not lower it, and recordCount returns it.
	 */
	private int lastOrder = 0;
	private int nextRecordId = 1;
	private Hashtable index = new Hashtable(); // key -> StoredEntry

	/**
	 * Package-visible so EntryIterator can walk it; the position fields match vector indexes only
	 * after reindex.
	 */
	Vector order = new Vector();

	public LruStore(RegionMap aOwner, String aFileName) { }

	public final void setCurrentSession(LightRecordProperty2 newMeta) {
		policy = newMeta;
	}

	public final Loader createRecord(boolean ascending, boolean valueRead) {
		return new EntryIterator(this, ascending, valueRead);
	}

	/**
	 * Walks from the end toward the start, keeping entries whose position is at most offset, and
	 * inserts each at the front so the result runs in ascending position. A negative offset starts
	 * at the last position. Example: positions 0 to 4, maxRead 2, offset 3 yields positions 2 and
	 * 3.
	 */
	public final Vector listRange(int maxRead, int offset) {
		Vector xlatedRows = new Vector();
		if (offset < 0)
			offset = order.size() - 1;

		for (int idx = order.size() - 1; idx >= 0; idx--) {
			StoredEntry curr = (StoredEntry) order.elementAt(idx);
			if (curr.position <= offset) {
				KeyValuePair newRow = new KeyValuePair(this);
				newRow.orderValue = curr.secondary;
				newRow.value = curr.value;
				newRow.key = curr.key;
				newRow.position = curr.position;

				xlatedRows.insertElementAt(newRow, 0);
				if (xlatedRows.size() >= maxRead)
					break;
			}
		}

		return xlatedRows;
	}

	public final synchronized boolean removeRecord(Element secondary) {
		boolean deleted = false;
		for (Enumeration e = index.elements(); e.hasMoreElements(); ) {
			StoredEntry curr = (StoredEntry) e.nextElement();
			if (curr.secondary != null && curr.secondary.compareItem(secondary) == 0) { 
				deleted = true;
				break;
			}
		}
		return deleted;
	}

	public final synchronized boolean hasRecord(String key) {
		boolean has = (index.get(key) != null);
		return has;
	}

	public final synchronized Vector listAll() {
		Vector keys = new Vector();
		for (Enumeration e = index.keys(); e.hasMoreElements(); ) {
			String key = (String) e.nextElement();
			keys.addElement(key);
		}
		return keys;
	}

	public final Element recordAt(int aPosition) {
		return null;
	}

	/**
	 * Returns the stored value, or null for an unknown key.
	 */
	public final synchronized Element loadRecord(String aKey) {
		StoredEntry rec = (StoredEntry) index.get(aKey);
		if (rec != null) {
			return rec.value;
		}
		return null;
	}

	public final synchronized int recordCount() {
		return lastOrder;
	}

	/**
	 * Sets only the secondary element; unknown keys are ignored.
	 */
	public final synchronized void replaceRecord(String key, Element casContent) {
		StoredEntry rec = (StoredEntry) index.get(key);
		if (rec != null) {
			rec.secondary = casContent;
		}
	}

	/**
	 * An existing key keeps its id and only its value changes. A new key gets an entry at the end
	 * of order that is not sorted until the next reindex.
	 */
	public final synchronized int upsertRecord(String key, Element value) {
		StoredEntry rec = (StoredEntry) index.get(key);
		if (rec != null) {
			rec.value = value;
			return rec.id;
		} else {
			return addEntry(key, value);
		}
	}

	/**
	 * Sorts by each entry's order element, then records each vector index as the entry's position.
	 */
	private void reindex() {
		CommonUtils.sortWith(order, policy.ascendingOrder);

		// reorder index
		for (int i = 0; i < order.size(); i++) {
			StoredEntry curr = (StoredEntry) order.elementAt(i);
			curr.position = (short) i;
			if (curr.id > lastOrder) {
				lastOrder = curr.id;
			}
		}
	}

	/**
	 * Ids come from nextRecordId, which starts at 1 and only grows, so ids are not reused after
	 * clearKey. position stays 0 until the next reindex.
	 */
	private int addEntry(String key, Element value) {
		StoredEntry rec = new StoredEntry(this);

		rec.id = nextRecordId++;
		rec.key = key;
		rec.value = value;
		rec.secondary = null;
		rec.order = null;

		if (rec.id > lastOrder) {
			lastOrder = rec.id;
		}

		index.put(key, rec);
		order.addElement(rec);
		return rec.id;
	}

	/**
	 * Ignores unknown keys. An equal order element (compareItem gives 0) returns early, so no
	 * re-sort happens.
	 */
	public final void storeRecord(String key, Element order) {
		StoredEntry rec = (StoredEntry) index.get(key);
		if (rec == null) {
			return;
		} else {
			if (rec.order != null && rec.order.compareItem(order) == 0) {
				return;
			}
		}

		rec.order = order;

		if (! batchMode) {
			reindex();
		}
	}

	public final void clearKey(String key) {
		StoredEntry rec = (StoredEntry) index.get(key);
		if (rec != null) {
			index.remove(key);
			order.removeElement(rec);
		}
	}

	public final void flush() {
	}

	public final void close() {
	}

	public final void clear() {
		batchMode = true;
	}

	/**
	 * Sorts once for everything changed during batch mode.
	 */
	public final void open() {
		if (! batchMode) {
			throw new RuntimeException("You did not start Batch mode.");
		}

		reindex();

		batchMode = false;
	}

	public final int getVersion() {
		return index.size();
	}

	public final void compact() {
	}

	public final LightRecordProperty2 getCurrentSession() {
		return policy;
	}

	/**
	 * For an existing key, all three elements are assigned directly without re-sorting. A new key
	 * goes through storeRecord, which sorts unless batch mode is on, and then through
	 * replaceRecord.
	 */
	public final int mergeRecord(String key, Element value, Element order, Element secondary) {
		int id = 0;
		StoredEntry rec = (StoredEntry) index.get(key);
		if (rec != null) {
			rec.value = value;
			rec.secondary = secondary;
			rec.order = order;
			id = rec.id;
		} else {
			id = addEntry(key, value);
			storeRecord(key, order);
			replaceRecord(key, secondary);
		}
		return id;
	}

	/**
	 * Returns the value of the first entry in vector order whose secondary compares equal, or
	 * null.
	 */
	public final Element saveRecord(Element orderValue) {
		Element record = null;
		for (int i = 0; i < order.size(); i++) {
			StoredEntry rec = (StoredEntry) order.elementAt(i);
			if (rec.secondary != null && rec.secondary.compareItem(orderValue) == 0) {
				record = rec.value;
				break;
			} 
		}
		return record;
	}

	/**
	 * Starts at vector index offset and also requires position >= offset; a negative offset counts
	 * as 0. Example: offset 1, maxRead 2 yields the entries at indexes 1 and 2.
	 */
	public final Vector listRecent(int maxRead, int offset) {
		if (offset < 0)
			offset = 0;

		Vector xlatedRows = new Vector();
		for (int idx = offset; idx < order.size(); idx++) {
			StoredEntry curr = (StoredEntry) order.elementAt(idx);
			if (curr.position >= offset) {
				KeyValuePair newRow = new KeyValuePair(this);
				newRow.orderValue = curr.secondary;
				newRow.value = curr.value;
				newRow.key = curr.key;
				newRow.position = curr.position;

				xlatedRows.addElement(newRow);

				if (xlatedRows.size() >= maxRead)
					break;
			} 
		}

		return xlatedRows;
	}

	public final Element getRecord(String key) {
		StoredEntry rec = (StoredEntry) index.get(key);
		if (rec != null) {
			return rec.secondary;
		}
		return null;
	}

	/**
	 * Returns the entry's position, or -1 for an unknown key.
	 */
	public final int countByKey(String key) {
		StoredEntry rec = (StoredEntry) index.get(key);
		if (rec != null) {
			return rec.position; 
		}
		return -1; 
	} 

	public final void commit() {
	}

	/**
	 * Returns the key of the first matching entry in Hashtable order, or the empty string when
	 * none matches.
	 */
	public final String keyOf(Element secondary) {
		String entryId = "";
		for (Enumeration e = index.elements(); e.hasMoreElements(); ) {
			StoredEntry curr = (StoredEntry) e.nextElement();
			if (curr.secondary != null && curr.secondary.compareItem(secondary) == 0) { 
				entryId = curr.key;
				break;
			}
		}
		return entryId;
	} 

	public final void setObserver(StoreObserver pc) {
	}
}
