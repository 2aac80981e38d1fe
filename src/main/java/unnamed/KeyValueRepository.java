/*
 * Stores byte arrays by category and key in the key-value table, opening a MessageStore for the
 * category through NetworkTransport on every call. Reads return the caller's default when a key is
 * missing and an empty array when a stored record has no data, so callers can tell absent from
 * empty. Writes load the existing record or create one, and then upsert it. IO failures surface as
 * DaoException, except in setBooleanValue, which only prints them.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.KeyValueDto;

public final class KeyValueRepository {

  private static KeyValueRepository instance = null;

  public static synchronized KeyValueRepository getInstance() {
    if (instance == null) {
      instance = new KeyValueRepository();
    }

    return instance;
  }

  private KeyValueRepository() {
  }

  /**
   * Rewrites the enabled flag of the category's current session; an IO error is printed and the
   * call returns normally.
   */
  public static void setBooleanValue(String category, boolean value) {
    try {
      MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, category);
      LightRecordProperty2 settings = store.getCurrentSession();
      settings.enabled = value;
      store.setCurrentSession(settings);
    } catch (IoErrorWrapper e) {
      e.printStackTrace();
    }

  }

  public final byte[] getBytes(String category, String value, byte[] defaultValue) {
    (new StringBuffer("select ")).append(category).append(" : ").append(value).toString();
    byte[] bytes = readBytes(category, value, defaultValue);
    return bytes;
  }

  /**
   * Walks the loader until it reports nothing more, mapping each record's key to its data; null
   * data is stored as an empty array.
   */
  public static NullSafeMap loadAll(String category) {
    NullSafeMap items = new NullSafeMap();

    try {
      MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, category);
      Loader loader = store.createRecord(true, true);

      while (loader.isLoaded()) {
        Source source = loader.load();
        KeyValueDto value = (KeyValueDto) source.getLastItem();
        byte[] data = value.getData();
        if (data != null) {
          items.put(value.getValue(), data);
        } else {
          items.put(value.getValue(), new byte[0]);
        }
      }

      return items;
    } catch (IoErrorWrapper e) {
      throw new DaoException(e.toString());
    }
  }

  /**
   * A missing key returns defaultValue, and a record whose data is null returns new byte[0].
   */
  private static byte[] readBytes(String category, String value, byte[] defaultValue) {
    try {
      MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, category);
      KeyValueDto dto = (KeyValueDto) store.loadRecord(value);
      if (dto == null) {
        return defaultValue;
      } else if (dto.getData() != null) {
        return dto.getData();
      } else {
        return new byte[0];
      }
    } catch (IoErrorWrapper e) {
      throw new DaoException(e.toString());
    }
  }

  public final void putBytes(String category, String value, byte[] bytes) {
    StringBuffer s = new StringBuffer("set ");
    s.append(category);
    s.append(" : ").append(value).append(" (").append(new String(bytes)).append(")");
    writeBytes(category, value, bytes);
  }

  /**
   * Each list element must be a Pair of a String key and a byte[] value. Pairs are written one at
   * a time, so a failure stops the loop with the earlier pairs already saved.
   */
  public final void putAllBytes(String category, Vector list) {
    long size = 0L;

    Object items;
    for (Enumeration i = list.elements(); i.hasMoreElements(); size += (long) ((byte[]) ((Pair) items).second).length) {
      items = i.nextElement();
    }

    StringBuffer s = new StringBuffer("setAll category=");
    s.append(category);

    s.append(" / ").append(list.size()).append(" keys (").append(size).append(" bytes)");
    Enumeration entries = list.elements();

    while (entries.hasMoreElements()) {
      Pair entry = (Pair) entries.nextElement();
      writeBytes(category, (String) entry.first, (byte[]) entry.second);
    }

  }

  /**
   * A new record is built with the bytes, and setData still runs on both paths, so an existing
   * record takes the new value before the upsert.
   */
  private static void writeBytes(String category, String value, byte[] bytes) {
    try {
      MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, category);
      KeyValueDto dto = (KeyValueDto) store.loadRecord(value);
      if (dto == null) {
        dto = new KeyValueDto(category, value, bytes);
      }

      dto.setData(bytes);
      store.upsertRecord(value, dto);
    } catch (IoErrorWrapper e) {
      throw new DaoException(e.toString());
    }
  }

  /**
   * Deletes one key; a failure is printed and then rethrown as DaoException.
   */
  public static void removeKey(String category, String value) {
    try {
      MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, category);
      store.clearKey(value);
    } catch (IoErrorWrapper e) {
      e.printStackTrace();
      throw new DaoException(e.toString());
    }
  }

  /**
   * Passes the table and category to the transport's sendHeader and rethrows an IO failure as
   * DaoException.
   */
  public static void removeCategory(String category) {
    try {
      NetworkTransport.getInstance().sendHeader(DbTableNames.keyValueStoreTable, category);
    } catch (IoErrorWrapper e) {
      throw new DaoException(e.toString());
    }
  }

}
