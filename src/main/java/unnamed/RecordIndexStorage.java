/*
 * Declares the operations IndexStorage provides for a set of RecordIndex entries: creating them,
 * looking them up by position, id, key name or search key, adding them, sorting on demand and
 * tracking ids.
 */
package unnamed;

public interface RecordIndexStorage {
	RecordIndex createIndex(RecordFragment aRecordInfo);
	void setAscending(boolean ascending);
	void setUseExtendedIndex(boolean useExtendedIndex);
	void clear();
	int size();
	RecordIndex getAt(int position);
	RecordIndex getById(int id);
	RecordIndex getByKey(String key);
	boolean containsValue(Element incomingSearchKey);
	RecordIndex getByValue(Element orderValue);
	void add(RecordIndex idx);
	void markDirty();
	void reindex(boolean force);
	void dump();
	int getMaxId();
}
