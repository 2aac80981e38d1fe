/*
 * Declares a keyed store of HistoryRecord entries. Records are inserted, updated, replaced, looked
 * up and deleted by string key, and are read back as Vectors by limit and order, by index range or
 * by page, or walked with a Cursor. It also declares open, close, flush and compact, and registers
 * Cleanable targets.
 */
package unnamed;

import java.util.Vector;

public interface ChatHistoryTable
{
	void register(Cleanable target);

	LightRecordProperty getProperty();

	void setProperty(LightRecordProperty property);

	Cursor openCursor(boolean reversed, boolean update);

	Vector queryRecords(final int limit, final String order, final boolean reverse);

	Vector queryRange(int first, int last);

	Vector queryPage(int pageSize, int pageNumber);

	int indexOfKey(String key);

	HistoryRecord getRecordByKey(String key);

	boolean containsRecord(HistoryRecord record);

	HistoryRecord findRecord(HistoryRecord record);

	String keyOf(HistoryRecord record);

	boolean hasKey(String key);

	Vector listKeys();

	HistoryRecord createRecord(String key);

	int count();

	int insert(String key, HistoryRecord record);

	int insert(String key, HistoryRecord init, HistoryRecord target, HistoryRecord temp);

	void deleteKey(String key);

	void update(String key, HistoryRecord record);

	void replace(String key, HistoryRecord record);

	void open();

	void close();

	void flush();

	void compact();

	int size();

	void clear();
}
