/*
 * Reads and writes byte-array values by key in named tables of the key-value store, reached
 * through PlatformBridge sessions. Each call opens a session for the table name, then gets, puts
 * or walks records held as KeyValueDto objects. A stored null value comes back as an empty array
 * from both single reads and full loads. A DaoException becomes a LineDatabaseException, except in
 * setRecordFlag and clearAll, which only print the stack trace.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.KeyValueDto;

public final class KeyValueDatabase {
    private static KeyValueDatabase instance = null;

    /**
     * Created on the first call; synchronized, so concurrent first calls share one instance.
     */
    public static synchronized KeyValueDatabase getInstance() {
        if (instance == null) {
            instance = new KeyValueDatabase();
        }
        return instance;
    }

    private KeyValueDatabase() {
    }

    /**
     * Reads the table's property, sets useExtendedIndex to flag and writes the property back to
     * the table.
     */
    public static void setRecordFlag(String tableName, boolean flag) {
        try {
            LightRecordProperty info;
            ChatHistoryTable table;
            (info = (table = PlatformBridge.getInstance().openSession(DbTableNames.KEY_VALUE_STORE, tableName)).getProperty()).useExtendedIndex = flag;
            table.setProperty(info);
        } catch (DaoException e) {
            e.printStackTrace();
        }
    }

    public final byte[] getBytes(String tableName, String key, byte[] defaultValue) {
        new StringBuffer("select ").append(tableName).append(" : ").append(key).toString();
        return readValue(tableName, key, defaultValue);
    }

    public static NullSafeMap loadAll(String tableName) {
        NullSafeMap map = new NullSafeMap();
        try {
            Cursor cursor;
            ChatHistoryTable table = PlatformBridge.getInstance().openSession(DbTableNames.KEY_VALUE_STORE, tableName);
            // Walks every record of the table and copies each key and value into a new map.
            for (cursor = table.openCursor(true, true); cursor.hasNext(); ) {
                HistoryItem item = cursor.next();
                KeyValueDto dto;
                byte[] time = (dto = (KeyValueDto) item.getValue()).getValue();
                // A null stored value is listed as an empty array, so every key returned maps to a
                // non-null array.
                if (time != null) {
                    map.put(dto.getKey(), time);
                } else {
                    map.put(dto.getKey(), new byte[0]);
                }
            }
        } catch (DaoException e) {
            throw new LineDatabaseException(e.toString());
        }
        return map;
    }

    private static byte[] readValue(String name, String key, byte[] defaultValue) {
        try {
            ChatHistoryTable table;
            KeyValueDto dto;
            // Three outcomes: a missing record gives defaultValue, a record with a null value
            // gives an empty array, and otherwise the stored array is returned.
            if ((dto = (KeyValueDto) (table = PlatformBridge.getInstance().openSession(DbTableNames.KEY_VALUE_STORE, name)).get(key)) != null) {
                return dto.getValue() != null ? dto.getValue() : new byte[0];
            } else {
                return defaultValue;
            }
        } catch (DaoException e) {
            throw new LineDatabaseException(e.toString());
        }
    }

    public final void putBytes(String tableName, String key, byte[] v) {
        // v must be non-null, since it is turned into a String before the write.
        new StringBuffer("set ").append(tableName).append(" : ").append(key).append(" (").append(new String(v)).append(")").toString();
        writeValue(tableName, key, v);
    }

    private static void writeValue(String tableName, String key, byte[] v) {
        try {
            ChatHistoryTable table;
            KeyValueDto dto;
            // An existing record gets its value replaced; otherwise a new one is made from table
            // name, key and value. Either way it is put under the key, so a save overwrites.
            if ((dto = (KeyValueDto) (table = PlatformBridge.getInstance().openSession(DbTableNames.KEY_VALUE_STORE, tableName)).get
                    (key)) == null) {
                dto = new KeyValueDto(tableName, key, v);
            }
            dto.setValue(v);
            table.put(key, dto);
        } catch (DaoException e) {
            throw new LineDatabaseException(e.toString());
        }
    }

    public static void clearAll() {
        try {
            // Passes the key-value table name to PlatformBridge's log; failures are printed, not
            // thrown.
            PlatformBridge.getInstance().log(DbTableNames.KEY_VALUE_STORE);
        } catch (DaoException e) {
            e.printStackTrace();
        }
    }
}
