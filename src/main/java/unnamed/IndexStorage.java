/*
 * Holds RecordIndex entries in a Vector, where each entry's index field mirrors its list position,
 * and in a Hashtable by keyName. add appends an entry and assigns it an id. reindex sorts and
 * renumbers when the storage is dirty or when forced. The search-key lookups scan in a direction
 * chosen by ascending. createIndex picks a simple or an extended index depending on
 * setUseExtendedIndex.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class IndexStorage implements RecordIndexStorage {
	/**
	 * Starts true, so the first unforced reindex still sorts.
	 */
	private boolean dirty = true;
	private boolean ascending = true;
	private boolean useExtendedIndex = false;
	/**
	 * Highest id seen so far; an automatically assigned id is one above it.
	 */
	private int maxId = 0;

	private Hashtable byKey = new Hashtable(); // RecordIndex
	private Vector list = new Vector(); // RecordIndex

	public IndexStorage() {
	}

	public String toString() {
		StringBuffer buff = new StringBuffer("[IndexStorage : ");
		buff.append("max id=").append(maxId);
		buff.append(", list=").append(list.size());
		buff.append(", map=").append(byKey.size());
		buff.append(", ascending=").append(ascending);
		buff.append(", useExtendedIndex=").append(useExtendedIndex);
		buff.append("]");
		return buff.toString();
	}

	public void setUseExtendedIndex(boolean useExtendedIndex) {
		this.useExtendedIndex = useExtendedIndex;
	}

	/**
	 * Only a real change of direction triggers a forced reindex.
	 */
	public void setAscending(boolean ascending) {
		if (this.ascending != ascending) {
			this.ascending = ascending;
			reindex(true);
		}
	}

	/**
	 * Also clears each entry object, so other holders of those indexes see them emptied. Resetting
	 * maxId makes automatic ids start again from 1.
	 */
	public void clear() {
		maxId = 0;
		dirty = true;
		byKey.clear();
		for (int i = 0; i < list.size(); i++) {
			// non-active entries also cleared
			RecordIndex curr = getAt(i);
			curr.clear();
		} 

		list.removeAllElements();
	}

	public int size() {
		return list.size(); 
	}

	public RecordIndex getAt(int position) {
		return (RecordIndex) list.elementAt(position);
	}

	public RecordIndex getByKey(String keyName) {
		if (keyName == null) {
			return null;
		}
		return (RecordIndex) byKey.get(keyName);
	}

	/**
	 * Scans from the last position toward the first when ascending, and the other way otherwise;
	 * for size 3 ascending it checks 2, 1, 0. Only entries whose isActive is false are tested. An
	 * empty list returns false.
	 */
	public boolean containsValue(Element incomingSearchKey) { 
		int startPos = ascending ? list.size() - 1 : 0;
		int lastPos = ascending ? 0 : list.size() - 1;
		if (startPos < 0 || lastPos < 0) {
			return false;
		}
	
		int curr = startPos;
		RecordIndex idx = null;
		while (true) {
			idx = getAt(curr); // zero base
			if (!idx.isActive()) {
				if (idx.matchesSearchKey(incomingSearchKey)) {
					return true;
				}
			}
			if (curr == lastPos) {
				break;
			} else {
				if (ascending) {
					curr--;
				} else {
					curr++;
				}
			}
		}
		return false;
	}

	/**
	 * Uses the same scan as containsValue but tests every entry, and returns the first match.
	 */
	public RecordIndex getByValue(Element incomingSearchKey) { 
		int startPos = ascending ? list.size() - 1 : 0;
		int lastPos = ascending ? 0 : list.size() - 1;
		if (startPos < 0 || lastPos < 0) {
			return null;
		}
	
		int curr = startPos;
		RecordIndex idx = null;
		while (true) {
			idx = getAt(curr); // zero base
			if (idx.matchesSearchKey(incomingSearchKey)) {
				return idx;
			}
			if (curr == lastPos) {
				break;
			} else {
				if (ascending) {
					curr--;
				} else {
					curr++;
				}
			}
		}
		return null;
	}

	/**
	 * The index field takes the list size before the append, so the first entry gets 0. Adding a
	 * second entry with the same keyName replaces the map entry, while both stay in the list.
	 */
	public void add(RecordIndex idx) {
		idx.index = (short) list.size();
		list.addElement(idx);
		byKey.put(idx.keyName, idx);
		dirty = true;

		// With maxId 5, an id of -1 becomes 6 and maxId becomes 6. An id of 9 sets maxId to 9.
		if (idx.id < 0) {
			idx.id = ++maxId;
		} else if (idx.id > maxId) {
			maxId = idx.id;
		}
	}

	public void markDirty() {
		dirty = true;
	}

	/**
	 * After sortWith reorders the list, rewrites every index to its list position so
	 * getAt(idx.index) returns idx again, and raises maxId to any larger id.
	 */
	public void reindex(boolean force) {
		if (!dirty && !force) {
			return;
		}

		CommonUtils.sortWith(list, ascending);

		// reorder index
		for (int i = 0; i < list.size(); i++) {
			RecordIndex curr = getAt(i);

			curr.index = (short) i;
			if (curr.id > maxId) {
				maxId = curr.id;
			}
		}
		dirty = false; 
	} 

	public void dump() {
		Logger.logInternal("\r\n----------- INDEX STORAGE -----------");
		Logger.logInternal(String.valueOf(this));

		Logger.logInternal("\r\n--------------- LIST ----------------");
		for (int i = 0; i < list.size(); i++) {
			RecordIndex curr = getAt(i);
			Logger.logInternal(curr.toString());
		}
	}

	public RecordIndex createIndex(RecordFragment recordInfo) {
		if (!useExtendedIndex) {
			return new SimpleRecordIndex(recordInfo);
		} else {
			return new ExtendedRecordIndex(recordInfo);
		}
	}

	/**
	 * Linear search that returns the first entry with that id, or null.
	 */
	public RecordIndex getById(int id) {
		for (int i = 0; i < list.size(); i++) {
			RecordIndex idx = (RecordIndex) list.elementAt(i);
			if (idx.id == id)
				return idx;
		}
		return null;
	}

	public int getMaxId() {
		return maxId;
	}
}
