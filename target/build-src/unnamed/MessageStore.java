package unnamed;

import java.util.Vector;

/**
 * Record storage keyed by String. Paged listings take an offset and a limit. Session and lifecycle
 * calls are separate from the record operations.
 */
public interface MessageStore {
	void setObserver(StoreObserver observer);

	LightRecordProperty2 getCurrentSession();

	void setCurrentSession(LightRecordProperty2 session);

	Loader createRecord(boolean fresh, boolean cached);

	Vector listRange(int offset, int limit);

	Vector listRecent(int offset, int limit);

	int countByKey(String chatId);

	Element getRecord(String key);

	boolean removeRecord(Element record);

	Element saveRecord(Element record);

	String keyOf(Element record);

	boolean hasRecord(String key);

	Vector listAll();

	Element loadRecord(String id);

	Element recordAt(int position);

	int recordCount();

	int upsertRecord(String key, Element record);

	int mergeRecord(String key, Element record, Element previous, Element merged);

	void clearKey(String key);

	void storeRecord(String id, Element record);

	void replaceRecord(String id, Element record);

	void flush();

	void close();

	void clear();

	void open();

	void commit();

	int getVersion();

	void compact();
}
